package com.torvalor.app.movies;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.util.function.Predicate;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreeModel;

import org.junit.jupiter.api.Test;

import com.torvalor.CodedException;
import com.torvalor.DataException;
import com.torvalor.IntValue;
import com.torvalor.NodeList;
import com.torvalor.Row;
import com.torvalor.Value;

/** The catalogue keeps its films across a restart. */
class CatalogTest {

	static Row film(String title, String location) {
		Value[] cells = new Value[33];
		cells[1] = new Value(title, 1);
		cells[12] = new Value(location, 12);
		cells[20] = new Value("kept in the details", 20);
		return new Row(cells);
	}

	static String tempFolder() throws Exception {
		File f = Files.createTempDirectory("catalog").toFile();
		f.deleteOnExit();
		return f.getPath();
	}

	/** A film stored and the catalogue opened again: every cell is read back. */
	@Test
	void filmIsReadBackAfterReopen() throws Exception {
		String folder = tempFolder();
		Catalog c = new Catalog(folder);
		c.insertEntry(film("Alien", "Shelf 2"));
		c.close();

		Row[] rows = new Catalog(folder).readEntries();
		assertEquals(1, rows.length);
		assertEquals("Alien", rows[0].cells[1].getValue());
		assertEquals("Shelf 2", rows[0].cells[12].getValue());
		assertEquals("kept in the details", rows[0].cells[20].getValue());
	}

	/** A second film under a title already stored is refused; its own title may stay. */
	@Test
	void repeatedTitleIsRefused() throws Exception {
		Catalog c = new Catalog(tempFolder());
		Row first = film("Alien", null);
		c.insertEntry(first);
		assertThrows(DataException.class, () -> c.checkTitle(" alien "));
		Row other = film("Heat", null);
		c.insertEntry(other);
		other.cells[1] = new Value("Alien", 1);
		assertThrows(DataException.class, () -> c.updateEntry(other, "Heat"));
		first.cells[12] = new Value("Box", 12);
		c.updateEntry(first, "Alien");
		assertEquals("Box", c.readEntries()[0].cells[12].getValue());
		c.close();
	}

	static Filmshelf start(String folder) throws Exception {
		Filmshelf shelf = new Filmshelf();
		shelf.folder = folder;
		SwingUtilities.invokeAndWait(shelf::start);
		for (int i = 0; i < 100 && !shelf.mainWindow.isShowing(); i++)
			Thread.sleep(100);
		assertTrue(shelf.mainWindow.isShowing());
		return shelf;
	}

	/** Closes the catalogue and the main window of the started program. */
	static void close(Filmshelf shelf) throws Exception {
		shelf.database.close();
		SwingUtilities.invokeAndWait(shelf.mainWindow::dispose);
	}

	/** The first showing window that passes the test, waited for. */
	static Window showing(Predicate<Window> test) throws Exception {
		for (int i = 0; i < 100; i++, Thread.sleep(100))
			for (Window w : Window.getWindows())
				if (w.isShowing() && test.test(w))
					return w;
		throw new AssertionError("no such window");
	}

	/** The first component inside c that passes the test, c itself included. */
	static Component find(Component c, Predicate<Component> test) {
		Component found = test.test(c) ? c : null;
		if (c instanceof Container)
			for (Component child : ((Container) c).getComponents())
				found = found != null ? found : find(child, test);
		return found;
	}

	/** The first component that passes the test in a showing window, waited for. */
	static Component waitFor(Predicate<Component> test) throws Exception {
		return find(showing(w -> find(w, test) != null), test);
	}

	/** Answers the showing message dialog with the option given. */
	static void answer(int option) throws Exception {
		JOptionPane pane = (JOptionPane) waitFor(c -> c instanceof JOptionPane);
		SwingUtilities.invokeAndWait(() -> pane.setValue(option));
		SwingUtilities.invokeAndWait(() -> {}); // the action that asked goes on
	}

	/** The started program shows the films of its data folder in the tree. */
	@Test
	void startShowsStoredFilms() throws Exception {
		String folder = tempFolder();
		Catalog c = new Catalog(folder);
		c.insertEntry(film("Heat", null));
		c.close();

		Filmshelf shelf = start(folder);
		TreeModel tree = shelf.shelfView.getTree().getModel();
		assertEquals(1, tree.getChildCount(tree.getRoot()));
		assertEquals("Heat", tree.getChild(tree.getRoot(), 0).toString());
		close(shelf);
	}

	/** A new film saved from the film window keeps its title, rows and records after a restart. */
	@Test
	void filmWindowSavesANewFilmWithItsRows() throws Exception {
		String folder = tempFolder();
		Filmshelf shelf = start(folder);
		SwingUtilities.invokeAndWait(() -> {
			try {
				Row person = shelf.database.lookupOrInsert("Ellen", "Ripley", true, false);
				shelf.people.add(person);
				MainFrame f = new MainFrame(shelf.mainWindow, shelf, new FilmSettings(folder), null);
				MainFrame.getTitleField(f).setText("Alien");
				MainFrame.getFirstTableModel(f).addRow(((IntValue) person.cells[0].getValue()).value, "lead");
				shelf.database.add(shelf.genres, "Horror");
				EditDialog records = new EditDialog(MainFrame.getDataSource(f), MainFrame.getRecordList(f), f);
				EditDialog.getCheckBox(records).setSelected(true);
				new SaveRecordAction(records).actionPerformed(null);
				MainFrame.getSaveButton(f).doClick();
			} catch (Exception e) {
				fail(e);
			}
		});
		assertEquals("Alien", ((Row) shelf.entries.get(0)).cells[1].getValue());
		close(shelf);

		Filmshelf again = start(folder);
		SwingUtilities.invokeAndWait(() -> {
			try {
				MainFrame f = new MainFrame(again.mainWindow, again, new FilmSettings(folder), (Row) again.entries.get(0));
				assertEquals("Alien", MainFrame.getTitleField(f).getText());
				assertEquals(1, MainFrame.getFirstTableModel(f).getRowCount());
				assertTrue(MainFrame.getFirstTableModel(f).getValueAt(0, 0).toString().startsWith("Ellen"));
				assertEquals("lead", MainFrame.getFirstTableModel(f).getValueAt(0, 1));
				assertEquals("Horror", MainFrame.getFourthTableModel(f).getValueAt(0, 0));
				assertEquals("Ellen", MainFrame.getFourthTableModel(f).getValueAt(0, 1));
				assertEquals("true", MainFrame.getFourthTableModel(f).getValueAt(0, 3));
			} catch (Exception e) {
				fail(e);
			}
		});
		close(again);
	}

	/** Lookup items come back into their own lists, and a film's cover is read back. */
	@Test
	void lookupItemsAndCoverAreReadBack() throws Exception {
		String folder = tempFolder();
		Catalog c = new Catalog(folder);
		NodeList genres = new NodeList(), conditions = new NodeList();
		c.readItems(new NodeList[] { genres, conditions });
		c.add(conditions, " Lead ");
		c.add(genres, "Horror");
		assertThrows(CodedException.class, () -> c.add(genres, "horror"));
		c.addAttachment(new IntValue(3), "3cover.png");
		c.close();

		Catalog reopened = new Catalog(folder);
		NodeList[] lists = { new NodeList(), new NodeList() };
		reopened.readItems(lists);
		assertEquals(1, lists[0].size());
		assertEquals("Horror", ((Row) lists[0].get(0)).cells[1].getValue());
		assertEquals("Lead", ((Row) lists[1].get(0)).cells[1].getValue());
		assertEquals("3cover.png", reopened.readAttachment(new IntValue(3)));
		assertNull(reopened.readAttachment(new IntValue(4)));
		reopened.close();
	}

	/** Shelves are read back; one that a saved selection keeps is refused on delete. */
	@Test
	void shelfKeptBySelectionIsNotDeleted() throws Exception {
		String folder = tempFolder();
		Catalog c = new Catalog(folder);
		Row kept = c.insertRow("top", "Shelf A", true, false);
		Row free = c.insertRow("low", "Shelf B", false, false);
		c.saveSelection(1, ((IntValue) kept.cells[0].getValue()).value);
		CodedException e = assertThrows(CodedException.class,
				() -> c.deleteRow(kept.cells[0].getValue().toString()));
		assertEquals(34, e.getCode());
		c.deleteRow(free.cells[0].getValue().toString());
		c.close();

		Row[] rows = new Catalog(folder).readRows();
		assertEquals(1, rows.length);
		assertEquals("Shelf A", rows[0].cells[2].getValue());
	}

	/** The fourth option chosen is kept across a restart and shown again by the dialog. */
	@Test
	void optionsKeepTheFourthChoice() throws Exception {
		String folder = tempFolder();
		Filmshelf shelf = start(folder);
		SwingUtilities.invokeLater(() -> new OptionsDialog(shelf.mainWindow, shelf));
		OptionsDialog d = (OptionsDialog) showing(w -> w instanceof OptionsDialog);
		SwingUtilities.invokeAndWait(() -> {
			OptionsDialog.getFourthCombo(d).setSelectedIndex(2);
			new OptionsOkListener(d).actionPerformed(null);
		});
		close(shelf);

		Filmshelf again = start(folder);
		assertEquals(2, again.fieldOption);
		SwingUtilities.invokeLater(() -> new OptionsDialog(again.mainWindow, again));
		OptionsDialog shown = (OptionsDialog) showing(w -> w instanceof OptionsDialog);
		assertEquals(2, OptionsDialog.getFourthCombo(shown).getSelectedIndex());
		SwingUtilities.invokeAndWait(shown::dispose);
		close(again);
	}
}
