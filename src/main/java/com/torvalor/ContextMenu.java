package com.torvalor;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;

import javax.swing.AbstractAction;
import javax.swing.JPopupMenu;
import javax.swing.text.JTextComponent;

/**
 * A popup menu to cut, copy and paste the text of the text field it is shown on.
 */
public class ContextMenu extends JPopupMenu
{
	private static final String CUT = "Cut";
	private static final String COPY = "Copy";
	private static final String PASTE = "Paste";

	private MouseAdapter listener;

	public ContextMenu()
	{
		super();

		add(new EditAction(CUT, 0));
		add(new EditAction(COPY, 1));
		add(new EditAction(PASTE, 2));

		listener = new ContextMenuListener(this);
	}

	/**
	 * Returns the mouse listener that shows this menu on the component it is added to.
	 * @return The listener.
	 */
	public MouseAdapter getListener()
	{
		return listener;
	}

	/** Cuts, copies or pastes the text of the component the menu was shown on. */
	private class EditAction extends AbstractAction
	{
		private int kind;

		EditAction(String name, int kind)
		{
			super(name);
			this.kind = kind;
		}

		public void actionPerformed(ActionEvent event)
		{
			Component invoker = getInvoker();

			if ( !(invoker instanceof JTextComponent) )
				return;

			JTextComponent text = (JTextComponent)invoker;

			if ( kind == 0 )
				text.cut();
			else if ( kind == 1 )
				text.copy();
			else
				text.paste();
		}
	}
}
