/*
 * Hosts the main four-tab screen and the startup work that follows it. initData reads the launch
 * bundle (business and OEM info) and sets the static context; initDevice then sets up crash-report
 * user data, push delivery, voice and the plate-recognition model. initViews builds or restores
 * four tagged fragments and shows the one for the selected tab. The activity also runs the app
 * update flow: a version check, an install-permission round trip through settings, then a download
 * whose progress a Handler shows in a dialog. It handles EventBus events for push debug logs,
 * remote sessions and refreshes, and ends the whole process on a double back press.
 */
package com.draderel.androidvpos.main;

import android.app.Activity;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cn.udesk.model.RemoteEvent;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ZipUtils;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.google.gson.Gson;
import com.draderel.androidvpos.R;
import com.draderel.androidvpos.base.AlertDialog;
import com.draderel.androidvpos.base.BaseActivity;
import com.draderel.androidvpos.base.BaseApplication;
import com.draderel.androidvpos.base.CallbackListener;
import com.draderel.androidvpos.hardwareFactory.newland.NewlandPosFactory;
import com.draderel.androidvpos.login.bean.PermitionBean;
import com.draderel.androidvpos.main.bean.BaiduSdkSecretBean;
import com.draderel.androidvpos.main.bean.UpdateBean;
import com.draderel.androidvpos.main.fragment.MemberFragment;
import com.draderel.androidvpos.main.fragment.MyFragment;
import com.draderel.androidvpos.main.fragment.StatisticsFragment;
import com.draderel.androidvpos.main.fragment.WorkbenchFragment;
import com.draderel.androidvpos.memberlist.bean.FreshEvent;
import com.draderel.androidvpos.receiver.MqttManager;
import com.draderel.androidvpos.receiver.MqttPushMsgService;
import com.draderel.androidvpos.receiver.alipush.AlipushMessageReceiver;
import com.draderel.androidvpos.receiver.pushUtils.NotificationsUtils;
import com.draderel.androidvpos.receiver.pushUtils.PushBean;
import com.draderel.androidvpos.register.PermissionUtils;
import com.draderel.androidvpos.utils.CacheUtils;
import com.draderel.androidvpos.utils.DownloadUtil;
import com.draderel.androidvpos.utils.FileUtils;
import com.draderel.androidvpos.utils.NewDownLoadUtil;
import com.draderel.androidvpos.utils.Utils;
import com.draderel.androidvpos.utils.fileupload.UploadFileUtils;
import com.draderel.androidvpos.utils.httputil.JsonMessage;
import com.draderel.androidvpos.utils.httputil.UpDateJsonMessage;
import com.draderel.androidvpos.utils.voice.InitFunction;
import com.draderel.androidvpos.utils.voice.VoiceManager;
import com.draderel.androidvpos.zxing.BaiduLicensePlateManage;
import com.tencent.bugly.crashreport.CrashReport;
import com.ycbjie.webviewlib.X5WebUtils;
import com.yinglan.alphatabs.AlphaTabsIndicator;
import com.yinglan.alphatabs.OnTabChangedListner;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainAct extends BaseActivity implements OnTabChangedListner {
    private MainModel model;
    /**
     * Static so callbacks and other classes can reach the activity; it is set in initData before
     * model creation and initDevice, which read it.
     */
    public static Context context;
    private ArrayList<Fragment> fragments;
    private AlphaTabsIndicator tabs;
    private AlertDialog upDatADialog;
    /**
     * Together with appUpDateIsAotuUpdata, holds a pending update while the user is sent to the
     * unknown-sources settings screen, so onActivityResult can retry with the same arguments.
     */
    private String appUpDateUrl;
    private Boolean appUpDateIsAotuUpdata;
    /**
     * Time of the last first back press; it starts at 0, so the first press is always more than
     * 2000 ms later and only shows the toast.
     */
    private long exitTime = 0;
    /**
     * Created anew by each updateApp call before the download starts, and then driven by
     * DownLoadHandler through ShowProDlg.
     */
    private ProgressDialog dialog;
    private PermitionBean.BusinessInfo businessInfo;

    /**
     * Fragment tags let getFragments find fragments the FragmentManager restored after recreation,
     * instead of adding duplicates.
     */
    private static final String TAG_Workbench = "workbench";
    private static final String TAG_Member = "member";
    private static final String TAG_Statistics = "statistics";
    private static final String TAG_My = "my";

    private WorkbenchFragment workbenchFragment;
    private MemberFragment memberFragment;
    private StatisticsFragment statisticsFragment;
    private MyFragment myFragment;

    /**
     * Logs out of the push receiver and stops the MQTT service if it is running before killing the
     * process, because nothing after killProcess runs.
     */
    private void ExitApplication() {
        AlipushMessageReceiver.logout();
        if (Utils.isWorked(MainAct.context, "com.draderel.androidvpos.receiver.MqttPushMsgService")) {
            MqttPushMsgService.stopService(context);
        }
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);

    }

    /**
     * Receives download status from DownloadUtil: what 0 carries the DownloadManager status in
     * obj, with arg1 as bytes so far and arg2 as total bytes.
     */
    private class DownLoadHandler extends Handler {
        public void handleMessage(Message msg) {

            super.handleMessage(msg);
            int status = 0;
            if (msg.what == 0) {
                status = (int) msg.obj;
                if (DownloadUtil.isDownloading(status)) {
                    LogUtils.d("刷新页面---》" + msg.arg1 + "==" + msg.arg2);
                    // A negative total means the size is not yet known, so the dialog shows 0 of
                    // 0; otherwise bytes become KB by integer division, e.g. arg1 2048000 and arg2
                    // 4096000 give 2000 of 4000.
                    if (msg.arg2 < 0) {
                        ShowProDlg(0, 0);
                    } else
                        ShowProDlg(msg.arg1 / 1024, msg.arg2 / 1024);
                } else if (status == DownloadManager.STATUS_FAILED) {
                    // dialog may be null if no update download has set it up, so it is checked
                    // before dismissing.
                    if (dialog != null) dialog.dismiss();
                    showMsg("下载失败");
                } else if (status == DownloadManager.STATUS_SUCCESSFUL) {
                    if (dialog != null) dialog.dismiss();
                }
            }
        }
    }

    /**
     * Sets progress before max on every tick, and shows the dialog only once and only while the
     * activity is alive, since showing a dialog on a destroyed activity fails.
     */
    private void ShowProDlg(int progress, int max) {
        dialog.setProgress(progress);
        dialog.setMax(max);
        if (!dialog.isShowing() && !isDestroyed()) {
            dialog.show();
        }
    }

    /**
     * Reports the current version name and accounts after the user accepts an update; any result
     * is ignored.
     */
    private void addUpdateNote() {
        Map<String, String> param = new HashMap<>();
        param.put("action", "AddUpdateNote");
        param.put("folderName", "AndroidPOS");
        param.put("versionNo", String.valueOf(Utils.getVerName(context)));
        param.put("businessAccount", CacheUtils.getString(context, "businessAccount", ""));
        param.put("userAccount", CacheUtils.getString(context, "userAccount", ""));
        model.addUpdateNote(param, new CallbackListener() {

            @Override
            public void onSuccess(Object obj) {

            }

            @Override
            public void onFail(String msg) {

            }

            @Override
            public void onError() {

            }
        });
    }


    /**
     * Downloads the OEM launch image on a background thread into the download directory under the
     * launch-image name; the result is only logged.
     */
    private void downLoadOemLaunchImg(String url) {

        new Thread(new Runnable() {
            @Override
            public void run() {
                NewDownLoadUtil.get().download(url, FileUtils.getDownloadDir(), FileUtils.getLaunchImg(), new NewDownLoadUtil.OnDownloadListener() {
                    @Override
                    public void onDownloadSuccess(File file) {
                        LogUtils.d("下载开屏页成功");
                    }

                    @Override
                    public void onDownloading(int progress) {

                    }

                    @Override
                    public void onDownloadFailed(Exception e) {
                        LogUtils.d("下载失败");
                    }
                });
            }
        }).start();
    }

    /**
     * Same as downLoadOemLaunchImg, but saves the OEM logo under the logo file name.
     */
    private void downLoadOemLogoImg(String url) {

        new Thread(new Runnable() {
            @Override
            public void run() {
                NewDownLoadUtil.get().download(url, FileUtils.getDownloadDir(), FileUtils.getLogoImg(), new NewDownLoadUtil.OnDownloadListener() {
                    @Override
                    public void onDownloadSuccess(File file) {
                        LogUtils.d("下载logo成功");
                    }

                    @Override
                    public void onDownloading(int progress) {

                    }

                    @Override
                    public void onDownloadFailed(Exception e) {
                        LogUtils.d("下载失败");
                    }
                });
            }
        }).start();
    }

    /**
     * Overrides setTitle(String) with an empty body, so calls to it have no effect here.
     */
    public void setTitle(String title) {

    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initData() {
        X5WebUtils.init(BaseApplication.getContext());
        // The bundle is absent when the activity is opened without it; then businessInfo stays
        // null and no OEM images are fetched.
        Bundle extras = getIntent().getBundleExtra("intent_bundle");
        if (extras != null) {
            businessInfo = extras.getParcelable("initInfo");
            if (extras.getParcelable("oenInfo") != null) {
                PermitionBean.OemInfo oemInfo = ((PermitionBean.OemInfo) extras.getParcelable("oenInfo"));
                // An image is fetched only when its URL is non-empty and no file exists yet at
                // download dir plus file name, so a saved image is never downloaded again here.
                if (oemInfo.getOem_lancuher_url() != null && !oemInfo.getOem_lancuher_url().isEmpty()) {
                    //判断本地是否有开屏页
                    String oemLaunchImgPath = FileUtils.getDownloadDir() + FileUtils.getLaunchImg();
                    if (!FileUtils.fileIsExists(oemLaunchImgPath) && oemInfo.getOem_lancuher_url() != null)
                        downLoadOemLaunchImg(oemInfo.getOem_lancuher_url());
                }

                if (oemInfo.getOem_login_url() != null && !oemInfo.getOem_login_url().isEmpty()) {
                    //判断本地是否有logo
                    String oemLaunchImgPath = FileUtils.getDownloadDir() + FileUtils.getLogoImg();
                    if (!FileUtils.fileIsExists(oemLaunchImgPath) && oemInfo.getOem_login_url() != null)
                        downLoadOemLogoImg(oemInfo.getOem_login_url());
                }
            }
        }
        // Must come before initDevice and InitFunction, which read MainAct.context.
        context = this;
        model = new MainModelImpl();
        initDevice();
        InitFunction.Initialise(this);
    }


    @Override
    protected void initViews() {
        try {
            // Any exception from Fresco initialization is swallowed, so a failure here does not
            // stop the view setup.
            Fresco.initialize(this, ImagePipelineConfig.
                    newBuilder(this).setDownsampleEnabled(true).build());
        } catch (Exception e) {
        }
        showTitle(false);
        tabs = findView(R.id.main_tabs);
        tabs.setOnTabChangedListner(this);
        // The fragment fields must be filled before initFragment adds them, and setFragment(0)
        // then shows the first tab (workbench) and hides the rest.
        fragments = getFragments();
        initFragment();
        setFragment(0);
    }

    @Override
    public void onTabSelected(int position) {
        setFragment(position);
    }

    /**
     * Reuses fragments found by tag after recreation and creates the rest; the list order matches
     * tab positions 0 to 3, which setFragment relies on.
     */
    private ArrayList<Fragment> getFragments() {
        ArrayList<Fragment> mFragments = new ArrayList<Fragment>();
        workbenchFragment = getFragment(TAG_Workbench) != null ? (WorkbenchFragment) getFragment(TAG_Workbench) : new WorkbenchFragment();
        memberFragment = getFragment(TAG_Member) != null ? (MemberFragment) getFragment(TAG_Member) : new MemberFragment();

        statisticsFragment = getFragment(TAG_Statistics) != null ? (StatisticsFragment) getFragment(TAG_Statistics) : new StatisticsFragment();
        myFragment = getFragment(TAG_My) != null ? (MyFragment) getFragment(TAG_My) : new MyFragment();
        mFragments.add(workbenchFragment);
        mFragments.add(memberFragment);
        mFragments.add(statisticsFragment);
        mFragments.add(myFragment);
        return mFragments;
    }

    private Fragment getFragment(String tag) {
        return getSupportFragmentManager().findFragmentByTag(tag);
    }

    /**
     * Returns early when the workbench tag is already registered, taking that to mean all four
     * fragments were restored, so they are not added twice into main_content.
     */
    private void initFragment() {
        FragmentManager manager = getSupportFragmentManager();
        if (getFragment(TAG_Workbench) != null) {
            return;
        }
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(R.id.main_content, workbenchFragment, TAG_Workbench);
        transaction.add(R.id.main_content, memberFragment, TAG_Member);
        transaction.add(R.id.main_content, statisticsFragment, TAG_Statistics);
        transaction.add(R.id.main_content, myFragment, TAG_My);
        transaction.commit();
    }

    /**
     * Shows the fragment at position and hides the other three in one transaction;
     * commitAllowingStateLoss lets this commit even after the state has been saved.
     */
    private void setFragment(int position) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = fragments.get(i);
            if (i == position) {
                transaction.show(fragment);
            } else {
                transaction.hide(fragment);
            }
        }
        transaction.commitAllowingStateLoss();
    }

    /**
     * isAotuUpdata true sends CheckVersion with no progress dialog and silent failure; false sends
     * UpdateVersion, shows a waiting dialog and shows any failure message.
     */
    public void checkUpData(final boolean isAotuUpdata) {
        if (!isAotuUpdata)
            showDialoge("检测升级中...", true);
        Map<String, String> param = new HashMap<>();

        param.put("action", isAotuUpdata ? "CheckVersion" : "UpdateVersion");
        param.put("versionCode", String.valueOf(Utils.getVerCode(context)));
        param.put("versionName", Utils.getVerName(context));
        param.put("businessAccount", CacheUtils.getString(MainAct.context, "businessAccount", ""));
        param.put("userAccount", CacheUtils.getString(MainAct.context, "userAccount", ""));
        param.put("deviceKey", BaseApplication.getApplication().getMachineMode());
        param.put("oem", Utils.getChannelName(context));

        model.checkUpDate(param, new CallbackListener<UpDateJsonMessage>() {

            @Override
            public void onSuccess(UpDateJsonMessage obj) {
                dissMissDialoge();
                // The update dialog is built once and reused, so a later check only refreshes its
                // message and button handlers.
                if (upDatADialog == null) {
                    upDatADialog = new AlertDialog(context).builder();
                }
                upDatADialog.setTitle("升级提示").setMsg(obj.getUpdateInfo()).setPositiveButton("更新", v -> {
                    //判断机型处理方式
                    if (BaseApplication.getApplication().getMachineModel() == 12) {
                        Intent intent = null;
                        try {
                            intent = new Intent();
                            intent.setAction("com.welvovan.appstore.WelcomeActivity");
                            intent.putExtra("update", "update");
                            startActivity(intent);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    } else {
                        updateApp(obj.getFilePath(), isAotuUpdata);
                    }
                    // Runs after either branch, so the update note is sent whether the update is
                    // handed off or downloaded here.
                    addUpdateNote();
                }).setNegativeButton("取消", v -> {

                }).setMsgGravity(Gravity.LEFT).setCancelable(false);
                upDatADialog.show();
            }

            @Override
            public void onFail(String msg) {
                dissMissDialoge();
                if (!isAotuUpdata)
                    showMsg(msg);
            }

            @Override
            public void onError() {

            }
        });
    }

    /**
     * On HarmonyOS with API 26 or higher and no install permission, it stores the arguments and
     * opens the unknown-sources settings with request code 1; onActivityResult calls this method
     * again when that returns RESULT_OK.
     */
    private void updateApp(String url, Boolean isAotuUpdata) {
        // 先判断 当前版本是否有安装未知来源的权限
        if (Utils.isHarmonyOs() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (!getPackageManager().canRequestPackageInstalls()) {
                appUpDateUrl = url;
                appUpDateIsAotuUpdata = isAotuUpdata;
                startActivityForResult(new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES).setData(Uri.parse("package:" + getPackageName())), 1);
                return;
            }
        }
        try {
            dialog = new ProgressDialog(context, android.app.AlertDialog.THEME_HOLO_LIGHT);
            // 设置水平进度条
            dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            // 设置不可取消
            dialog.setCancelable(false);
            dialog.setTitle("下载进度");
            DownloadUtil downloadUtil;
            DownLoadHandler mhandler = new DownLoadHandler();
            // DownloadUtil reports progress and status back through the handler, which updates and
            // closes the ProgressDialog created above.
            downloadUtil = new DownloadUtil(context, "vpos_id", "vpos.apk", url, mhandler);
            downloadUtil.init();
            downloadUtil.download();

        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            new AlertDialog(context).builder().setTitle("下载失败")
                    .setMsg("请到设置-->应用中手动开启下载管理器,再重新登录")
                    .setNegativeButton("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            ExitApplication();
                        }
                    }).show();
        }
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }


    //两次返回键退出程序
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Exits only when two back presses come within 2000 ms: presses at t and t+1500 give 1500,
        // which is not over 2000, so the app exits; at t+2500 the toast is shown again and the
        // timer restarts.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                ShowToast("再按一次退出程序");
                exitTime = System.currentTimeMillis();
            } else {
                // Except on new Newland POS devices, the home screen is brought up before the
                // process is killed.
                if (!NewlandPosFactory.newPos) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_MAIN);
                    intent.addCategory(Intent.CATEGORY_HOME);
                    startActivity(intent);
                }
                ExitApplication();
            }
            // The back key is always consumed here, so the default finish never runs.
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This activity registers and unregisters itself; the isRegistered check avoids EventBus's
        // error on registering the same subscriber twice.
        useCommonEventBus = false;  //不使用通用的EventBus, 由本页自行注册和注销
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * A push with action debug turns on console logging and, when a log date is given, uploads
     * that day's log file.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PushBean event) {
        PushBean.ParamsBean data = event.getParams();
        LogUtils.dTag("PushEvent", "onEventMainThread: " + data.getAction());
        if ("debug".equals(data.getAction())) {
            LogUtils.getConfig().setConsoleSwitch(true);
            String logDate = data.getLogDate();
            if (!TextUtils.isEmpty(logDate)) {
                uploadLog(logDate);
            }
        }
    }

    @Subscribe
    public void onReceiveEventBus(RemoteEvent remoteEvent) {
        // Type 1001 adds the accounts to the event's own data map and opens a remote monitor
        // session; on success it caches the returned guid and posts type 1002 with the server
        // data.
        if (remoteEvent.getType() == 1001) {
            HashMap<String, String> map = remoteEvent.getData();
            map.put("account", CacheUtils.getString(this, "businessAccount"));
            map.put("useraccount", CacheUtils.getString(this, "userAccount"));
            model.AddRemoteMonitorSession(map, new CallbackListener<JsonMessage<String>>() {
                @Override
                public void onSuccess(JsonMessage<String> stringJsonMessage) {
                    CacheUtils.setString(MainAct.context, "pref_remote_guid", stringJsonMessage.getGuid());
                    RemoteEvent msg = new RemoteEvent(stringJsonMessage.getData(), 1002);
                    EventBus.getDefault().post(msg);
                }

                @Override
                public void onFail(String msg) {
                    Toast.makeText(MainAct.context, "远程信息成功发送失败", Toast.LENGTH_LONG).show();
                }

                @Override
                public void onError() {
                    Toast.makeText(MainAct.context, "远程信息成功发送异常", Toast.LENGTH_LONG).show();
                }
            });

        } else if (remoteEvent.getType() == 1004 || remoteEvent.getType() == 1005) {
            String guid = CacheUtils.getString(context, "pref_remote_guid");
            model.UpdateRemoteMonitorStatus(guid, remoteEvent.getMsg(), null);
        }
    }

    @Subscribe
    public void onReceiveEventBus(FreshEvent freshEvent) {
        // 1000 refreshes the member tab; 1001 prompts the user to open settings to enable
        // notifications.
        if (freshEvent.getType() == 1000) {
            memberFragment.fresh();
        } else if (freshEvent.getType() == 1001) {
            PermissionUtils.goSetting(this, "应用没有显示通知权限, 是否设置?");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // For request code 16068, a full grant starts a silent version check; if a denial should
        // get no explanation the user is sent to settings, otherwise a toast is shown.
        if (requestCode == 16068) {
            PermissionUtils.dismissPermissionsTips();
            if (PermissionUtils.allPermissionGranted(grantResults)) {
                checkUpData(true);
            } else {
                boolean isShowPermissions = PermissionUtils.shouldShowExplanation(this, permissions);
                if (!isShowPermissions) {
                    // 跳转设置页
                    PermissionUtils.goSetting(this);
                } else {
                    Toast.makeText(this, "权限被拒绝无法更新", Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Returns the business info read from the launch bundle, or null when none was passed.
     */
    public PermitionBean.BusinessInfo getBusinessinfo() {
        return businessInfo;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            updateApp(appUpDateUrl, appUpDateIsAotuUpdata);
        }
    }

    /**
     * Runs on a background thread: the log path is dir plus prefix_date_process plus extension,
     * e.g. prefix app, date D, process p and extension .txt give dir + app_D_p.txt. Any older
     * Log.zip is deleted first so the zip holds only this log, and a missing log just logs and
     * stops.
     */
    private void uploadLog(String date) {

        new Thread(() -> {
            try {
                //获取文件路径
                LogUtils.Config config = LogUtils.getConfig();
                //压缩文件
                String logPath = config.getDir() + config.getFilePrefix() + "_" + date + "_" + config.getProcessName() + config.getFileExtension();
                LogUtils.d("日志路径 : " + logPath);
                File file = new File(logPath);
                if (!file.exists()) {
                    LogUtils.d("日志不存在");
                    return;
                }
                String logZipPath = config.getDir() + "Log.zip";
                File zipFile = new File(logZipPath);
                if (zipFile.exists()) {
                    LogUtils.d("删除日志压缩文件");
                    zipFile.delete();
                }

                ZipUtils.zipFile(logPath, logZipPath);
                uploadFile(logZipPath, new UploadFileUtils.UploadListener() {
                    @Override
                    public void onSuccess(String path) {
                        LogUtils.d("uploadFile onSuccess : " + path);
                        String termidentity;
                        // Models 3, 4 and 12 are the ones that start MQTT in initDevice, so they
                        // are identified by the MQTT client id; the others use the cached push
                        // alias.
                        int hardwareModel = BaseApplication.mMachineModel;
                        if (hardwareModel == 3 || hardwareModel == 4 || hardwareModel == 12) {
                            termidentity = MqttManager.getInstance().getConfig().clientId;
                        } else {
                            termidentity = CacheUtils.getString(BaseApplication.getApplication(), "ali_alias");
                        }
                        Map<String, String> param = new HashMap<>();
                        param.put("uploadpath", "https://files.example/" + path);
                        param.put("termidentity", termidentity);
                        UploadFileUtils.uploadDebugLog(param);
                    }

                    @Override
                    public void onFail(String msg) {
                        LogUtils.d("uploadFile onFail : " + msg);
                    }
                });
            } catch (Exception e) {
                LogUtils.d("上传日志异常：" + Utils.getErrorMessage(e));
                e.printStackTrace();
            }
        }).start();
    }

    private void initDevice() {
        String businessAccount = CacheUtils.getString(this, "businessAccount", "");
        String userAccount = CacheUtils.getString(this, "userAccount", "");
        //异常上报附带的用户数据
        CrashReport.setUserId(this, businessAccount);
        CrashReport.putUserData(this, "account", businessAccount);
        CrashReport.putUserData(this, "useraccount", userAccount);
        CrashReport.putUserData(this, "sn", CacheUtils.getString(context, "posSN"));
        //指定机型使用mqtt推送
        int mMachineModel = BaseApplication.mMachineModel;
        // Only machine models 3, 4 and 12 start the MQTT push service.
        if (mMachineModel == 3 || mMachineModel == 4 || mMachineModel == 12) {
            initMqtt();
        }
        if (!NotificationsUtils.isNotificationEnabled(context) && BaseApplication.needNotify && !isFinishing()) {
            BaseApplication.needNotify = false;
        }
        VoiceManager.getInstance().init(context);
        String posSN = CacheUtils.getString(this, "posSN");
        // The plate-recognition key is fetched only when a POS serial is cached.
        if (!TextUtils.isEmpty(posSN))
            getBuiduSDKSecret(posSN);

        Bundle extras = getIntent().getBundleExtra("intent_bundle");
        if (extras != null) {
            PushBean pushData = extras.getParcelable("pushData");
            String s = "---MainAct---initGetData: " + new Gson().toJson(pushData);
            // Push data passed in the launch bundle is handed to the receiver's click handling
            // once the main screen starts.
            if (pushData != null) AlipushMessageReceiver.clickMsg(context, pushData);
        }
    }

    private void initMqtt() {
        boolean workedMqtt = Utils.isWorked(this, "com.draderel.androidvpos.receiver.MqttPushMsgService");
        if (!workedMqtt) {
            // Uses the application context so the service is not tied to this activity, and starts
            // only when not already running.
            MqttPushMsgService.startService(getApplicationContext());
        }
    }

    /**
     * 百度sdk车牌摄像头授权密钥获取
     */
    private void getBuiduSDKSecret(String sn) {
        // Resets the bus_is_license_plate flag to false before asking for the key.
        CacheUtils.setBoolean(getApplicationContext(), "bus_is_license_plate", false);
        model.getBuiduSDKSecret(sn, new CallbackListener<BaiduSdkSecretBean>() {
            @Override
            public void onSuccess(BaiduSdkSecretBean obj) {
                String baiduSdkSecret = obj.getBaiduSdkSecret();
                if (!TextUtils.isEmpty(baiduSdkSecret)) {
                    boolean isModelCheck = CacheUtils.getBoolean(context, "is_model_check", false);
                    //初始化百度车牌识别 ，先判断本地是否有百度资源文件，没有就下载

                    String baiduPlateNumberModelPath = new File(context.getCacheDir(), "platenumber_resource").getPath();
                    // Both the unpacked model directory and the is_model_check flag are required,
                    // so a directory left by a failed or unverified unpack leads to a fresh
                    // download.
                    if (FileUtils.fileIsExists(baiduPlateNumberModelPath) && isModelCheck) {
                        BaiduLicensePlateManage.getInstance().init(context, baiduSdkSecret, baiduPlateNumberModelPath);
                    } else {
                        downloadBaiduModel(baiduSdkSecret, baiduPlateNumberModelPath);
                    }
                }
            }

            @Override
            public void onFail(String msg) {
            }

            @Override
            public void onError() {

            }
        });
    }

    /**
     * Asks the server for the model package by serial, then downloads the zip on a new thread into
     * the cache path.
     */
    private void downloadBaiduModel(String baiduSdkSecret, String baiduPlateNumberModelPath) {
        Map<String, Object> param = new HashMap<>();
        param.put("appPackage", "baidu_platenumber_resource");
        param.put("snCode", CacheUtils.getString(context, "posSN"));
        param.put("isManualUpgrade", false);
        model.downloadBaiduModel(param, new CallbackListener<UpdateBean>() {
            @Override
            public void onSuccess(UpdateBean bean) {
                new Thread(() -> {
                    NewDownLoadUtil.get().download(bean.getDownloadUrl(), FileUtils.getCachePath(), "platenumber_resource.zip", new NewDownLoadUtil.OnDownloadListener() {
                        @Override
                        public void onDownloadSuccess(File file) {
                            LogUtils.d("百度车牌识别模型下载成功");
                            //校验 md5 zip包
                            try {
                                // The zip's MD5 must match the server value, ignoring case; on a
                                // mismatch or an unzip IOException it returns without setting
                                // is_model_check, so a later start retries the download.
                                if (!StringUtils.equalsIgnoreCase(bean.getFileMD5(), com.blankj.utilcode.util.FileUtils.getFileMD5ToString(file))){
                                    LogUtils.d("模型文件校验失败");
                                    return;
                                }
                                ZipUtils.unzipFile(file, context.getCacheDir());
                            } catch (IOException e) {
                                LogUtils.d("百度车牌识别模型解压失败：" + e.getMessage());
                                return;
                            }
                            // The flag is set only after a verified unzip into the cache dir, and
                            // the recognizer is then set up with the path chosen by
                            // getBuiduSDKSecret.
                            CacheUtils.setBoolean(context, "is_model_check", true);
                            BaiduLicensePlateManage.getInstance().init(context, baiduSdkSecret, baiduPlateNumberModelPath);
                        }

                        @Override
                        public void onDownloading(int progress) {}

                        @Override
                        public void onDownloadFailed(Exception e) {
                            LogUtils.d("百度车牌识别模型下载失败：" + e.getMessage());
                        }
                    });
                }).start();
            }

            @Override
            public void onFail(String msg) {
                LogUtils.d("获取百度车牌识别模型失败：" + msg);
            }

            @Override
            public void onError() {

            }
        });
    }
}
