/*
 * Reads and writes per-application status flags kept as a JSON object in a file under a fixed
 * resource directory, for script calls routed through exec. exec picks setAppStatus or
 * getAppStatus. Each dispatcher takes the flag name and app id from the argument array, rejects
 * ids whose resolved file path leaves the resource directory, then calls one read or write helper
 * per flag name. Readers load the file with loadClass, parse it and report one boolean; writers
 * load the file, change one key and rewrite the whole file, so the object's other keys are kept.
 * Outcomes return as a code and message: 0 Success, 1 Fail or Json exception, 2 Bad param, 8
 * Command not support, 10 IO Exception.
 */
package com.dorsaza.upos.sdk.plugin;

import com.dorsaza.upos.sdk.hermes.HermesPluginEntry;
import com.dorsaza.upos.sdk.hermes.HermesPluginResult;
import com.dorsaza.upos.sdk.hermes.JsCallbackContext;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class AppStatusAccessor extends HermesPluginEntry {
    private static final String TAG = "AppStatusAccessor";
    /**
     * Status files live at resourceDir + appId + statusFileName, so appId "abc" gives
     * /Share/UmsTssMaster/resource/abc/App.Status.json.
     */
    private final String resourceDir;
    private final String statusFileName;

    public AppStatusAccessor() {
        super("aa0bdc5b6b80f779518646bf4b400b4b", "app-status-accessor", "0.1.0");
        this.resourceDir = "/Share/UmsTssMaster/resource/";
        this.statusFileName = "/App.Status.json";
    }

    /**
     * Only setAppStatus and getAppStatus are handled; any other func gets code 8 and no data. cbId
     * and the callback context are not used, so every reply is the returned result.
     */
    @Override
    public HermesPluginResult exec(String cbId, String func, JSONArray args, JsCallbackContext jsCallbackContext) {
        HermesPluginResult result;

        if (func.equals("setAppStatus")) {
            result = dispatchSet(args, jsCallbackContext);
        } else if (func.equals("getAppStatus")) {
            result = dispatchGet(args, jsCallbackContext);
        } else {
            result = new HermesPluginResult();
            result.setCode(8);
            result.setMessage("Command not support");
        }

        return result;
    }

    /**
     * Expects args [name, appId, value]; a missing entry at index 0, 1 or 2 yields code 2. The
     * value stays a raw Object so the writer can require a JSON boolean, and only NeedSettle and
     * NeedUploadTx can be written.
     */
    private HermesPluginResult dispatchSet(JSONArray args, JsCallbackContext jsCallbackContext) {
        HermesPluginResult result = new HermesPluginResult();

        String appId, name;
        Object boolObj;
        try {
            name = args.getString(0);
            appId = args.getString(1);
            boolObj = args.get(2);
        } catch(JSONException e) {
            result.setCode(2);
            result.setMessage("Bad param");
            return  result;
        }

        // The path check runs before any file access and fails with the same code 2 as malformed
        // arguments.
        if (!isWithinResourceDir(appId)) {
            result.setCode(2);
            result.setMessage("Bad param");
            return result;
        }

        if (name.equals("NeedSettle")) {
            writeNeedSettle(result, appId, boolObj);
        } else if (name.equals("NeedUploadTx")) {
            writeNeedUploadTx(result, appId, boolObj);
        } else {
            result.setCode(2);
            result.setMessage("Bad param");
        }

        return result;
    }

    /**
     * Expects args [name, appId]. NeedUpdate can be read here but has no branch in dispatchSet, so
     * it cannot be written through this class.
     */
    private HermesPluginResult dispatchGet(JSONArray args, JsCallbackContext jsCallbackContext) {
        HermesPluginResult result = new HermesPluginResult();

        String appId, name;
        try {
            name = args.getString(0);
            appId = args.getString(1);
        } catch(JSONException e) {
            result.setCode(2);
            result.setMessage("Bad param");
            return  result;
        }

        if (!isWithinResourceDir(appId)) {
            result.setCode(2);
            result.setMessage("Bad param");
            return result;
        }

        if (name.equals("NeedUpdate")) {
            readNeedUpdate(result, appId);
        } else if (name.equals("NeedSettle")) {
            readNeedSettle(result, appId);
        } else if (name.equals("NeedUploadTx")) {
            readNeedUploadTx(result, appId);
        } else {
            result.setCode(2);
            result.setMessage("Bad param");
        }

        return result;
    }

    /**
     * Builds the status path the same way the helpers do, then resolves both it and the base
     * directory with getCanonicalPath, which removes . and .. segments. The target passes only if
     * it starts with the base plus a separator, so appId "../x" resolves to
     * /Share/UmsTssMaster/x/App.Status.json and fails. The added separator also stops a sibling
     * such as /Share/UmsTssMaster/resource2 from matching. Errors while resolving count as
     * outside.
     */
    private boolean isWithinResourceDir(String appId) {
        try {
            String base = new File(this.resourceDir).getCanonicalPath();
            String target = new File(this.resourceDir + appId + this.statusFileName).getCanonicalPath();
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            return target.startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Reports the NeedUpdate key as data with code 0; optBoolean gives false when the key is
     * absent or not a boolean. A missing file, or a directory at that path, also counts as success
     * with false, because loadClass throws FileNotFoundException for both. That catch must come
     * before IOException, its superclass, or the language rejects it.
     */
    private void readNeedUpdate(HermesPluginResult result, String appId) {
        String jsonStr;
        try {
            jsonStr = this.loadClass(this.resourceDir + appId + this.statusFileName);
            JSONTokener jsonParser = new JSONTokener(jsonStr);
            JSONObject object = (JSONObject)jsonParser.nextValue();
            if (object != null) {
                boolean need = object.optBoolean("NeedUpdate");

                result.setData(need);
                result.setCode(0);
                result.setMessage("Success");
            } else {
                result.setCode(1);
                result.setMessage("Fail");
            }
        }
        catch (JSONException e) {
            result.setCode(1);
            result.setMessage("Json exception");
        } catch(FileNotFoundException e) {
            result.setData(false);
            result.setCode(0);
            result.setMessage("Success");
            return;
        } catch (IOException e) {
            result.setCode(10);
            result.setMessage("IO Exception");
        }
    }

    /**
     * Same flow as readNeedUpdate for the NeedSettle key: a missing file or key reads as false, a
     * parse error gives code 1, and other read errors give code 10.
     */
    private void readNeedSettle(HermesPluginResult result, String appId) {
        String jsonStr;
        try {
            jsonStr = this.loadClass(this.resourceDir + appId + this.statusFileName);
            JSONTokener jsonParser = new JSONTokener(jsonStr);
            JSONObject object = (JSONObject)jsonParser.nextValue();
            if (object != null) {
                boolean need = object.optBoolean("NeedSettle");

                result.setData(need);
                result.setCode(0);
                result.setMessage("Success");
            } else {
                result.setCode(1);
                result.setMessage("Fail");
            }
        }
        catch (JSONException e) {
            result.setCode(1);
            result.setMessage("Json exception");
        } catch(FileNotFoundException e) {
            result.setData(false);
            result.setCode(0);
            result.setMessage("Success");
            return;
        } catch (IOException e) {
            result.setCode(10);
            result.setMessage("IO Exception");
        }
    }

    /**
     * Same flow as readNeedUpdate, for the NeedUploadTx key.
     */
    private void readNeedUploadTx(HermesPluginResult result, String appId) {
        String jsonStr;
        try {
            jsonStr = this.loadClass(this.resourceDir + appId + this.statusFileName);
            JSONTokener jsonParser = new JSONTokener(jsonStr);
            JSONObject object = (JSONObject)jsonParser.nextValue();
            if (object != null) {
                boolean need = object.optBoolean("NeedUploadTx");

                result.setData(need);
                result.setCode(0);
                result.setMessage("Success");
            } else {
                result.setCode(1);
                result.setMessage("Fail");
            }
        }
        catch (JSONException e) {
            result.setCode(1);
            result.setMessage("Json exception");
        } catch(FileNotFoundException e) {
            result.setData(false);
            result.setCode(0);
            result.setMessage("Success");
            return;
        } catch (IOException e) {
            result.setCode(10);
            result.setMessage("IO Exception");
        }
    }

    /**
     * Read-modify-write of the NeedSettle key. It loads the existing object so other keys survive,
     * or starts from an empty object when no file exists, then rewrites the file. The value must
     * already be a Boolean, so a string "true" or a number gets code 2 before any file access. An
     * unreadable or unparsable existing file stops the call with code 10 or 1 and leaves the file
     * unchanged.
     */
    private void writeNeedSettle(HermesPluginResult result, String appId, Object boolObj) {
        String jsonStr;
        JSONObject object;
        if (!(boolObj instanceof Boolean)) {
            result.setCode(2);
            result.setMessage("Bad param");
            return;
        }
        boolean flag = (Boolean)boolObj;
        FileOutputStream outputStream = null;
        String statusPath = this.resourceDir + appId + this.statusFileName;
        try {
            jsonStr = this.loadClass(statusPath);
            JSONTokener jsonParser = new JSONTokener(jsonStr);
            object = (JSONObject)jsonParser.nextValue();
            if (object == null) {
                result.setCode(1);
                result.setMessage("Fail");
                return;
            }
        } catch (JSONException e) {
            result.setCode(1);
            result.setMessage("Json exception");
            return;
        } catch(FileNotFoundException e) {
            // no status file yet: start from an empty one
            object = new JSONObject();
        } catch (IOException e) {
            result.setCode(10);
            result.setMessage("IO Exception");
            return;
        }

        try {
            object.put("NeedSettle", flag);
        } catch (JSONException e) {
            result.setCode(1);
            result.setMessage("Json exception");
            return;
        }

        // Nothing is opened for writing until the new object is built, so every earlier failure
        // leaves the file as it was.
        byte[] data = object.toString().getBytes();

        try {
            // FileOutputStream truncates and replaces the whole file. If the appId directory does
            // not exist, opening fails with an IOException and the call reports code 10.
            outputStream = new FileOutputStream(statusPath);
            outputStream.write(data);
            result.setCode(0);
            result.setMessage("Success");
        } catch (IOException e) {
            result.setCode(10);
            result.setMessage("IO Exception");
        } finally {
            // Runs on every path, including a failed open where outputStream is still null.
            closeQuietly(outputStream);
        }
    }

    /**
     * Ignores a null stream and any IOException from close, so a close failure never changes the
     * code already set.
     */
    public static final void closeQuietly(OutputStream stream) {
        if (stream == null) {
            return;
        }

        try {
            stream.close();
        } catch (IOException e) {

        }
    }

    /**
     * Same read-modify-write as writeNeedSettle, for the NeedUploadTx key.
     */
    private void writeNeedUploadTx(HermesPluginResult result, String appId, Object boolObj) {
        String jsonStr;
        JSONObject object;
        if (!(boolObj instanceof Boolean)) {
            result.setCode(2);
            result.setMessage("Bad param");
            return;
        }
        boolean flag = (Boolean)boolObj;
        FileOutputStream outputStream = null;
        String statusPath = this.resourceDir + appId + this.statusFileName;
        try {
            jsonStr = this.loadClass(statusPath);
            JSONTokener jsonParser = new JSONTokener(jsonStr);
            object = (JSONObject)jsonParser.nextValue();
            if (object == null) {
                result.setCode(1);
                result.setMessage("Fail");
                return;
            }
        } catch (JSONException e) {
            result.setCode(1);
            result.setMessage("Json exception");
            return;
        } catch(FileNotFoundException e) {
            // no status file yet: start from an empty one
            object = new JSONObject();
        } catch (IOException e) {
            result.setCode(10);
            result.setMessage("IO Exception");
            return;
        }

        try {
            object.put("NeedUploadTx", flag);
        } catch (JSONException e) {
            result.setCode(1);
            result.setMessage("Json exception");
            return;
        }

        byte[] data = object.toString().getBytes();

        try {
            outputStream = new FileOutputStream(statusPath);
            outputStream.write(data);
            result.setCode(0);
            result.setMessage("Success");
        } catch (IOException e) {
            result.setCode(10);
            result.setMessage("IO Exception");
        } finally {
            closeQuietly(outputStream);
        }
    }

    /**
     * Reads a whole file as UTF-8 text. A missing path and a directory both raise
     * FileNotFoundException, which callers treat as "no status yet". Any failure while opening or
     * reading inside the try is rethrown as a plain IOException, so callers report code 10. The
     * buffer size comes from File.length() at the moment of the call.
     */
    private String loadClass(String file) throws IOException {
        byte[] data;
        File f = new File(file);

        if (f.exists() == false) {
            throw new FileNotFoundException();
        }

        if (f.isDirectory()) {
            throw new FileNotFoundException();
        }

        data = new byte[(int)f.length()];
        try (FileInputStream input = new FileInputStream(f)) {
            readFully(input, data, 0, data.length);
            return new String(data, "UTF-8");
        } catch (IOException e) {
            throw new IOException();
        }
    }

    /**
     * Loops because one read may return fewer bytes than asked: a length of 100 served as reads of
     * 60 and then 40 ends after two calls. A -1 before the buffer is full, such as from a file
     * that shrank after its size was taken, raises IOException.
     */
    private void readFully(InputStream in, byte[] buffer, int offset, int length) throws IOException {
        int bytesRead;

        for (bytesRead = 0; bytesRead < length;) {
            int count = in.read(buffer, offset + bytesRead, length - bytesRead);
            if (count < 0) {
                throw new IOException("End of stream");
            }

            bytesRead += count;
        }
    }
}
