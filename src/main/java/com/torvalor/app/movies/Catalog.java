package com.torvalor.app.movies;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.math.BigDecimal;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;

import com.torvalor.BooleanValue;
import com.torvalor.ByteValue;
import com.torvalor.CharValue;
import com.torvalor.CodedException;
import com.torvalor.Column;
import com.torvalor.RowCursor;
import com.torvalor.DataException;
import com.torvalor.DoubleValue;
import com.torvalor.FloatValue;
import com.torvalor.IntValue;
import com.torvalor.LongValue;
import com.torvalor.NodeList;
import com.torvalor.RecordStore;
import com.torvalor.Row;
import com.torvalor.ShortValue;
import com.torvalor.Value;

/**
 * The catalogue kept in a folder: the films, the linked text rows, the
 * people entries, the covers, the three lists of links from a film to list
 * items, the list rows and the rows of the four tables of a film. Each is a
 * record store of its own; every change is written through at once.
 * <p>
 * Film rows keep the cells the film list reads (id, title, the list keys,
 * the location key and the two linked row ids) in columns of their own and
 * every other cell, with its type, in the details blob. Rows of unknown
 * layout (linked rows, list rows, table rows, covers) are kept the same way.
 */
public class Catalog {

	/** Film cells kept in columns of their own, in column order. */
	private static final int[] filmCells = { 0, 1, 5, 7, 9, 12, 13, 14, 15,
			16, 21, 23, 24, 29, 30, 31, 32 };
	private static final String[] filmNames = { "id", "title", "genre",
			"genre2", "tape", "location", "evaluation", "note1", "source",
			"sound", "path", "borrower", "casetype", "note2", "condition",
			"format", "extra" };

	/** Characters kept of a title, name or location key. */
	private static final int textLength = 255;

	private final String folder;
	private final RecordStore films;
	private final RecordStore notes;
	private final RecordStore people;
	private final RecordStore covers;
	private final RecordStore[] links;
	private final RecordStore listRows;
	private final RecordStore[] tables;
	/** The lookup list items, the edit dialog rows and the saved selections. */
	private final RecordStore items;
	private final RecordStore shelves;
	private final RecordStore selections;

	/** The lookup lists the items are read into. */
	private NodeList[] lists = new NodeList[0];
	/** The ids of the items deleted from the store and not yet from their list. */
	private final ArrayList deleted = new ArrayList();

	private int nextFilmId;
	private int nextNoteId;
	private int nextPersonId;
	private int nextItemId;

	/**
	 * Opens the catalogue in the folder, creating the folder and the stores
	 * that are not there yet.
	 */
	public Catalog(String folder) throws IOException {
		this.folder = folder;
		new File(folder).mkdirs();
		try {
			int n = filmCells.length;
			Column[] columns = new Column[n + 1];
			for (int i = 0; i < n; i++) {
				int type = filmCells[i] == 1 || filmCells[i] == 12 ? 0 : 1;
				columns[i] = new Column(i, filmNames[i], type,
						type == 0 ? textLength : 0, i != 0);
			}
			columns[n] = new Column(n, "details", 11, 0, true);
			films = open("films", columns);
			notes = open("notes", new Column[] {
					new Column(0, "id", 1, 0, false),
					new Column(1, "data", 11, 0, true) });
			people = open("people", new Column[] {
					new Column(0, "id", 1, 0, false),
					new Column(1, "name", 0, textLength, true),
					new Column(2, "second", 0, textLength, true) });
			covers = open("covers", new Column[] {
					new Column(0, "film", 1, 0, false),
					new Column(1, "data", 11, 0, true) });
			links = new RecordStore[3];
			String[] linkNames = { "firstlinks", "secondlinks", "thirdlinks" };
			for (int i = 0; i < links.length; i++) {
				links[i] = open(linkNames[i], new Column[] {
						new Column(0, "film", 1, 0, false),
						new Column(1, "item", 1, 0, false) });
			}
			listRows = open("listrows", new Column[] {
					new Column(0, "film", 1, 0, false),
					new Column(1, "data", 11, 0, true) });
			tables = new RecordStore[4];
			String[] tableNames = { "table1", "table2", "table3", "table4" };
			for (int i = 0; i < tables.length; i++) {
				tables[i] = open(tableNames[i], new Column[] {
						new Column(0, "film", 1, 0, false),
						new Column(1, "data", 11, 0, true) });
			}
			items = open("items", notes.getColumns());
			shelves = open("keys", notes.getColumns());
			selections = open("selections", links[0].getColumns());
		} catch (DataException e) {
			throw new IOException(e.getMessage());
		}
		nextFilmId = maxId(films) + 1;
		nextNoteId = maxId(notes) + 1;
		nextPersonId = maxId(people) + 1;
		nextItemId = Math.max(maxId(items), maxId(shelves)) + 1;
	}

	private RecordStore open(String name, Column[] columns)
			throws IOException {
		if (RecordStore.exists(folder, name))
			return new RecordStore(folder, name);
		return new RecordStore(folder, name, columns, 1L);
	}

	// ---------------------------------------------------------------- films

	/** The stored films, each with the cells the film window wrote. */
	public Row[] readEntries() throws IOException, DataException {
		int n = filmCells.length;
		int[] wanted = new int[n + 1];
		for (int i = 0; i <= n; i++)
			wanted[i] = i;
		Row[] rows = scan(films, wanted);
		for (int r = 0; r < rows.length; r++) {
			DataInputStream in = new DataInputStream(new ByteArrayInputStream(
					(byte[]) rows[r].cells[n].getValue()));
			Value[] cells = new Value[in.readInt()];
			for (int i = 0, c = 0; i < cells.length; i++) {
				if (c < n && filmCells[c] == i) {
					Object v = rows[r].cells[c].getValue();
					cells[i] = new Value(v, i == 1 || i == 12 ? 0 : 1, i);
					c++;
					continue;
				}
				int type = in.readByte();
				cells[i] = new Value(type == -1 ? null : readObject(in),
						type == -1 ? 0 : type, i);
			}
			rows[r] = new Row(cells, rows[r].rowId);
		}
		return rows;
	}

	/** The text of the linked row with this id, or null. */
	public String readRowText(IntValue id) throws IOException, DataException {
		Row stored = id == null ? null : findById(notes, id.value);
		if (stored == null)
			return null;
		Value[] cells = decode((byte[]) notes.read(stored.rowId,
				new int[] { 1 }, true).cells[0].getValue());
		return cells.length > 1 && cells[1] != null
				&& cells[1].getValue() != null ? cells[1].getValue()
				.toString() : null;
	}

	/** Closes the stores. */
	public void close() {
		RecordStore[] all = { films, notes, people, covers, listRows, items,
				shelves, selections };
		for (int i = 0; i < all.length; i++)
			all[i].close();
		for (int i = 0; i < links.length; i++)
			links[i].close();
		for (int i = 0; i < tables.length; i++)
			tables[i].close();
	}

	// --------------------------------------------------------- lookup lists

	/**
	 * Fills the lookup lists with their stored items; an item keeps the
	 * place of its list among these.
	 */
	public void readItems(NodeList[] lists) throws IOException, DataException {
		this.lists = lists;
		for (int i = 0; i < lists.length; i++)
			lists[i].clear();
		Row[] rows = scan(items, new int[] { 0, 1 });
		for (int i = 0; i < rows.length; i++) {
			Value[] cells = decode((byte[]) rows[i].cells[1].getValue());
			int list = idOf(cells[2]);
			if (list >= 0 && list < lists.length)
				lists[list].add(new Row(new Value[] { cells[0], cells[1] },
						rows[i].rowId));
		}
	}

	/** Stores a new item of the list and adds it; code 13 when it is there. */
	public void add(NodeList list, String text) throws IOException,
			DataException, CodedException {
		for (int i = 0; i < list.size(); i++)
			if (sameText(((Row) list.get(i)).cells[1].getValue(), text.trim(), true))
				throw new CodedException(13, text.trim());
		Row row = new Row(new Value[] { new Value(nextItemId++, 0),
				new Value(text.trim(), 0, 1) });
		int listIndex = Arrays.asList(lists).indexOf(list);
		row.rowId = items.write(dataRecord(idOf(row.cells[0]), new Row(
				new Value[] { row.cells[0], row.cells[1], new Value(listIndex, 0, 2) }),
				-1L), true).rowId;
		list.add(row);
	}

	/**
	 * Takes the item with this id out of the store, code 34 while a film keeps
	 * it; removeDeleted then takes it out of the list.
	 */
	public void deleteItem(NodeList list, String id) throws CodedException {
		try {
			int n = Integer.parseInt(id.trim());
			Row[] entries = readEntries();
			for (int i = 0; i < entries.length; i++)
				if (idOf(entries[i].cells[5]) == n)
					throw new CodedException(34, id);
			Row stored = findById(items, n);
			if (stored != null)
				items.delete(stored.rowId, true);
			deleted.add(id);
		} catch (IOException | DataException e) {
			throw new CodedException(e.toString());
		}
	}

	/** Takes the items deleted from the store out of the list. */
	public void removeDeleted(NodeList list) {
		for (int i = 0; i < list.size(); i++)
			if (deleted.remove(String.valueOf(((Row) list.get(i)).cells[0].getValue())))
				list.remove(list.get(i--));
	}

	/**
	 * Removes the row of the edit dialog with this id; code 34 while a saved
	 * selection keeps it.
	 */
	public void deleteRow(String id) throws IOException, CodedException {
		int n = Integer.parseInt(id.trim());
		Row[] chosen = scan(selections, new int[] { 0, 1 });
		for (int i = 0; i < chosen.length; i++)
			if (idOf(chosen[i].cells[1]) == n)
				throw new CodedException(34, id);
		Row stored = findById(shelves, n);
		if (stored == null)
			throw new CodedException(id);
		shelves.delete(stored.rowId, true);
	}

	/** The rows of the edit dialog: id, description, title and two flags. */
	public Row[] readRows() throws IOException, DataException {
		Row[] rows = scan(shelves, new int[] { 0, 1 });
		for (int i = 0; i < rows.length; i++)
			rows[i] = decoded(rows[i]);
		return rows;
	}

	/** Stores a row of the edit dialog; cell 0 gets its new id. */
	public Row insertRow(String description, String title, boolean first,
			boolean second) throws IOException, DataException {
		Row row = new Row(new Value[] { new Value(nextItemId++, 0),
				new Value(description, 1), new Value(title, 2),
				new Value(first, 3), new Value(second, 4) });
		row.rowId = shelves.write(dataRecord(idOf(row.cells[0]), row, -1L), true).rowId;
		return row;
	}

	/** Rewrites the row of the edit dialog with this id. */
	public void updateRow(String id, String description, String title,
			boolean first, boolean second) throws IOException, DataException,
			CodedException {
		Row stored = findById(shelves, Integer.parseInt(id.trim()));
		if (stored == null)
			throw new CodedException(id);
		int n = Integer.parseInt(id.trim());
		shelves.write(dataRecord(n, new Row(new Value[] { new Value(n, 0),
						new Value(description, 1), new Value(title, 2),
						new Value(first, 3), new Value(second, 4) }),
				stored.rowId), true);
	}

	/** Keeps the list entry chosen for the combo box item. */
	public void saveSelection(int item, int entry) throws IOException,
			DataException {
		Row[] rows = rowsOf(selections, item);
		selections.write(new Row(new Value[] { new Value(item, 0),
				new Value(entry, 1) }, rows.length > 0 ? rows[0].rowId : -1L),
				true);
	}

	/** Fails when a film with this title (trimmed, ignoring case) is there. */
	public void checkTitle(String title) throws IOException, DataException {
		if (findTitle(title, -1) != null)
			throw new DataException("A film with this title exists: "
					+ title.trim());
	}

	/** Stores a new film; its cell 0 gets the new film id. */
	public void insertEntry(Row row) throws IOException, DataException {
		row.cells[0] = new Value(nextFilmId++, 0);
		films.write(filmRecord(row, -1L), true);
	}

	/**
	 * Rewrites the film with the id of cell 0. When its title differs from
	 * updateKey, the title it was stored under, no other film may have it.
	 */
	public void updateEntry(Row row, Object updateKey) throws IOException,
			DataException {
		int id = idOf(row.cells[0]);
		Object title = row.cells[1].getValue();
		if (title != null
				&& (updateKey == null || !title.toString().trim()
						.equalsIgnoreCase(updateKey.toString().trim()))
				&& findTitle(title.toString(), id) != null)
			throw new DataException("A film with this title exists: "
					+ title.toString().trim());
		Row stored = findById(films, id);
		if (stored == null)
			throw new DataException("No film with id " + id);
		films.write(filmRecord(row, stored.rowId), true);
	}

	/** The film with this title other than the one of the given id, or null. */
	private Row findTitle(String title, int exceptId) throws IOException {
		String wanted = title.trim();
		Row[] rows = scan(films, new int[] { 0, 1 });
		for (int i = 0; i < rows.length; i++) {
			Object t = rows[i].cells[1].getValue();
			if (t != null && t.toString().trim().equalsIgnoreCase(wanted)
					&& idOf(rows[i].cells[0]) != exceptId)
				return rows[i];
		}
		return null;
	}

	private Row filmRecord(Row row, long rowId) throws IOException,
			DataException {
		Value[] cells = new Value[filmCells.length + 1];
		boolean[] typed = new boolean[Math.max(row.cells.length, 33)];
		for (int i = 0; i < filmCells.length; i++) {
			int cell = filmCells[i];
			typed[cell] = true;
			Object v = cell < row.cells.length && row.cells[cell] != null ? row.cells[cell]
					.getValue() : null;
			if (cell == 1 || cell == 12)
				cells[i] = new Value(v == null ? null : v.toString(), 0, i);
			else
				cells[i] = new Value(toIntValue(v), 1, i);
		}
		cells[filmCells.length] = new Value(encode(row.cells, typed), 11,
				filmCells.length);
		return new Row(cells, rowId);
	}

	// ---------------------------------------------------------- linked rows

	/** Stores a new linked row; its cell 0 gets the new id. */
	public void insertRow(Row row) throws IOException, DataException {
		row.cells[0] = new Value(nextNoteId++, 0);
		row.rowId = notes.write(dataRecord(idOf(row.cells[0]), row, -1L), true).rowId;
	}

	/** Rewrites the linked row with the id of cell 0. */
	public void updateRow(Row row) throws IOException, DataException {
		Row stored = findById(notes, idOf(row.cells[0]));
		if (stored == null)
			throw new DataException("No row with id "
					+ idOf(row.cells[0]));
		row.rowId = notes.write(dataRecord(idOf(row.cells[0]), row, stored.rowId),
				true).rowId;
	}

	/** Removes the linked row with the id of cell 0. */
	public void deleteRow(Row row) throws IOException {
		Row stored = findById(notes, idOf(row.cells[0]));
		if (stored != null)
			notes.delete(stored.rowId, true);
	}

	// --------------------------------------------------------------- people

	/** The people entries: id, name and second name. */
	public Row[] readPeople() throws IOException {
		Row[] rows = scan(people, new int[] { 0, 1, 2 });
		for (int i = 0; i < rows.length; i++)
			rows[i] = new Row(new Value[] {
					new Value(idOf(rows[i].cells[0]), 0),
					new Value(rows[i].cells[1].getValue(), 0, 1),
					new Value(rows[i].cells[2].getValue(), 0, 2) },
					rows[i].rowId);
		return rows;
	}

	/**
	 * Returns the people entry with this name and second value, with flags 0;
	 * when there is none and insert is set, stores a new one and returns it
	 * with flags 1, else returns null. Its cells are the id, the name and the
	 * second value.
	 */
	public Row lookupOrInsert(String name, String second, boolean insert,
			boolean ignoreCase) throws IOException, DataException {
		Row[] rows = readPeople();
		for (int i = 0; i < rows.length; i++) {
			if (sameText(rows[i].cells[1].getValue(), name, ignoreCase)
					&& sameText(rows[i].cells[2].getValue(), second, ignoreCase))
				return rows[i];
		}
		if (!insert)
			return null;
		Row entry = new Row(new Value[] { new Value(nextPersonId++, 0),
				new Value(name, 0, 1), new Value(second, 0, 2) });
		people.write(entry, true);
		entry.flags = 1;
		return entry;
	}

	private static boolean sameText(Object stored, String text,
			boolean ignoreCase) {
		if (stored == null || text == null)
			return stored == null && text == null;
		return ignoreCase ? stored.toString().equalsIgnoreCase(text) : stored
				.toString().equals(text);
	}

	// --------------------------------------------------------------- covers

	/** Stores the attachment (the cover) of the film. */
	public void addAttachment(IntValue film, Object attachment)
			throws IOException, DataException {
		covers.write(coverRecord(film, attachment, -1L), true);
	}

	/** Replaces the attachment of the film, storing it when there is none. */
	public void updateAttachment(IntValue film, Object attachment)
			throws IOException, DataException {
		Row[] rows = rowsOf(covers, film.value);
		covers.write(coverRecord(film, attachment, rows.length > 0 ? rows[0].rowId
				: -1L), true);
		for (int i = 1; i < rows.length; i++)
			covers.delete(rows[i].rowId, true);
	}

	/** The attachment of the film, or null. */
	public Object readAttachment(IntValue film) throws IOException,
			DataException {
		Row[] rows = rowsOf(covers, film.value);
		return rows.length > 0 ? decode((byte[]) rows[0].cells[1].getValue())[0]
				.getValue() : null;
	}

	/** Removes the attachment of the film. */
	public void removeAttachment(IntValue film) throws IOException {
		Row[] rows = rowsOf(covers, film.value);
		for (int i = 0; i < rows.length; i++)
			covers.delete(rows[i].rowId, true);
	}

	private Row coverRecord(IntValue film, Object attachment, long rowId)
			throws IOException {
		return new Row(new Value[] { new Value(film.value, 0),
				new Value(encode(new Value[] { new Value(attachment, 0) },
						null), 11, 1) }, rowId);
	}

	// ---------------------------------------------------------------- links

	public void addFirstLinks(IntValue film, IntValue[] ids)
			throws IOException, DataException {
		addLinks(links[0], film, ids);
	}

	public void removeFirstLinks(IntValue film, IntValue[] ids)
			throws IOException {
		removeLinks(links[0], film, ids);
	}

	public void addSecondLinks(IntValue film, IntValue[] ids)
			throws IOException, DataException {
		addLinks(links[1], film, ids);
	}

	public void removeSecondLinks(IntValue film, IntValue[] ids)
			throws IOException {
		removeLinks(links[1], film, ids);
	}

	public void addThirdLinks(IntValue film, IntValue[] ids)
			throws IOException, DataException {
		addLinks(links[2], film, ids);
	}

	public void removeThirdLinks(IntValue film, IntValue[] ids)
			throws IOException {
		removeLinks(links[2], film, ids);
	}

	/** The ids of the items linked to the film in the first (0) to third (2) list. */
	public IntValue[] readLinks(int list, IntValue film) throws IOException {
		Row[] rows = rowsOf(links[list], film.value);
		IntValue[] ids = new IntValue[rows.length];
		for (int i = 0; i < rows.length; i++)
			ids[i] = new IntValue(idOf(rows[i].cells[1]));
		return ids;
	}

	/** Links the film to each item not linked to it yet. */
	private void addLinks(RecordStore store, IntValue film, IntValue[] ids)
			throws IOException, DataException {
		if (ids == null)
			return;
		Row[] rows = rowsOf(store, film.value);
		for (int i = 0; i < ids.length; i++) {
			boolean linked = false;
			for (int j = 0; j < rows.length && !linked; j++)
				linked = idOf(rows[j].cells[1]) == ids[i].value;
			for (int j = 0; j < i && !linked; j++)
				linked = ids[j].value == ids[i].value;
			if (!linked)
				store.write(new Row(new Value[] { new Value(film.value, 0),
						new Value(ids[i].value, 1) }), true);
		}
	}

	private void removeLinks(RecordStore store, IntValue film, IntValue[] ids)
			throws IOException {
		if (ids == null)
			return;
		Row[] rows = rowsOf(store, film.value);
		for (int j = 0; j < rows.length; j++)
			for (int i = 0; i < ids.length; i++)
				if (idOf(rows[j].cells[1]) == ids[i].value) {
					store.delete(rows[j].rowId, true);
					break;
				}
	}

	// ------------------------------------------------------------ list rows

	/** Stores the rows in the film's list. */
	public void addListRows(IntValue film, Row[] rows) throws IOException,
			DataException {
		insertRows(listRows, film, rows);
	}

	/** Removes from the film's list the rows matching the given ones. */
	public void removeListRows(IntValue film, Row[] rows) throws IOException,
			DataException {
		deleteRows(listRows, film.value, rows);
	}

	// ---------------------------------------------------------- table rows

	/**
	 * The stored rows of the film in table 0 to 3, or in its list for 4;
	 * each keeps its record.
	 */
	public NodeList readTableRows(int table, IntValue film)
			throws IOException, DataException {
		Row[] stored = rowsOf(table < tables.length ? tables[table]
				: listRows, film.value);
		NodeList list = new NodeList();
		for (int i = 0; i < stored.length; i++)
			list.add(decoded(stored[i]));
		return list;
	}

	public void insertFirstTableRows(IntValue film, Row[] rows)
			throws IOException, DataException {
		insertRows(tables[0], film, rows);
	}

	public void updateFirstTableRows(IntValue film, Row[] rows)
			throws IOException, DataException {
		updateRows(tables[0], film.value, rows);
	}

	public void deleteFirstTableRows(IntValue film, Row[] rows)
			throws IOException, DataException {
		deleteRows(tables[0], film.value, rows);
	}

	public void insertSecondTableRows(IntValue film, Row[] rows)
			throws IOException, DataException {
		insertRows(tables[1], film, rows);
	}

	public void updateSecondTableRows(Row[] rows) throws IOException,
			DataException {
		updateRows(tables[1], -1, rows);
	}

	public void deleteSecondTableRows(Row[] rows) throws IOException,
			DataException {
		deleteRows(tables[1], -1, rows);
	}

	public void insertThirdTableRows(IntValue film, Row[] rows)
			throws IOException, DataException {
		insertRows(tables[2], film, rows);
	}

	public void updateThirdTableRows(Row[] rows) throws IOException,
			DataException {
		updateRows(tables[2], -1, rows);
	}

	public void deleteThirdTableRows(Row[] rows) throws IOException,
			DataException {
		deleteRows(tables[2], -1, rows);
	}

	public void insertFourthTableRows(IntValue film, Row[] rows)
			throws IOException, DataException {
		insertRows(tables[3], film, rows);
	}

	public void updateFourthTableRows(IntValue film, Row[] rows)
			throws IOException, DataException {
		updateRows(tables[3], film.value, rows);
	}

	public void deleteFourthTableRows(IntValue film, Row[] rows)
			throws IOException, DataException {
		deleteRows(tables[3], film.value, rows);
	}

	/** Appends the rows for the film; each row's rowId is set to its record. */
	private void insertRows(RecordStore store, IntValue film, Row[] rows)
			throws IOException, DataException {
		if (rows == null)
			return;
		for (int i = 0; i < rows.length; i++)
			rows[i].rowId = store.write(dataRecord(film.value, rows[i], -1L),
					true).rowId;
	}

	/** Rewrites the record of each row, keeping the film it belongs to. */
	private void updateRows(RecordStore store, int film, Row[] rows)
			throws IOException, DataException {
		if (rows == null)
			return;
		Row[] stored = scan(store, new int[] { 0, 1 });
		for (int i = 0; i < rows.length; i++) {
			Row match = match(stored, film, rows[i]);
			if (match != null)
				rows[i].rowId = store.write(dataRecord(idOf(match.cells[0]),
						rows[i], match.rowId), true).rowId;
		}
	}

	private void deleteRows(RecordStore store, int film, Row[] rows)
			throws IOException, DataException {
		if (rows == null)
			return;
		Row[] stored = scan(store, new int[] { 0, 1 });
		for (int i = 0; i < rows.length; i++) {
			Row match = match(stored, film, rows[i]);
			if (match != null) {
				store.delete(match.rowId, true);
				match.flags = 3;
			}
		}
	}

	/**
	 * The stored record of the row: the one at its rowId, else the first
	 * whose cell 0 matches the row's; only records of the film when film is
	 * not -1, and none already deleted.
	 */
	private static Row match(Row[] stored, int film, Row row)
			throws IOException, DataException {
		Object key = row.cells.length > 0 && row.cells[0] != null ? row.cells[0]
				.getValue() : null;
		Row found = null;
		for (int j = 0; j < stored.length; j++) {
			if (stored[j].flags == 3
					|| (film != -1 && idOf(stored[j].cells[0]) != film))
				continue;
			if (row.rowId >= 0 && stored[j].rowId == row.rowId)
				return stored[j];
			if (found == null) {
				Value[] cells = decode((byte[]) stored[j].cells[1].getValue());
				if (cells.length > 0 && cells[0] != null
						&& sameValue(cells[0].getValue(), key))
					found = stored[j];
			}
		}
		return found;
	}

	private static boolean sameValue(Object a, Object b) {
		if (a == null || b == null)
			return a == b;
		if (a.getClass() != b.getClass())
			return false;
		if (a instanceof byte[])
			return Arrays.equals((byte[]) a, (byte[]) b);
		if (a instanceof Comparable)
			return ((Comparable) a).compareTo(b) == 0;
		return a.equals(b);
	}

	/** The row that a record of such a store holds, keeping the record. */
	private static Row decoded(Row stored) throws IOException, DataException {
		return new Row(decode((byte[]) stored.cells[1].getValue()), stored.rowId);
	}

	/** A record of a store with the columns id or film, and data. */
	private static Row dataRecord(int id, Row row, long rowId)
			throws IOException {
		return new Row(new Value[] { new Value(id, 0),
				new Value(encode(row.cells, null), 11, 1) }, rowId);
	}

	// -------------------------------------------------------------- reading

	/** The live records of the store, with the wanted columns. */
	private static Row[] scan(RecordStore store, int[] wanted)
			throws IOException {
		ArrayList list = new ArrayList();
		try {
			RowCursor cursor = store.cursor(wanted);
			while (cursor.hasNext()) {
				Row row = (Row) cursor.next();
				if (row != null && row.cells != null)
					list.add(row);
			}
		} finally {
			store.close();
		}
		return (Row[]) list.toArray(new Row[list.size()]);
	}

	/** The records of the film in a store whose column 0 is the film. */
	private static Row[] rowsOf(RecordStore store, int film)
			throws IOException {
		Row[] rows = scan(store, new int[] { 0, 1 });
		ArrayList list = new ArrayList();
		for (int i = 0; i < rows.length; i++)
			if (idOf(rows[i].cells[0]) == film)
				list.add(rows[i]);
		return (Row[]) list.toArray(new Row[list.size()]);
	}

	private static Row findById(RecordStore store, int id) throws IOException {
		Row[] rows = scan(store, new int[] { 0 });
		for (int i = 0; i < rows.length; i++)
			if (idOf(rows[i].cells[0]) == id)
				return rows[i];
		return null;
	}

	private static int maxId(RecordStore store) throws IOException {
		int max = 0;
		Row[] rows = scan(store, new int[] { 0 });
		for (int i = 0; i < rows.length; i++)
			max = Math.max(max, idOf(rows[i].cells[0]));
		return max;
	}

	private static int idOf(Value cell) {
		IntValue v = toIntValue(cell == null ? null : cell.getValue());
		return v == null ? -1 : v.value;
	}

	private static IntValue toIntValue(Object v) {
		if (v == null || v instanceof IntValue)
			return (IntValue) v;
		if (v instanceof Number)
			return new IntValue(((Number) v).intValue());
		return new IntValue(v.toString().trim());
	}

	// ---------------------------------------------------------------- codec

	/**
	 * Encodes the cells not marked in skip: the cell count, then for each
	 * such cell its type code and value, the value led by a class tag.
	 */
	private static byte[] encode(Value[] cells, boolean[] skip)
			throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.writeInt(cells.length);
		for (int i = 0; i < cells.length; i++) {
			if (skip != null && i < skip.length && skip[i])
				continue;
			if (cells[i] == null) {
				out.writeByte(-1);
				continue;
			}
			out.writeByte(cells[i].getType());
			writeObject(out, cells[i].getValue());
		}
		out.flush();
		return bytes.toByteArray();
	}

	/** Decodes what encode wrote with no skip; cell i has column i. */
	private static Value[] decode(byte[] data) throws IOException,
			DataException {
		if (data == null)
			return new Value[0];
		DataInputStream in = new DataInputStream(new ByteArrayInputStream(
				data));
		Value[] cells = new Value[in.readInt()];
		for (int i = 0; i < cells.length; i++) {
			int type = in.readByte();
			if (type != -1)
				cells[i] = new Value(readObject(in), type, i);
		}
		return cells;
	}

	private static void writeObject(DataOutputStream out, Object v)
			throws IOException {
		if (v == null) {
			out.writeByte(-1);
		} else if (v instanceof String) {
			out.writeByte(0);
			writeBytes(out, ((String) v).getBytes("UTF-8"));
		} else if (v instanceof IntValue) {
			out.writeByte(1);
			out.writeInt(((IntValue) v).value);
		} else if (v instanceof ByteValue) {
			out.writeByte(2);
			out.writeByte(((ByteValue) v).value);
		} else if (v instanceof byte[]) {
			out.writeByte(3);
			writeBytes(out, (byte[]) v);
		} else if (v instanceof CharValue) {
			out.writeByte(4);
			out.writeChar(((CharValue) v).value);
		} else if (v instanceof ShortValue) {
			out.writeByte(5);
			out.writeShort(((ShortValue) v).value);
		} else if (v instanceof FloatValue) {
			out.writeByte(6);
			out.writeFloat(((FloatValue) v).value);
		} else if (v instanceof DoubleValue) {
			out.writeByte(7);
			out.writeDouble(((DoubleValue) v).value);
		} else if (v instanceof LongValue) {
			out.writeByte(8);
			out.writeLong(((LongValue) v).value);
		} else if (v instanceof BooleanValue) {
			out.writeByte(9);
			out.writeBoolean(((BooleanValue) v).value);
		} else if (v instanceof BigDecimal) {
			out.writeByte(10);
			writeBytes(out, v.toString().getBytes("UTF-8"));
		} else if (v instanceof java.sql.Date) {
			out.writeByte(12);
			out.writeLong(((java.sql.Date) v).getTime());
		} else if (v instanceof Time) {
			out.writeByte(13);
			out.writeLong(((Time) v).getTime());
		} else if (v instanceof Timestamp) {
			out.writeByte(14);
			out.writeLong(((Timestamp) v).getTime());
			out.writeInt(((Timestamp) v).getNanos());
		} else {
			// any other value is kept in its serialized form
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			ObjectOutputStream objects = new ObjectOutputStream(bytes);
			objects.writeObject(v);
			objects.close();
			out.writeByte(11);
			writeBytes(out, bytes.toByteArray());
		}
	}

	private static Object readObject(DataInputStream in) throws IOException,
			DataException {
		int tag = in.readByte();
		switch (tag) {
		case -1:
			return null;
		case 0:
			return new String(readBytes(in), "UTF-8");
		case 1:
			return new IntValue(in.readInt());
		case 2:
			return new ByteValue(in.readByte());
		case 3:
			return readBytes(in);
		case 4:
			return new CharValue(in.readChar());
		case 5:
			return new ShortValue(in.readShort());
		case 6:
			return new FloatValue(in.readFloat());
		case 7:
			return new DoubleValue(in.readDouble());
		case 8:
			return new LongValue(in.readLong());
		case 9:
			return new BooleanValue(in.readBoolean());
		case 10:
			return new BigDecimal(new String(readBytes(in), "UTF-8"));
		case 12:
			return new java.sql.Date(in.readLong());
		case 13:
			return new Time(in.readLong());
		case 14:
			Timestamp t = new Timestamp(in.readLong());
			t.setNanos(in.readInt());
			return t;
		case 11:
			try {
				return new ObjectInputStream(new ByteArrayInputStream(
						readBytes(in))).readObject();
			} catch (ClassNotFoundException e) {
				throw new DataException(e.toString());
			}
		default:
			throw new DataException("Unknown value tag " + tag);
		}
	}

	private static void writeBytes(DataOutputStream out, byte[] b)
			throws IOException {
		out.writeInt(b.length);
		out.write(b);
	}

	private static byte[] readBytes(DataInputStream in) throws IOException {
		byte[] b = new byte[in.readInt()];
		in.readFully(b);
		return b;
	}
}
