package com.torvalor;

import java.awt.Desktop;
import java.awt.Frame;
import java.io.File;
import java.net.URI;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;

import com.torvalor.app.movies.Messages;

/**
 * Opens addresses in the desktop's own browser or mail program, and makes
 * a view's web and mail labels open their addresses when clicked.
 */
public class Browser {

	private Frame frame;
	private JComponent view;
	private JLabel mailLabel;
	private String webAddress;
	private String mailAddress;

	/**
	 * Makes the web and mail labels of a view act as links.
	 * @param frame the frame errors are shown over
	 * @param view the component whose cursor shows a link is under the mouse
	 * @param webLabel the label opening the web address
	 * @param mailLabel the label opening the mail address
	 * @param webAddress the web address, without its scheme
	 * @param mailAddress the mail address, without its scheme
	 */
	public Browser(Frame frame, JComponent view, JLabel webLabel, JLabel mailLabel, String webAddress, String mailAddress) {
		this.frame = frame;
		this.view = view;
		this.mailLabel = mailLabel;
		this.webAddress = webAddress;
		this.mailAddress = mailAddress;
		webLabel.addMouseListener(new LinkMouseListener(this));
		mailLabel.addMouseListener(new LinkMouseListener(this));
	}

	/**
	 * Opens an address: a mailto address in the mail program, any other
	 * address, or a plain file path, in the browser.
	 * @param address the address or file path
	 * @throws Exception where the machine has no desktop support for it
	 * or the address cannot be opened
	 */
	public static void open(String address) throws Exception {
		URI uri = address.matches("[A-Za-z][A-Za-z0-9+.-]+:.*") ? new URI(address) : new File(address).toURI();
		if (uri.getScheme().equalsIgnoreCase("mailto"))
			Desktop.getDesktop().mail(uri);
		else
			Desktop.getDesktop().browse(uri);
	}

	/** Opens the web address, showing an error over the frame where it fails. */
	static void run(Browser browser) {
		try {
			open(browser.webAddress);
		} catch (Exception ex) {
			JOptionPane.showMessageDialog(browser.frame, ex.toString(),
					Messages.getMessage(5), JOptionPane.ERROR_MESSAGE);
		}
	}

	static JComponent getView(Browser browser) {
		return browser.view;
	}

	static JLabel getMailLabel(Browser browser) {
		return browser.mailLabel;
	}

	static String getMailAddress(Browser browser) {
		return browser.mailAddress;
	}

	static String getWebAddress(Browser browser) {
		return browser.webAddress;
	}

	static Frame getFrame(Browser browser) {
		return browser.frame;
	}
}
