/*
 * Lets the user pick male or female, stores the choice through UserPrefs, and moves on to
 * AgeWeightActivity with the same result extras this screen received. Each tap first resets both
 * options to their unselected look and then highlights the tapped one, so at most one appears
 * selected. The back arrow and the system back key both go to MainActivity rather than the
 * previous screen. The activity subscribes to EventBus in initView and closes when a CloseEvent
 * with isClose set arrives.
 */
package com.selverio.pgf.ldzg;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.selverio.pgf.ldzg.entity.CloseEvent;

import com.gyf.immersionbar.ImmersionBar;

import app.ui.reminder.UserPrefs;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

public class SexActivity extends BaseActivity {

    @BindView(R.id.lnMale)
    public LinearLayout lnMale;
    @BindView(R.id.tvMale)
    public TextView tvMale;
    @BindView(R.id.flFemale)
    public LinearLayout flFemale;
    @BindView(R.id.tvFemale)
    public TextView tvFemale;

    @Override
    public int getLayoutId() {
        return R.layout.activity_sex;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        ImmersionBar statusBarConfig = ImmersionBar.with(this);
        statusBarConfig.statusBarDarkFont(true);
        statusBarConfig.init();
        // Swipe-back is off, so leaving by gesture cannot bypass the MainActivity route in
        // onBackPressed.
        getSwipeBackLayout().setEnableGesture(false);
        EventBus.getDefault().register(this);
    }

    @OnClick({R.id.lnMale, R.id.flFemale, R.id.ivPageBack})
    public void onClick(View view) {
        // Runs for every click, the back arrow included, so the old highlight is cleared before
        // the new one is drawn.
        updateGenderSelection();

        switch (view.getId()) {
            case R.id.lnMale:
                trackEvent("025_.2.0.0_function3");
                // The stored code is 1 for male and 2 for female.
                UserPrefs.setSex(1);
                lnMale.setBackgroundResource(R.drawable.shape_bg_sleep_state_s);
                tvMale.setTextColor(Color.WHITE);
                startAgeWeightActivity();
                break;
            case R.id.flFemale:
                trackEvent("026_.2.0.0_function4");
                UserPrefs.setSex(2);
                flFemale.setBackgroundResource(R.drawable.shape_bg_gradient_corner);
                tvFemale.setTextColor(Color.WHITE);
                startAgeWeightActivity();
                break;
            case R.id.ivPageBack:
                onBackPressed();
                break;
        }
    }

    public final void updateGenderSelection() {
        flFemale.setBackgroundResource(R.drawable.shape_bg_regular_state_n);
        tvFemale.setTextColor(ContextCompat.getColor(this, R.color.tv_32));
        lnMale.setBackgroundResource(R.drawable.shape_bg_sleep_state_n);
        tvMale.setTextColor(ContextCompat.getColor(this, R.color.tv_32));
    }

    public final void startAgeWeightActivity() {
        Intent intent = new Intent(this, AgeWeightActivity.class);
        // state and score default to 0 when absent, and beats and chartData pass on as null if
        // this activity was started without them.
        intent.putExtra("state", getIntent().getIntExtra("state", 0));
        intent.putExtra("score", getIntent().getIntExtra("score", 0));
        intent.putExtra("beats", getIntent().getStringExtra("beats"));
        intent.putExtra("chartData", getIntent().getStringExtra("chartData"));
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, MainActivity.class);
        // MainActivity is started with analysis set to false and this screen is finished, instead
        // of returning to whatever launched it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("analysis", false);
        startActivity(intent);
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with the EventBus.getDefault().register(this) call in initView, so keep the two calls together.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CloseEvent event) {
        // Delivered on the main thread because of the subscription mode; events with isClose false
        // are ignored.
        if (event.isClose) {
            finish();
        }
    }

}
