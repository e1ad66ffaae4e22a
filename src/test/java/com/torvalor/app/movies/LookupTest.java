package com.torvalor.app.movies;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;

import org.junit.jupiter.api.Test;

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
}
