package com.torvalor.app.movies;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractListModel;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.WindowConstants;
import javax.swing.text.JTextComponent;

import com.torvalor.BooleanValue;
import com.torvalor.IntValue;
import com.torvalor.NodeList;
import com.torvalor.Row;
import com.torvalor.RowIterator;
import com.torvalor.ScaledIcon;
import com.torvalor.TableHelper;
import com.torvalor.Value;

/**
 * The film editor window: the title, description and shelf of a film, its
 * two linked texts, its cover, its three lists of links, the rows imported
 * into its list and its four tables. The actions of the window reach its
 * parts through the static accessors.
 */
public class MainFrame
extends JDialog
{
	/** Cells of a film row; see Catalog. */
	private static final int cellCount = 33;

	/** The film shown; a blank row for a new film. */
	Row currentRow;
	/** The linked rows of the film (cells 14 and 29 of the film row). */
	Row firstLinkedRow;
	Row secondLinkedRow;
	/** Rows already in the film's list, so an import adds each once. */
	final NodeList duplicates;

	private final Filmshelf app;
	private final FilmSettings settings;
	private final boolean newEntry;
	private final Object updateKey;
	private final BooleanValue dirty = new BooleanValue(false);
	private boolean titleChanged;
	private boolean descriptionChanged;
	private boolean shelfChanged;
	private boolean initialFocusPending = true;

	private String coverName;
	private ImageIcon coverIcon;
	/** -1 no cover, 0 stored cover, 1 replaced, 2 new, 3 removed. */
	private int coverState;

	private final JTabbedPane tabbedPane = new JTabbedPane();
	private final JTextField titleField = new JTextField(30);
	private final JTextArea descriptionField = new JTextArea(6, 30);
	private final JTextField shelfField = new JTextField(30);
	/** The film's genre, chosen from the genre list (cell 5). */
	private final JComboBox genreCombo = new JComboBox();
	private final JTextField firstLinkField = new JTextField(30);
	private final JTextField secondLinkField = new JTextField(30);
	private final String firstLinkText;
	private final String secondLinkText;
	private final JLabel coverLabel = new JLabel();
	private final JButton saveButton = new JButton(Labels.ok);
	private final JPopupMenu popupMenu = new JPopupMenu();

	private final Shelf shelf;
	private final ItemTableModel firstTableModel;
	private final RecordTableModel secondTableModel;
	private final ColumnMapTableModel thirdTableModel;
	private final ColumnMapTableModel fourthTableModel;
	/** The film's records added through the record editor, shown in the fourth table. */
	private final RecordList records;
	private final JTable firstTable;
	private final JTable secondTable;
	private final JTable thirdTable;
	private final JTable fourthTable;
	private final LinkListModel firstListModel;
	private final LinkListModel secondListModel;
	private final LinkListModel thirdListModel;
	private final RowListModel rowListModel;
	private final JList rowList;

	/**
	 * Opens the window on a film.
	 * @param parent The main window.
	 * @param app The application.
	 * @param settings The options of the film window.
	 * @param entry The film row, or null or a row flagged new for a new film.
	 */
	public MainFrame(Frame parent, Filmshelf app, FilmSettings settings, Row entry)
	{
		super(parent, Labels.editTitle, false);

		this.app = app;
		this.settings = settings;
		newEntry = entry == null || entry.flags == 1;
		currentRow = entry == null ? new Row(new Value[] { new Value(null, 1, 0) }) : entry;
		updateKey = cellValue(currentRow, 1);
		firstLinkedRow = new Row(new Value[] { linkCell(currentRow, 14), new Value(null, 0, 1) });
		secondLinkedRow = new Row(new Value[] { linkCell(currentRow, 29), new Value(null, 0, 1) });
		shelf = new Shelf(app);

		showTexts();
		try
		{
			firstLinkField.setText(text(app.database.readRowText((IntValue) firstLinkedRow.cells[0].getValue())));
			secondLinkField.setText(text(app.database.readRowText((IntValue) secondLinkedRow.cells[0].getValue())));
			if (!newEntry)
				coverName = (String) app.database.readAttachment((IntValue) currentRow.cells[0].getValue());
		}
		catch (Exception e)
		{
			JOptionPane.showMessageDialog(parent, e.toString(), Messages.getMessage(39), JOptionPane.ERROR_MESSAGE);
		}
		firstLinkText = firstLinkField.getText();
		secondLinkText = secondLinkField.getText();

		coverState = coverName == null ? -1 : 0;
		if (coverName != null)
			coverLabel.setIcon(coverIcon = new ScaledIcon(settings.imageDir + settings.separator + coverName, 110, 146, true).getScaledIcon());
		duplicates = tableRows(4);
		for (int i = 0; i < duplicates.size(); i++)
		{
			Row stored = (Row) duplicates.get(i);
			Row person = TableHelper.findRowByIntKey(app.people, ((IntValue) stored.cells[0].getValue()).value);
			if (person != null)
			{
				person.rowId = stored.rowId;
				person.flags = stored.flags;
				duplicates.set(i, person);
			}
		}
		rowListModel = new RowListModel(duplicates);
		rowList = new JList(rowListModel);

		DataSource lists = getDataSource(this);
		firstListModel = new LinkListModel(lists.primaryList, links(0));
		secondListModel = new LinkListModel(lists.secondaryList, links(1));
		thirdListModel = new LinkListModel(lists.secondaryList, links(2));
		firstTableModel = new ItemTableModel(this, dirty, tableRows(0), shelf.records);
		secondTableModel = new RecordTableModel(this, dirty, tableRows(1), shelf.records, app.conditions);
		thirdTableModel = new ColumnMapTableModel(this, dirty, tableRows(2), new int[] { 1, 2 },
			new String[] { Labels.fieldColumnName, Labels.textHeader }, true);
		thirdTableModel.setEditableColumns(new Boolean[] { Boolean.TRUE, Boolean.TRUE });
		records = new RecordList(lists);
		tableRows(3).copyInto(records);
		fourthTableModel = new ColumnMapTableModel(this, dirty, records, new int[] { 5, 6, 7, 2, 4 },
			new String[] { Labels.category, Labels.typeLabel, Labels.formatLabel, Labels.firstOption, "" }, false);
		firstTable = new JTable(firstTableModel);
		secondTable = new JTable(secondTableModel);
		thirdTable = new JTable(thirdTableModel);
		fourthTable = new JTable(fourthTableModel);

		DirtyListener listener = new DirtyListener(this);
		titleField.getDocument().addDocumentListener(listener);
		descriptionField.getDocument().addDocumentListener(listener);
		shelfField.getDocument().addDocumentListener(listener);
		firstLinkField.getDocument().addDocumentListener(listener);
		secondLinkField.getDocument().addDocumentListener(listener);

		tabbedPane.addTab(Labels.filmHeader, buildMainPanel());
		tabbedPane.addTab(Labels.itemColumnTitle, buildTablePanel());
		tabbedPane.addTab(Labels.textHeader, buildListPanel());

		JMenuItem coverItem = new JMenuItem(Labels.imageChooserTitle);
		coverItem.addActionListener(new CoverAction(this));
		popupMenu.add(coverItem);
		JMenuItem dialogItem = new JMenuItem(Labels.optionsTitle);
		dialogItem.addActionListener(new FilmOptionsAction(this));
		popupMenu.add(dialogItem);
		coverLabel.addMouseListener(new PopupMenuAdapter(this));

		saveButton.addActionListener(new SaveFilmAction(this));
		saveButton.setEnabled(newEntry);
		JButton closeButton = new JButton(Labels.cancel);
		closeButton.addActionListener(new CloseAction(this));
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(saveButton);
		buttons.add(closeButton);

		getContentPane().add(tabbedPane, BorderLayout.CENTER);
		getContentPane().add(buttons, BorderLayout.SOUTH);
		getRootPane().setDefaultButton(saveButton);
		setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		addWindowListener(new FilmWindowListener(this));
		pack();
		setLocationRelativeTo(parent);
	}

	private JComponent buildMainPanel()
	{
		JPanel fields = new JPanel(new GridLayout(0, 1));
		fields.add(new JLabel(Labels.title));
		fields.add(titleField);
		fields.add(new JLabel(Labels.category));
		fields.add(shelfField);
		TableHelper.fillComboBox(genreCombo, app.genres, true);
		if (cellValue(currentRow, 5) instanceof IntValue)
			genreCombo.setSelectedItem(TableHelper.getValueForIntKey(app.genres, ((IntValue) cellValue(currentRow, 5)).value));
		genreCombo.addActionListener(new MarkDirtyAction(this));
		JButton genreButton = new JButton("...");
		genreButton.addActionListener(new EditComboAction(genreCombo, app.genres, true, Labels.fieldLabel33, Labels.fieldLabel33, this, app));
		JPanel genre = new JPanel(new BorderLayout());
		genre.add(genreCombo, BorderLayout.CENTER);
		genre.add(genreButton, BorderLayout.EAST);
		fields.add(new JLabel(Labels.fieldLabel33));
		fields.add(genre);
		fields.add(new JLabel(Labels.firstOption));
		fields.add(firstLinkField);
		fields.add(new JLabel(Labels.secondOption));
		fields.add(secondLinkField);

		JPanel cover = new JPanel(new BorderLayout());
		coverLabel.setHorizontalAlignment(JLabel.CENTER);
		coverLabel.setPreferredSize(new java.awt.Dimension(110, 146));
		coverLabel.setBorder(BorderFactory.createEtchedBorder());
		cover.add(coverLabel, BorderLayout.CENTER);
		JButton coverButton = new JButton(Labels.imageChooserTitle);
		coverButton.addActionListener(new CoverAction(this));
		cover.add(coverButton, BorderLayout.SOUTH);

		JPanel top = new JPanel(new BorderLayout(8, 8));
		top.add(fields, BorderLayout.CENTER);
		top.add(cover, BorderLayout.EAST);

		JPanel description = new JPanel(new BorderLayout());
		description.add(new JLabel(Labels.description), BorderLayout.NORTH);
		description.add(new JScrollPane(descriptionField), BorderLayout.CENTER);

		JPanel panel = new JPanel(new BorderLayout(8, 8));
		panel.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
		panel.add(top, BorderLayout.NORTH);
		panel.add(description, BorderLayout.CENTER);
		return panel;
	}

	private JComponent buildTablePanel()
	{
		JPanel panel = new JPanel(new GridLayout(2, 2, 8, 8));
		panel.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));

		JButton add = new JButton(Labels.addLabel);
		add.addActionListener(new AddItemAction(this));
		JButton delete = new JButton(Labels.CLEAR);
		delete.addActionListener(new DeleteRowsAction(this, firstTableModel, firstTable));
		panel.add(tablePanel(firstTable, add, delete));

		JButton edit = new JButton(Labels.IMPORT);
		edit.addActionListener(new ImportRowsAction(this));
		JButton delete2 = new JButton(Labels.CLEAR);
		delete2.addActionListener(new DeleteRecordRowsAction(this, secondTableModel, secondTable));
		panel.add(tablePanel(secondTable, edit, delete2));

		JButton addField = new JButton(Labels.addLabel);
		addField.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				thirdTableModel.addRecord(new Row(new Value[] { new Value(null, 1, 0), new Value("", 0, 1), new Value("", 0, 2) }));
				changed(thirdTableModel);
			}
		});
		JButton deleteField = new JButton(Labels.CLEAR);
		deleteField.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				if (thirdTable.isEditing())
					thirdTable.getCellEditor().stopCellEditing();
				if (thirdTable.getSelectedRow() != -1 && JOptionPane.showConfirmDialog(MainFrame.this, Messages.getMessage(23),
					Messages.getMessage(22), JOptionPane.YES_NO_CANCEL_OPTION) == JOptionPane.YES_OPTION)
				{
					thirdTableModel.deleteRecords(thirdTable.getSelectedRows());
					thirdTable.clearSelection();
					changed(thirdTableModel);
				}
			}
		});
		panel.add(tablePanel(thirdTable, addField, deleteField));
		JButton addRecords = new JButton(Labels.addLabel);
		addRecords.addActionListener(new AddRecordsAction(this));
		panel.add(tablePanel(fourthTable, addRecords, null));
		return panel;
	}

	private static JComponent tablePanel(JComponent table, JButton first, JButton second)
	{
		JPanel panel = new JPanel(new BorderLayout());
		JScrollPane scroll = new JScrollPane(table);
		scroll.setPreferredSize(new java.awt.Dimension(300, 120));
		panel.add(scroll, BorderLayout.CENTER);
		if (first != null)
		{
			Box buttons = Box.createHorizontalBox();
			buttons.add(first);
			if (second != null)
				buttons.add(second);
			panel.add(buttons, BorderLayout.SOUTH);
		}
		return panel;
	}

	private JComponent buildListPanel()
	{
		JPanel lists = new JPanel(new GridLayout(1, 3, 8, 8));
		lists.add(linkPanel(firstListModel));
		lists.add(linkPanel(secondListModel));
		lists.add(linkPanel(thirdListModel));

		JButton importButton = new JButton(Labels.IMPORT);
		importButton.addActionListener(new ImportTextListAction(this));
		JButton deleteButton = new JButton(Labels.CLEAR);
		deleteButton.addActionListener(new DeleteSelectedAction(this));

		JPanel panel = new JPanel(new GridLayout(2, 1, 8, 8));
		panel.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
		panel.add(lists);
		panel.add(tablePanel(rowList, importButton, deleteButton));
		return panel;
	}

	/** A link list with Add, which offers the items of its source list, and Clear for the selected links. */
	private JComponent linkPanel(final LinkListModel model)
	{
		final JList list = new JList(model);
		JButton add = new JButton(Labels.addLabel);
		add.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				// the choice is taken by its position, as items may share a text
				JList choices = new JList(EditDialog.comboItems(model.source, false));
				int chosen = JOptionPane.showConfirmDialog(MainFrame.this, new JScrollPane(choices), Labels.addLabel,
					JOptionPane.OK_CANCEL_OPTION) == JOptionPane.OK_OPTION ? choices.getSelectedIndex() : -1;
				if (chosen >= 0 && model.add(new IntValue(TableHelper.getIntKeyAt(model.source, chosen))))
					changed(null);
			}
		});
		JButton remove = new JButton(Labels.CLEAR);
		remove.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				int[] selected = list.getSelectedIndices();
				for (int i = selected.length - 1; i >= 0; i--)
					model.remove(selected[i]);
				list.clearSelection();
				if (selected.length > 0)
					changed(null);
			}
		});
		return tablePanel(list, add, remove);
	}

	/** Marks the film changed and shows the table's rows again, if one is given. */
	private void changed(ColumnMapTableModel table)
	{
		if (table != null)
			table.refresh();
		dirty.value = true;
		updateState(false);
	}

	/** The ids stored in one of the film's three link lists; none for a new film. */
	private IntValue[] links(int list)
	{
		try
		{
			if (!newEntry)
				return app.database.readLinks(list, (IntValue) currentRow.cells[0].getValue());
		}
		catch (Exception e)
		{
			JOptionPane.showMessageDialog(getParent(), e.toString(), Messages.getMessage(39), JOptionPane.ERROR_MESSAGE);
		}
		return new IntValue[0];
	}

	/** The stored rows of the film in a table of the catalogue; none for a new film. */
	private NodeList tableRows(int table)
	{
		try
		{
			if (!newEntry)
				return app.database.readTableRows(table, (IntValue) currentRow.cells[0].getValue());
		}
		catch (Exception e)
		{
			JOptionPane.showMessageDialog(getParent(), e.toString(), Messages.getMessage(39), JOptionPane.ERROR_MESSAGE);
		}
		return new NodeList();
	}

	/** Shows the title, description and shelf of the film row in their fields. */
	void showTexts()
	{
		titleField.setText(text(cellValue(currentRow, 1)));
		descriptionField.setText(text(cellValue(currentRow, 2)));
		shelfField.setText(text(cellValue(currentRow, 12)));
	}

	private static Object cellValue(Row row, int cell)
	{
		return (row.cells.length > cell && row.cells[cell] != null) ? row.cells[cell].getValue() : null;
	}

	private static Value linkCell(Row row, int cell)
	{
		Object id = cellValue(row, cell);
		return new Value(id instanceof IntValue ? id : null, 1, 0);
	}

	private static String text(Object value)
	{
		return value == null ? "" : value.toString();
	}

	/** Enables saving while there are changes. */
	void updateState(boolean saved)
	{
		saveButton.setEnabled(!saved && isModified(this));
	}

	// ------------------------------------------------------------ accessors

	static Filmshelf getApp(MainFrame f) { return f.app; }
	static FilmSettings getSettings(MainFrame f) { return f.settings; }
	static JDialog getOwnerWindow(MainFrame f) { return f; }
	static DataSource getDataSource(MainFrame f) { return new DataSource(f.app.genres, f.app.people); }
	static RecordList getRecordList(MainFrame f) { return f.records; }
	/** A copy of the film row with the texts shown, for Options to edit; Cancel drops it with the window. */
	static Row getCurrentEntry(MainFrame f) { return f.currentRow = buildRow(f); }
	static JTabbedPane getTabbedPane(MainFrame f) { return f.tabbedPane; }
	static JPopupMenu getPopupMenu(MainFrame f) { return f.popupMenu; }
	static JButton getSaveButton(MainFrame f) { return f.saveButton; }

	static JTextField getTitleField(MainFrame f) { return f.titleField; }
	static JTextComponent getDescriptionField(MainFrame f) { return f.descriptionField; }
	static JTextField getShelfField(MainFrame f) { return f.shelfField; }
	static JTextField getFirstLinkField(MainFrame f) { return f.firstLinkField; }
	static JTextField getSecondLinkField(MainFrame f) { return f.secondLinkField; }

	static BooleanValue getDirtyFlag(MainFrame f) { return f.dirty; }

	static void setTitleChanged(MainFrame f, boolean b) { f.titleChanged = b; }
	static void setDescriptionChanged(MainFrame f, boolean b) { f.descriptionChanged = b; }
	static void setShelfChanged(MainFrame f, boolean b) { f.shelfChanged = b; }
	static boolean needsInitialFocus(MainFrame f) { return f.initialFocusPending; }
	static void setInitialFocusPending(MainFrame f, boolean b) { f.initialFocusPending = b; }

	static boolean isModified(MainFrame f)
	{
		return f.newEntry || f.dirty.value || f.titleChanged || f.descriptionChanged || f.shelfChanged || f.coverState > 0;
	}

	static boolean isNewEntry(MainFrame f) { return f.newEntry; }
	static Object getUpdateKey(MainFrame f) { return f.updateKey; }
	static boolean isFirstLinkChanged(MainFrame f) { return !f.firstLinkField.getText().equals(f.firstLinkText); }
	static boolean isSecondLinkChanged(MainFrame f) { return !f.secondLinkField.getText().equals(f.secondLinkText); }

	/** The number of films in the catalogue, for the limit on saving. */
	static int getEntryCount(MainFrame f) { return f.app.entries.size(); }

	static String getCoverName(MainFrame f) { return f.coverName; }
	static void setCoverName(MainFrame f, String s) { f.coverName = s; }
	static ImageIcon getCoverIcon(MainFrame f) { return f.coverIcon; }
	static void setCoverIcon(MainFrame f, ImageIcon icon) { f.coverIcon = icon; }
	static JLabel getCoverLabel(MainFrame f) { return f.coverLabel; }
	static int getCoverState(MainFrame f) { return f.coverState; }
	static void setCoverState(MainFrame f, int state) { f.coverState = state; }
	/** How the cover is to be stored: 1 update, 2 add, 3 remove. */

	static JTable getFirstTable(MainFrame f) { return f.firstTable; }
	static JTable getSecondTable(MainFrame f) { return f.secondTable; }
	static JTable getThirdTable(MainFrame f) { return f.thirdTable; }
	static JTable getFourthTable(MainFrame f) { return f.fourthTable; }
	static ItemTableModel getFirstTableModel(MainFrame f) { return f.firstTableModel; }
	static RecordTableModel getSecondTableModel(MainFrame f) { return f.secondTableModel; }
	static ColumnMapTableModel getThirdTableModel(MainFrame f) { return f.thirdTableModel; }
	static ColumnMapTableModel getFourthTableModel(MainFrame f) { return f.fourthTableModel; }
	static LinkListModel getFirstListModel(MainFrame f) { return f.firstListModel; }
	static LinkListModel getSecondListModel(MainFrame f) { return f.secondListModel; }
	static LinkListModel getThirdListModel(MainFrame f) { return f.thirdListModel; }
	static RowListModel getRowListModel(MainFrame f) { return f.rowListModel; }
	static JList getRowList(MainFrame f) { return f.rowList; }
	static Shelf getShelf(MainFrame f) { return f.shelf; }

	/**
	 * The film row from the fields; the id and the linked row cells are those
	 * of the film shown.
	 */
	static Row buildRow(MainFrame f)
	{
		Value[] cells = new Value[Math.max(cellCount, f.currentRow.cells.length)];
		for (int i = 0; i < cells.length; i++)
		{
			Value cell = i < f.currentRow.cells.length ? f.currentRow.cells[i] : null;
			cells[i] = cell == null ? new Value(null, 0, i) : new Value(cell.getValue(), cell.getType(), i);
		}
		Row row = new Row(cells, f.currentRow.rowId);
		row.cells[1] = new Value(f.titleField.getText().trim(), 0, 1);
		row.cells[2] = new Value(f.descriptionField.getText(), 0, 2);
		row.cells[12] = new Value(f.shelfField.getText().trim(), 0, 12);
		int genre = f.genreCombo.getSelectedIndex();
		row.cells[5] = new Value(genre > 0 ? new IntValue(TableHelper.getIntKeyAt(f.app.genres, genre - 1)) : null, 1, 5);
		return row;
	}

	/** A linked row holding the text of the field, null when it is empty. */
	static Row buildLinkedRow(MainFrame f, JTextField field)
	{
		String text = field.getText().trim();
		return new Row(new Value[] { new Value(null, 1, 0), new Value(text.length() > 0 ? text : null, 0, 1) });
	}

	/** Asks for the rows to take in, typed or pasted; null when cancelled or empty. */
	static String promptTitle(MainFrame f)
	{
		JTextArea text = new JTextArea(8, 40);
		if (JOptionPane.showConfirmDialog(f, new JScrollPane(text), Labels.editTitle,
			JOptionPane.OK_CANCEL_OPTION) != JOptionPane.OK_OPTION || text.getText().trim().length() == 0)
			return null;
		return text.getText();
	}

	/** The file to import from, or null when none is chosen. */
	static String getFileName(MainFrame f)
	{
		JFileChooser chooser = new JFileChooser(f.settings.chooserDir);
		if (chooser.showOpenDialog(f) != JFileChooser.APPROVE_OPTION)
			return null;
		return chooser.getSelectedFile().getPath();
	}

	/** Whether the window may close: unsaved changes are given up only when confirmed. */
	static boolean canClose(MainFrame f)
	{
		if (!isModified(f))
			return true;
		return JOptionPane.showConfirmDialog(f, Labels.cancelText, Labels.editTitle,
			JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION;
	}

	static void close(MainFrame f)
	{
		f.setVisible(false);
		f.dispose();
	}

	// ---------------------------------------------------------------- parts

	/**
	 * The people entries of the application, which rows are imported into,
	 * and the name they go under.
	 */
	static class Shelf
	{
		String shelfTitle = "";
		final NodeList records;
		final Importer importer;

		Shelf(Filmshelf app)
		{
			records = app.people;
			importer = new Importer(app);
		}

		void setName(String name)
		{
			shelfTitle = name;
		}
	}

	/** Turns a line "name second" into the people entry of the catalogue. */
	static class Importer
	{
		private final Filmshelf app;

		Importer(Filmshelf app)
		{
			this.app = app;
		}

		/** The entry of the line; flags 1 when it was stored just now. */
		Row parse(String line) throws Exception
		{
			String name = line.trim();
			String second = "";
			int split = name.lastIndexOf(' ');
			if (split == -1)
				split = name.lastIndexOf('\t');
			if (split != -1)
			{
				second = name.substring(split + 1).trim();
				name = name.substring(0, split).trim();
			}
			return app.database.lookupOrInsert(name, second, true, false);
		}
	}

	/** Ids of items of the source list linked to the film, with those added and removed. */
	static class LinkListModel
	extends AbstractListModel
	{
		final NodeList source;
		private final NodeList items = new NodeList();
		private final NodeList added = new NodeList();
		private final NodeList removed = new NodeList();

		LinkListModel(NodeList source, IntValue[] stored)
		{
			this.source = source;
			items.addAll(stored);
		}

		public int getSize()
		{
			return items.size();
		}

		/** The shown text of the linked item. */
		public Object getElementAt(int index)
		{
			return TableHelper.getValueForIntKey(source, ((IntValue) items.get(index)).value);
		}

		/** Links the item unless it is linked already; whether it was added. */
		boolean add(IntValue id)
		{
			if (indexOf(items, id) >= 0)
				return false;
			items.add(id);
			undoOrKeep(id, removed, added);
			fireContentsChanged(this, 0, items.size() - 1);
			return true;
		}

		/** Takes out the link at the index; a stored link is kept as removed. */
		void remove(int index)
		{
			IntValue id = (IntValue) items.get(index);
			items.removeAt(index);
			undoOrKeep(id, added, removed);
			fireContentsChanged(this, 0, Math.max(0, items.size()));
		}

		/** Takes the id out of the opposite change it undoes, or else keeps it as a change. */
		private static void undoOrKeep(IntValue id, NodeList undone, NodeList kept)
		{
			int was = indexOf(undone, id);
			if (was >= 0)
				undone.removeAt(was);
			else
				kept.add(id);
		}

		private static int indexOf(NodeList ids, IntValue id)
		{
			for (int i = 0; i < ids.size(); i++)
				if (((IntValue) ids.get(i)).value == id.value)
					return i;
			return -1;
		}

		IntValue[] getAdded()
		{
			return (IntValue[]) added.toTypedArray();
		}

		IntValue[] getRemoved()
		{
			return (IntValue[]) removed.toTypedArray();
		}
	}

	/**
	 * The rows of the film's list; rows taken out that were stored are kept
	 * as removed.
	 */
	static class RowListModel
	extends AbstractListModel
	{
		private final NodeList rows;
		private final NodeList removed = new NodeList();

		RowListModel(NodeList rows)
		{
			this.rows = rows;
		}

		public int getSize()
		{
			return rows.size();
		}

		public Object getElementAt(int index)
		{
			Row row = (Row) rows.get(index);
			StringBuffer s = new StringBuffer(text(cellValue(row, 1)));
			if (text(cellValue(row, 2)).length() > 0)
				s.append(' ').append(text(cellValue(row, 2)));
			return s.toString();
		}

		void add(Row row)
		{
			rows.add(row);
		}

		/** Takes out the rows at the indices; stored rows (flags other than 1) are kept as removed. */
		void removeRows(int[] indices)
		{
			Object[] picked = new Object[indices.length];
			for (int i = 0; i < indices.length; i++)
				picked[i] = rows.get(indices[i]);
			for (int i = 0; i < picked.length; i++)
			{
				rows.remove(picked[i]);
				if (((Row) picked[i]).flags != 1)
					removed.add(picked[i]);
			}
		}

		void setModified(boolean saved)
		{
			fireContentsChanged(this, 0, Math.max(0, rows.size() - 1));
		}

		/** The rows added to the list (flags 1). */
		Row[] getAddedRows()
		{
			NodeList list = new NodeList();
			RowIterator it = rows.iterator();
			while (it.hasNext())
			{
				Row row = (Row) it.next();
				if (row.flags == 1)
					list.add(row);
			}
			return (Row[]) list.toTypedArray();
		}

		Row[] getRemovedRows()
		{
			return (Row[]) removed.toTypedArray();
		}
	}
}
