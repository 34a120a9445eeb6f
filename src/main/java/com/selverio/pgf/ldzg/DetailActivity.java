/*
 * Hosts one AnalysisFragment in flContainer. openProVip opens ProVipActivity and passes the
 * caller's label in the analyze extra.
 */
package com.selverio.pgf.ldzg;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.selverio.pgf.ldzg.fragment.AnalysisFragment;

/**
 * Shows the analysis of the record whose time is the "heartResult" extra.
 */
public class DetailActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_detail;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // After recreation the fragment manager restores the existing fragment, so a new one is
        // added only on first creation.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.flContainer, new AnalysisFragment()).commit();
        }
    }

    public void openProVip(String from) {
        startActivity(new Intent(this, ProVipActivity.class).putExtra("analyze", from));
    }
}
