package com.draderel.androidvpos.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.draderel.androidvpos.utils.LogUtils;
import com.draderel.androidvpos.widget.LoadingDialog;

/**
 * Base of the app's fragments: initView() makes the fragment's view, initData() fills it once the
 * view exists. Dialogs and navigation work like those of {@link BaseActivity}; arguments go to
 * the next screen as a Bundle under the extra "intent_bundle".
 */
public abstract class BaseFragment extends Fragment {
    /** The hosting activity, set when the fragment is attached. */
    public Activity mActivity;

    private LoadingDialog loadingDialog;
    private AlertDialog msgDialog;

    protected abstract View initView();

    protected void initData() {
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mActivity = (Activity) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return initView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
    }

    @Override
    public void onDestroyView() {
        dissMissDialoge();
        if (msgDialog != null) {
            msgDialog.dismiss();
        }
        super.onDestroyView();
    }

    public void switchToActivity(Class<?> cls) {
        switchToActivity(cls, null);
    }

    public void switchToActivity(Class<?> cls, Bundle bundle) {
        switchToActivity(mActivity, cls, bundle);
    }

    public void switchToActivity(Context from, Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(from, cls);
        if (bundle != null) {
            intent.putExtra(BaseActivity.INTENT_BUNDLE, bundle);
        }
        from.startActivity(intent);
    }

    public void switchToActivityForResult(Activity from, Class<?> cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent(from, cls);
        if (bundle != null) {
            intent.putExtra(BaseActivity.INTENT_BUNDLE, bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    public void ShowToast(String msg) {
        Toast.makeText(mActivity.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public void showMsg(String msg) {
        showMsg("提示", msg);
    }

    public void showMsg(String title, String msg) {
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        if (msgDialog != null) {
            msgDialog.dismiss();
        }
        msgDialog = new AlertDialog(mActivity).builder().setTitle(title).setMsg(msg)
                .setPositiveButton("确定", null);
        msgDialog.show();
    }

    public void showDialoge(String msg) {
        showDialoge(msg, false);
    }

    public void showDialoge(String msg, boolean cancelable) {
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(mActivity);
        }
        loadingDialog.setMsg(msg == null ? "" : msg);
        loadingDialog.setCancelable(cancelable);
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void dissMissDialoge() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Writes which function the user opened to the log.
     */
    public void setAgent(String... path) {
        LogUtils.i("agent: " + TextUtils.join("/", path));
    }
}
