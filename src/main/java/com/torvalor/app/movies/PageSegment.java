package com.torvalor.app.movies;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.print.PageFormat;
import java.awt.print.Printable;

/**
 * One page of a report: the strip of the printer's editor between two
 * heights, scaled from the layout resolution to the page's points.
 */
class PageSegment implements Printable {
    private ReportPrinter printer;
    private int top;
    private int bottom;

    PageSegment(ReportPrinter printer, int top, int bottom) {
        this.printer = printer;
        this.top = top;
        this.bottom = bottom;
    }

    public int print(Graphics graphics, PageFormat pageFormat, int pageIndex) {
        Graphics2D g2 = (Graphics2D) graphics.create();
        float scale = ReportPrinter.getScale(this.printer);
        g2.translate(pageFormat.getImageableX(), pageFormat.getImageableY());
        g2.scale(scale, scale);
        g2.translate(0, -this.top);
        g2.clipRect(0, this.top, ReportPrinter.getPageWidth(this.printer), this.bottom - this.top + 1);
        ReportPrinter.getEditor(this.printer).print(g2);
        g2.dispose();
        return PAGE_EXISTS;
    }
}
