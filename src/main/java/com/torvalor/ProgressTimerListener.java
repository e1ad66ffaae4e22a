package com.torvalor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ProgressTimerListener implements ActionListener
{	
  final ProgressWindow owner;

  ProgressTimerListener(ProgressWindow window)
  {
    owner = window;
  }

  public void actionPerformed(ActionEvent e)
  {
    if (ProgressWindow.getCurrent(owner) < ProgressWindow.getTotal(owner))
    {
      ProgressWindow.getProgressBar(owner).setValue(ProgressWindow.getCurrent(owner));
      ProgressWindow.getStatusLabel(owner).setText(ProgressWindow.getStatusText(owner));
      if (!ResourceStrings.skipFlag)
        return;
    }
    ProgressWindow.getTimer(owner).stop();
    owner.finish();
  }
}
