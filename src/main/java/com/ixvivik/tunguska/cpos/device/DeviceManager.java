package com.ixvivik.tunguska.cpos.device;

/**
 * Entry point of the device client: start() connects to the device service and reports through
 * the listener; after status 0 the devices can be fetched by type.
 */
public abstract class DeviceManager {
    public static final String SDK_VERSION = "4.0.0";

    public interface DeviceManagerListener {
        /** 0 service running, 1 service stopped, 2 service not supported by this SDK. */
        void serviceEventNotify(int status);
    }

    public String getSDKVersion() {
        return SDK_VERSION;
    }

    public abstract int start(DeviceManagerListener listener);

    public abstract void stop();

    public abstract Device[] getDeviceByType(int deviceType);

    public abstract int[] getSupportedDevicesType();

    public abstract CPosEmvInterface getCPosEmvInterface();

    public abstract CposSsl getCPosSsl();
}
