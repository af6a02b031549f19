/*
 * Converts bitmaps to and from Base64 text, and writes byte arrays to files on external storage.
 * The two conversion methods are inverses: a bitmap is PNG-encoded and then Base64-encoded, and
 * decoding reverses both steps.
 */
package com.dorsaza.synthpayplugin.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.util.Base64;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class BitmapStringUtils {
	public static String convertIconToString(Bitmap bitmap)
	{
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// PNG is lossless, so the quality value 100 is ignored and the pixels survive the round
		// trip.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
		byte[] appicon = baos.toByteArray();
		return Base64.encodeToString(appicon,Base64.DEFAULT);
	}
	public static  Bitmap convertStringToBitmap(String iconString)
	{
		Bitmap bitmap = null;
		byte[] iconbytes=Base64.decode(iconString,Base64.DEFAULT);
		InputStream input = new ByteArrayInputStream(iconbytes);  
		// Valid Base64 that is not an image yields a null bitmap, while malformed Base64 throws
		// IllegalArgumentException from decode.
		bitmap = BitmapFactory.decodeStream(input); 
		return bitmap;
	}
	public static synchronized void writeData(String file, byte[] write_bytes, boolean cover) {

		String sdCardDir = Environment.getExternalStorageState();
		// Any state other than mounted, including read-only, skips the write with only a log line.
		if (!sdCardDir.equals(Environment.MEDIA_MOUNTED)) {
			System.err.println("SD card is not amounted");
			return;
		}
		FileOutputStream outputStream = null;
		BufferedOutputStream oPutputStream = null;
		try {
			File tempFile = new File(file);

			// Takes the parent directory, for example "/sdcard/a" from "/sdcard/a/b.txt", and
			// creates it with any missing parents.
			String fname = file.substring(0, file.lastIndexOf(File.separator));
			File fDir = new File(fname);
			if (!fDir.exists()) {
				fDir.mkdirs();
			}

			if (cover && tempFile.exists()) {
				tempFile.delete();
			}
			// If the file exists and cover is false, this returns false, and the non-appending
			// stream opened next overwrites the file from the start.
			tempFile.createNewFile();
			outputStream = new FileOutputStream(tempFile);
			oPutputStream = new BufferedOutputStream(outputStream);
			oPutputStream.write(write_bytes);
			oPutputStream.flush();
			
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// the streams stay null when opening the file failed
			if (outputStream != null) {
				try {
					outputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (oPutputStream != null) {
				try {
					oPutputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
