package com.torvalor.app.movies;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import com.torvalor.Mnemonics;
import com.torvalor.NodeList;
import com.torvalor.Row;
import com.torvalor.TextField;
import com.torvalor.Value;

/**
 * Modal dialog asking for the title of a new film; OK, enabled only while a title
 * is typed, appends a new row (id -1, title) flagged as new to the list.
 */
class NewItemDialog extends JDialog
{
	private TextField titleField;
	private JButton okButton;

	NewItemDialog(Frame parent, final NodeList data)
	{
		super(parent, Labels.filmHeader, true);

		titleField = new TextField();
		titleField.setColumns(25);
		titleField.setMaximumLength(255);

		okButton = new JButton(Labels.ok);
		okButton.setMnemonic(Mnemonics.ok);
		okButton.addActionListener(new AbstractAction()
		{
			public void actionPerformed(ActionEvent e)
			{
				Row row = new Row(new Value[] { new Value(-1, 0), new Value(titleField.getText().trim(), 1) });

				row.flags = 1;
				data.add(row);
				dispose();
			}
		});

		JButton cancelButton = new JButton(Labels.cancel);
		cancelButton.setMnemonic(Mnemonics.cancel);
		cancelButton.addActionListener(new AbstractAction()
		{
			public void actionPerformed(ActionEvent e)
			{
				dispose();
			}
		});

		// The title is required:
		titleField.getDocument().addDocumentListener(new DocumentListener()
		{
			public void insertUpdate(DocumentEvent e) { update(); }
			public void removeUpdate(DocumentEvent e) { update(); }
			public void changedUpdate(DocumentEvent e) { update(); }
		});
		update();

		JPanel fields = new JPanel(new FlowLayout(FlowLayout.LEFT));
		fields.add(new JLabel(Labels.title));
		fields.add(titleField);

		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(okButton);
		buttons.add(cancelButton);

		JPanel panel = new JPanel(new BorderLayout());
		panel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		panel.add(fields, BorderLayout.CENTER);
		panel.add(buttons, BorderLayout.SOUTH);

		getContentPane().add(panel);
		getRootPane().setDefaultButton(okButton);

		setResizable(false);
		pack();
		setLocationRelativeTo(parent);
		setVisible(true);
	}

	private void update()
	{
		okButton.setEnabled(titleField.getText().trim().length() > 0);
	}
}
