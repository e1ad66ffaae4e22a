package com.torvalor;

import java.awt.Image;

import javax.swing.ImageIcon;

/**
 * ScaledIcon
 * 
 * Converts an image to an icon at a scale that will fit within the maximum pixel dimensions passed to the constructor.
 */
public class ScaledIcon {
	private int maxWidth;
	private int maxHeight;
	private boolean keepAspect;
	private ImageIcon icon;
	private int iconWidth;
	private int iconHeight;
	
	public ScaledIcon( String absPath, int width, int height, boolean keepAspect ) {
		icon = new ImageIcon( absPath );
		maxWidth = width;
		maxHeight = height;
		this.keepAspect = keepAspect;
		
		iconWidth = icon.getIconWidth();
		iconHeight = icon.getIconHeight();
	}
	
	public ScaledIcon( Image image, int width, int height, boolean keepAspect ) {
		icon = new ImageIcon( image );
		maxWidth = width;
		maxHeight = height;
		this.keepAspect = keepAspect;
		
		iconWidth = icon.getIconWidth();
		iconHeight = icon.getIconHeight();
	}
	
	public ImageIcon getScaledIcon() {
		// Determine scale and build sized icons
		double scale = 1;
		double widthRatio = (double) iconWidth / (double)maxWidth;
		double heightRatio = (double) iconHeight / (double)maxHeight;
		
		if ( widthRatio > heightRatio ) 
		{
			scale = (double) maxWidth / (double)iconWidth;
			
			if ( ResourceStrings.skipFlag ) 
			{
				scale = (double) maxHeight / iconHeight;
			}
		}
		else 
		{
			scale = (double) maxHeight / (double)iconHeight;
		}
		
		int sWidth = new Double( iconWidth * scale ).intValue();
		int sHeight = new Double( iconHeight * scale ).intValue();
		
		return new ImageIcon( icon.getImage().getScaledInstance( sWidth, sHeight, Image.SCALE_DEFAULT ) );
	}
}
