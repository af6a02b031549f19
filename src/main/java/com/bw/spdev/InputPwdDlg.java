/*
 * Shows a modal PIN-entry dialog, polls the PIN device through Ped.GetPin, and returns a numeric
 * result code to a caller that blocks until the dialog ends. The constructor either uses a plain
 * titled layout or, when a Ped.PwDlgPara is given, a window whose title and field are placed by
 * margins over a background resource. A Runnable reposts itself every 50 ms, shows one asterisk
 * per entered digit, and copies the finished PIN block and status bytes into Util.pinblk and
 * Util.pinstatus. The dialog ends through endDialog or the back key. Both store the result and
 * post to mHandler, and its handler throws to break the nested Looper.loop in showDialog.
 */
package com.bw.spdev;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class InputPwdDlg extends Dialog {
	private static final String TAG = "bwLibInputPwdDlg";
	private Handler myHandler;
	private Handler mHandler;
	private int dialogResult;		//对话框结果
	private EditText mTextView;		//输入显示框
	private TextView mTitleview;	//标题显示框
	private Activity mContext;
	private Ped ped = Ped.getInstance();
	private SysCmd syscmd = SysCmd.getInstance();
	private int width = 0;				//设置对话框宽度
	private int height = 0;				//设置对话框高度
	private String stitle;
	private int resId;					//对话框背景图片ID
	private int titleTopMargin = 0;		//标题上边距
	private int titleLeftMargin = 0;	//标题左边距
	private int titlecolor = 0;			//标题颜色
	private int titleSize = 0;			//标题字体大小
	private int mSetup = 0;
	private int pwSize = 0;				//密码字体大小
	private int pwTopMargin = 0;		//密码上边距
	private int pwLeftMargin = 0;		//密码左边距
	private int pwBakGroundResId = -1;	//密码背景图片ID
	private int pwMargin_0 = 0;			//密码保留 0
	private int pwEditWidth = 0;		//密码编辑框的宽度
	private boolean pwBold = false;		//密码字体加粗（true）否（false）
	private int pwPosition = 0;			//密码显示位置
	private int pwTextClr = 0;
	/**
	 * Each Setup size is raised to a floor: width 350, height 380, title and password text size
	 * 15, edit width 200. For example, dlgWidth 300 becomes 350. Margins, colours and pwPosition
	 * are used as given.
	 */
	public InputPwdDlg(Activity context, String title, String text, Ped.PwDlgPara Setup) {
		super(context);
		mContext = context;
		setOwnerActivity(context);
		stitle = title;
		if (Setup != null) {
			mSetup = 1;
			resId = Setup.dlgBakGroundResId;
			width = Setup.dlgWidth;
			if (width < 350) width = 350;
			height = Setup.dlgHeight;
			if (height < 380) height = 380;
			titleTopMargin = Setup.titleTopMargin;
			titleLeftMargin = Setup.titleLeftMargin;
			titlecolor = Setup.titlecolor;
			titleSize = Setup.titleSize;
			if (titleSize < 15) titleSize = 15;
			pwTopMargin = Setup.pwTopMargin;
			pwLeftMargin = Setup.pwLeftMargin;
			pwBakGroundResId = Setup.pwBackResId;
			pwSize = Setup.pwSize;
			if (pwSize < 15) pwSize = 15;
			pwEditWidth = Setup.pwEditWidth;
			if (pwEditWidth < 200) pwEditWidth = 200;
			pwBold = Setup.pwBold;
			pwPosition = Setup.pwPosition;
			pwTextClr = Setup.pwTextClr;
		}
		// The layout is built here, after every Setup field is copied, because onCreate reads
		// them.
		onCreate();
	}
	/**
	 * 显示解锁数据信息
	 * @param String info 显示在解锁信息中
	 */
	private void showPrompt(String info) {
		Intent intentInfo = new Intent("android.intent.action.UNLOCK_INFO");
		intentInfo.putExtra("UNLOCK_INFO", info);
		mContext.sendBroadcast(intentInfo);
	}
	/**
	 * The order matters. Polling stops first, then the result is stored before the message is
	 * posted, so showDialog returns the new value once the loop breaks.
	 */
	public void endDialog(int mDialogResult) {
		if (mSetup != 1)
			mTextView = null;
		myHandler.removeCallbacks(mRunnable);
		dismiss();
		setDialogResult(mDialogResult);
		// mHandler is created only in showDialog, so this call expects showDialog to have been
		// used rather than show.
		mHandler.sendMessage(mHandler.obtainMessage());
	}
	public int getDialogResult() {
		return dialogResult;
	}
	public void onCreate() {
		LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		LinearLayout mLinearLayout = new LinearLayout(mContext);
		mLinearLayout.setLayoutParams(mParams);
		mLinearLayout.setOrientation(LinearLayout.VERTICAL);

		LinearLayout.LayoutParams mLayParams = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		if (mSetup == 1) {
			// Android only accepts a window feature request before setContentView, so this line
			// must stay first.
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			setContentView(mLinearLayout);
			Window mWindow =	getWindow();
			mWindow.setLayout(width, height);
			mWindow.setBackgroundDrawableResource(resId);
			TextView titleView = new TextView(mContext);
			titleView.setTextColor(titlecolor);
			titleView.setTextSize(titleSize);
			titleView.setText(stitle);
			LayoutParams params1 = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			((FrameLayout.LayoutParams) params1).topMargin = titleTopMargin;
			((FrameLayout.LayoutParams) params1).leftMargin = titleLeftMargin;
			// addContentView adds the view on top of the existing content, so the FrameLayout
			// margins place the title relative to the window.
			mWindow.addContentView(titleView, params1);
			mTextView = new EditText(mContext);
			mTextView.setWidth(pwEditWidth);
			mTextView.setTextSize(pwSize);
			mTextView.getPaint().setFakeBoldText(pwBold);
			if (pwBakGroundResId > 0)
				mTextView.setBackgroundResource(pwBakGroundResId);
			LayoutParams params2 = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			((FrameLayout.LayoutParams) params2).topMargin = pwTopMargin;
			((FrameLayout.LayoutParams) params2).leftMargin = pwLeftMargin;
			// A pwPosition of 1 aligns the field left, and every other value centres it.
			if (pwPosition == 0) {
				mTextView.setGravity(Gravity.CENTER);
			} else {
				if (pwPosition == 1) {
					mTextView.setGravity(Gravity.LEFT);
				} else {
					mTextView.setGravity(Gravity.CENTER);
				}
			}
			mTextView.setTextColor(pwTextClr);
			mWindow.addContentView(mTextView, params2);
		} else {
			mTextView = new EditText(mContext);
			mLinearLayout.addView(mTextView, mLayParams);
			setContentView(mLinearLayout);
			setTitle(stitle);
		}
		setCanceledOnTouchOutside(false);
		// The field is disabled so it only displays. Its text comes from the polling Runnable, not
		// from typing.
		mTextView.setEnabled(false);
		myHandler = new Handler();
		// The first poll runs 50 ms later on the looper of the thread that built the dialog.
		myHandler.postDelayed(mRunnable, 50);
	}
	/**
	 * pRead persists across polls. status and itmp are scratch values for decoding the two status
	 * bytes.
	 */
	Runnable mRunnable = new Runnable() {
		byte[] pRead = new byte[128];
		String info = "";
		int status;
		int itmp;
		@Override
		public void run() {
			int ret = ped.GetPin(pRead);
			switch (ret) {
			// Any error code other than the one skipped below ends the dialog with that code.
			case -1:
				int errNo = syscmd.GetLastErrNo();
				// 该错误码时继续轮询
				if (syscmd.GetLastErrNo() == -60003)
					break;
				endDialog(errNo);
				return;
			// Two GetPin returns are mapped to fixed result codes. The back key also yields 60001.
			case -4:
				endDialog(60002);
				return;
			case -5:
				endDialog(60001);
				return;
			case 1:
				if (Ped.bAdminKey){
					showPrompt("");
				}
				info = "";
				// pRead[0] holds the digit count. It is saved first because the loop below counts
				// it down to zero. For example, 4 gives "****".
				int mlen = pRead[0];
				while (pRead[0]-- != 0) {
					info += "*";
				}
				mTextView.setText(info);
				// 广播解锁数据长度
				if (Ped.bAdminKey) {
					Intent intentlen = new Intent("android.intent.action.UNLOCK_DATA_LEN");
					intentlen.putExtra("UNLOCK_DATA_LEN", mlen);
					mContext.sendBroadcast(intentlen);
				}
				break;
			case 2:
				{
					String debug_msg="pRead:";
					debug_msg += pRead[0]+" "+pRead[1]+" "+pRead[2]+" "+pRead[3]+
							" "+pRead[4]+" "+pRead[5]+" "+pRead[6]+" "+pRead[7]+" "+pRead[8]+" "+pRead[9]+" ";
				}
				// pRead[0] is a length prefix, so the prefix byte plus that many bytes are copied.
				System.arraycopy(pRead, 0, Util.pinblk, 0, pRead[0] + 1);
				endDialog(60000);
				return;
			case 131:
				// After the two status bytes, pRead holds a length-prefixed block at index 2. For
				// example, with pRead[2]=8, bytes 2..10 go to pinblk[0..8]. The second segment's
				// length byte is then at index 11, and it is appended from pinblk[9].
				System.arraycopy(pRead, 0, Util.pinstatus, 0, 2);
				if ((pRead[0] == 0) && (pRead[1] == 0)) {
					System.arraycopy(pRead, 2, Util.pinblk, 0, pRead[2] + 1);
					// 若有第二段数据则追加到 pinblk
					if (pRead[pRead[2] + 1 + 2] != 0)
						System.arraycopy(pRead, pRead[2] + 1 + 2, Util.pinblk, pRead[2] + 1, pRead[pRead[2] + 1 + 2] + 1);
					endDialog(60000);
				} else {
					// The two status bytes form an unsigned big-endian value minus 65536. For
					// example, 0xFE 0xCF gives 254*256+207=65231, then -305, which maps to 60002.
					// Bytes 0x00 0x00 give -65536, which is reset to 0.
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
						endDialog(60002);
					else
						endDialog(status);
				}
				return;
			case 135:
				System.arraycopy(pRead, 0, Util.pinstatus, 0, 2);
				if ((pRead[0] == 0) && (pRead[1] == 0)) {
					// Here pinblk is built as a length byte of 2 followed by the two bytes at
					// pRead[2..3].
					Util.pinblk[0] = 0x02;
					System.arraycopy(pRead, 2, Util.pinblk, 1, 2);
					endDialog(60000);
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
					endDialog(status);
				}
				return;
			case 147:
				System.arraycopy(pRead, 0, Util.pinstatus, 0, 2);
				// This branch copies the block before checking status, so pinblk is filled even
				// when the dialog ends with an error code.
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
					endDialog(60000);
				} else {
					endDialog(status);
				}
				return;
			case 134:
				System.arraycopy(pRead, 0, Util.pinstatus, 0, 2);
				if ((pRead[0] == 0) && (pRead[1] == 0)) {
					Util.pinblk[0] = 0x02;
					System.arraycopy(pRead, 2, Util.pinblk, 1, 2);
					endDialog(60000);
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
					// Several device statuses are folded into the same result codes used
					// elsewhere. Any other status is returned as it is.
					if (status == -1014)
						endDialog(60003);
					else if (status == -1012)
						endDialog(60001);
					else if (status == -305)
						endDialog(60002);
					else if (status == -317 || status == -316)
						endDialog(60003);
					else
						endDialog(status);
				}
				return;
			default:
				break;
			}
			// Reached on status 1, the skipped error, or an unknown return, so polling continues.
			// Every ending case returns earlier.
			myHandler.postDelayed(mRunnable, 50);
		}
	};

	// 对话框键盘监听事件
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back interrupts the pending command and cancels the PED key read before stopping
		// polling, then ends the dialog like endDialog with result 60001.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			syscmd.InterruptCmd();
			Ped.getInstance().PedCancleReadKey();
			myHandler.removeCallbacks(mRunnable);
			setDialogResult(60001);
			dismiss();// 对话框消失
			mHandler.sendMessage(mHandler.obtainMessage());
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	public void setDialogResult(int dialogResult) {
		this.dialogResult = dialogResult;
	}
	public int showDialog() {
		// 与TPInputPwdDlg相同：对话框结束时mHandler抛出异常，跳出下面的消息循环后再返回结果
		mHandler = new Handler() {
			public void handleMessage(Message msg) {
				throw new RuntimeException();
			}
		};
		super.show();
		try {
			// This runs a nested message loop on the calling thread, so the dialog keeps receiving
			// events while this call blocks until the handler throws.
			Looper.loop();
		} catch (RuntimeException e) {
		}
		// dialogResult was set by endDialog or onKeyDown before their message broke the loop.
		return dialogResult;
	}
}
