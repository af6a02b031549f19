/*
 * Shows a modal PIN-entry dialog whose twelve on-screen keys are labelled and placed from a key
 * layout read from the Ped device, then polls the device until entry finishes and returns a
 * numeric result. The constructor builds the views and calls showKeyboard. When Ped.bAdminKey is
 * false, showKeyboard labels the buttons itself and onWindowFocusChanged later reports their
 * screen rectangles. When it is set, showKeyboard broadcasts the key order to another package and
 * waits up to five seconds for rectangles to come back. Either path passes the coordinates to
 * PedSetKeyLayout_TP and, on success, starts mRunnable, which calls GetPin every 50 ms and fills
 * Util.pinstatus and Util.pinblk. showDialog runs a nested Looper.loop until endDialog stores a
 * result and makes mHandler throw, so showDialog must be called before any path reaches endDialog.
 */
package com.bw.spdev;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.bw.help.appfun.BCDHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * All state belongs to the instance except map, which is static and so shared by every dialog;
 * init refills it before each keyboard load.
 */
public class TPInputPwdDlg  extends Dialog{
    private static final String TAG = "LibInputPwdDlg";
    private String stitle;
    private Activity mContext;
    private Handler mHandler;
    private TextView mTitleview;
    private EditText mTextView;
    private PopupWindow popupWindow;
    /**
     * Only cleared in this class, by the cancel key listener; the asterisks shown come from the
     * digit count GetPin reports, not from this builder.
     */
    private StringBuilder passwrod;
    /**
     * Value returned by showDialog: 60000 marks a finished PIN, and other values are device status
     * or error codes passed through by mRunnable.
     */
    private int dialogResult = 0;
    private static final int btnCount = 12;
    /**
     * Created only after the device accepts a key layout and null until then, which is why
     * endDialog and onKeyDown check it before removing mRunnable.
     */
    private Handler myHandler;
    private ViewTreeObserver.OnGlobalLayoutListener victim;

    /**
     * Button labels in device order, filled by setkeyboard; entry n labels figureBtns entry n.
     */
    private List<String> figures=new ArrayList<String>();
    /**
     * Buttons figure1 to figure12 in that order, as found by showKeyboard; this order fixes the
     * order of rectangles sent to the device.
     */
    private List<Button> figureBtns=new ArrayList<Button>();
    /**
     * True while button rectangles still have to be sent from onWindowFocusChanged; only the
     * non-admin path sets it, and it is cleared once the device accepts the layout or the cancel
     * key is pressed.
     */
    private boolean isSendLocation = false;
    /**
     * Action registered for in sendKeyLayoutMsg and checked again in mTestForKeyBoard.
     */
    private final String ACTION_LAYOUTCOORDINATE="com.android.pcitest.keyboardlayoutcoordinate";
    private Ped ped = Ped.getInstance();
    private SysCmd syscmd = SysCmd.getInstance();
    private static HashMap<String,String> map=new HashMap<String, String>();
    private boolean isStartPwd = true;

    private int resId;
    private int width = 0;
    private int height = 0;
    private int titleTopMargin = 0;
    private int titleLeftMargin= 0;
    private int titlecolor = 0;
    private int titleSize = 0;
    /**
     * 1 when a PwDlgPara was given, which selects the custom layout branch in onCreate.
     */
    private int mSetup = 0;
    private int pwSize = 0;
    private int pwTopMargin = 0;
    private int pwLeftMargin= 0;
    private int pwMargin_0 = 0;
    private int pwBakGroundResId = -1;
    private int pwEditWidth= 0;
    private boolean pwBold= false;
    private int pwPosition = 0;
    private int pwTextClr = 0;

    /*
     *@param stitle   密码输入框的标题
     *@param hint  未使用
     *@param dlgPara  需要外面填的一些参数放这里面了
     */

    public TPInputPwdDlg(Activity ownerActivity, String stitle, String hint, Ped.PwDlgPara dlgPara)
    {
        super(ownerActivity);
        mContext = ownerActivity;
        setOwnerActivity(ownerActivity);
        this.stitle = stitle;
        // Each size is raised to a floor, e.g. a dlgWidth of 300 becomes 450 and a pwSize of 10
        // becomes 15; colours, margins and resource ids are copied without checks.
        if (dlgPara != null) {
            mSetup = 1;
            resId = dlgPara.dlgBakGroundResId;
            width = dlgPara.dlgWidth;
            if (width < 450) {
                width = 450;
            }
            height = dlgPara.dlgHeight;
            if (height < 580) {
                height = 580;
            }
            titleTopMargin = dlgPara.titleTopMargin;
            titleLeftMargin = dlgPara.titleLeftMargin;
            titlecolor = dlgPara.titlecolor;
            titleSize = dlgPara.titleSize;
            if (titleSize < 15) {
                titleSize = 15;
            }

            pwTopMargin = dlgPara.pwTopMargin;
            pwLeftMargin = dlgPara.pwLeftMargin;
            pwBakGroundResId = dlgPara.pwBackResId;
            pwSize = dlgPara.pwSize;
            if (pwSize < 15) {
                pwSize = 15;
            }
            pwEditWidth = dlgPara.pwEditWidth;
            if (pwEditWidth < 200) {
                pwEditWidth = 200;
            }
            pwBold = dlgPara.pwBold;
            pwPosition = dlgPara.pwPosition;
            pwTextClr = dlgPara.pwTextClr;
        }
        // onCreate runs from the constructor, so the views exist and the device key layout has
        // been requested before showDialog is called.
        onCreate();
    }
    /**
     * Order matters: polling stops first so GetPin is not called again, and the result is stored
     * before the message goes to mHandler. mHandler's handleMessage throws, which ends the nested
     * loop in showDialog so it can return dialogResult. mHandler is created in showDialog, so this
     * must not run before it.
     */
    public void endDialog(int result)
    {
        if (myHandler != null) {
            myHandler.removeCallbacks(mRunnable);
        }
        dismiss();
        setDialogResult(result);
        Message msg = mHandler.obtainMessage();
        mHandler.sendMessage(msg);
    }

    public int getDialogResult()
    {
        return dialogResult;
    }

    /**
     * Builds the view tree in one of two styles, then in both cases appends the keyboard layout
     * and loads the key layout.
     */
    public void onCreate()
    {
        LinearLayout layout = new LinearLayout(mContext);
        layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT));
        layout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        // The custom branch adds the title and the PIN field as extra content views placed by
        // FrameLayout margins, while the keyboard still goes into the vertical LinearLayout.
        if (mSetup == 1) {
            requestWindowFeature(Window.FEATURE_NO_TITLE);


            setContentView(layout);
            final Window window = getWindow();
            window.setLayout(width, height);
            window.setBackgroundDrawableResource(resId);

            TextView mTitleview = new TextView(mContext);
            mTitleview.setTextColor(titlecolor);
            mTitleview.setTextSize(titleSize);
            mTitleview.setText(stitle);
            android.widget.FrameLayout.LayoutParams titleParam = new android.widget.FrameLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
            titleParam.topMargin = titleTopMargin;
            titleParam.leftMargin = titleLeftMargin;
            window.addContentView(mTitleview, titleParam);

            mTextView = new EditText(mContext);
            mTextView.setWidth(pwEditWidth);
            mTextView.setTextSize(pwSize);
            mTextView.getPaint().setFakeBoldText(pwBold);
            // A pwBackResId of 0 or less keeps the EditText's default background.
            if (pwBakGroundResId > 0) {
                mTextView.setBackgroundResource(pwBakGroundResId);
            }
            android.widget.FrameLayout.LayoutParams pwParam = new android.widget.FrameLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
            pwParam.topMargin = pwTopMargin;
            pwParam.leftMargin = pwLeftMargin;

            // pwPosition 1 left-aligns the text; 0 and any other value centre it.
            switch(pwPosition) {
                case 1: {
                    mTextView.setGravity(Gravity.LEFT);
                    break;
                }
                case 0:
                default: {
                    mTextView.setGravity(Gravity.CENTER);
                    break;
                }
            }
            mTextView.setTextColor(pwTextClr);
            window.addContentView(mTextView, pwParam);
        }
        else {
            // Without PwDlgPara the PIN field spans the layout width, centred at text size 36, and
            // stitle becomes the standard dialog title.
            mTextView = new EditText(mContext);
            layout.addView(mTextView, params);
            setContentView(layout);
            mTextView.setGravity(Gravity.CENTER);
            mTextView.setTextSize(36);
            setTitle(stitle);
        }
        setCanceledOnTouchOutside(false);
        init();
        // This size is set after either branch, so the final window is 700 by 760 whatever
        // dlgWidth and dlgHeight gave.
        final  Window window = getWindow();
        window.setLayout(700, 760);
        // The layout and its button ids are looked up by name at run time, so the app package
        // needs a layout named keyboard with ids figure1 to figure12. It must be inflated before
        // showKeyboard searches the window for them.
        layout.addView(LayoutInflater.from(mContext).inflate(mContext.getResources().getIdentifier("keyboard", "layout", mContext.getPackageName()),layout,false));
        // The field cannot take focus, so input comes only from the device keyboard while
        // mRunnable writes asterisks into it.
        mTextView.setFocusable(false);
        showKeyboard(window);
    }

    /**
     * Back ends the dialog with 60002, the same code mRunnable uses for a user cancel, and returns
     * false without passing the event on.
     */
    public boolean onKeyDown(int kCode, KeyEvent kEvent)
    {
        if (kCode == KeyEvent.KEYCODE_BACK)
        {
            if (myHandler != null) {
                myHandler.removeCallbacks(mRunnable);
            }
            endDialog(60002);
            return false;
        }
        return super.onKeyDown(kCode, kEvent);
    }

    public void setDialogResult(int result)
    {
        this.dialogResult = result;
    }

    /**
     * mHandler is bound to the calling thread's looper, and Looper.loop keeps processing that
     * thread's messages, including dialog UI and polling callbacks, until endDialog's message
     * makes handleMessage throw. The empty catch swallows that exception, and any other
     * RuntimeException raised on this loop, before dialogResult is returned.
     */
    public int showDialog()
    {
        mHandler = new Handler() {
            public void handleMessage(Message msg) {
                throw new RuntimeException();
            }
        };
        super.show();
        try
        {
            Looper.getMainLooper();
            Looper.loop();
        }
        catch (RuntimeException e)
        {
        }

        return this.dialogResult;
    }

    /**
     * Blocks the calling thread for ms milliseconds; an interrupt is printed and otherwise
     * ignored.
     */
    void sleep_ms(int ms)
    {
        try
        {
            Thread.currentThread();
            Thread.sleep(ms);
        }
        catch (InterruptedException e)
        {
            e.printStackTrace();
        }
    }


    /**
     * Resets the entered password and fills the shared map from two-character codes to key labels:
     * the ten digits plus the cancel and confirm labels. Putting the same keys again only
     * overwrites them, so repeat calls on a reload leave the map unchanged.
     */
    private void init(){
        passwrod=new StringBuilder();
        map.put("30","0");
        map.put("31","1");
        map.put("32","2");
        map.put("33","3");
        map.put("34","4");
        map.put("35","5");
        map.put("36","6");
        map.put("37","7");
        map.put("38","8");
        map.put("39","9");

        map.put("1B","取消");

        map.put("0D","确定");
    }

    /**
     * Appends the button found by resource name to figureBtns, so call order sets list order.
     */
    private void findAddView(Window window,String resource){
        Button btn= (Button) window.findViewById(mContext.getResources()
                .getIdentifier(resource,"id",mContext.getPackageName()));
        figureBtns.add(btn);
    }

    /**
     * Reads the key layout into a 64-byte buffer, and a non-negative return picks a path by
     * Ped.bAdminKey. In admin mode another package draws the keys, so this dialog sends it the key
     * order and waits for rectangles. Otherwise this dialog labels its own buttons and sends their
     * rectangles on the next window focus change.
     */
    public void showKeyboard(Window window){


        for (int i=1;i<=btnCount;i++){
            findAddView(window,"figure"+i);
        }

        byte[] buff = new byte[64];
        int ret = ped.PedGetKeyLayout_TP(buff);
        if (ret >= 0) {
            // 管理员密钥
            if (Ped.bAdminKey==true){
                isSendLocation = false;
                sendKeyLayoutMsg(buff);
            } else {
                setkeyboard(buff);
                isSendLocation = true;
            }
        } else {
            // On failure the system unlock function runs, the device key read is cancelled and a
            // toast is shown. endDialog is posted rather than called because this code runs inside
            // the constructor, before showDialog has created mHandler.
            SysCmd.getInstance().SysUnLockFunction();
            Ped.getInstance().PedCancleReadKey();
            Toast.makeText(mContext,"密码键盘启动失败！", 3000).show();
            final int err = ret;
            WaitSendKeyLayoutMsgTimeoutHandler.post(new Runnable() {
                @Override
                public void run() {
                    endDialog(err);
                }
            });
        }
    }

    /**
     * Drops the first four characters of the buffer's string form, then takes two characters per
     * key for twelve keys and maps each through map. For example, if the characters from index 4
     * begin "3135", figure1 gets 1 and figure2 gets 5. A code missing from map yields a null
     * label.
     */
    private void setkeyboard(byte[] buff)
    {
        String   temp=BCDHelper.bcdToString(buff, 0, buff.length).substring(4);
        for (int n = 0; n < btnCount; n++) {
            figures.add(map.get(temp.substring(0,2)));
            temp = temp.substring(2);

        }
        for (int index=0;index<figures.size();index++) {
            figureBtns.get(index).setText(figures.get(index));
            // Only the key labelled as cancel gets a listener here. It clears the entry and the
            // PIN field, closes popupWindow if present, and clears isSendLocation so no rectangles
            // are sent on a later focus change.
            if (figureBtns.get(index).getText().equals("取消")) {
                figureBtns.get(index).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!passwrod.toString().equals(""))
                            passwrod.delete(0,passwrod.length());
                        mTextView.setText("");
                        if (popupWindow != null)
                            popupWindow.dismiss();
                        isSendLocation = false;

                    }
                });
            }
        }
    }

    /**
     * Broadcasts the prompt under the UNLOCK_INFO action and extra; mRunnable calls it with an
     * empty string in admin mode whenever GetPin returns 1.
     */
    private void showPrompt(String prompt) {
        Intent intent =new Intent();
        intent.setAction("android.intent.action.UNLOCK_INFO");
        intent.putExtra("UNLOCK_INFO",prompt);
        mContext.sendBroadcast(intent);
    }



    /**
     * The receiver is registered before the broadcast so a fast reply is not missed. Labels are
     * decoded as in setkeyboard but sent as a string array, and the 5 second timeout is posted
     * last; if no coordinates arrive, WaitActionTimeout triggers a full reload through
     * showKeyboard.
     */
    private void sendKeyLayoutMsg(byte[] buff) {
        //注册广播
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_LAYOUTCOORDINATE);
        mContext.registerReceiver(mTestForKeyBoard, filter);

        String[] keyList = new String[btnCount];
        String   temp=BCDHelper.bcdToString(buff, 0, buff.length).substring(4);
        for (int n = 0; n < btnCount; n++) {
            keyList[n] = map.get(temp.substring(0,2));
            temp = temp.substring(2);
        }

        final String ACTION_LAYOUTORDER = "com.android.pcitest.keyboardlayoutorder";
        Intent intent = new Intent(ACTION_LAYOUTORDER);
        intent.setPackage("com.android.pcitest");   // 乱序键位只发给显示键盘的com.android.pcitest
        intent.putExtra("keylist",keyList);
        mContext.sendBroadcast(intent);
        //开始监听，5秒内未收到坐标则重新加载键盘
        WaitSendKeyLayoutMsgTimeoutHandler.postDelayed(WaitActionTimeout, 5000);
    }

    //首次等待的handler
    private Handler WaitSendKeyLayoutMsgTimeoutHandler = new Handler() {
        // Runs on the looper of the thread that built the dialog. Message 1 stops any polling,
        // drops a still-pending timeout, resets the password and reloads the key layout, which
        // repeats the admin or non-admin path.
        public void handleMessage (Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    if (mRunnable != null && myHandler != null) {
                        myHandler.removeCallbacks(mRunnable);
                    }
                    WaitSendKeyLayoutMsgTimeoutHandler.removeCallbacks(WaitActionTimeout);
                    init();
                    Window window = getWindow();
                    showKeyboard(window);
                    break;
                default:
                    break;
            }
        };
    };

    /**
     * Turns the delayed timeout into message 1 for the handler above; removing this runnable
     * cancels the reload.
     */
    Runnable WaitActionTimeout = new Runnable() {

        @Override
        public void run() {
            WaitSendKeyLayoutMsgTimeoutHandler.sendEmptyMessage(1);
        }
    };

    /**
     * Handles the reply to sendKeyLayoutMsg. It unregisters itself and cancels the timeout first,
     * so neither a second reply nor the reload follows. Each Rect is written as left, top, right,
     * bottom, each either decToHex's output or "00" when zero; e.g. left 300 passes bytes 1 and 44
     * to bcdToString.
     */
    private BroadcastReceiver mTestForKeyBoard = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(ACTION_LAYOUTCOORDINATE))
            {
                mContext.unregisterReceiver(mTestForKeyBoard);
                WaitSendKeyLayoutMsgTimeoutHandler.removeCallbacks(WaitActionTimeout);
                ArrayList<Rect> list= intent.getParcelableArrayListExtra("coordinate");
                StringBuilder location=new StringBuilder();
                for (int i=0;i<list.size();i++)
                {
                    Rect mrect=list.get(i);
                    int left=mrect.left;
                    int right=mrect.right;
                    int bottom=mrect.bottom;
                    int top=mrect.top;
                    if(left==0)
                    {
                        location.append("00");
                    }
                    else
                        location.append(decToHex(left));

                    if(top==0)
                    {
                        location.append("00");
                    }
                    else
                        location.append(decToHex(top));

                    if(right==0)
                    {
                        location.append("00");
                    }
                    else
                        location.append(decToHex(right));

                    if(bottom==0)
                    {
                        location.append("00");
                    }
                    else
                        location.append(decToHex(bottom));

                }
                // The coordinates are wrapped in a fixed prefix and suffix; the trailing +3 is
                // string concatenation, so the suffix reads "74010003". The string goes to
                // RecvKeyLayoutLocationMsgHandler instead of to the device here.
                String type = "60";
                String sdata="73"+type+location.toString()+"7401000"+3;
                Message msg = new Message();
                Bundle data = new Bundle();
                data.putString("point_info", sdata);
                msg.what = 1;
                msg.setData(data);
                RecvKeyLayoutLocationMsgHandler.sendMessage(msg);
            }
        }

    };

    /**
     * Converts the coordinate string to bytes and passes its byte count, half the character count,
     * to PedSetKeyLayout_TP. A return of 0 starts GetPin polling after 50 ms. Any other return
     * cancels the key read, shows a toast and ends the dialog with that value.
     */
    private Handler RecvKeyLayoutLocationMsgHandler = new Handler() {
        public void handleMessage (Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    Bundle bundle = msg.getData();
                    String point_info = bundle.getString("point_info");
                    byte[] data = BCDHelper.StrToBCD(point_info);
                    int ret = ped.PedSetKeyLayout_TP(data, point_info.length() / 2);
                    String str = "锁屏 SetKeyLayout ,ret = " + ret;

                    if (ret == 0) {
                        myHandler = new Handler();
                        myHandler.postDelayed(mRunnable, 50);	//	每50毫秒调用一次
                        isSendLocation = false;
                    } else {
                        //处理失败
                        Ped.getInstance().PedCancleReadKey();
                        Toast.makeText(mContext,"密码键盘启动失败！", 3000).show();
                        endDialog(ret);
                    }
                    break;
                default:
                    break;
            }
        };
    };
    /**
     * Keeps only the low 16 bits, splits them into a high and a low byte, and formats both with
     * BCDHelper.bcdToString; e.g. 1080 gives bytes 0x04 and 0x38. Larger values wrap, so 65836
     * gives the same bytes as 300.
     */
    private String decToHex(int number) {
        short num = (short)number;
        byte[] buff = new byte[2];
        buff[1] = (byte) ((int) num & 0xff);
        num = (short) (num >>> 8);
        buff[0] = (byte) (num & 0xff);
        return BCDHelper.bcdToString(buff, 0, buff.length);
    }

    /**
     * Runs on every focus change but sends only while isSendLocation is true. Each rectangle is
     * the button's screen position plus its size, e.g. x 100 and width 150 give right 250, in the
     * same format the admin receiver builds. If the device rejects the layout the flag stays set,
     * so the next focus change sends again; on success polling starts and the flag is cleared.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (isSendLocation) {
            StringBuilder location = new StringBuilder();
            for(Button figureBtn:figureBtns) {
                int[] loc = new int[4];
                int width =figureBtn.getWidth();
                int height=figureBtn.getHeight();
                figureBtn.getLocationOnScreen(loc);
                int left= loc[0];
                int top= loc[1];
                int right= loc[0]+width;
                int bottom= loc[1]+height;
                if(left==0)
                {
                    location.append("00");
                }
                else
                    location.append(decToHex(left));

                if(top==0)
                {
                    location.append("00");
                }
                else
                    location.append(decToHex(top));

                if(right==0)
                {
                    location.append("00");
                }
                else
                    location.append(decToHex(right));

                if(bottom==0)
                {
                    location.append("00");
                }
                else
                    location.append(decToHex(bottom));
            }

            String type = "60";
            String sdata="73"+type+location.toString()+"7401000"+3;
            byte[] data = BCDHelper.StrToBCD(sdata);
            int ret = ped.PedSetKeyLayout_TP(data, sdata.length() / 2);
            String log = "ret = " + ret;
            if (ret == 0) {
                myHandler = new Handler();
                myHandler.postDelayed(mRunnable, 50);
                isSendLocation = false;
            }
        }
    }

    /**
     * Polls GetPin into pRead once per run and either ends the dialog or reposts itself on
     * myHandler 50 ms later, so it must only be posted once myHandler exists. itmp and status are
     * scratch fields reused by the status-decoding cases.
     */
    Runnable mRunnable = new Runnable()
    {
        int itmp, status;
        byte[] pRead = new byte[512];
        String info = "";

        public void run()
        {
            int ret = 0;
            byte len = 0;
            ret = ped.GetPin(pRead);
            switch (ret) {
                case -5:
                    endDialog(60001); // 超时退出
                    break;

                case -4:
                    endDialog(60002); // 明文键盘，没有加密
                    break;

                // A -1 result is resolved by the last system error: -60003 keeps polling, and any
                // other value ends the dialog with the error read first.
                case -1:
                    int getErr = syscmd.GetLastErrNo();
                    if ((syscmd.GetLastErrNo() == -60003)) {
                        myHandler.postDelayed(mRunnable, 50);
                    } else {
                        endDialog(getErr);
                    }
                    break;

                // The status bytes are first copied to Util.pinstatus. A nonzero status is read
                // big-endian and shifted negative; e.g. 0xFE 0xCF gives 65231 - 65536 = -305,
                // ending with 60002. A zero status is success: Util.pinblk becomes length 2
                // followed by pRead[2] and pRead[3].
                case 134:
                    System.arraycopy(pRead, 0, Util.pinstatus, 0, 2);
                    if (pRead[0] != 0 || pRead[1] != 0) {
                        itmp = pRead[0] >= 0 ? pRead[0] : pRead[0] + 256;
                        status = itmp;
                        status <<= 8;
                        itmp = pRead[1] >= 0 ? pRead[1] : pRead[1] + 256;
                        status += itmp;
                        status -= 65536;
                        if (status == -65536)
                            status = 0;

                        // -1014, -317 and -316 share result 60003; unlisted statuses are returned
                        // as they are.
                        switch (status) {
                            case -305: // 用户主动取消
                                endDialog(60002);
                                break;
                            case -1012:
                                endDialog(60001); // 超时退出
                                break;
                            case -1014:
                            case -317:
                            case -316:
                                endDialog(60003);
                                break;
                            default:
                                endDialog(status);
                                break;
                        }
                    } else {
                        Util.pinblk[0] = 2;
                        System.arraycopy(pRead, 2, Util.pinblk, 1, 2);
                        endDialog(60000);
                    }
                    break;

                // A return of 1 reports progress: pRead[0] is the digit count, shown as that many
                // asterisks, e.g. 4 shows ****. The loop decrements pRead[0] itself, leaving it at
                // -1, so len is captured first; admin mode also broadcasts the count.
                case 1:
                    if (Ped.bAdminKey==true){
                        showPrompt("");
                    }
                    info = "";
                    len = pRead[0];
                    while (pRead[0]-- != 0) {
                        info += "*";
                    }
                    mTextView.setText(info);
                    if (Ped.bAdminKey==true){
                        Intent intent =new Intent();
                        intent.setAction("android.intent.action.UNLOCK_DATA_LEN");
                        intent.putExtra("UNLOCK_DATA_LEN",(int)len);
                        mContext.sendBroadcast(intent);
                    }
                    myHandler.postDelayed(mRunnable, 50);
                    break;

                // A return of 2 copies a length-prefixed block, pRead[0] followed by that many
                // bytes, into Util.pinblk.
                case 2:
                    String str = "pRead:" + pRead[0] + " " + pRead[1] + " " + pRead[2] + " " + pRead[3] + " "
                            + pRead[4] + " " + pRead[5] + " " + pRead[6] + " " + pRead[7] + " "
                            + pRead[8] + " " + pRead[9] + " ";
                    System.arraycopy(pRead, 0, Util.pinblk, 0, pRead[0] + 1);
                    endDialog(60000); // 明文键盘，直接返回
                    break;

                // Tests the status the other way round from 134: two zero bytes give the same
                // two-byte pinblk and 60000, while any other status is returned without mapping to
                // 60001 or 60002.
                case 135:
                    System.arraycopy(pRead, 0, Util.pinstatus, 0, 2);
                    if (pRead[0] == 0 && pRead[1] == 0) {
                        Util.pinblk[0] = 2;
                        System.arraycopy(pRead, 2, Util.pinblk, 1, 2);
                        endDialog(60000);
                    } else {
                        itmp = pRead[0] >= 0 ? pRead[0] : pRead[0] + 256;
                        status = itmp;
                        status <<= 8;
                        itmp = pRead[1] >= 0 ? pRead[1] : pRead[1] + 256;
                        status += itmp;
                        status -= 65536;
                        if (status == -65536)
                            status = 0;
                        endDialog(status);
                    }
                    break;

                // Status and the length-prefixed block at pRead[2] are copied before any decision;
                // here two zero bytes do reach the -65536 check, become 0, and end with 60000.
                case 147:
                    System.arraycopy(pRead, 0, Util.pinstatus, 0, 2);
                    System.arraycopy(pRead, 2, Util.pinblk, 0, pRead[2] + 1);
                    itmp = pRead[0] >= 0 ? pRead[0] : pRead[0] + 256;
                    status = itmp;
                    status <<= 8;
                    itmp = pRead[1] >= 0 ? pRead[1] : pRead[1] + 256;
                    status += itmp;
                    status -= 65536;
                    if (status == -65536)
                        status = 0;
                    if (status != 0)
                        endDialog(status);
                    else
                        endDialog(60000);
                    break;

                // Copies a first length-prefixed block from pRead[2], then appends a second block
                // if the length byte just after it is nonzero. For example, pRead[2] = 8 copies
                // pRead[2..10] to pinblk[0..8], reads the second length at pRead[11] and appends
                // from pinblk[9]. Both success and error run these copies, and only the error path
                // maps -305 to 60002.
                case 131:
                    System.arraycopy(pRead, 0, Util.pinstatus, 0, 2);
                    if (pRead[0] == 0 && pRead[1] == 0) {
                        System.arraycopy(pRead, 2, Util.pinblk, 0, pRead[2] + 1);
                        if (pRead[pRead[2] + 1 + 2] != 0) {
                            System.arraycopy(pRead, pRead[2] + 1 + 2, Util.pinblk, pRead[2] + 1,
                                    pRead[pRead[2] + 1 + 2] + 1);
                        }
                        endDialog(60000);
                    } else {
                        itmp = pRead[0] >= 0 ? pRead[0] : pRead[0] + 256;
                        status = itmp;
                        status <<= 8;
                        itmp = pRead[1] >= 0 ? pRead[1] : pRead[1] + 256;
                        status += itmp;
                        status -= 65536;
                        if (status == -65536)
                            status = 0;
                        System.arraycopy(pRead, 2, Util.pinblk, 0, pRead[2] + 1);
                        if (pRead[pRead[2] + 1 + 2] != 0) {
                            System.arraycopy(pRead, pRead[2] + 1 + 2, Util.pinblk, pRead[2] + 1,
                                    pRead[pRead[2] + 1 + 2] + 1);
                        }
                        switch (status) {
                            case -305:
                                endDialog(60002); // 用户取消
                                break;
                            default:
                                endDialog(status);
                                break;
                        }
                    }
                    break;

                default:
                    // 未结束，继续轮询
                    myHandler.postDelayed(mRunnable, 50);
                    break;
            }
        }
    };

}
