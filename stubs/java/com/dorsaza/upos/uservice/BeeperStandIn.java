/*
 * Stand-in for the upos device service (the "com.dorsaza.upos.uservice" service of the POS
 * firmware package com.dorsaza.upos.uapi), which no registry serves: a plain device service that
 * lets the SDK in com.dorsaza.upos run. A test binds DeviceService, puts cards in its readers and
 * reads back what its printer printed.
 */
package com.dorsaza.upos.uservice;

import com.dorsaza.upos.uapi.device.beeper.Beeper$Stub;

/**
 * A beeper that makes no sound.
 */
public class BeeperStandIn extends Beeper$Stub {

    @Override
    public void beep(int mode) {
    }
}
