package com.torvalor;

import java.awt.print.PageFormat;
import java.awt.print.PrinterJob;

/**
 * Holds the page format the program prints with, taken once from the
 * print service's default page.
 */
public class PrintSettings {

	private static PageFormat pageFormat;

	/**
	 * Returns the page format reports are laid out on.
	 * @return the default page of the Java print service
	 */
	public static synchronized PageFormat getPageFormat() {
		if (pageFormat == null)
			pageFormat = PrinterJob.getPrinterJob().defaultPage();
		return pageFormat;
	}
}
