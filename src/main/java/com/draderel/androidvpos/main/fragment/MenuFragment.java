/*
 * Menu screen that shows the business and store names, the app version and a list of entries, each
 * of which opens another activity. initView inflates menu_fragment and looks up the views, and
 * initData wires the exit text and writes the version label. The list gets its adapter and item
 * listener only in setBusinesInfo, so entries do nothing until that method is called. Tapping exit
 * asks for confirmation, with LogoutListener and CancelListener as the two buttons.
 */
package com.draderel.androidvpos.main.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.a1card1uilib.customeView.CustomDialog;
import com.draderel.androidvpos.R;
import com.draderel.androidvpos.base.BaseFragment;
import com.draderel.androidvpos.main.adapter.MenuListAdapter;
import com.draderel.androidvpos.main.bean.BusinessInfo;
import com.draderel.androidvpos.menu.CustomerServiceAct;
import com.draderel.androidvpos.menu.FeedBackAct;
import com.draderel.androidvpos.menu.HandOverAct;
import com.draderel.androidvpos.menu.ModifyPassWordAct;
import com.draderel.androidvpos.menu.UserInfoAct;
import com.draderel.androidvpos.utils.Utils;

/**
 * 菜单页
 *
 */
public class MenuFragment extends BaseFragment implements
		View.OnClickListener, AdapterView.OnItemClickListener {

	private ListView menuList;
	private TextView menuExit;
	private TextView menuBusinessname;
	private TextView menuStorename;
	private TextView textVersion;


	/**
	 * Both listeners receive this fragment, but only LogoutListener uses it, to reach mActivity.
	 */
	private void showAlertDialoge() {
		CustomDialog.Builder build = new CustomDialog.Builder(mActivity);
		build.setMessage("你确定要退出当前账户？");
		build.setPositiveButton("确认", new LogoutListener(this));
		build.setNegativeButton("取消", new CancelListener(this));

		build.create().show();
	}

	@Override
	protected void initData() {
		menuExit.setOnClickListener(this);
		textVersion.setText("版本号："+"V"+Utils.getVerName(mActivity));
	}

	@Override
	protected View initView() {
		View view = View.inflate(mActivity, R.layout.menu_fragment, null);
		menuList = (ListView) view.findViewById(R.id.menu_list);
		menuExit = (TextView) view.findViewById(R.id.menu_exit);
		menuBusinessname = (TextView) view.findViewById(R.id.menu_businessname);
		menuStorename = (TextView) view.findViewById(R.id.menu_storename);
		textVersion = (TextView) view.findViewById(R.id.version);
		return view;
	}

	/**
	 * Only menuExit registers this fragment as its click listener, so every click here comes from
	 * the exit text.
	 */
	@Override
	public void onClick(View v) {
		showAlertDialoge();
	}

	/**
	 * Positions 0 to 4 map to the five activities in adapter order, and any other position is
	 * ignored.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		switch (position) {
		case 0:
			switchToActivity(HandOverAct.class);
			break;
		case 1:
			switchToActivity(ModifyPassWordAct.class);
			break;
		case 2:
			switchToActivity(UserInfoAct.class);
			break;
		case 3:
			switchToActivity(CustomerServiceAct.class);
			break;
		case 4:
			switchToActivity(FeedBackAct.class);
			break;
		}
	}

	/**
	 * Must run after initView, because it writes into the views found there; a null businesInfo
	 * throws. Each call builds a fresh adapter from the user account.
	 */
	public void setBusinesInfo(BusinessInfo businesInfo) {
		menuBusinessname.setText(businesInfo.getBusinessname());
		menuStorename.setText(businesInfo.getStorename());
		MenuListAdapter adapter = new MenuListAdapter(mActivity,
				businesInfo.getUseraccount());
		menuList.setAdapter(adapter);
		menuList.setOnItemClickListener(this);
	}

}
