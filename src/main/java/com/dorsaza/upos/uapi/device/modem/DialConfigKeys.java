/*
 * String constants naming modem dial settings; only their literal values matter to code that
 * stores or reads a setting under them, so changing one breaks that match.
 */
package com.dorsaza.upos.uapi.device.modem;

public class DialConfigKeys {
   public static final String AS_MODE = "asMode";
   public static final String CHECK_DIALTONE = "check_dialtone";
   public static final String DIALPLUS_MODE = "dialplus_mode";
   public static final String DIALTONE_KEY_1 = "dt1";
   public static final String HANG_TIME = "ht";
   public static final String REDIAL_TIMES = "redial_times";
   public static final String SSETUP_TIME = "ssetup";
   public static final String TIMEOUT = "timeout";
   public static final String WAIT_TIME = "wt";
}
