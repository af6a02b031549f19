package com.dorsaza.upos.sdk.emv;

import com.dorsaza.upos.sdk.ActionEnumBase;
import com.dorsaza.upos.uapi.emv.EmvAidPara;

/**
 * EMV parameters of one application (AID) as the SDK hands them to and from the app: the
 * service's EmvAidPara, field for field.
 */
public class EmvAidParaEntity extends EmvAidPara implements ActionEnumBase {
}
