/*
 * Fills a three-row films table, then attaches two keys to it and reads each key's file: a header
 * of column titles, then one tab-separated line per row, holding its row id and the keyed values
 * in key order.
 */
package com.torvalor;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

/** A key attached to a filled table over later columns. */
class RecordStoreTest {

	/**
	 * Builds a key named name on films over the given column titles, attaches it to db and returns
	 * the lines of name.key in the store folder.
	 */
	private static List<String> attach(Database db, String name, String... titles)
			throws Exception {
		IndexDefinition key = new IndexDefinition();
		key.tableName = "films";
		key.indexName = name;
		key.columns = new ListEntry[titles.length];
		for (int i = 0; i < titles.length; i++) {
			key.columns[i] = new ListEntry();
			key.columns[i].title = titles[i];
		}
		key.attach(db);
		return Files.readAllLines(new File(db.store, name + ".key").toPath());
	}

	/** Keys over title and over (title, id) hold each row's id and values. */
	@Test
	void keyOverLaterColumnsIsBuiltOnFilledTable() throws Exception {
		String folder = Files.createTempDirectory("store").toString();
		Database db = new Database(folder);
		RecordStore films = new RecordStore(folder, "films", new Column[] {
				new Column(0, "id", 1, 0, false), new Column(1, "title", 0, 20, false),
				new Column(2, "genre", 0, 20, true) }, 0L);
		String[] titles = { "Heat", "Alien", "Ran" };
		long[] ids = new long[3];
		for (int i = 0; i < 3; i++)
			ids[i] = films.write(new Row(new Value[] { new Value(i + 1, 0),
					new Value(titles[i], 1), new Value("Drama", 2) }), true).rowId;

		List<String> byTitle = attach(db, "byTitle", "title");
		List<String> byTitleId = attach(db, "byTitleId", "title", "id");
		assertEquals("title", byTitle.get(0));
		assertEquals("title\tid", byTitleId.get(0));
		// Row i sits at line i + 1, after the header; the second film, for example, gives its row
		// id, Alien, 2.
		for (int i = 0; i < 3; i++) {
			assertEquals(ids[i] + "\t" + titles[i], byTitle.get(i + 1));
			assertEquals(ids[i] + "\t" + titles[i] + "\t" + (i + 1), byTitleId.get(i + 1));
		}
		assertEquals(4, byTitle.size());
	}
}
