/*
 * Stops an ongoing card search on chosen readers through the remote engine. The constructor copies
 * the given slots into this object's own set, so later changes to the caller's set have no effect,
 * and a null or empty argument leaves that set empty. execute does one of two things. If slots
 * were given, it stops only those, mapping ICC1, ICC2, ICC3 and RF to reader indices 1, 2, 3 and
 * 7. If no slots were given, it stops the magnetic reader and IC readers 1 through 7. Without an
 * engine it returns quietly; a RemoteException becomes CallServiceException.
 */
package com.dorsaza.upos.sdk.action.cardslot;

import android.os.RemoteException;

import com.dorsaza.upos.sdk.action.Action;
import com.dorsaza.upos.sdk.action.base.UposServiceManager;
import com.dorsaza.upos.sdk.cardslot.CardSlotTypeEnum;
import com.dorsaza.upos.sdk.exception.CallServiceException;
import com.dorsaza.upos.uapi.device.reader.icc.IccCardReader;
import com.dorsaza.upos.uapi.engine.DeviceServiceEngine;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class StopCardReadAction extends Action {
    private static final String NAME = "StopReadAction";
    /**
     * Initialised here and only ever filled by the constructor, never reassigned in this class, so
     * its null check in execute holds for objects built through that constructor.
     */
    Set slots = new HashSet();

    public StopCardReadAction(Set slots) {
        if (slots != null && slots.size() > 0) {
            this.slots.addAll(slots);
        }
    }

    @Override
    public void execute(String param) throws CallServiceException {
        try {
            DeviceServiceEngine engine = UposServiceManager.getInstance().getEngine();
            if (engine == null) {
                return;
            }
            IccCardReader iccCardReader;
            // An empty set takes the stop-all branch below.
            if (slots != null && slots.size() > 0) {
                Iterator slotIterator = slots.iterator();

                while (slotIterator.hasNext()) {
                    Object slot = slotIterator.next();
                    // Each slot is handled on its own, and a missing IC reader is skipped so one
                    // absent reader does not stop the others. Slot values with no case here, such
                    // as RFATR, are ignored.
                    switch ((CardSlotTypeEnum) slot) {
                        case ICC1:
                            iccCardReader = engine.getIccCardReader(1);
                            if (iccCardReader != null) {
                                iccCardReader.stopSearch();
                            }
                            break;
                        case ICC2:
                            iccCardReader = engine.getIccCardReader(2);
                            if (iccCardReader != null) {
                                iccCardReader.stopSearch();
                            }
                            break;
                        case ICC3:
                            iccCardReader = engine.getIccCardReader(3);
                            if (iccCardReader != null) {
                                iccCardReader.stopSearch();
                            }
                            break;
                        case RF:
                            iccCardReader = engine.getIccCardReader(7);
                            if (iccCardReader != null) {
                                iccCardReader.stopSearch();
                            }
                            break;
                        case SWIPE:
                            engine.getMagCardReader().stopSearch();
                    }
                }
            } else {
                // no slots given: stop every reader
                engine.getMagCardReader().stopSearch();
                iccCardReader = engine.getIccCardReader(1);
                if (iccCardReader != null) {
                    iccCardReader.stopSearch();
                }

                iccCardReader = engine.getIccCardReader(2);
                if (iccCardReader != null) {
                    iccCardReader.stopSearch();
                }

                iccCardReader = engine.getIccCardReader(3);
                if (iccCardReader != null) {
                    iccCardReader.stopSearch();
                }

                // Same index 7 that the RF case above uses.
                iccCardReader = engine.getIccCardReader(7);
                if (iccCardReader != null) {
                    iccCardReader.stopSearch();
                }

                // Indices 4, 5 and 6 have no slot case in the branch above, so they are stopped
                // only through this stop-all branch.
                IccCardReader iccCardReader4 = engine.getIccCardReader(4);
                IccCardReader iccCardReader5 = engine.getIccCardReader(5);
                IccCardReader iccCardReader6 = engine.getIccCardReader(6);
                if (iccCardReader4 != null) {
                    iccCardReader4.stopSearch();
                }

                if (iccCardReader5 != null) {
                    iccCardReader5.stopSearch();
                }

                if (iccCardReader6 != null) {
                    iccCardReader6.stopSearch();
                }
            }
        } catch (RemoteException e) {
            throw new CallServiceException();
        }
    }
}
