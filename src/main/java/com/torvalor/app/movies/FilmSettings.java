package com.torvalor.app.movies;

import java.io.File;
import java.io.IOException;

import com.torvalor.FileCounter;

/**
 * The options of the film window: the last input options of the add and
 * edit dialogs, the folders of the cover images and the counter that names
 * the copied covers.
 */
public class FilmSettings {

	/** The text last entered in the input dialog of the add dialog. */
	public String addText = "";
	public boolean addFirstFlag = false;
	public boolean addSecondFlag = false;

	/** The text last entered in the input dialog of the edit dialog. */
	public String editText = "";
	public boolean editFirstFlag = false;
	public boolean editSecondFlag = false;

	/** Where the image chooser starts. */
	public String chooserDir;
	/** Where the covers of the films are kept. */
	public String imageDir;
	/** Where the cover shown for a film without one is kept. */
	public String defaultImageDir;
	/** Names the covers copied into the image folder. */
	public FileCounter counter;
	public String separator = File.separator;

	/**
	 * Settings keeping the covers in the folder images of the given folder.
	 */
	public FilmSettings(String folder) throws IOException {
		File images = new File(folder, "images");
		images.mkdirs();
		imageDir = images.getPath();
		defaultImageDir = imageDir;
		chooserDir = System.getProperty("user.home");
		counter = new FileCounter(imageDir, "counter");
	}

	public void setAddOptions(String text, boolean first, boolean second) {
		addText = text;
		addFirstFlag = first;
		addSecondFlag = second;
	}

	public void setEditOptions(String text, boolean first, boolean second) {
		editText = text;
		editFirstFlag = first;
		editSecondFlag = second;
	}
}
