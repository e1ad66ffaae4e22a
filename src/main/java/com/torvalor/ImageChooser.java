package com.torvalor;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Image;
import java.awt.Window;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

/**
 * A modal dialog to pick a cover image: from a file, the clipboard or by drag and drop,
 * or to clear the current one. After it closes, isImageChosen tells whether a new image
 * was picked and isCleared whether the current one was removed.
 */
public class ImageChooser extends JDialog
{
	private static final String CHOOSE = "Choose...";
	private static final String PASTE = "Paste";
	private static final String CLEAR = "Clear";
	private static final String OK = "OK";
	private static final String CANCEL = "Cancel";

	private Component parentComponent;
	private JFileChooser fileChooser;
	private JLabel previewLabel;
	private JPopupMenu popupMenu;
	private JButton okButton;
	private JButton cancelButton;
	private String imagePath;
	private File selectedFile;
	private Image image;
	private String tempPath;
	private boolean imageChosen = false;
	private boolean cleared = false;

	/**
	 * Shows the dialog and returns when it is closed.
	 * @param parent The owner window.
	 * @param title The dialog title.
	 * @param directory The directory the file chooser starts in.
	 * @param imagePath The current image, or null if there is none.
	 */
	public ImageChooser(Component parent, String title, String directory, String imagePath)
	{
		super(parent instanceof Window ? (Window)parent : SwingUtilities.getWindowAncestor(parent), title, Dialog.ModalityType.APPLICATION_MODAL);

		this.parentComponent = parent;
		this.imagePath = imagePath;

		fileChooser = new JFileChooser(directory);

		// The preview with its popup menu; images may be dropped on it:
		previewLabel = new JLabel();
		previewLabel.setHorizontalAlignment(SwingConstants.CENTER);
		previewLabel.setPreferredSize(new Dimension(360, 480));

		if ( imagePath != null )
		{
			selectedFile = new File(imagePath);
			previewLabel.setIcon(new ScaledIcon(imagePath, 360, 480, true).getScaledIcon());
		}

		ChooseImageAction chooseAction = new ChooseImageAction(this);
		PasteImageAction pasteAction = new PasteImageAction(this);
		ClearImageAction clearAction = new ClearImageAction(this);

		popupMenu = new JPopupMenu();
		popupMenu.add(menuItem(CHOOSE, chooseAction));
		popupMenu.add(menuItem(PASTE, pasteAction));
		popupMenu.add(menuItem(CLEAR, clearAction));

		DropPanel dropPanel = new DropPanel(this);
		dropPanel.setLayout(new BorderLayout());
		dropPanel.add(previewLabel, BorderLayout.CENTER);
		dropPanel.addMouseListener(new PopupTriggerListener(this));
		previewLabel.addMouseListener(new PopupTriggerListener(this));

		JPanel imageButtons = new JPanel(new FlowLayout(FlowLayout.LEFT));
		imageButtons.add(button(CHOOSE, chooseAction));
		imageButtons.add(button(PASTE, pasteAction));
		imageButtons.add(button(CLEAR, clearAction));

		// OK and Cancel both close the dialog:
		CloseChooserAction closeAction = new CloseChooserAction(this);

		okButton = button(OK, closeAction);
		okButton.setMnemonic(Mnemonics.ok);
		cancelButton = button(CANCEL, closeAction);
		cancelButton.setMnemonic(Mnemonics.cancel);
		okButton.setPreferredSize(new Dimension(cancelButton.getPreferredSize().width, okButton.getPreferredSize().height));

		JPanel closeButtons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		closeButtons.add(okButton);
		closeButtons.add(cancelButton);

		JPanel buttons = new JPanel(new BorderLayout());
		buttons.add(imageButtons, BorderLayout.WEST);
		buttons.add(closeButtons, BorderLayout.EAST);

		getContentPane().add(dropPanel, BorderLayout.CENTER);
		getContentPane().add(buttons, BorderLayout.SOUTH);
		getRootPane().setDefaultButton(okButton);

		pack();
		setLocationRelativeTo(parent);
		setVisible(true);
	}

	private static JMenuItem menuItem(String text, javax.swing.Action action)
	{
		JMenuItem item = new JMenuItem(action);
		item.setText(text);
		return item;
	}

	private static JButton button(String text, javax.swing.Action action)
	{
		JButton button = new JButton(action);
		button.setText(text);
		return button;
	}

	/** @return Whether a new image was picked and accepted. */
	public boolean isImageChosen()
	{
		return imageChosen;
	}

	/** @return Whether the current image was removed and accepted. */
	public boolean isCleared()
	{
		return cleared;
	}

	/** @return The picked image file, or null if the image came from the clipboard or a drop. */
	public File getSelectedFile()
	{
		return selectedFile;
	}

	/** @return The picked image if it came from the clipboard or a drop, else null. */
	public Image getImage()
	{
		return image;
	}

	public void dispose()
	{
		super.dispose();

		if ( tempPath != null )
			new File(tempPath).delete();
	}

	// Keeps the image and a temporary copy of it for the preview:
	private void storeImage(Image newImage)
	{
		image = newImage;

		if ( tempPath != null )
			new File(tempPath).delete();

		tempPath = null;

		if ( newImage == null )
			return;

		try
		{
			File temp = File.createTempFile("cover", ".jpg");
			temp.deleteOnExit();
			FileUtil.saveImage(newImage, temp.getPath());
			tempPath = temp.getPath();
		}
		catch ( Exception e )
		{
			image = null;
		}
	}

	static JFileChooser getFileChooser(ImageChooser chooser) { return chooser.fileChooser; }
	static Component getParentFrame(ImageChooser chooser) { return chooser.parentComponent; }
	static void setSelectedFile(ImageChooser chooser, File file) { chooser.selectedFile = file; }
	static void setImageFile(ImageChooser chooser, File file) { chooser.selectedFile = file; }
	static File getSelectedFile(ImageChooser chooser) { return chooser.selectedFile; }
	static void setImage(ImageChooser chooser, Image image) { chooser.storeImage(image); }
	static Image getImage(ImageChooser chooser) { return chooser.image; }
	static JLabel getPreviewLabel(ImageChooser chooser) { return chooser.previewLabel; }
	static String getTempPath(ImageChooser chooser) { return chooser.tempPath; }
	static String getImagePath(ImageChooser chooser) { return chooser.imagePath; }
	static JPopupMenu getPopupMenu(ImageChooser chooser) { return chooser.popupMenu; }
	static Object getRefreshControl(ImageChooser chooser) { return chooser.okButton; }
	static void setPathPending(ImageChooser chooser, boolean pending) { chooser.cleared = pending; }
	static void setFilePending(ImageChooser chooser, boolean pending) { chooser.imageChosen = pending; }
	static void updatePreview(ImageChooser chooser) { chooser.setVisible(false); }
}
