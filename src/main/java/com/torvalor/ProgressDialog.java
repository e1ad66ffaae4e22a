package com.torvalor;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.swing.Timer;

/**
 * Small dialog telling the user that a long task is running.
 * It is shown only once its timer fires, so short tasks do not flash it.
 */
public class ProgressDialog
	extends JDialog {

	/**
	 * Create a new ProgressDialog object.
	 * @param owner The frame owning this dialog.
	 * @param title The title of the dialog.
	 * @param message The message shown above the progress bar.
	 */
	public ProgressDialog( Frame owner, String title, String message ) {
		super( owner, title, false );

		JLabel label = new JLabel( message );
		label.setBorder( BorderFactory.createEmptyBorder( 10, 10, 10, 10 ) );

		JProgressBar bar = new JProgressBar();
		bar.setIndeterminate( true );

		getContentPane().add( label, BorderLayout.NORTH );
		getContentPane().add( bar, BorderLayout.SOUTH );

		setDefaultCloseOperation( DO_NOTHING_ON_CLOSE );
		setResizable( false );
		pack();
		setLocationRelativeTo( owner );

		timer = new Timer( 500, new ActionListener() {
			public void actionPerformed( ActionEvent e ) {
				if ( !finished )
					setVisible( true );
			}
		} );
		timer.setRepeats( false );
	}

	/** Shows the dialog once the delay has passed, unless finished before. */
	public void startTimer() {
		timer.start();
	}

	/** Stops the timer and closes the dialog. */
	public void finish() {
		finished = true;
		timer.stop();
		dispose();
	}

	/** Whether the task has finished. */
	private volatile boolean finished = false;

	/** The timer that shows the dialog. */
	private Timer timer = null;
}
