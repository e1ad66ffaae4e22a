/*
 * Runs on each tick of the dialog's timer: while the dialog's closed flag is false it copies the
 * dialog's current message into its label, and once the flag is set it stops that timer and closes
 * the dialog.
 */
package com.torvalor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * A timer listener that refreshes a dialog's label until the dialog
 * is closed, then stops the timer and finishes the dialog.
 */
//-----------------------------------------------------------
final class TickListener implements ActionListener
{
    final WaitDialog target;

    TickListener (WaitDialog target) { this.target = target;}

    //-----------------------------------------------------------
    public void actionPerformed (ActionEvent e)
    {
        if (target.closed)
        {
            target.timer.stop();
            target.close();
        }
        else
        {
            target.messageLabel.setText (target.message);
        }
    }
}
//***********************************************************
