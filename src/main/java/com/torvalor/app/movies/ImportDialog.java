package com.torvalor.app.movies;

import java.awt.Dialog;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.StringTokenizer;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SpringLayout;

import com.torvalor.ResourceStrings;

public class ImportDialog extends JDialog {

	private JTable table;
	private StringTableModel model;
	private JScrollPane scrollPane;
	private JButton okButton;
	private JButton cancelButton;
	private JButton importButton;
	private JButton clearButton;
	private RecordTableModel options;
	private Filmshelf owner;
	private JDialog self;
	private ArrayList rows;

	private boolean accepted = false;

	private static String[] edges;

	static {
		String[] decoded = new String[4];
		decoded[0] = decode("");
		decoded[1] = decode("");
		decoded[2] = decode("");
		decoded[3] = decode("");
		edges = decoded;
		// the masked names are empty: the layout's own edges, in the order their use implies
		edges = new String[] { SpringLayout.EAST, SpringLayout.WEST, SpringLayout.SOUTH, SpringLayout.NORTH };
	}

	// Decodes the strings used as layout edges
	private static String decode(String text){
		
		char[] chars = text.toCharArray();
		for (int i = 0; i < chars.length; i++){
			int key;
			switch (i % 5){
				case 0:
					key = 7;
					break;
				case 1:
					key = 67;
					break;
				case 2:
					key = 12;
					break;
				case 3:
					key = 83;
					break;
				default:
					key = 66;
					break;
			}
			chars[i] = (char)(chars[i] ^ key);
		}
		return new String(chars).intern();
	}
	
	public ImportDialog(final Dialog parent, Filmshelf owner, RecordTableModel options, String text, String delimiter, boolean perLine, boolean sectionLast){
		
		super(parent, Labels.IMPORT_TITLE, true);
		this.owner = owner;
		this.options = options;
		this.self = this;
		rows = parseRows(text, delimiter, perLine, sectionLast);
		getContentPane().add(buildPanel());
		getRootPane().setDefaultButton(okButton);
		setResizable(false);
		pack();
		setLocationRelativeTo(null);
		setVisible(true);
	}

	public static ArrayList parseRows(String text, String delimiter, boolean perLine, boolean sectionLast){
		
		ArrayList rows = new ArrayList();

		// One entry per line; the text on one side of the last delimiter is the section
		if (perLine){
			StringTokenizer tokens = new StringTokenizer(text, "\n");
			while (tokens.hasMoreTokens()) {
				String row = tokens.nextToken().trim();
				String name = "";
				String section = "";
				int at = row.lastIndexOf(delimiter);
				if (at != -1){
					if (sectionLast){
						name = row.substring(0, at).trim();
						section = row.substring(at+delimiter.length(), row.length()).trim();
					} else {
						section = row.substring(0, at).trim();
						name = row.substring(at+delimiter.length(), row.length()).trim();
					}
				} else {
					name = row;
				}
				String last = "";
				String first = "";
				
				int space = name.lastIndexOf(' ');
				if (space == -1){
					space = name.lastIndexOf('\t');
				}
				if (space == -1){
					last = name;
				} else {
					first = name.substring(0, space);
					last = name.substring(space+1, name.length());
				}
				if (last.trim().length() > 0){
					rows.add(new String[]{first,last,section});
				}
			}
			return rows;
		}

		// Entries are separated by the delimiter; the last word of each is split off
		StringTokenizer tokens = new StringTokenizer(text, delimiter);
		while (tokens.hasMoreTokens()) {
			String row = tokens.nextToken().trim();
			int space = row.lastIndexOf(' ');
			String last = "";
			String first = "";
			String section = "";
			
			if (space == -1){
				space = row.lastIndexOf('\t');
			}
			if (space == -1){
				last = row;
			} else {
				first = row.substring(0, space);
				last = row.substring(space+1, row.length());
			}
			if (last.trim().length() > 0){
				rows.add(new String[]{first,last,section});
			}
		}
		return rows;
	}
	
	private JPanel buildPanel(){
		
		JPanel panel = new JPanel(new SpringLayout());
		SpringLayout layout = (SpringLayout)panel.getLayout();
		int[] constraints = new int[]{1, 2, 3, 4};
		
		model = new StringTableModel(this, rows);
		table = new JTable(model);
		table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		table.setPreferredScrollableViewportSize(new Dimension(700,350));
		table.setRowHeight(21);

		panel.add(scrollPane = new JScrollPane(table));
		layout.putConstraint(edges[1], scrollPane,	15,	edges[1], panel);
		layout.putConstraint(edges[3], scrollPane,	15,	edges[3], panel);
		
		panel.add(importButton = new JButton(Labels.IMPORT));
		importButton.addActionListener(new ImportListener(this));
		importButton.setMnemonic(ResourceStrings.IMPORT_MNEMONIC);
		
		layout.putConstraint(edges[1], importButton, 15, edges[0], scrollPane);
		layout.putConstraint(edges[2], importButton, 0, edges[2], scrollPane);
		
		panel.add(clearButton = new JButton(Labels.CLEAR));
		clearButton.setPreferredSize(new Dimension(importButton.getPreferredSize().width, clearButton.getPreferredSize().height));
		clearButton.addActionListener(new ClearListener(this));
		clearButton.setMnemonic(ResourceStrings.CLEAR_MNEMONIC);
		
		layout.putConstraint(edges[1], clearButton, 0, edges[1], importButton);
		layout.putConstraint(edges[2], clearButton, -15, edges[3], importButton);

		panel.add(okButton = new JButton(Labels.OK));
		panel.add(cancelButton = new JButton(Labels.CANCEL));

		okButton.setPreferredSize(new Dimension(cancelButton.getPreferredSize().width, okButton.getPreferredSize().height));
		okButton.addActionListener(new OkListener(this));
		cancelButton.addActionListener(new CancelListener(this));
		
		okButton.setMnemonic(ResourceStrings.OK_MNEMONIC);
		cancelButton.setMnemonic(ResourceStrings.CANCEL_MNEMONIC);
		
		layout.putConstraint(edges[0], cancelButton,		0,	edges[0], importButton);
		layout.putConstraint(edges[3], cancelButton,		20,	edges[2], importButton);
		layout.putConstraint(edges[0], okButton,		-10,edges[1], cancelButton);
		layout.putConstraint(edges[3], okButton,			0,	edges[3], cancelButton);

		updateButtonState();
		
		layout.putConstraint(edges[0], panel,			5,	edges[0], importButton);
		layout.putConstraint(edges[2], panel,			5,	edges[2], cancelButton);
		
		return panel;
	}
	
	private void hideDialog(){
		
		setVisible(false);
	}
	
	private void updateButtonState(){
		importButton.setEnabled(model.getRowCount() > 0);
		if (importButton.isEnabled()){
			table.setRowSelectionInterval(0,0);
		}
	}
	
	public boolean isAccepted() {
		
		return accepted;
	}

	static StringTableModel getModel(ImportDialog dialog){
		
		return dialog.model;
	}

	static void updateButtons(ImportDialog dialog){
		
		dialog.updateButtonState();
	}

	static JTable getTable(ImportDialog dialog){
		
		return dialog.table;
	}

	static Filmshelf getOwner(ImportDialog dialog){
		
		return dialog.owner;
	}

	static RecordTableModel getOptions(ImportDialog dialog){
		
		return dialog.options;
	}

	static void setAccepted(ImportDialog dialog, boolean accepted){
		
		dialog.accepted = accepted;
	}

	static JDialog getSelf(ImportDialog dialog){
		
		return dialog.self;
	}

	static void close(ImportDialog dialog){
		
		dialog.hideDialog();
	}
}
