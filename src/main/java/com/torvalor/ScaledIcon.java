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
	
	public ScaledIcon( Image ghost, int width, int height, boolean keepAspect ) {
		icon = new ImageIcon( ghost );
		maxWidth = width;
		maxHeight = height;
		this.keepAspect = keepAspect;
		
		iconWidth = icon.getIconWidth();
		iconHeight = icon.getIconHeight();
	}
	
	public ImageIcon getScaledIcon() {
		// Determine scale and build sized icons
		double scale = 1;
		double iconScale = (double) iconWidth / (double)maxWidth;
		double iconLScale = (double) iconHeight / (double)maxHeight;
		
		if ( iconScale > iconLScale ) 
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
