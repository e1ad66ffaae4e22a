/*
 * Asks in a modal dialog for a delimiter and two options, preset from the caller's values. The
 * constructor returns once OK or Cancel hides the dialog, and the caller then reads accepted,
 * textField and both check boxes. OK is enabled only while the delimiter field holds at least one
 * character, and this is rechecked on each change to its document.
 */
package com.torvalor.app.movies;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import com.torvalor.Mnemonics;

/**
 * Modal dialog asking how typed rows are split: the delimiter, whether there is
 * one entry per line, and whether the section follows the delimiter. OK stays
 * disabled while the delimiter is empty; after OK, accepted is set.
 */
class InputDialog extends JDialog
{
	private static final String DELIMITER = "Delimiter:";
	private static final String PER_LINE = "One entry per line";
	private static final String SECTION_LAST = "Section after the delimiter";

	/**
	 * Only OK sets this; it stays false after Cancel or after closing the window.
	 */
	boolean accepted = false;
	JTextField textField;
	JCheckBox firstCheckBox;
	JCheckBox secondCheckBox;

	private JButton okButton;

	InputDialog(Dialog parent, String text, boolean perLine, boolean sectionLast)
	{
		super(parent, Labels.IMPORT_TITLE, true);

		// Ten columns sets only the preferred width; longer delimiters can still be typed.
		textField = new JTextField(text, 10);
		firstCheckBox = new JCheckBox(PER_LINE, perLine);
		secondCheckBox = new JCheckBox(SECTION_LAST, sectionLast);

		okButton = new JButton(Labels.ok);
		okButton.setMnemonic(Mnemonics.ok);
		okButton.addActionListener(new AbstractAction()
		{
			public void actionPerformed(ActionEvent e)
			{
				accepted = true;
				setVisible(false);
			}
		});

		JButton cancelButton = new JButton(Labels.cancel);
		cancelButton.setMnemonic(Mnemonics.cancel);
		cancelButton.addActionListener(new AbstractAction()
		{
			public void actionPerformed(ActionEvent e)
			{
				// Only hides the dialog: accepted stays false, though the field and boxes still
				// hold whatever was edited.
				setVisible(false);
			}
		});

		// The delimiter is required:
		textField.getDocument().addDocumentListener(new DocumentListener()
		{
			public void insertUpdate(DocumentEvent e) { update(); }
			public void removeUpdate(DocumentEvent e) { update(); }
			public void changedUpdate(DocumentEvent e) { update(); }
		});
		// Runs once so OK matches the preset delimiter; it must follow the creation of okButton,
		// which update() uses.
		update();

		JPanel delimiter = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
		delimiter.add(new JLabel(DELIMITER));
		delimiter.add(textField);

		// One column with as many rows as are added, 5 pixels apart vertically.
		JPanel fields = new JPanel(new GridLayout(0, 1, 0, 5));
		fields.add(delimiter);
		fields.add(firstCheckBox);
		fields.add(secondCheckBox);

		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(okButton);
		buttons.add(cancelButton);

		JPanel panel = new JPanel(new BorderLayout(0, 10));
		panel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		panel.add(fields, BorderLayout.CENTER);
		panel.add(buttons, BorderLayout.SOUTH);

		getContentPane().add(panel);
		getRootPane().setDefaultButton(okButton);

		setResizable(false);
		pack();
		setLocationRelativeTo(parent);
		// Because the dialog is modal, this call blocks until OK or Cancel hides it, so it has to
		// follow pack() and the layout.
		setVisible(true);
	}

	private void update()
	{
		// The text is not trimmed, unlike the name in InfoDialog: a single space is a valid
		// delimiter, so " " has length 1 and enables OK.
		okButton.setEnabled(textField.getText().length() > 0);
	}
}
