/*
 * Draws one page of a print book at a time, scaled to fit the panel and centred, as a white sheet
 * with a black border under the page's own printable output. turnPage steps between pages and
 * passes the new page number and page count to the owning dialog's updateButtons.
 */
package com.torvalor;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;
import java.awt.print.Book;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;

import javax.swing.JPanel;

//-------------------------------------------------------------------
class PagePreview extends JPanel
{
    private Book book;
    /**
     * Zero-based page shown; turnPage keeps it between 0 and the book's page count minus one.
     */
    private int page_number;
    final PrintPreviewDialog owner;

    public PagePreview (PrintPreviewDialog owner, Book book)
    {
        super();
        this.owner = owner;
        this.book = book;
        // Preferred size is the owner's page format in its own units; dividing by 1.0f leaves the
        // value unchanged before it is truncated to int.
        this.setPreferredSize (new Dimension ((int)(PrintPreviewDialog.getPageFormat(owner).getWidth() / 1.0f),
        (int)(PrintPreviewDialog.getPageFormat(owner).getHeight() / 1.0f)));
        this.page_number = 0;
    }

    public void turnPage (int direction)
    {
        int n = page_number + direction;
        int last = book.getNumberOfPages();
        // A step that would leave the book is ignored, so nothing is updated or repainted.
        if (n >= 0 && n < last)
        {
            page_number = n;
            owner.updateButtons (page_number, last);
            repaint();
        }
    }

    public void paintComponent (Graphics g)
    {
        super.paintComponent (g);
        Graphics2D g2 = (Graphics2D)g;
        PageFormat pf = book.getPageFormat (page_number);
        double pageWidth = pf.getWidth();
        double pageHeight = pf.getHeight();
        // One pixel less than the panel, so a border drawn at the page's far edge lands inside the
        // panel.
        double panelWidth = this.getWidth() - 1;
        double panelHeight = this.getHeight() - 1;
        double scale = 1.0;
        double tx = 0;
        double ty = 0;
        // Fits whichever side is tighter. A 600x800 page in a 401x401 panel gives 0.75 < 1.0, so
        // scale = 400/800 = 0.5 and tx = (400 - 300)/2 = 50, centring it horizontally.
        if (pageWidth / pageHeight < panelWidth / panelHeight)
        {
            scale = panelHeight / pageHeight;
            tx = (panelWidth - scale * pageWidth) / 2.0;
        }
        else
        {
            scale = panelWidth / pageWidth;
            ty = (panelHeight - scale * pageHeight) / 2.0;
        }
        // Translating before scaling keeps the offset in panel pixels and puts later drawing in
        // page units.
        g2.translate ((float)tx, (float)ty);
        g2.scale ((float)scale, (float)scale);
        Rectangle2D.Double page = new Rectangle2D.Double (0, 0, pageWidth, pageHeight);
        g2.setPaint (Color.white);
        g2.fill (page);
        g2.setPaint (Color.black);
        g2.draw (page);
        final Printable printable = book.getPrintable (page_number);
        try
        {
            printable.print (g2, pf, page_number);
        }
        catch (PrinterException e)
        {
            // cross out a page that cannot be rendered
            g2.draw (new Line2D.Double (0, 0, pageWidth, pageHeight));
            g2.draw (new Line2D.Double (0, pageHeight, pageWidth, 0));
        }
    }
}
