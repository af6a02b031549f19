package com.ixvivik.tunguska.cpos.device.protocol;

/**
 * Splits raw stripe track bytes into fields. Each track parser returns null for null, empty or
 * over-length input. If a fixed-width field runs past the data, String throws
 * IndexOutOfBoundsException; it is caught, and the track is returned with mbParsed false.
 */
public class MagStripeCardTrack {
	private static final String TAG = "CPos-StripecardTrack";

	public static class Track1 {
		/** field separator used in mag card */
		public static final int FieldSeparator = 0x5e; // "^"
		/** max length of track1 */
		public static final int TRACK_MAXIUM_LENGTH = 76;
		/** card format code "B" */
		public String formatCode;
		/** PAN */
		public String PAN;
		/** hold person's name */
		public String holderName;
		/** expire date */
		public String ExpireDate;
		/** service code */
		public String ServiceCode;
		/** extended data, discretional data */
		public String extendedData;

		/** card raw data */
		public byte[] rawData;

		/** parse status */
		public boolean mbParsed;

		/**
		 * Shows the parsed fields, otherwise the raw bytes in hex.
		 */
		@Override
		public String toString() {
			try {
				 if (mbParsed)
					 return "PAN:" + PAN + " Expire:" + ExpireDate + " Service:" + ServiceCode
						  + " extended:" + extendedData;
				 else if (rawData != null) {
					 StringBuilder sb = new StringBuilder();
					 for (int ii = 0 ; ii < rawData.length ; ii++)
						 sb.append(String.format("%02x", rawData[ii]));
					 return "rawData:" + sb.toString();
				 } else return "No track data include";
			 } catch (Exception e) {
				 return "Track Data Error";
			 }
		}
		
	}

	public static class Track2 {
		/** start bit */
		public static final int STX = 0x3b; // ";"
		public static final int FieldSeparator = 0x3d; // "="
		/** max length of track2 */
		public static final int TRACK_MAXIUM_LENGTH = 37;

		/** PAN */
		public String PAN;
		/** expire date */
		public String ExpireDate;
		/** service code */
		public String ServiceCode;
		/** extended data, discretional data */
		public String extendedData;
		/** parse status */
		public boolean mbParsed;

		/** card raw data */
		public byte[] rawData;

		/**
		 * Requires a parsed track; ServiceCode is null otherwise. A first digit of 2 or 6 counts
		 * as a chip card.
		 */
		public boolean isICCard() {
			return ServiceCode.startsWith("6") || ServiceCode.startsWith("2");
		}
		
		@Override
		public String toString() {
			try {
				 if (mbParsed)
					 return "PAN:" + PAN + " Expire:" + ExpireDate + " Service:" + ServiceCode
						  + " extended:" + extendedData;
				 else if (rawData != null) {
					 StringBuilder sb = new StringBuilder();
					 for (int ii = 0 ; ii < rawData.length ; ii++)
						 sb.append(String.format("%02x", rawData[ii]));
					 return "rawData:" + sb.toString();
				 } else return "No track data include";
			 } catch (Exception e) {
				 return "Track Data Error";
			 }
		}
	}

	public static class Track3 {
		/** field separator used in mag card */
		public static final int FieldSeparator = 0x3d; // "="
		/** max length of track3 */
		public static final int TRACK_MAXIUM_LENGTH = 104;
		/** card format code of track 3, 2bit */
		String formatCode;
		/** PAN */
		String PAN;
		/** Service Account Number 1 */
		String SAN_1;
		/** Service Account Number 1 (Info Extract) */
		String SAN_1_TAandSR;
		/**
		 * Time pass sign && root, integrated binary info contains consume
		 * status and consume balance.
		 */
		String TAandSR;
		/** Service Account Number 2 */
		String SAN_2;
		/** Service Account Number 2 (Info Extract) */
		String SAN_2_TAandSR;
		/** Begin Date */
		String beginDate;
		/** expire date */
		String expireDate;
		/** Index count of card */
		String index;
		/** secret number, first bit of secret number reflected sex. */
		String secretNumber;
		/** control param */
		String controlParam;
		/** PIN param */
		String PINParam;
		/** Mark of transfer */
		String TransferFlag;
		/** serial number of card */
		String serielNumber;
		/** Area code of country, refer to ISO3166 */
		String countryCode;
		/** currency code */
		String currencyCode;
		/**
		 * balance :binary , Integer after cut decimal point of number which
		 * balance between max credit and min credit standard percent of money
		 */
		String balance;
		/**
		 * A data package: ( 00:unlimited 04:limited )max period authorize
		 * consume times number of days between card service begin and next
		 * limit value standard B data package period:(01:daily 02:weekly
		 * 03:monthly)
		 */
		String periodLength;
		/**
		 * period authorize mount: total mount of service after max,
		 * authorization during specify period length, same unite of money as
		 * balance
		 */
		String peroidAuthMount;
		/** existence encrypt mark */
		String encryptionVerificationNUmber;
		/** password retry ceiling */
		String passwordRetryCount;
		/** discretional data */
		String extendData;

		/** card raw data */
		public byte[] rawData;

		/** parse status */
		public boolean mbParsed;

		@Override
		public String toString() {
			try {
				 if (mbParsed)
					 return "PAN:" + PAN + " Expire:" + expireDate;
				 else if (rawData != null) {
					 StringBuilder sb = new StringBuilder();
					 for (int ii = 0 ; ii < rawData.length ; ii++)
						 sb.append(String.format("%02x", rawData[ii]));
					 return "rawData:" + sb.toString();
				 } else return "No track data include";
			 } catch (Exception e) {
				 return "Track Data Error";
			 }
		}
	}

	private static final int MASK = 0x1F;

	public Track3 track3;
	public Track2 track2;
	public Track1 track1;

	public int trackIndex;

	public boolean bEffective;

	public MagStripeCardTrack(byte[] btTrack1, byte[] btTrack2, byte[] btTrack3) {

		track1 = parseTrack1(btTrack1);
		track2 = parseTrack2(btTrack2);
		track3 = parseTrack3(btTrack3);
	}

	/**
	 * Track 2 is preferred over track 1, and track 3 is never consulted. Returns an empty string
	 * when neither parsed.
	 */
	public String getExpireDate() {
		if (track2 != null && track2.mbParsed)
			return track2.ExpireDate;
		if (track1 != null && track1.mbParsed)
			return track1.ExpireDate;
		return "";
	}

	/**
	 * Tracks are tried in the order 2, 3, 1. If none parsed, a string of thirteen zeros is
	 * returned.
	 */
	public String getPAN() {
		if (track2 != null && track2.mbParsed)
			return track2.PAN;
		if (track3 != null && track3.mbParsed)
			return track3.PAN;
		if (track1 != null && track1.mbParsed)
			return track1.PAN;
		return "0000000000000";
	}

	/**
	 * track-1 card format.
	 * 
	 * @param track1Raw
	 *            raw data of track 1.
	 * @return track1 info
	 */
	public Track1 parseTrack1(byte[] track1Raw) {
		if (track1Raw == null || track1Raw.length == 0
				|| track1Raw.length > Track1.TRACK_MAXIUM_LENGTH) {
			return null;
		}
		int track1Length = track1Raw.length;
		Track1 track1 = new Track1();
		track1.rawData = track1Raw;
		int index = 0;
		try {
			track1.formatCode = new String(track1Raw, index, 1);
			index++;
			// extract pan
			for (int ti = index; ti < track1Length; ti++) {
				if (track1Raw[ti] == Track1.FieldSeparator) {
					index = ti;
					break;
				}
			}
			track1.PAN = new String(track1Raw, 1, index - 1);
			int holderStart = index + 1;
			// get holder
			for (int ti = holderStart; ti < track1Length; ti++) {
				if (track1Raw[ti] == Track1.FieldSeparator) {
					index = ti;
					break;
				}
			}
			track1.holderName = new String(track1Raw, holderStart, index
					- holderStart);
			// Skips the second '^'. Then 4 bytes of expiry and 3 of service code follow at fixed
			// offsets, and everything after them is extended data.
			index++;
			// get ExpireDate
			track1.ExpireDate = new String(track1Raw, index, 4);
			index += 4;
			// get ServiceCode
			track1.ServiceCode = new String(track1Raw, index, 3);
			index += 3;
			// extended data, discretional data
			track1.extendedData = new String(track1Raw, index, track1Raw.length
					- index);
			track1.mbParsed = true;
		} catch (Exception e) {
			e.printStackTrace();
			track1.mbParsed = false;
		}
		return track1;
	}

	/**
	 * track2 card format
	 * 
	 * @param track2Raw
	 *            raw data of track 2.
	 * @return track2 info
	 */
	public Track2 parseTrack2(byte[] track2Raw) {
		if (track2Raw == null || track2Raw.length == 0
				|| track2Raw.length > Track2.TRACK_MAXIUM_LENGTH) {
			return null;
		}
		Track2 track2 = new Track2();
		track2.rawData = track2Raw;
		int index = 0;
		try {
			// extract pan
			for (int ti = index; ti < track2Raw.length; ti++) {
				if (track2Raw[ti] == Track2.FieldSeparator) {
					index = ti;
					break;
				}
			}
			if (track2Raw[index] != Track2.FieldSeparator)
				throw new IllegalArgumentException("track 2 field separator missing");
			track2.PAN = new String(track2Raw, 0, index);
			index++;
			// get ExpireDate
			track2.ExpireDate = new String(track2Raw, index, 4);
			index += 4;
			// get ServiceCode
			track2.ServiceCode = new String(track2Raw, index, 3);
			index += 3;
			// extended data, discretional data
			track2.extendedData = new String(track2Raw, index, track2Raw.length
					- index);
			track2.mbParsed = true;
		} catch (Exception e) {
			e.printStackTrace();
			track2.mbParsed = false;
		}
		return track2;
	}

	/**
	 * track-3 card format.
	 * 
	 * @param track3Raw
	 *            raw data of track 3.
	 * @return track3 info
	 */
	public Track3 parseTrack3(byte[] track3Raw) {
		if (track3Raw == null || track3Raw.length == 0
				|| track3Raw.length > Track3.TRACK_MAXIUM_LENGTH) {
			return null;
		}
		Track3 track3 = new Track3();
		track3.rawData = track3Raw;
		int index = 0;
		try {
			// extract pan
			for (int ti = index; ti < track3Raw.length; ti++) {
				if (track3Raw[ti] == Track3.FieldSeparator) {
					index = ti;
					break;
				}
			}
			// The first two bytes are the format code, and PAN runs from byte 2 to the first '='.
			// With no '=', index stays 0, the length is negative, and the track ends up with
			// mbParsed false.
			track3.formatCode = new String(track3Raw, 0, 2);
			track3.PAN = new String(track3Raw, 2, index - 2);

			track3.mbParsed = true;
		} catch (Exception e) {
			e.printStackTrace();
			track3.mbParsed = false;
		}
		return track3;
	}

	/**
	 * Decided by track 2 alone; false whenever track 2 is null.
	 */
	public boolean isICCard() {
		if (track2 != null && track2.mbParsed) {
			return track2.isICCard();
		}
		return false;
	}
}
