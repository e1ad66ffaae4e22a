/*
 * Asks for a name in a modal dialog, and the constructor returns only once the dialog is hidden,
 * because it ends by showing it. The caller then reads confirmed and textField. OK is enabled only
 * while the trimmed text is non-empty, and this is rechecked on every edit of the field's
 * document.
 */
package com.torvalor.app.movies;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import com.torvalor.Mnemonics;

/**
 * Modal dialog asking for a name, preset with the given text. OK stays disabled
 * while the name is empty; after OK, confirmed is set; after Cancel, cancelled.
 */
class InfoDialog extends JDialog
{
	boolean confirmed = false;
	boolean cancelled = false;
	JTextField textField;

	private JButton okButton;

	InfoDialog(Window parent, String text)
	{
		super(parent, Labels.title, Dialog.ModalityType.APPLICATION_MODAL);

		// 25 columns sets only the preferred width; longer names can still be typed.
		textField = new JTextField(text, 25);

		okButton = new JButton(Labels.ok);
		okButton.setMnemonic(Mnemonics.ok);
		okButton.addActionListener(new AbstractAction()
		{
			public void actionPerformed(ActionEvent e)
			{
				confirmed = true;
				setVisible(false);
			}
		});

		JButton cancelButton = new JButton(Labels.cancel);
		cancelButton.setMnemonic(Mnemonics.cancel);
		cancelButton.addActionListener(new CancelAction(this));

		// The name is required:
		textField.getDocument().addDocumentListener(new DocumentListener()
		{
			public void insertUpdate(DocumentEvent e) { update(); }
			public void removeUpdate(DocumentEvent e) { update(); }
			public void changedUpdate(DocumentEvent e) { update(); }
		});
		// Runs once so OK matches the preset text before any edit; it must come after okButton is
		// created, since update() uses it.
		update();

		JPanel fields = new JPanel(new FlowLayout(FlowLayout.LEFT));
		fields.add(new JLabel(Labels.title));
		fields.add(textField);

		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(okButton);
		buttons.add(cancelButton);

		JPanel panel = new JPanel(new BorderLayout());
		panel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		panel.add(fields, BorderLayout.CENTER);
		panel.add(buttons, BorderLayout.SOUTH);

		getContentPane().add(panel);
		// Enter triggers OK.
		getRootPane().setDefaultButton(okButton);

		setResizable(false);
		pack();
		setLocationRelativeTo(parent);
		// Because the dialog is modal, this call blocks until OK or Cancel hides it, so it must
		// come last, after pack().
		setVisible(true);
	}

	private void update()
	{
		// The text is trimmed, so a name of only spaces keeps OK disabled: "  " trims to length 0.
		okButton.setEnabled(textField.getText().trim().length() > 0);
	}
}
