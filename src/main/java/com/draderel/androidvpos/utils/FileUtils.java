/*
 * Gathers static file helpers. They resolve storage roots that switch between external storage and
 * an app or data location, depending on whether external storage is mounted. They also read and
 * write java.util.Properties files, copy files with an optional delete of the source, and write
 * bytes, strings or streams to a path. The properties helpers create the file when it is absent,
 * load it, and then read it or rewrite it whole. The getDir family joins a storage root to a
 * subfolder and returns the path only when that directory exists or could be made. Failures are
 * logged and become null, false or no action rather than being thrown.
 */
package com.draderel.androidvpos.utils;

import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class FileUtils {
    /**
     * These constants begin with a slash because GetDir and getPath append the path directly to a
     * storage directory and add no separator of their own.
     */
    public static final String OEMPATH = "/newVpos/Oem/";
    public static final String VPOS = "/newVpos/";
    /**
     * Evaluated once, when the class loads, by calling UIUtils.getPackageName(). It is a relative
     * path that getExternalStoragePath places under the external storage root.
     */
    public static final String ROOT_DIR = "Android/data/" +
            UIUtils.getPackageName();
    public static final String CACHE_DIR = "cache";

    // 项目或用户手动下载存放APP更新的目录
    public static final String DOWNLOAD_DIR = "download";
    // 项目或用户手动下载存放ICON的目录
    public static final String ICON_DIR = "icon";


    private static final String launchImg = "launchImg.png";
    private static final String logoImg = "logoImg.png";


    /**
     * Picks the external storage directory when its state is "mounted", otherwise the data
     * directory, and appends path unchanged. For example, VPOS yields "<root>/newVpos/".
     */
    public static String GetDir(String path) {
        return Environment.getExternalStorageState().equals("mounted") ?
                Environment.getExternalStorageDirectory() + path
                : Environment.getDataDirectory() + path;
    }

    /**
     * Gives the same result as GetDir for the same input.
     */
    public static String getPath(String path) {
        return Environment.getExternalStorageState().equals("mounted") ?
                Environment.getExternalStorageDirectory() + path
                : Environment.getDataDirectory() + path;
    }

    /**
     * 读取 properties文件
     *
     * @param fileName     文件全路径名称
     * @param key          取值的key
     * @param defaultValue key不存在时返回的默认值
     * @return 返回key所对应的数据
     */
    public static String readProperties(String fileName, String key,
                                        String defaultValue) {
        // Returns null, not defaultValue, when the key or file name is empty.
        if (StringUtils.isEmpty(key) || StringUtils.isEmpty(fileName)) {
            return null;
        }
        File file = new File(fileName);
        FileInputStream fileInput = null;
        String value = null;
        try {
            // Creating a missing file first makes it load as an empty property set, so
            // defaultValue comes back and an empty file is left on disk. If the parent directory
            // is missing, the IOException is logged and null is returned.
            if ((!file.exists()) || (!file.isFile())) {
                file.createNewFile();
            }
            fileInput = new FileInputStream(file);
            Properties p = new Properties();
            p.load(fileInput);
            // getProperty falls back to defaultValue only when the key is absent.
            value = p.getProperty(key, defaultValue);
        } catch (IOException e) {
            LogUtils.e(e);
        } finally {
            IOUtils.close(fileInput);
        }
        return value;
    }

    /**
     * 设置 properties 文件
     *
     * @param fileName 文件的全路径名称
     * @param key      对应属性的key
     * @param value    对用属性的value
     * @param comments 写入文件的注释
     */
    public static void writeProperties(String fileName, String key,
                                       String value, String comments) {
        // Returns silently on an empty key or file name, so nothing is written.
        if (StringUtils.isEmpty(key) || StringUtils.isEmpty(fileName)) {
            return;
        }
        File file = new File(fileName);
        FileInputStream fileInput = null;
        FileOutputStream outputStream = null;
        try {
            if ((!file.exists()) || (!file.isFile())) {
                file.createNewFile();
            }
            fileInput = new FileInputStream(file);
            Properties property = new Properties();
            // Existing entries are loaded first so that every other key survives the rewrite.
            property.load(fileInput);
            // A null value makes the underlying Hashtable throw. The exception is logged before
            // the output stream is opened, so the file stays as it was.
            property.setProperty(key, value);
            // The output stream is opened only after loading, because opening it truncates the
            // file.
            outputStream = new FileOutputStream(file);
            // store writes the comments line, if not null, and a timestamp line, then every entry.
            property.store(outputStream, comments);
        } catch (Exception e) {
            LogUtils.e(e);
        } finally {
            IOUtils.close(fileInput);
            IOUtils.close(outputStream);
        }
    }

    /**
     * 将 Map 写入 properties 文件对应的 key = value
     *
     * @param filePath 文件的全路径名称
     * @param map      数据源map集合
     * @param append   true :先读取原有数据, 再合并写入 <br>
     *                 false:覆盖原有的数据
     * @param comments 写入文件的注释
     */
    public static void writeMap(String filePath, Map<String, String> map,
                                boolean append, String comments) {
        // A null or empty map is ignored, so this cannot be used to clear a file.
        if (map == null || map.size() == 0 || StringUtils.isEmpty(filePath)) {
            return;
        }
        File file = new File(filePath);
        FileOutputStream outStream = null;
        FileInputStream fileInput = null;
        try {
            if ((!file.exists()) || (!file.isFile())) {
                file.createNewFile();
            }
            Properties property = new Properties();
            // With append, existing entries are loaded and map values replace any equal keys.
            // Without it, only the map's entries end up in the file.
            if (append) {
                fileInput = new FileInputStream(file);
                property.load(fileInput);
            }
            property.putAll(map);
            // Opened after the optional load because it truncates the file.
            outStream = new FileOutputStream(file);
            property.store(outStream, comments);
        } catch (Exception e) {
            LogUtils.e(e);
        } finally {
            IOUtils.close(fileInput);
            IOUtils.close(outStream);
        }
    }

    /**
     * 读取 properties 文件的数据存放到 Map 中
     *
     * @param filePath 文件全路径名称
     * @param encoding 文件的编码
     * @return filePath 对应的文件的数据
     */
    public static Map<String, String> readMap(String filePath, String encoding) {
        // Null is returned for an empty path or on any error. A new or empty file gives an empty
        // map.
        Map<String, String> hashMap = null;
        if (StringUtils.isEmpty(filePath)) {
            return hashMap;
        }
        FileInputStream fileInput = null;
        File file = new File(filePath);
        try {
            if ((!file.exists()) || (!file.isFile())) {
                file.createNewFile();
            }
            fileInput = new FileInputStream(file);
            Properties property = new Properties();
            property.load(fileInput);

            // Properties is a Map of Object to Object. The raw cast lets its loaded string entries
            // be copied into a HashMap.
            hashMap = new HashMap<String, String>((Map) property);
        } catch (Exception e) {
            LogUtils.e(e);
        } finally {
            IOUtils.close(fileInput);
        }
        return hashMap;
    }


    public static String getLogoImg() {
        return logoImg;
    }

    public static String getLaunchImg() {
        return launchImg;
    }

    /**
     * SD卡是否可用, 如果不可用则返回 false, 可用则返回 true
     */
    public static boolean isSDCardAvailable() {
        // Performs the same mounted check as GetDir, written with the platform constant.
        return Environment.MEDIA_MOUNTED.equals(Environment
                .getExternalStorageState());
    }

    /**
     * 修改文件的权限,例如"777"等
     *
     * @param filePath 文件的全路径名称
     * @param mode     权限
     */
    public static void chmod(String filePath, String mode) {
        try {
            // The process is started and not waited on. Its exit status is not read, so only a
            // failure to start it reaches the log.
            String command = "chmod " + mode + " " + filePath;
            Runtime runtime = Runtime.getRuntime();
            runtime.exec(command);
        } catch (Exception e) {
            LogUtils.e(e);
        }
    }

    /**
     * 判断文件是否存在
     *
     * @return 文件存在返回 true, 不存在或出错返回 false
     */
    public static boolean fileIsExists(String path) {
        // Also returns true for a directory. A null path throws inside the try and yields false.
        try {
            File f = new File(path);
            if (!f.exists()) {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    /**
     * 判断文件的是否可写
     *
     * @param filePath--文件路径
     * @return true 表示可写,其他return false
     */
    public static boolean isWriteable(String filePath) {
        // Also returns true for a writable directory.
        try {
            if (StringUtils.isEmpty(filePath)) {
                return false;
            }
            File file = new File(filePath);
            return file.exists() && file.canWrite();
        } catch (Exception e) {
            LogUtils.e(e);
        }
        return false;
    }

    /**
     * 文件复制
     *
     * @param oldPathFile 文件的路径
     * @param newPathFile 文件的复制路径
     * @param delete      复制成功后是否删除源文件
     * @return true 表示复制成功,其它return false
     */
    public static boolean copy(String oldPathFile, String newPathFile,
                               boolean delete) {

        // Stays true unless the copy throws. A failure part way through can leave a partial target
        // file.
        boolean isSuccess = true;
        File oldPath = new File(oldPathFile);
        // Only existence is checked here, so a directory gets past this line, fails to open for
        // reading, and gives false.
        if (!oldPath.exists()) {
            return false;
        }
        FileOutputStream fos = null;
        InputStream inputStream = null;

        try {
            File newPath = new File(newPathFile);
            inputStream = new FileInputStream(oldPath);
            fos = new FileOutputStream(newPath);
            // The copy runs in 1024-byte chunks and flushes after each write.
            byte[] buffer = new byte[1024];
            int length = -1;
            while ((length = inputStream.read(buffer)) != -1) {
                fos.write(buffer, 0, length);
                fos.flush();
            }
        } catch (Exception e) {
            LogUtils.e(e);
            isSuccess = false;
        } finally {
            IOUtils.close(inputStream);
            IOUtils.close(fos);
        }
        // The source is deleted only after both streams are closed and no exception occurred. The
        // delete result is not checked.
        if (isSuccess && delete)
            oldPath.delete();
        return isSuccess;
    }

    /**
     * 移动根据字节流文件移动到指定目录,并重命名
     *
     * @param oldPathFile 原来的文件名路径
     * @param newPathFile 新文件名路径
     * @param delete      true:移动成功则删除源文件 false:则是生产一个新文件
     * @return true 表示复制成功,其它return false
     */
    public static boolean copyFile(String oldPathFile, String newPathFile,
                                   boolean delete) {
        // Wraps both paths in File and defers to the File overload.
        return copyFile(new File(oldPathFile), new File(newPathFile), delete);
    }

    /**
     * 移动根据字节流文件移动到指定目录,并重命名
     *
     * @param oldFile   原来的文件
     * @param delete    true:移动成功则删除源文件 false:则是生产一个新文件
     * @param toNewFile 新文件
     * @return true 表示复制成功,其它return false
     */
    public static boolean copyFile(File oldFile, File toNewFile, boolean delete) {
        // Unlike copy, this rejects a source that is a directory before opening anything.
        if (!oldFile.exists() || !oldFile.isFile())
            return false;
        FileInputStream readStream = null;
        FileOutputStream wirteStream = null;
        try {
            readStream = new FileInputStream(oldFile);
            wirteStream = new FileOutputStream(toNewFile);
            byte[] b = new byte[1024];
            int nRead;
            // A FileInputStream read returns -1 at end of file, which ends this loop.
            while ((nRead = readStream.read(b)) > 0) {
                wirteStream.write(b, 0, nRead);
                wirteStream.flush();
            }
            // The source is deleted inside the try, before the finally block closes the streams.
            // Its result is not checked, so true can still come back.
            if (delete) {
                oldFile.delete();
            }
            return true;
        } catch (Exception e) {
            LogUtils.e(e);
            return false;
        } finally {
            IOUtils.close(wirteStream);
            IOUtils.close(readStream);
        }
    }

    /**
     * 为指定的路径创建对应的目录
     *
     * @param dir 目录名称
     * @return 成功返回 true, 否则 false
     */
    public static boolean createDirs(String dir) {
        File file = new File(dir);
        // An existing directory counts as success. If a regular file already sits at the path,
        // mkdirs fails and false is returned.
        if (file.exists() && file.isDirectory()) {
            return true;
        } else {
            return file.mkdirs();
        }
    }

    /**
     * 获取用于保存缓存数据的目录
     */
    public static String getCacheDir() {
        // With storage mounted, this gives "<external root>/Android/data/<package>/cache/".
        return getDir(CACHE_DIR);
    }

    /**
     * 获取项目或用户手动下载存放APP更新的目录
     */
    public static String getDownloadDir() {
        return getDir(DOWNLOAD_DIR);
    }

    /**
     * 获取项目或用户手动下载存放ICON.
     */
    public static String getIconDir() {
        return getDir(ICON_DIR);
    }

    //获取Oem目录
    public static String getOemPathDir() {
        // OEMPATH already has leading and trailing slashes, and getDir adds its own separators
        // around it.
        return getDir(OEMPATH);
    }

    /**
     * 获取 path 类型目录下的文件，例如不同类型的图片，或下载类型
     *
     * @param path 类型的 path 字符串
     * @return 存在或创建成功返回 path 对应的目录, 否则 null
     */
    public static String getDir(String path) {
        // Both roots end with a separator. Passing "download", for example, gives
        // "<root>download/".
        String dir = (isSDCardAvailable() ? getExternalStoragePath()
                : getCachePath())
                + path
                + File.separator;
        // Callers get null when the directory neither exists nor could be created.
        return createDirs(dir) ? dir : null;
    }

    /**
     * 获取外存上的存放的数据目录
     */
    public static String getExternalStoragePath() {
        // The result ends with a separator so that getDir can append a subfolder name directly.
        return Environment.getExternalStorageDirectory().getAbsolutePath() +
                File.separator
                + ROOT_DIR + File.separator;
    }

    /**
     * 获取内存上的存放的数据目录（缓存目录） /data/data/package/cache/
     */
    public static String getCachePath() {
        // Uses the context's internal cache directory with "/" appended, or null when none is
        // returned.
        File file = UIUtils.getContext().getCacheDir();
        return file == null ? null : file.getAbsolutePath() + "/";
    }

    public static String getFileType(String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }

        try {
            // With no dot, lastIndexOf gives -1, so the whole path is returned: "README" returns
            // "README" and "a/b.tar.gz" returns "gz".
            return path.substring(path.lastIndexOf(".") + 1);
        } catch (Exception e) {
            return "";
        }
    }

    //字节数组写文件
    public static boolean writeFile(byte[] args, String newPath,
                                    boolean append) {
        File file = null;
        boolean sign = false;
        RandomAccessFile writer = null;
        file = new File(newPath);
        try {
            if (file.exists()) {
                // When append is false, an existing file is deleted and recreated empty.
                if (!append) {
                    file.delete();
                    file.createNewFile();
                }
            } else {
                file.createNewFile();
            }
            // Returns false without writing when the file exists but cannot be written.
            if (!file.canWrite()) {
                return sign;
            }
            writer = new RandomAccessFile(file, "rw");
            // Seeking to the end makes every call append. For a file just recreated, that end is
            // position 0.
            writer.seek(writer.length());
            writer.write(args);
            sign = true;
        } catch (Exception e) {
            LogUtils.e(e);
        } finally {
            IOUtils.close(writer);
        }
        return sign;
    }

    //输入流写文件, overwrite 为 true 时先删除已存在的文件
    public static boolean writeFile(InputStream netFile, String newPath,
                                    boolean overwrite) {
        File file = null;
        boolean sign = false;
        FileOutputStream outStream = null;
        file = new File(newPath);
        try {
            // Overwrite deletes an existing file first. Without overwrite, an existing file is
            // never replaced.
            if (file.exists() && overwrite) {
                file.delete();
            }
            // This early return still passes through finally, so netFile is closed here too.
            if (file.exists() || netFile == null) {
                return sign;
            }
            // A bare file name has no parent. The resulting exception is logged and false is
            // returned.
            new File(file.getParent()).mkdirs();
            byte[] buffer = new byte[1024];
            outStream = new FileOutputStream(file);
            int c = 0;
            while ((c = netFile.read(buffer)) != -1) {
                outStream.write(buffer, 0, c);
            }
            sign = true;
        } catch (Exception e) {
            LogUtils.e(e);
        } finally {
            IOUtils.close(outStream);
            // The caller's stream is closed on every path, whether the write succeeded or not.
            IOUtils.close(netFile);
        }
        return sign;
    }

    //字符串写文件
    public static boolean writeFile(String str, String newPath,
                                    boolean append) {
        // getBytes uses the platform default charset, which is UTF-8 on Android.
        return writeFile(str.getBytes(), newPath, append);
    }
}
