/*
 * Stand-in for the upos device service (the "com.dorsaza.upos.uservice" service of the POS
 * firmware package com.dorsaza.upos.uapi), which no registry serves: a plain device service that
 * lets the SDK in com.dorsaza.upos run. A test binds DeviceService, puts cards in its readers and
 * reads back what its printer printed.
 */
package com.dorsaza.upos.uservice;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The service the SDK binds (action "com.dorsaza.upos.uservice"). Every binding gets the one
 * engine of this service.
 */
public class DeviceService extends Service {

    private final DeviceEngine engine = new DeviceEngine();

    @Override
    public IBinder onBind(Intent intent) {
        return engine;
    }

    public DeviceEngine getEngine() {
        return engine;
    }
}
