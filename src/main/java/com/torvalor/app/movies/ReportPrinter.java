package com.torvalor.app.movies;

import java.awt.Rectangle;
import java.awt.print.Book;
import java.awt.print.PageFormat;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Enumeration;

import javax.swing.JEditorPane;
import javax.swing.JFormattedTextField;
import javax.swing.JOptionPane;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.NumberFormatter;
import javax.swing.text.html.HTML;
import javax.swing.text.html.HTMLDocument;

import com.torvalor.PrintPreviewDialog;
import com.torvalor.PrintSettings;

public class ReportPrinter {
    private float scale;
    private PageFormat pageFormat;
    private int pageWidth;
    private Book book;
    private int pageHeight;
    private Filmshelf filmshelf;
    private SimpleDateFormat dateFormat;
    private HTMLDocument document;
    private JEditorPane editor;
    private JFormattedTextField amountField;
    private String basePath;
    private static String[] strings;

    public ReportPrinter(Filmshelf filmshelf) {
        this.filmshelf = filmshelf;
        this.pageFormat = PrintSettings.getPageFormat();
        this.book = new Book();
        // resolution the report is laid out at, in dots per inch
        int dpi = 120;
        double imageableWidth = this.pageFormat.getImageableWidth();
        double imageableHeight = this.pageFormat.getImageableHeight();
        this.scale = 72.0f / (float) dpi;
        this.pageWidth = (int) (imageableWidth / 72.0 * (double) dpi);
        this.pageHeight = (int) (imageableHeight / 72.0 * (double) dpi);
        this.editor = new JEditorPane();
        this.editor.setSize(this.pageWidth, this.pageHeight);
        this.editor.setEditorKit(new javax.swing.text.html.HTMLEditorKit());
        this.document = (HTMLDocument) this.editor.getDocument();
        this.basePath = filmshelf.reportPath + filmshelf.pathPart + strings[0];
        this.dateFormat = new SimpleDateFormat(filmshelf.dateFormatPattern);
        this.amountField = new JFormattedTextField(new DefaultFormatterFactory(new NumberFormatter(NumberFormat.getCurrencyInstance(filmshelf.locale)), new NumberFormatter(NumberFormat.getCurrencyInstance(filmshelf.locale)), new NumberFormatter(NumberFormat.getNumberInstance(filmshelf.locale))));
        this.editor.setEditable(false);
    }

    public void printPages(String title, Enumeration items, int count, boolean preview) {
        try {
            this.editor.setText(this.filmshelf.reportGenerator.createReport(title, items, count));
            this.paginate(null);
            if (preview) {
                PrintPreviewDialog printPreviewDialog = new PrintPreviewDialog(this.filmshelf.mainWindow, this.book);
                printPreviewDialog.show();
                boolean confirmed = printPreviewDialog.isConfirmed();
                printPreviewDialog.dispose();
                if (!confirmed) {
                    return;
                }
            }
            this.printBook();
        }
        catch (Exception exception) {
            JOptionPane.showMessageDialog(this.filmshelf.mainWindow, exception.toString(), Messages.getMessage(5), JOptionPane.ERROR_MESSAGE);
        }
    }

    public void printAll(boolean preview) {
        try {
            this.editor.setText(this.filmshelf.reportGenerator.createFullReport());
            this.paginate(null);
            if (preview) {
                PrintPreviewDialog printPreviewDialog = new PrintPreviewDialog(this.filmshelf.mainWindow, this.book);
                printPreviewDialog.show();
                boolean confirmed = printPreviewDialog.isConfirmed();
                printPreviewDialog.dispose();
                if (!confirmed) {
                    return;
                }
            }
            this.printBook();
        }
        catch (Exception exception) {
            JOptionPane.showMessageDialog(this.filmshelf.mainWindow, exception.toString(), Messages.getMessage(5), JOptionPane.ERROR_MESSAGE);
        }
    }

    private void printBook() throws PrinterException {
        PrinterJob printerJob = PrinterJob.getPrinterJob();
        printerJob.setPageable(this.book);
        if (printerJob.printDialog()) {
            printerJob.print();
        }
    }

    public void paginate(String title) throws Exception {
        int mode = Messages.mode;
        int limit = this.pageHeight;
        int top = 0;
        int previousBottom = 0;
        int bottom = 0;
        this.book = new Book();
        HTMLDocument.Iterator iterator = ((HTMLDocument) this.editor.getDocument()).getIterator(HTML.Tag.A);
        // anchors mark the places where a page may be broken
        boolean checkNext = mode == 0;
        while (true) {
            if (checkNext) {
                if (iterator.isValid()) {
                    checkNext = false;
                    continue;
                }
                this.book.append(new PageSegment(this, top, limit), this.pageFormat);
                if (mode == 0) {
                    return;
                }
            } else {
                bottom = this.getViewBottom(iterator.getStartOffset());
            }
            if (bottom > limit) {
                this.book.append(new PageSegment(this, top, previousBottom - 1), this.pageFormat);
                top = previousBottom;
                limit = top + this.pageHeight;
            }
            previousBottom = bottom;
            iterator.next();
            checkNext = true;
        }
    }

    private int getViewBottom(int offset) throws Exception {
        Rectangle rectangle = this.editor.modelToView(offset);
        return rectangle.y + rectangle.height;
    }

    static float getScale(ReportPrinter reportPrinter) {
        return reportPrinter.scale;
    }

    static int getPageWidth(ReportPrinter reportPrinter) {
        return reportPrinter.pageWidth;
    }

    static JEditorPane getEditor(ReportPrinter reportPrinter) {
        return reportPrinter.editor;
    }

    static {
        // decodes the string table
        String[] decoded = new String[2];
        char[] chars = "".toCharArray();
        int index = 0;
        while (index < chars.length) {
            chars[index] = (char) (chars[index] ^ (index % 5 != 0 ? (index % 5 != 1 ? (index % 5 != 2 ? (index % 5 != 3 ? 65 : 121) : 37) : 62) : 88));
            ++index;
        }
        decoded[0] = new String(chars).intern();
        chars = "".toCharArray();
        index = 0;
        while (index < chars.length) {
            chars[index] = (char) (chars[index] ^ (index % 5 != 0 ? (index % 5 != 1 ? (index % 5 != 2 ? (index % 5 != 3 ? 65 : 121) : 37) : 62) : 88));
            ++index;
        }
        decoded[1] = new String(chars).intern();
        strings = decoded;
    }
}
