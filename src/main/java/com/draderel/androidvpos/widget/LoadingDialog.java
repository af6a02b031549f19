/*
 * A loading dialog that loops a twelve-frame animation beside a message. The one-argument
 * constructor sets the layout, builds and starts the animation and looks up the message view. The
 * two-argument constructor only applies the theme and leaves all of these unset, so setMsg needs a
 * dialog built by the one-argument constructor.
 */
package com.draderel.androidvpos.widget;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.draderel.androidvpos.R;
import com.draderel.androidvpos.utils.UIUtils;

public class LoadingDialog extends Dialog {

	private AnimationDrawable mAnimation;
	private ImageView iv;
	private TextView tv;
	private View mView;

	@SuppressLint("NewApi")
	public LoadingDialog(Context context) {
		super(context, R.style.loadingDialogStyle);

		setContentView(R.layout.loading_dialog);

		iv = (ImageView) this.findViewById(R.id.id_tv_image);
		mAnimation = new AnimationDrawable();
		// Each of the twelve frames lasts 100 ms, so one full cycle takes 1.2 seconds.
		mAnimation.addFrame(getContext().getResources().getDrawable(R.drawable.loading_01), 100);
		mAnimation.addFrame(getContext().getResources().getDrawable(R.drawable.loading_02), 100);
		mAnimation.addFrame(getContext().getResources().getDrawable(R.drawable.loading_03), 100);
		mAnimation.addFrame(getContext().getResources().getDrawable(R.drawable.loading_04), 100);
		mAnimation.addFrame(getContext().getResources().getDrawable(R.drawable.loading_05), 100);
		mAnimation.addFrame(getContext().getResources().getDrawable(R.drawable.loading_06), 100);
		mAnimation.addFrame(getContext().getResources().getDrawable(R.drawable.loading_07), 100);
		mAnimation.addFrame(getContext().getResources().getDrawable(R.drawable.loading_08), 100);
		mAnimation.addFrame(getContext().getResources().getDrawable(R.drawable.loading_09), 100);
		mAnimation.addFrame(getContext().getResources().getDrawable(R.drawable.loading_10), 100);
		mAnimation.addFrame(getContext().getResources().getDrawable(R.drawable.loading_11), 100);
		mAnimation.addFrame(getContext().getResources().getDrawable(R.drawable.loading_12), 100);
		// Not one-shot, so the animation repeats until the dialog is gone.
		mAnimation.setOneShot(false);
		UIUtils.setBackground(iv,mAnimation);

		// The animation starts in the constructor, before the dialog is shown.
		if (mAnimation != null && !mAnimation.isRunning())
		{
			mAnimation.start();
		}

		tv = (TextView) this.findViewById(R.id.id_tv_loadingmsg);
		// A touch outside does not cancel the dialog.
		this.setCanceledOnTouchOutside(false);
	}

	public LoadingDialog(Context context, int theme) {
		super(context, theme);
	}

	public void setMsg(String msg) {
		// msg must be non-null; an empty string is replaced with the default loading text.
		if(msg.equals("")) msg = "加载数据中...";
		tv.setText(msg);
	}

}
