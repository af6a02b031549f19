/*
 * Builds a custom modal dialog with a title, a message and two buttons. builder must run first: it
 * inflates the layout, looks up the views and creates the Dialog, and every setter and show depend
 * on the fields it fills. Setters return this so calls can be chained. Each button click runs the
 * caller's listener and then dismisses the dialog.
 */
package com.draderel.androidvpos.login.fragment;

import android.app.Dialog;
import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.draderel.androidvpos.R;
import com.draderel.androidvpos.login.bean.TextClickBean;

import java.util.List;

/**
 * 自定义模式-选项型弹出dialog - 隐私政策和用户协议
 */
public class PolicyAndAgreementAlertDialog {
	private Context context;
	private Dialog dialog;
	private LinearLayout lLayout_bg;
	private TextView txt_title;
	private TextView txt_msg;
	private Button btn_neg;
	private Button btn_pos;
	private ImageView img_line;
	private Display display;
	
	/**
	 * Caches the default display so builder can size the dialog relative to the screen width.
	 */
	public PolicyAndAgreementAlertDialog(Context context) {
		this.context = context;
		WindowManager windowManager = (WindowManager)context
				.getSystemService(Context.WINDOW_SERVICE);
		display = windowManager.getDefaultDisplay();
	}
	
	public PolicyAndAgreementAlertDialog builder() {
		// 获取Dialog布局
		View view = LayoutInflater.from(context).inflate(
				R.layout.view_policyandagreement_alertdialog, null);

		// 获取自定义Dialog布局中的控件
		lLayout_bg = (LinearLayout) view.findViewById(R.id.lLayout_bg);
		txt_title = (TextView) view.findViewById(R.id.txt_title);
		txt_msg = (TextView) view.findViewById(R.id.txt_msg);
		btn_neg = (Button) view.findViewById(R.id.btn_neg);
		btn_pos = (Button) view.findViewById(R.id.btn_pos);
		img_line = (ImageView) view.findViewById(R.id.img_line);

		// 定义Dialog布局和参数
		dialog = new Dialog(context, R.style.AlertDialogStyle);
		// After the content view is set, the background is sized to 85% of the display width,
		// truncated to int, with a wrapped height; a 1080-pixel-wide display gives 918 pixels.
		dialog.setContentView(view);

		// 调整dialog背景大小
		lLayout_bg.setLayoutParams(new FrameLayout.LayoutParams(
				(int) (display.getWidth() * 0.85), LinearLayout.LayoutParams.WRAP_CONTENT));
		
		return this;
	}
	
	public PolicyAndAgreementAlertDialog setMsg(String msg) {
		txt_msg.setText(msg);
		return this;
	}

	/**
	 * 文字部分可点击事件设置
	 * 这时候一定要设置TextView的MovementMethod为LinkMovementMethod，否则点击发现没有反应。
	 * @param msg 文字内容
	 * @param texts 文字可点击
	 */
	public PolicyAndAgreementAlertDialog setMsgAndClickTextActions(String msg,List<TextClickBean> texts){
        // With an empty list the message text is left untouched, so setMsg is needed for plain
        // text. Each entry is located with indexOf, so only its first occurrence is linked and any
        // entry not found is skipped. For msg "Read the Privacy Policy" and text "Privacy Policy",
        // start is 9 and the span covers 9 to 23.
        if(texts.size()>0){
            SpannableString mspan =  new SpannableString(msg);
            for (TextClickBean textClickBean : texts) {
                int start = msg.indexOf(textClickBean.getText());
                // Exclusive-exclusive flags stop text inserted at either edge from joining the
                // span.
                if(start!=-1)
                    mspan.setSpan(new NoLineClickSpan(textClickBean.getText(),textClickBean.getListener()), start, start+textClickBean.getText().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            txt_msg.setText(mspan);
            //设置TextView可点击
            txt_msg.setMovementMethod(LinkMovementMethod.getInstance());
        }
        return this;
    }


	/**
	 * 文字点击监听
	 */
    public interface OnTextLickListener {
        void onClick();
    }

	/**
	 * 无下划线的可点击文字
	 */
	private class NoLineClickSpan extends ClickableSpan {
		String text;
		OnTextLickListener listener;

		public NoLineClickSpan(String text,OnTextLickListener listener) {
			 super();
	         this.text = text;
	         this.listener = listener;
        }
	
		@Override
        public void onClick(@NonNull View widget) {
           listener.onClick();
        }
	
       /**
        * Draws the linked text in blueText, looked up from the outer dialog's context, with no
        * underline; being a non-static inner class, the span reaches that context directly.
        */
       @Override
       public void updateDrawState(@NonNull TextPaint ds) {
           ds.setColor(context.getResources().getColor( R.color.blueText));
           ds.setUnderlineText( false);    //去掉下划线
       }
	}

	/**
	 * Wraps the caller's listener so the dialog closes right after it runs; the listener must be
	 * non-null because it is called without a check.
	 */
	public PolicyAndAgreementAlertDialog setNegativeButton(String text, final View.OnClickListener listener) {
		btn_neg.setText(text);
        btn_neg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				listener.onClick(view);
				dialog.dismiss();
			}
		});

		return this;
	}

	public PolicyAndAgreementAlertDialog setPositiveButton(String text, final View.OnClickListener listener) {
		btn_pos.setText(text);
        btn_pos.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				listener.onClick(v);
				dialog.dismiss();

			}
		});

		return this;
	}

	/**
	 * Requires builder to have run, since dialog is only created there.
	 */
	public void show() {
        dialog.show();
	}
}
