/*
 * Implements IParamManager on a content provider table and scopes every query and update by the
 * calling app's package name. The typed getters build on getStrParam and parse its string, and
 * booleans are stored as "1" and "0". Writes are provider updates matched on param_key and
 * pkg_name, with the key passed as a selection argument. The InPar variants also set the
 * moudleName and fileName columns.
 */
package com.dorsaza.tms.app.param;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

public class ParamManger implements IParamManager {
    
    public static final String RESOURCE_PATH_KEY = "RESOURCE_PATH_KEY";
    public static final String RESOURCE_MD5_KEY = "RESOURCE_MD5_KEY";
    
    private static final String contentProviderUrl = "content://com.dorsaza.tms.parammanager.contentprovider.ParamContentProvider/tblParam";

    /** Doubles single quotes so the value stays inside its SQL string literal. */
    private static String escapeSql(String value) {
        return value == null ? null : value.replace("'", "''");
    }

    @Override
    public boolean getBooleanParam(Context context, String key, boolean defaultValue) {
        // Only the exact strings "0" and "1" map to false and true. Anything else, such as "true",
        // returns defaultValue, as does a missing key.
        String value = getStrParam(context, key, null);
        if (value == null) {
            return defaultValue;
        }
        else if ("0".equals(value)) {
            return false;
        }
        else if ("1".equals(value)) {
            return true;
        }
        return defaultValue;
    }

    @SuppressLint("UseValueOf")
    @Override
    public int getIntParam(Context context, String key, int defaultValue) {
        String value = getStrParam(context, key, null);
        if (value == null) {
            return defaultValue;
        }
        else {
            try {
                // Parses decimal text and unboxes it to int. Text that does not parse or exceeds
                // int range, such as "3000000000", throws and yields defaultValue.
                return new Integer(value);
            } catch (Exception e) {
                e.printStackTrace();
                return defaultValue;
            }
        }
    }

    @SuppressLint("UseValueOf")
    @Override
    public long getLongParam(Context context, String key, long defaultValue) {
        String value = getStrParam(context, key, null);
        if (value == null) {
            return defaultValue;
        }
        else {
            try {
                // Same as getIntParam but with long range, so "3000000000" parses here.
                return new Long(value);
            } catch (Exception e) {
                e.printStackTrace();
                return defaultValue;
            }
        }
    }
    
    @Override
    public List<ParamModel> getParams(Context context) {
        List<ParamModel> result = new ArrayList<ParamModel>();
        
        Uri uri = Uri.parse(contentProviderUrl);
        // Fetches every row for this package. The list is empty when the cursor is null or has no
        // rows.
        Cursor mCursor = context.getContentResolver().query(uri, new String[] { "param_key", "param_value" },
                "pkg_name='"+context.getPackageName()+"'", null, null);
        if (mCursor == null || mCursor.getCount() <= 0) {
        }
        else {
            mCursor.moveToFirst();
            while (!mCursor.isAfterLast()) {
                
                String key = mCursor.getString(mCursor.getColumnIndex("param_key"));
                String value = mCursor.getString(mCursor.getColumnIndex("param_value"));
                result.add(new ParamModel(key, value));

                mCursor.moveToNext();
            }
        }
        if (mCursor != null)
            mCursor.close();
        
        return result;
    }

    @Override
    public String getStrParam(Context context, String key, String defaultValue) {
        Uri uri = Uri.parse(contentProviderUrl);
        // The selection matches the quote-escaped key within this app's package.
        Cursor mCursor = context.getContentResolver().query(uri, new String[] { "param_key", "param_value" },
                "param_key='" + escapeSql(key) + "' and pkg_name='"+context.getPackageName()+"'", null, null);
        if (mCursor == null || mCursor.getCount() <= 0) {
        }
        else {
            mCursor.moveToFirst();
            // If several rows match, each one overwrites defaultValue in turn, so the last row
            // wins. With no rows, the passed default is returned unchanged.
            while (!mCursor.isAfterLast()) {
                defaultValue = mCursor.getString(mCursor.getColumnIndex("param_value"));
                
                mCursor.moveToNext();
            }
        }
        if (mCursor != null)
            mCursor.close();
        return defaultValue;
    }
    

    @Override
    public boolean hasParam(Context context, String key) {
        Uri uri = Uri.parse(contentProviderUrl);
        Cursor mCursor = context.getContentResolver().query(uri, new String[] { "param_key", "param_value" },
                "param_key='" + escapeSql(key) + "' and pkg_name='"+context.getPackageName()+"'", null, null);
        boolean result = false;
        // True when at least one row matches; the value itself is not read.
        if (mCursor == null || mCursor.getCount() <= 0) {
        }
        else {
            result = true;
        }
        if (mCursor != null)
            mCursor.close();
        return result;

    }
    
    @Override
    public void updateParam(Context context, ParamModel param) {
        updateParam(context, param.getKey(), param.getValue());
    }
    
    @Override
    public void updateParam(Context context, String key, Boolean value) {
        // Writes "1" or "0", the only forms getBooleanParam recognises. A null value throws
        // NullPointerException on unboxing.
        updateParam(context, key, value ? ("1") : ("0"));
    }
    
    @Override
    public void updateParam(Context context, String key, String value) {
        Uri uri = Uri.parse(contentProviderUrl);
        ContentResolver resolver = context.getContentResolver();
        ContentValues retValues = new ContentValues();
        retValues.put("param_key", key);
        retValues.put("param_value", value);
        retValues.put("pkg_name", context.getPackageName());
        // Issues only an update, with the key bound through the ? argument rather than escaped
        // into the selection text.
        resolver.update(uri, retValues, "param_key=? and pkg_name='"+context.getPackageName()+"'", new String[] { key });
    }
    
    @Override
    public void updateParamInPar(Context context,String moduleName, String fileName, ParamModel param){
        updateParamInPar(context, moduleName, fileName, param.getKey(), param.getValue());
    }
    
    @Override
    public void updateParamInPar(Context context, String moduleName, String fileName, String key, Boolean value){
        updateParamInPar(context, moduleName, fileName, key, value ? ("1") : ("0"));
    }
    
    @Override
    public void updateParamInPar(Context context, String moduleName, String fileName, String key, String value){
        Uri uri = Uri.parse(contentProviderUrl);
        ContentResolver resolver = context.getContentResolver();
        ContentValues retValues = new ContentValues();
        retValues.put("param_key", key);
        retValues.put("param_value", value);
        retValues.put("moudleName", moduleName);
        retValues.put("fileName", fileName);
        retValues.put("pkg_name", context.getPackageName());
        // Same selection as updateParam, so module and file name do not affect which rows are
        // matched.
        resolver.update(uri, retValues, "param_key=? and pkg_name='"+context.getPackageName()+"'", new String[] { key });
    }
}
