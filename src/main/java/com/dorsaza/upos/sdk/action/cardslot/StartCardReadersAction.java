/*
 * Applies per-slot reader configuration. Each map entry pairs a CardSlotTypeEnum key with a Bundle
 * value; execute hands ICC and RF entries to SetIccConfigAction and the swipe entry to
 * SetSwipeConfigAction. mRet starts true and becomes false if any ICC or RF configuration reports
 * failure. The swipe result is not checked.
 */
package com.dorsaza.upos.sdk.action.cardslot;

import android.os.Bundle;

import com.dorsaza.upos.sdk.action.Action;
import com.dorsaza.upos.sdk.action.cardslot.sub.SetIccConfigAction;
import com.dorsaza.upos.sdk.action.cardslot.sub.SetSwipeConfigAction;
import com.dorsaza.upos.sdk.cardslot.CardSlotTypeEnum;
import com.dorsaza.upos.sdk.exception.CallServiceException;

import java.util.Iterator;
import java.util.Map;

public class StartCardReadersAction extends Action {

    private Map bundles;

    public StartCardReadersAction(Map bundles) {
        this.bundles = bundles;
    }

    @Override
    public void execute(String param) throws CallServiceException {
        mRet = true;
        Iterator entryIterator = this.bundles.entrySet().iterator();
        while (entryIterator.hasNext()) {
            Map.Entry entry = (Map.Entry) entryIterator.next();
            CardSlotTypeEnum slotType = (CardSlotTypeEnum) entry.getKey();
            // Keys outside these cases, such as RFATR, pass through with no effect. A null key
            // throws NullPointerException when the switch evaluates it.
            switch (slotType) {
                case ICC1:
                case ICC2:
                case ICC3:
                case RF:
                    SetIccConfigAction setIccConfigAction = new SetIccConfigAction((CardSlotTypeEnum) entry.getKey(), (Bundle) entry.getValue());
                    setIccConfigAction.execute((String) null);
                    // One failure does not stop the loop. For example, if ICC1 succeeds and RF
                    // fails, both are still configured and mRet ends false.
                    if (!((Boolean) setIccConfigAction.getRet())) {
                        mRet = false;
                    }
                    break;
                case SWIPE:
                    new SetSwipeConfigAction((Bundle) entry.getValue()).execute((String)null);
            }
        }
    }
}
