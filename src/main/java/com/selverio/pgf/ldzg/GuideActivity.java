package com.selverio.pgf.ldzg;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.SPUtils;

/**
 * First-start guide. Its button starts the first measurement and marks the first start as done,
 * so later starts go to MainActivity.
 */
public class GuideActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        findViewById(R.id.tvStartDetect).setOnClickListener(v -> {
            SPUtils.getInstance("AppStart").put("isFirst", false);
            startActivity(new Intent(this, DetectActivity.class).putExtra("isGuideEnter", true));
            finish();
        });
    }
}
