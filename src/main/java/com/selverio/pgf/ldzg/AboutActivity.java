/*
 * Fills in the app name and version at start and wires up the back button and three links. Terms
 * and privacy both open WebActivity and differ only in the pageValue extra, 1 or 2.
 */
package com.selverio.pgf.ldzg;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.AppUtils;

/**
 * The app's name and version, with the terms of use, the privacy policy and the precautions.
 */
public class AboutActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tvAppName)).setText(AppUtils.getAppName());
        ((TextView) findViewById(R.id.tvVersion)).setText("V" + AppUtils.getAppVersionName());
        // Back only finishes this screen; nothing is returned to the caller.
        findViewById(R.id.ivPageBack).setOnClickListener(v -> finish());
        findViewById(R.id.tvTerms).setOnClickListener(v -> startActivity(new Intent(this, WebActivity.class).putExtra("pageValue", 1)));
        findViewById(R.id.tvPrivacy).setOnClickListener(v -> startActivity(new Intent(this, WebActivity.class).putExtra("pageValue", 2)));
        // Precautions opens its own screen and sends no extra.
        findViewById(R.id.tvPrecautions).setOnClickListener(v -> startActivity(new Intent(this, PrecautionsActivity.class)));
    }
}
