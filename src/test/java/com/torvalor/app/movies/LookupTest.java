package com.torvalor.app.movies;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Window;
import java.util.ArrayList;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import com.torvalor.CodedException;
import com.torvalor.Confirmation;
import com.torvalor.IntValue;
import com.torvalor.NodeList;
import com.torvalor.Row;
import com.torvalor.Value;

/** Tests for the lookup lists and the sort-order list (issue 10). */
class LookupTest {

	private static Row entry(int key, String text) {
		return new Row(new Value[] { new Value(key, 0), new Value(text, 1) });
	}

	private static int code(ArrayList rows, int i) {
		return ((IntValue) ((Row) rows.get(i)).cells[0].getValue()).value;
	}

	/** Apply writes the edited rows back; until then the source list keeps its order. */
	@Test
	void applyWritesRowsBackOnlyOnSave() throws Exception {
		ArrayList source = new ArrayList();
		ItemTableModel2 model = new ItemTableModel2(source);
		model.addRow(Labels.fieldLabel1, false);
		model.addRow(Labels.fieldLabel2, true);
		assertEquals(0, source.size());
		model.save();
		assertEquals(2, source.size());
		assertEquals(1, code(source, 0));
	}

	/** Two rows naming the same field are refused and the source is left alone. */
	@Test
	void saveRefusesRepeatedField() {
		ArrayList source = new ArrayList();
		ItemTableModel2 model = new ItemTableModel2(source);
		model.addRow(Labels.fieldLabel1, false);
		model.addRow(Labels.fieldLabel1, true);
		assertThrows(Exception.class, model::save);
		assertEquals(0, source.size());
	}

	/** Moving rows swaps neighbours and refuses to move past either end. */
	@Test
	void moveUpAndDownStopAtTheEnds() {
		ItemTableModel2 model = new ItemTableModel2(new ArrayList());
		model.addRow(Labels.fieldLabel1, false);
		model.addRow(Labels.fieldLabel2, false);
		assertFalse(model.moveUp(0));
		assertFalse(model.moveDown(1));
		assertTrue(model.moveDown(0));
		assertEquals(2, code(model.getRows(), 0));
		assertTrue(model.moveUp(1));
		assertEquals(1, code(model.getRows(), 0));
	}

	/** The table shows the field name and the direction flag of each row. */
	@Test
	void columnsShowFieldAndFlag() {
		ItemTableModel2 model = new ItemTableModel2(new ArrayList());
		model.addRow(Labels.fieldLabel2, true);
		assertEquals(Labels.fieldLabel2, model.getValueAt(0, 0));
		assertEquals(Boolean.TRUE, model.getValueAt(0, 1));
		assertEquals(Boolean.class, model.getColumnClass(1));
	}

	/** The lookup list model shows the chosen column and follows removals. */
	@Test
	void itemListModelShowsAndRemovesEntries() {
		NodeList data = new NodeList();
		data.add(entry(1, "Drama"));
		data.add(entry(2, "Comedy"));
		ItemPanel.Items items = new ItemPanel.Items(data, 1);
		assertEquals("Comedy", items.getElementAt(1));
		items.removeRow(0);
		assertEquals(1, items.getSize());
		assertEquals("Comedy", items.getElementAt(0));
	}

	/** The first showing window that passes the test, waited for. */
	static Window showing(java.util.function.Predicate<Window> test) throws Exception {
		for (int i = 0; i < 100; i++, Thread.sleep(100))
			for (Window w : Window.getWindows())
				if (w.isShowing() && test.test(w))
					return w;
		throw new AssertionError("no such window");
	}

	/** Answers the showing message dialog with the option given. */
	static void answer(int option) throws Exception {
		JOptionPane pane = (JOptionPane) ((JDialog) showing(w -> w instanceof JDialog
				&& ((JDialog) w).getContentPane().getComponent(0) instanceof JOptionPane))
				.getContentPane().getComponent(0);
		SwingUtilities.invokeAndWait(() -> pane.setValue(option));
	}

	/** Two selected entries deleted leave the others, also in the store; one a film keeps is refused (issue 21). */
	@Test
	void deletingSelectedEntriesRemovesExactlyThose() throws Exception {
		String folder = CatalogTest.tempFolder();
		Filmshelf shelf = CatalogTest.start(folder);
		for (String genre : new String[] { "Comedy", "Drama", "Horror", "SciFi" })
			shelf.database.add(shelf.genres, genre);
		SwingUtilities.invokeLater(() -> new ItemPanel(null, shelf, "", "",
				new Confirmation(shelf.genres, 1), null));
		ItemPanel panel = (ItemPanel) showing(w -> w instanceof ItemPanel);
		SwingUtilities.invokeLater(() -> {
			ItemPanel.getList(panel).setSelectedIndices(new int[] { 0, 2 });
			new DeleteRowsAction(panel).actionPerformed(null);
		});
		answer(JOptionPane.YES_OPTION);
		SwingUtilities.invokeAndWait(panel::dispose);
		assertEquals("[Drama, SciFi]", names(shelf.genres));

		Row drama = (Row) shelf.genres.get(0);
		Value[] cells = new Value[33];
		cells[1] = new Value("Heat", 1);
		cells[5] = new Value(drama.cells[0].getValue(), 1, 5);
		shelf.database.insertEntry(new Row(cells));
		CodedException e = assertThrows(CodedException.class,
				() -> shelf.database.setLabel(shelf.genres, drama.cells[0].getValue().toString()));
		assertEquals(34, e.getCode());
		shelf.database.close();
		SwingUtilities.invokeAndWait(shelf.mainWindow::dispose);

		NodeList[] lists = { new NodeList() };
		new Catalog(folder).readItems(lists);
		assertEquals("[Drama, SciFi]", names(lists[0]));
	}

	private static String names(NodeList list) {
		ArrayList names = new ArrayList();
		for (int i = 0; i < list.size(); i++)
			names.add(((Row) list.get(i)).cells[1].getValue());
		return names.toString();
	}
}
