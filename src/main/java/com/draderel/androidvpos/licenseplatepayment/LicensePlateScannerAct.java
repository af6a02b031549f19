/*
 * Runs a camera scanner whose decoded text is treated as a comma-separated list of licence plates,
 * shows the plates in a single-select dialog, and returns the chosen plate to the caller.
 * ScanManager delivers results to scanResult, which rebuilds licensePlateBeans and calls
 * showLicensePlateSelect to build the dialog and its adapter. onItemClick keeps at most one item
 * selected and recolours the confirm button. Confirm returns the selected plate as the
 * "licensePlateNo" extra with RESULT_OK, while the rescan and right-header buttons dismiss the
 * dialog and restart scanning. Pause, resume and restart are forwarded to the ScanManager.
 */
package com.draderel.androidvpos.licenseplatepayment;

import android.content.DialogInterface;
import android.content.DialogInterface.OnKeyListener;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.a1card1uilib.customeView.PopDialoge;
import com.google.zxing.Result;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.draderel.androidvpos.R;
import com.draderel.androidvpos.base.BaseActivity;
import com.draderel.androidvpos.licenseplatepayment.adapter.LicensePlateSingleShowAdapter;
import com.draderel.androidvpos.licenseplatepayment.adapter.LicensePlateSingleShowAdapter.ItemListener;
import com.draderel.androidvpos.licenseplatepayment.bean.LicensePlateBean;
import com.draderel.androidvpos.utils.UIUtils;
import com.draderel.androidvpos.zxing.ScanListener;
import com.draderel.androidvpos.zxing.ScanManager;

import java.util.ArrayList;
import java.util.List;

public class LicensePlateScannerAct extends BaseActivity implements
		ScanListener, OnClickListener, ItemListener {

	private static final String TAG = "LicensePlateScannerAct";

	private SurfaceView sfvPreview;
	private View rlContainer;
	private View rlScanframe;
	private ImageView imgLine;

	private ScanManager scanManager;
	/**
	 * Built anew on each scan result, so it is null until the first scan has been decoded.
	 */
	private PopDialoge popDialoge;
	private TextView tvRight;
	private TextView tvTitle;
	private TextView tvConfirm;
	private TextView tvReconfirm;
	private LicensePlateSingleShowAdapter mAdapter;
	private PullToRefreshListView listView;
	/**
	 * Reused for every scan: scanResult clears and refills it, then hands it to the adapter, and
	 * the confirm handler reads it.
	 */
	private List<LicensePlateBean> licensePlateBeans = new ArrayList<LicensePlateBean>();
	private ImageView ivLight;
	private ImageView ivSwitch;

	@Override
	protected int getContentViewId() {
		return R.layout.activity_licenseplate_scanner;
	}

	@Override
	protected void initData() {
		
	}

	@Override
	protected void initViews() {
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		sfvPreview = (SurfaceView) findView(R.id.connectscan_sfv_preview);
		rlContainer = findView(R.id.connectscan_rl_container);
		rlScanframe = findView(R.id.connectscan_rl_scanframe);
		imgLine = (ImageView) findView(R.id.connectscan_img_line);
		ivLight = (ImageView) findView(R.id.ivLight);
		ivSwitch=(ImageView) findView(R.id.ivSwitch);
		// Passing this activity as the listener routes decoded results to scanResult and failures
		// to scanError.
		scanManager = new ScanManager(this, sfvPreview, rlContainer,rlScanframe, imgLine, ScanManager.ALL_MODE,this);
		ivLight.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The icon follows switchLightB's return value: true shows light_off, and false
				// shows the other icon.
				if (scanManager.switchLightB()) {
					ivLight.setImageResource(R.drawable.light_off);
				} else {
					ivLight.setImageResource(R.drawable.lignt);
				}
			}
		});
		
		
		ivSwitch.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tvConfirm://确定
			String liencePlateNo = "";
			// Keeps the last selected plate. onItemClick leaves at most one item selected, so this
			// is that plate, or empty when none is selected.
			for (int i = 0; i < licensePlateBeans.size(); i++) {
				if (licensePlateBeans.get(i).isSelect())
					liencePlateNo = licensePlateBeans.get(i).getLicensePlateNo();
			}
			// If nothing is selected, or the plate string is empty, a toast is shown and the
			// dialog stays open.
			if (!TextUtils.isEmpty(liencePlateNo)) {
				Intent intent = new Intent();
				intent.putExtra("licensePlateNo", liencePlateNo);
				setResult(RESULT_OK, intent);
				finish();
			} else {
				ShowToast("输入车牌号不能为空");
			}

			break;
		// Both buttons belong to the dialog, so popDialoge has been set by the time either can be
		// clicked.
		case R.id.tvReconfirm:
		case R.id.tvRight:
			popDialoge.dismiss();
			scanManager.reScan();
			break;
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onItemClick(int position) {
		List<LicensePlateBean> list = mAdapter.getList();
		LicensePlateBean licensePlateBean;
		// Single-select toggle: the tapped item flips and every other item is cleared. For
		// example, with A selected, tapping B selects B and clears A; tapping B again leaves
		// nothing selected and mutes the confirm colour.
		for (int i = 0; i < list.size(); i++) {
			licensePlateBean = list.get(i);
			if (position == i) {
				// 切换点击项的选中状态
				licensePlateBean.setSelect(licensePlateBean.isSelect() ? false
						: true);
				if (licensePlateBean.isSelect()) {
					tvConfirm.setBackgroundColor(Color.parseColor("#FFB257"));
				} else {
					tvConfirm.setBackgroundColor(Color.parseColor("#F8E1C8"));
				}

			} else {
				licensePlateBean.setSelect(false);
				licensePlateBean.setSelect(licensePlateBean.isSelect());
			}

		}
		mAdapter.notifyDataSetChanged();

	}

	private void showLicensePlateSelect(List<LicensePlateBean> licensePlates) {
		popDialoge = new PopDialoge(this, R.layout.licenseplate_single_select_dialoge, R.style.PopDialoge);
		popDialoge.setCanceledOnTouchOutside(false);
		popDialoge.setOnKeyListener(new OnKeyListener() {

			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				// Consumes the back key-down so it is not passed on to the dialog; outside touches
				// are also disabled above.
				if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
					// 不做操作
					return true;
				} else {
					return false;
				}

			}
		});
		View view = popDialoge.getView();
		tvTitle = (TextView) view.findViewById(R.id.tvTitle);
		tvRight = (TextView) view.findViewById(R.id.tvRight);
		listView = (PullToRefreshListView) view.findViewById(R.id.lv);
		tvConfirm = (TextView) view.findViewById(R.id.tvConfirm);
		tvReconfirm = (TextView) view.findViewById(R.id.tvReconfirm);
		tvRight.setOnClickListener(this);
		tvConfirm.setOnClickListener(this);
		tvReconfirm.setOnClickListener(this);
		final ListView lv = listView.getRefreshableView();
		registerForContextMenu(lv);
		listView.setMode(Mode.DISABLED);
		// Starting colour is highlighted only when the scan gave exactly one plate and muted
		// otherwise; the selection itself still comes from onItemClick.
		if (licensePlates.size() == 1) {
			tvConfirm.setBackgroundColor(Color.parseColor("#FFB257"));
		} else {
			tvConfirm.setBackgroundColor(Color.parseColor("#F8E1C8"));
		}
		mAdapter = new LicensePlateSingleShowAdapter(this, licensePlates);
		mAdapter.setItemListener(LicensePlateScannerAct.this);
		listView.setAdapter(mAdapter);
		UIUtils.setDialog(this,popDialoge,lv,5);
		popDialoge.show();

	}

	@Override
	protected void onPause() {
		super.onPause();
		scanManager.onPause();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Returning from a stopped state restarts scanning through reScan, in addition to the
		// onResume forward that follows in the lifecycle.
		startScan();
	}

	@Override
	protected void onResume() {
		super.onResume();

		scanManager.onResume();
	}

	@Override
	public void scanError(Exception e) {
		ShowToast(e.getMessage());
	}

	@Override
	public void scanResult(Result rawResult, Bundle bundle) {
		String qrcode = rawResult.getText();
		if (TextUtils.isEmpty(qrcode)) {
			ShowToast("扫描内容为空");
			return;
		}
		// Each scan replaces the previous list. String.split drops trailing empty entries, so
		// "A,B," gives two plates, while ",A" gives an empty first entry.
		licensePlateBeans.clear();// 清空集合
		String[] licensePlates = qrcode.split(",");// 分割开为数组
		LicensePlateBean licensePlateBean;
		for (String licensePlate : licensePlates) {
			licensePlateBean = new LicensePlateBean();
			licensePlateBean.setLicensePlateNo(licensePlate);
			licensePlateBeans.add(licensePlateBean);
		}
		showLicensePlateSelect(licensePlateBeans);

	}

	public void startScan() {
		scanManager.reScan();
	}
}
