/*
 * Drives the started program's File and View menus: opening another catalogue folder, the report's
 * print preview, and switching the look and feel. Helpers fill a temporary folder through Catalog
 * before the program starts, click menu items from the event thread, and wait for each chooser or
 * dialog with waitFor. The preview test works out which page shows each expected string from
 * highlight painters. Each painter records its string only when a painted page's clip holds that
 * string's whole bounds.
 */
package com.torvalor.app.movies;

import static com.torvalor.app.movies.CatalogTest.*;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JEditorPane;
import javax.swing.JFileChooser;
import javax.swing.JMenu;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JToolBar;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.tree.TreeModel;

import org.junit.jupiter.api.Test;

import com.torvalor.Labels;
import com.torvalor.PrintPreviewDialog;
import com.torvalor.Row;

/** The File and View menu jobs of the started program. */
class MenuJobsTest {

	/**
	 * Closing the Catalog leaves the titles stored, so a later start reads them from the folder.
	 */
	private static String tempFolder(String... titles) throws Exception {
		String folder = CatalogTest.tempFolder();
		Catalog c = new Catalog(folder);
		for (String title : titles)
			c.insertEntry(film(title, "Shelf of " + title));
		c.close();
		return folder;
	}

	/**
	 * Matches the button text exactly, as the menu item and preview button lookups need.
	 */
	private static AbstractButton button(Component c, String text) {
		return (AbstractButton) find(c, b -> b instanceof AbstractButton && text.equals(((AbstractButton) b).getText()));
	}

	/** Clicks File > Open... and chooses the path in its folder chooser. */
	private static void chooseFolder(Filmshelf shelf, String path) throws Exception {
		// Menu 0 is File; its item 1 is the Open... entry that this helper clicks.
		JMenu file = shelf.mainWindow.getJMenuBar().getMenu(0);
		// invokeLater returns at once, so the test thread can wait for the chooser that the click
		// shows.
		SwingUtilities.invokeLater(file.getItem(1)::doClick);
		JFileChooser chooser = (JFileChooser) waitFor(c -> c instanceof JFileChooser);
		SwingUtilities.invokeAndWait(() -> {
			chooser.setSelectedFile(new File(path));
			chooser.approveSelection();
		});
	}

	/** File > Open... shows the chosen folder's films; a file that is no folder leaves the open catalogue. */
	@Test
	void openShowsTheOtherCatalogue() throws Exception {
		Filmshelf shelf = start(tempFolder("Heat"));
		String other = tempFolder("Alien", "Brazil");
		chooseFolder(shelf, other);
		TreeModel tree = shelf.shelfView.getTree().getModel();
		// The tree may fill after the chooser closes, so this polls up to 50 times, 100 ms apart,
		// about 5 seconds in all.
		for (int i = 0; i < 50 && tree.getChildCount(tree.getRoot()) != 2; i++)
			Thread.sleep(100);
		assertEquals(2, tree.getChildCount(tree.getRoot()));
		assertEquals("Alien", tree.getChild(tree.getRoot(), 0).toString());
		assertEquals(other, shelf.folder);

		// A real file that is not a folder; choosing it should bring up a message and leave the
		// catalogue as it was.
		File notAFolder = File.createTempFile("catalog", ".txt");
		notAFolder.deleteOnExit();
		chooseFolder(shelf, notAFolder.getPath());
		// The message is closed by disposing its window, without pressing any button.
		Window message = SwingUtilities.getWindowAncestor(waitFor(c -> c instanceof JOptionPane));
		SwingUtilities.invokeAndWait(message::dispose);
		assertEquals(other, shelf.folder);
		assertEquals(2, tree.getChildCount(tree.getRoot()));
		assertEquals(2, shelf.database.readEntries().length);
		close(shelf);
	}

	/** Print preview lays every stored film and their count out on pages, more than one for many films. */
	@Test
	void reportPagesHoldTheStoredFilms() throws Exception {
		List<String> expected = new ArrayList<>();
		for (int i = 100; i < 160; i++)
			expected.add("Title " + i);
		Filmshelf shelf = start(tempFolder(expected.toArray(new String[0])));
		// The film count, 60, is expected after all the titles in report order.
		expected.add("60");
		ReportPrinter printer = new ReportPrinter(shelf);
		SwingUtilities.invokeLater(() -> printer.printAll(true));
		PrintPreviewDialog preview = (PrintPreviewDialog) waitFor(c -> c instanceof PrintPreviewDialog);
		List<String> seen = new ArrayList<>();
		List<List<String>> pages = new ArrayList<>();
		SwingUtilities.invokeAndWait(() -> {
			try {
				JEditorPane editor = ReportPrinter.getEditor(printer);
				String text = editor.getText(0, editor.getDocument().getLength());
				for (String s : expected) {
					int at = text.lastIndexOf(s);
					assertTrue(at > 0, s + " is not in the report");
					// The start and end positions are joined into one rectangle, so it covers the
					// whole string as laid out.
					Rectangle r = editor.modelToView2D(at).getBounds().union(editor.modelToView2D(at + s.length()).getBounds());
					editor.getHighlighter().addHighlight(at, at + s.length(), (g, p0, p1, bounds, c) -> {
						// A string that is cut by a page edge fails this test on both pages and is
						// never recorded.
						if (g.getClipBounds().contains(r))
							seen.add(s);
					});
				}
				Component page = preview.getContentPane().getComponent(0);
				AbstractButton next = button(preview, Labels.NEXT);
				// more is read before the click, so the loop ends just after painting the page on
				// which Next is disabled.
				for (boolean more = true; more; next.doClick()) {
					more = next.isEnabled();
					seen.clear();
					// Painting into a throwaway image only serves to call the highlight painters
					// for this page.
					page.paint(new BufferedImage(page.getWidth(), page.getHeight(), BufferedImage.TYPE_INT_RGB).createGraphics());
					pages.add(new ArrayList<>(seen));
				}
				button(preview, Labels.CANCEL).doClick();
			} catch (Exception e) {
				fail(e);
			}
		});
		assertTrue(pages.size() > 1, "pages: " + pages.size());
		// The flattened pages equal the expected list, so each string appears once, on one page,
		// in order.
		assertEquals(expected, pages.stream().flatMap(List::stream).toList());
		// a second preview from the same printer has the same pages, none kept from the first
		SwingUtilities.invokeLater(() -> printer.printAll(true));
		PrintPreviewDialog again = (PrintPreviewDialog) waitFor(c -> c instanceof PrintPreviewDialog);
		// Starts at 1 for the first page and adds one for each click while Next is enabled.
		int[] count = { 1 };
		SwingUtilities.invokeAndWait(() -> {
			for (AbstractButton next = button(again, Labels.NEXT); next.isEnabled(); count[0]++)
				next.doClick();
			button(again, Labels.CANCEL).doClick();
		});
		assertEquals(pages.size(), count[0]);
		close(shelf);
	}

	/** View > a look-and-feel item switches the look, and the tree and table take it. */
	@Test
	void lookAndFeelItemSwitchesTheLook() throws Exception {
		Filmshelf shelf = start(tempFolder("Heat"));
		String before = UIManager.getLookAndFeel().getName();
		// Picks a look other than the current one, either Nimbus or Metal.
		String after = "Nimbus".equals(before) ? "Metal" : "Nimbus";
		JMenu view = shelf.mainWindow.getJMenuBar().getMenu(1);
		// The button for the current look is found before the switch, so the finally block can
		// restore it.
		AbstractButton back = button(view.getPopupMenu(), before);
		SwingUtilities.invokeAndWait(button(view.getPopupMenu(), after)::doClick);
		try {
			assertEquals(after, UIManager.getLookAndFeel().getName());
			JTree tree = shelf.shelfView.getTree();
			// Matching the UI delegate class of a new component shows that the existing tree took
			// the new look.
			assertEquals(UIManager.getUI(new JTree()).getClass(), tree.getUI().getClass());
			assertEquals(UIManager.getUI(new JTable()).getClass(), shelf.movieTable.getUI().getClass());
			assertEquals(UIManager.getUI(new JToolBar()).getClass(), Filmshelf.getToolBar(shelf).getUI().getClass());
		} finally {
			SwingUtilities.invokeAndWait(back::doClick);
		}
		assertEquals(before, UIManager.getLookAndFeel().getName());
		close(shelf);
	}
}
