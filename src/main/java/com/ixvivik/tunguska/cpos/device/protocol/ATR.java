/*
 * Holds a smart-card answer-to-reset byte sequence and splits it into its ISO 7816 characters: the
 * initial TS, the format byte T0, up to four groups of interface bytes TA to TD, the historical
 * bytes and the check byte TCK. Parsing runs from the buffer constructor or lazily from
 * getCardType, and it proceeds only when TS is 0x3B or 0x3F. A flag makes later calls return at
 * once. In each group, the high nibble of the TD byte decides which bytes of the next group are
 * present. TA3's low three bits give the card type. toString prints the raw bytes in hex and, once
 * parsed, a few of the fields.
 */
package com.ixvivik.tunguska.cpos.device.protocol;

public class ATR {

	/** Card type A define. */
	public static final int CARD_TYPE_A = 1;
	/** Card type B define. */
	public static final int CARD_TYPE_B = (CARD_TYPE_A << 4);
	/** Card type C define. */
	public static final int CARD_TYPE_C = (CARD_TYPE_B << 4);
	/** Card type unknown define. */
	public static final int CARD_TYPE_UNKNOWN = 0;

	/** ATR buffer maximum length define. */
	public static int ATR_BUFFER_LENGTH = 64;
	/** ATR buffer define. */
	public byte[] buffer;
	/** ATR buffer length define. */
	public int nLength;
	/** TS define. */
	public byte TS;
	/** T0 define. */
	public byte T0;
	/** TA1 define. */
	public byte TA1;
	/** TB1 define. */
	public byte TB1;
	/** TC1 define. */
	public byte TC1;
	/** TD1 define. */
	public byte TD1;
	/** TA2 define. */
	public byte TA2;
	/** TB2 define. */
	public byte TB2;
	/** TC2 define. */
	public byte TC2;
	/** TD2 define. */
	public byte TD2;
	/** TA3 define. */
	public byte TA3;
	/** TB3 define. */
	public byte TB3;
	/** TC3 define. */
	public byte TC3;
	/** TD3 define. */
	public byte TD3;
	/** TA4 define */
	public byte TA4;
	/** TB4 define. */
	public byte TB4;
	/** TC4 define. */
	public byte TC4;
	/** TD4 define. */
	public byte TD4;
	/** TCK define. */
	public byte TCK;
	/** TH define. */
	public byte[] THistory;
	
	/**
	 * Cleared by parse7816 when T0 has no TD1 bit; while true, the last buffer byte is taken as
	 * TCK and is kept out of the historical bytes.
	 */
	private boolean mbHasTCK = true;
	
	/**
	 * Bit set of CARD_TYPE_A (0x1), CARD_TYPE_B (0x10) and CARD_TYPE_C (0x100), built from TA3;
	 * stays 0 (unknown) when TA3 is absent or its low three bits are clear.
	 */
	private int mCardType = 0;
	private boolean mbATRParsed;

	/**
	 * ATR construct.
	 */
	public ATR() {
		// No parsing here: buffer[0] is 0, so getCardType finds no valid TS and returns unknown
		// until a caller fills buffer and nLength and parses.
		this.buffer = new byte[ATR_BUFFER_LENGTH];
		nLength = 0;
	}

	/**
	 * ATR construct with buffer.
	 * 
	 * @param buffer
	 *            :ATR original buffer
	 */
	public ATR(byte[] buffer) {
		// The array is kept by reference and its whole length counts as the ATR; an empty array
		// makes parseATR throw on buffer[0].
		this.nLength = buffer.length;
		this.buffer = buffer;
		parseATR();
	}

	/**
	 * Destroy ATR.
	 */
	public void destroy() {
		this.buffer = null;
	}
	
	public int getCardType() {
		if (!mbATRParsed) {
			parseATR();
		}
		return mCardType;
	}

	/**
	 * Parse ATR.
	 */
	public void parseATR() {
		// Once a parse has succeeded, repeat calls do nothing; after an unrecognised TS the flag
		// stays false, so each later call reads buffer[0] again.
		if (mbATRParsed) {
			return;
		}
		this.TS = buffer[0];
		if (this.TS == 0x3B || this.TS == 0x3F) {
			parse7816();
			mbATRParsed = true;
		}
	}

	/**
	 * Check buffer exist TA-D flag
	 * @param ABCDExistFlags flag buffer
	 * @param tByte test byte
	 */
	private void checkABCDExist(boolean[] ABCDExistFlags,byte tByte){
		// All four flags are cleared first, so bits from an earlier TD byte cannot carry over into
		// the next group.
		for (int i = 0; i < ABCDExistFlags.length; i++) {
			ABCDExistFlags[i]  = false;
		}
		// Bit 7 maps to index 3 (TD), bit 6 to TC, bit 5 to TB and bit 4 to TA; e.g. 0xD0 sets TD,
		// TC and TA.
		if ((tByte & 0x80) == 0x80) {
			ABCDExistFlags[3] = true;
		}
		if ((tByte & 0x40) == 0x40) {
			ABCDExistFlags[2] = true;
		}
		if ((tByte & 0x20) == 0x20) {
			ABCDExistFlags[1] = true;
		}
		if ((tByte & 0x10) == 0x10) {
			ABCDExistFlags[0] = true;
		}
	}
	
	private void parse7816() {
		int bufferIndex = 1;
		int historicalCount;
		boolean[] ABCDExistFlags = new boolean[4];
		
		T0 = buffer[bufferIndex++];
		// The low nibble is the historical byte count and the high nibble flags group 1; e.g. T0 =
		// 0x6A gives 10 historical bytes, and 0x6 means TB1 and TC1 follow.
		historicalCount = T0 & 0x0F;
		if (historicalCount != 0) {
			THistory = new byte[historicalCount];
		}

		checkABCDExist(ABCDExistFlags, T0);
		
		if (ABCDExistFlags[0]) {
			TA1 = buffer[bufferIndex++];
			ABCDExistFlags[0] = false;
		}
		if (ABCDExistFlags[1]) {
			TB1 = buffer[bufferIndex++];
			ABCDExistFlags[1] = false;
		}
		if (ABCDExistFlags[2]) {
			TC1 = buffer[bufferIndex++];
			ABCDExistFlags[2] = false;
		}

		if (ABCDExistFlags[3]) {
			TD1 = buffer[bufferIndex];
			ABCDExistFlags[3] = false;
			checkABCDExist(ABCDExistFlags, TD1);
			bufferIndex++;
		} else {
			mbHasTCK = false; // No TCK
		}

		// Group 2 is read only from the flags TD1 set; without TD1 every flag is now false, so
		// groups 2 to 4 are skipped.
		if (ABCDExistFlags[0]) {
			TA2 = buffer[bufferIndex++];
			ABCDExistFlags[0] = false;
		}
		if (ABCDExistFlags[1]) {
			TB2 = buffer[bufferIndex++];
			ABCDExistFlags[1] = false;
		}
		if (ABCDExistFlags[2]) {
			TC2 = buffer[bufferIndex++];
			ABCDExistFlags[2] = false;
		}
		if (ABCDExistFlags[3]) {
			TD2 = buffer[bufferIndex];
			ABCDExistFlags[3] = false;
			
			checkABCDExist(ABCDExistFlags, TD2);
			
			bufferIndex++;
		}
		if (ABCDExistFlags[0]) {
			TA3 = buffer[bufferIndex++];
			// TA3 is the only interface byte whose value is interpreted.
			parseCardType();
			ABCDExistFlags[0] = false;
		}
		if (ABCDExistFlags[1]) {
			TB3 = buffer[bufferIndex++];
			ABCDExistFlags[1] = false;
		}
		if (ABCDExistFlags[2]) {
			TC3 = buffer[bufferIndex++];
			ABCDExistFlags[2] = false;
		}
		if (ABCDExistFlags[3]) {
			TD3 = buffer[bufferIndex];
			ABCDExistFlags[3] = false;
			
			checkABCDExist(ABCDExistFlags, TD3);
			
			bufferIndex++;
		}
		if (ABCDExistFlags[0]) {
			TA4 = buffer[bufferIndex++];
			ABCDExistFlags[0] = false;
		}
		if (ABCDExistFlags[1]) {
			TB4 = buffer[bufferIndex++];
			ABCDExistFlags[1] = false;
		}
		if (ABCDExistFlags[2]) {
			TC4 = buffer[bufferIndex++];
			ABCDExistFlags[2] = false;
		}
		if (ABCDExistFlags[3]) {
			TD4 = buffer[bufferIndex++];
			ABCDExistFlags[3] = false;
		}
		// Last index of the historical bytes; e.g. nLength 13 with TCK present gives 11.
		int ABCDEEndIndex = nLength - 1;
		if(mbHasTCK){
			TCK = buffer[nLength - 1];
			ABCDEEndIndex = nLength - 2; // TODO check TCK  XOR 
		}
		
		if (THistory != null && THistory.length != 0) {
			// Copies from bufferIndex up to the end index, capped at THistory.length; e.g.
			// bufferIndex 4, end 11 and count 10 fill THistory[0..7] and leave [8] and [9] at
			// zero.
			for (int ti = bufferIndex; ti <= ABCDEEndIndex ; ti++) {
				int THIndex = ti - bufferIndex;
				if(THIndex < THistory.length){
					THistory[THIndex] = buffer[ti]; 
				}
			}
			parseHistoricalBytes();
		} 
	}

	private void parseHistoricalBytes() {

	}
	
	private void parseCardType(){
		// E.g. TA3 = 0x03 gives mCardType 0x11, types A and B.
		if ((TA3 & 0x1)  == 0x1) {
			mCardType = mCardType | CARD_TYPE_A;
		}
		if ((TA3 & 0x2)  == 0x2) {
			mCardType = mCardType | CARD_TYPE_B;
		}
		if ((TA3 & 0x4)  == 0x4) {
			mCardType = mCardType | CARD_TYPE_C;
		}
	}
	
	@Override
	public String toString() {
		StringBuffer descBuffer = new StringBuffer();
		descBuffer.append("0x");
		for (int i = 0; i < this.nLength; i++) {
			descBuffer.append(String.format("%02X ", buffer[i]));
		}
		
		// Unparsed instances show only the raw bytes, formatted as "0x" followed by each byte as
		// two hex digits and a space.
		if (!mbATRParsed) {
			return descBuffer.toString();
		}
		
		descBuffer.append("\n");
		descBuffer.append("parsed ATR:");
        descBuffer.append("TS=" + String.format("0x%02X ", this.TS));
        descBuffer.append(" T0=" + String.format("0x%02X ", this.T0));
        // Printed as a decimal int, e.g. 17 for types A and B.
        descBuffer.append(" cardType=" + mCardType);
        
        if (THistory != null) {
        	descBuffer.append(" History:0x");
	        for (int i = 0; i < THistory.length; i++) {
	        	descBuffer.append(String.format("%02X ", THistory[i]));
	        }
        }
        if (mbHasTCK) {
            descBuffer.append(" TCK=" + String.format("0x%02X ", this.TCK));
        }
        return descBuffer.toString();
	}
}
