/*
 * Declares typed reads, listing, existence checks and updates of named parameters, each scoped by
 * a Context. Getters take a default to return when a value is absent. The InPar update variants
 * also take a module name and a file name.
 */
package com.dorsaza.tms.app.param;

import android.content.Context;

import java.util.List;

public interface IParamManager {
    
    public boolean getBooleanParam(Context context, String key, boolean defaultValue);
    
    public int getIntParam(Context context, String key, int defaultValue);
    
    public long getLongParam(Context context, String key, long defaultValue);
    
    public List<ParamModel> getParams(Context context);
    
    public String getStrParam(Context context, String key, String defaultValue);
    
    public boolean hasParam(Context context, String key);
    
    public void updateParam(Context context, ParamModel model);
    
    /**
     * Boolean values are written in the form the boolean getter reads back.
     */
    public void updateParam(Context context, String key, Boolean value);
    
    public void updateParam(Context context, String key, String value);
    
    public void updateParamInPar(Context context, String moduleName, String fileName, ParamModel model);
    
    public void updateParamInPar(Context context, String moduleName, String fileName, String key, Boolean value);
    
    public void updateParamInPar(Context context, String moduleName, String fileName, String key, String value);
}
