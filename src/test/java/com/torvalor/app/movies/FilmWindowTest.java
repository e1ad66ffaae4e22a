package com.torvalor.app.movies;

import static com.torvalor.app.movies.CatalogTest.*;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.nio.file.Files;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import com.torvalor.IntValue;
import com.torvalor.Row;

/** The jobs of the film window, each run as the program joins it. */
class FilmWindowTest {

	/** The i-th button under the scrolled table or list. */
	private static JButton button(Component view, int i) {
		return (JButton) ((Container) view.getParent().getParent().getParent().getComponent(1)).getComponent(i);
	}

	private static void run(Runnable r) throws Exception {
		SwingUtilities.invokeAndWait(r);
	}

	private static void pressDefault(Class<?> type) throws Exception {
		JDialog d = (JDialog) showing(type::isInstance);
		run(() -> d.getRootPane().getDefaultButton().doClick());
		run(() -> {}); // the action that showed the dialog goes on
	}

	private static MainFrame open(Filmshelf shelf, String folder, int film) throws Exception {
		MainFrame[] f = new MainFrame[1];
		run(() -> {
			try {
				f[0] = new MainFrame(shelf.mainWindow, shelf, new FilmSettings(folder), (Row) shelf.entries.get(film));
			} catch (Exception e) {
				fail(e);
			}
		});
		return f[0];
	}

	private static Filmshelf restart(Filmshelf shelf, String folder) throws Exception {
		close(shelf);
		return start(folder);
	}

	private static String title(Filmshelf shelf) {
		return (String) ((Row) shelf.entries.get(0)).cells[1].getValue();
	}

	/** File > New film... with only a title can be saved at once, and Options edits are what is saved. */
	@Test
	void newFilmIsSavedWithItsTitleAndOptionsEdits() throws Exception {
		String folder = tempFolder();
		Filmshelf shelf = start(folder);
		SwingUtilities.invokeLater(() -> new NewItemAction(shelf).actionPerformed(null));
		InfoDialog prompt = (InfoDialog) showing(w -> w instanceof NewItemDialog);
		run(() -> prompt.textField.setText("Alien"));
		pressDefault(NewItemDialog.class);
		MainFrame f = (MainFrame) showing(w -> w instanceof MainFrame);
		assertTrue(MainFrame.getSaveButton(f).isEnabled());
		run(MainFrame.getSaveButton(f)::doClick);
		assertEquals("Alien", title(shelf));

		MainFrame g = open(shelf, folder, 0);
		run(() -> MainFrame.getDescriptionField(g).setText("Typed"));
		options(g, "Aliens");
		assertEquals("Aliens", MainFrame.getTitleField(g).getText());
		assertEquals("Typed", MainFrame.getDescriptionField(g).getText());
		run(MainFrame.getSaveButton(g)::doClick);
		Filmshelf again = restart(shelf, folder);
		assertEquals("Aliens", title(again));

		// an Options edit is dropped with the window when it is cancelled
		MainFrame h = open(again, folder, 0);
		options(h, "Abandoned");
		SwingUtilities.invokeLater(() -> new CloseAction(h).actionPerformed(null));
		answer(JOptionPane.YES_OPTION);
		assertEquals("Aliens", MainFrame.getTitleField(open(again, folder, 0)).getText());
		assertEquals("Typed", ((Row) again.entries.get(0)).cells[2].getValue());
	}

	/** Cover popup > Options: the first text, the title, is changed and OK pressed. */
	private static void options(MainFrame f, String title) throws Exception {
		SwingUtilities.invokeLater(() -> new FilmOptionsAction(f).actionPerformed(null));
		FilmOptionsDialog options = (FilmOptionsDialog) showing(w -> w instanceof FilmOptionsDialog);
		run(() -> ((JTable) find(options, c -> c instanceof JTable)).setValueAt(title, 0, 0));
		pressDefault(FilmOptionsDialog.class);
	}

	/** Import splits each typed line at its delimiter, with or without a space after it. */
	@Test
	void importSplitsLinesAtTheDelimiter() {
		String[] ripley = { "Ellen", "Ripley", "lead" };
		assertArrayEquals(ripley, (String[]) ImportDialog.parseRows("lead;Ellen Ripley", ";", true, false).get(0));
		assertArrayEquals(ripley, (String[]) ImportDialog.parseRows("lead; Ellen Ripley", ";", true, false).get(0));
		assertArrayEquals(ripley, (String[]) ImportDialog.parseRows("Ellen Ripley;lead", ";", true, true).get(0));
		assertEquals(0, ImportDialog.parseRows("Ellen Ripley;", ";", true, false).size());
	}

	/** The Field/Text table: Add, edit and Clear, each kept after a restart. */
	@Test
	void fieldRowsAreAddedEditedAndDeleted() throws Exception {
		String folder = tempFolder();
		Filmshelf shelf = start(folder);
		shelf.database.insertEntry(film("Heat", null));
		shelf = restart(shelf, folder);
		MainFrame f = open(shelf, folder, 0);
		JTable table = MainFrame.getThirdTable(f);
		run(() -> {
			for (int i = 0; i < 4; i++) {
				button(table, 0).doClick();
				table.setValueAt("Field " + i, i, 0);
			}
			table.setValueAt("Director", 0, 0);
			table.setValueAt("Mann", 0, 1);
			MainFrame.getSaveButton(f).doClick();
		});
		MainFrame g = open(shelf, folder, 0);
		JTable edited = MainFrame.getThirdTable(g);
		assertEquals("Director", edited.getValueAt(0, 0));
		run(() -> {
			edited.setValueAt("Michael Mann", 0, 1);
			MainFrame.getSaveButton(g).doClick();
		});
		shelf = restart(shelf, folder);
		MainFrame h = open(shelf, folder, 0);
		JTable kept = MainFrame.getThirdTable(h);
		assertEquals("Michael Mann", kept.getValueAt(0, 1));
		// one row, then the first and third of those left: Field 2 stays
		for (int[] rows : new int[][] { { 0 }, { 0, 2 } }) {
			run(() -> {
				kept.clearSelection();
				for (int row : rows)
					kept.addRowSelectionInterval(row, row);
			});
			SwingUtilities.invokeLater(button(kept, 1)::doClick);
			answer(JOptionPane.YES_OPTION);
		}
		run(MainFrame.getSaveButton(h)::doClick);
		JTable left = MainFrame.getThirdTable(open(restart(shelf, folder), folder, 0));
		assertEquals(1, left.getRowCount());
		assertEquals("Field 2", left.getValueAt(0, 0));
	}

	/** A link list takes an item of its source list and gives it up again, kept after a restart. */
	@Test
	void linksAreAddedAndRemoved() throws Exception {
		String folder = tempFolder();
		Filmshelf shelf = start(folder);
		shelf.database.insertEntry(film("Heat", null));
		shelf.database.add(shelf.genres, "Crime");
		shelf.database.add(shelf.genres, "Drama");
		shelf.database.lookupOrInsert("John", "Hurt", true, false);
		Row smith = shelf.database.lookupOrInsert("John", "Smith", true, false);
		shelf = restart(shelf, folder);
		MainFrame f = open(shelf, folder, 0);
		JList links = list(f, MainFrame.getFirstListModel(f));
		choose(links, 1); // Drama
		choose(links, 0); // Crime
		choose(list(f, MainFrame.getSecondListModel(f)), 1); // the second John
		run(MainFrame.getSaveButton(f)::doClick);
		MainFrame g = open(shelf, folder, 0);
		JList kept = list(g, MainFrame.getFirstListModel(g));
		assertEquals("Drama", kept.getModel().getElementAt(0));
		IntValue film = (IntValue) ((Row) shelf.entries.get(0)).cells[0].getValue();
		assertEquals(((IntValue) smith.cells[0].getValue()).value, shelf.database.readLinks(1, film)[0].value);
		run(() -> {
			kept.setSelectedIndex(0);
			button(kept, 1).doClick();
			MainFrame.getSaveButton(g).doClick();
		});
		shelf = restart(shelf, folder);
		MainFrame h = open(shelf, folder, 0);
		JList left = list(h, MainFrame.getFirstListModel(h));
		assertEquals(1, left.getModel().getSize());
		assertEquals("Crime", left.getModel().getElementAt(0));
	}

	private static JList list(MainFrame f, Object model) {
		return (JList) find(f.getContentPane(), c -> c instanceof JList && ((JList) c).getModel() == model);
	}

	/** Add under the link list, with the offered item at this position chosen. */
	private static void choose(JList links, int position) throws Exception {
		SwingUtilities.invokeLater(button(links, 0)::doClick);
		JOptionPane pane = (JOptionPane) waitFor(c -> c instanceof JOptionPane);
		run(() -> ((JList) find(pane, c -> c instanceof JList)).setSelectedIndex(position));
		answer(JOptionPane.OK_OPTION);
	}

	/** Text > Import takes a file's names into the film's list, drops blank lines and repeats none after a reopen. */
	@Test
	void textListImportKeepsEachNameOnce() throws Exception {
		String folder = tempFolder();
		File names = new File(folder, "names.txt");
		Files.write(names.toPath(), "Ellen Ripley\n\nArthur Dallas\n".getBytes());
		Filmshelf shelf = start(folder);
		shelf.database.insertEntry(film("Alien", null));
		shelf = restart(shelf, folder);
		for (int round = 0; round < 2; round++) {
			MainFrame f = open(shelf, folder, 0);
			assertEquals(2 * round, MainFrame.getRowListModel(f).getSize());
			SwingUtilities.invokeLater(() -> new ImportTextListAction(f).actionPerformed(null));
			JFileChooser chooser = (JFileChooser) waitFor(c -> c instanceof JFileChooser);
			run(() -> {
				chooser.setSelectedFile(names);
				chooser.approveSelection();
			});
			InfoDialog name = (InfoDialog) showing(w -> w instanceof InfoDialog);
			run(() -> name.textField.setText("Crew"));
			pressDefault(InfoDialog.class);
			pressDefault(ImportLinesDialog.class);
			assertEquals(2, MainFrame.getRowListModel(f).getSize());
			assertEquals("Arthur Dallas", MainFrame.getRowListModel(f).getElementAt(1));
			run(MainFrame.getSaveButton(f)::doClick);
			shelf = restart(shelf, folder);
		}
	}
}
