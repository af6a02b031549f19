package com.dorsaza.upos.sdk.modem;

import com.dorsaza.upos.sdk.ActionEnumBase;

/**
 * Grouping param name, part of the configParam bundle.
 * 4 of them are generic params, 5 of them are for Pax device.
 */
public class ConfigEntity implements ActionEnumBase {
    //generic params
    /** redial times */
    final public static String COMMON_REDIALTIMES = "redial_times";
    /**
     * These strings are keys in the configParam Bundle passed to initModem, so changing a value
     * changes which entry is read.
     */
    final public static String COMMON_DIALPLUS_MODE = "dialplus_mode";
    final public static String COMMON_TIMEOUT = "timeout";
    final public static String COMMON_ASMODE = "asMode";

    //for PAX device
    final public static String PAX_DT1 = "dt1";
    /**
     * Per the class comment, these keys apply only to Pax devices.
     */
    final public static String PAX_WT = "wt";
    final public static String PAX_HT = "ht";
    final public static String PAX_SSETUP = "ssetup";
    final public static String PAX_CHECK_DIALTONE = "check_dialtone";
    
}
