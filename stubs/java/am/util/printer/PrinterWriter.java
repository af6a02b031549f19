/* Stand-in for am.util.printer (AMPrinter, Bluetooth ESC/POS printing library): ESC/POS command writer. */
package am.util.printer;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

/**
 * Collects ESC/POS commands and text (GBK) in a buffer. Images become GS v 0 raster commands, split
 * in chunks of at most {@code parting} bytes; an image wider than {@code width} percent of the
 * paper's dots is scaled down to it.
 */
public abstract class PrinterWriter {
    private static final Charset GBK = Charset.forName("GBK");

    private final int parting;
    private final int width;
    private ByteArrayOutputStream buffer = new ByteArrayOutputStream();

    protected PrinterWriter(int parting, int width) {
        this.parting = parting;
        this.width = width;
    }

    /** Printable dots across the paper. */
    protected abstract int getLineDots();

    public void write(byte[] data) throws IOException {
        buffer.write(data);
    }

    public void print(String text) throws IOException {
        write(text.getBytes(GBK));
    }

    public void printLineFeed() throws IOException {
        write(new byte[]{0x0A});
    }

    public void setAlignLeft() throws IOException {
        write(new byte[]{0x1B, 0x61, 0});
    }

    public void setAlignCenter() throws IOException {
        write(new byte[]{0x1B, 0x61, 1});
    }

    public void setEmphasizedOn() throws IOException {
        write(new byte[]{0x1B, 0x45, 1});
    }

    /** 0 is normal size; n (up to 7) prints n+1 times as wide and high. */
    public void setFontSize(int size) throws IOException {
        int n = Math.max(0, Math.min(7, size));
        write(new byte[]{0x1D, 0x21, (byte) ((n << 4) | n)});
    }

    public void feedPaperCutPartial() throws IOException {
        write(new byte[]{0x1D, 0x56, 0x42, 0});
    }

    public byte[] getDataAndReset() {
        byte[] data = buffer.toByteArray();
        buffer.reset();
        return data;
    }

    public byte[] getDataAndClose() {
        byte[] data = buffer.toByteArray();
        buffer = new ByteArrayOutputStream();
        return data;
    }

    public List<byte[]> getImageByte(Bitmap image) {
        int maxDots = getLineDots() * width / 100;
        Bitmap bmp = image;
        if (bmp.getWidth() > maxDots) {
            int h = Math.max(1, bmp.getHeight() * maxDots / bmp.getWidth());
            bmp = Bitmap.createScaledBitmap(image, maxDots, h, true);
        }
        int w = bmp.getWidth();
        int h = bmp.getHeight();
        int rowBytes = (w + 7) / 8;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(0x1D);
        out.write(0x76);
        out.write(0x30);
        out.write(0);
        out.write(rowBytes & 0xFF);
        out.write((rowBytes >> 8) & 0xFF);
        out.write(h & 0xFF);
        out.write((h >> 8) & 0xFF);
        for (int y = 0; y < h; y++) {
            for (int xb = 0; xb < rowBytes; xb++) {
                int b = 0;
                for (int bit = 0; bit < 8; bit++) {
                    int x = xb * 8 + bit;
                    if (x < w && isDark(bmp.getPixel(x, y))) {
                        b |= 0x80 >> bit;
                    }
                }
                out.write(b);
            }
        }
        byte[] all = out.toByteArray();
        List<byte[]> parts = new ArrayList<>();
        for (int i = 0; i < all.length; i += parting) {
            byte[] part = new byte[Math.min(parting, all.length - i)];
            System.arraycopy(all, i, part, 0, part.length);
            parts.add(part);
        }
        return parts;
    }

    private static boolean isDark(int argb) {
        int a = (argb >>> 24) & 0xFF;
        int r = (argb >> 16) & 0xFF;
        int g = (argb >> 8) & 0xFF;
        int b = argb & 0xFF;
        return a > 127 && (r * 299 + g * 587 + b * 114) / 1000 < 128;
    }
}
