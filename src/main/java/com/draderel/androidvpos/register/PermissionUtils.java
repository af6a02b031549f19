/*
 * Helpers for Android runtime permissions: grouped permission arrays and request codes, checks for
 * missing grants, requests that also pop up a banner at the top of the screen, dialogs that
 * explain a denial or open the app's system settings page, and a check of the grant results. The
 * banner is the only shared state: requestPermissions shows it through showPermissionsTips, which
 * stores it in the static pop field, and it stays up until dismissPermissionsTips is called,
 * typically once the permission result arrives. Every dialog is built with the library's
 * CustomDialog.Builder and needs a live Activity.
 */
package com.draderel.androidvpos.register;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.example.a1card1uilib.customeView.CustomDialog;
import com.draderel.androidvpos.R;

public class PermissionUtils {

	public static final int SEND_MMS_MESSAGE=0X3ebe;    //发送短信彩信
	public static final int MAKE_PHONE_CALLS=0X3ebf;//拨打电话

	public static final int PERMISSION_CAMERA_STORAGE = 0x3ec8;//存储卡.相机

	public static final String[] perms_storage = {
			Manifest.permission.WRITE_EXTERNAL_STORAGE,
			Manifest.permission.READ_EXTERNAL_STORAGE
	};

	public static final String[] perms_camera = {
			Manifest.permission.CAMERA,
	};


	public static final String[] perms_camera_storage = {
			Manifest.permission.CAMERA,
			Manifest.permission.WRITE_EXTERNAL_STORAGE,
			Manifest.permission.READ_EXTERNAL_STORAGE
	};

	public static final String[] perms_loc= {
			Manifest.permission.ACCESS_COARSE_LOCATION,
			Manifest.permission.ACCESS_FINE_LOCATION
	};

	public static final String[] perms_phone = {
			Manifest.permission.READ_PHONE_STATE,
	};

	public static final String[] perms_phone_storage_camera = {
			Manifest.permission.READ_PHONE_STATE,
			Manifest.permission.WRITE_EXTERNAL_STORAGE,
			Manifest.permission.READ_EXTERNAL_STORAGE,
			Manifest.permission.CAMERA
	};

	public static final String[] perms_phonestatue_storage_camera = {
			Manifest.permission.READ_PHONE_STATE,
			Manifest.permission.WRITE_EXTERNAL_STORAGE,
			Manifest.permission.READ_EXTERNAL_STORAGE,
			Manifest.permission.CAMERA
	};

	/**
	 *获取位置权限
	 */
	public static final int GET_LOCATION_INFO=0x3ec0;

	/**
	 * 获取设备信息
	 */
	public static final int GET_DEVICE_INFO=0X3ec1;

	/**
	 * 获取摄像头权限/拍照
	 */
	public static final int ACCESS_CAMERA=0x3ec2;

	/**
	 *录音
	 */
	public static final int RECORD_AUDIO=0x3ec3;

	/**
	 *读取或修改SD上文件
	 */
	public static final int ACCESS_AND_CHANGE_FILES_ON_INTERNAL_STORAGE=0x3ec4;

	/**
	 *访问网络
	 */
	public static final int CHANGE_WLAN_CONNECTIVITY=0x3ec6;

	/**
	 *修改系统设置
	 */
	public static final int MODIFY_SYSTEM_SETTINGS=0x3ec5;

	/**
	 *蓝牙通讯
	 */
	public static final int CHANGE_BLUETOOTH_CONNECTIVITY=0x3ec7;

	/**
	 *最多权限
	 */
	public static final int ACCESS_MOST_PERMISSION=0x3ec8;


	/**
	 * Banner shown by the latest showPermissionsTips call; null when none is showing or after
	 * dismissPermissionsTips has removed it.
	 */
	private static PopupWindow pop;

	//跳转到系统设置界面时使用的请求码
	public static final int DEFAULT_SETTINGS_REQ_CODE = 0X000E;

	//用户请求是否有权限
	public static boolean hasNoPermission(Activity context,String[] permission) {
		// Below API 23 permissions are granted at install time, so nothing can be missing and the
		// method returns false.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			for (String perm : permission
			) {
				// Stops at the first permission that is not granted; an empty array passes the
				// loop and returns false.
				if (ContextCompat.checkSelfPermission(context, perm) != PackageManager.PERMISSION_GRANTED) {
					return true;
				}
			}
			return false;

		}
		else
			return false;

	}

	//用户请求是否有权限
	public static boolean hasNoPermission(Context context,String[] permission) {
		// Same check as the Activity overload, for callers that only hold a Context.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			for (String perm : permission
			) {
				if (ContextCompat.checkSelfPermission(context, perm) != PackageManager.PERMISSION_GRANTED) {
					return true;
				}
			}
			return false;

		}
		else
			return false;

	}

	public static void requestPermissions(Activity context,String[] permission,int permissionCode){
		// The system permission dialog opens asynchronously, and the result comes back to the
		// activity's onRequestPermissionsResult with permissionCode.
		ActivityCompat.requestPermissions(context,permission, permissionCode);
		// Shows the top banner while the system dialog is open; the caller must dismiss it later
		// through dismissPermissionsTips.
		showPermissionsTips(context);
	}

	/**
	 * 显示授权说明
	 */
	public static void showExplain(Activity context,String[] permission,int permissionCode) {
		// Showing a dialog on a finishing activity can fail because its window is going away, so
		// the method does nothing in that case.
		if(context.isFinishing()){
			return;
		}
		CustomDialog.Builder builder=new CustomDialog.Builder(context);
		builder.setTitle("权限说明");
		builder.setMessage("没有权限功能无法使用,进入系统设置授权?");
		builder.setPositiveButton("设置", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// The confirm button asks for the same permissions again with the same code, so
				// the answer arrives in the same result handler as the first request.
				ActivityCompat.requestPermissions(context,permission,permissionCode);
				dialog.dismiss();
			}
		});
		builder.setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.create().show();
	}

	/**
	 * 用户是否选择禁止，如果禁止就每次都弹出说明框,没有禁止,方法返回false
	 */
	public static boolean shouldShowExplanation(Activity activity,String[] permission) {
		for (String perm:permission) {
			// The system returns true after an earlier denial without "don't ask again", and false
			// on a first request or after a permanent denial. One such permission is enough to
			// return true.
			boolean flag=ActivityCompat.shouldShowRequestPermissionRationale(activity,perm);
			if(flag){
				return true;
			}
		}
		return false;
	}
	/**
	 * 弹出授权框
	 */
	public static void goSetting(Activity activity) {

		CustomDialog.Builder builder=new CustomDialog.Builder(activity);
		builder.setMessage("没有权限部分功能无法使用,进入系统设置授权?");
		builder.setPositiveButton("设置", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				try {
					Uri packageURI = Uri.parse("package:" + activity.getPackageName());
					// Opens this app's details page in system settings; the result returns with
					// DEFAULT_SETTINGS_REQ_CODE.
					activity.startActivityForResult(new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI),DEFAULT_SETTINGS_REQ_CODE);
					dialog.dismiss();
				} catch (Exception e) {
					e.printStackTrace();
					// If no settings screen can be started, a toast asks the user to grant the
					// permission by hand.
					Toast.makeText(activity,"请手动进入系统设置进行授权",Toast.LENGTH_SHORT).show();
				}
				dialog.dismiss();
			}
		});
		builder.setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.create().show();
	}

	//切换线程
	public static void sendMessage(Handler handler,int what){
		// Takes a Message from the global pool; only what is set, and the handler processes it on
		// its own thread.
		Message msg=Message.obtain();
		msg.what=what;
		handler.sendMessage(msg);
	}

	private static void showPermissionsTips(final Activity activity){
		final View decorView = activity.getWindow().getDecorView();
		// Posting to the decor view delays the popup until the view is attached, because
		// showAtLocation needs a window token.
		decorView.post(new Runnable() {
			@Override
			public void run() {
				pop = new PopupWindow(activity);
				View view = LayoutInflater.from(activity).inflate(R.layout.pop_permissions, null);
				pop.setContentView(view);
				pop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
				pop.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
				// A fully transparent background, so only the inflated layout is visible.
				pop.setBackgroundDrawable(new ColorDrawable(0));
				pop.showAtLocation(decorView, Gravity.TOP, 0, 0);
			}
		});
	}
	public static void dismissPermissionsTips(){
		if (pop!=null&&pop.isShowing()){
			pop.dismiss();
			// Clearing the field makes a second call a no-op.
			pop=null;
		}
	}

	public static boolean allPermissionGranted(int[] grantResults){
		// An empty result array occurs when the request was interrupted, so it counts as not
		// granted.
		if (grantResults==null||grantResults.length==0)
			return false;

		for (int resultCode:grantResults) {
			// For example {0, -1} returns false, because PERMISSION_GRANTED is 0 and a denial is
			// -1.
			if (resultCode!= PackageManager.PERMISSION_GRANTED)
				return false;
		}
		return true;
	}

	/**
	 * 跳转到系统设置
	 */
	public static void goSetting(Activity context,String msg) {
		try {
			CustomDialog.Builder builder=new CustomDialog.Builder(context);
			builder.setMessage(msg);
			builder.setPositiveButton("设置", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					try {
						Uri packageURI = Uri.parse("package:" + context.getPackageName());
						// Unlike the other goSetting, this starts the settings page without a
						// request code, so no result comes back.
						context.startActivity(new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI));
						dialog.dismiss();
					} catch (Exception e) {
						e.printStackTrace();
						// The toast is skipped when the activity is finishing.
						if (context!=null&&!context.isFinishing())
							Toast.makeText(context,"请手动进入系统设置进行授权",Toast.LENGTH_SHORT).show();
					}
					dialog.dismiss();
				}
			});
			builder.setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			});
			builder.create().show();
		}catch (Exception e){
			e.printStackTrace();
		}

	}
}
