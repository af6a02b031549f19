/*
 * Selects the direction for DesByPlainKeyAction: ENC sends mode 0 and DEC sends mode 1.
 */
package com.dorsaza.upos.sdk.action.pinpad;

import com.dorsaza.upos.sdk.ActionEnumBase;

public enum DesActionEnum implements ActionEnumBase{
    ENC,
    DEC
}
