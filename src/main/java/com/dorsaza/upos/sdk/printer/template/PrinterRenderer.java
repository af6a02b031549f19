/*
 * Turns the WebView's drawn bitmap into 1-bit printer data. The setters supply the size, print
 * width, view and listener. RenderTask passes the scaled bitmap to loadBitmap, which thresholds
 * pixels into packedBits. BmpEncoder wraps those bits as a monochrome BMP. decodeMonoBmp decodes
 * the BMP into the bitmap field and parses it again into column-packed bytes stored in bmpBytes.
 * The lock object guards loadBitmap on the pool thread and release on the main thread.
 */
package com.dorsaza.upos.sdk.printer.template;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.AsyncTask;
import android.webkit.WebView;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.Arrays;

public class PrinterRenderer {
	// for print
	private static final String TAG = "PrinterSample";

	private int bitmapWidth;
	private int bitmapHeight;
	/**
	 * Row width rounded up to a multiple of 32 pixels, used both as the getPixels stride and as
	 * bits per packed row; for example, width 382 gives 384.
	 */
	private int rowBits;
	private byte[] monoBuffer;
	/**
	 * One bit per pixel, rows of rowBits/8 bytes, top row first, most significant bit leftmost.
	 */
	private byte[] packedBits;
	private byte[] bmpBytes;

	Object lock = new Object();
	OnBitmapListener listener;
	Bitmap bitmap = null;

	private int pixelCount = 0;
	WebView webView;
	int contentWidth;
	int contentHeight;
	/**
	 * Image size rounded up to a multiple of 8, set during decoding; for example, 382 x 100 gives
	 * 384 x 104.
	 */
	private int paddedWidth = 0; // image_width + zero_padding
	private int paddedHeight = 0; // image_height + zero_padding

	/**
	 * Reads a little-endian 32-bit int, the byte order in which BmpEncoder writes header fields.
	 */
	private int readIntLE(byte[] buffer, int position) {
		return (buffer[position + 3] & 0xFF) << 24
				| (buffer[position + 2] & 0xFF) << 16
				| (buffer[position + 1] & 0xFF) << 8 | (buffer[position] & 0xFF);
	}

	/**
	 * Returns a new renderer on every call, so each getBitmap run has its own buffers and
	 * listener.
	 */
	public static synchronized PrinterRenderer getInstance() {
		return new PrinterRenderer();
	}

	void loadBitmap(Bitmap callbackBitmap) {
		bitmapWidth = callbackBitmap.getWidth();
		bitmapHeight = callbackBitmap.getHeight();
		rowBits = ((bitmapWidth + 31) / 32) * 4 * 8;
		monoBuffer = new byte[rowBits * bitmapHeight];
		packedBits = new byte[(rowBits * bitmapHeight) / 8];
		// Counts every slot, including row padding, so thresholdPixels walks whole padded rows.
		pixelCount = rowBits * bitmapHeight;

		thresholdPixels(callbackBitmap, bitmapWidth, bitmapHeight);
		bmpBytes = decodeMonoBmp(callbackBitmap);
	}

	private void thresholdPixels(Bitmap bitmap, int width, int height) {
		try {
			int[] pixels = new int[pixelCount];
			// With rowBits as the stride, the slots past width in each row stay 0 in the int
			// array.
			bitmap.getPixels(pixels, 0, rowBits, 0, 0, width, height);

			byte[] bits = { (byte) 0x80, 0x40, 0x20, 0x10, 0x8, 0x4, 0x2, 0x1 };
			int counter = 0;
			int bitPos = 0;
			for (int cnt = 0; cnt < pixelCount; cnt++) {
				// Compares signed ARGB ints. White 0xFFFFFFFF is -1 and passes; black 0xFF000000
				// is lower and fails. Padding slots hold 0, which is greater than Color.GRAY, so
				// they come out set.
				if (pixels[cnt] > Color.GRAY) {
					packedBits[counter] |= bits[bitPos];
				}
				// Bits fill from the most significant bit, and every eighth pixel moves on to the
				// next byte.
				if (bitPos == 7) {
					counter++;
					bitPos = 0;
				} else
					bitPos++;
			}
		} catch (Exception e) {
			e.toString();
		}
	}

	/**
	 * XOR with all ones flips every bit, swapping set and clear pixels.
	 */
	private void invertBytes(byte[] datas) {
		int size = datas.length;
		for (int i = 0; i < size; i++) {
			datas[i] = (byte) (datas[i] ^ 0xffffffff);
		}
	}

	/**
	 * Turns row-major bits into column bytes. Each output byte holds 8 vertically stacked pixels
	 * of one column, with the top pixel in bit 0. For example, pixel (3,10) lands in byte
	 * 1*width+3 at bit 2. decodeMonoBmp passes sizes padded to multiples of 8, so width/8 drops no
	 * pixels.
	 */
	private byte[] packColumns(byte[] bitmap, int width, int height) {
		byte[] packed = new byte[(width / 8) * height];
		int rowStride = width / 8;
		int x = 0, y = 0;
		int majorPixelIndex, majorPixelBitpos;
		byte majorPixel, majorPixelBit;
		for (x = 0; x < width; x++) {
			majorPixelIndex = x / 8;
			majorPixelBitpos = x % 8;
			majorPixelBit = (byte) (0x80 >>> majorPixelBitpos);
			for (y = 0; y < height; y++) {
				majorPixel = bitmap[y * rowStride + majorPixelIndex];
				// 标准位图的尺寸为横向8的倍数，纵向8的倍数，这里只处理像素点，第二个byte后面全为0
				packed[y / 8 * width + x] |= (byte) (((majorPixel & majorPixelBit) != 0) ? (1 << (y % 8))
						: 0);
			}
		}
		return packed;
	}

	private int readShortLE(byte[] buffer, int position) {
		return (buffer[position + 1] & 0xFF) << 8 | (buffer[position] & 0xFF);
	}

	/**
	 * Encodes packedBits as a BMP and decodes it into the bitmap field. It then parses the same
	 * bytes again, checking the signature, compression 0 and at most 1 bit per pixel, and returns
	 * the rows column-packed. It returns null if a check fails or reading throws IOException.
	 */
	private byte[] decodeMonoBmp(Bitmap bmp) {
		// convert thresholded packed to bmpBuffer
		BmpEncoder bmpEncoder = new BmpEncoder();
		byte[] tb = bmpEncoder.encode(packedBits, bmp.getWidth(),
				bmp.getHeight());
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inPreferredConfig = Bitmap.Config.ALPHA_8;
		// The decoded image is kept in the bitmap field, which RenderTask takes as its result.
		bitmap = BitmapFactory.decodeByteArray(tb, 0, tb.length, options);
		WeakReference<Bitmap> weakBitmap = new WeakReference<Bitmap>(bitmap);
		bitmap = null;
		bitmap = weakBitmap.get();

		InputStream stream = new BufferedInputStream(new ByteArrayInputStream(
				tb));
		try {
			byte[] fileHeader = new byte[14];
			stream.read(fileHeader, 0, fileHeader.length);
			String fileSign = new String(fileHeader, 0, 2, "GBK");
			// 检查文件头的BM两个字符是否存在
			if (!fileSign.equals("BM"))
				return null;
			// 读取info_header
			byte[] infoHeader = new byte[40];
			stream.read(infoHeader, 0, infoHeader.length);

			// 图片的实际宽高
			int image_width = readIntLE(infoHeader, 4);
			// Offsets 4 and 8 of the info header hold the width and height, after its 4-byte size
			// field.
			int image_height = readIntLE(infoHeader, 8);

			// 图片的补零宽高
			paddedWidth = (image_width + 7) / 8 * 8;// 每行的水平像素数加上补零的字节的乘积
			paddedHeight = (image_height + 7) / 8 * 8; // 位图位的垂直像素数加垂直补零得到的乘积

			// 标准位图,压缩字段为0
			int reserved = readIntLE(infoHeader, 16);

			// Offset 16 is the compression field; any value but 0 is rejected.
			if (reserved != 0)
				return null;

			// bit_count_per_pixel
			int bpp = readShortLE(infoHeader, 14);

			// 彩色不支持
			if (bpp > 1)
				return null;

			// 位图的原始宽度
			int raw_width = (image_width * bpp + 31) / 32 * 4;

			// 位图的补零宽度
			int padded_width = paddedWidth / 8;

			// pixel data size
			int data_size = paddedHeight * padded_width;
			// Sized with padded dimensions, so rows past image_height keep the fill value; for
			// example, 382 x 100 gives 48 bytes by 104 rows, 4992 bytes.
			byte[] imgBuffer = new byte[data_size];

			// 读取图像数据，由于单色位图，只设置背景色为白色
			boolean need_invert = true;
			byte[] pad_data = new byte[8];
			// These 8 bytes follow the info header. Inversion is skipped only when the first of
			// them is 0xff, and the buffer is pre-filled with that byte's complement.
			stream.read(pad_data, 0, pad_data.length);
			if (pad_data[0] == (byte) 0xff)
				need_invert = false;
			byte palette = (byte) (~pad_data[0]);
			Arrays.fill(imgBuffer, palette);

			// BMP rows are stored bottom-up, so copying starts at the last image row and moves up
			// one padded row for each row read.
			int srcIndex = paddedWidth / 8 * (image_height - 1);
			byte[] rawData = new byte[raw_width];
			for (int i = 0; i < image_height; i++) {
				// Reads raw_width bytes, which are aligned to 4, but keeps only padded_width; for
				// example, width 10 reads 4 bytes and keeps 2.
				stream.read(rawData, 0, rawData.length);
				// 复制一行
				System.arraycopy(rawData, 0, imgBuffer, srcIndex, padded_width);
				srcIndex -= paddedWidth / 8;
			}

			if (need_invert)
				invertBytes(imgBuffer);

			// pack bitmap on its side
			byte[] imgPack = packColumns(imgBuffer, paddedWidth, paddedHeight);

			// One bit per pixel in column bytes, (paddedWidth/8)*paddedHeight bytes in all.
			return imgPack;

		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return null;
	}

	/**
	 * Drops references to the large buffers and recycles whatever the bitmap field still holds;
	 * RenderTask calls this under lock after the listener has run.
	 */
	final void release() {
		recycleBitmap(bitmap);
		if (bmpBytes != null) {
			bmpBytes = null;
		}
		if (packedBits != null) {
			packedBits = null;
		}
		if (monoBuffer != null) {
			monoBuffer = null;
		}
		System.gc();
	}

	/**
	 * Skips null and already-recycled bitmaps, so a second call on the same bitmap does nothing.
	 */
	final void recycleBitmap(Bitmap desBitmap) {
		if (desBitmap != null && !desBitmap.isRecycled()) {
			desBitmap.recycle();
			System.gc();
		}
	}

	/**
	 * Target pixel width for the scaled bitmap, set from setupWebView.
	 */
	int printWidth = 0;

	public void setPrintWidth(int cur) {
		printWidth = cur;
	}

	public void setContentSize(int width, int height) {
		contentWidth = width;
		contentHeight = height;
	}

	public void setWebView(WebView web) {
		webView = web;
	}

	public void setListener(OnBitmapListener listener) {
		this.listener = listener;
	}

	/**
	 * Runs RenderTask on the shared thread pool so conversion does not block the caller;
	 * onPostExecute then runs on the main thread.
	 */
	public void startRender() {
		new RenderTask(this).executeOnExecutor(
				AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
	}
}
