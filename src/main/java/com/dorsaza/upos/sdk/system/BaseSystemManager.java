/*
 * Gives apps one shared entry point for device system operations such as language, beeper, LED,
 * clock, whitelist, device info and app install or uninstall. Most methods check that
 * UposServiceManager.getInstance() is non-null, and many also require its state to be LOGINED. A
 * method that passes its checks builds one action, calls execute(null) and casts getRet() to its
 * return type. bindDeviceService or deviceServiceLogin must run first, because they initialise
 * UposServiceManager and send "login". Uninstall binds its own service instead, passing
 * packageName, uninstallListener and bound to ManagerServiceConnection, UninstallAppTask and the
 * wrapper that unbinds after the result.
 */
package com.dorsaza.upos.sdk.system;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.RemoteException;

import com.dorsaza.upos.sdk.ActionEnumBase;
import com.dorsaza.upos.sdk.action.base.AuthDeviceAction;
import com.dorsaza.upos.sdk.action.base.BeepAction;
import com.dorsaza.upos.sdk.action.base.ConnectionState;
import com.dorsaza.upos.sdk.action.base.GetDeviceDetailAction;
import com.dorsaza.upos.sdk.action.base.GetFinancialCardNoAction;
import com.dorsaza.upos.sdk.action.base.GetUAPIStatisticAction;
import com.dorsaza.upos.sdk.action.base.GetWhiteListAction;
import com.dorsaza.upos.sdk.action.base.InstallAppAction;
import com.dorsaza.upos.sdk.action.base.InstallAppExAction;
import com.dorsaza.upos.sdk.action.base.ReadDeviceInfoAction;
import com.dorsaza.upos.sdk.action.base.ReadSNAction;
import com.dorsaza.upos.sdk.action.base.ResetSystemSecretAction;
import com.dorsaza.upos.sdk.action.base.SetChargeDisplayModeAction;
import com.dorsaza.upos.sdk.action.base.SetIMEStatusAction;
import com.dorsaza.upos.sdk.action.base.SetLanguageAction;
import com.dorsaza.upos.sdk.action.base.SetLedAction;
import com.dorsaza.upos.sdk.action.base.SetSystemClockAction;
import com.dorsaza.upos.sdk.action.base.SetWhiteListAction;
import com.dorsaza.upos.sdk.action.base.UposServiceManager;
import com.dorsaza.upos.sdk.exception.CallServiceException;
import com.dorsaza.upos.sdk.exception.SdkException;
import com.dorsaza.upos.sdk.utils.common.StringUtils;
import com.dorsaza.upos.uapi.engine.DeathRecipientListener;
import com.dorsaza.upos.uapi.engine.OnUninstallAppListener;
import com.dorsaza.upos.uapi.engine.OnUninstallAppListener$Stub;

import java.util.Map;

import org.json.JSONObject;

public class BaseSystemManager implements ActionEnumBase {
    private static final String TAG = "BaseSystemManager";

    /**
     * Created lazily by the synchronized getInstance, so concurrent first calls still yield one
     * instance.
     */
    private static BaseSystemManager instance;
    /**
     * One connection object, reused by every uninstallApp bind; its onServiceConnected starts the
     * uninstall task.
     */
    ServiceConnection serviceConnection = new ManagerServiceConnection(
            BaseSystemManager.this);
    /**
     * Target of the latest uninstallApp call, read later by UninstallAppTask on another thread, so
     * it must be set before bindService.
     */
    String packageName = "";
    /**
     * Created on each uninstallApp call; it is sent to the remote service as the result callback
     * and is also used locally to report failures.
     */
    OnUninstallAppListenerWrapper uninstallListener;
    /**
     * Result of the last bindService; the wrapper unbinds only when this is true.
     */
    boolean bound = false;

    /**
     * Private so the only instance comes from getInstance.
     */
    private BaseSystemManager() {
    }

    public static synchronized BaseSystemManager getInstance() {
        if (null == instance) {
            instance = new BaseSystemManager();
        }
        return instance;
    }

    /**
     * Requires a logged-in service and returns the int result of SetLanguageAction for the given
     * language and flag.
     */
    public int SetLanguage(LanguageTypeEnum language, int flag)
            throws CallServiceException, SdkException {
        // Guard repeated in the methods that need a logged-in service: a null manager or any state
        // other than LOGINED throws SdkException before any action is built.
        if (null == UposServiceManager.getInstance()
                || (null != UposServiceManager.getInstance() && UposServiceManager
                .getInstance().getState() != ConnectionState.LOGINED)) {
            String msg = "main action is " + UposServiceManager.getInstance()
                    + " in printLine";
            if (null != UposServiceManager.getInstance()) {
                msg += ("main action status is " + UposServiceManager
                        .getInstance().getState());
            }
            throw new SdkException();
        }

        SetLanguageAction action = new SetLanguageAction(language, flag);
        action.execute(null);
        return (int) action.getRet();
    }

    /**
     * Logged-in check as above; the instanceof test is false for null, so it behaves like the
     * null-or-not-LOGINED check elsewhere. A null or empty pack also throws.
     */
    public Map authDevice(String pack) throws CallServiceException,
            SdkException {
        if (null == UposServiceManager.getInstance()
                || UposServiceManager.getInstance() instanceof UposServiceManager
                && UposServiceManager.getInstance().getState() != ConnectionState.LOGINED) {
            String msg = "main action is " + UposServiceManager.getInstance()
                    + " in getDeviceInfo";
            if (null != UposServiceManager.getInstance()) {
                msg += ("main action status is " + UposServiceManager
                        .getInstance().getState());
            }
            throw new SdkException();
        }
        if (null == pack || pack.isEmpty())
            throw new SdkException();

        AuthDeviceAction action = new AuthDeviceAction(pack);
        action.execute(null);
        return (Map) action.getRet();
    }

    /**
     * Needs a logged-in service; the mode is passed through to BeepAction and nothing is returned.
     */
    public void beep(BeeperModeEnum beeperModeEnum)
            throws CallServiceException, SdkException {

        if (null == UposServiceManager.getInstance()
                || (null != UposServiceManager.getInstance() && UposServiceManager
                .getInstance().getState() != ConnectionState.LOGINED)) {
            String msg = "main action is " + UposServiceManager.getInstance()
                    + " in beep";
            if (null != UposServiceManager.getInstance()) {
                msg += ("main action status is " + UposServiceManager
                        .getInstance().getState());
            }
            throw new SdkException();
        }

        BeepAction action = new BeepAction(beeperModeEnum);
        action.execute(null);
    }

    /**
     * versionNumber must be exactly 8 decimal digits, so "12345678" passes while "1234567" or
     * "1234567a" throws. A null versionNumber is read by length() before any null check, so it
     * raises NullPointerException rather than SdkException.
     */
    public void bindDeviceService(Context context, Bundle bundle,
                                  String versionNumber, OnServiceStatusListener listener)
            throws SdkException {
        if (listener == null || context == null || (versionNumber.length() != 8) || !StringUtils.isDecStr(versionNumber)) {
            String msg = "listener & context can not be null:"
                    + listener + ", " + context + ", " + versionNumber;
            throw new SdkException();
        }
        // The caller's listener is wrapped so status updates reach it on the main thread; this
        // variant passes false as the extra init argument, then starts the session with "login".
        UposServiceManager.init(context, bundle, versionNumber,
                new MainThreadStatusListener(listener), false);
        UposServiceManager.getInstance().execute("login");
    }

    /**
     * Same checks and login sequence as bindDeviceService, but it uses the init overload without
     * the trailing boolean.
     */
    public void deviceServiceLogin(Context context, Bundle bundle,
                                   String versionNumber, OnServiceStatusListener listener)
            throws SdkException {
        if (listener == null || context == null || (versionNumber.length() != 8) || !StringUtils.isDecStr(versionNumber)) {
            String msg = "listener & context can not be null:"
                    + listener + ", " + context + ", " + versionNumber;
            throw new SdkException();
        }
        UposServiceManager.init(context, bundle, versionNumber,
                new MainThreadStatusListener(listener));
        UposServiceManager.getInstance().execute("login");
    }

    /**
     * Only a LOGINED session can log out; unBindDeviceService sends the same "logout" without the
     * state check.
     */
    public void deviceServiceLogout() throws SdkException {
        if (null == UposServiceManager.getInstance()
                || (null != UposServiceManager.getInstance() && UposServiceManager
                .getInstance().getState() != ConnectionState.LOGINED)) {
            String msg = "main action is " + UposServiceManager.getInstance()
                    + " in device logout";
            if (null != UposServiceManager.getInstance()) {
                msg += ("main action status is " + UposServiceManager
                        .getInstance().getState());
            }
            throw new SdkException();
        }

        UposServiceManager.getInstance().execute("logout");
    }

    /**
     * Checks only that the manager exists, not that it is logged in.
     */
    public JSONObject getDeviceDetail() throws CallServiceException,
            SdkException {
        if (null == UposServiceManager.getInstance()) {
            String msg = "main action is " + UposServiceManager.getInstance()
                    + " in getDeviceInfo";
            if (null != UposServiceManager.getInstance()) {
                msg += ("main action status is " + UposServiceManager
                        .getInstance().getState());
            }
            throw new SdkException();
        }

        GetDeviceDetailAction action = new GetDeviceDetailAction();
        action.execute(null);
        return (JSONObject) action.getRet();
    }

    public Map getDeviceInfo() throws CallServiceException, SdkException {
		if (null == UposServiceManager.getInstance()
				|| (null != UposServiceManager.getInstance() && UposServiceManager
						.getInstance().getState() != ConnectionState.LOGINED)) {
			String msg = "main action is " + UposServiceManager.getInstance()
					+ " in getDeviceInfo";
			if (null != UposServiceManager.getInstance()) {
				msg += ("main action status is " + UposServiceManager
						.getInstance().getState());
			}
			throw new SdkException();
		}

		ReadDeviceInfoAction action = new ReadDeviceInfoAction();
		action.execute(null);
		return (Map) action.getRet();
	}

	/**
	 * Returns -2 without calling the service when the listener or extra is null or extra is empty;
	 * otherwise it returns the action's int result. The login state is not checked.
	 */
	public int getFinancialCardNo(
			OnFinancialCardNoListener ongetcardnolistener, Bundle extra)
			throws CallServiceException, SdkException {
		if (null == UposServiceManager.getInstance()) {
			String msg = "main action is " + UposServiceManager.getInstance()
					+ " in getFinancialCardNo";
			throw new SdkException();
		}
		if (null == ongetcardnolistener || null == extra || extra.isEmpty()) {
			return -2;
		}
		GetFinancialCardNoAction action = new GetFinancialCardNoAction(
				ongetcardnolistener, extra);
		action.execute(null);
		return (int) action.getRet();

	}

	/**
	 * Checks only that the manager exists and returns the action's String array.
	 */
	public String[] getUAPIStatistic() throws CallServiceException,
			SdkException {
		if (null == UposServiceManager.getInstance()) {
			String msg = "main action is " + UposServiceManager.getInstance()
					+ " in getUAPIStatistic";
			throw new SdkException();
		}

		GetUAPIStatisticAction action = new GetUAPIStatisticAction();
		action.execute(null);
		return (String[]) action.getRet();

	}

	public String[] getWhiteList() throws CallServiceException, SdkException {
		if (null == UposServiceManager.getInstance()) {
			String msg = "main action is " + UposServiceManager.getInstance()
					+ " in getWhiteList";
			throw new SdkException();
		}

		GetWhiteListAction action = new GetWhiteListAction();
		action.execute(null);
		return (String[]) action.getRet();

	}

	/**
	 * Needs a logged-in service plus non-null path and className; packageName may be null and is
	 * passed on unchanged.
	 */
	public void installApp(String path, String packageName, String className)
			throws CallServiceException, SdkException {
		if (null == UposServiceManager.getInstance()
				|| (null != UposServiceManager.getInstance() && UposServiceManager
						.getInstance().getState() != ConnectionState.LOGINED)) {
			String msg = "main action is " + UposServiceManager.getInstance()
					+ " in installApp";
			if (null != UposServiceManager.getInstance()) {
				msg += ("main action status is " + UposServiceManager
						.getInstance().getState());
			}
			throw new SdkException();
		}
		if (null == path || null == className) {
			String msg = "filePath is " + path + ", appName is " + className;
			throw new SdkException();
		}

		InstallAppAction action = new InstallAppAction(path, packageName,
				className);
		action.execute(null);
	}

	/**
	 * Checks only that the manager exists; bundle and listener go to InstallAppExAction without
	 * checks.
	 */
	public void installAppEx(Bundle bundle, OnInstallAppListenerImpl listener)
			throws CallServiceException, SdkException {

		if (null == UposServiceManager.getInstance()) {
			String msg = "main action is " + UposServiceManager.getInstance()
					+ " in installApp";
			if (null != UposServiceManager.getInstance()) {
				msg += ("main action status is " + UposServiceManager
						.getInstance().getState());
			}
			throw new SdkException();
		}

		InstallAppExAction action = new InstallAppExAction(bundle, listener);
		action.execute(null);
	}

	public String readSN() throws CallServiceException, SdkException {
		if (null == UposServiceManager.getInstance()
				|| (null != UposServiceManager.getInstance() && UposServiceManager
						.getInstance().getState() != ConnectionState.LOGINED)) {
			String msg = "main action is " + UposServiceManager.getInstance()
					+ " in readSN";
			if (null != UposServiceManager.getInstance()) {
				msg += ("main action status is " + UposServiceManager
						.getInstance().getState());
			}
			throw new SdkException();
		}

		ReadSNAction action = new ReadSNAction();
		action.execute(null);
		return (String) action.getRet();
	}

	/**
	 * Checks only that the manager exists before running ResetSystemSecretAction.
	 */
	public void resetSystemSecret() throws CallServiceException, SdkException {
		if (null == UposServiceManager.getInstance()) {
			String msg = "main action is " + UposServiceManager.getInstance()
					+ " in getDeviceInfo";
			if (null != UposServiceManager.getInstance()) {
				msg += ("main action status is " + UposServiceManager
						.getInstance().getState());
			}
			throw new SdkException();
		}

		ResetSystemSecretAction action = new ResetSystemSecretAction();
		action.execute(null);
	}

	public void setChargeDisplayMode(boolean chargeDisplay)
			throws CallServiceException, SdkException {
		if (null == UposServiceManager.getInstance()) {
			String msg = "main action is " + UposServiceManager.getInstance()
					+ " in getDeviceInfo";
			if (null != UposServiceManager.getInstance()) {
				msg += ("main action status is " + UposServiceManager
						.getInstance().getState());
			}
			throw new SdkException();
		}

		SetChargeDisplayModeAction action = new SetChargeDisplayModeAction(
				chargeDisplay);
		action.execute(null);

	}

	/**
	 * Registers the listener on the manager without needing a login, but both the manager and the
	 * listener must be non-null.
	 */
	public void setDeathRecipientListener(DeathRecipientListener listener)
			throws SdkException {
		if (null == UposServiceManager.getInstance() || null == listener) {
			String msg = "main action is " + UposServiceManager.getInstance()
					+ " .listener can not be null";
			throw new SdkException();
		}
		UposServiceManager.getInstance().setDeathRecipientListener(listener);
	}

	public void setIMEStatus(IMEStatus status) throws CallServiceException,
			SdkException {
		if (null == UposServiceManager.getInstance()
				|| (null != UposServiceManager.getInstance() && UposServiceManager
						.getInstance().getState() != ConnectionState.LOGINED)) {
			String msg = "main action is " + UposServiceManager.getInstance()
					+ " in setIMEStatus";
			if (null != UposServiceManager.getInstance()) {
				msg += ("main action status is " + UposServiceManager
						.getInstance().getState());
			}
			throw new SdkException();
		}

		// The status is checked only after the login check, so a missing session is reported
		// first.
		if (null == status) {
			throw new SdkException();
		}
		SetIMEStatusAction action = new SetIMEStatusAction(status);

		action.execute(null);
	}

	public void setLed(LightModeEnum lightModeEnum, boolean enable)
			throws CallServiceException, SdkException {
		if (null == UposServiceManager.getInstance()
				|| (null != UposServiceManager.getInstance() && UposServiceManager
						.getInstance().getState() != ConnectionState.LOGINED)) {
			String msg = "main action is " + UposServiceManager.getInstance()
					+ " in setLed";
			if (null != UposServiceManager.getInstance()) {
				msg += ("main action status is " + UposServiceManager
						.getInstance().getState());
			}
			throw new SdkException();
		}

		SetLedAction action = new SetLedAction(lightModeEnum, enable);
		action.execute(null);
	}

	/**
	 * Argument must be exactly 14 decimal digits: a 13-digit string or one containing any
	 * non-digit throws before an action is created.
	 */
	public void setSystemClock(String yyyyMMddHHmmss)
			throws CallServiceException, SdkException {
		if (null == UposServiceManager.getInstance()
				|| (null != UposServiceManager.getInstance() && UposServiceManager
						.getInstance().getState() != ConnectionState.LOGINED)) {
			String msg = "main action is " + UposServiceManager.getInstance()
					+ " in setSystemClock";
			if (null != UposServiceManager.getInstance()) {
				msg += ("main action status is " + UposServiceManager
						.getInstance().getState());
			}
			throw new SdkException();
		}

		if (null == yyyyMMddHHmmss || (yyyyMMddHHmmss.length() != 14)
				|| !StringUtils.isDecStr(yyyyMMddHHmmss)) {
			String msg = "Error datetime in setSystemClock: "
					+ yyyyMMddHHmmss;
			throw new SdkException();
		}

		SetSystemClockAction action = new SetSystemClockAction(yyyyMMddHHmmss);

		action.execute(null);
	}

	/**
	 * Returns -2 without calling the service for a null or empty array; type is passed through
	 * unchecked.
	 */
	public int setWhiteList(int type, String[] arrayOfString)
			throws CallServiceException, SdkException {
		if (null == UposServiceManager.getInstance()) {
			String msg = "main action is " + UposServiceManager.getInstance()
					+ " in setWhiteList";
			throw new SdkException();
		}
		if (null == arrayOfString || null == arrayOfString
				|| arrayOfString.length <= 0) {
			return -2;
		}

		SetWhiteListAction action = new SetWhiteListAction(type, arrayOfString);

		action.execute(null);
		return (int) action.getRet();

	}

    public void unBindDeviceService() throws SdkException {
        if (null == UposServiceManager.getInstance()) {
            String msg = "main action is " + UposServiceManager.getInstance()
                    + " in device logout";
            throw new SdkException();
        }

        UposServiceManager.getInstance().execute("logout");
    }
    /**
     * Bypasses UposServiceManager and binds the uninstall service directly, so it works without a
     * login. With a null listener, or a null or empty package name, any listener present receives
     * -107 and then SdkException is thrown.
     */
    public void uninstallApp(Context context, String packageName,
                             OnUninstallAppListener listener) throws SdkException {

        try {
            if (listener == null || null == packageName || packageName.isEmpty()) {
                if (listener != null)
                    listener.onUninstallAppResult(-107);
                throw new SdkException();
            }

            // Both fields are stored before binding because onServiceConnected reads them later on
            // another thread.
            this.packageName = packageName;
            String msg = "packageName :" + this.packageName;
            uninstallListener = new OnUninstallAppListenerWrapper(
                    BaseSystemManager.this, context, listener);

            Intent intent = new Intent("com.dorsaza.upos.uservice");
            intent.putExtra("device", 1);
            intent.setPackage("com.dorsaza.upos.uapi");
            // BIND_AUTO_CREATE starts the service if it is not running; the result decides whether
            // the wrapper later unbinds.
            bound = context.bindService(intent, serviceConnection,
                    Context.BIND_AUTO_CREATE);
            // When binding fails, -100 goes through the wrapper; since bound is false, it skips
            // unbinding.
            if (!bound) {// 绑定失败
                uninstallListener
                        .onUninstallAppResult(-100);
            }
        } catch (RemoteException e) {

            // A RemoteException from either listener call is printed and swallowed, so the caller
            // gets no exception for it.
            e.printStackTrace();
        }
    }

    /**
     * Binder stub given to the remote service as the callback; it forwards each result to the
     * caller's listener and then releases the shared connection.
     */
    public static class OnUninstallAppListenerWrapper extends
            OnUninstallAppListener$Stub {

        private static final String TAG = "OnUninstallAppListenerWrapper";
        private OnUninstallAppListener listener;
        private Context context;
        final BaseSystemManager manager;

        public OnUninstallAppListenerWrapper(BaseSystemManager manager, Context context, OnUninstallAppListener listener) {
            this.manager = manager;
            this.listener = listener;
            this.context = context;
        }

        @Override
        public void onUninstallAppResult(int retCode) throws RemoteException {
            String msg = "retCode:" + retCode;
            listener.onUninstallAppResult(retCode);
            // Unbinds through the context given to uninstallApp, which is the one that bound the
            // service, so each uninstall holds the connection only until its first result.
            if (manager.bound) {
                context.unbindService(manager.serviceConnection);
            }

        }
    }
}
