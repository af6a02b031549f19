/*
 * Wraps a native licence-plate recognition engine on Android. A static block loads the native
 * libraries, and static methods handle licensing and logging. Each instance owns one native engine
 * handle, kept in mEngineid. Call init or initFromAssets before processPlaterecog, and call uninit
 * to release the handle. Native failures and caught throwables are mapped to the status codes
 * declared below.
 */
package com.baidu.vis.platenumber;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class PlatenumberEngine {

    /**
     * Status codes returned by the wrappers; any nonzero native result becomes NATIVE_ERR.
     */
    public static final int SUCCESS = 0;
    public static final int NATIVE_ERR = 1;
    public static final int UNINITIALIZED = 10;
    public static final int MULTIINIT = 11;
    public static final int NOT_FOUND = 12;

    /** 不打印 */
    public static final int LOG_OFF = 0;
    /** 致命级别 */
    public static final int LOG_CRITICAL = 1;
    /** 错误级别 */
    public static final int LOG_ERR = 2;
    /** 警告级别 */
    public static final int LOG_WARN = 3;
    /** 信息级别 */
    public static final int LOG_INFO = 4;
    /** 调试级别 */
    public static final int LOG_DEBUG = 5;
    /** 跟踪级别 */
    public static final int LOG_TRACE = 6;

    /**
     * Pixel format codes; processPlaterecog passes its format argument to the native call
     * unchanged.
     */
    public static final int PIX_NV21 = 1;
    public static final int PIX_NV12 = 2;
    public static final int PIX_RGBA = 10;
    public static final int PIX_BGRA = 11;
    public static final int PIX_RGB = 12;
    public static final int PIX_BGR = 13;

    private static final String TAG = "platenumber";

    static {
        // Each load is caught separately, so the second library is still tried if the first fails.
        // A failure only prints a stack trace, and later native calls then throw, which every
        // wrapper except getAlgorithmId catches.
        try {
            System.loadLibrary("paddle_light_api_shared");
        } catch (Throwable t) {
            t.printStackTrace();
        }
        try {
            System.loadLibrary(TAG);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * -1 means no engine. The handle is set by init from nativeCreateEngine and is reset only when
     * uninit fully succeeds.
     */
    private long mEngineid = -1;

    /**
     * 初始化授权
     *
     * @param displayKey  ---> 授权码
     * @param licenseFile ---> license授权文件路径
     */
    private static native int nativeInitLicense(String displayKey, String licenseFile);


    /**
     * 获取能力ID
     */
    private static native int nativeGetAlgorithmId();

    /**
     * 设置日志
     *
     * @param slog         ---> 日志级别。可选：0  1  2   3  4  5  6   分别对应着  LOG_OFF、LOG_CRITICAL、LOG_ERR、LOG_WARN、LOG_INFO、LOG_DEBUG、LOG_TRACE
     * @param logPath      ---> 日志路径
     * @param enableSyslog ---> 是否打印日志
     * @return 0 成功
     */
    private static native int nativeSetLogger(int slog, String logPath, boolean enableSyslog);


    /**
     * 创建引擎
     *
     * @return 引擎实例地址，-1 表示失败
     */
    private native long nativeCreateEngine();


    /**
     * 初始化引擎，加载算法模型
     *
     * @param engineId  ---> 引擎实例地址
     * @param modelPath ---> 算法模型所在文件夹
     * @return 0 初始化成功
     */
    private native int nativeInitEngine(long engineId, String modelPath);


    /**
     * 获取车牌识别结果
     *
     * @param engineId    ---> 引擎实例地址
     * @param imageData   ---> 图片数据
     * @param inputWidth  ---> 输入图像的宽度
     * @param inputHeight ---> 输入图像的高度
     * @return 算法处理结果
     */
    private static native ArrayList<PlaterecogResponse> nativeProcessPlaterecog(long engineId, byte[] imageData,
                                                                                int inputWidth, int inputHeight, int inputType, int extra_value, boolean detectOnly);

    /**
     * 释放引擎资源。
     *
     * @param engineId ---> 引擎实例地址
     * @return 0 ：成功
     */
    private native int nativeDestroyEngine(long engineId);


    /**
     * 反初始化函数，卸载算法模型
     *
     * @param engineId ---> 引擎实例地址
     * @return 0 ：成功
     */
    private native int nativeUninitEngine(long engineId);


    /**
     * 授权：用授权码激活，授权文件写到 licenseFile
     */
    public static synchronized int initLicense(String displayKey, String licenseFile) {
        int ret = 0;
        try {
            ret = nativeInitLicense(displayKey, licenseFile);
        } catch (Throwable t) {
            t.printStackTrace();
            ret = -1;
        }
        // A caught throwable sets ret to -1, so it reports NATIVE_ERR just like a nonzero native
        // result.
        return ret == 0 ? SUCCESS : NATIVE_ERR;
    }

    public static synchronized int setLogger(int level, String path, boolean log) {
        int ret = 0;
        try {
            ret = nativeSetLogger(level, path, log);
        } catch (Throwable t) {
            t.printStackTrace();
            ret = -1;
        }
        return ret == 0 ? SUCCESS : NATIVE_ERR;
    }


    /**
     * 获取SDK能力ID
     */
    public static int getAlgorithmId() {
        // Not wrapped in try/catch, so a native error reaches the caller.
        return nativeGetAlgorithmId();
    }


    public synchronized int init(String resourceDir) {
        int ret = 0;
        // This checks only the handle, so after an init whose nativeInitEngine step failed, a
        // second init still returns MULTIINIT until uninit clears the handle.
        if (mEngineid != -1) {
            return MULTIINIT;
        }
        try {
            mEngineid = nativeCreateEngine();
        } catch (Throwable t) {
            t.printStackTrace();
            mEngineid = -1;
        }
        if (-1 == mEngineid) {
            return NATIVE_ERR;
        }
        try {
            ret = nativeInitEngine(mEngineid, resourceDir);
        } catch (Throwable t) {
            t.printStackTrace();
            ret = -1;
        }
        // If model loading fails here, the created handle is kept, so uninit is still needed to
        // release it.
        return ret == 0 ? SUCCESS : NATIVE_ERR;
    }

    public synchronized int initFromAssets(Context context) {
        File dic = context.getCacheDir();
        if (!dic.exists()) {
            dic.mkdirs();
        }
        //先删除缓存的资源文件，再从assets重新拷贝
        File resourceDir = new File(context.getCacheDir() + "/" + "platenumber_resource");
        // Clearing the folder first forces every asset to be copied again, because
        // copyAssetAndWrite skips existing files longer than 10 bytes.
        deleteFilesByDirectory(resourceDir);
        if (!resourceDir.exists()) {
            resourceDir.mkdirs();
        }
        String[] resourceNames = null;
        AssetManager assetManager = context.getResources().getAssets();
        try {
            resourceNames = assetManager.list("platenumber_resource");
        } catch (Exception e) {
        }

        // list throwing (the exception is swallowed) leaves null and gives NOT_FOUND. An empty
        // asset folder gives an empty array and still goes on to init.
        if (resourceNames == null) {
            return NOT_FOUND;
        }

        for (String resourceName : resourceNames) {
            String name = "Resource : " + resourceName;
            // The asset path is reused as a path relative to the cache dir, so each file lands
            // inside platenumber_resource. The copy result is not checked.
            copyAssetAndWrite(context, "platenumber_resource/" + resourceName);
        }
        // Loads the model from the folder just filled, so a failed copy only shows up as an init
        // error.
        return init(context.getCacheDir().getAbsolutePath() + "/" + "platenumber_resource");
    }


    public synchronized ArrayList<PlaterecogResponse> processPlaterecog(byte[] image_data, int width, int height, int fomat, int orientation, boolean detectOnly) {
        ArrayList<PlaterecogResponse> ret = null;
        // With no engine this returns null rather than an empty list, so callers must tell the two
        // apart.
        if (-1 == mEngineid) {
            return null;
        }
        ret = new ArrayList<PlaterecogResponse>();
        try {
            ret = nativeProcessPlaterecog(mEngineid, image_data, width, height, fomat, orientation, detectOnly);
        } catch (Throwable t) {
            t.printStackTrace();
            ret = new ArrayList<PlaterecogResponse>();
        }
        // Once a handle exists the result is never null: a throwable or a null native result both
        // give an empty list.
        if (ret == null) {
            ret = new ArrayList<PlaterecogResponse>();
        }
        return ret;
    }

    public synchronized int uninit() {
        if (-1 == mEngineid) {
            return UNINITIALIZED;
        }

        int ret = -1;
        try {
            ret = nativeUninitEngine(mEngineid);
        } catch (Throwable t) {
            ret = -1;
            t.printStackTrace();
        }
        // The engine is uninitialised before it is destroyed. If either step fails, NATIVE_ERR is
        // returned and mEngineid keeps the handle.
        if (ret != 0) {
            return NATIVE_ERR;
        }

        try {
            ret = nativeDestroyEngine(mEngineid);
        } catch (Throwable t) {
            ret = -1;
            t.printStackTrace();
        }
        if (ret != 0) {
            return NATIVE_ERR;
        }
        mEngineid = -1;
        return SUCCESS;
    }

    private boolean copyAssetAndWrite(Context context, String fileName) {
        try {
            File cacheDir = context.getCacheDir();
            if (!cacheDir.exists()) {
                cacheDir.mkdirs();
            }
            File outFile = new File(cacheDir, fileName);
            // A missing file is created empty before copying. An existing file larger than 10
            // bytes is taken as already copied and left unchanged.
            if (!outFile.exists()) {
                boolean res = outFile.createNewFile();
                if (!res) {
                    return false;
                }
            } else {
                if (outFile.length() > 10) {
                    return true;
                }
            }
            InputStream is = context.getAssets().open(fileName);
            FileOutputStream fos = new FileOutputStream(outFile);
            // Copies in 1024-byte chunks until read returns -1.
            byte[] buffer = new byte[1024];
            int byteCount = 0;
            while ((byteCount = is.read(buffer)) != -1) {
                fos.write(buffer, 0, byteCount);
            }
            fos.flush();
            is.close();
            fos.close();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    private static void deleteFilesByDirectory(File directory) {
        if (directory != null && directory.exists() && directory.isDirectory()) {
            // Removes only direct children; a nested directory with contents stays, since
            // File.delete fails on a non-empty directory.
            for (File item : directory.listFiles()) {
                item.delete();
            }
        }
    }
}
