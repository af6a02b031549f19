/*
 * Mutable font settings for text printing, defaulting to MIDDLE size and not bold.
 * PrinterManager.setPrnText uses a new instance with these defaults when it is given null.
 */
package com.dorsaza.upos.sdk.printer;

import com.dorsaza.upos.sdk.ActionEnumBase;

public class FontConfig implements ActionEnumBase {
    private FontSizeEnum size = FontSizeEnum.MIDDLE;
    private BoldEnum bold = BoldEnum.NOT_BOLD;

    public BoldEnum getBold() {
        return bold;
    }

    public FontSizeEnum getSize() {
        return size;
    }

    public void setBold(BoldEnum bold) {
        this.bold = bold;
    }

    public void setSize(FontSizeEnum size) {
        this.size = size;
    }
}
