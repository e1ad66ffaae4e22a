package com.torvalor;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.SpinnerNumberModel;

import org.junit.jupiter.api.Test;

import com.torvalor.app.movies.ColumnMapTableModel;

/** The lists, table models, menus and aggregates the program builds on. */
class ListsAndTablesTest {

	private static Row row(int id, String text, int flags) {
		Row r = new Row(new Value[] { new Value(id, 0), new Value(text, 1) });
		r.flags = flags;
		return r;
	}

	/** A sorted fill keeps the end of the list, and an empty list gives an empty array. */
	@Test
	void sortedListAppendsAtItsEnd() {
		NodeList list = new NodeList();
		assertEquals(0, list.toArray().length);
		list.insertSorted("b");
		list.insertSorted("c");
		list.add("z");
		list.addAll(new Object[] { "y" });
		assertArrayEquals(new Object[] { "b", "c", "z", "y" }, list.toArray());
	}

	/** An average leaves null values out of the divisor. */
	@Test
	void averageSkipsNulls() throws Exception {
		Aggregator avg = new Aggregator(2, new Column(0, "n", 1, 0, true), 0, false);
		avg.accept(new Value(2, 0));
		avg.accept(new Value());
		avg.accept(new Value(4, 0));
		assertEquals(3.0, ((DoubleValue) avg.getResult().getValue()).value);
	}

	/** Rows flagged deleted are hidden; removal and editing go by the rows and columns shown. */
	@Test
	void recordTableWorksOnShownRowsAndColumns() {
		NodeList data = new NodeList();
		data.addAll(new Object[] { row(1, "A", 3), row(2, null, 0), row(3, "C", 0), row(4, "D", 1) });
		assertEquals(3, new RecordTableModel(data, new int[] { 1 }, new String[] { "T" }, false).getRowCount());
		RecordTableModel model = new RecordTableModel(data, new int[] { 1 }, new String[] { "T" }, true);
		assertEquals(3, model.getRowCount());
		assertEquals("", model.getValueAt(0, 0));
		assertEquals("", new ColumnMapTableModel(null, null, data, new int[] { 1 }, new String[] { "T" }, false).getValueAt(0, 0));
		model.removeRows(new int[] { 0, 2 });
		assertEquals(1, model.getRowCount());
		assertEquals(3, data.size());
		assertEquals("C", model.getValueAt(0, 0));
		model.setValueAt("E", 0, 0);
		assertEquals("E", model.getValueAt(0, 0));
	}

	/** The single column shows its title; a spinner rises above its start; projects compare by name. */
	@Test
	void smallModelsKeepTheirSettings() throws Exception {
		assertEquals("Name", new SingleColumnTableModel(new NodeList(), "Name", false).getColumnName(0));
		SpinnerNumberModel spinner = (SpinnerNumberModel) TableHelper.createSpinner(1, 5).getModel();
		assertEquals(6, spinner.getNextValue());
		String folder = Files.createTempDirectory("projects").toString();
		for (String name : new String[] { "a", "b" })
			new RecordStore(folder, name, new Column[] { new Column(0, "id", 1, 0, false) }, 0L).close();
		assertTrue(new Project("a", folder).compareTo(new Project("b", folder)) < 0);
	}

	/** A submenu opened after another one closed holds what is nested in it. */
	@Test
	void nestedMenusFollowTheirEnds() {
		JMenu[] tops = { new ResourceMenu("com.torvalor.NestedMenu"), (JMenu) new ResourcePopupMenu("com.torvalor.NestedMenu").getComponent(0) };
		for (JMenu menu : tops) {
			assertEquals(3, menu.getMenuComponentCount());
			JMenu b = (JMenu) menu.getMenuComponent(1);
			assertEquals("C", ((JMenu) b.getMenuComponent(0)).getText());
			assertEquals("B1", ((JMenuItem) b.getMenuComponent(1)).getText());
			assertEquals("Top1", ((JMenuItem) menu.getMenuComponent(2)).getText());
		}
	}
}
