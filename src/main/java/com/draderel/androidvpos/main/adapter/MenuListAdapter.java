package com.draderel.androidvpos.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.draderel.androidvpos.main.bean.MenuBean;
import com.draderel.androidvpos.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the menu lists: an icon, the label and, on the "用户信息" row, the operator's account.
 * The short constructor gives the rows of the old side menu, in the order MenuFragment routes by
 * position.
 */
public class MenuListAdapter extends BaseAdapter {
    private static final String[] SIDE_MENU = {"交班", "修改密码", "用户信息", "我的客服", "意见反馈"};
    private static final String USER_INFO = "用户信息";

    private final Context context;
    private final List<MenuBean> list;
    private final String userAccount;

    public MenuListAdapter(Context context, List<MenuBean> list, String userAccount) {
        this.context = context;
        this.list = list;
        this.userAccount = userAccount;
    }

    public MenuListAdapter(Context context, String userAccount) {
        this(context, sideMenu(), userAccount);
    }

    private static List<MenuBean> sideMenu() {
        List<MenuBean> rows = new ArrayList<>(SIDE_MENU.length);
        for (String name : SIDE_MENU) {
            MenuBean bean = new MenuBean();
            bean.setMenu(name);
            rows.add(bean);
        }
        return rows;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public MenuBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_menu_list, parent, false);
        }
        MenuBean bean = list.get(position);
        ImageView img = convertView.findViewById(R.id.menu_item_img);
        TextView tvName = convertView.findViewById(R.id.menu_item_tv_name);
        TextView tvInfo = convertView.findViewById(R.id.menu_item_tv_info);
        if (bean.getImg() != 0) {
            img.setImageResource(bean.getImg());
            img.setVisibility(View.VISIBLE);
        } else {
            img.setVisibility(View.GONE);
        }
        tvName.setText(bean.getMenu());
        tvInfo.setText(USER_INFO.equals(bean.getMenu()) && userAccount != null ? userAccount : "");
        return convertView;
    }
}
