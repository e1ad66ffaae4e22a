package com.torvalor;

import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;

/**
 * File helpers for the cover images: copying, reading and saving.
 */
public class FileUtil
{
	/**
	 * Copies a file byte for byte.
	 * @param source The file to copy.
	 * @param dest The file to write.
	 * @throws IOException If reading or writing fails.
	 */
	public static void copyFile(File source, File dest) throws IOException
	{
		InputStream in = new FileInputStream(source);

		try
		{
			OutputStream out = new FileOutputStream(dest);

			try
			{
				byte[] buffer = new byte[8192];
				int n;

				while ( (n = in.read(buffer)) != -1 )
					out.write(buffer, 0, n);
			}
			finally
			{
				out.close();
			}
		}
		finally
		{
			in.close();
		}
	}

	/**
	 * Saves an image as a JPEG file.
	 * @param image The image to save.
	 * @param path The file to write.
	 * @throws IOException If the image cannot be written.
	 */
	public static void saveImage(Image image, String path) throws IOException
	{
		// Make sure the image is fully loaded so that its size is known:
		image = new ImageIcon(image).getImage();

		int width = image.getWidth(null);
		int height = image.getHeight(null);

		if ( width <= 0 || height <= 0 )
			throw new IOException(path);

		// JPEG has no alpha channel, so draw onto a plain RGB image:
		BufferedImage rgb = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = rgb.createGraphics();

		g.drawImage(image, 0, 0, null);
		g.dispose();

		if ( !ImageIO.write(rgb, "jpg", new File(path)) )
			throw new IOException(path);
	}

	/**
	 * Reads an image from a file.
	 * @param file The image file.
	 * @return The image.
	 * @throws IOException If the file holds no readable image.
	 */
	public static Image readImage(File file) throws IOException
	{
		Image image = ImageIO.read(file);

		if ( image == null )
			throw new IOException(file.getPath());

		return image;
	}

	/**
	 * Reads an image from a URL.
	 * @param url The location of the image.
	 * @return The image.
	 * @throws IOException If the location holds no readable image.
	 */
	public static Image readImageUrl(URL url) throws IOException
	{
		Image image = ImageIO.read(url);

		if ( image == null )
			throw new IOException(url.toString());

		return image;
	}
}
