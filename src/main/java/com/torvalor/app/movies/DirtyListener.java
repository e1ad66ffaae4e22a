package com.torvalor.app.movies;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.Document;

public class DirtyListener
implements DocumentListener
{
	final MainFrame window;

	protected DirtyListener(MainFrame window)
	{
		this.window = window;
	}

	public void insertUpdate(DocumentEvent e)
	{
		onDocumentChanged(e.getDocument());
	}

	public void removeUpdate(DocumentEvent e)
	{
		onDocumentChanged(e.getDocument());
	}

	public void changedUpdate(DocumentEvent e)
	{
		onDocumentChanged(e.getDocument());
	}

	private void onDocumentChanged(Document doc)
	{
		final int cfgValue = Messages.mode;

		if ( doc.equals(MainFrame.getTitleField(window).getDocument()) )
		{
			MainFrame.setTitleChanged(window,true);

			if ( cfgValue == 0 )
			{
				// Make sure the changes are allowed and properly updated:
				window.updateState(false);

				return;
			}
		}

		if ( doc.equals(MainFrame.getDescriptionField(window).getDocument()) )
		{
			MainFrame.setDescriptionChanged(window,true);

			if ( cfgValue == 0 )
			{
				// Make sure the changes are allowed and properly updated:
				window.updateState(false);

				return;
			}
		}

		if ( doc.equals(MainFrame.getShelfField(window).getDocument()) )
		{
			MainFrame.setShelfChanged(window,true);

			MainFrame.getDirtyFlag(window).value = true;

			if ( cfgValue != 0 )
			{
				MainFrame.getDirtyFlag(window).value = true;
			}
		}
		else
		{
			MainFrame.getDirtyFlag(window).value = true;
		}

		// Make sure the changes are allowed and properly updated:
		window.updateState(false);
	}
}
