/*
 * Singleton front end to the native keyboard functions, plus two PIN entry paths that both leave
 * the result in Util.pinblk and copy it to the caller's buffer. One EnterPwd shows an InputPwdDlg.
 * The other posts mRunnable to myHandler and sleeps in 500 ms steps until the runnable sets
 * keyinput, then reads the outcome from keyinputRet. The runnable polls Ped.GetPin every 50 ms and
 * decodes the result the same way the dialog does, but it echoes asterisks into the caller's
 * EditText.
 */
package com.bw.spdev;

import android.app.Activity;
import android.os.Handler;
import android.widget.EditText;

public class KeyBoard {
	private Handler myHandler;
	private EditText editPwd;
	private static KeyBoard key = new KeyBoard();
	/**
	 * Volatile because mRunnable writes it on the handler's thread while the loop in EnterPwd
	 * reads it; 0 means still waiting, and 1 means keyinputRet is set.
	 */
	private static volatile int keyinput;		//是否回调
	private static int keyinputRet;		//回调返回状态
	
	private static native int KeyBoardOpen(byte open_value);
	private static native int KeyBoardClose();
	private static native int KeyBoardRead(byte[] buf);
	private static native int KeyBoardTestIni(byte index);
	private static native int GetKeyvalue();
	private static native int KeyBoard_CloseCom();
	
	public KeyBoard() {
		// The Handler binds to the Looper of the thread that constructs the instance, and
		// mRunnable runs there.
		myHandler = new Handler();
	}
	public static KeyBoard getInstance() {
		return key;
	}
	public int Close() {
		return KeyBoardClose();
	}
	public int EnterPwd(Activity context, EditText pwdEdit, byte[] KeyblockData, Ped.PwDlgPara pwDlgPara){
		// keyinput is reset before posting so the wait loop blocks until this run's result
		// arrives; an Open result of -1 returns before anything is posted.
		keyinput = 0;
		editPwd = pwdEdit;
		int x = Open((byte) 12);
		if(x == -1)
			return -1;
		myHandler.post(mRunnable);
		// Checks every 500 ms, so the return can lag the runnable's final result by up to half a
		// second.
		while (keyinput == 0) {
			Util.sleep_ms(500);
		}
		if (keyinputRet != 60000) {
			return keyinputRet;
		}
		// Only a 60000 result copies data: Util.pinblk[0] + 1 bytes, the length byte plus the
		// block, so KeyblockData must hold at least that many.
		System.arraycopy(Util.pinblk, 0, KeyblockData, 0, Util.pinblk[0] + 1);
		return 60000;
	}
	public int EnterPwd(Activity context, byte[] KeyblockData, Ped.PwDlgPara pwDlgPara) {
		int x = Open((byte) 12);
		if(x == -1)
			return -1;
		// The result code comes from showDialog; any value other than 60000 is returned as is,
		// without copying pinblk.
		InputPwdDlg inputPwdDlg = new InputPwdDlg(context, "请输入密码","",pwDlgPara);
		int i = inputPwdDlg.showDialog();
		if (i != 60000) {
			return i;
		}

		System.arraycopy(Util.pinblk, 0, KeyblockData, 0, Util.pinblk[0] + 1);

		return 60000;
	}
	public int Open(byte open_value) {
		return KeyBoardOpen(open_value);
	}

	public int Read(byte[] revData) {
		return KeyBoardRead(revData);
	}
	public int TestIni(byte cmd) {
		return KeyBoardTestIni(cmd);
	}
	public int SGetKeyvalueFunction() {
		return GetKeyvalue();
	}
	
	Runnable mRunnable = new Runnable() {
		byte[] pRead = new byte[128];
		String info = "";
		int status;
		int itmp;
	    Ped keyboard = Ped.getInstance();
	    SysCmd syscmd = SysCmd.getInstance();
		@Override
		public void run() {
			// Clears any queued copy first, so each pass leaves at most one pending poll.
			myHandler.removeCallbacks(mRunnable);
			int ret = keyboard.GetPin(pRead);
			switch (ret) {
			case -1:
				int errNo = syscmd.GetLastErrNo();
				// 该错误码时继续轮询
				if (syscmd.GetLastErrNo() == -60003)
					break;
				keyinputRet = errNo;
				keyinput = 1;
				return;
			case -4:
				keyinputRet = 60002;
				keyinput = 1;
				return;
			case -5:
				keyinputRet = 60001;
				keyinput = 1;
				return;
			// No broadcasts on this path; the digit count is shown only as asterisks in editPwd.
			case 1:
				info = "";
				int mlen = pRead[0];
				while (pRead[0]-- != 0) {
					info += "*";
				}
				editPwd.setText(info);
				break;
			case 2:
				System.arraycopy(pRead, 0, Util.pinblk, 0, pRead[0] + 1);
				keyinputRet = 60000;
				keyinput = 1;
				return;
			case 131:
				System.arraycopy(pRead, 0, Util.pinstatus, 0, 2);
				if ((pRead[0] == 0) && (pRead[1] == 0)) {
					System.arraycopy(pRead, 2, Util.pinblk, 0, pRead[2] + 1);
					// 若有第二段数据则追加到 pinblk
					if (pRead[pRead[2] + 1 + 2] != 0)
						System.arraycopy(pRead, pRead[2] + 1 + 2, Util.pinblk, pRead[2] + 1, pRead[pRead[2] + 1 + 2] + 1);
					keyinputRet = 60000;
				} else {
					// Status bytes are combined as in InputPwdDlg: unsigned high byte times 256,
					// plus unsigned low byte, minus 65536, with 0, 0 reset to 0; -305 maps to
					// 60002.
					if (pRead[0] >= 0) {
						itmp = pRead[0];
					} else {
						itmp = pRead[0] + 256;
					}
					status = itmp;
					status <<= 8;
					if (pRead[1] >= 0) {
						itmp = pRead[1];
					} else {
						itmp = pRead[1] + 256;
					}
					status += itmp;
					status -= 65536;
					if (status == -65536)
						status = 0;
					if (status == -305)
						keyinputRet = 60002;
					else
						keyinputRet = status;
				}
				keyinput = 1;
				return;
			case 135:
				System.arraycopy(pRead, 0, Util.pinstatus, 0, 2);
				if ((pRead[0] == 0) && (pRead[1] == 0)) {
					Util.pinblk[0] = 0x02;
					System.arraycopy(pRead, 2, Util.pinblk, 1, 2);
					keyinputRet = 60000;
				} else {
					if (pRead[0] >= 0) {
						itmp = pRead[0];
					} else {
						itmp = pRead[0] + 256;
					}
					status = itmp;
					status <<= 8;
					if (pRead[1] >= 0) {
						itmp = pRead[1];
					} else {
						itmp = pRead[1] + 256;
					}
					status += itmp;
					status -= 65536;
					if (status == -65536)
						status = 0;
					keyinputRet = status;
				}
				keyinput = 1;
				return;
			case 147:
				System.arraycopy(pRead, 0, Util.pinstatus, 0, 2);
				System.arraycopy(pRead, 2, Util.pinblk, 0, pRead[2] + 1);
				if (pRead[0] >= 0) {
					itmp = pRead[0];
				} else {
					itmp = pRead[0] + 256;
				}
				status = itmp;
				status <<= 8;
				if (pRead[1] >= 0) {
					itmp = pRead[1];
				} else {
					itmp = pRead[1] + 256;
				}
				status += itmp;
				status -= 65536;
				if (status == -65536)
					status = 0;
				if (status == 0) {
					keyinputRet = 60000;
				} else {
					keyinputRet = status;
				}
				keyinput = 1;
				return;
			case 134:
				System.arraycopy(pRead, 0, Util.pinstatus, 0, 2);
				if ((pRead[0] == 0) && (pRead[1] == 0)) {
					Util.pinblk[0] = 0x02;
					System.arraycopy(pRead, 2, Util.pinblk, 1, 2);
					keyinputRet = 60000;
				} else {
					if (pRead[0] >= 0) {
						itmp = pRead[0];
					} else {
						itmp = pRead[0] + 256;
					}
					status = itmp;
					status <<= 8;
					if (pRead[1] >= 0) {
						itmp = pRead[1];
					} else {
						itmp = pRead[1] + 256;
					}
					status += itmp;
					status -= 65536;
					if (status == -65536)
						status = 0;
					// Same translation table as the dialog: -1014, -317 and -316 give 60003, -1012
					// gives 60001, and -305 gives 60002.
					if (status == -1014)
						keyinputRet = 60003;
					else if (status == -1012)
						keyinputRet = 60001;
					else if (status == -305)
						keyinputRet = 60002;
					else if (status == -317 || status == -316)
						keyinputRet = 60003;
					else
						keyinputRet = status;
				}
				keyinput = 1;
				return;
			default:
				break;
			}
			// Reached only for progress updates, the -60003 retry and unknown codes; every
			// terminal case returns after setting keyinput.
			myHandler.postDelayed(mRunnable, 50);
		}
	};
}
