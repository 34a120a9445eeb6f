/*
 * Collects age, weight and height, stores them in UserPrefs, then saves the measurement carried in
 * this screen's intent extras and opens MainActivity with the analysis extra set. saveReport is
 * the only path forward: it rejects empty fields, writes the profile before the record is saved,
 * posts a CloseEvent on the default EventBus, and finishes itself.
 */
package com.selverio.pgf.ldzg;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ToastUtils;
import com.selverio.pgf.ldzg.entity.CloseEvent;

import app.ui.reminder.UserPrefs;

import org.greenrobot.eventbus.EventBus;

/**
 * Onboarding step after SexActivity: stores age, weight and height, saves the report passed in the
 * extras and opens the analysis tab.
 */
public class AgeWeightActivity extends BaseActivity {
    public EditText etAge, etWeight, etHeight;

    @Override
    public int getLayoutId() {
        return R.layout.activity_age_weight;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        etAge = findViewById(R.id.etAge);
        etWeight = findViewById(R.id.etWeight);
        etHeight = findViewById(R.id.etHeight);
        findViewById(R.id.ivPageBack).setOnClickListener(v -> finish());
        findViewById(R.id.tvNext).setOnClickListener(v -> saveReport());
    }

    public final void saveReport() {
        // Only emptiness is checked before the three texts go through Integer.parseInt.
        if (TextUtils.isEmpty(etAge.getText()) || TextUtils.isEmpty(etWeight.getText()) || TextUtils.isEmpty(etHeight.getText())) {
            ToastUtils.showShort("请输入年龄、体重和身高");
            return;
        }
        UserPrefs.setAge(Integer.parseInt(etAge.getText().toString()));
        UserPrefs.setWeight(Integer.parseInt(etWeight.getText().toString()));
        UserPrefs.setHeight(Integer.parseInt(etHeight.getText().toString()));
        // The flag is written only after all three values are stored.
        UserPrefs.setSexAge(true);
        Intent extras = getIntent();
        // Missing extras give 0 for state and score, while beats and chartData pass through as
        // null.
        DetectActivity.saveHeartRate(extras.getIntExtra("state", 0), extras.getIntExtra("score", 0), extras.getStringExtra("beats"), extras.getStringExtra("chartData"));
        EventBus.getDefault().post(new CloseEvent(true));
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("analysis", true);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        // Finishing removes the form, so back from the analysis tab does not return to it.
        finish();
    }
}
