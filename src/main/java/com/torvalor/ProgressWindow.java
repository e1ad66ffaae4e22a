package com.torvalor;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JWindow;
import javax.swing.Timer;

/**
 * A window that shows the progress of a long task; its timer copies the
 * progress into the bar and the status label until the task is done.
 */
public class ProgressWindow extends JWindow {

	private final JProgressBar progressBar;
	private final JLabel statusLabel;
	private final Timer timer;
	private int current = 0;
	private int total;
	private String statusText;

	/**
	 * Create a new ProgressWindow object.
	 * @param title The title shown above the bar.
	 * @param total The number of steps of the task.
	 */
	public ProgressWindow( String title, int total ) {
		this.total = total;
		statusText = title;
		JPanel panel = new JPanel( new BorderLayout( 5, 5 ) );
		panel.setBorder( BorderFactory.createCompoundBorder(
			BorderFactory.createRaisedBevelBorder(),
			BorderFactory.createEmptyBorder( 15, 15, 15, 15 ) ) );
		panel.add( new JLabel( title ), BorderLayout.NORTH );
		panel.add( progressBar = new JProgressBar( 0, total ), BorderLayout.CENTER );
		panel.add( statusLabel = new JLabel( statusText ), BorderLayout.SOUTH );
		getContentPane().add( panel );
		timer = new Timer( 100, new ProgressTimerListener( this ) );
		pack();
		setLocationRelativeTo( null );
	}

	/** Show the window and start following the progress. */
	public void start() {
		setVisible( true );
		timer.start();
	}

	/**
	 * Report the progress of the task.
	 * @param step The steps done.
	 * @param text The status text.
	 */
	public synchronized void setProgress( int step, String text ) {
		current = step;
		statusText = text;
	}

	/** Mark the task as done; the timer then finishes the window. */
	public synchronized void close() {
		current = total;
	}

	/** Stop the timer and close the window. */
	public void finish() {
		timer.stop();
		setVisible( false );
		dispose();
	}

	static synchronized int getCurrent( ProgressWindow w ) { return w.current; }
	static int getTotal( ProgressWindow w ) { return w.total; }
	static JProgressBar getProgressBar( ProgressWindow w ) { return w.progressBar; }
	static JLabel getStatusLabel( ProgressWindow w ) { return w.statusLabel; }
	static synchronized String getStatusText( ProgressWindow w ) { return w.statusText; }
	static Timer getTimer( ProgressWindow w ) { return w.timer; }
}
