package com.torvalor;

import com.torvalor.app.movies.Filmshelf;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.print.Book;
import java.awt.print.PageFormat;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.SpringLayout;

public class PrintPreviewDialog extends JDialog
  implements ActionListener {

  private PagePreview pageView;
   private JButton nextButton, previousButton,
      printButton, cancelButton;
   private boolean confirmed = false;
   private Book book;
   private PageFormat pageFormat;
   
   public static boolean inGuard = false;
   
   
   public PrintPreviewDialog(Frame parent,
      Book book) {
      
	   super(parent, Labels.TITLE, true);
	   
	   boolean guard = inGuard;
       				
	   this.book = book;
       pageFormat = book.getPageFormat(0);
       buildLayout();
       pack();
       setLocationRelativeTo(parent);
       
       if(Filmshelf.guardEnabled) inGuard = !guard;    
   }
   
   private void buildLayout() {
      SpringLayout layout = new SpringLayout();
      
      Container cpane = getContentPane();
      
      getRootPane().setPreferredSize(new Dimension(
    		  (int)(pageFormat.getWidth()/1.5),
    		  (int)(pageFormat.getHeight()/1.5) + 40));
      
      cpane.setLayout(layout);
      cpane.add(pageView = new PagePreview(this, book));
      
      layout.putConstraint(strings[2], pageView, 5, strings[2], cpane);
      layout.putConstraint(strings[3], pageView, 5, strings[3], cpane);

      cpane.add(cancelButton = new JButton(Labels.CANCEL));
      cancelButton.addActionListener(this);
      
      layout.putConstraint(strings[1], cancelButton, 0, strings[1], pageView);
      layout.putConstraint(strings[3], cancelButton, 5, strings[0], pageView);   
      
      cpane.add(printButton = new JButton(Labels.PRINT));
      
      printButton.addActionListener(this);
      
      layout.putConstraint(strings[1], printButton, -10, strings[2], cancelButton);
      layout.putConstraint(strings[3], printButton, 5, strings[0], pageView);
      
      cpane.add(nextButton = new JButton(Labels.NEXT));
      
      nextButton.addActionListener(this);
      
      layout.putConstraint(strings[1], nextButton, -10, strings[2], printButton);
      layout.putConstraint(strings[3], nextButton, 5, strings[0], pageView);

      cpane.add(previousButton = new JButton(Labels.PREVIOUS));
     
      previousButton.addActionListener(this);
     
      layout.putConstraint(strings[1], previousButton, -10, strings[2], nextButton);
      layout.putConstraint(strings[3], previousButton, 5, strings[0], pageView);
      updateButtons(0, book.getNumberOfPages());
   
      layout.putConstraint(strings[1], cpane, 5, strings[1], cancelButton);
      layout.putConstraint(strings[0], cpane, 5, strings[0], cancelButton);
   }
   
   public void actionPerformed(ActionEvent event) {
      
	   boolean guard = inGuard;
	   
	   Object src = event.getSource();
      	  
      if(src == nextButton) {
         pageView.turnPage(1);
         if (!guard) return;
      }
      
      if(src == previousButton) {
         pageView.turnPage(-1);
         if (!guard) return;
      }
      
      if(src == printButton) {
         confirmed = true;
         setVisible(false);
         if (!guard) return;
      }
      
      if(src == cancelButton) {
         confirmed = false;
         setVisible(false);
      }
   }


  public void updateButtons(int pageIndex,
      int numberOfPages) {
    previousButton.setEnabled(pageIndex > 0);
    nextButton.setEnabled(pageIndex <
      numberOfPages - 1);
  }

  public boolean isConfirmed() {
    return confirmed;
  }
  
  static PageFormat getPageFormat (PrintPreviewDialog dialog) {
	  return dialog.pageFormat;
  }
  
  private static String strings[] = new String[4];
  
  static {
		
		int guardFlag = 0,
  		    guardCounter = 0,
  		    i = -1,
  		    length = 0;
  		char array[] = null;
		
  		array = "".toCharArray();
  		length = array.length;
  		guardCounter = length;
  		guardFlag = (length > 1) ? 1 : 0;
  		i = 0;
  		for (;;) {
  			if (guardFlag != 0) {
  				array[i] = (char) (array[i] ^ 
			    	(i%5 == 0 ? 29 :
  	                 i%5 == 1 ? 94 :
  				     i%5 == 2 ? 63 :
  	                 i%5 == 3 ? 42 : 84));
  				
  				if (guardCounter <= ++i) break;
  				
  				guardFlag = 0;
  			}
  			else {
  				guardFlag = 1;
  				
  				if (guardCounter <= i) break;
  			}
  		}
  		
  		strings[0] = (new String(array)).intern();
  		array = "".toCharArray();
  		length = array.length;
  		guardCounter = length;
  		guardFlag = (length > 1) ? 1 : 0;
  		i = 0;
  		for (;;) {
  			if (guardFlag != 0) {
  				array[i] = (char) (array[i] ^ 
			    	(i%5 == 0 ? 29 :
  	                 i%5 == 1 ? 94 :
  				     i%5 == 2 ? 63 :
  	                 i%5 == 3 ? 42 : 84));
  				
  				if (guardCounter <= ++i) break;
  				
  				guardFlag = 0;
  			}
  			else {
  				guardFlag = 1;
  				
  				if (guardCounter <= i) break;
  			}
  		}
  		
  		strings[1] = (new String(array)).intern();
  		array = "".toCharArray();
  		length = array.length;
  		guardCounter = length;
  		guardFlag = (length > 1) ? 1 : 0;
  		i = 0;
  		for (;;) {
  			if (guardFlag != 0) {
  				array[i] = (char) (array[i] ^ 
			    	(i%5 == 0 ? 29 :
  	                 i%5 == 1 ? 94 :
  				     i%5 == 2 ? 63 :
  	                 i%5 == 3 ? 42 : 84));
  				
  				if (guardCounter <= ++i) break;
  				
  				guardFlag = 0;
  			}
  			else {
  				guardFlag = 1;
  				
  				if (guardCounter <= i) break;
  			}
  		}
  		
  		strings[2] = (new String(array)).intern();
  		array = "".toCharArray();
  		length = array.length;
  		guardCounter = length;
  		guardFlag = (length > 1) ? 1 : 0;
  		i = 0;
  		for (;;) {
  			if (guardFlag != 0) {
  				array[i] = (char) (array[i] ^ 
			    	(i%5 == 0 ? 29 :
  	                 i%5 == 1 ? 94 :
  				     i%5 == 2 ? 63 :
  	                 i%5 == 3 ? 42 : 84));
  				
  				if (guardCounter <= ++i) break;
  				
  				guardFlag = 0;
  			}
  			else {
  				guardFlag = 1;
  				
  				if (guardCounter <= i) break;
  			}
  		}
  		
  		strings[3] = (new String(array)).intern();
  		
  		array = null;
  		// the layout edges are SpringLayout's own names
  		strings = new String[] {SpringLayout.SOUTH, SpringLayout.EAST, SpringLayout.WEST, SpringLayout.NORTH};
		
  }
}
