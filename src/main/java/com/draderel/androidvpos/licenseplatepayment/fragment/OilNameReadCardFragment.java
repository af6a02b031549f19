package com.draderel.androidvpos.licenseplatepayment.fragment;

import android.annotation.SuppressLint;
import android.text.Editable;
import android.text.TextUtils;
import android.view.SurfaceView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.draderel.androidvpos.R;
import com.draderel.androidvpos.base.BaseFragment;
import com.draderel.androidvpos.licenseplatepayment.NewLicensePlateReadCardAct;
import com.draderel.androidvpos.utils.ShortTextWatcher;
import com.draderel.androidvpos.widget.LicensePlateScanImageView;

/**
 * 加油模式下，按姓名读会员页面。姓名无从扫描，扫描区不显示。
 */
public class OilNameReadCardFragment extends BaseFragment {
    @BindView(R.id.oil_name_connectscan_sfv_preview)
    SurfaceView sfvPreview;
    @BindView(R.id.oil_name_top_mask)
    ImageView topMask;
    @BindView(R.id.oil_name_left_mask)
    ImageView leftMask;
    @BindView(R.id.oil_name_connectscan_img_line)
    ImageView imgLine;
    @BindView(R.id.oil_name_connectscan_img_scanframe)
    LicensePlateScanImageView connectscanImgScanframe;
    @BindView(R.id.oil_name_connectscan_rl_scanframe)
    RelativeLayout rlScanframe;
    @BindView(R.id.oil_name_right_mask)
    ImageView rightMask;
    @BindView(R.id.oil_name_connectscan_line_scan)
    LinearLayout connectscanLineScan;
    @BindView(R.id.oil_name_tvHint)
    TextView tvHint;
    @BindView(R.id.oil_name_et)
    EditText et;
    @BindView(R.id.oil_name_tvContinue)
    TextView tvContinue;
    @BindView(R.id.oil_name_tvNonMemberConfirm)
    TextView tvNonMemberConfirm;
    @BindView(R.id.oil_name_layHead)
    RelativeLayout layHead;
    @BindView(R.id.oil_name_connectscan_rl_container)
    RelativeLayout rlContainer;

    @Override
    protected View initView() {
        View view = View.inflate(mActivity, R.layout.fragment_oil_name_readcard, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initData() {
        rlContainer.setVisibility(View.GONE);
        tvHint.setText("请输入会员姓名");
        et.addTextChangedListener(new ShortTextWatcher() {
            @SuppressLint("UseCompatLoadingForDrawables")
            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() > 0) {
                    tvContinue.setBackground(getResources().getDrawable(R.drawable.bg_licenseplate_gradient_yellow_radius_8));
                } else {
                    tvContinue.setBackground(getResources().getDrawable(R.drawable.bg_licenseplate_gradient_yellow1_radius_8));
                }
            }
        });
    }

    @OnClick({R.id.oil_name_tvContinue, R.id.oil_name_tvNonMemberConfirm})
    @SuppressLint({"NonConstantResourceId"})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.oil_name_tvNonMemberConfirm:
                ((NewLicensePlateReadCardAct) mActivity).oilFinish();
                break;
            case R.id.oil_name_tvContinue:
                // The name is the last argument, which the activity sends as trueName.
                String name = et.getText().toString().trim();
                if (!TextUtils.isEmpty(name)) {
                    ((NewLicensePlateReadCardAct) mActivity).GetGasMemberListV1("", "", "", "", name);
                } else {
                    ShowToast("输入姓名不能为空");
                }
                break;
        }
    }
}
