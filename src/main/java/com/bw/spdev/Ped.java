/*
 * Provides one shared object that drives a native key and PIN device through static native calls,
 * mostly thin wrappers that narrow int arguments to bytes. The PIN-entry methods normalise the PAN
 * and build a 32-byte request, cancel any pending request, and start a native request. They then
 * either return at once (the *Init methods), show an InputPwdDlg, or poll PedReadResult through
 * ProcPedRet. Results and errors travel through shared static buffers: Util.pinstatus holds a
 * two-byte big-endian status and Util.pinblk a length-prefixed block. A later call overwrites
 * both, so callers must read them before starting another request.
 */
package com.bw.spdev;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.widget.EditText;

public class Ped {
	/**
	 * Created eagerly and returned by getInstance, so pRead, editPwd and mHandler are shared by
	 * every caller of every method.
	 */
	private static Ped ped = new Ped();
	
	/**
	 * Values accepted as cmd by PedInPutManageKey; for the three _NEW codes the keyvaio argument
	 * picks between the first-entry and repeat-entry prompts.
	 */
	public final static int KeyOfUnLockTerminal = 0x80;
	public final static int KeyOfAdministrator_A = 0x81;
	public final static int KeyOfAdministrator_B = 0x82;
	public final static int KeyOfUnLockTerminal_NEW = 0x84;
	public final static int KeyOfAdministrator_A_NEW = 0x85;
	public final static int KeyOfAdministrator_B_NEW = 0x86;
	
	public final static int PED_TLK = 1;
	public final static int PED_TMK = 2;
	public final static int PED_TPK = 3;
	public final static int PED_TAK = 4;
	public final static int PED_TDK = 5;
	public final static int PED_TEK = 6;
	public final static int PED_TTK = 9;
	
	public final static int Algthflag_DES = 0x00;
	public final static int Algthflag_AES = 0x10;
	public final static int Algthflag_SM4 = 0x20;
	/**
	 * Static flag that PedInPutManageKey sets to true only for KeyOfUnLockTerminal; it and most
	 * PIN request methods reset it to false first.
	 */
	public static boolean bAdminKey = false;
	
	private SysCmd syscmd = SysCmd.getInstance();
	/**
	 * Filled by PedReadResult during ProcPedRet polling; its layout depends on the result code,
	 * and GetPinBlock/GetPinblkDukpt read bytes from offset 2 after a 60000 result.
	 */
	private byte[] pRead = new byte[100];
	/**
	 * Prompt titles handed to InputPwdDlg; enterpwd_last is chosen when the caller's mode or
	 * tryFlag asks for the last-attempt prompt.
	 */
	private String enterpwd = "请输入密码";
	private String enterpwd_last = "请输入密码(最后1次机会)";
	
	/**
	 * Both are replaced on every ProcPedRet call, so the most recent caller's EditText receives
	 * the asterisk updates.
	 */
	private EditText editPwd;
	private Handler mHandler;
	
	public static Ped getInstance() {
		return ped;
	}
	
	/**
	 * Layout values passed unchanged to InputPwdDlg; every field defaults to zero or false when
	 * the caller sets nothing.
	 */
	public static class PwDlgPara {
		public int dlgWidth = 0;
	    public int dlgHeight = 0;
	    
	    public int titleTopMargin = 0;
	    public int titleLeftMargin = 0;
	    public int titlecolor = 0;
	    public int titleSize = 0;
	    
	    public int pwEditWidth = 0;
	    public int pwBackResId = 0;
	    public int pwTopMargin = 0;
	    public int pwLeftMargin = 0;
	    public int pwSize = 0;
	    public boolean pwBold = false;
	    public int pwPosition = 0;
	    public int pwTextClr = 0;
	    
	    public int dlgBakGroundResId = 0;
	}
	
	/**
	 * Blocks the calling thread, polling GetPin every 150 ms until a result code ends the loop. It
	 * returns 60000 on success, 60001 or 60002 for native codes -5 and -4, -1 for a hard error, or
	 * a negative code built from the status bytes. It must run after a native request has started,
	 * otherwise there is nothing to poll.
	 */
	int ProcPedRet(Activity act, EditText edit) {
		int ret = -1;
		int errcode = 0;
		editPwd = edit;
		
		// Bound to the activity's main looper so that setText runs on the UI thread while this
		// method keeps polling.
		mHandler = new Handler(act.getMainLooper()) {
        	
        	@Override
        	public void handleMessage(Message msg) {
        		super.handleMessage(msg);
        		
        		switch (msg.what)
        		{
        		// Builds one asterisk per entered digit from the count in pRead[0]; a count of 4
        		// yields "****". The post-decrement consumes the count byte in the shared buffer.
        		case 2:
        		{
        			// 按已输入的位数显示星号
        			String ss = "";
                    while (pRead[0]-- != 0) {
                        ss += "*";
        			}
                    editPwd.setText(ss);
        		}
                break;
        		default:
        			break;
        		}
        	
        	}
        };

		while (true) {
			// Spaces the native reads 150 ms apart, so a request that never finishes keeps this
			// loop alive.
			Util.sleep_ms(150);
			ret = GetPin(pRead);

            // These two native codes are checked before the switch and mapped to fixed positive
            // codes that callers compare against.
            if(ret == -5)
            {
                return 60001;
            }
            else if(ret == -4)
            {
				return 60002;
			}

			switch (ret) {
			case -1: {
				// Any other error code is stored big-endian in the status bytes; -305 (0xFFFFFECF)
				// becomes {0xFE, 0xCF}.
				errcode = syscmd.GetLastErrNo();
				// -60003 时继续轮询
				if (syscmd.GetLastErrNo() != -60003) {
					byte[] status = Util.pinstatus;

					status[0] = (byte) (errcode >> 8);
					status[1] = (byte) (errcode >> 0);

					return ret;
				}
			}
				// Reached only for -60003, so the while loop polls again.
				break;
			case 1: {
				// Each digit-count report triggers a redraw of the asterisks on the UI thread.
				mHandler.sendEmptyMessage(2);
			}
				break;
			// Layout is two status bytes, then a length-prefixed block, then an optional second
			// length-prefixed block. With pRead[2] = 8, bytes pRead[2..10] go to pinblk[0..8]. The
			// second length sits at pRead[11], and a value of 10 appends pRead[11..21] at
			// pinblk[9].
			case 131: {

				System.arraycopy(pRead, 0, Util.pinstatus, 0, 2);
				if (pRead[0] == 0 && pRead[1] == 0) {
					System.arraycopy(pRead, 2, Util.pinblk, 0, pRead[2] + 1);
					if (pRead[pRead[2] + 1 + 2] != 0)
						System.arraycopy(pRead, pRead[2] + 1 + 2, Util.pinblk,
								pRead[2] + 1, pRead[pRead[2] + 1 + 2] + 1);
				} else {
					// The two status bytes are read as an unsigned big-endian value and 65536 is
					// subtracted. For {0xFE, 0xCF}: 254*256 + 207 = 65231, and 65231 - 65536 =
					// -305.
					errcode = (pRead[0] >= 0 ? pRead[0] : (pRead[0] + 256)) * 256
							+ (pRead[1] >= 0 ? pRead[1] : (pRead[1] + 256));
					errcode = -65536 + errcode;
					if (errcode == -65536) {
						errcode = 0;
					} else if (errcode == -305) {
						errcode = 60002;
					}
					return errcode;
				}

				// 60000 is the success value that callers test before copying a block out.
				return 60000;
			}
			// On zero status the result is a fixed two-byte block, stored with a length prefix of
			// 2, so copying pinblk[0]+1 bytes takes 3 bytes.
			case 134: {
				System.arraycopy(pRead, 0, Util.pinstatus, 0, 2);
				if (pRead[0] == 0 && pRead[1] == 0) {
					Util.pinblk[0] = 0x02;
					System.arraycopy(pRead, 2, Util.pinblk, 1, 2);
				} else {
					errcode = (pRead[0] >= 0 ? pRead[0] : (pRead[0] + 256)) * 256
							+ (pRead[1] >= 0 ? pRead[1] : (pRead[1] + 256));
					errcode = -65536 + errcode;
					if (errcode == -65536)
						errcode = 0;
					return errcode;
				}

				return 60000;
			}
			// This code carries no status prefix: pRead[0] is itself the length byte, and
			// pRead[0..len] is copied whole.
			case 2: {
				System.arraycopy(pRead, 0, Util.pinblk, 0, pRead[0] + 1);
				return 60000;
			}
			// Unlike 131/134/135 this case copies the block before checking status, and always
			// returns. A zero status gives -65536, which is turned into 60000. Message 1 falls to
			// the handler's default branch.
			case 147: { // pRead前两个字节为状态字
				System.arraycopy(pRead, 0, Util.pinstatus, 0, 2);
				System.arraycopy(pRead, 2, Util.pinblk, 0, pRead[2] + 1);

				errcode = (pRead[0] >= 0 ? pRead[0] : (pRead[0] + 256)) * 256
						+ (pRead[1] >= 0 ? pRead[1] : (pRead[1] + 256));
				errcode = -65536 + errcode;
				if (errcode == -65536)
					errcode = 60000;
				mHandler.sendEmptyMessage(1);
				return errcode;
			}
			// Handled the same way as code 134: a two-byte block on zero status, otherwise the
			// negative code.
			case 135: {
				System.arraycopy(pRead, 0, Util.pinstatus, 0, 2);
				if (pRead[0] == 0 && pRead[1] == 0) {
					Util.pinblk[0] = 0x02;
					System.arraycopy(pRead, 2, Util.pinblk, 1, 2);
				} else {
					errcode = (pRead[0] >= 0 ? pRead[0] : (pRead[0] + 256)) * 256
							+ (pRead[1] >= 0 ? pRead[1] : (pRead[1] + 256));
					errcode = -65536 + errcode;

					if (errcode == -65536)
						errcode = 0;
					return errcode;
				}

				return 60000;
			}
			// Unrecognised result codes are ignored and polling continues.
			default:
				break;
			}
		}
	}
	
	/**
	 * Only starts the request and returns 0, -1 (status stored in Util.pinstatus) or -60013 for a
	 * bad pekey. The outcome has to be collected afterwards by polling GetPin.
	 */
	public int PedGetPinBlkInit(int nKeyIdx, String cardNo, String PAN, byte[] pekey, int UI_mode, long times) {
		String l_PAN = PAN;
		bAdminKey = false;
		
		// A null PAN becomes sixteen zeros. A PAN shorter than 13 characters is left-padded with
		// zeros to 16, so the later substring always has 13 or more characters to work on.
		if (PAN == null) {
			l_PAN = new String("0000000000000000");
		} else if (PAN.length() < 13) {	
			// The inner format builds the pattern: a 9-character PAN gives "%07d", which gives
			// "0000000", and adding the PAN gives "0000000123456789".
			l_PAN = String.format(String.format("%%0%dd", (16 - PAN.length())), 0);
			l_PAN = l_PAN + PAN;
		}
		
		// In mode 2 every nibble of the first 8 pekey bytes must be 0xA–0xF. 0xAB passes, while
		// 0x9F fails on its high nibble. The mask undoes sign extension of negative bytes, and an
		// array shorter than 8 throws.
		if (UI_mode == 2) {
			if (pekey == null) {
				return -60013; 
			}
			else {
				for (int i = 0; i < 8; i++) {
					byte ch, cl;
					
					ch = (byte)((pekey[i] >> 4) & 0x0F);
					cl = (byte)((pekey[i] >> 0) & 0x0F);
					
					if (ch < 0x0A) {
						return -60013;
					}
					
					if (cl < 0x0A) {
						return -60013;
					}
				}
			}
		}
	
		int ret, errcode = 0;
		// Keeps the 12 characters that end just before the last one. For "6222021234567890123" (19
		// characters), substring(6, 18) gives "123456789012". The pad then adds four zeros, giving
		// "0000123456789012".
		l_PAN = l_PAN.substring(l_PAN.length() - 12 - 1, l_PAN.length() - 1);
		byte[] data = new byte[16 * 2];
		
		int padLen = 16 - l_PAN.length();
		for (int i = 0; i < padLen; i++) {
			l_PAN = "0" + l_PAN;
		}		
		
		// Bytes 0–15 hold the 16 ASCII digit characters and bytes 16–23 hold pekey or zeros. Bytes
		// 24–31 stay zero, which is why 24 is passed as the data length.
		System.arraycopy(l_PAN.getBytes(), 0, data, 0, 16);

		if (pekey != null)
			System.arraycopy(pekey, 0, data, 16, 8);
		else{
			byte[] sztemp = new byte[8];
			System.arraycopy(sztemp, 0, data, 16, 8);
		}
		
		// Clears any pending request on the device before the new one starts.
		PedCancelPinBlock();
		ret = PedGetPinBlock((byte)nKeyIdx, cardNo, (byte)24, data, (byte)UI_mode, times);
		
		// On -1 the native last-error code is split into high and low bytes of Util.pinstatus
		// before returning.
		if (ret == -1) {
			errcode = syscmd.GetLastErrNo();
			
			Util.pinstatus[0] = (byte)(errcode >> 8);
			Util.pinstatus[1] = (byte)(errcode >> 0);
			
			return ret;
		}
		
		return 0;
	}
	
	/**
	 * Same PAN and pekey handling as PedGetPinBlkInit, but the request goes to PedGetPinBlockNew,
	 * which also receives the caller's pRead1 buffer.
	 */
	public int PedGetPinBlkInit_Pos3(int nKeyIdx, String cardNo, String PAN, byte[] pekey, int UI_mode, long times, byte[] pRead1) {
		String l_PAN = PAN;
		bAdminKey = false;
		
		if (PAN == null) {
			l_PAN = new String("0000000000000000");
		} else if (PAN.length() < 13) {	
			l_PAN = String.format(String.format("%%0%dd", (16 - PAN.length())), 0);
			l_PAN = l_PAN + PAN;
		}
		
		if (UI_mode == 2) {
			if (pekey == null) {
				return -60013; 
			}
			else {
				for (int i = 0; i < 8; i++) {
					byte ch, cl;
					
					ch = (byte)((pekey[i] >> 4) & 0x0F);
					cl = (byte)((pekey[i] >> 0) & 0x0F);
					
					if (ch < 0x0A) {
						return -60013;
					}
					
					if (cl < 0x0A) {
						return -60013;
					}
				}
			}
		}
	
		int ret, errcode = 0;
		l_PAN = l_PAN.substring(l_PAN.length() - 12 - 1, l_PAN.length() - 1);
		byte[] data = new byte[16 * 2];
		
		int padLen = 16 - l_PAN.length();
		for (int i = 0; i < padLen; i++) {
			l_PAN = "0" + l_PAN;
		}		
		
		System.arraycopy(l_PAN.getBytes(), 0, data, 0, 16);

		if (pekey != null)
			System.arraycopy(pekey, 0, data, 16, 8);
		else{
			byte[] sztemp = new byte[8];
			System.arraycopy(sztemp, 0, data, 16, 8);
		}
		
		PedCancelPinBlock();
		ret = PedGetPinBlockNew((byte)nKeyIdx, cardNo, (byte)24, data, (byte)UI_mode, times, pRead1);
		
		if (ret == -1) {
			errcode = syscmd.GetLastErrNo();
			
			Util.pinstatus[0] = (byte)(errcode >> 8);
			Util.pinstatus[1] = (byte)(errcode >> 0);
			
			return ret;
		}
		
		return 0;
	}
	
	public int PedVerifyPlainPinInit(int keyIdx, String title, int mode, long timeout) {
		int ret, errcode = 0;
		
		// Passes a null output buffer, so the result has to come later through polling.
		ret = PedVerifyPlainPin((byte)keyIdx, title, null, (byte)mode, timeout);
		
		if (ret == -1) {
			errcode = syscmd.GetLastErrNo();
			
			Util.pinstatus[0] = (byte)(errcode >> 8);
			Util.pinstatus[1] = (byte)(errcode >> 0);
			
			return ret;
		}
		
		return 0;
	}
	
	public int PedVerifyCipherPinInit(int keyidx, String pan, int offsetIndex, byte[] offset, int panlen, byte[] mod,
			int pinfmt, byte[] expoets, int timeout, long start) {
		int ret, errcode = 0;
		bAdminKey = false;
		
		// The pan string is passed in the native's String position, and a null block buffer is
		// passed; timeout is narrowed to a byte, so values above 255 keep only their low 8 bits.
		ret = PedVerifyCipherPin((byte)keyidx, pan, (byte)offsetIndex, offset, (byte)panlen, mod, (byte)pinfmt, expoets, null, (byte)timeout, start);
		
		if (ret == -1) {
			errcode = syscmd.GetLastErrNo();
			
			Util.pinstatus[0] = (byte)(errcode >> 8);
			Util.pinstatus[1] = (byte)(errcode >> 0);
			
			return ret;
		}
		return 0;
	}
	
	public int PedGetKeyLayout_TP(byte[] buffer) {
		int ret = -1;
		
		// Plain passthrough; the native return value is handed back unchanged.
		ret = PedGetKeyLayout(buffer);	
		
		return ret;
	}
	
	public int PedSetKeyLayout_TP(byte[] buffer, int len) {
		int ret = -1;
		
		ret = PedSetKeyLayout(buffer, len);
		
		return ret;
	}

    private static native int PedHeartNoticeFun(int val);
    public int PedHeartNotice(int val) {
        // Delegates directly to the static native; no status bytes are written here.
        return PedHeartNoticeFun(val);
    }

	public int PedVerifyPlainPinInit_TP(int keyIdx, String title, int mode, long timeout, byte[] db_tp) {
		int ret = 0;

		// Calls the only non-static native in the class, passing the caller's db_tp buffer
		// through.
		ret = PedVerifyPlainPinTP((byte)keyIdx, title, null, (byte)mode, timeout, db_tp);
		
		if (ret == -1) {
			int errcode = syscmd.GetLastErrNo();
			
			Util.pinstatus[0] = (byte)(errcode >> 8);
			Util.pinstatus[1] = (byte)(errcode >> 0);
			
			return ret;
		}
		
		return 0;
	}
	
	/**
	 * Same PAN normalisation and pekey nibble check as PedGetPinBlkInit, with the caller's db_tp
	 * buffer added to the native request.
	 */
	public int PedGetOnlinePinBlkInit_TP(int nKeyIdx, String cardNo, String PAN, byte[] pekey, int UI_mode, long times, byte[] db_tp) {
		String l_PAN = PAN;
		bAdminKey = false;
		
		if (PAN == null) {
			l_PAN = new String("0000000000000000");
		} else if (PAN.length() < 13) {	// 小于13位时
			
			l_PAN = String.format(String.format("%%0%dd", (16 - PAN.length())), 0);
			l_PAN = l_PAN + PAN;
		}
		
		if (UI_mode == 2) {
			if (pekey == null) {
				return -60013; // 输入参数错误
			}
			else {
				for (int i = 0; i < 8; i++) {
					byte ch, cl;
					
					ch = (byte)((pekey[i] >> 4) & 0x0F);
					cl = (byte)((pekey[i] >> 0) & 0x0F);
					
					if (ch < 0x0A) {
						return -60013; // 输入参数错误
					}
					
					if (cl < 0x0A) {
						return -60013; // 输入参数错误
					}
				}
			}
		}
	
		int ret, errcode = 0;
		l_PAN = l_PAN.substring(l_PAN.length() - 12 - 1, l_PAN.length() - 1);
		byte[] data = new byte[16 * 2];
		
		int padLen = 16 - l_PAN.length();
		for (int i = 0; i < padLen; i++) {
			l_PAN = "0" + l_PAN;
		}		
		
		System.arraycopy(l_PAN.getBytes(), 0, data, 0, 16);
		
		
		if (pekey != null)
			System.arraycopy(pekey, 0, data, 16, 8);
		else{
			byte[] sztemp = new byte[8];
			System.arraycopy(sztemp, 0, data, 16, 8);
		}
		
		PedCancelPinBlock();
		
		ret = PedGetOnlinePinBlkInitTP((byte)nKeyIdx, cardNo, (byte)24, data, (byte)UI_mode, times, db_tp);
		
		if (ret == -1) {
			errcode = syscmd.GetLastErrNo();

			Util.pinstatus[0] = (byte)(errcode >> 8);
			Util.pinstatus[1] = (byte)(errcode >> 0);
			
			return ret;
		}
		
		return 0;
	}
	
	// cancel reading pin
	public int PedCancleReadKey() {
		
		// The native result is dropped, so this method returns 0 whatever the device reports.
		PedCancelPinBlock();
		
		return 0;
	}
	
	public int SetIntervaltime(long timeout, long PedSetInfo) {
		int ret = -1;
		
		// Passthrough; both long values reach the native without narrowing.
		ret = PedSetIntervaltime(timeout, PedSetInfo);
		return ret;
	}
	
	public int SetKeyTag(int KeyIdx, byte[] pTag) {
		int ret = -1;
		
		ret = PedSetKeyTag(KeyIdx, pTag);	
		
		return ret;
	}
	
	public int CalcDES(int KeyIdx, short DataLen, byte[] InData, byte[] OutData, int Mode) {
		int ret = -1;
		
		// KeyIdx and Mode are narrowed with (byte), keeping the low 8 bits, so an index of 300
		// reaches the device as 44.
		ret = PedCalcDES((byte)KeyIdx, DataLen, InData, OutData, (byte)Mode);	
		
		return ret;
	}
	
	public int DukptDes(int KeyIdx, int decMode, int dataOffset, byte[] KSN, short datainlen, byte[] datain,
			byte[] dataout, byte[] pIV, int AlgoMode) {
		int ret = -1;
		
		// Index, decrypt mode, offset and algorithm mode are each cast to byte; KSN, IV and
		// buffers are passed as the caller's arrays.
		ret = PedDukptDes((byte)KeyIdx, (byte)decMode, (byte)dataOffset, KSN, datainlen, datain, dataout, pIV, (byte)AlgoMode);
		
		return ret;
	}
	
	public int GetDukptKSN(int KeyIdx, byte[] KSN) {
		int ret = -1;
		
		ret = PedGetDukptKSN((byte)KeyIdx, KSN);
		
		return ret;
	}
	
	public int DukptIncreaseKsn(int keyIndex) {
		int ret = -1;
		
		ret = PedDukptIncreaseKsn((byte)keyIndex);
		
		return ret;
	}
	
	public int Erase() {
		return PedErase();
	}
	
	public int GetKcv(int keyType, int keyIdx, int mode, int dataLen, byte[] data, byte[] kcv) {
		int ret = -1;
		
		// keyType and keyIdx are narrowed to byte while mode and dataLen remain int.
		ret = PedGetKcv((byte)keyType, (byte)keyIdx, mode, dataLen, data, kcv);
		
		return ret;
	}
	
	public int RsaRecover(int keyIdx, int dataLen, byte[] dataIn, byte[] dataOut) {
		int ret = -1;
		
		ret = PedRsaRecover((byte)keyIdx, dataLen, dataIn, dataOut);
		
		return ret;
	}
	
	public int WriteKey(int KeyType, int KeyIndex, int KeyOfADKeyIndex,
			int KeyOfADKeyType, int usage, int mode, byte[] KeyDataInput, int KeyAlgLen, int KeyDataOutLen,
			byte[] KeyDataOutput) {
		int ret = -1;
		
		// Every numeric argument except the arrays is narrowed to byte, including both length
		// values.
		ret = PedWriteKey((byte)KeyType, (byte)KeyIndex, (byte)KeyOfADKeyIndex, (byte)KeyOfADKeyType, (byte)usage, (byte)mode, KeyDataInput, (byte)KeyAlgLen, (byte)KeyDataOutLen,
				KeyDataOutput);
		
		return ret;
	}
	
	public int WriteKeyVar(int keyType , int KeyIndex , int KeyOfADKeyIndex , int keyLen, byte[] keyData, int keyMode , int flag,
            byte[] recvData){
		
		int ret = -1;
		
		// Only the type and index arguments are narrowed; keyLen, keyMode and flag stay int.
		ret = PedWriteKeyVar((byte)keyType, (byte)KeyIndex, (byte)KeyOfADKeyIndex, keyLen, keyData, keyMode, flag, recvData);
		
		return ret;
	}
	
	public int WriteRsaKey(int KeyType, int KeyIndex, byte[] mod, int modLen , byte[]  indata, int indataLen, byte[] outdata,
    byte[] retData){
		int ret = -1;
		
		// indataLen is narrowed to byte, so lengths above 255 lose their high bits; KeyIndex and
		// modLen stay int.
		ret = PedWriteRsaKey((byte)KeyType, KeyIndex, mod, modLen, indata, (byte)indataLen, outdata, retData);
		
		return ret;
	}
	
	public int  WriteTIK(int KeyType, int TMKIndex, int TIKIndex, byte[] TIKData,
		    byte[]  TIKKCV, int TIKAlgLen, int TIKDatalen, byte[] TIKDataOutput){
		int ret = -1;
		
		// TMK and TIK indexes and both lengths are narrowed to byte before the native call.
		ret = PedWriteTIK((byte)KeyType, (byte)TMKIndex, (byte)TIKIndex, TIKData, TIKKCV, (byte)TIKAlgLen, (byte)TIKDatalen, TIKDataOutput);
		
		return ret;
	}
	
	/**
	 * 启动密钥管理密码输入
	 * @param act
	 * @param pwdlginfo
	 * @param cmd
	 * @param keyvaio	0 初始输入密码 、1 再次输入密码
	 * @return
	 */
	public int PedInPutManageKey(Activity act, PwDlgPara pwdlginfo, int cmd, int keyvaio) {
		// An unknown cmd returns -1 before any native call. For the _NEW codes a keyvaio other
		// than 0 or 1 leaves the title empty.
		String title = "";
		int ret = -1;
		
		bAdminKey = false;
		
		switch(cmd) {
		case KeyOfUnLockTerminal:
			title = "请输入解锁密码";
			bAdminKey = true;
			break;
		case KeyOfAdministrator_A:
			title = "请输入A密码";
			break;
		case KeyOfAdministrator_B:
			title = "请输入B密码";
			break;
		case KeyOfUnLockTerminal_NEW:
			if(keyvaio == 0){
				title = "请输入新的解锁密码";
			}
			else if(keyvaio == 1){
				title = "请再次输入新的解锁密码";
			}
			else{
                title = "";
			}			
			break;
		case KeyOfAdministrator_A_NEW:
			if(keyvaio == 0){
				title = "请输入新的A密码";
			}
			else if (keyvaio == 1){
				title = "请再次输入新的A密码";
			}
			else{
                title = "";
			}					
			break;
		case KeyOfAdministrator_B_NEW:
			if(keyvaio == 0){
				title = "请输入新的B密码";				
			}
			else if(keyvaio == 1){
				title = "请再次输入新的B密码";	
			}
			else {
				title = "";	
			}					
			break;
		default:
			return -1;
		}
		
		// The device must accept the command; on -1 no dialog is shown and Util.pinstatus is not
		// updated.
		ret = PedAdminInitFun(cmd);
		if(ret == -1){
			return ret;
		}
		
		InputPwdDlg dlg = new InputPwdDlg(act, title, "", pwdlginfo);
    	// Blocks on the modal dialog and returns whatever code it produces.
    	return dlg.showDialog();
	}
	
	public int GetPin(byte[] pdat) {
		// Fills pdat and returns a result code; ProcPedRet uses that code to decide how pdat is
		// laid out.
		return PedReadResult(pdat);
	}
	
	public int VerifyCipherPin(Activity act, int KeyIdx, String title, int pinoffsetindex,
			byte[] pinoffset,int pinfmt, byte[] mod, int panlen , byte[] expoets, int timeout,  long start,
			int mode, PwDlgPara pwdlginfo, byte[] pinblock) {
	
		int ret = -1;
		bAdminKey = false;
			
		// Starts the cipher-PIN request before the dialog. The caller's pinblock is also handed to
		// the native.
		ret = PedVerifyCipherPin((byte)KeyIdx, title, (byte)pinoffsetindex, pinoffset, (byte)pinfmt, mod, (byte)panlen, expoets, pinblock, (byte)timeout, start);
		
		if (ret == -1) {
			int errcode = syscmd.GetLastErrNo();
			
			Util.pinstatus[0] = (byte)(errcode >> 8);
			Util.pinstatus[1] = (byte)(errcode >> 0);
			
			return ret;
		}
		
		InputPwdDlg dlg;
		// Mode 0 uses the normal prompt and mode 1 the last-chance prompt. Any other mode returns
		// -1 after the native request has already started.
		if (mode == 0) {
			dlg = new InputPwdDlg(act, enterpwd, "", pwdlginfo);
			
		}
		else if (mode == 1) {
			dlg = new InputPwdDlg(act, enterpwd_last, "", pwdlginfo);
		}
		else {
			return -1;
		}
		
		ret = dlg.showDialog();
		
		if (ret == 60000) {
			// On success copies the length-prefixed block: with pinblk[0] = 8, nine bytes go to
			// pinblock.
			System.arraycopy(Util.pinblk, 0, pinblock, 0, Util.pinblk[0] + 1);
		}
		
		// Status bytes are refreshed from the last native error on every exit from the dialog,
		// success included.
		int errcode = syscmd.GetLastErrNo();
		
		Util.pinstatus[0] = (byte)(errcode >> 8);
		Util.pinstatus[1] = (byte)(errcode >> 0);
		return ret;
	}
	
	public int VerifyCipherPin(Activity act, EditText edit, int KeyIdx, String title, int pinoffsetindex,
			byte[] pinoffset,int pinfmt, byte[] mod, int panlen , byte[] expoets, int timeout,  long start,
			byte[] pinblock) {
		int ret = -1;
		bAdminKey = false;	
			
		// Starts the request and returns 0 without polling or showing a dialog.
		ret = PedVerifyCipherPin((byte)KeyIdx, title, (byte)pinoffsetindex, pinoffset, (byte)pinfmt, mod, (byte)panlen, expoets, pinblock, (byte)timeout, start);
		
		if (ret == -1) {
			int errcode = syscmd.GetLastErrNo();
			
			Util.pinstatus[0] = (byte)(errcode >> 8);
			Util.pinstatus[1] = (byte)(errcode >> 0);
			
			return ret;
		}
		
		return 0;
	}
	
	public int VerifyPlainPin(Activity act, int KeyIdx, String title, int mode, long timeout, int tryFlag,
			PwDlgPara pwdlginfo, byte[] pinblock) {
		int ret = -1;
		bAdminKey = false;
		
		// tryFlag is checked before any native call, so invalid values leave the device untouched.
		if (tryFlag != 0 && tryFlag != 1) {
			return -60013; // 输入参数错误
		}
		
		ret = PedVerifyPlainPin((byte)KeyIdx, title, pinblock, (byte)mode, timeout);
		
		if (ret == -1) {
			int errcode = syscmd.GetLastErrNo();
			
			Util.pinstatus[0] = (byte)(errcode >> 8);
			Util.pinstatus[1] = (byte)(errcode >> 0);
			
			return ret;
		}
		
		InputPwdDlg dlg;
		if (tryFlag == 0) {
			// tryFlag 0 adds a suffix to the normal prompt; tryFlag 1 uses the last-attempt
			// prompt.
			dlg = new InputPwdDlg(act, enterpwd + "(明文Pin)", "", pwdlginfo);
		}
		else {
			dlg = new InputPwdDlg(act, enterpwd_last, "", pwdlginfo);
		}
		
		ret = dlg.showDialog();
		
		if (ret == 60000) {
			System.arraycopy(Util.pinblk, 0, pinblock, 0, Util.pinblk[0] + 1);
		}
		
		int errcode = syscmd.GetLastErrNo();
		
		Util.pinstatus[0] = (byte)(errcode >> 8);
		Util.pinstatus[1] = (byte)(errcode >> 0);
		return ret;
	}
	
	public int VerifyPlainPin(Activity act, EditText edit, int KeyIdx, String title, int mode, long timeout, byte[] pinblock) {
		int ret = -1;
		
		ret = PedVerifyPlainPin((byte)KeyIdx, title, null, (byte)mode, timeout);
		
		if (ret == -1) {
			int errcode = syscmd.GetLastErrNo();
			
			Util.pinstatus[0] = (byte)(errcode >> 8);
			Util.pinstatus[1] = (byte)(errcode >> 0);
			
			return ret;
		}
		
		// Polls instead of showing a dialog; the EditText receives the asterisk updates.
		ret = ProcPedRet(act, edit);
		
		if (ret == 60000) {
			// Copies exactly 3 bytes, the size of the fixed blocks that result codes 134 and 135
			// store in Util.pinblk.
			System.arraycopy(Util.pinblk, 0, pinblock, 0, 3);
		}
		
		int errcode = syscmd.GetLastErrNo();
		
		Util.pinstatus[0] = (byte)(errcode >> 8);
		Util.pinstatus[1] = (byte)(errcode >> 0);
		return ret;
	}
	
	/**
	 * Same request layout as PedGetPinBlkInit, but sent to the DUKPT native with null KSN and
	 * block buffers, so the result must be polled later.
	 */
	public int PedGetPinblkDukptInit(int idx, String errmself, String PAN, byte[] pekey, int UI_mode, long times) {
		String l_PAN = PAN;
		bAdminKey = false;
		
		if (PAN == null) {
			l_PAN = new String("0000000000000000");
		} else if (PAN.length() < 13) {	// 小于13位时
			
			l_PAN = String.format(String.format("%%0%dd", (16 - PAN.length())), 0);
			l_PAN = l_PAN + PAN;
		}
		
		if (UI_mode == 2) {
			if (pekey == null) {
				return -60013; // 输入参数错误
			}
			else {
				for (int i = 0; i < 8; i++) {
					byte ch, cl;
			
					ch = (byte)((pekey[i] >> 4) & 0x0F);
					cl = (byte)((pekey[i] >> 0) & 0x0F);
					
					if (ch < 0x0A) {
						return -60013; // 输入参数错误
					}
					
					if (cl < 0x0A) {
						return -60013; // 输入参数错误
					}
				}
			}
		}
	
		int ret, errcode = 0;
		l_PAN = l_PAN.substring(l_PAN.length() - 12 - 1, l_PAN.length() - 1);
		byte[] data = new byte[16 * 2];
		
		int padLen = 16 - l_PAN.length();
		for (int i = 0; i < padLen; i++) {
			l_PAN = "0" + l_PAN;
		}		
		
		System.arraycopy(l_PAN.getBytes(), 0, data, 0, 16);

		if (pekey != null)
			System.arraycopy(pekey, 0, data, 16, 8);
		else{
			byte[] sztemp = new byte[8];
			System.arraycopy(sztemp, 0, data, 16, 8);
		}
		
		PedCancelPinBlock();
		ret = PedGetPinDukpt((byte)idx, errmself, (byte)24, data, null, null, (byte)UI_mode, times);
		
		if (ret == -1) {
			errcode = syscmd.GetLastErrNo();
			
			Util.pinstatus[0] = (byte)(errcode >> 8);
			Util.pinstatus[1] = (byte)(errcode >> 0);
			
			return ret;
		}
		
		return 0;
	}
	
	public byte[] PedGetPinStatus() {
		// Returns the shared array itself, so its contents change with the next request's status.
		return Util.pinstatus;
	}
	
	/**
	 * Right-aligns runningsata without its last byte into the first 16 bytes of Offset and fills
	 * any gap on the left with '0'. With len = 10, bytes 8..0 go to Offset[15..7] and Offset[6..0]
	 * become '0'. Offset[16] stays zero.
	 */
	public int GetPsamPinBlockIni(byte testpsam_keyidx, byte[] keycipherdata, byte len, byte[] runningsata, byte[] pinData, byte UIMode, byte[] PasmSeq, byte psamIndex, long timeout) {
		
		byte[] Offset = new byte[17];
		int i, pos;
		
		// 跳过最后一位，右对齐放入前16字节
		for (i = len - 2, pos = 15; pos >= 0 && i >= 0; --i, --pos) {
			Offset[pos] = runningsata[i];
		}
		
		if (pos >= 0) {
			for (; pos >= 0; --pos) {
				Offset[pos] = '0';
			}
		}
		// The length passed is always 16, whatever len was.
		return PedGetPsamPinBlock(testpsam_keyidx, keycipherdata, (byte)16, Offset, pinData, UIMode, PasmSeq, psamIndex, timeout);
	}
	
	// 检测密文磁道刷卡
	public int PedEncryMagDetect() {
		// Passthrough returning the native result unchanged.
		int ret	= PedEncryMagDetectFun();

		return ret;
	}
	
	// 取消磁道刷卡
	public int PedCancelReadEncryMag() {
			
		int ret	= PedCancelReadEncryMagDataFun();

		return ret;
	}
	
	public int PedReadEncryMagDataIni(int padIndex, int isNeedIdCard){
		int ret = -1;
		
		// Both int arguments are narrowed to byte before the call.
		ret = PedReadEncryMagDataIniFun((byte)padIndex, (byte)isNeedIdCard);

		return ret;
	}
	public int PedReadEncryMagData(byte[] outData){
		int ret = -1;
		
		// outData is filled by the native; its return value is passed back as is.
		ret = PedReadEncryMagDataFun(outData);	
		
		return ret;
	}
	
	public int GetRandom(int randNum, byte[] outdata){
		int ret = -1;
		
		// Passthrough; randNum is passed unchanged as an int.
		ret = PedGetRandom(randNum, outdata);	
		
		return ret;

	}
	/**
	 * Starts a PIN-block request and then polls through ProcPedRet, updating the EditText while
	 * digits are entered.
	 */
	public int GetPinBlock(Activity act, EditText edit, int idx, String testpsam_keyidx, String PAN,
			byte[] pekey, int UI_mode, long timeout, byte[] pinblock) {
		String l_PAN = PAN;
		bAdminKey = false;
		
		if (PAN == null) {
			l_PAN = new String("0000000000000000");
		} else if (PAN.length() < 13) {	
			// 小于13位时
			l_PAN = String.format(String.format("%%0%dd", (16 - PAN.length())), 0);
			l_PAN = l_PAN + PAN;
		}
		
		if (UI_mode == 2) {
			if (pekey == null) {
				return -60013; 
			} else {
				for (int i = 0; i < 8; i++) {
					byte ch, cl;
					
					ch = (byte)((pekey[i] >> 4) & 0x0F);
					cl = (byte)((pekey[i] >> 0) & 0x0F);
					
					if (ch < 0x0A) {
						return -60013; // 输入参数错误
					}
					
					if (cl < 0x0A) {
						return -60013; // 输入参数错误
					}
				}
			}
		}
			
		int ret;
		l_PAN = l_PAN.substring(l_PAN.length() - 12 - 1, l_PAN.length() - 1);
		byte[] data = new byte[16 * 2];
		
		int padLen = 16 - l_PAN.length();
		for (int i = 0; i < padLen; i++) {
			l_PAN = "0" + l_PAN;
		}		
		
		System.arraycopy(l_PAN.getBytes(), 0, data, 0, 16);
		
		if (pekey != null)
			System.arraycopy(pekey, 0, data, 16, 8);
		else {
			byte[] sztemp = new byte[8];
			System.arraycopy(sztemp, 0, data, 16, 8);
		}		
		
		PedCancelPinBlock();
		// The request uses the same 24-byte PAN and pekey layout built above.
		ret = PedGetPinBlock((byte)idx, testpsam_keyidx, (byte)24, data, (byte)UI_mode, timeout);
		
		if (ret == -1) {
			int errcode = syscmd.GetLastErrNo();
			
			Util.pinstatus[0] = (byte)(errcode >> 8);
			Util.pinstatus[1] = (byte)(errcode >> 0);
			
			return ret;
		}
		
		ret = ProcPedRet(act, edit);
		
		if (ret == 60000) {
			// Copies from pRead rather than Util.pinblk: pRead[2] is the length byte, so with
			// pRead[2] = 8 nine bytes are copied.
			System.arraycopy(pRead, 2, pinblock, 0, pRead[2] + 1);
		}
		// Status bytes are refreshed after polling on every outcome.
		int errcode = syscmd.GetLastErrNo();
		
		Util.pinstatus[0] = (byte)(errcode >> 8);
		Util.pinstatus[1] = (byte)(errcode >> 0);
		
		return ret;
	}
	
	/**
	 * Same request as the EditText variant, but the result is taken from a modal InputPwdDlg with
	 * the normal prompt.
	 */
	public int GetPinBlock(Activity act, int idx, String errmself, String PAN, byte[] pekey, int UI_mode, long timeout,  PwDlgPara pwdlginfo, byte[] pinblock) {
		String l_PAN = PAN;
		bAdminKey = false;
		
		if (PAN == null) {
			l_PAN = new String("0000000000000000");
		} else if (PAN.length() < 13) {	// 小于13位时
		
			l_PAN = String.format(String.format("%%0%dd", (16 - PAN.length())), 0);
			l_PAN = l_PAN + PAN;
		}
		
		if (UI_mode == 2) {
			if (pekey == null) {
				return -60013; // 输入参数错误
			} else {
				for (int i = 0; i < 8; i++) {
					byte ch, cl;
					
					ch = (byte)((pekey[i] >> 4) & 0x0F);
					cl = (byte)((pekey[i] >> 0) & 0x0F);
					
					if (ch < 0x0A) {
						return -60013; // 输入参数错误
					}
					
					if (cl < 0x0A) {
						return -60013; // 输入参数错误
					}
				}
			}
		}
	
		int ret;
		l_PAN = l_PAN.substring(l_PAN.length() - 12 - 1, l_PAN.length() - 1);
		byte[] data = new byte[16 * 2];
		
		int padLen = 16 - l_PAN.length();
		for (int i = 0; i < padLen; i++) {
			l_PAN = "0" + l_PAN;
		}		
		
		System.arraycopy(l_PAN.getBytes(), 0, data, 0, 16);

		if (pekey != null)
			System.arraycopy(pekey, 0, data, 16, 8);
		else {
			byte[] sztemp = new byte[8];
			System.arraycopy(sztemp, 0, data, 16, 8);
		}
		
		PedCancelPinBlock();
		ret = PedGetPinBlock((byte)idx, errmself, (byte)24, data, (byte)UI_mode, timeout);
		
		if (ret == -1) {
			int errcode = syscmd.GetLastErrNo();

			Util.pinstatus[0] = (byte)(errcode >> 8);
			Util.pinstatus[1] = (byte)(errcode >> 0);
			
			return ret;
		}
		
		InputPwdDlg dlg = new InputPwdDlg(act, enterpwd, "", pwdlginfo);
		
		ret = dlg.showDialog();
		
		if (ret == 60000) {
			// Copies the length-prefixed block from Util.pinblk, its length byte included.
			System.arraycopy(Util.pinblk, 0, pinblock, 0, Util.pinblk[0] + 1);
		}
		
		int errcode = syscmd.GetLastErrNo();
		
		Util.pinstatus[0] = (byte)(errcode >> 8);
		Util.pinstatus[1] = (byte)(errcode >> 0);
		
		return ret;
	}
	
	/**
	 * DUKPT variant with a dialog; both KSN and pinblock are handed to the native as well as
	 * filled on success.
	 */
	public int GetPinblkDukpt(Activity act, int idx, String errmself, String PAN, byte[] pekey, int UI_mode, long timeout, PwDlgPara pwdlginfo, byte[] KSN, byte[] pinblock) {
		String l_PAN = PAN;
		bAdminKey = false;
		
		if (PAN == null) {
			l_PAN = new String("0000000000000000");
		} else if (PAN.length() < 13) {	// 小于13位时
			
			l_PAN = String.format(String.format("%%0%dd", (16 - PAN.length())), 0);
			l_PAN = l_PAN + PAN;
		}
		
		if (UI_mode == 2) {
			if (pekey == null) {
				return -60013; // 输入参数错误
			}
			else {
				for (int i = 0; i < 8; i++) {
					byte ch, cl;
					
					ch = (byte)((pekey[i] >> 4) & 0x0F);
					cl = (byte)((pekey[i] >> 0) & 0x0F);
					
					if (ch < 0x0A) {
						return -60013; // 输入参数错误
					}
					
					if (cl < 0x0A) {
						return -60013; // 输入参数错误
					}
				}
			}
		}
	
		int ret = 0;
		l_PAN = l_PAN.substring(l_PAN.length() - 12 - 1, l_PAN.length() - 1);
		byte[] data = new byte[16 * 2];
		
		int padLen = 16 - l_PAN.length();
		for (int i = 0; i < padLen; i++) {
			l_PAN = "0" + l_PAN;
		}		
		
		System.arraycopy(l_PAN.getBytes(), 0, data, 0, 16);
		
		if (pekey != null)
			System.arraycopy(pekey, 0, data, 16, 8);
		else {
			byte[] sztemp = new byte[8];
			System.arraycopy(sztemp, 0, data, 16, 8);
		}
		
		PedCancelPinBlock();
		ret = PedGetPinDukpt((byte)idx, errmself, (byte)24, data, KSN, pinblock, (byte)UI_mode, timeout);
		
		if (ret == -1) {
			int errcode = syscmd.GetLastErrNo();
			
			Util.pinstatus[0] = (byte)(errcode >> 8);
			Util.pinstatus[1] = (byte)(errcode >> 0);
			
			return ret;
		}
		
		InputPwdDlg dlg = new InputPwdDlg(act, enterpwd, "", pwdlginfo);
		
		ret = dlg.showDialog();

		if (ret == 60000) {
			System.arraycopy(Util.pinblk, 0, pinblock, 0, Util.pinblk[0] + 1);
			
			// A second length-prefixed block right after the PIN block is treated as the KSN. With
			// pinblk[0] = 8 and pinblk[9] = 10, bytes pinblk[9..19] go to KSN[0..10]. A zero
			// length leaves KSN unchanged.
			if (Util.pinblk[Util.pinblk[0] + 1] != 0) {
				System.arraycopy(Util.pinblk, Util.pinblk[0] + 1, KSN, 0, Util.pinblk[Util.pinblk[0] + 1] + 1);
			}
		}
		
		return ret;
	}
	
	/**
	 * DUKPT variant that polls through ProcPedRet instead of a dialog.
	 */
	public int GetPinblkDukpt(Activity act, EditText edit, int idx, String errmself, String PAN, byte[] pekey, int UI_mode, long timeout, byte[] KSN, byte[] pinblock) {
		String l_PAN = PAN;
		bAdminKey = false;
		
		if (PAN == null) {
			l_PAN = new String("0000000000000000");
		} else if (PAN.length() < 13) {	// 小于13位时
			
			l_PAN = String.format(String.format("%%0%dd", (16 - PAN.length())), 0);
			l_PAN = l_PAN + PAN;
		}
		
		if (UI_mode == 2) {
			if (pekey == null) {
				return -60013; // 输入参数错误
			}
			else {
				for (int i = 0; i < 8; i++) {
					byte ch, cl;
					
					ch = (byte)((pekey[i] >> 4) & 0x0F);
					cl = (byte)((pekey[i] >> 0) & 0x0F);
					
					if (ch < 0x0A) {
						return -60013; // 输入参数错误
					}
					
					if (cl < 0x0A) {
						return -60013; // 输入参数错误
					}
				}
			}
		}
	
		int ret = 0;
		l_PAN = l_PAN.substring(l_PAN.length() - 12 - 1, l_PAN.length() - 1);
		byte[] data = new byte[16 * 2];
		
		int padLen = 16 - l_PAN.length();
		for (int i = 0; i < padLen; i++) {
			l_PAN = "0" + l_PAN;
		}		
		
		System.arraycopy(l_PAN.getBytes(), 0, data, 0, 16);
		
		if (pekey != null)
			System.arraycopy(pekey, 0, data, 16, 8);
		else {
			byte[] sztemp = new byte[8];
			System.arraycopy(sztemp, 0, data, 16, 8);
		}
		
		PedCancelPinBlock();
		ret = PedGetPinDukpt((byte)idx, errmself, (byte)24, data, KSN, pinblock, (byte)UI_mode, timeout);
		
		if (ret == -1) {
			int errcode = syscmd.GetLastErrNo();
			
			Util.pinstatus[0] = (byte)(errcode >> 8);
			Util.pinstatus[1] = (byte)(errcode >> 0);
			
			return ret;
		}
		
		ret = ProcPedRet(act, edit);

		if (ret == 60000) {
			System.arraycopy(pRead, 2, pinblock, 0, pRead[2] + 1);
			
			// The KSN length byte sits after the two status bytes and the PIN block. With pRead[2]
			// = 8 it is read at pRead[11].
			if (pRead[2 + pRead[2] + 1] != 0) {
				System.arraycopy(pRead, 2 + pRead[2] + 1, KSN, 0, pRead[2 + pRead[2] + 1] + 1);
			}
		}
		
		// Unlike the dialog variant, this path refreshes Util.pinstatus after polling.
		int errcode = syscmd.GetLastErrNo();
		
		Util.pinstatus[0] = (byte)(errcode >> 8);
		Util.pinstatus[1] = (byte)(errcode >> 0);
		
		return ret;
	}
	
	public int GetMac(byte idx, short len, byte[] data, byte[] mac, byte flag) {
		int ret;
		
		// Passthrough; the byte and short arguments are already in native widths.
		ret = PedGetMac(idx, len, data, mac, flag);
		
		return ret;
	}
	
	public int GetMacDukpt(byte idx, short len, byte[] data, byte[] mac, byte[] ksn, byte flag) {
		int ret;
		
		// Passes ksn and mac to the native in that order.
		ret = PedGetMacDukpt(idx, len, data, mac, ksn, flag);
		
		return ret;
	}
	
	/**
	 * Native entry points; the public wrappers above narrow int values to the byte widths these
	 * declare.
	 */
	private static native int PedSetIntervaltime(long val, long val1);
	private static native int PedSetKeyTag(int val, byte[] val1);
	private static native int PedCalcDES(byte val, short val1, byte[] val2, byte[] val3, byte val4);
	private static native int PedDukptDes(byte val, byte val1, byte val2, byte[] val3, short val4, byte[] val5, byte[] val6, byte[] val7, byte val8);
	private static native int PedAdminInitFun(int val);
	private static native int PedGetKeyLayout(byte[] val);
	private static native int PedSetKeyLayout(byte[] val, int val1);
	private static native int PedReadResult(byte[] val);
	private static native int PedVerifyCipherPin(byte val, String val1, int val2, byte[] val3, int val4, byte[] val5, byte val6, byte[] val7, byte[] val8, byte val9, long val10);
	private static native int PedGetPinBlock(byte val1, String val2, byte val3, byte[] val4, byte val5, long val6);
	private static native int PedCancelPinBlock();
	private static native int PedReadPedManageKeyFun(byte[] val);
	private static native int PedCancelReadPedManageKeyFun();
	private static native int PedVerifyPlainPin(byte val1, String val2, byte[] val3, byte val4, long val5);
	private static native int PedDukptIncreaseKsn(byte val);
	private static native int PedGetDukptKSN(byte val, byte[] val1);
	private static native int PedGetKcv(byte val, byte val1, int val2, int val3, byte[] val4, byte[] val5);
	private static native int PedErase();
	private static native int PedEncryMagDetectFun();
	private static native int PedCancelReadEncryMagDataFun();
	private static native int PedGetPinDukpt(byte val1, String val2, byte val3, byte[] val4, byte[] val5, byte[] val6, byte val7, long val8);
	private static native int PedReadEncryMagDataIniFun(byte val1, byte val2);
	private static native int PedGetRandom(int val1, byte[] val2);
	private static native int PedRsaRecover(byte val1, int val2, byte[] val3, byte[] val4);
	private static native int PedGetOnlinePinBlkInitTP(byte val1, String val2, byte val3, byte[] val4, byte val5, long val6, byte[] val7);
	private native int PedVerifyPlainPinTP(byte val1, String val2, byte[] val3, byte val4, long val5, byte[] val6);
	private static native int PedReadEncryMagDataFun(byte[] vadata);
	private static native int PedWriteRsaKey( byte keyType , int keyIndex , byte[] keyData , int Datalen , byte[] VerKeyIndex , byte keyMode , 
			byte[] out , byte[] pRecvData);
	private static native int PedWriteKeyVar(byte keyType, byte KeyIndex, byte KeyOfADKeyIndex,
			int usage, byte[] ENKeyData, int KeyDataEnLen, int VerKeyDataLen, byte[] VerKeyData);
	private static native int PedWriteTIK(byte keyType , byte nKeyIdx , byte encKeyIndex , byte[] encKeyData , 
			byte[] encKeyKcv , byte usage, byte keyLen,	byte[] keyKcv);
	private static native int PedWriteKey(byte KeyType, byte KeyIndex, byte KeyOfADKeyIndex, byte KeyOfADKeyType,
			byte usage, byte mode, byte[] KeyData, byte KeyDataLen, byte KeyDataOutLen,	byte[] KeyDataOutPut);
	private static native int PedGetPsamPinBlock(byte testpsam_keyidx, byte[] keycipherdata, byte keylen, byte[] runningsata, byte[] pinData , byte UIMode , byte[] PasmSeq , byte psamIndex , long timeout);
	private static native int PedGetMac(byte Input_mode, short Macdatalen, byte[] Macdata, byte[] mac, byte Algtype);
	private static native int PedGetMacDukpt(byte KeyIdx, short Macdatalen, byte[] Macdata, byte[] ksn, byte[] mac, byte AlgtClass);
	private static native int PedGetPinBlockNew(byte val1, String val2, byte val3, byte[] val4, byte val5, long val6, byte[] val7);
	
}
