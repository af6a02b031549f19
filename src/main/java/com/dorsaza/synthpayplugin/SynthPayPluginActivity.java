/*
 * Runs the payment-method picker. onCreate checks the incoming amount, builds the SynthPayView,
 * loads pay methods from a content provider sorted by the saved drag order, pads the grid and
 * attaches PayEntryAdapter. A provider row named 现金 never becomes a cell; it only sets hasCash,
 * which shows the separate cash button, so getPayEntrys must run before that visibility is set.
 * Cancel and error exits go through onResult, while the cash activity's result is forwarded
 * unchanged.
 */
package com.dorsaza.synthpayplugin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorsaza.synthpayplugin.data.EmptyPayItem;
import com.dorsaza.synthpayplugin.data.ItemPayEntry;
import com.dorsaza.synthpayplugin.data.PayEntry;
import com.dorsaza.synthpayplugin.res.SynthPayColor;
import com.dorsaza.synthpayplugin.util.BitmapStringUtils;
import com.dorsaza.synthpayplugin.util.DeviceUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SynthPayPluginActivity extends Activity implements View.OnClickListener {
	SynthPayView synthPayView;
	GridView gridViewView;
	private PayEntryAdapter payEntryAdapter;
	private boolean hasCash = false;

//fill 缺失的方格对象
	 private void fillEmptyPayItem (List entries) {
		 int addSize = 0;
		 int size = entries.size();
		 if (size <= 9) {
		 	addSize = 9 - entries.size();
		 	
		 }
		 else if (entries.size() % 3 != 0 ) {
			 addSize = 3 - entries.size() % 3;
		 }
		 size = addSize;
		 for (int i=0; i < size; i++) {
			 entries.add(new EmptyPayItem());
		 }
	 }

	/**
	 * 构建单个支付方式的格子视图: 图标 + 名称
	 */
	final View getPayEntryView() {
		LinearLayout layout = new LinearLayout(this);
		layout.setGravity(Gravity.CENTER);
		layout.setOrientation(LinearLayout.VERTICAL);
		LinearLayout content = new LinearLayout(this);
		content.setOrientation(LinearLayout.VERTICAL);
		content.setGravity(Gravity.CENTER);
		layout.addView(content, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DeviceUtil.dp2px(this, 110.0f)));

		ImageView icon = new ImageView(this);
		// These two ids are the ones PayEntryAdapter looks up, so they must stay in step.
		icon.setId(7340037);//图标
		icon.setScaleType(ImageView.ScaleType.FIT_XY);
		LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(DeviceUtil.dp2px(this, 45.0f),
				DeviceUtil.dp2px(this, 45.0f));
		iconParams.gravity = Gravity.CENTER_HORIZONTAL;
		content.addView(icon, iconParams);

		TextView name = new TextView(this);
		name.setId(7340038);//名称
		name.setGravity(Gravity.CENTER);
		name.setIncludeFontPadding(false);
		name.setTextColor(SynthPayColor.HEADER_TITLE_COLOR);
		name.setTextSize(13.0f);
		LinearLayout.LayoutParams nameParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		nameParams.setMargins(0, DeviceUtil.dp2px(this, 6.0f), 0, 0);
		content.addView(name, nameParams);
		return layout;
	}
	
	private String UlightPkgName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);

		String transData = null;
		Bundle extras = getIntent().getExtras();
		if(null != extras && extras.containsKey("UlightPkgName")) {
			UlightPkgName = extras.getString("UlightPkgName");
		}

		if(null != extras && extras.containsKey("transData")) {
			transData = extras.getString("transData");
			try {
				JSONObject job = new JSONObject(transData);
				// An amt outside 1..99999999999, a non-numeric amt or malformed JSON ends with a
				// failure result. A missing amt passes.
				if(job.has("amt")) {
					long amt = Long.parseLong(job.getString("amt"));
					if(amt <= 0 || amt > 99999999999L){
						onResult(false, "金额超限！");
					}
				}
			} catch (Exception e) {
				onResult(false, "参数错误！");
			}
		}
		synthPayView = new SynthPayView(this);
		setContentView(synthPayView.getRootView());

		synthPayView.getBackView().setOnClickListener(this);
		synthPayView.getCashView().setOnClickListener(this);
		
		// May be null when the extra is absent; the adapter's click handler reads it back through
		// getTransData.
		synthPayView.setTransData(transData);


		gridViewView = synthPayView.getGridViewView();

		
		// The saved order is already applied here, and padding is added afterwards, so empty cells
		// start at the end.
		ArrayList entries = getPayEntrys();
		fillEmptyPayItem(entries);
	
		payEntryAdapter = new PayEntryAdapter(this, entries);
				
		gridViewView.setAdapter(payEntryAdapter);
		
		synthPayView.getCashView().setVisibility(hasCash ? View.VISIBLE : View.GONE);
		
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back is always consumed. It cancels with a failure result only when onKeyBack
			// returns false.
			if(!synthPayView.onKeyBack()) {
				onResult(false, "用户取消");
			}
			return true;
		}
		else if (keyCode == KeyEvent.KEYCODE_HOME) {
			// 监听Home键
			return true;
		}
        return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onClick(View v) {

		String strId1 = "id = "+v.getId();
		String strId2 = "IV_BACK_ID = "+v.getId();

		switch (v.getId()) {
		case 7340039:
			// 返回按钮
			onResult(false, "用户取消");
			break;
		// Sends the amount to the handler in the named package. Its result returns through
		// onActivityResult under request code 1000.
		case 7340036:
			// 现金按钮
			String packageName = "com.dorsaza.tss.mastercontrol";
			Intent intent = new Intent("com.dorsaza.transcontroller.cashpay");
			intent.setPackage(packageName);

			intent.putExtra("amount", synthPayView.getAmount());
			startActivityForResult(intent, 1000);
			break;
		}
	}
	
	/**
	 * Always sets RESULT_OK with resultCode "0"; success or failure shows only in
	 * transData.resCode, "00" or "FF". If building the JSON fails, no result is set, but the
	 * activity still finishes.
	 */
	private void onResult(boolean ok, String retmsg) {
		JSONObject job = new JSONObject();
		JSONObject transData = new JSONObject();
    	try {
			job.put("appName", "");
			job.put("transId", "");
			job.put("resultCode", "0");
			job.put("resultMsg", retmsg);
			transData.put("resCode", ok?"00":"FF");
			transData.put("resDesc", retmsg);
			job.put("transData", transData);
			
			//设置返回
			Intent intent = new Intent();
	        intent.putExtra("result", job.toString());
	        setResult(Activity.RESULT_OK, intent);
		} catch (JSONException e) {
		}
		finish();
	}


	@Override
//android.app.Activity
	protected void onResume() {
		super.onResume();
	}

	@Override
//android.app.Activity
	public void finish() {
		super.finish();
	}

	public ArrayList getPayEntrys() {
		Uri uri = Uri.parse("content://com.dorsaza.tss.mastercontrol.paystylelist");

		Cursor cursor = null;
		
		ArrayList list = new ArrayList();
		try {
			// A missing image, name, appName or transId column throws. Any exception stops reading
			// but keeps the entries gathered so far, and those are still sorted.
			cursor = getContentResolver().query(uri, null, null, null, null);
			if (cursor != null) {
				while (cursor.moveToNext()) {
					String image = cursor.getString(cursor.getColumnIndexOrThrow("image"));
					String name = cursor.getString(cursor.getColumnIndexOrThrow("name"));
					String appName = cursor.getString(cursor.getColumnIndexOrThrow("appName"));
					String transId = cursor.getString(cursor.getColumnIndexOrThrow("transId"));
					if("现金".equals(name)) {
						hasCash = true;
					} else {
						ItemPayEntry entity = new ItemPayEntry(this, BitmapStringUtils.convertStringToBitmap(image), name, appName, transId);
						list.add(entity);
					}
				}
				cursor.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		loadSort(list);
		
		return list;
	}

	/**
	 * <pre>
	 * 调整返回数据的顺序
	 * </pre>
	 *
	 * @param entries
	 */
	private void loadSort(ArrayList entries) {
		List keys = new ArrayList();
		SharedPreferences sp = getSharedPreferences("trans_sort",Context.MODE_PRIVATE);
		// The keys are the app name plus biz name strings written by PayEntryAdapter.save. With no
		// saved keys, the provider order is kept.
		String sort = sp.getString("casher_sort", "");

		try {
			if(!TextUtils.isEmpty(sort)) {
				JSONArray array = new JSONArray(sort);
				for(int i = 0; i < array.length(); i++) {
					keys.add(array.getString(i));
				}
			}

			if(keys.size() == 0) {
				return;
			}

			List filterItem = new ArrayList();
			List leftData = new ArrayList();
			// There is one slot per saved key, so entries land in the saved order. Keys with no
			// entry leave null slots that are skipped, and entries with no key go last in provider
			// order. For example, keys [A, B] with entries C, B, A give A, B, C.
			for (int i=0; i < keys.size(); i++) {
				filterItem.add(null);
			}

			for(Iterator it = entries.iterator(); it.hasNext();) {
				PayEntry pe = (PayEntry) it.next();
				if(pe instanceof ItemPayEntry) {
					ItemPayEntry entry = (ItemPayEntry)pe;
					String value = entry.getAppName() + entry.getBizName();
					int idx = keys.indexOf(value);
					if(idx != -1) {
						filterItem.set(idx, pe);
					} else {
						leftData.add(pe);
					}
				}
			}

			// All JSON reading happens before this clear, so a corrupt saved value leaves the list
			// untouched.
			entries.clear();

			for(Iterator it = filterItem.iterator(); it.hasNext();) {
				Object pe = it.next();
				if(pe != null) {
					entries.add(pe);
				}
			}

			//其余的插入到最后面
			for(Iterator it=leftData.iterator(); it.hasNext();) {
				Object pe = it.next();
				if(pe != null) {
					entries.add(pe);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
 	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Passes the cash activity's result code and data on as this activity's own result.
		if(requestCode == 1000) {
			this.setResult(resultCode, data);
			finish();
			return;
		}
 		super.onActivityResult(requestCode, resultCode, data);
 	}

	public String getUlightPkgName() {
		return UlightPkgName;
	}
}
