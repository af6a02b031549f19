/*
 * Groups string constants naming printer settings: a common section, plus gray level, paper-cut
 * and reverse entries.
 */
package com.dorsaza.upos.uapi.device.printer;

import com.dorsaza.upos.sdk.ActionEnumBase;

public class PrinterConfig implements ActionEnumBase {
    public static final String COMMON = "common";
    public static final String COMMON_GRAYLEVEL = "graylevel";
    public static final String COMMON_IS_CUTPAPER = "is_cutpaper";
    public static final String PAX_REVESE = "reverse";
}
