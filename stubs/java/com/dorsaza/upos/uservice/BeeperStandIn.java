/*
 * Stand-in for the upos device service (the "com.dorsaza.upos.uservice" service of the POS
 * firmware package com.dorsaza.upos.uapi), which no registry serves: a plain device service that
 * lets the SDK in com.dorsaza.upos run. A test binds DeviceService, puts cards in its readers and
 * reads back what its printer printed.
 */
package com.dorsaza.upos.uservice;

import com.dorsaza.upos.uapi.device.beeper.Beeper$Stub;

import java.util.ArrayList;
import java.util.List;

/**
 * A beeper that keeps the mode of each beep.
 */
public class BeeperStandIn extends Beeper$Stub {

    private final List<Integer> beeps = new ArrayList<Integer>();

    @Override
    public synchronized void beep(int mode) {
        beeps.add(mode);
    }

    public synchronized List<Integer> getBeeps() {
        return new ArrayList<Integer>(beeps);
    }
}
