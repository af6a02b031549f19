/*
 * Carries the layout settings for one printed section: alignment, font code, line and word
 * spacing, and bitmap margins. It is parcelled as six ints. Alignment, font and the two spacings
 * start at -1 and the margins start at 0. The two-argument constructor sets only alignment and
 * font.
 */
package com.ixvivik.tunguska.cpos.device.protocol;

import android.os.Parcel;
import android.os.Parcelable;

public class PrintStyle implements Parcelable {
	/** line Align.*/
	public int mAlign = -1;
	/** line font defination */
	public int mFont = -1;
	/** line spacing */
	public int mLineSpacing = -1;
	/** space of each word*/
	public int mWordSpacing = -1;
	
	/** bitmap margin. */
	public int mBitmapMarginLeft = 0;
	/**
	 * Left and top margin for a section's bitmap; both start at 0.
	 */
	public int mBitmapMarginTop = 0;

	public static class Align {
		public static final int LEFT = 0;
		public static final int CENTER = 1;
		public static final int RIGHT = 2;
	}
	
	/**
	 * The values combine bits: 1 is bold, 2 double width and 4 double height, so 3 is 1|2, 5 is
	 * 1|4, 6 is 2|4 and 7 is 1|2|4.
	 */
	public static class Font {
		public static final int NORMAL = 0;
		public static final int BOLD_NORMAL = 1;
		public static final int BOLD_DOUBLE_WIDTH = 3;
		public static final int BOLD_DOUBLE_HEIGHT = 5;
		public static final int BOLD_DOUBLE_WIDTH_HEIGHT = 7;
		public static final int UNDERLINE = 8;
		public static final int BOLD_SMALL = 9;
		public static final int BOLD_BIG = 10;
		public static final int DOUBLE_WIDTH = 2;
		public static final int DOUBLE_HEIGHT = 4;
		public static final int DOUBLE_WIDHT_HEIGHT = 6;
	}
	
	/**
	 * Spacing and margin fields keep their defaults of -1 and 0.
	 */
	public PrintStyle(int align, int font) {
		this.mAlign = align;
		this.mFont = font;
	}
	
	public PrintStyle() {
	}
	
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		 // Six ints in this order; the Parcel constructor reads them back in the same order.
		 dest.writeInt(mAlign);
		 dest.writeInt(mFont);
		 dest.writeInt(mLineSpacing);
		 dest.writeInt(mWordSpacing);
		 dest.writeInt(mBitmapMarginLeft);
		 dest.writeInt(mBitmapMarginTop);
	}
	
	public PrintStyle(Parcel in) {
		mAlign = in.readInt();
		mFont = in.readInt();
		mLineSpacing = in.readInt();
		mWordSpacing = in.readInt();
		mBitmapMarginLeft = in.readInt();
		mBitmapMarginTop = in.readInt();
	}
	
    public static final Parcelable.Creator<PrintStyle> CREATOR = new Parcelable.Creator<PrintStyle>() {  
        public PrintStyle createFromParcel(Parcel in) {  
            return new PrintStyle(in);  
        }
  
        public PrintStyle[] newArray(int size) {  
            return new PrintStyle[size];  
        }  
    };  

}
