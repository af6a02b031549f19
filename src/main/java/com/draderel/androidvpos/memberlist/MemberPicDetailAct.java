/*
 * Shows one member picture full screen in a PinchImageView with the title line hidden. The URL
 * comes from "imgurl" in the "intent_bundle" extra, and Glide loads it with a one-fifth-size
 * thumbnail first; a tap on the image closes the screen.
 */
package com.draderel.androidvpos.memberlist;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.draderel.androidvpos.R;
import com.draderel.androidvpos.base.BaseActivity;
import com.draderel.androidvpos.widget.PinchImageView;

public class MemberPicDetailAct extends BaseActivity {

    private Bundle bundle;

    @BindView(R.id.img)
    PinchImageView img;

    private String imgurl;

    @Override
    protected int getContentViewId() {
        return R.layout.memberdetail_pic_act;
    }

    @Override
    protected void initData() {
        bundle = getIntent().getBundleExtra("intent_bundle");
        imgurl = bundle.getString("imgurl");
        // With no URL the image stays blank and no tap listener is set, so the screen must be
        // closed another way.
        if(TextUtils.isEmpty(imgurl)){
            return;
        }
        // img must already be bound by initViews here, both for loading and for the listener
        // below.
        Glide.with(MemberPicDetailAct.this).load(imgurl).thumbnail(0.2f).into(img);
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MemberPicDetailAct.this.finish();
            }
        });

    }

    @Override
    protected void initViews() {
        ButterKnife.bind(MemberPicDetailAct.this);
        // titleLine comes from BaseActivity; hiding it leaves the screen to the image alone.
        titleLine.setVisibility(View.GONE);
    }
}
