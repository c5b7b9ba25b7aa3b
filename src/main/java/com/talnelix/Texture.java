/*
 * Holds a bitmap's size, pixel config and raw bytes, and maps the config to the integer FORMAT_
 * constants.
 */
package com.talnelix;

import android.graphics.Bitmap;

public class Texture
{
	public final static int FORMAT_RGB = 1;
	public final static int FORMAT_RGB565 = 2;
	public final static int FORMAT_RGBA4444 = 3;
	public final static int FORMAT_RGBA8888 = 4;
	
	private int width;
	private int height;
	private Bitmap.Config format;
	private byte[] data;
	
	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public int getFormat() {
		// format must be non-null, since switching on a null enum throws NullPointerException;
		// configs other than the three listed give -1.
		switch (format) {
			case RGB_565:
				return FORMAT_RGB565;
				
			case ARGB_4444:
				return FORMAT_RGBA4444;
				
			case ARGB_8888:
				return FORMAT_RGBA8888;
				
			default:
				return -1;
		}
	}

	public byte[] getData() {
		return data;
	}
	
	public Texture(int width, int height, Bitmap.Config format, byte[] data) {
		this.width = width;
		this.height = height;
		this.format = format;
		this.data = data;
	}
}
