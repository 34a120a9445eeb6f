package com.selverio.pgf.ldzg;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.bafenyi.zh.bafenyilib.base.BFYBaseActivity;
import com.blankj.utilcode.util.AppUtils;
import com.umeng.analytics.MobclickAgent;

/**
 * Base of every screen: sets the layout, binds the views, then runs initView and initAnylayerShow.
 */
public abstract class BaseActivity extends BFYBaseActivity {
    /**
     * Goods name of the VIP membership, used when checking for a paid order.
     */
    public String goodsName;
    public ProgressDialog loadingDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        goodsName = AppUtils.getAppName() + "VIP";
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        initView(savedInstanceState);
        initAnylayerShow();
    }

    @LayoutRes
    public abstract int getLayoutId();

    public abstract void initView(@Nullable Bundle savedInstanceState);

    /**
     * Runs once the screen is set up; screens that show dialogs on start override it.
     */
    public void initAnylayerShow() {
    }

    public void trackEvent(String eventName) {
        MobclickAgent.onEvent(this, eventName, eventName);
    }

    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setCancelable(false);
        }
        loadingDialog.show();
    }

    public void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * The mark view shows only while the privacy policy has changed since the user last saw it.
     */
    public void privacyPolicyShowState(View view) {
        view.setVisibility(BFYMethod.isPrivacyPolicyUpdated() ? View.VISIBLE : View.GONE);
    }
}
