package com.selverio.pgf.ldzg;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import app.ui.reminder.AppConfig;

public class PrecautionsActivity extends BaseActivity {
    @BindView(R.id.tvCopyright)
    public TextView tvCopyright;

    @Override
    public void initView(@Nullable Bundle bundle) {
        ImmersionBar bar = ImmersionBar.with(this);
        bar.statusBarDarkFont(true);
        bar.init();
        // Relies on the view binding having already filled tvCopyright.
        this.tvCopyright.setText(AppConfig.getCopyright(this));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_precaution;
    }

    @OnClick({R.id.ivPageBack})
    public void onClick() {
        finish();
    }
}
