/*
 * Provides the settings menu, with links to print and notice settings, the user agreement and
 * privacy pages, account deletion and sign-out. Sign-out asks for confirmation and then exitAPP
 * runs exitConnect to stop the cashier-assistant connection and push services, clears the cached
 * login ticket, and restarts at the login screen on a cleared task. logoff goes through
 * SettingModel.accountLogout and calls exitAPP only on success.
 */
package com.draderel.androidvpos.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ToastUtils;
import com.draderel.androidvpos.R;
import com.draderel.androidvpos.base.AlertDialog;
import com.draderel.androidvpos.base.BaseActivity;
import com.draderel.androidvpos.base.BaseApplication;
import com.draderel.androidvpos.base.CallbackListener;
import com.draderel.androidvpos.cashierassistant.bean.UdpSendDateBean;
import com.draderel.androidvpos.cashierassistant.blueconnect.BlueService;
import com.draderel.androidvpos.cashierassistant.wificonnect.UDPMulticastClient;
import com.draderel.androidvpos.cashierassistant.wificonnect.tcp.androidService;
import com.draderel.androidvpos.logout.LogoutActivity;
import com.draderel.androidvpos.main.MainAct;
import com.draderel.androidvpos.receiver.MqttPushMsgService;
import com.draderel.androidvpos.receiver.alipush.AlipushMessageReceiver;
import com.draderel.androidvpos.utils.CacheUtils;
import com.draderel.androidvpos.utils.JsonParse;
import com.draderel.androidvpos.utils.LogUtils;
import com.draderel.androidvpos.utils.Utils;

public class SeetingAct extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.layExit)
    View layExit;
    /**
     * Created in initData and used only by logoff to send the account deletion request.
     */
    private SettingModel model;
    @BindView(R.id.set_text_print)
    TextView textPrint;
    @BindView(R.id.set_text_notice)
    TextView textNotice;
    @BindView(R.id.line)
    View line;

    @BindView(R.id.set_text_user)
    TextView tvUser;

    @BindView(R.id.set_text_privacy)
    TextView tvPrivacy;

    @BindView(R.id.set_text_logoff)
    TextView tvLogoff;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initData() {
        model = new SettingModelImpl();
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this);
        setToolbarTitle("设置", true);
        textPrint.setVisibility(View.VISIBLE);
        textNotice.setVisibility(View.VISIBLE);
        line.setVisibility(View.VISIBLE);
        textPrint.setOnClickListener(this);
        textNotice.setOnClickListener(this);
        layExit.setOnClickListener(this);
        tvUser.setOnClickListener(this);
        tvPrivacy.setOnClickListener(this);
        tvLogoff.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == textPrint) {
            switchToActivity(context, PrintSetAct.class);
        } else if (v == textNotice) {
            switchToActivity(context, NoticeSetAct.class);
        } else if (v == layExit) {
            exitAccount();
        }else if (v == tvUser) {

            // Both agreement rows open ServicesProtocolAct with a title and a relative "url" path;
            // only those two extras differ.
            Bundle bundle = new Bundle();
            bundle.putString("title", "用户协议");
            bundle.putString("url", "/com/Agreement/VposAppAgreement");
            switchToActivity(this.context, ServicesProtocolAct.class, bundle);

        }else if (v == tvPrivacy) {
            Bundle bundle = new Bundle();
            bundle.putString("title", "隐私政策");
            bundle.putString("url", "/com/Agreement/VposAppSecretPolicy");
            switchToActivity(this.context, ServicesProtocolAct.class, bundle);

        }else if (v == tvLogoff) {
            showLogoffDialog();
        }
    }

    /**
     * Opens LogoutActivity directly; no dialog is shown here.
     */
    private void showLogoffDialog(){
        switchToActivity(context, LogoutActivity.class);
    }


    private void exitAccount() {
        // Only the confirm button signs out, and the cancel listener is empty, so it just closes
        // the dialog.
        new AlertDialog(context).builder().setTitle("提示").setMsg("你确定要退出当前账户?").setPositiveButton("确认", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitAPP();
            }
        }).setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        }).show();

    }

    /**
     * The connections are stopped first, then the static MainAct.context and the cached login
     * ticket are cleared. The login screen is opened with the clear-task flags so that the back
     * button cannot return to the signed-in screens.
     */
    private void exitAPP() {
        exitConnect();
        MainAct.context = null;
        CacheUtils.setString(context, "loginticket", "");
        switchToActivity(context, "login.LoginAct",
                Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        finish();
    }

    /**
     * cashierAssistType selects the connection to stop, 1 for WiFi and 2 for Bluetooth. With any
     * other value no service is stopped, but the flag reset and push shutdown below still run.
     */
    private void exitConnect() {
        // 1: wifi, 2: bluetooth
        if (BaseApplication.cashierAssistType == 1) {
            LogUtils.d("停止wifi服务");
            String port = CacheUtils.getString(context, "computerPort");
            System.out.println("computerPort----->" + port);
            // The UDP "close" message is sent only when a port is cached. A non-numeric cached
            // value makes Integer.parseInt throw NumberFormatException.
            if (port != null && !port.equals("")) {
                int mcomputerPort = Integer.parseInt(port);
                UdpSendDateBean bean = new UdpSendDateBean();
                bean.setUdpDateType(2);
                bean.setSendText("close");
                UDPMulticastClient.sendBroadcast(mcomputerPort, JsonParse.toJsonString(bean));
            }

            Intent intent = new Intent(BaseApplication.getContext(),
                    androidService.class);
            stopService(intent);
        } else if (BaseApplication.cashierAssistType == 2) {
            LogUtils.d("停止蓝牙服务");
            Intent intent = new Intent(BaseApplication.getContext(),
                    BlueService.class);
            stopService(intent);
        }
        // Reset regardless of the connection type, so the rest of the app sees no assistant
        // connected.
        BaseApplication.isConnectAssit = 0;
        //关闭推送
        AlipushMessageReceiver.logout();
        // The MQTT service is stopped only when Utils.isWorked reports it running under that class
        // name.
        boolean isWork = Utils.isWorked(context, "com.draderel.androidvpos.receiver.MqttPushMsgService");
        if (isWork) {
            MqttPushMsgService.stopService(getApplicationContext());
        }
    }

    /**
     * Sends the cached "userAccount", or an empty string, to accountLogout. The progress dialog is
     * dismissed on every outcome, and only success continues to exitAPP; a failure shows the
     * server's message and an error shows a generic toast.
     */
    private void logoff() {
        showDialoge("注销中...", true);
        model.accountLogout(CacheUtils.getString(context, "userAccount", ""), new CallbackListener() {
            @Override
            public void onSuccess(Object data) {
                dissMissDialoge();
                exitAPP();
            }

            @Override
            public void onFail(String message) {
                dissMissDialoge();
                ToastUtils.showShort(message);
            }

            @Override
            public void onError() {
                dissMissDialoge();
                ToastUtils.showShort("请求异常");
            }
        });
    }
}
