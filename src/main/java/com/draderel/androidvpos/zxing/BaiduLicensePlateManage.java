package com.draderel.androidvpos.zxing;

import android.content.Context;

import com.baidu.vis.platenumber.PlatenumberEngine;
import com.blankj.utilcode.util.LogUtils;
import com.draderel.androidvpos.utils.CacheUtils;

import java.io.File;

/**
 * 百度离线车牌识别引擎管理：MainAct 取得授权密钥和模型后调用 init。成功时缓存 "bus_is_license_plate"
 * 为 true，读卡页面据此改用 BaiduLPRAnalyzer；失败时为 false，继续使用 HyperLPR。
 */
public class BaiduLicensePlateManage {
    private static final String TAG = BaiduLicensePlateManage.class.getSimpleName();
    /** 授权文件，与模型放在同一目录 */
    private static final String LICENSE_FILE_NAME = "license";

    private static volatile BaiduLicensePlateManage instance;

    private PlatenumberEngine engine;

    private BaiduLicensePlateManage() {
    }

    public static BaiduLicensePlateManage getInstance() {
        if (instance == null) {
            synchronized (BaiduLicensePlateManage.class) {
                if (instance == null) {
                    instance = new BaiduLicensePlateManage();
                }
            }
        }
        return instance;
    }

    /**
     * 授权并加载模型
     *
     * @param secret    百度SDK授权密钥
     * @param modelPath 解压后的模型目录
     */
    public synchronized void init(Context context, String secret, String modelPath) {
        if (engine != null) {
            engine.uninit();
            engine = null;
        }
        int licenseRet = PlatenumberEngine.initLicense(secret, new File(modelPath, LICENSE_FILE_NAME).getPath());
        boolean success = false;
        if (licenseRet == PlatenumberEngine.SUCCESS) {
            PlatenumberEngine newEngine = new PlatenumberEngine();
            int initRet = newEngine.init(modelPath);
            if (initRet == PlatenumberEngine.SUCCESS) {
                engine = newEngine;
                success = true;
            } else {
                LogUtils.dTag(TAG, "百度车牌识别模型加载失败：" + initRet);
            }
        } else {
            LogUtils.dTag(TAG, "百度车牌识别授权失败：" + licenseRet);
        }
        CacheUtils.setBoolean(context, "bus_is_license_plate", success);
    }

    /**
     * 已初始化的引擎，未初始化或初始化失败时为 null
     */
    public synchronized PlatenumberEngine getEngine() {
        return engine;
    }
}
