/*
 * Starts card reading on several slots by building one sub-action per slot and running them in
 * turn. Chip and contactless slots get a ReadIccCardAction and the swipe slot gets a
 * ReadSwipeCardAction; each receives the shared timeout and listener, with this action as a
 * parameter. Each sub-action's result is a slot type or null, and the non-null ones are collected
 * into a set that becomes this action's mRet. The state field moves from LISTENED to START_ACTION
 * when execute begins, and to START_LISTENER once a sub-action is built.
 */
package com.dorsaza.upos.sdk.action.cardslot;

import com.dorsaza.upos.sdk.action.Action;
import com.dorsaza.upos.sdk.action.cardslot.sub.ReadIccCardAction;
import com.dorsaza.upos.sdk.action.cardslot.sub.ReadSwipeCardAction;
import com.dorsaza.upos.sdk.cardslot.CardSlotTypeEnum;
import com.dorsaza.upos.sdk.cardslot.CardTypeEnum;
import com.dorsaza.upos.sdk.cardslot.OnCardInfoListener;
import com.dorsaza.upos.sdk.exception.CallServiceException;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ReadCardAction extends Action {
    private static final String NAME = "ReadCardAction";
    /**
     * Raw sets. Each element of slots is cast to CardSlotTypeEnum in execute, so an element of any
     * other type throws ClassCastException there.
     */
    private Set slots;
    private Set cardTypes;

    private int timeout;
    private OnCardInfoListener listener;
    private Map params;
    public ReadCardState state = ReadCardState.LISTENED;

    public ReadCardAction(Set slots, Set cardTypes, int timeout, OnCardInfoListener listener, Map params) {
        this.slots = slots;
        this.timeout = timeout;
        this.listener = listener;
        this.cardTypes = cardTypes;
        this.params = params;
    }

    @Override
    public void execute(String param) throws CallServiceException {
        state = ReadCardState.START_ACTION;

        List actions = new ArrayList();
        for (Object slot : this.slots) {
            Action action;
            switch ((CardSlotTypeEnum) slot) {
                case ICC1:
                case ICC2:
                case ICC3:
                case RF:
                case RFATR:
                    // chip and contactless readers never report magnetic cards
                    try {
                        // Because cardTypes holds the reference passed in, this removes MAG_CARD
                        // from the caller's own set, and every later sub-action sees the reduced
                        // set. On an unmodifiable set the remove throws; that exception is
                        // swallowed and reading goes on with MAG_CARD still in the set.
                        cardTypes.remove(CardTypeEnum.MAG_CARD);
                    }catch (UnsupportedOperationException e) {
                        e.getMessage();
                    }
                    action = new ReadIccCardAction(this.timeout, this.listener, (CardSlotTypeEnum) slot, this.cardTypes, this);
                    break;
                case SWIPE:
                    action = new ReadSwipeCardAction(this.timeout, this.listener, this, this.params);
                    break;
                // Slot values not listed above are skipped without building an action and without
                // advancing state.
                default:
                    continue;
            }

            state = ReadCardState.START_LISTENER;
            actions.add(action);
        }

        synchronized (this) {
            Set ret = new HashSet();
            Iterator actionIterator = actions.iterator();

            while (actionIterator.hasNext()) {
                Action action = (Action) actionIterator.next();
                // Sub-actions run one after another under this object's lock, each with a null
                // parameter. A null result leaves that slot out of the set, so mRet can be an
                // empty set.
                action.execute((String) null);
                CardSlotTypeEnum temp = (CardSlotTypeEnum) action.getRet();
                if (temp != null) {
                    ret.add(temp);
                }
            }
            this.mRet = ret;
        }
    }
}
