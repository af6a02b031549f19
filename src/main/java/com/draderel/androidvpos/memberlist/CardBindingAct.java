/*
 * Binds a gift card to the member passed in through the intent, in two steps. First the card
 * number and password are checked with the server. Only after that check succeeds does the confirm
 * button send the binding request. Completing the password entry starts the check in verify; a
 * successful check stores the card value and sets finished, and onViewClicked refuses to call bind
 * until finished is true. bind sends the card number and password captured by the last check
 * rather than re-reading the inputs, and on success returns RESULT_OK to the caller.
 */
package com.draderel.androidvpos.memberlist;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.draderel.androidvpos.R;
import com.draderel.androidvpos.base.AlertDialog;
import com.draderel.androidvpos.base.BaseActivity;
import com.draderel.androidvpos.base.CallbackListener;
import com.draderel.androidvpos.memberlist.bean.MemberDetailBean;
import com.draderel.androidvpos.memberlist.bean.VerifyResult;
import com.draderel.androidvpos.utils.httputil.JsonMessage;
import com.draderel.androidvpos.widget.calendar.PasswordView;

import java.util.HashMap;
import java.util.Map;

/**
 * 功能：绑定礼品卡
 */

public class CardBindingAct extends BaseActivity {


    private static final String TAG = "CardBindingAct";
    @BindView(R.id.tvInfo)
    TextView tvInfo;
    @BindView(R.id.etCard)
    EditText etCard;
    @BindView(R.id.password)
    PasswordView password;
    @BindView(R.id.tvHintError)
    TextView tvHintError;

    @BindView(R.id.btnConfirm)
    Button btnConfirm;
    @BindView(R.id.tvHintCardValue)
    TextView tvHintCardValue;
    @BindView(R.id.tvCardValue)
    TextView tvCardValue;
    @BindView(R.id.layCardValue)
    LinearLayout layCardValue;


    /**
     * Model that performs both the card check and the binding call; created in initData.
     */
    private MemberListModel moodel;
    private MemberDetailBean memberDetailBean;
    /**
     * Values captured by verify and reused by bind; cardValue comes from the check response and is
     * also shown in the success dialog.
     */
    private String cardNo,pwd,cardValue;
    /**
     * True only between a successful check and the next call to verify; this is what gates the
     * confirm button.
     */
    private boolean finished=false;


    @Override
    protected int getContentViewId() {
        return R.layout.act_bindcard;
    }

    @Override
    protected void initData() {

        // Requires a bundle extra named intent_bundle holding a parcelable memberDetailBean;
        // without it this line throws. The guid from this bean is what bind later sends as
        // memberGuid.
        memberDetailBean=getIntent().getBundleExtra("intent_bundle").getParcelable("memberDetailBean");
        moodel=new MemberListModelImpl();
        // Uses tvInfo, so the views must already be bound by initViews when this runs.
        tvInfo.setText("绑定到会员："+memberDetailBean.getMobile()+"（"+memberDetailBean.getTrueName()+"）");

        password.setPasswordListener(new PasswordView.PasswordListener() {

            @Override
            public void passwordComplete() {
                // The check starts when the password view reports completion; no separate button
                // triggers it.
                verify();
            }

            @Override
            public void passwordChange(String password) {
            }

            @Override
            public void keyEnterPress(String password, boolean isComplete) {
            }
        });
    }



    private void verify() {

        cardNo=etCard.getText().toString().trim();
        pwd=password.getPassword();
        // Cleared before any validation so that a failed or still-pending new check cannot leave
        // an earlier success unlocking the confirm button.
        finished=false;

        // An empty card number never reaches the server; resetting the password view lets the user
        // enter it again after fixing the number, which starts the check again.
        if (TextUtils.isEmpty(cardNo)){
            ShowToast("请输入礼品卡号码");
            password.reset();
            return;
        }
        Map<String, Object> data = new HashMap<>(2);
        data.put("cardNo", cardNo);
        data.put("password", pwd);
        // Hides the error hint left by a previous failed check before the new request goes out.
        tvHintError.setVisibility(View.INVISIBLE);
        showDialoge("校验中...", true);
        moodel.CheckGiftCard(data, new CallbackListener<JsonMessage<VerifyResult>>() {
            @Override
            public void onError() {
                dissMissDialoge();
            }

            @Override
            public void onSuccess(JsonMessage<VerifyResult> object) {
                dissMissDialoge();
                // Assumes the success message carries data; the value is kept for the success
                // dialog shown by bind.
                cardValue=object.getData().getCardValue();
                tvHintCardValue.setVisibility(View.VISIBLE);
                layCardValue.setVisibility(View.VISIBLE);
                tvCardValue.setText(cardValue);
                finished=true;
                // Changes the button's look to signal that it can now be used.
                btnConfirm.setBackground(getResources().getDrawable(R.drawable.selectot_btn_yellow));
            }

            @Override
            public void onFail(String msg) {
                dissMissDialoge();
                showMsg(msg);
                // onError only closes the dialog; only onFail shows the server message and the
                // error hint.
                tvHintError.setVisibility(View.VISIBLE);
            }
        });
    }

    private void bind() {

        Map<String, Object> params = new HashMap<>(3);
        params.put("cardNo", cardNo);
        params.put("password", pwd);
        // The member guid is what ties the card to the member received in the intent.
        params.put("memberGuid", memberDetailBean.getGuid());

        showDialoge("绑定中...", true);
        moodel.BingdingGiftCard(params, new CallbackListener() {
            @Override
            public void onError() {
                dissMissDialoge();
            }

            @Override
            public void onFail(String msg) {
                dissMissDialoge();
                showMsg(msg);
            }

            @Override
            public void onSuccess(Object object) {
                dissMissDialoge();
                new AlertDialog(context).builder().setTitle("绑定成功").setMsg("已成功充入储值"+cardValue+"元").setNegativeButton("好的", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The caller learns of the binding only through RESULT_OK, which is sent
                        // when the user closes the dialog.
                        setResult(RESULT_OK);
                        finish();
                    }
                }).show();
            }
        });

    }


    @Override
    protected void initViews() {
        ButterKnife.bind(this);
        setToolbarTitle("礼品卡绑定", true);
    }


    @OnClick(R.id.btnConfirm)
    public void onViewClicked() {
        // Any click before a successful check, or after a new check has started, stops here with a
        // toast.
        if (!finished){
            ShowToast("请完善输入");
            return;
        }
        bind();
    }
}
