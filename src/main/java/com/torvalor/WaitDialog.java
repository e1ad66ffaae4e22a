/*
 * Builds a non-modal dialog with a message label beside an icon, places them with SpringLayout
 * constraints, sizes it with pack and shows it at once. A 500 ms Swing timer that calls a
 * TickListener given this dialog is made in the constructor but runs only after startTimer; close
 * stops it, hides the dialog and disposes it. The edge names and the icon key come from the static
 * strings table.
 */
package com.torvalor;

import java.awt.Frame;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SpringLayout;
import javax.swing.Timer;
import javax.swing.UIManager;

public class WaitDialog extends JDialog {

	Timer timer;
	JLabel messageLabel;
	/**
	 * Set true by markClosed; nothing in this class sets it back.
	 */
	boolean closed = false;
	String message;
    
	/** Array of decoded string constants. */
	private static String[] strings;
	static {
	    String[] tempStrings = new String[5]; 
	    String tempString = new String(); 
	    char[] buffer;
	    int bufferLength, i;
	    
	    tempString = "";
	    buffer = tempString.toCharArray();
	    bufferLength = buffer.length;
	    
	    for(i = 0; (i < bufferLength); i++){
	        buffer[i] = (char)(buffer[i] ^ ((i % 5 == 0) ? 97 :
	        								(i % 5 == 1) ? 61 :
	        								(i % 5 == 2) ? 102 :
	        								(i % 5 == 3) ? 126 : 1
	        ));            
	    }
	    tempStrings[0] = (new String(buffer)).intern();
	    tempString = "";
	    buffer = tempString.toCharArray();
	    bufferLength = buffer.length;
	    
	    for(i = 0; (i < bufferLength); i++){
	        buffer[i] = (char)(buffer[i] ^ ((i % 5 == 0) ? 97 :
	        								(i % 5 == 1) ? 61 :
	        								(i % 5 == 2) ? 102 :
	        								(i % 5 == 3) ? 126 : 1
	        ));            
	    }
	    tempStrings[1] = (new String(buffer)).intern();
	    tempString = "";
	    buffer = tempString.toCharArray();
	    bufferLength = buffer.length;
	    
	    for(i = 0; (i < bufferLength); i++){
	        buffer[i] = (char)(buffer[i] ^ ((i % 5 == 0) ? 97 :
	        								(i % 5 == 1) ? 61 :
	        								(i % 5 == 2) ? 102 :
	        								(i % 5 == 3) ? 126 : 1
	        ));            
	    }
	    tempStrings[2] = (new String(buffer)).intern();
	    tempString = "";
	    buffer = tempString.toCharArray();
	    bufferLength = buffer.length;
	    
	    for(i = 0; (i < bufferLength); i++){
	        buffer[i] = (char)(buffer[i] ^ ((i % 5 == 0) ? 97 :
	        								(i % 5 == 1) ? 61 :
	        								(i % 5 == 2) ? 102 :
	        								(i % 5 == 3) ? 126 : 1
	        ));            
	    }
	    tempStrings[3] = (new String(buffer)).intern();
	    tempString = "";
	    buffer = tempString.toCharArray();
	    bufferLength = buffer.length;
	    
	    for(i = 0; (i < bufferLength); i++){
	        buffer[i] = (char)(buffer[i] ^ ((i % 5 == 0) ? 97 :
	        								(i % 5 == 1) ? 61 :
	        								(i % 5 == 2) ? 102 :
	        								(i % 5 == 3) ? 126 : 1
	        ));            
	    }
	    tempStrings[4] = (new String(buffer)).intern();
	    // This array is replaced at once: the final table holds SpringLayout edge names at 0, 1, 2
	    // and 4 and keeps only entry 3 from here, which serves as the UIManager icon key.
	    strings = tempStrings;
	    // the layout edges are SpringLayout's own names
	    strings = new String[] {SpringLayout.SOUTH, SpringLayout.EAST, SpringLayout.NORTH, strings[3], SpringLayout.WEST};
	}
	
	private String getMessage() {
		return message;
	}
	
	public void markClosed() {
		closed = true;
	}
	
	public WaitDialog(Frame owner, String title, String message) {
		super(owner, title, false);
		// Disabled, so the dialog takes no mouse or key input while it waits.
		setEnabled(false);
		
		SpringLayout layout = new SpringLayout();
		JPanel dialogMainPanel = new JPanel(layout); 
		dialogMainPanel.setOpaque(true);
		
		this.message = message;
		messageLabel = new JLabel(message);
		
		JLabel iconHolder = new JLabel(UIManager.getIcon(strings[3]));

		dialogMainPanel.add(messageLabel);
		dialogMainPanel.add(iconHolder);

		// The icon's west and north edges sit 15 px in from the dialog's, the message starts 15 px
		// right of the icon with its top aligned, and the panel's east and south edges end 50 px
		// past the message, which sets the size pack computes.
		layout.putConstraint(strings[4], iconHolder, 15, strings[4], this);
		layout.putConstraint(strings[2], iconHolder, 15, strings[2], this);
		layout.putConstraint(strings[4], messageLabel, 15, strings[1], iconHolder);
		layout.putConstraint(strings[2], messageLabel, 0, strings[2], iconHolder);
		layout.putConstraint(strings[1], dialogMainPanel, 50, strings[1], messageLabel);
		layout.putConstraint(strings[0], dialogMainPanel, 50, strings[0], messageLabel);

		getContentPane().add(dialogMainPanel);

		setResizable(false);

		timer = new Timer(500, new TickListener(this));
        
		pack();
		setLocationRelativeTo(owner);
		// The dialog is non-modal, so this returns at once and the caller can then call
		// startTimer.
		setVisible(true);
	}

	public void startTimer() {
		timer.start();
	}

	/**
	 * The timer is stopped first so its listener gets no further ticks for a disposed dialog.
	 */
	public void close() {
		timer.stop();
		setVisible(false);
		dispose();
	}

}
