/*
 * Turns a PrintContent into the list of byte arrays sent to the printer, one command or data block
 * per entry. getPrintContenData first tries a class found by reflection and falls back to its own
 * path only when that gives nothing. The fallback walks lines, then sections, emitting style
 * commands and GBK text for text and a raster block for each bitmap, plus a newline after every
 * line. Bitmaps become 1-bit rows of WIDTH bytes, 48 for 384 dots, with the most significant bit
 * as the leftmost dot.
 */
package com.ixvivik.tunguska.cpos.device.core;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.ixvivik.tunguska.cpos.device.protocol.PrintContent;
import com.ixvivik.tunguska.cpos.device.protocol.PrintContent.LineContent;
import com.ixvivik.tunguska.cpos.device.protocol.PrintContent.SectionContent;
import com.ixvivik.tunguska.cpos.device.protocol.PrintStyle;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Vector;

public class PrinterUtil {
	private static final String TAG = "CPos" + PrinterUtil.class.getSimpleName();
	
	/**
	 * Holds the reflected method after a successful lookup; the lookup is still repeated on each
	 * call.
	 */
	private static Method gManufactorGetPrintContentDataMethod;
	/**
	 * Rows per chunk in checkBufferLength: 200 rows of 48 bytes allow 9600 bytes per chunk.
	 */
	private static final int DOT_LINE_LIMIT = 200;
	public static final int BIT_WIDTH = 384;
	private static final int WIDTH = (BIT_WIDTH/8);
	private static final int GSV_HEAD = 8; // GS v 0 header length
	private static final int DC2V_HEAD = 4; // DC2 V header length

	private static void addPrintBitmap(PrintStyle style, Bitmap bitmap,ArrayList<byte[]> allbuffer) {
		if (style==null){
			style = new PrintStyle();
		}
		printBitmapGSVMSB(bitmap,style,allbuffer);
	}

	private static void addPrintLines(LineContent line,ArrayList<byte[]> allbuffer){
		ArrayList<SectionContent> sections = line.mSections;
		if (sections != null) {
			for (int i=0;i<sections.size();i++){
				addPrintSectionContent(sections.get(i),allbuffer);	
			}
		}
	}
	
	/**
	 * Within one section the text is added before the bitmap, and a section may add both.
	 */
	private static void addPrintSectionContent(SectionContent section,ArrayList<byte[]> allbuffer){
		if (section != null) {
			String text = section.mText;
			if (text != null) {
				addPrintText(section.printStyle,text,allbuffer);
			}
			Bitmap img = section.mBitmap;
			if (img != null) {
				addPrintBitmap(section.printStyle,img,allbuffer);
			}
		}
	}
	
	/**
	 * Each text run is preceded by the font, alignment, line spacing and word spacing commands in
	 * that order, then the text encoded as GBK. An encoding failure is only printed and leaves
	 * whatever was already added.
	 */
	private static void addPrintText(PrintStyle printStyle,String msg,ArrayList<byte[]> allbuffer){
		try {
			if (printStyle==null){
				printStyle = new PrintStyle();
			}
			byte[] fontsize = getFont(printStyle);
			allbuffer.add(fontsize);
			allbuffer.add(getAlign(printStyle));
			allbuffer.add(getLineSpacing(printStyle));
			allbuffer.add(getWordSpacing(printStyle));
			allbuffer.add(msg.getBytes("GBK"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * A buffer of at most 9600 bytes comes back whole. A longer one is cut from offset DC2V_HEAD
	 * into 9600-byte chunks with a shorter last one, so 20004 bytes gives 9600, 9600 and 800.
	 */
	private static Vector<byte[]> checkBufferLength(byte[] buffer) {
		Vector<byte[]> lines = new Vector<byte[]>();
		
        if(buffer.length <= WIDTH * DOT_LINE_LIMIT)
        {
            lines.add(buffer);
            return lines;
        }
        else
        {
        	for(int i = DC2V_HEAD; i < buffer.length;) {
        		int temp = i + WIDTH * DOT_LINE_LIMIT < buffer.length ? WIDTH * DOT_LINE_LIMIT:buffer.length - i;
        		byte[] tempBuffer = new byte[temp];
        		System.arraycopy(buffer, i, tempBuffer, 0, temp);
        		lines.add(tempBuffer);
        		i += temp;
        	}
        }
		
		return lines;
	}
	
	private static byte[] generateBitmapArrayDC2V_MSB(Bitmap bitmap, int marginLeft, int marginTop) {
		byte[] buf;
		
		// Room for the header, marginTop blank rows and one 48-byte row per bitmap row. The array
		// starts zeroed, so unset bits stay white.
		buf = new byte[bitmap.getHeight() * WIDTH + DC2V_HEAD +marginTop* WIDTH];
		for(int y = 0; y < bitmap.getHeight(); ++y) {
			for(int x = 0; x < bitmap.getWidth(); ++x) {
				// Pixels that would land past dot 383 are dropped, cropping the rest of the row.
				if (x+marginLeft >= BIT_WIDTH) {
					break;
				}
				int pixelColor = bitmap.getPixel(x, y);
				int pixelAlpha = Color.alpha(pixelColor);
				int pixelRed = Color.red(pixelColor);
				int pixelGreen = Color.green(pixelColor);
				int pixelBlue = Color.blue(pixelColor);
				// Only the red channel decides here: red below 128 sets the dot.
				if(pixelRed < 128) {
					int index = (marginTop+y) * WIDTH + DC2V_HEAD + (x+marginLeft) / 8;
					// Dot column c = x+marginLeft sets bit 0x80 >> (c % 8) of byte c / 8, so c =
					// 13 sets 0x04 in the row's second byte.
					buf[index] = (byte)((0x80 >> ((x+marginLeft) - ((x+marginLeft) / 8) * 8)) | buf[index]);
				}
	        }
		}
		return buf;
	}
	
	private static byte[] generateBitmapArrayGSV_MSB(Bitmap bitmap, int marginLeft, int marginTop) {
		byte[] buf;
		
		buf = new byte[bitmap.getHeight() * WIDTH + GSV_HEAD + marginTop*WIDTH];
		for(int y = 0; y < bitmap.getHeight(); ++y) {
			for(int x = 0; x < bitmap.getWidth(); ++x) {
				if (x+marginLeft>=BIT_WIDTH) {
					break;
				}
				int pixelColor = bitmap.getPixel(x, y);
				int pixelAlpha = Color.alpha(pixelColor);
				int pixelRed = Color.red(pixelColor);
				int pixelGreen = Color.green(pixelColor);
				int pixelBlue = Color.blue(pixelColor);
				// 这里采用颜色加权的方式判断是否是黑色
				if(pixelRed < 128 || pixelGreen < 128 || pixelBlue < 128 || (0.2999*pixelRed + 0.587*pixelGreen +  0.114*pixelBlue < 128.0)) {
					int index = (marginTop+y) * WIDTH + GSV_HEAD + (x+marginLeft) / 8;
					buf[index] = (byte)((0x80 >> ((x+marginLeft) - ((x+marginLeft) / 8) * 8)) | buf[index]);
				}
	        }
		}
		return buf;
	}
	
	/**
	 * Maps mAlign 0, 1 or 2 to a three-byte command; any other value gives null.
	 */
	public static byte[] getAlign(PrintStyle style){
		switch(style.mAlign){
		case 0:
			return new byte[]{(byte)0x1b,(byte)0x61,(byte)0x00};
		case 1:
			return new byte[]{(byte)0x1b,(byte)0x61,(byte)0x01};
		case 2:
			return new byte[]{(byte)0x1b,(byte)0x61,(byte)0x02};
		}
		return null;
	}
	
	/**
	 * Maps mFont 0 to 8 to a fixed three-byte command, and any other value to null.
	 */
	public static byte[] getFont(PrintStyle style){
		byte[] result = null;
		switch(style.mFont){
		case 0://ESC ! 
			result = new byte[]{(byte)0x1b,(byte)0x21,(byte)0x00};
			break;
		case 1:
			result = new byte[]{(byte)0x1b,(byte)0x21,(byte)0x08};
			break;
		case 2:
			result = new byte[]{(byte)0x1b,(byte)0x21,(byte)0x10};
			break;
		case 3:
			result = new byte[]{(byte)0x1b,(byte)0x21,(byte)0x18};
			break;
		case 4:
			result = new byte[]{(byte)0x1b,(byte)0x21,(byte)0x20};
			break;
		case 5:
			result = new byte[]{(byte)0x1b,(byte)0x21,(byte)0x28};
			break;
		case 6:
			result = new byte[]{(byte)0x1b,(byte)0x21,(byte)0x30};
			break;
		case 7:
			result = new byte[]{(byte)0x1b,(byte)0x21,(byte)0x38};
			break;
		case 8:
			result = new byte[]{(byte)0x1D,(byte)0x21,(byte)0x11};
			break;
		}
		return result;
	}
	
	public static byte[] getLineSpacing(PrintStyle style){
		// The spacing must fit one unsigned byte, 0 to 255, to be sent as the third byte.
		if (style.mLineSpacing>=0 && style.mLineSpacing<=255){
			return new byte[]{0x1B,0x33,(byte)style.mLineSpacing};
		}
		return null;
	}
	
	public static byte[] getWordSpacing(PrintStyle style){
		// Only a lower bound is checked, so values above 255 keep just their low eight bits
		// through the byte cast; 300 is sent as 44.
		if (style.mWordSpacing>=0){
			return new byte[]{0x1B,0x20,(byte)style.mWordSpacing};
		}
		return null;
	}
	
	private static boolean bLoadManufactorFailed = false;
	private static ArrayList<byte[]> loadAndUseManufactorPrinterUtil(PrintContent content){
		// After one failed lookup every later call returns null at once, so the fallback path is
		// used without retrying reflection.
		if (bLoadManufactorFailed) {
			return null;
		}
		
		try {
			Class<?> clazz = Class.forName("com.ixvivik.tunguska.cpos.device.manufactor.PrinterUtil");
			Method method = clazz.getMethod("getPrintContenData", PrintContent.class);
			gManufactorGetPrintContentDataMethod = method;
			// A null from the reflected method also leads to the fallback, but unlike an exception
			// it does not set the failure flag.
			return (ArrayList<byte[]>) method.invoke(null, content);
		} catch (Exception e) {
			e.printStackTrace();
			bLoadManufactorFailed = true;
		}
		return null;
	}

	public static ArrayList<byte[]> getPrintContenData(PrintContent content){
		ArrayList<byte[]> result = loadAndUseManufactorPrinterUtil(content);
		if (result!=null) {
			return result;
		}
		result = new ArrayList<byte[]>();
		
		System.setProperty("BitmapIndex", "");
		ArrayList<LineContent> lines = content.mLines;
		if (lines != null) {
			for (int i=0;i<lines.size();i++){
				addPrintLines(lines.get(i),result);	
				// Each line, even one without sections, ends with a newline byte.
				result.add("\n".getBytes());
			}
		}
		return result;
	}
	
	private static void printBitmapGSVMSB(Bitmap bitmap,PrintStyle style, ArrayList<byte[]> alldata) {
		
		byte[] buf = generateBitmapArrayGSV_MSB(bitmap, style.mBitmapMarginLeft, style.mBitmapMarginTop);
		// The row count is taken back out of the buffer size, including marginTop rows. A 100-row
		// bitmap with marginTop 10 gives (5288 - 8) / 48 = 110, sent as YL 110 and YH 0.
		int width = (buf.length - GSV_HEAD) / WIDTH;
		buf[0] = 0x1d; // gs
		buf[1] = 0x76; // v
		buf[2] = 0x30; // 0
		buf[3] = 0x00; // reserved
		buf[4] = (byte)(WIDTH % 256); 		// XL
		buf[5] = (byte)(WIDTH / 256); 		// XH
		buf[6] = (byte)(width % 256);	// YL
		buf[7] = (byte)(width / 256);	// YH
		
		alldata.add(buf);
	}
	
	/**
	 * Wraps the chunks from checkBufferLength between two two-byte commands, preceding each chunk
	 * with the same three-byte command.
	 */
	private static void printBitmapDV2VMSBslow(Bitmap bitmap,PrintStyle style, ArrayList<byte[]> alldata) {
		byte[] buf = generateBitmapArrayDC2V_MSB(bitmap, style.mBitmapMarginLeft, style.mBitmapMarginTop);
		alldata.add(new byte[]{0x1b,(byte)0x87});
		Vector<byte[]> bufs = checkBufferLength(buf);
		for (int j = 0; j < bufs.size(); ++j) {
			byte[] buffer = bufs.elementAt(j);
			int height = buffer.length / WIDTH; 
			alldata.add(new byte[]{0x1b,0x2a,0x00});
			alldata.add(buffer);
		}
		alldata.add(new byte[]{0x1b,(byte)0x88});
	}
	
	private static void printBitmapDV2VMSB(Bitmap bitmap,PrintStyle style, ArrayList<byte[]> alldata) {
		byte[] buf = generateBitmapArrayDC2V_MSB(bitmap, style.mBitmapMarginLeft, style.mBitmapMarginTop);
		
		alldata.add(new byte[]{0x1b,0x2a,0x00});
		
		int height = (buf.length - DC2V_HEAD) / WIDTH; 
		// The first four bytes of the buffer become the DC2 V header: 0x12 0x56, then WIDTH*8/256
		// = 1, then the row count in one byte.
		System.arraycopy(new byte[]{0x12,0x56,(byte)(WIDTH * 8 / 256),(byte)height},0,buf,0,DC2V_HEAD);
		alldata.add(buf);
		
		alldata.add(new byte[]{0x1b,(byte)0x88});
	}

	/**
	 * Reads an Android system property through reflection on android.os.SystemProperties. Returns
	 * dft when the class or method can't be reached or the call fails.
	 */
	private static String getSystemProperty(String property,String dft) {
		String value = dft;
		try {
			Class<?> c = Class.forName("android.os.SystemProperties");
			Method get = c.getDeclaredMethod("get", new Class[]{String.class,String.class});
			value = (String) (get.invoke(c, new Object[]{property,dft}));
		} catch (Exception e) {
		}
		return value;
	}
}
