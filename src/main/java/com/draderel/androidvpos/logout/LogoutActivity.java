/*
 * Screen for closing the merchant account. On start it loads the merchant's phone number from the
 * server into a text view. The code button checks that number and asks the server for an SMS code.
 * The confirm button needs the risk checkbox and a non-empty code, then sends the cached account
 * and the code. Only after the server accepts the logout does it stop the cashier-assist link and
 * the push services, clear the login ticket and open the login screen on a fresh task; every model
 * callback closes the progress dialog first.
 */
package com.draderel.androidvpos.logout;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.draderel.androidvpos.R;
import com.draderel.androidvpos.base.BaseActivity;
import com.draderel.androidvpos.base.BaseApplication;
import com.draderel.androidvpos.base.CallbackListener;
import com.draderel.androidvpos.cashierassistant.bean.UdpSendDateBean;
import com.draderel.androidvpos.cashierassistant.blueconnect.BlueService;
import com.draderel.androidvpos.cashierassistant.wificonnect.UDPMulticastClient;
import com.draderel.androidvpos.cashierassistant.wificonnect.tcp.androidService;
import com.draderel.androidvpos.main.MainAct;
import com.draderel.androidvpos.receiver.MqttPushMsgService;
import com.draderel.androidvpos.receiver.alipush.AlipushMessageReceiver;
import com.draderel.androidvpos.utils.CacheUtils;
import com.draderel.androidvpos.utils.JsonParse;
import com.draderel.androidvpos.utils.LogUtils;
import com.draderel.androidvpos.utils.Utils;
import com.draderel.androidvpos.widget.TimeButton;

import java.util.HashMap;
import java.util.Map;

public class LogoutActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Filled only by getLogoutInfo; getSmsCode reads the number back from this view, so code
     * requests fail validation until that load succeeds.
     */
    private TextView tvPhoneNumber;
    private EditText etSmsCode;
    private TimeButton timeBtn;
    private TextView btnSureLogout;
    private CheckBox cbLogout;
    private LogoutModel model;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_logout;
    }


    @Override
    protected void initViews() {
        setToolbarTitle("账号注销", true);
        tvPhoneNumber = (TextView) findViewById(R.id.tv_phone_number);
        etSmsCode = (EditText) findViewById(R.id.et_code);
        timeBtn = (TimeButton) findViewById(R.id.btn_code);
        btnSureLogout = (TextView) findViewById(R.id.btn_sure_logout);
        cbLogout = (CheckBox) findViewById(R.id.cb_logout);
    }


    @Override
    protected void initData() {
        // The model must exist before the listeners are wired and before getLogoutInfo runs, since
        // both paths call it.
        model = new LogoutModelImpl();

        timeBtn.setOnClickListener(this);
        btnSureLogout.setOnClickListener(this);

        getLogoutInfo();
    }

    /**
     * 获取商家手机号
     */
    private void getLogoutInfo() {
        showDialoge("正在加载...", false);

        model.getLogoutInfo(new CallbackListener() {
            @Override
            public void onError() {
                dissMissDialoge();
                ToastUtils.showShort("请求异常");
            }

            @Override
            public void onFail(String message) {
                dissMissDialoge();
                showMsg(message);
            }

            @Override
            public void onSuccess(Object data) {
                dissMissDialoge();
                String phone = (String) data;
                tvPhoneNumber.setText(phone);
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_code:
                getSmsCode();
                break;
            case R.id.btn_sure_logout:
                logout();
                break;
            default:
                break;
        }
    }

    /**
     * 获取手机验证码
     */
    private void getSmsCode() {
        //手机号
        String phone = tvPhoneNumber.getText().toString().trim();
        // An empty view means the phone load failed or has not finished; the countdown button is
        // reset on this and every other early exit so the user can tap again.
        if (TextUtils.isEmpty(phone)) {
            timeBtn.reset();
            ShowToast("请输入手机号码");
            return;
        }

        if (!(phone != null && com.example.a1card1uilib.utlis.Utils.checkPhone(phone))) {
            timeBtn.reset();
            ShowToast("请输入正确的手机号码");
            return;
        }

        showDialoge("获取验证码中...", false);

        model.getSmsCode(phone, new CallbackListener() {
            @Override
            public void onError() {
                timeBtn.reset();
                dissMissDialoge();
                ToastUtils.showShort("请求异常");
            }

            @Override
            public void onFail(String message) {
                timeBtn.reset();
                dissMissDialoge();
                showMsg(message);
            }

            @Override
            public void onSuccess(Object data) {
                // Only a successful send restarts the countdown; the error and fail paths reset it
                // instead.
                timeBtn.restart(true);
                dissMissDialoge();
            }
        });
    }


    /**
     * 注销
     */
    private void logout() {
        //判断勾选同意注销风险
        if (!cbLogout.isChecked()) {
            ShowToast("请先勾选同意注销风险");
            return;
        }

        // 验证码
        String code = etSmsCode.getText().toString().trim();
        // Only emptiness is checked after trimming; the code's length and digits are left to the
        // server, so a wrong code comes back through onFail.
        if (TextUtils.isEmpty(code)) {
            ShowToast("请输入验证码");
            return;
        }

        // Example: cached account "A100" and code "1234" give {account=A100, smsCode=1234}, which
        // the model turns into one JSON form field; a missing cache entry sends an empty account
        // rather than stopping here.
        Map<String, String> params = new HashMap<>();
        String userAccount = CacheUtils.getString(context, "userAccount", "");
        params.put("account", userAccount);
        params.put("smsCode", code);

        showDialoge("注销中...", true);

        model.logout(params, new CallbackListener() {
            @Override
            public void onError() {
                dissMissDialoge();
                ToastUtils.showShort("请求异常");
            }

            @Override
            public void onFail(String message) {
                dissMissDialoge();
                ToastUtils.showShort(message);
            }

            @Override
            public void onSuccess(Object data) {
                dissMissDialoge();
                // Local teardown happens only here, after the server confirms; on error or fail
                // the user stays logged in on this screen.
                exitAPP();
            }
        });
    }


    private void exitAPP() {

        // Links and push services are stopped before the ticket is cleared and the login screen
        // opens.
        exitConnect();

        MainAct.context = null;
        CacheUtils.setString(context, "loginticket", "");
        // NEW_TASK with CLEAR_TASK empties the back stack, so Back from the login screen cannot
        // return to this screen or the main one.
        switchToActivity(context, "login.LoginAct",
                Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        finish();
    }


    private void exitConnect() {
        Intent intent;
        // Per the log text, type 1 is the Wi-Fi link and 2 the Bluetooth link; any other value
        // stops no service but still resets isConnectAssit below.
        if (BaseApplication.cashierAssistType == 1) {
            // 停止wifi服务
            LogUtils.d("停止wifi服务");
            String computerPort = CacheUtils.getString(context, "computerPort");
            System.out.println("computerPort----->" + computerPort);
            // Peers on the cached port get a JSON UDP message of type 2 with text "close" before
            // the TCP service stops; with no cached port the service is stopped without that
            // notice.
            if (computerPort != null && !computerPort.equals("")) {

                int port = Integer.parseInt(computerPort);
                UdpSendDateBean uub = new UdpSendDateBean();
                uub.setUdpDateType(2);
                uub.setSendText("close");
                UDPMulticastClient.sendBroadcast(port, JsonParse.toJsonString(uub));

            }
            intent = new Intent(BaseApplication.getContext(), androidService.class);
            stopService(intent);
        } else if (BaseApplication.cashierAssistType == 2) {
            LogUtils.d("停止蓝牙服务");
            intent = new Intent(BaseApplication.getContext(), BlueService.class);
            stopService(intent);
        }
        BaseApplication.isConnectAssit = 0;

        //注销阿里推送
        AlipushMessageReceiver.logout();
        // The MQTT service is found by its full class name written as a string, so this string
        // must be kept in step with MqttPushMsgService's real name.
        if (Utils.isWorked(context, "com.draderel.androidvpos.receiver.MqttPushMsgService")) {
            MqttPushMsgService.stopService(getApplicationContext());
        }
    }
}
