package com.torvalor.app.movies;

import java.util.Enumeration;

import com.torvalor.Aggregator;
import com.torvalor.Row;
import com.torvalor.Value;

/**
 * Writes the film report that ReportPrinter lays out: HTML in which each
 * film starts at an anchor, where a page may be broken.
 */
class ReportGenerator {
	private final Filmshelf filmshelf;

	ReportGenerator(Filmshelf filmshelf) {
		this.filmshelf = filmshelf;
	}

	/** The report of the first count films of the items (film tree nodes). */
	String createReport(String title, Enumeration items, int count) {
		Row[] rows = new Row[count];
		for (int i = 0; i < count; i++)
			rows[i] = (Row) ((FilmTreeNode) items.nextElement()).row;
		return html(title, rows);
	}

	/** The report of all films of the catalogue. */
	String createFullReport() {
		Row[] rows = new Row[filmshelf.entries.size()];
		for (int i = 0; i < rows.length; i++)
			rows[i] = (Row) filmshelf.entries.get(i);
		return html(filmshelf.folder, rows);
	}

	private static String html(String title, Row[] rows) {
		StringBuilder html = new StringBuilder("<html><body><h2>").append(text(title)).append("</h2>");
		Aggregator count = new Aggregator(0, null, -1, false);
		for (int i = 0; i < rows.length; i++) {
			if (rows[i] == null)
				continue;
			Value[] cells = rows[i].cells;
			html.append("<a name=\"").append(i).append("\"></a><p><b>").append(text(cells[1].getValue())).append("</b>");
			for (int c = 2; c < cells.length; c++)
				if (cells[c] != null && cells[c].getValue() instanceof String && !"".equals(cells[c].getValue()))
					html.append("<br>").append(text(cells[c].getValue()));
			html.append("</p>");
			count.accept(cells[1]);
		}
		return html.append("<hr>").append(count.getResult().getValue()).append("</body></html>").toString();
	}

	private static String text(Object value) {
		return String.valueOf(value).replace("&", "&amp;").replace("<", "&lt;");
	}
}
