/*
 * Connects app code to an update service reached through IUpdateCallbackImpl. Each public method
 * builds a one-off callback that forwards service events to an UpdateListener, binds it, and calls
 * the matching IAppUpdate method once onBinded hands over the service. isV2 picks between the _v2
 * calls, which also pass the caller's package name, and older calls that take only appKey. Each
 * callback unbinds itself when a result or a chosen state arrives, so one bind serves one request.
 * The three static int fields are shared by every call of the method that writes them.
 */
package com.garvanex.update;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.garvanex.update.IUpdateCallbackImpl.IUpdateCallbackImplListener;

public class UpdateHelper {
	/**
	 * Written only by download_checkNetworkType inside the six-argument download's bind callback.
	 */
	static int ret;
	/**
	 * Written only by install_mini inside miniInstall's bind callback.
	 */
	static int retMiniInstall;
	/**
	 * Written only by download_mini inside miniDownload's bind callback.
	 */
	static int retMiniDown;

	/**
	 * 检查是否有新版本
	 * 
	 * @param context
	 * @param appKey
	 * @param listener
	 */
	public static void checkUpdate(final Context context,
			final String appKey, final UpdateListener listener) {
		// With either argument null nothing is bound and the listener gets no call.
		if (context == null || listener == null)
			return;

		// Only onCheckUpdateResult is overridden; the service's json reply is wrapped in AppJson
		// for the listener, and the binding is released right after, so one check uses one bind.
		final IUpdateCallbackImpl impl = new IUpdateCallbackImpl(context) {
			public void onCheckUpdateResult(String appKey, int ret, String json) {
				listener.onCheckUpdateResult(ret, new AppJson(json));
				unbindService();
			}
		};

		// The service call can be made only inside onBinded, once bindService has delivered the
		// IAppUpdate handle.
		impl.bindService(new IUpdateCallbackImplListener() {
			@Override
			public void onBinded(IAppUpdate mIAppUpdate) {
				try {
					// isV2 runs a package lookup on every call, so the choice is made afresh each
					// time.
					if (isV2(context))
						mIAppUpdate.checkUpdate_v2(context.getPackageName(),
								appKey, impl);
					else
						mIAppUpdate.checkUpdate(appKey, impl);
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		});
	}

	/**
	 * 下载更新
	 * 
	 * @param context
	 * @param appKey
	 * @param autoInstall
	 *            下载后是否自动安装
	 * @param listener
	 */
	public static void download(final Context context, final String packName,
			final String appKey, final boolean autoInstall,
			final UpdateListener listener) {

		if (context == null || listener == null)
			return;

		final IUpdateCallbackImpl impl = new IUpdateCallbackImpl(context) {
			public void onProgress(String appKey, int progress) {
				listener.onProgress(progress);
			}

			// The listener hears every state first. With autoInstall, the binding is released only
			// on states 6, 7, 8, 11, 12 or 13. Without it, any state of 5 or above releases it.
			// For example, state 9 keeps the binding when autoInstall is true but releases it when
			// autoInstall is false.
			public void onStateChanged(String appKey, int state) {
				listener.onStateChanged(state);
				if (autoInstall) {
					switch (state) {
					case 6:
					case 7:
					case 8:
					case 11:
					case 12:
					case 13:
						break;
					default:
						return;
					}
				} else if (state < 5) {
					return;
				}
				unbindService();
			}

		};

		impl.bindService(new IUpdateCallbackImplListener() {
			@Override
			public void onBinded(IAppUpdate mIAppUpdate) {
				try {
					if (isV2(context))
						mIAppUpdate.download_v2(context.getPackageName(),
								packName, appKey, autoInstall, impl);
					else
						mIAppUpdate.download(appKey, autoInstall, impl);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Same flow and unbind rule as the five-argument download, with checkNetworkType added; the
	 * older non-v2 call ignores that flag.
	 */
	public static int download(final Context context, final String packName,
			final String appKey, final boolean autoInstall,
			final boolean checkNetworkType, final UpdateListener listener) {

		if (context == null || listener == null)
			return ret;

		final IUpdateCallbackImpl impl = new IUpdateCallbackImpl(context) {
			public void onProgress(String appKey, int progress) {
				listener.onProgress(progress);
			}

			public void onStateChanged(String appKey, int state) {
				listener.onStateChanged(state);
				if (autoInstall) {
					switch (state) {
					case 6:
					case 7:
					case 8:
					case 11:
					case 12:
					case 13:
						break;
					default:
						return;
					}
				} else if (state < 5) {
					return;
				}
				unbindService();
			}

		};

		impl.bindService(new IUpdateCallbackImplListener() {
			@Override
			public void onBinded(IAppUpdate mIAppUpdate) {
				try {
					// The inner if/else is one whole statement, so the outer else pairs with isV2
					// and runs the older download.
					if (isV2(context))
						if (!checkNetworkType) {
							mIAppUpdate.download_v2(context.getPackageName(),
									packName, appKey, autoInstall, impl);
						} else {
							// Only the v2 path with checkNetworkType true reaches
							// download_checkNetworkType, whose result is stored in the shared ret.
							ret = mIAppUpdate.download_checkNetworkType(
									context.getPackageName(), packName, appKey,
									autoInstall, checkNetworkType, impl);
						}
					else
						mIAppUpdate.download(appKey, autoInstall, impl);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		return ret;
	}
	/**
	 * 安装更新
	 * 
	 * @param context
	 * @param appKey
	 * @param listener
	 */
	public static void install(final Context context, final String packName,
			final String appKey, final UpdateListener listener) {

		if (context == null || listener == null)
			return;

		final IUpdateCallbackImpl impl = new IUpdateCallbackImpl(context) {
			public void onStateChanged(String appKey, int state) {
				listener.onStateChanged(state);
				// The binding is kept until a state of 11 or higher arrives; for example, state 6
				// keeps it and 12 releases it.
				if (state >= 11) {
					unbindService();
				}
			}
		};

		impl.bindService(new IUpdateCallbackImplListener() {
			@Override
			public void onBinded(IAppUpdate mIAppUpdate) {
				try {
					if (isV2(context))
						mIAppUpdate.install_v2(context.getPackageName(),
								packName, appKey, impl);
					else
						mIAppUpdate.install(appKey, impl);
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		});
	}

	/**
	 * Picks the _v2 service methods unless com.dorsaza.appstore is installed with versionCode 108 or
	 * lower.
	 */
	static boolean isV2(Context context) {
		// If the package is absent, getPackageInfo throws NameNotFoundException; the empty catch
		// swallows it, so the method falls through to true.
		try {
			PackageInfo pInfo = context.getPackageManager().getPackageInfo(
					"com.dorsaza.appstore", 0);
			if (pInfo != null) {
				if (pInfo.versionCode <= 108)
					return false;
			}
		} catch (Exception e) {
		}
		return true;
	}

	/**
	 * 内置服务更新接口
	 * 
	 * @param miniPack
	 * @param packName
	 * @param appKey
	 * @param autoInstall
	 * @param listener
	 */
	public static int miniDownload(final Context context, final String miniPack,
			final String packName, final String appKey,
			final boolean autoInstall, final UpdateListener listener) {

		if (context == null || listener == null)
			return retMiniDown;

		final IUpdateCallbackImpl impl = new IUpdateCallbackImpl(context) {
			public void onProgress(String appKey, int progress) {
				listener.onProgress(progress);
			}

			// Uses the same unbind rule as download: with autoInstall, only states 6, 7, 8, 11, 12
			// and 13 release the binding; otherwise states of 5 or above do.
			public void onStateChanged(String appKey, int state) {
				listener.onStateChanged(state);
				if (autoInstall) {
					switch (state) {
					case 6:
					case 7:
					case 8:
					case 11:
					case 12:
					case 13:
						break;
					default:
						return;
					}
				} else if (state < 5) {
					return;
				}
				unbindService();
			}
		};

		impl.bindService(new IUpdateCallbackImplListener() {
			@Override
			public void onBinded(IAppUpdate mIAppUpdate) {
				try {
					// No isV2 check here: download_mini is always called with the caller's package
					// name, miniPack and packName.
					retMiniDown = mIAppUpdate.download_mini(
							context.getPackageName(), miniPack, packName,
							appKey, autoInstall, impl);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		return retMiniDown;
	}

	/**
	 * 内置服务安装接口
	 * 
	 * @param miniPack
	 * @param appKey
	 * @param packName
	 * @param listener
	 */
	public static int miniInstall(final Context context,
			final String miniPack, final String packName, final String appKey,
			final UpdateListener listener) {

		if (context == null || listener == null)
			return retMiniInstall;

		final IUpdateCallbackImpl impl = new IUpdateCallbackImpl(context) {
			public void onStateChanged(String appKey, int state) {
				listener.onStateChanged(state);
				// As in install, only a state of 11 or higher releases the binding.
				if (state >= 11) {
					unbindService();
				}
			}
		};

		impl.bindService(new IUpdateCallbackImplListener() {
			@Override
			public void onBinded(IAppUpdate mIAppUpdate) {
				try {
					// install_mini is called whatever isV2 would return.
					retMiniInstall = mIAppUpdate.install_mini(
							context.getPackageName(), miniPack, packName,
							appKey, impl);
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		});
		return retMiniInstall;
	}
}
