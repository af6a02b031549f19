/*
 * Converts ISO 8583 messages to and from bytes using a field layout loaded from an XML asset into
 * static state shared by the single instance. getInstance builds that instance, and its
 * constructor runs loadConfig; pack and unpack then read the layout from messageAttr. Both follow
 * one order: header, message code as field 0, a 64- or 128-bit bitmap, then the flagged fields by
 * ascending bit.
 */
package com.dorsaza.upos.sdk.packet.iso8583;

import android.content.Context;

import com.dorsaza.upos.sdk.ActionEnumBase;
import com.dorsaza.upos.sdk.core.base.exception.CoreException;
import com.dorsaza.upos.sdk.packet.MessagePacker;
import com.dorsaza.upos.sdk.packet.iso8583.enumerate.FieldAttrType;
import com.dorsaza.upos.sdk.packet.iso8583.enumerate.IsoBaseCfgEnum;
import com.dorsaza.upos.sdk.packet.iso8583.exception.Iso8583Exception;
import com.dorsaza.upos.sdk.packet.iso8583.model.Iso8583Field;
import com.dorsaza.upos.sdk.packet.iso8583.model.Iso8583FieldAttr;
import com.dorsaza.upos.sdk.packet.iso8583.model.Iso8583Message;
import com.dorsaza.upos.sdk.packet.iso8583.model.Iso8583MessageAttr;
import com.dorsaza.upos.sdk.utils.common.ByteUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.BitSet;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.dom4j.Attribute;
import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;

public class Iso8583Packer implements ActionEnumBase, MessagePacker {

	private static final String TAG = "Iso8583Packer";
	private static Iso8583Packer instance = null;

	private static Context context = null;
	private static String configFileName = "8583Tpl.xml";

	/**
	 * Static, so each construction replaces the layout seen through every reference to the packer.
	 */
	private static Iso8583MessageAttr messageAttr = new Iso8583MessageAttr();

	private Iso8583Packer (Context context) {
		this.context = context;
		messageAttr = loadConfig(context, configFileName);
	}

	/**
	 * Returns eight ASCII '0'/'1' characters, high bit first. The 0xFF mask stops a negative byte
	 * widening to 32 digits, and short results are left-filled: 0x05 gives "101", which is copied
	 * in as "00000101".
	 */
	private byte[] toBinaryBytes(byte b) {
		byte[] tbs = new byte[Byte.SIZE];
		Arrays.fill(tbs, (byte)'0');

		byte[] ts =  Integer.toBinaryString(0X00FF & b).getBytes();

		System.arraycopy(ts, 0, tbs, tbs.length - ts.length, ts.length);

		return tbs;
	}
	/**
	 * Bit i goes to byte i/8 at position 7 - i%8, so bit 0 is 0x80 of the first byte. size() is 64
	 * or 128 for the BitSets pack builds, giving 8 or 16 bytes.
	 */
	private byte[] bitSetToBytes(BitSet ts) {
		byte[] tSrcByte = new byte[ts.size() / 8];
		for (int i=0; i < ts.size(); i++) {
			tSrcByte[i / 8] |= (ts.get(i) ? 1 : 0) << (7 - i % 8);
		}
		return tSrcByte;
	}

	/**
	 * Unknown BaseCfg element names are skipped, but an unknown attribute on a Common field aborts
	 * the load.
	 */
	private static Iso8583MessageAttr loadConfig(Context context, String _8583FmtFile) {
		Iso8583MessageAttr tMessageAttr = new Iso8583MessageAttr();

	    InputStream ins = null;
		try {
			ins = context.getResources().getAssets().open(_8583FmtFile);
		} catch (IOException e) {
			e.printStackTrace();
			throw new Iso8583Exception("0000#" + e.getMessage());
		}

		SAXReader xml = new SAXReader();
		xml.setEncoding("UTF-8");

		Document doc = null;
		try {
			doc = xml.read(ins);
		} catch (DocumentException e) {
			throw new Iso8583Exception("#" + e.getMessage());
		}

		Element eleBaseCfg = (Element) doc.selectSingleNode("/Fmt/BaseCfg");
		if (eleBaseCfg == null)
			throw new Iso8583Exception("0000#BaseCfg未定义");

		for (int i=0; i<eleBaseCfg.elements().size(); i++) {

			IsoBaseCfgEnum isoCfg = IsoBaseCfgEnum.getIsoCfg(eleBaseCfg.elements().get(i).getName());
			if (isoCfg == null)
				continue;

			isoCfg.paserAction(tMessageAttr, eleBaseCfg.elements().get(i));
		}

		Element eleCommon = (Element) doc.selectSingleNode("/Fmt/Common");
		if (eleCommon == null)
			throw new Iso8583Exception("0000#Common未定义");

		for (int i=0; i<eleCommon.elements().size(); i++) {

			Iso8583FieldAttr field = new Iso8583FieldAttr();

			Element eleTmp = eleCommon.elements().get(i);
			List listAttr = eleTmp.attributes();

			for (int j=0; j<listAttr.size(); j++) {
				String sName = ((Attribute)listAttr.get(j)).getName();
				FieldAttrType type = FieldAttrType.fromName(sName);

				if (type == null) {
					throw new Iso8583Exception(((Attribute)listAttr.get(j)).getName() + "#" +"属性配置错!");
				}

				type.apply(field, (Attribute)listAttr.get(j));
			}

			// Keyed by bit number, so a duplicate number replaces the earlier field.
			tMessageAttr.getIso8583FieldAttrs().put(field.getBitNo(), field);
		}

    	return tMessageAttr;
	}

	/**
	 * Later calls return the first instance and ignore the passed context.
	 */
	public static synchronized Iso8583Packer getInstance(Context context) {
		if (instance == null) {
			instance = new Iso8583Packer(context);
		}
		return instance;
	}

	/**
	 * Besides the first call, only a non-null name different from the current one forces a reload
	 * from that asset.
	 */
	public static synchronized Iso8583Packer getInstance(Context context, String cfgFile) {
		if (cfgFile != null && !cfgFile.equals(configFileName)){
			instance = null;
			configFileName = cfgFile;
		}
		if (instance == null) {
			instance = new Iso8583Packer(context);
		}
		return instance;
	}

	public Iso8583MessageAttr getIso8583MsgAttr() {
		return messageAttr;
	}

	@Override
	public Object pack(Object message) throws Iso8583Exception
	{
		return pack((Iso8583Message)message);
	}
	public byte[] pack(Iso8583Message iso8583Message) throws Iso8583Exception {


		ByteArrayOutputStream retOutPutStream = new ByteArrayOutputStream();

		try {
			Map<Integer, Iso8583Field> tMap = iso8583Message.getIsoFields();
			if (iso8583Message.getPackHead() != null) {
				retOutPutStream.write(iso8583Message.getPackHead());
			}

			Iso8583Field field0 = tMap.get(0);
			if (field0 != null) {
				byte[] messageCode = iso8583Message.getMsgCode().getBytes();
				retOutPutStream.write(
						field0.getAttr().getSendFmt().encode(messageCode,
								field0.getAttr()));
			}

			// Collections.max throws NoSuchElementException on an empty map. A field above 64
			// selects a 128-bit map, with bit 0 set to flag the second half.
			int iMaxField = Collections.max(tMap.keySet());

			BitSet tBitSet;
			if(iMaxField > 64) {
				tBitSet = new BitSet(128);
				tBitSet.set(0, true);
			}
			else {
				tBitSet = new BitSet(64);
			}

			// Field i sets bit i-1. Starting at 2 leaves field 1's bit as the indicator, and
			// fields without data stay clear. Fields 2, 3 and 11 set bits 1, 2 and 10, giving
			// bytes 0x60 0x20 and then six zeros.
			for (int i=2; i <= iMaxField; i++)
			{
				Iso8583Field isoField = tMap.get(i);

				if (isoField == null) {
					continue;
				}
				if (isoField.getData() == null) {
					continue;
				}
				tBitSet.set(i-1);
			}

	    	byte[] dTBitSet = bitSetToBytes(tBitSet);
	    	retOutPutStream.write(dTBitSet);

	    	// Bit i carries field i+1, and each field is serialized by its own attribute type.
	    	for (int i=1; i<tBitSet.size(); i++) {

    			if (tBitSet.get(i) == true) {

    				Iso8583Field isoField = tMap.get(i+1);
    				if (isoField == null) {
    					throw new Iso8583Exception("0000#" + i + "域属性未定义");
    				}

    				if (isoField.getData() == null) {
    					throw new Iso8583Exception("0000#打包IO数据错");
    				}

    				retOutPutStream.write(isoField.getAttr().getType().pack(isoField));
    			}
    		}
		} catch (IOException e) {
			e.printStackTrace();
			throw new Iso8583Exception("0000#打包IO数据错");
		}

    	return retOutPutStream.toByteArray();
	}

	@Override
	public Object unpack(Object bytes) throws CoreException{
		
		return unpack((byte[])bytes);
	}
	/**
	 * Everything is read from one stream, so the parts must be consumed in the order pack writes
	 * them. An IOException is printed and the partly filled message is returned.
	 */
	public Iso8583Message unpack(byte[] unpackBuffer) throws CoreException {

		Iso8583Message iso8583Message = null;

		try {

			Map<Integer, Iso8583FieldAttr> mapTemp = messageAttr.getIso8583FieldAttrs();

			iso8583Message = new Iso8583Message(mapTemp);
		} catch (CoreException e) {
			e.printStackTrace();
			iso8583Message = null;
		}

		ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(unpackBuffer);

		try
		{
			// The header length comes from the base settings.
			byte[] _temp = new byte[messageAttr.getBaseCfg().getPackHeadLength()];
			byteArrayInputStream.read(_temp);

			
			iso8583Message.setPackHead(_temp);
			Map<Integer, Iso8583Field> lFields = iso8583Message.getIsoFields();
			Iso8583Field field0 = lFields.get(0);
			if (field0 != null) {

				byte[] msgCode =
						field0.getAttr().getRecvFmt().decode(byteArrayInputStream, field0.getAttr());
				iso8583Message.setMsgCode(new String(msgCode));
			}

			ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

			// Only the first bitmap byte is read at this point, to learn the bitmap width.
			byteArrayOutputStream.write(byteArrayInputStream.read());
			byte[] t8583BitMap = toBinaryBytes(byteArrayOutputStream.toByteArray()[0]);
			// first bit set means a 128-bit bitmap follows
			if (t8583BitMap[0] == 0x31)
			{
				// 0x31 is the '1' that toBinaryBytes emits. 15 more bytes give 128 bits; otherwise
				// 7 more give 64.
				t8583BitMap = new byte[15];
			}
			else
			{
				t8583BitMap = new byte[7];
			}
			byteArrayInputStream.read(t8583BitMap);
			byteArrayOutputStream.write(t8583BitMap);
			t8583BitMap = byteArrayOutputStream.toByteArray();
			// The bitmap is joined into one string so position i maps straight to field i+1.
			String strBitmap = "";
			for (int i=0;i < t8583BitMap.length; i++) {
				strBitmap += new String(toBinaryBytes(t8583BitMap[i]));
			}

			// Starting at 1 skips the indicator bit. Each field type reads its own length from the
			// stream, so fields decode in ascending order. A flagged field absent from the layout
			// throws CoreException.
			for (int i=1; i < strBitmap.length(); i++) {

				if (strBitmap.charAt(i) == '1') {

					Map<Integer, Iso8583FieldAttr> mapTemp = messageAttr.getIso8583FieldAttrs();

					Iso8583FieldAttr Fmt8583Field = mapTemp.get(i+1);
					if (Fmt8583Field == null)
						throw new CoreException(String.valueOf(i+1) + "域未定义");

					byte[] _data = Fmt8583Field.getType().unpack(Fmt8583Field, byteArrayInputStream);

					Iso8583Field field = new Iso8583Field(Fmt8583Field, _data);

					iso8583Message.setBitData(i+1, field);
				}
			}

		}
		catch (IOException e) {
			e.printStackTrace();
		}

		return iso8583Message;
	}
}
