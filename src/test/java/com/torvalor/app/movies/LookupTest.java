/*
 * Tests the sort-field table model behind the Import... dialog, the lookup list model and dialog,
 * and film sorting through that dialog. The model tests build a SortFieldTableModel over a plain
 * ArrayList and check that rows reach that source only on save. The UI tests start the program
 * with the CatalogTest helpers, post each action to the event thread with invokeLater, wait for
 * its dialog with showing or waitFor, and answer the prompt it raises with answer. The deletion
 * test then reads the folder again with a fresh Catalog, so it checks what was stored.
 */
package com.torvalor.app.movies;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import com.torvalor.CodedException;
import com.torvalor.Confirmation;
import com.torvalor.IntValue;
import com.torvalor.NodeList;
import com.torvalor.Row;
import com.torvalor.Value;

/** Tests for the lookup lists and the sort-order list. */
class LookupTest {

	/**
	 * Key in cell 0 and text in cell 1, the shape that LookupListDialog.Items reads when it is
	 * given column 1.
	 */
	private static Row entry(int key, String text) {
		return new Row(new Value[] { new Value(key, 0), new Value(text, 1) });
	}

	/**
	 * These tests read 1 for the row added with fieldLabel1 and 2 for the one added with
	 * fieldLabel2.
	 */
	private static int code(ArrayList rows, int i) {
		return ((IntValue) ((Row) rows.get(i)).cells[0].getValue()).value;
	}

	/** Apply writes the edited rows back; until then the source list keeps its order. */
	@Test
	void applyWritesRowsBackOnlyOnSave() throws Exception {
		ArrayList source = new ArrayList();
		SortFieldTableModel model = new SortFieldTableModel(source);
		model.addRow(Labels.fieldLabel1, false);
		model.addRow(Labels.fieldLabel2, true);
		// Adding rows changes only the model's own rows, so the source stays empty until save.
		assertEquals(0, source.size());
		model.save();
		assertEquals(2, source.size());
		// The first code is 1, the fieldLabel1 row, so save keeps the order in which rows were
		// added.
		assertEquals(1, code(source, 0));
	}

	/** Two rows naming the same field are refused and the source is left alone. */
	@Test
	void saveRefusesRepeatedField() {
		ArrayList source = new ArrayList();
		SortFieldTableModel model = new SortFieldTableModel(source);
		model.addRow(Labels.fieldLabel1, false);
		model.addRow(Labels.fieldLabel1, true);
		// Any exception type passes here; the size check after it shows that the refusal came
		// before anything was written.
		assertThrows(Exception.class, model::save);
		assertEquals(0, source.size());
	}

	/** Moving rows swaps neighbours and refuses to move past either end. */
	@Test
	void moveUpAndDownStopAtTheEnds() {
		SortFieldTableModel model = new SortFieldTableModel(new ArrayList());
		model.addRow(Labels.fieldLabel1, false);
		model.addRow(Labels.fieldLabel2, false);
		// Neither end row moves past its end; both calls return false, and the next check shows
		// the order is unchanged.
		assertFalse(model.moveUp(0));
		assertFalse(model.moveDown(1));
		assertTrue(model.moveDown(0));
		// After the swap, the fieldLabel2 row (code 2) is first, and moving index 1 up brings code
		// 1 back.
		assertEquals(2, code(model.getRows(), 0));
		assertTrue(model.moveUp(1));
		assertEquals(1, code(model.getRows(), 0));
	}

	/** The table shows the field name and the direction flag of each row. */
	@Test
	void columnsShowFieldAndFlag() {
		SortFieldTableModel model = new SortFieldTableModel(new ArrayList());
		model.addRow(Labels.fieldLabel2, true);
		assertEquals(Labels.fieldLabel2, model.getValueAt(0, 0));
		assertEquals(Boolean.TRUE, model.getValueAt(0, 1));
		// Boolean as the column class lets a JTable render the flag as a check box.
		assertEquals(Boolean.class, model.getColumnClass(1));
	}

	/** The lookup list model shows the chosen column and follows removals. */
	@Test
	void itemListModelShowsAndRemovesEntries() {
		NodeList data = new NodeList();
		data.add(entry(1, "Drama"));
		data.add(entry(2, "Comedy"));
		// Column 1 picks the text cell, so the elements read "Drama" and "Comedy".
		LookupListDialog.Items items = new LookupListDialog.Items(data, 1);
		assertEquals("Comedy", items.getElementAt(1));
		// Removing index 0 drops Drama, so Comedy moves to index 0 and the size falls from 2 to 1.
		items.removeRow(0);
		assertEquals(1, items.getSize());
		assertEquals("Comedy", items.getElementAt(0));
	}

	/** Two selected entries deleted leave the others, also in the store; one a film keeps is refused. */
	@Test
	void deletingSelectedEntriesRemovesExactlyThose() throws Exception {
		String folder = CatalogTest.tempFolder();
		Filmshelf shelf = CatalogTest.start(folder);
		for (String genre : new String[] { "Comedy", "Drama", "Horror", "SciFi" })
			shelf.database.add(shelf.genres, genre);
		// Posted with invokeLater so that the test thread stays free to wait for the dialog.
		SwingUtilities.invokeLater(() -> new LookupListDialog(null, shelf, "", "",
				new Confirmation(shelf.genres, 1), null));
		LookupListDialog panel = (LookupListDialog) CatalogTest.showing(w -> w instanceof LookupListDialog);
		SwingUtilities.invokeLater(() -> {
			// In the order added, indices 0 and 2 are Comedy and Horror, which leaves Drama and
			// SciFi.
			LookupListDialog.getList(panel).setSelectedIndices(new int[] { 0, 2 });
			new DeleteRowsAction(panel).actionPerformed(null);
		});
		CatalogTest.answer(JOptionPane.YES_OPTION);
		SwingUtilities.invokeAndWait(panel::dispose);
		assertEquals("[Drama, SciFi]", names(shelf.genres));

		// After the deletion, Drama is at index 0.
		Row drama = (Row) shelf.genres.get(0);
		// Only the title and cell 5 are set, and cell 5 holds Drama's key, so the film keeps that
		// genre.
		Value[] cells = new Value[33];
		cells[1] = new Value("Heat", 1);
		cells[5] = new Value(drama.cells[0].getValue(), 1, 5);
		shelf.database.insertEntry(new Row(cells));
		CodedException e = assertThrows(CodedException.class,
				() -> shelf.database.deleteItem(shelf.genres, drama.cells[0].getValue().toString()));
		// The test expects code 34 for an item that a film still holds.
		assertEquals(34, e.getCode());
		CatalogTest.close(shelf);

		NodeList[] lists = { new NodeList() };
		// A new Catalog reads the genres back from the folder, so the check covers the store and
		// not the in-memory list.
		new Catalog(folder).readItems(lists);
		assertEquals("[Drama, SciFi]", names(lists[0]));
	}

	private static String names(NodeList list) {
		ArrayList names = new ArrayList();
		for (int i = 0; i < list.size(); i++)
			names.add(((Row) list.get(i)).cells[1].getValue());
		return names.toString();
	}

	/** Import... sorts the films by a field of its combo, and by the genre looked up by its key, descending. */
	@Test
	void importSortsByTheChosenField() throws Exception {
		String folder = CatalogTest.tempFolder();
		Catalog c = new Catalog(folder);
		NodeList genres = new NodeList();
		c.readItems(new NodeList[] { genres });
		// Each film lists its title, its cell-2 text and its genre name.
		String[][] films = { { "Alien", "c", "Horror" }, { "Heat", "a", "Crime" }, { "Ran", "b", "War" } };
		for (String[] film : films) {
			// The genre is added just before its film, so the last genre row is this film's genre,
			// and its key goes into cell 5.
			c.add(genres, film[2]);
			Value[] cells = new Value[33];
			cells[1] = new Value(film[0], 1);
			cells[2] = new Value(film[1], 2);
			cells[5] = new Value(((Row) genres.get(genres.size() - 1)).cells[0].getValue(), 1, 5);
			c.insertEntry(new Row(cells));
		}
		c.close();
		Filmshelf shelf = CatalogTest.start(folder);
		sort(shelf, Labels.category1, false);
		// Heat, Ran, Alien follows the cell-2 texts a, b, c in ascending order.
		assertEquals("[Heat, Ran, Alien]", names(shelf.entries));
		sort(shelf, Labels.category16, true);
		// Descending genre names War, Horror, Crime give Ran, Alien, Heat; descending keys
		// (Horror, Crime, War in insertion order) would give Ran, Heat, Alien instead.
		assertEquals("[Ran, Alien, Heat]", names(shelf.entries));
		CatalogTest.close(shelf);
	}

	private static void sort(Filmshelf shelf, String field, boolean descending) throws Exception {
		SwingUtilities.invokeLater(() -> new ImportAction(shelf).actionPerformed(null));
		ItemListDialog d = (ItemListDialog) CatalogTest.showing(w -> w instanceof ItemListDialog);
		SwingUtilities.invokeAndWait(() -> {
			SortFieldTableModel model = ItemListDialog.getModel(d);
			// Old rows are removed so that the single added row is the only sort field.
			while (model.getRowCount() > 0)
				model.removeRow(0);
			new AddSortFieldAction(d).actionPerformed(null);
			model.setValueAt(field, 0, 0);
			model.setValueAt(descending, 0, 1);
			new ApplyAction(d).actionPerformed(null);
		});
		// Answers the OK prompt that follows Apply.
		CatalogTest.answer(JOptionPane.OK_OPTION);
	}
}
