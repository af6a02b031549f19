package com.dorsaza.upos.sdk.emv;

import com.dorsaza.upos.sdk.ActionEnumBase;
import com.dorsaza.upos.uapi.emv.EmvCardLog;

/**
 * One transaction log record of a card as the SDK hands it to the app: the service's EmvCardLog,
 * field for field. Read a value only when its ...Exist flag is set.
 */
public class EmvCardLogEntity extends EmvCardLog implements ActionEnumBase {
}
