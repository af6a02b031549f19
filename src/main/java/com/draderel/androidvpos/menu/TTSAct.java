/*
 * A test screen: each tap of its button speaks a fixed payment phrase through the VoiceManager
 * singleton and shows the same text in tvShow. ButterKnife.bind in initViews fills btn before
 * initData attaches the listener.
 */
package com.draderel.androidvpos.menu;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.draderel.androidvpos.R;
import com.draderel.androidvpos.base.BaseActivity;
import com.draderel.androidvpos.utils.voice.VoiceManager;

public class TTSAct extends BaseActivity implements View.OnClickListener {

    private String email;

    @BindView(R.id.btn)
    Button btn;

    @BindView(R.id.tvShow)
    TextView tvShow;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_tts;
    }

    @Override
    protected void initData() {

        btn.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this);
        setToolbarTitle("播报测试", true);
    }

    @Override
    public void onClick(View v) {
        // Speech and display use two separate copies of the same literal, so a change must be made
        // to both to keep them matching.
        VoiceManager.getInstance().speak("收款100.01元");
        tvShow.setText("收款100.01元");

    }
}
