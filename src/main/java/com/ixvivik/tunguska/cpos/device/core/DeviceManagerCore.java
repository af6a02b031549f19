/*
 * Runs the device-manager binder service: it registers client processes by pid, hands out
 * per-device binders and the EMV kernel binder, and records which client owns each device type so
 * that only one process uses a device at a time. Clients call registerClient first, and every
 * other service call looks the caller's pid up in mRegisteredClient. The device wrappers report
 * opens and closes back through addOpenedDevice/removeOpenedDevice and
 * addEmvKernel/removeEmvKernel, and those methods update the shared ownership map mOpenedDevices.
 * When a client process dies, its death link releases everything it held.
 */
package com.ixvivik.tunguska.cpos.device.core;

import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import com.ixvivik.tunguska.cpos.device.Device;
import com.ixvivik.tunguska.cpos.device.impl.aidl.IDeviceManagerService;
import com.ixvivik.tunguska.cpos.device.impl.aidl.IDeviceManagerServiceListener;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

public class DeviceManagerCore  {
    private static final String TAG = "CPos" + DeviceManagerCore.class.getSimpleName();

    static {
        // Runs once, when the class is initialised. An Error such as a missing library is only
        // logged, so the class still loads, but any later native call will throw instead.
        try {
            System.loadLibrary("cposdeviceserver");
            native_initLibraries();
        } catch (Error e) {
            Log.w(TAG,"fail to load native so:"+ e.getMessage());
        }
    }


    /**
     * Lazily created singleton. getInstance creates it and destroyInstance clears it, with no
     * locking around either.
     */
    private static DeviceManagerCore gDeviceManagerCore = null;

    /**
     * Created on the first onBind, and every later bind returns the same stub.
     */
    private IDeviceManagerService.Stub mDeviceManagerServiceImpl = null;
    private Context mContext;

    /**
     * Always replaced by the constructor's version argument, which getServerVersion reports.
     */
    private String    mVersion = "2.0.0";

    /**
     * Registered clients keyed by caller pid, so each process can hold at most one registration.
     */
    private HashMap<Integer,ClientObject> mRegisteredClient = null;
    /**
     * Ownership map from a device type (or EMV_TYPE) to the client that holds it. Each key has at
     * most one owner, and the value is always an object that is also in mRegisteredClient while
     * that client stays registered.
     */
    private HashMap<Integer,ClientObject> mOpenedDevices = null;

    /**
     * Shares mOpenedDevices with the device-type keys, so it must never equal a real device type.
     */
    private final int EMV_TYPE = 0xf7ffffff;

    private ContactlessCardReaderWrapper m_contaclessCardReader;
    private SmartCardReaderWrapper m_smartCardReader;
    private MagStripeCardReaderWrapper m_magStripeCardReader;
    private PinPadWrapper m_pinPadWrapper;
    private PrinterWrapper m_printerWrapper;
    private EmvKernelWrapper m_EmvKernelWrapper;
    private MoneyBoxWrapper m_moneyBoxWrapper;

    private SerialPortDeviceWrapper m_serialDeviceWrapper;

    /**
     * Per-pid client record that tracks the devices and EMV kernel the client opened. It is also
     * the death recipient linked to the client's listener binder.
     */
    private final class ClientObject implements  IBinder.DeathRecipient {
        int pid;

        HashSet<Device> mClientOpenedDevices = null;
        EmvKernelWrapper mAccessedEmvKernel;
        IDeviceManagerServiceListener client;
        String mClientPackageName;

        public ClientObject(int _pid, IDeviceManagerServiceListener _client,String pkgName) {
            pid = _pid;
            client = _client;
            mClientOpenedDevices =  new HashSet<Device>();
            mClientPackageName = pkgName;
            mAccessedEmvKernel = null;
        }

        /**
         * A Device counts as the same entry according to its equals/hashCode in the HashSet.
         */
        public void addOpenedDevice(Device d)
        {
            if(!mClientOpenedDevices.contains(d)) {
                mClientOpenedDevices.add(d);
            }
        }

        /**
         * Keeps the first wrapper, and later calls do nothing until removeEmvKernel clears it.
         */
        public void addEmvInterface(EmvKernelWrapper emvWrapper)
        {
            if(mAccessedEmvKernel != null) {
                return;
            }
            mAccessedEmvKernel = emvWrapper;
        }

        public void removeEmvKernel()
        {
            mAccessedEmvKernel = null;
        }

        /**
         * Drops each device's ownership entry by type and then closes the device; a failure moves
         * on to the next device. The set is nulled at the end, so addOpenedDevice or
         * removeClosedDevice on this object afterwards would throw.
         */
        public void closeAllOpendedDevices()
        {
            Iterator<Device> it = mClientOpenedDevices.iterator();
            while(it.hasNext()) {
                Device d= it.next();
                try {
                    Integer type = Integer.valueOf(d.getDeviceType());
                    mOpenedDevices.remove(type);
                    d.close();
                } catch(Exception e) {
                    continue;
                }
            }
            mClientOpenedDevices.clear();
            mClientOpenedDevices = null;
            // The EMV ownership entry is dropped only if this client had recorded the kernel.
            if(mAccessedEmvKernel != null) {
                mOpenedDevices.remove(EMV_TYPE);
                mAccessedEmvKernel = null;
            }
        }

        public void removeClosedDevice(Device closedDevice)
        {
            mClientOpenedDevices.remove(closedDevice);
        }

        /**
         * Called by the binder runtime when the client's process goes away. Cleanup then runs
         * through handleClientDied under the core's lock.
         */
        @Override
        public void binderDied() {
            Log.d(TAG, "client pid: " + pid + " died");
            handleClientDied(pid);
        }
    }

    /**
     * Private so that instances come only from getInstance.
     */
    private DeviceManagerCore(Context context,String version) {
        mContext = context;
        this.mRegisteredClient = new HashMap<Integer, DeviceManagerCore.ClientObject>();
        this.mOpenedDevices =  new HashMap<Integer, DeviceManagerCore.ClientObject>();
        mVersion = version;
    }

    /**
     * Binder stub handed to clients. Every call first resolves the caller through getCallingPid.
     */
    private final class DeviceManagerServiceImpl extends IDeviceManagerService.Stub  {

        public DeviceManagerServiceImpl() {
            /** Create the device wrappers once, when the service is first bound */
            createDevices();
        }

        @Override
        public String getServerVersion() {
            return DeviceManagerCore.this.mVersion;
        }

        @Override
        public IBinder getDeviceBinderByType(int deviceType) {
            /* Check the device type is correct */
            if(deviceType <= -1
                    || deviceType >= 10) {
                Log.e(TAG,"No device type "+deviceType+" exist");
                return null;
            }

            // Only types 0 to 9 reach this point, and an unregistered pid gets null.
            synchronized (this) {
                int callingPid = getCallingPid();
                ClientObject clientObj = mRegisteredClient.get(callingPid);
                if(clientObj == null) {
                    Log.e(TAG,"please register first");
                    return null;
                }
            }

            IBinder result = null;
            // Types 6, 7 and 8 pass the range check but match no case, so they return null. Every
            // wrapper used here was created in createDevices when this stub was built.
            switch(deviceType) {
                case 0:
                	result = m_contaclessCardReader.getDeviceBinder();
                	break;
                case 3:
                	result = m_smartCardReader.getDeviceBinder();
                	break;
                case 5:
                	result = m_pinPadWrapper.getDeviceBinder();
                	break;
                case 1:
                	result = m_magStripeCardReader.getDeviceBinder();
                	break;
                case 2:
                	result = m_printerWrapper.getDeviceBinder();
                	break;
                case 9:
                	result = m_moneyBoxWrapper.getDeviceBinder();
                	break;
                case 4:
                	result = m_serialDeviceWrapper.getDeviceBinder();
                	break;
            }

            return result;
        }

        @Override
        public boolean registerClient(IDeviceManagerServiceListener listener,String packageName) {
            if(listener == null) {
                Log.e(TAG,"DeviceServiceListener is null.You cannot register");
                return false;
            }
            // A second registration from the same pid makes addClient return false.
            int callingPid = getCallingPid();
            return addClient(listener,callingPid,packageName);
        }

        @Override
        public void unregisterClient() {
            // Unknown pids are ignored. Devices are not closed here, only their ownership entries
            // are released.
            int callingPid = getCallingPid();
            removeClient(callingPid);
        }

        @Override
        public IBinder getEmvKernelInterface() {
            synchronized (this) {
                int callingPid = getCallingPid();
                ClientObject clientObj = mRegisteredClient.get(callingPid);
                if(clientObj == null) {
                    Log.e(TAG,"please register first");
                    return null;
                }
            }
            // All registered clients get the same kernel binder, and exclusive use is claimed
            // later, when the client calls initialize on it.
            return m_EmvKernelWrapper.getEmvInterfaceBinder();
        }

    }


    /**
     * Each wrapper is built only while its field is null, so repeat calls keep the existing
     * instances. All of them get this core so they can report ownership back.
     */
    private  void createDevices()
    {
        if(m_smartCardReader == null) {
        	m_smartCardReader = new SmartCardReaderWrapper(mContext, DeviceManagerCore.this);
        }

        if(m_contaclessCardReader == null) {
            m_contaclessCardReader = new ContactlessCardReaderWrapper(mContext, DeviceManagerCore.this);
        }

        if(m_magStripeCardReader == null) {
            m_magStripeCardReader = new MagStripeCardReaderWrapper(mContext, DeviceManagerCore.this);
        }
        if(m_pinPadWrapper == null) {
            m_pinPadWrapper = new PinPadWrapper(mContext, DeviceManagerCore.this);
        }

        if(m_printerWrapper == null) {
            m_printerWrapper = new PrinterWrapper(mContext, DeviceManagerCore.this);
        }

        if(m_EmvKernelWrapper == null) {
            m_EmvKernelWrapper = new EmvKernelWrapper(mContext,DeviceManagerCore.this);
        }

        if(m_moneyBoxWrapper == null) {
            m_moneyBoxWrapper = new MoneyBoxWrapper(mContext,DeviceManagerCore.this);
        }

        if(m_serialDeviceWrapper == null) {
            m_serialDeviceWrapper = new SerialPortDeviceWrapper(mContext,DeviceManagerCore.this);
        }
    }

    /**
     * Releases every client through shutDown, then clears the singleton so the next getInstance
     * builds a fresh core.
     */
    public static void destroyInstance()
    {
        if(gDeviceManagerCore != null) {
            gDeviceManagerCore.shutDown();
        }
        gDeviceManagerCore = null;
    }

    /**
     * A zero pid falls back to this process's own pid, so local calls still map to a client entry.
     */
    public  static int getCallingPid()
    {
        int pid = Binder.getCallingPid();

        return (pid == 0 )? android.os.Process.myPid():pid;
    }

    /**
     * Context and version are used only on the first call and are ignored after that.
     */
    public static DeviceManagerCore getInstance(Context context,String version)
    {
        if(gDeviceManagerCore == null) {
            gDeviceManagerCore = new DeviceManagerCore(context,version);
        }
        return gDeviceManagerCore;
    }

    /**
     * Building the stub also creates the device wrappers, so they exist from the first bind on.
     */
    public IBinder onBind(Intent intent)
    {
        if(mDeviceManagerServiceImpl == null) {
            mDeviceManagerServiceImpl = new DeviceManagerServiceImpl();
        }

        return mDeviceManagerServiceImpl;
    }

    /**
     * Unregisters a pid and removes every ownership entry that points at its record. The devices
     * themselves are left open.
     */
    private synchronized void removeClient(int pid)
    {
        ClientObject clientObj = mRegisteredClient.get(pid);
        if(clientObj == null) {
            return;
        }

        // A mismatch is only logged, and removal goes ahead anyway.
        if(pid != clientObj.pid) {
            Log.e(TAG,String.format("calling pid[%d] is not the same with registered pid[%d]",pid,clientObj.pid));
        }
        mRegisteredClient.remove(pid);
        /* release the device and emv kernel holds of this pid */
        Iterator<ClientObject> held = mOpenedDevices.values().iterator();
        // Compares by identity, so entries for device types and for EMV_TYPE are both released.
        while(held.hasNext()) {
            if(held.next() == clientObj) {
                held.remove();
            }
        }

        // Failure is logged and ignored, because the client record is already gone.
        try {
            clientObj.client.asBinder().unlinkToDeath(clientObj, 0);
        } catch(Exception e) {
            Log.e(TAG,"Unlink Client Death notifier failed:"+e.getMessage());
        }
        Log.i(TAG,String.format("Client[%d] unregister itself", clientObj.pid));
    }

    /**
     * Returns false when the pid is already registered or the death link fails.
     */
    private synchronized boolean addClient(IDeviceManagerServiceListener client,int pid,String pkgName)
    {
        ClientObject clientObj = mRegisteredClient.get(pid);
        if(clientObj != null) {
            Log.e(TAG,"Calling pid "+pid+" already registers as a client");
            return false;
        }

        try {
            Log.i(TAG,"Calling pid "+pid+" registers itself as a client");
            clientObj = new ClientObject(pid, client, pkgName);
            // Linking comes before put, so a listener whose process is already dead throws here
            // and is never recorded.
            client.asBinder().linkToDeath(clientObj, 0);
            mRegisteredClient.put(pid,clientObj);
            return true;
        } catch(Exception e) {
            Log.e(TAG,"add client for  pid "+pid+" failed:"+e.getMessage());
            e.printStackTrace();
            return false;
        }
    }

    /**
     * The order matters: removeClient drops the ownership entries first, and then the saved record
     * closes every device the client opened.
     */
    private synchronized void handleClientDied(int pid)
    {
        ClientObject clientObj = mRegisteredClient.get(pid);
        if(clientObj == null) {
            return;
        }

        removeClient(pid);
        /* release all opened devices held by this pid */
        clientObj.closeAllOpendedDevices();
    }

    /**
     * Treats every registered client as dead, which closes all their devices and empties both
     * maps.
     */
    private void shutDown()
    {
        synchronized (this) {
            Integer clientPid = 0;
            /* iterate over a copy, handleClientDied removes entries from the map */
            Iterator it = new HashSet<Integer>(mRegisteredClient.keySet()).iterator();
            while(it.hasNext()) {
                clientPid = (Integer)it.next();
                handleClientDied(clientPid);
            }
        }
    }

    /**
     * Returns -1 for an unknown type, an unregistered pid, or a type another client holds, and 0
     * otherwise. For example, with pid 100 holding type 3, a call from pid 200 for type 3 logs pid
     * 100's package and returns -1.
     */
    public int addOpenedDevice(int pid, Device d)
    {
        synchronized (this){
            int type = d.getDeviceType();
            if(type == -1) {
                Log.e(TAG,"device type is unknow? "+d.toString());
                return -1;
            }
            ClientObject clientObj = mRegisteredClient.get(pid);
            if(clientObj == null) {
                Log.e(TAG,"no registered client,cannot add device:"+type);
                return -1;
            }
            Integer deviceType = Integer.valueOf(type);

            clientObj = mOpenedDevices.get(deviceType);
            // Either the type is free (the map value is null) or another client holds it; the else
            // branch is a repeat open by the current owner.
            if(clientObj != mRegisteredClient.get(pid)) {
                if(clientObj != null) {
                    String pkgName = clientObj.mClientPackageName;
                    Log.e(TAG,"Pkg:" + pkgName + " hold device " + Device.DEVICE_NAME[type]);
                    return -1;
                }
                clientObj = mRegisteredClient.get(pid);
                clientObj.addOpenedDevice(d);
                mOpenedDevices.put(deviceType,clientObj);
            } else {
                clientObj.addOpenedDevice(d);
            }
        }

        return 0;
    }

    /**
     * Returns -1 only for an unknown type. An unregistered caller or a non-owner gets 0 and
     * nothing changes.
     */
    public int removeOpenedDevice(int pid, Device d)
    {
        synchronized (this) {
            int deviceType = d.getDeviceType();

            if (deviceType == -1) {
                Log.e(TAG, "something wrong..." + d.toString());
                return -1;
            }

            ClientObject clientObj = mRegisteredClient.get(pid);
            if (clientObj == null) {
                Log.e(TAG, "No registered client,cannot close device:" + deviceType);
                return 0;
            }
            Integer type = Integer.valueOf(deviceType);
            ClientObject hold = mOpenedDevices.get(type);
            // A device opened by another client is left alone, so a non-owner's close cannot
            // release it.
            if (hold != clientObj) {
                return 0;
            } else {
                clientObj.removeClosedDevice(d);
                String pkgNmae = hold.mClientPackageName;
                Log.w(TAG,"Pkg:"+pkgNmae+" release device "+Device.DEVICE_NAME[deviceType]);
                mOpenedDevices.remove(type);
            }
        }

        return 0;
    }

    /**
     * Same claim rule as addOpenedDevice, using the EMV_TYPE key: 0 when the caller holds or takes
     * the kernel, -1 when another client holds it.
     */
    public int addEmvKernel(int pid)
    {
        synchronized (this) {
            ClientObject clientObj = mRegisteredClient.get(pid);
            ClientObject hold = mOpenedDevices.get(EMV_TYPE);
            if(hold != mRegisteredClient.get(pid)) {
                if(hold != null) {
                    String pkg = hold.mClientPackageName;
                    Log.w(TAG,"Pkg:" + pkg + " hold emvkernel ");
                    return -1;
                }
                clientObj = mRegisteredClient.get(pid);
                clientObj.addEmvInterface(m_EmvKernelWrapper);
                mOpenedDevices.put(EMV_TYPE,clientObj);
            } else {
                clientObj.addEmvInterface(m_EmvKernelWrapper);
            }
        }

        return 0;
    }

    /**
     * Releases the kernel only when the caller is the recorded holder. Every path returns 0.
     */
    public int removeEmvKernel(int pid)
    {
        synchronized (this) {
            ClientObject clientObj = mRegisteredClient.get(pid);
            ClientObject hold = mOpenedDevices.get(EMV_TYPE);
            if (hold == null || hold != clientObj) {
                // this client does not hold the EMV kernel
                return 0;
            } else {
                clientObj.removeEmvKernel();
                mOpenedDevices.remove(EMV_TYPE);
                String pkgName = hold.mClientPackageName;
                Log.w(TAG, "Pkg:" + pkgName + " release emvKernel ");
            }
        }

        return 0;
    }

    /**
     * Reads android.os.SystemProperties.get through reflection. Any failure, including a missing
     * class or method, returns defaultValue unchanged.
     */
    public static String getSystemProperty(String key, String defaultValue)  {
        String value = defaultValue;
        try {
            Class<?> c = Class.forName("android.os.SystemProperties");

            Method method = c.getDeclaredMethod("get", new Class<?>[] { String.class,String.class });

            Object propertyValue = method.invoke(null, key,defaultValue);

            value = (String) propertyValue;
        } catch (Exception e) {
        }

        return value;
    }

    /**
     * Called once from the static initializer after the library loads.
     */
    private static native int native_initLibraries();
}
