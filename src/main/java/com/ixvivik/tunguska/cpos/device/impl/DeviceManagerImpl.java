/*
 * Connects the app to a device manager service, either by binding the service in a separate server
 * package or, when that package is missing, by loading a core class in-process through reflection
 * and passing its binder to the same connection callback. start() binds; the connection callback
 * compares server and SDK versions and posts a status to a dedicated handler thread, which
 * registers the client, tells the listener and, on a stopped status, releases devices and binds
 * again. Device objects are cached per type in two maps guarded by this object's lock, and granted
 * permissions are cached in a set guarded by its own lock. stop() tears all of this down and joins
 * the handler thread.
 */
package com.ixvivik.tunguska.cpos.device.impl;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;

import com.ixvivik.tunguska.cpos.device.CPosEmvInterface;
import com.ixvivik.tunguska.cpos.device.CposSsl;
import com.ixvivik.tunguska.cpos.device.Device;
import com.ixvivik.tunguska.cpos.device.DeviceManager;
import com.ixvivik.tunguska.cpos.device.impl.aidl.IDeviceManagerService;
import com.ixvivik.tunguska.cpos.device.impl.aidl.IDeviceManagerServiceListener;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.HashSet;

public class DeviceManagerImpl extends DeviceManager{
	/**
	 * Holding any one of this name or the two deprecated names below is enough for getCPosSsl() to
	 * hand out its instance.
	 */
	private static final String PERMISSION_READONLY_HWSECURITYMANAGER = "android.permission.CLOUDPOS_READ_ HWSECURITYMANAGER";
	@Deprecated
	private static final String PERMISSION_READONLY_HWSECURITYMANAGER_OLD = "android.permission.CLOUDPOS_SAFE_MODULE_READONLY";
	@Deprecated
	private static final String PERMISSION_READONLY_HWSECURITYMANAGER_OLD2 = "android.permission.WIZARPOS_SAFE_MODULE_READONLY";
	/**
	 * Message codes for ServiceHandler; a status message carries the status value in arg1.
	 */
	private static final int MSG_SERVICE_STATUS = 0;
	private static final int MSG_DEVICE_STATUS = 1;
	private static final int MSG_QUIT = 2;
	private static final String TAG = "CPos"+DeviceManagerImpl.class.getSimpleName();
	private Context mContext;
	/**
	 * Set by checkServerPkgExist() when the server package is not installed; it makes
	 * bindServiceLocked() load the core in-process instead of binding. Nothing in this class
	 * clears it.
	 */
	private boolean mbWorkLonely = false;
	/**
	 * Written under the lock by the connection callbacks, but read without the lock by
	 * getDeviceBinderByType() and getEmvKernelInterface().
	 */
	private volatile IDeviceManagerService mService = null;
	private ServiceHandler mServiceHandler;
	/**
	 * Devices handed out by getDeviceByType(), keyed by device type; mPluggedInDevices holds
	 * further devices per type that getDeviceByType() merges in once a type has been accessed.
	 */
	private HashMap<Integer,HashSet<Device>> mAccessedDevices = null;
	private HashMap<Integer,HashSet<Device>> mPluggedInDevices = null;
	/**
	 * Permissions already found granted, which checkPermssions() consults before asking
	 * PackageManager; stop() sets it to null and start() recreates it.
	 */
	private HashSet<String> mgrantedPermissions;
	private CposSsl mCposSslSingleInstance = null;
	private CPosEmvInterface mCPosEmvInterface = null;
	
	private int mServiceStatus = -1;
	private DeviceManagerListener mListener = null;
	private HandlerThread mHandlerThread = null;
	
	private ServiceConnection mConnection = null;
	private MyCPosClient mCPosClient;

	private String mpkgName;
	
	public DeviceManagerImpl(Context context){
		mContext = context;
		mAccessedDevices = new HashMap<Integer,HashSet<Device>>();
		mPluggedInDevices = new HashMap<Integer,HashSet<Device>>();
		mCPosClient = new MyCPosClient();
		mpkgName = mContext.getPackageName();
		mgrantedPermissions = new HashSet<String>();
	}
	
	private void addGrantedPermissionToCache(String permission){
		synchronized (mgrantedPermissions) {
			mgrantedPermissions.add(permission);			
		}
	}

	/**
	 * Caller must hold this object's lock. Returns true once the bind request has been issued or
	 * the in-process binder has been delivered, and false if any step throws.
	 */
	private boolean bindServiceLocked(){
		try {
			if(mConnection == null)
				mConnection = new MyServiceConnection();
			if(!mbWorkLonely){
				ComponentName comName= new ComponentName("com.ixvivik.tunguska.cpos.device.server", "com.ixvivik.tunguska.cpos.device.server.DeviceManagerService");
				Intent intent = new Intent();
				intent.setComponent(comName);
				// Starting the service as well as binding it keeps it running apart from this
				// binding until unbindServiceLocked() stops it.
				mContext.startService(intent);
				mContext.bindService(intent,  mConnection, Context.BIND_AUTO_CREATE);
			}else{
				// no server package installed: load the device core in-process. The core is this
				// SDK's own, so it reports the SDK's version, not the app's.
				String sdkVersion = getSDKVersion();
				try {
					// The core is looked up by name: getInstance(Context, String) yields an object
					// whose onBind(Intent) returns the binder.
					Class<?> clazz = Class.forName("com.ixvivik.tunguska.cpos.device.core.DeviceManagerCore");
					Method meth = clazz.getDeclaredMethod("getInstance", new Class<?>[]{Context.class,String.class});
					Object beanD=meth.invoke(null, new Object[]{mContext, sdkVersion});
					meth = clazz.getDeclaredMethod("onBind", new Class<?>[]{Intent.class});
					Object binder = meth.invoke(beanD,
							new Object[]{new Intent()});
					// Calls the connection callback directly with a null component name, so the
					// in-process path goes through the same version check and status message as a
					// real bind; the callback's synchronized block re-enters the lock the caller
					// already holds.
					mConnection.onServiceConnected(null, (IBinder)binder);
					return true;
				} catch (Exception e) {
					e.printStackTrace();
					return false;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}	
	
	/**
	 * Locked wrapper, used by the handler thread to bind again after a stopped status.
	 */
	private boolean bindSevice(){
		synchronized (this) {
			return bindServiceLocked();			
		}
	}	
	
	/**
	 * Maps a device type to its pair of permissions, either of which is enough. Types 5, 6 and 8
	 * need none; type 7 and any unlisted type fall through to false. For example, type 1 passes if
	 * the app holds either CLOUDPOS_MSR or CLOUDPOS_ACCESS_MAGNETICSTRIPCARDREADER.
	 */
	private boolean checkPermissions(int deviceType){
		String pkgName = mContext.getPackageName();
		try {
			mContext.getPackageManager();
			switch(deviceType){
			case 0:
				return checkPermssions(false,"android.permission.CLOUDPOS_CONTACTLESS_CARD","android.permission.CLOUDPOS_ACCESS_CONTACTLESSCARDREADER");
			case 1:
				return checkPermssions(false,"android.permission.CLOUDPOS_MSR","android.permission.CLOUDPOS_ACCESS_MAGNETICSTRIPCARDREADER");
			case 2:
				return checkPermssions(false,"android.permission.CLOUDPOS_PRINTER","android.permission.CLOUDPOS_ACCESS_PRINTER");
			case 3:
				return checkPermssions(false,"android.permission.CLOUDPOS_SMARTCARD","android.permission.CLOUDPOS_ACCESS_SMARTCARDREADER");
			case 4:
				return checkPermssions(false,"android.permission.CLOUDPOS_SERIAL","android.permission.CLOUDPOS_ACCESS_SERIALPORTDEVICE");
			case 9:
				return checkPermssions(false,"android.permission.CLOUDPOS_MONEYBOX","android.permission.CLOUDPOS_ACCESS_MONEYBOX");
			// these device types need no permission
			case 5:
			case 6:
			case 8:
				return true;
			}
		} catch (Exception e) {
			return false;
		}
		return false;
	}

	/**
	 * Only a missing package switches to in-process mode; any other outcome leaves the flag as it
	 * was.
	 */
	private void checkServerPkgExist() {
		try {
			mContext.getPackageManager().getPackageInfo("com.ixvivik.tunguska.cpos.device.server", PackageManager.GET_SERVICES);
		} catch (PackageManager.NameNotFoundException e2) {
			mbWorkLonely=true;
		}
	}

	/**
	 * Caller must hold the lock. Closes every accessed device, then every plugged-in device,
	 * catching failures one device at a time so a failed close does not stop the rest, and then
	 * empties both maps.
	 */
	private void clearDevicesLocked() {
		for(HashSet<Device> sets: mAccessedDevices.values()){
			if(sets == null || sets.size() == 0) continue;
			for(Device impl : sets ){
				try {
					impl.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
				mPluggedInDevices.remove(impl);
			}
			
		}
		mAccessedDevices.clear();
		for(HashSet<Device> sets: mPluggedInDevices.values()){
			if(sets == null || sets.size() == 0) continue;
			for(Device impl : sets ){
				try {
					impl.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			
		}
		mPluggedInDevices.clear();
	}

	/**
	 * Returns null for types 7 and 8 and any unlisted type, and getDeviceByType() then returns
	 * null. The magnetic stripe reader's constructor asks this manager for its binder, so mService
	 * must already be set.
	 */
	private Device createDeviceByType(int deviceType) {
		Device d = null;
		switch(deviceType){
		case 0:
			d= new ContactlessCardReaderImpl(this);
			break;
		case 1:
			d= new MagStripeCardReaderImpl(this);
			break;
		case 2:
			d= new PrinterImpl(this);
			break;
		case 3:
			d= new SmartCardReaderImpl(this);
			break;
		case 4:
			d= new SerialPortDeviceImpl(this);
			break;
		case 9:
			d= new MoneyBoxImpl(this);
			break;
		case 6:
			d= new ScannerImpl(this);
			break;
		case 5:
			d= new PinPadImpl(this);
			break;
		default:
			break;
		}
		return d;
	}
	
	/**
	 * Caller must hold the lock. Creates the looper thread only when no handler exists;
	 * quitHandlerThreadLocked() nulls the handler, so the next start() makes a fresh thread.
	 */
	private void createHandlerThreadLocked() {
		if(mServiceHandler == null){
			mHandlerThread = new HandlerThread("impl-handler");
			mHandlerThread.start();
			mServiceHandler = new ServiceHandler(mHandlerThread.getLooper());			
		}
	}	

	private void downloadServerApk(String sdk_version) {

	}	

	/**
	 * Reads the property through reflection on the hidden android.os.SystemProperties class; any
	 * failure, such as the class or method being unavailable, yields defValue.
	 */
	public static String getSystemProperty(String key,String defValue){
		 try {
			 Class<?> systemProperties = Class.forName("android.os.SystemProperties");
			 Method getMethod = systemProperties.getDeclaredMethod("get", new Class[] { String.class,String.class });
			 Object[] args = new Object[] { key,defValue };
			 return (String)getMethod.invoke(null, args);
		 } catch (Exception e) {
		 } 
		 return defValue;
	}	
	
	private boolean isPermssionGranted(String permission){
		synchronized (mgrantedPermissions) {
			return mgrantedPermissions.contains(permission);			
		}
	}

	/**
	 * Compares dotted numeric versions part by part, over the server's parts: the first part that
	 * differs decides, and a newer server part means incompatible. For example, server 1.2.9
	 * against SDK 1.3.0 returns true at the second part, and server 1.4 against SDK 1.3.5 returns
	 * false there. A null or non-numeric version, or a server with more parts than the SDK, throws
	 * and yields false; equal versions return true.
	 */
	private boolean isSDKCompatable(String serviceVersion, String sdkVersion){
		try {
			String[] service = serviceVersion.split("\\.");
			String[] sdk=sdkVersion.split("\\.");
			for(int i=0; i<service.length;i++){
				if(Integer.parseInt(service[i]) > Integer.parseInt(sdk[i])){
					return false;
				}
				// An older part decides: the later parts of an older server do not count.
				if(Integer.parseInt(service[i]) < Integer.parseInt(sdk[i])){
					return true;
				}
			}
		} catch (Exception e) {
			return false;
		}
		
		return true;
	}

	/**
	 * Only posts the status, so it can be called while holding the lock; the handler thread does
	 * the work. mServiceHandler must be non-null, which start() ensures before binding.
	 */
	private void notifyServiceStatus(int serviceStatus){
		Message msg = mServiceHandler.obtainMessage(MSG_SERVICE_STATUS, serviceStatus, 0);
		mServiceHandler.sendMessage(msg);
	}

	/**
	 * Quit goes to the front of the queue, so pending status messages are never handled. stop()
	 * joins the looper thread after releasing the lock.
	 */
	private void quitHandlerThreadLocked() {
		try {
			Message msg = mServiceHandler.obtainMessage(MSG_QUIT);
			mServiceHandler.sendMessageAtFrontOfQueue(msg);	
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Dropping the handler reference also makes ServiceHandler skip work through its
		// mServiceHandler != this check.
		mHandlerThread = null;
		mServiceHandler = null;		
	}

	private boolean registerMySelf(){
		synchronized (this) {
			return registerMySelfLocked();
		}
	}

	/**
	 * Registers the client stub under the app's package name. Any failure, including a null
	 * mService, returns false, and the handler then treats the service as stopped.
	 */
	private boolean registerMySelfLocked() {
		try {
			mService.registerClient(mCPosClient,
					mContext.getPackageName());			
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}

	private void releaseAllDevices(){
		synchronized (this) {
			clearDevicesLocked();
		}
	}

	private void unbindService(){
		synchronized (this) {
			unbindServiceLocked();			
		}
	}

	/**
	 * Caller must hold the lock. Stops and unbinds the server service and ignores any failure,
	 * then clears the connection and the service so the next bind creates a fresh connection.
	 */
	private void unbindServiceLocked(){
		try {
			ComponentName comName= new ComponentName("com.ixvivik.tunguska.cpos.device.server", "com.ixvivik.tunguska.cpos.device.server.DeviceManagerService");
			Intent intent = new Intent();
			intent.setComponent(comName);
			mContext.stopService(intent);
			mContext.unbindService(mConnection);
		} catch (Exception e) {
			e.printStackTrace();
		}
		mConnection = null;
		mService = null;		
	}

	private void unregisterMySelf(){
		synchronized (this) {
			unregisterMySelfLocked();
		}
	}

	/**
	 * Failures, such as a null service after a disconnect, are only printed so that stop() can go
	 * on.
	 */
	private void unregisterMySelfLocked() {
		try {
			mService.unregisterClient();			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 
	 * @param isAnd true when all the permissions are required, false when any one of them is enough
	 * @return true when the required permissions are granted, false when otherwise
	 */
	public boolean checkPermssions(boolean isAnd, String ... permissions){
		if(permissions == null || permissions.length == 0)
			return true;
		// Starts at isAnd: when all are required it stays true unless a check is denied, and when
		// any one is enough it stays false unless one is granted. For example, with isAnd true, A
		// already cached and B granted by PackageManager, the result is true and both are cached.
		boolean grantedAnd = isAnd;
		for(String p: permissions){
			if(isPermssionGranted(p)){
				if(!isAnd){
					return true;
				}else{
					continue;
				}
			}else{
				try {
					PackageManager pm=mContext.getPackageManager();
					if(isAnd){
						if ( pm.checkPermission(p, mpkgName) == PackageManager.PERMISSION_DENIED){
							grantedAnd = false;
							break;
						}
					}else{
						if ( pm.checkPermission(p, mpkgName) == PackageManager.PERMISSION_GRANTED){
							addGrantedPermissionToCache(p);
							grantedAnd = true;
							break;
						}							
					}					
				} catch (Exception e) {
					e.printStackTrace();
					grantedAnd = false;
					break;
				}
			}
		}
		// In all-required mode the permissions are cached only when every one is granted, so a
		// partial grant caches nothing.
		if(isAnd && grantedAnd){
			for(String p: permissions){
				addGrantedPermissionToCache(p);
			}
		}
		return grantedAnd;
	}

	@Override
	public CPosEmvInterface getCPosEmvInterface() {
		String pkgName = mContext.getPackageName();
		// Either the smart card permission (type 3) or the contactless permission (type 0) is
		// enough.
		if(!checkPermissions(3) && !checkPermissions(0)){
			throw new SecurityException("No permission to use CPosEmvInterface");
		}
		// Creates one instance lazily under the lock and returns that same instance on every later
		// call.
		synchronized (this) {
			if(mCPosEmvInterface ==null){
				mCPosEmvInterface = new CPosEmvInterfaceImpl(this);
			}
			return mCPosEmvInterface;
		}
	}

	@Override
	public CposSsl getCPosSsl() {
		String pkgName = mContext.getPackageName();
		// Throws only if all three permission names are denied. Any PackageManager failure, and
		// the SecurityException thrown inside the try, surface as the same SecurityException.
		try {
			PackageManager pm=mContext.getPackageManager();
			if ( pm.checkPermission(PERMISSION_READONLY_HWSECURITYMANAGER_OLD, pkgName) == PackageManager.PERMISSION_DENIED
				&& pm.checkPermission(PERMISSION_READONLY_HWSECURITYMANAGER_OLD2, pkgName) == PackageManager.PERMISSION_DENIED
				&& pm.checkPermission(PERMISSION_READONLY_HWSECURITYMANAGER, pkgName) == PackageManager.PERMISSION_DENIED){
				throw new SecurityException("No permission to use CPosSsl");
			}
		} catch (Exception e) {
			throw new SecurityException("No permission to use CPosSsl");
		}
		synchronized (this) {
			if(mCposSslSingleInstance ==null){
				mCposSslSingleInstance = new CPosSslImpl(this);
			}
			return mCposSslSingleInstance;			
		}
	}

	public Context getContext(){
		return mContext;
	}

	/**
	 * mService must be non-null; a RemoteException yields null.
	 */
	public IBinder getDeviceBinderByType(int deviceType) {
		IBinder b;
		try {
			b = mService.getDeviceBinderByType(deviceType);
			return b;
		}  catch (RemoteException e) {
			e.printStackTrace();
			return null;
		}
	}

	@Override
	public Device[] getDeviceByType(int deviceType){
		// Types outside 0..9 return null rather than throwing; a type in range with no permission
		// mapping, such as 7, fails checkPermissions() and throws SecurityException.
		if(deviceType < 0 || deviceType > 9){
			String err = "Device type not supported:"+ deviceType;
			return null;
		}

		boolean access = checkPermissions(deviceType);
		if(!access){
			String error = String.format("Calling pkg:%s has no permission to access device:%s",
					mContext.getPackageName(),Device.DEVICE_NAME[deviceType]);
			throw new SecurityException(error);
		}
		
		synchronized (this) {
			// Before the service has connected there are no devices to hand out.
			if(mService == null){
				return null;
			}
			Integer type = new Integer(deviceType);
			HashSet<Device> sets = mAccessedDevices.get(type);
			if(sets == null ){
				sets = new HashSet<Device>();				
				mAccessedDevices.put(type, sets);
			}
			// The first call for a type creates one device and caches it; later calls return the
			// same objects plus any plugged-in device of that type not yet in the set. For
			// example, with A cached and plugged-in A and B, the result holds A and B.
			if(sets.isEmpty()){
				String msg = "Not any "+Device.DEVICE_NAME[deviceType] + "device is accessed before";
				Device d = createDeviceByType(deviceType);
				if(d != null){
					sets.add(d);
				}		
			}else{
				HashSet<Device> sets2 = mPluggedInDevices.get(type);
				if(sets2 != null){
					for(Device d : sets2){
						if(!sets.contains(d)){
							String msg="add a newly pluggedin device:"+Device.DEVICE_NAME[deviceType] ;
							sets.add(d);
						}
					}
				}				
			}
			
			if(sets.size()== 0){
				String ret= "not any "+ Device.DEVICE_NAME[deviceType] +" exists";
				return null;
			}else{
				// Copies to a new array on each call, in HashSet iteration order.
				Device [] rets = new Device[sets.size()];
				int i=0;
				for(Device d: sets){
					rets[i]=d;
					i++;
				}
				return rets;
			}
		}
	}

	public IBinder getEmvKernelInterface(){
		try {
			return mService.getEmvKernelInterface();
		} catch (RemoteException e) {
			e.printStackTrace();
			return null;
		}
	}	
	@Override
	public int[] getSupportedDevicesType() {
		// Reads a comma-separated list of type codes, defaulting to 0,1,2,3,5. A value made only
		// of commas splits to nothing and returns null, and a non-numeric entry throws
		// NumberFormatException.
		String types= DeviceManagerImpl.getSystemProperty("cloudpos.supported.devices", "0,1,2,3,5");
		String[] ts = types.split(",");
		if(ts.length == 0) return null;
		int[] ret = new int[ts.length];
		for(int i=0;i<ts.length;i++){
			ret[i] = Integer.parseInt(ts[i]);
		}
		return ret;
	}
	


	
	@Override
	public int start(DeviceManagerListener listener){
		if (listener == null){
			return -1;
		}
		synchronized (this) {
			// A repeated start while connected does nothing and keeps the earlier listener.
			if(mService != null){
				return 0;
			}			
			checkServerPkgExist();
			// stop() nulls the permission cache and the client stub, so a restart recreates them.
			if(mgrantedPermissions == null){
				mgrantedPermissions = new HashSet<String>();
			}
			if(mCPosClient == null){
				mCPosClient = new MyCPosClient();
			}
			mListener = listener;
			// The handler must exist before binding, because the in-process path posts a status
			// message from within bindServiceLocked().
			createHandlerThreadLocked();
			return bindServiceLocked()?0:-1;			
		}
	}

	@Override
	public void stop() {
		HandlerThread handlerThread;
		synchronized (this) {
			// Devices are closed while the service is still registered and bound; the client is
			// then unregistered before the unbind clears mService.
			clearDevicesLocked();
			unregisterMySelfLocked();
			unbindServiceLocked();
			// Captured before quitHandlerThreadLocked() nulls the field, so the thread can be
			// joined after the lock is released.
			handlerThread = mHandlerThread;
			quitHandlerThreadLocked();
			mgrantedPermissions.clear();
			mgrantedPermissions=null;
			mCposSslSingleInstance = null;
			mCPosClient = null;
			mListener = null;
		}	
		// Joined outside the lock, since the handler thread may be waiting for it.
		if(handlerThread != null){
			try {
				handlerThread.join();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

	private class ServiceHandler extends Handler{

		public ServiceHandler(Looper looper){
			super(looper);
		}

		@Override
		public void handleMessage(Message msg) {
			switch(msg.what){
			case MSG_SERVICE_STATUS:{
				
				// service status: 0 running, 1 stopped, 2 not supported
				int status= msg.arg1;
				DeviceManagerListener listener;
				// A handler dropped by stop() ignores the status messages left in its queue. The
				// listener is told outside the lock, as it may call this manager from its own lock.
				synchronized (DeviceManagerImpl.this) {
				if(mServiceHandler != this) break;
				
				// Status 2 means the server version is newer than the SDK or could not be read;
				// the service is unbound and no rebind follows.
				if(status == 2){
					unbindService();
				}
				
				if(status == 0){
					// A running service that refuses registration is unbound and reported as
					// stopped, which also leads to the rebind below.
					boolean ok= registerMySelf();					
					if(ok == false){
						unbindService();
						status = 1;
					}
				}
				listener = mListener;
				}
				
				listener.serviceEventNotify(status);

				// A stopped service, whether from a disconnect or a failed registration, drops all
				// cached devices and binds again. The handler is checked again because stop() may
				// have run while the listener was being called.
				if(status == 1 ){
					synchronized (DeviceManagerImpl.this) {
					if(mServiceHandler != this) break;
					releaseAllDevices();
					// rebind the service
					bindSevice();
					}
				}
				break;
			}
			case MSG_DEVICE_STATUS:{
				break;
			}
			case MSG_QUIT:{
				// Ends the looper, which lets stop() join this thread.
				getLooper().quit();

				break;
			}
			default:break;	
			}
		}

	}

	/**
	 * Client stub passed to the server on registration; notifications from the server are accepted
	 * and ignored.
	 */
	private class MyCPosClient extends IDeviceManagerServiceListener.Stub{

		@Override
		public void notifyFromServer() {
		}

	}

	private class MyServiceConnection implements ServiceConnection {
		@Override
		public void onServiceConnected(ComponentName name, IBinder binder) {
			synchronized (DeviceManagerImpl.this) {
				mService = IDeviceManagerService.Stub.asInterface(binder);
				try {
					String serviceVersion = mService.getServerVersion();
					String sdkVersion = DeviceManagerImpl.this.getSDKVersion();
					boolean compatable = isSDKCompatable(serviceVersion,sdkVersion);
					notifyServiceStatus(compatable? 0 : 2);
				} catch (RemoteException e) {
					e.printStackTrace();
					notifyServiceStatus(2);
				}
			}
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
			synchronized (DeviceManagerImpl.this) {
				// With mService cleared, getDeviceByType() returns null until a rebind succeeds;
				// status 1 makes the handler release devices and bind again.
				mService = null;
				notifyServiceStatus(1);
			}
		}
	}
}
