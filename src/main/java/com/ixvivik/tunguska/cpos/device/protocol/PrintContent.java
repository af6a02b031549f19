/*
 * Builds a print job as a list of lines. Each line is a list of sections, and each section holds
 * an optional style, text and bitmap. The job can be passed across Android Parcels. Builder
 * gathers sections into an open line, and addLine commits that line to the content.
 * getPrintContent hands the content over and drops the Builder's own reference. On each level,
 * writeToParcel writes a child count and then each child through writeParcelable. The matching
 * Parcel constructor reads back in that same order.
 */
package com.ixvivik.tunguska.cpos.device.protocol;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class PrintContent implements Parcelable {
	
	/**
	 * Null until the first addLine; writeToParcel calls size() on it, so it needs at least one
	 * line added.
	 */
	public ArrayList<LineContent> mLines;
	public static class SectionContent implements Parcelable {
		/**
		 * Presence mask written ahead of the parts: 1 for printStyle, 2 for mText, 4 for mBitmap.
		 */
		private int flag = 0;
		public PrintStyle printStyle;
		public String mText;
		public Bitmap mBitmap;

		public SectionContent(PrintStyle style, String text) {
			this.printStyle = style;
			this.mText = text;
		}
		
		public SectionContent() {
			
		}
		
		/**
		 * Reads only the parts the mask marks, in the order style, text, bitmap; e.g. flag 6 reads
		 * text then bitmap and leaves printStyle null.
		 */
		public SectionContent(Parcel in) {
			flag = in.readInt();
			if ((flag & 1) != 0) {
				printStyle = in.readParcelable(PrintStyle.class.getClassLoader());
			}
			if ((flag & 2) != 0) {
				mText = in.readString();
			}
			if ((flag & 4) != 0) {
				mBitmap = in.readParcelable(Bitmap.class.getClassLoader());
			}
		}
		
		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			// Recomputed on every write so fields cleared since an earlier write are not flagged
			// as present.
			flag = 0;
			if (printStyle != null) {
				flag |= 1;
			}
			if (mText != null) {
				flag |= 2;
			}
			if (mBitmap != null) {
				flag |= 4;
			}
			// The mask goes first because the Parcel constructor reads it before any part.
			dest.writeInt(flag);
			if (printStyle != null) {
				dest.writeParcelable(printStyle, flags);
			}
			if (mText != null) {
				dest.writeString(mText);
			}
			
			if (mBitmap != null) {
				dest.writeParcelable(mBitmap, flags);
			}
		}
		
		public static final Parcelable.Creator<SectionContent> CREATOR = new Parcelable.Creator<SectionContent>() {  
            public SectionContent createFromParcel(Parcel in) {  
                return new SectionContent(in);  
            }
  
            public SectionContent[] newArray(int size) {  
                return new SectionContent[size];  
            }  
        };
				
	}
	
	public static class LineContent implements Parcelable {
		public ArrayList<SectionContent> mSections;
		
		public LineContent(Parcel in) {
			// Count first, then that many sections; a count of 0 leaves an empty list.
			int length = in.readInt();
			mSections = new ArrayList<SectionContent>();
			while (length-- > 0) {
				SectionContent section = in.readParcelable(SectionContent.class.getClassLoader());
				mSections.add(section);
			}
		}
		
		public LineContent() {
			
		}
		
		/**
		 * Empties the list in place and keeps the same list object; a line with no list stays as
		 * it is.
		 */
		public void reset() {
			if (mSections != null) {
				mSections.clear();
			}
		}
		
		
		public void addSection(SectionContent section) {
			if (mSections == null) {
				mSections = new ArrayList<PrintContent.SectionContent>();
			}
			mSections.add(section);
		}
		
		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			// mSections is null until addSection is first called, so this needs at least one
			// section.
			dest.writeInt(mSections.size());
			for (SectionContent section : mSections) {
				dest.writeParcelable(section, flags);
			}
		}
		
		public static final Parcelable.Creator<LineContent> CREATOR = new Parcelable.Creator<LineContent>() {  
            public LineContent createFromParcel(Parcel in) {  
                return new LineContent(in);  
            }
  
            public LineContent[] newArray(int size) {  
                return new LineContent[size];  
            }  
        }; 
	}
	
	public void addLine(LineContent line) {
		if (mLines == null) {
			mLines = new ArrayList<PrintContent.LineContent>();
		} 
		mLines.add(line);
	}

	public static class Builder {
		public PrintContent mPrintContent = new PrintContent();
		public LineContent mCurrentLine;
		public SectionContent mCurrentSection;
		
		/**
		 * Opens a new line when none is open, so sections added after addLine start a fresh line.
		 */
		public Builder addSectionContent(SectionContent section) {
			if (mCurrentLine == null) {
				mCurrentLine = new LineContent();
			} 
			
			mCurrentLine.addSection(section);
			return this;
		}
		
		/**
		 * Calling again with no section added in between adds nothing, since mCurrentLine is
		 * already null.
		 */
		public Builder addLine() {
			if (mCurrentLine != null) {
				mPrintContent.addLine(mCurrentLine);
			}
			mCurrentLine = null;
			
			return this;
		}
		
		public PrintContent getPrintContent() {
			PrintContent content = mPrintContent;
			// A second call returns null; a Builder yields one PrintContent.
			mPrintContent = null;
			return content;
		}
	}
	
	public PrintContent() {
		
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(mLines.size());
		for (LineContent line : mLines) {
			dest.writeParcelable(line, flags);
		}
	}
	
	public PrintContent(Parcel in) {
		// Mirrors writeToParcel: line count, then each LineContent through its CREATOR.
		int length = in.readInt();
		mLines = new ArrayList<PrintContent.LineContent>();
		while (length-- > 0) {
			LineContent line = in.readParcelable(LineContent.class.getClassLoader());
			mLines.add(line);
		}
	}
	
    public static final Parcelable.Creator<PrintContent> CREATOR = new Parcelable.Creator<PrintContent>() {  
        public PrintContent createFromParcel(Parcel in) {  
            return new PrintContent(in);  
        }
  
        public PrintContent[] newArray(int size) {  
            return new PrintContent[size];  
        }  
    };  
}
