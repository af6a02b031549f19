package com.dorsaza.upos.sdk.printer.template;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writes a 1-bit, two-colour, uncompressed BMP with positive height, so rows are stored bottom-up.
 * All multi-byte fields are little-endian.
 */
public class BmpEncoder {

	private static final int FILE_HEADER_SIZE = 14; // Size (in bytes) of the
	// BMP file header
	private static final int INFO_HEADER_SIZE = 40; // Size of the BMP file info
	// header

	private byte signature[] = { 'B', 'M' };/* BMP signature */
	private int fileSize = 0; // File size in bytes
	private int reserved1 = 0; // Unused 2 bytes
	private int reserved2 = 0; // Unused 2 bytes
	/**
	 * 14-byte file header plus 40-byte info header plus 8-byte palette, so pixels start at byte
	 * 62.
	 */
	private int pixelOffset = (FILE_HEADER_SIZE + INFO_HEADER_SIZE + (2 * 4));// Offset
	// from
	// the
	// file
	// header
	// to
	// the
	// pixels
	// Information header fields :
	private int infoHeaderSize = INFO_HEADER_SIZE;// Information header size
	private int width = 0; // Image width
	private int height = 0; // Image height
	private int planes = 1; // Bitplanes available (always 1)
	private int bitsPerPixel = 1; // Bits per pixel
	private int compression = 0; // Compression used (0 = uncompressed)
	private int imageSize = 0; // Image size (0 if uncompressed)
	private int xPixelsPerMeter = 0; // X pixels per meter (can be 0)
	private int yPixelsPerMeter = 0; // Y pixels per meter (can be 0)
	private int colorsUsed = 2; // Number of color indexes in the color table
	private int colorsImportant = 2; // Number of important color indexes (0 is
	// all are important)
	private byte palette[] = { 0, 0, 0, -1, -1, -1, -1, -1 };/*
	 * Color table for color
	 * depths of 8 bits or less
	 */
	int rowStride = 0;
	/**
	 * Input rows, top row first, rowStride bytes each with bit 7 the leftmost pixel; a 0 bit maps
	 * to the black palette entry, a 1 bit to white.
	 */
	private byte[] pixels;
	// ----------------------------------------------------------------------------------------------
	// Writes the BMP file header
	private void writeFileHeader(ByteArrayOutputStream os) {
		try {
			os.write(signature);
			os.write(intToBytes(fileSize));
			os.write(shortToBytes(reserved1));
			os.write(shortToBytes(reserved2));
			os.write(intToBytes(pixelOffset));

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void writeFileHeader(FileOutputStream os) {
		try {
			os.write(signature);
			os.write(intToBytes(fileSize));
			os.write(shortToBytes(reserved1));
			os.write(shortToBytes(reserved2));
			os.write(intToBytes(pixelOffset));

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Low byte first, as BMP 16-bit fields require.
	 */
	private byte[] shortToBytes(int number) {
		byte b3 = (byte) ((number >> 0) & 0xff);
		byte b2 = (byte) ((number >> 8) & 0xff);
		return new byte[] { b3, b2 };
	}

	// Writes the BMP Image info header
	private void writeInfoHeader(ByteArrayOutputStream os) {
		try {
			os.write(intToBytes(infoHeaderSize));
			os.write(intToBytes(width));
			os.write(intToBytes(height));
			os.write(shortToBytes(planes));
			os.write(shortToBytes(bitsPerPixel));
			os.write(intToBytes(compression));
			os.write(intToBytes(imageSize));
			os.write(intToBytes(xPixelsPerMeter));
			os.write(intToBytes(yPixelsPerMeter));
			os.write(intToBytes(colorsUsed));
			os.write(intToBytes(colorsImportant));
			os.write(palette);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void writeInfoHeader(FileOutputStream os) {
		try {
			os.write(intToBytes(infoHeaderSize));
			os.write(intToBytes(width));
			os.write(intToBytes(height));
			os.write(shortToBytes(planes));
			os.write(shortToBytes(bitsPerPixel));
			os.write(intToBytes(compression));
			os.write(intToBytes(imageSize));
			os.write(intToBytes(xPixelsPerMeter));
			os.write(intToBytes(yPixelsPerMeter));
			os.write(intToBytes(colorsUsed));
			os.write(intToBytes(colorsImportant));
			os.write(palette);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void writeFileBody(FileOutputStream os, byte[] pix, int width,
			int height) {

		try {
			setPixels(pix, width, height);
			writeFileHeader(os);
			writeInfoHeader(os);
			writePixels(os);

		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			try {
				os.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	private boolean setPixels(byte[] pix, int width, int height) {
		pixels = pix;
		// Each row is padded to a 4-byte boundary; e.g. width 100, height 10 gives 16-byte rows
		// and 16 x 10 + 62 = 222 bytes.
		fileSize = (((width + 31) / 32 * 4) * height + pixelOffset);
		this.width = width;
		this.height = height;
		// Same padded row length as in fileSize: width 384 gives 48 bytes.
		rowStride = ((width * 1 + 31) / 32) * 4;
		return true;
	}

	/**
	 * Low byte first; e.g. 222 becomes DE 00 00 00.
	 */
	private byte[] intToBytes(int number) {
		byte byte3 = (byte) ((number >> 0) & 0xff);
		byte byte2 = (byte) ((number >> 8) & 0xff);
		byte byte1 = (byte) ((number >> 16) & 0xff);
		byte byte0 = (byte) ((number >> 24) & 0xff);
		return new byte[] { byte3, byte2, byte1, byte0 };
	}

	// Writes the pixel array of the BMP image
	private void writePixels(ByteArrayOutputStream os) {
		// If the image is stored bottom-up, write the pixels starting from the
		// last line
		try {
			// Writes the last input row first to match the bottom-up order. pix must hold
			// rowStride x height bytes; a shorter array ends the output early and no exception
			// reaches the caller.
			for (int lin = height; lin > 0; lin--) {
				for (int j = rowStride * (lin - 1); j < rowStride * ((lin - 1) + 1); j++)
					os.write(pixels[j] & 0xFF);
			}
		} catch (Exception e) {
			e.toString();
		}

	}

	private void writePixels(FileOutputStream os) {
		try {
			for (int lin = height; lin > 0; lin--) {
				for (int j = rowStride * (lin - 1); j < rowStride * ((lin - 1) + 1); j++)
					os.write(pixels[j] & 0xFF);
			}
		} catch (Exception e) {
			e.toString();
		}

	}

	/**
	 * Closes fs in every case, so the caller must not write to it afterwards. Errors are printed,
	 * never thrown.
	 */
	public void writeFile(FileOutputStream fs, byte[] pix, int width, int height) {
		try {
			writeFileBody(fs, pix, width, height);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns the whole BMP file; the 64 extra bytes of capacity cover the 62 bytes of headers and
	 * palette.
	 */
	public byte[] encode(byte[] data, int width, int height) {
		ByteArrayOutputStream os = null;
		try {
			setPixels(data, width, height);
			os = new ByteArrayOutputStream(rowStride * this.height + 64);
			writeFileHeader(os);
			writeInfoHeader(os);
			writePixels(os);
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (os != null) {
			return os.toByteArray();
		} else {
			return null;
		}
	}

}
