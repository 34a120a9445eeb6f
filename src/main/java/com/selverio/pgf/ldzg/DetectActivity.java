/*
 * Measures pulse with the camera: each preview frame arriving through onFrame becomes one
 * brightness value, and values from 190 to 255 mean the lens is covered. While it is covered, dips
 * below a four-frame rolling average are counted as beats. Every two seconds the count becomes
 * beats per minute, which is smoothed over the last three accepted readings and shown, while a
 * chart, a 20-second progress ring and a looping sound run. An uncovered lens clears the readings
 * and starts a 10-second countdown that ends in a retry dialog. A full ring opens a state dialog,
 * and submitReport averages the readings and either stores them in Realm or passes them to
 * SexActivity.
 */
package com.selverio.pgf.ldzg;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.AssetFileDescriptor;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.google.gson.Gson;
import com.selverio.pgf.ldzg.entity.CloseEvent;
import com.selverio.pgf.ldzg.entity.HeartRateEntity;
import app.ui.reminder.CameraPreviewManager;
import app.ui.reminder.YuvBrightness;
import app.ui.reminder.UserPrefs;
import com.selverio.pgf.ldzg.view.CircleBarView;
import com.selverio.pgf.ldzg.view.CircleCameraPreview;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;

import io.realm.Realm;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import per.goweii.anylayer.AnimHelper;
import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DetectActivity extends BaseActivity implements CameraPreviewManager.FrameListener {

    @BindView(R.id.circleBarView)
    public CircleBarView circleBarView;
    @BindView(R.id.cameraPreview)
    public CircleCameraPreview circleCameraPreview;
    @BindView(R.id.tvCancel)
    public TextView tvCancel;
    @BindView(R.id.tvDetectState)
    public TextView tvDetectState;
    @BindView(R.id.tvBeatCount)
    public TextView tvBeatCount;
    @BindView(R.id.lnBeatsCount)
    public LinearLayout lnBeatsCount;
    @BindView(R.id.lineChart)
    public LineChart lineChart;

    /**
     * Views of the state dialog, bound in its bindData step; they stay null until showStateDialog
     * has built the dialog, so resetStateViews and the option handlers depend on that having
     * happened.
     */
    public FrameLayout regularLayout, sleepLayout, runLayout, sportLayout, protocolLayout;
    public TextView regularText, sleepText, runText, sportText, regularUnit, sleepUnit, runUnit, sportUnit, createReportText;
    public ImageView selectRegularIcon, selectSleepIcon, selectRunIcon, selectSportIcon;
    public ScreenOffReceiver screenReceiver;
    public AnyLayer stateDialog;
    public AnyLayer guideDialog;
    public AnyLayer noFingerDialog;
    public MediaPlayer player;
    /**
     * -1 means no state chosen; the four option handlers set 1 to 4, and submitReport will not go
     * on while it is -1.
     */
    public int state = -1;
    /**
     * Time of the last report tap; submitReport ignores taps that come within 2000 ms of it.
     */
    public long lastReportTime;
    /**
     * Read from the "isGuideEnter" extra; when true, each way out through Cancel, Back or the
     * dialog close button starts MainActivity in a new task before finishing.
     */
    public boolean fromGuide;
    public CameraPreviewManager cameraHelper;
    /**
     * Set on every noFingerTimer tick and cleared by a covered frame or by restartCamera; while it
     * is true, uncovered frames do not call start on noFingerTimer again, so the running countdown
     * is not begun anew on each frame.
     */
    public boolean restartAllowed;

    /**
     * A frame that arrives while this flag is true is dropped; processing sets it back to false
     * when a frame is done, and restartCamera clears it for the new helper.
     */
    public AtomicBoolean rollingAverageLock = new AtomicBoolean(false);
    public int redIndex = 0;
    /**
     * Ring of the last four brightness values from covered frames; zero slots are still empty and
     * are left out of the average.
     */
    public final int[] redRollingAverageCache = new int[4];
    public int bpmIndex = 0;
    /**
     * Ring of the last three accepted BPM values, averaged the same way with zero slots skipped.
     */
    public final int[] bpmCache = new int[3];
    /**
     * Beats counted since lastBeatTime; cleared whenever a two-second window is evaluated or the
     * lens is uncovered.
     */
    public double beatCount = 0f;
    /**
     * Start of the current measurement window; reset on resume, on each uncovered frame and after
     * each evaluated window.
     */
    public long lastBeatTime = 0L;
    public long lastSampleTime;
    /**
     * Every chart value plotted since the lens was last uncovered; serialized to JSON with the
     * report.
     */
    public List<Integer> chartData = new ArrayList<>();
    /**
     * Side of the rolling average the last frame fell on; a beat is counted only on a change into
     * RED.
     */
    public BeatColor currentColor = BeatColor.BLACK;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // cameraHelper is created in initView, so permission results reach it only after initView
        // has run.
        cameraHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_detect;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Paired with the unregister in onDestroy so CloseEvent posts reach onMessageEvent while
        // the screen exists.
        EventBus.getDefault().register(this);
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .fitsSystemWindows(false)
                .statusBarColor(android.R.color.transparent)
                .init();
        getSwipeBackLayout().setEnableGesture(false);
        fromGuide = getIntent().getBooleanExtra("isGuideEnter", false);
        //常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        initChart();
        //监听息屏
        screenReceiver = new ScreenOffReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        registerReceiver(screenReceiver, filter);
        //开启心率检测
        cameraHelper = new CameraPreviewManager(this, circleCameraPreview);
        cameraHelper.setFrameListener(this);
    }

    @Override
    public void onBackPressed() {
        // Sound is stopped first, and then Back takes the same exit path as the Cancel button.
        stopAlarm();
        onClick();
    }

    @OnClick(R.id.tvCancel)
    public void onClick() {
        if (fromGuide) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
        finish();
    }

    @Override
    public void onDestroy() {
        // The camera is released, the receiver unregistered, the sound stopped and the bus
        // unregistered; each step that depends on a created object is guarded against null.
        super.onDestroy();
        if (cameraHelper != null) {
            cameraHelper.releaseCamera();
        }
        if (screenReceiver != null) {
            unregisterReceiver(screenReceiver);
        }
        //关掉报警声
        stopAlarm();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Smoothed BPM readings accepted this session, capped at 130; submitReport averages them and
     * the report stores them as JSON. Cleared whenever the lens is uncovered.
     */
    public List<Integer> beats = new ArrayList<>();

    public final void processPreviewFrame(byte[] data, int width, int height) {
        // Once the activity is no longer alive, only the sound is stopped and no view is touched.
        if (!ActivityUtils.isActivityAlive(this)) {
            stopAlarm();
            return;
        }
        // Only one frame is handled at a time; a frame that comes while the flag is set is simply
        // dropped.
        if (!rollingAverageLock.compareAndSet(false, true)) {
            return;
        }

        // Brightness is computed from a copy of the frame bytes.
        byte[] buffer = data.clone();
        int redAvg = YuvBrightness.calculateBrightness(buffer, width, height);
        Log.i("redAvg_value", "previewCallback: " + redAvg);
        // Outside 190 to 255 counts as uncovered: for example, 185 takes this branch and 200 takes
        // the other; the counts, chart, ring and progress run are all reset.
        if (redAvg > 255 || redAvg < 190) {
            //无手指
            beatCount = 0;
            tvDetectState.setText(R.string.cover_camera);
            lnBeatsCount.setVisibility(View.GONE);
            rollingAverageLock.set(false);
            beats.clear();
            lineChart.setVisibility(View.GONE);
            tvCancel.setVisibility(View.VISIBLE);
            tvBeatCount.setText("--");
            circleBarView.setProgressNum(0, 0);
            progressTimer.cancel();
            lineChart.clear();
            // Moving the window start here means the first BPM window after the finger returns
            // does not include the uncovered time.
            lastBeatTime = System.currentTimeMillis();
            chartData.clear();
            //倒计时10，10s钟后显示无信号弹窗
            if (!restartAllowed) {
                noFingerTimer.start();
            }
            stopAlarm();
        } else {
            //有手指
            restartAllowed = false;
            noFingerTimer.cancel();
            //如果检测中，播放报警声
            if (player == null && circleBarView.getProgressNum() < 97) {
                playMonitorSound();
            }
            // At most one chart point per 100 ms, about 10 per second. The value is redAvg minus a
            // random share of it, for example 200 - 0.25 * 200 = 150, so it lies above 0 and at
            // most redAvg.
            if (System.currentTimeMillis() - lastSampleTime > 100) {
                //采样率 10个点 / s
                //假脉搏
                int fakeBeat = (int) ((redAvg) - Math.random() * redAvg);
                addBeatPoint(fakeBeat);
                lastSampleTime = System.currentTimeMillis();
            }
            // A ring at 0 means no run is in progress, either at first cover or after the
            // uncovered branch reset it, so covering the lens starts a new 20-second run.
            if (circleBarView.getProgressNum() <= 0) {
                progressTimer.start();
            }
            lineChart.setVisibility(View.VISIBLE);
            tvCancel.setVisibility(View.GONE);
            tvDetectState.setText(R.string.keep_silent);
            lnBeatsCount.setVisibility(View.VISIBLE);

            //计算滚动平均数，将结果放入缓存
            int arraySum = 0;
            int arrayLen = 0;
            for (int i : redRollingAverageCache) {
                if (i > 0) {
                    arraySum += i;
                    arrayLen += 1;
                }
            }
            int redRollingAverage = arrayLen > 0 ? arraySum / arrayLen : 0;
            Log.i("rollingAverage", "rollingAverage: " + redRollingAverage + "    redAvg: " + redAvg);
            // Wraps the write position so the four slots are reused in turn.
            if (redIndex == 4) {
                redIndex = 0;
            }
            redRollingAverageCache[redIndex] = redAvg;
            redIndex++;

            //算作一拍
            BeatColor colorNow = currentColor;
            if (redAvg < redRollingAverage) {
                colorNow = BeatColor.RED;
                if (colorNow != currentColor) beatCount++;
            } else if (redAvg > redRollingAverage) {
                colorNow = BeatColor.BLACK;
            }
            if (colorNow != currentColor) {
                currentColor = colorNow;
            }

            //这个周期内的脉搏数/周期时间为脉率；60秒中脉率，就是心率
            double curTime = System.currentTimeMillis();
            double totalTimeInSecs = (curTime - lastBeatTime) / 1000d;
            //每2秒取一次脉率
            if (totalTimeInSecs >= 2) {
                double beatsPerSecond = (beatCount / totalTimeInSecs);
                int beatsPerMinute = (int) (60 * beatsPerSecond);
                Log.i("beats", "beats: " + beatCount + "    bps: " + beatsPerSecond + "   dpm: " + beatsPerMinute);
                // Only 31 to 179 per minute are kept; any other window is dropped along with its
                // count, and a new window starts.
                if (beatsPerMinute > 30 && beatsPerMinute < 180) {
                    if (bpmIndex == 3) {
                        bpmIndex = 0;
                    }
                    bpmCache[bpmIndex] = beatsPerMinute;
                    bpmIndex++;
                    int beatsSum = 0;
                    int beatsLen = 0;
                    for (int i : bpmCache) {
                        if (i > 0) {
                            beatsSum += i;
                            beatsLen += 1;
                        }
                    }
                    if (beatsLen == 0) {
                        lastBeatTime = System.currentTimeMillis();
                        beatCount = 0;
                        return;
                    }
                    // Readings of 72, 78 and 84 in the ring give 234 / 3 = 78; an average above
                    // 130 is shown and stored as 130.
                    int rollingBeats = beatsSum / beatsLen;
                    if (rollingBeats > 130) rollingBeats = 130;
                    beats.add(rollingBeats);
                    tvBeatCount.setText(String.valueOf(rollingBeats));
                    lastBeatTime = System.currentTimeMillis();
                    beatCount = 0;
                } else {
                    lastBeatTime = System.currentTimeMillis();
                    beatCount = 0;
                    rollingAverageLock.set(false);
                    return;
                }
            }
            rollingAverageLock.set(false);
        }
    }

    /**
     * A 20-second run that ticks every 10 ms; progress is elapsed time as a percentage, so 5000 ms
     * left gives (20000 - 5000) / 20000 * 100 = 75.
     */
    public CountDownTimer progressTimer = new CountDownTimer(20_000, 10) {

        @Override
        public void onTick(long millisUntilFinished) {
            float num = ((20_000L - millisUntilFinished) / 20_000f * 100f);
            circleBarView.setProgressNum(num, 0);
            // If half the time has passed and no reading has been accepted, the camera is released,
            // the ring is emptied so the next covered frame starts it again, and the guide dialog is
            // shown instead of going on.
            if (num >= 50 && beats.size() == 0) {
                ToastUtils.showShort(R.string.cover_camera_tip);
                showGuideDialog();
                cameraHelper.releaseCamera();
                progressTimer.cancel();
                noFingerTimer.cancel();
                circleBarView.setProgressNum(0, 0);
            }
            // Stops the sound near the end of the run; stopAlarm does nothing once the player is
            // gone.
            if (circleBarView.getProgressNum() >= 97) {
                stopAlarm();
            }
        }

        @Override
        public void onFinish() {
            tvDetectState.setText(R.string.cover_camera);
            if (circleBarView.getProgressNum() >= 95) {
                stopAlarm();
            }
            if (circleBarView.getProgressNum() >= 99) {
                //检测完成
                showStateDialog();
                cameraHelper.releaseCamera();
                progressTimer.cancel();
                noFingerTimer.cancel();
            }
        }
    };

    /**
     * A 10-second countdown with a tick each second; each tick marks that the countdown is
     * running.
     */
    public CountDownTimer noFingerTimer = new CountDownTimer(10_000, 1_000) {

        @Override
        public void onTick(long millisUntilFinished) {
            restartAllowed = true;
        }

        @Override
        public void onFinish() {
            //检测失败 请重新检测
            showNoFingerDialog();
            cameraHelper.releaseCamera();
            progressTimer.cancel();
            noFingerTimer.cancel();
        }
    };

    /**
     * The old helper is released straight away. The new one is created 500 ms later on the main
     * thread, unless the activity has been destroyed by then.
     */
    public final void restartCamera() {
        if (cameraHelper != null) {
            cameraHelper.releaseCamera();
            cameraHelper = null;
        }
        // The Handler is made on the calling thread, which is the main thread when this runs from
        // the dialog click handlers.
        new Handler().postDelayed(() -> {
            if (isDestroyed()) return;
            cameraHelper = new CameraPreviewManager(DetectActivity.this, circleCameraPreview);
            cameraHelper.setFrameListener(this);
            // The new session starts with the no-finger countdown free to start and the frame lock
            // open.
            restartAllowed = false;
            rollingAverageLock.set(false);
        }, 500);
    }

    /**
     * Does nothing when no sound is playing; afterwards player is null, so the next covered frame
     * below 97 percent may start the sound again.
     */
    public final void stopAlarm() {
        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }
    }

    /**
     * RED marks a frame darker than the rolling average, BLACK a brighter one.
     */
    public enum BeatColor {
        BLACK,
        RED
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CloseEvent event) {
        // Any CloseEvent with isClose set closes this screen; the subscription delivers it on the
        // main thread.
        if (event.isClose) {
            finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first BPM window after returning does not include the time spent away.
        lastBeatTime = System.currentTimeMillis();
    }

    /**
     * Finishes the screen when the display turns off or when a system-dialog close carries the
     * reason "homekey".
     */
    public class ScreenOffReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // An intent without an action is ignored.
            if (intent.getAction() == null) return;
            if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
                finish();
            } else if (intent.getAction().equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                String reason = intent.getStringExtra("reason");
                if (TextUtils.equals(reason, "homekey")) {
                    //点击home键关闭程序 逻辑
                    finish();
                }
            }
        }
    }


    /**
     * 重置所有状态视图
     */
    public final void resetStateViews() {
        // Each option gets back its unselected background, color, icon and unit, and each check
        // mark is hidden, so a click handler only needs to highlight its own option after this
        // call.
        regularLayout.setBackgroundResource(R.drawable.shape_bg_regular_state_n);
        sleepLayout.setBackgroundResource(R.drawable.shape_bg_sleep_state_n);
        runLayout.setBackgroundResource(R.drawable.shape_bg_run_state_n);
        sportLayout.setBackgroundResource(R.drawable.shape_bg_sport_state_n);
        regularText.setTextColor(ContextCompat.getColor(this, R.color.tv_ff4156));
        sleepText.setTextColor(ContextCompat.getColor(this, R.color.tv_23A9FF));
        runText.setTextColor(ContextCompat.getColor(this, R.color.tv_23CB7A));
        sportText.setTextColor(ContextCompat.getColor(this, R.color.tv_ffa21b));
        regularText.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.ic_regular_state_s, 0, 0, 0);
        sleepText.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.ic_sleep_state_s, 0, 0, 0);
        runText.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.ic_run_state_s, 0, 0, 0);
        sportText.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.ic_sport_state_s, 0, 0, 0);
        regularUnit.setVisibility(View.VISIBLE);
        sleepUnit.setVisibility(View.VISIBLE);
        runUnit.setVisibility(View.VISIBLE);
        sportUnit.setVisibility(View.VISIBLE);
        selectRegularIcon.setVisibility(View.GONE);
        selectSleepIcon.setVisibility(View.GONE);
        selectRunIcon.setVisibility(View.GONE);
        selectSportIcon.setVisibility(View.GONE);
    }

    public final void saveHeartRate(int beats) {
        // Saves the current state with this session's readings and chart values as JSON; the score
        // passed in is the average worked out in submitReport.
        saveHeartRate(state, beats, new Gson().toJson(this.beats), new Gson().toJson(chartData));
    }

    /**
     * Saves one report with the user's stored profile; AgeWeightActivity saves through it too.
     */
    public static void saveHeartRate(int state, int beats, String beatsJson, String chartData) {
        // The entity is created and filled inside one transaction, stamped with the current time,
        // with isVip false and the profile values from UserPrefs, and the instance is closed after
        // the commit.
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        HeartRateEntity entity = realm.createObject(HeartRateEntity.class);
        entity.realmSet$dateTime(System.currentTimeMillis());
        entity.realmSet$score(beats);
        entity.realmSet$isVip(false);
        entity.realmSet$age(UserPrefs.getAge());
        entity.realmSet$sex(UserPrefs.getSex());
        entity.realmSet$weight(UserPrefs.getWeight());
        entity.realmSet$height(UserPrefs.getHeight());
        entity.realmSet$state(state);
        entity.realmSet$beats(beatsJson);
        entity.realmSet$chartData(chartData);
        realm.commitTransaction();
        realm.close();
    }

    public final synchronized void showStateDialog() {
        // Opening it again while it is showing does nothing; each fresh opening clears state, so a
        // choice has to be made again.
        if (stateDialog != null && stateDialog.isShow()) return;
        state = -1;
        stateDialog = AnyLayer
                .with(this)
                .contentView(R.layout.dialog_detect_state)
                .backgroundBlurPercent(0.05f)
                .cancelableOnTouchOutside(false)
                .backgroundColorInt(ContextCompat.getColor(this, R.color.bg_30000))
                .gravity(Gravity.BOTTOM)
                .contentAnim(new LayerManager.IAnim() {
                    @Override
                    public Animator inAnim(View rootView) {
                        return AnimHelper.createBottomInAnim(rootView);
                    }

                    @Override
                    public Animator outAnim(View rootView) {
                        return AnimHelper.createBottomOutAnim(rootView);
                    }
                })
                .bindData(holder -> {
                    regularLayout = holder.getView(R.id.flRegular);
                    sleepLayout = holder.getView(R.id.flSleep);
                    runLayout = holder.getView(R.id.flRun);
                    sportLayout = holder.getView(R.id.flSport);
                    regularText = holder.getView(R.id.tvRegular);
                    sleepText = holder.getView(R.id.tvSleep);
                    runText = holder.getView(R.id.tvRun);
                    sportText = holder.getView(R.id.tvSport);
                    createReportText = holder.getView(R.id.tvCreateReport);
                    regularUnit = holder.getView(R.id.tvRegularUnit);
                    sleepUnit = holder.getView(R.id.tvSleepUnit);
                    runUnit = holder.getView(R.id.tvRunUnit);
                    sportUnit = holder.getView(R.id.tvSportUnit);
                    selectRegularIcon = holder.getView(R.id.ivSelectRegular);
                    selectSleepIcon = holder.getView(R.id.ivSelectSleep);
                    selectRunIcon = holder.getView(R.id.ivSelectRun);
                    selectSportIcon = holder.getView(R.id.ivSelectSport);
                    protocolLayout = holder.getView(R.id.flProtocol);
                    // protocolLayout is hidden from the start once the flag is set; while the flag
                    // is false, the first option chosen makes the layout visible and then sets the
                    // flag.
                    if (UserPrefs.isDetectFirst()) {
                        protocolLayout.setVisibility(View.INVISIBLE);
                    }
                })
                .onClick(R.id.flRegular, (holder, view) -> {
                    trackEvent("048_.2.0.0_function2");
                    resetStateViews();
                    regularLayout.setBackgroundResource(R.drawable.shape_bg_gradient_corner);
                    regularText.setTextColor(Color.WHITE);
                    regularText.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.ic_regular_state_1, 0, 0, 0);
                    regularUnit.setVisibility(View.GONE);
                    selectRegularIcon.setVisibility(View.VISIBLE);
                    createReportText.setBackgroundResource(R.drawable.shape_bg_gradient_corner);
                    state = 1;
                    if (!UserPrefs.isDetectFirst()) {
                        protocolLayout.setVisibility(View.VISIBLE);
                    }
                    UserPrefs.setDetectFirst(true);
                })
                .onClick(R.id.flSleep, (holder, view) -> {
                    trackEvent("049_.2.0.0_function3");
                    resetStateViews();
                    sleepLayout.setBackgroundResource(R.drawable.shape_bg_sleep_state_s);
                    sleepText.setTextColor(Color.WHITE);
                    sleepText.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.ic_sleep_state_1, 0, 0, 0);
                    sleepUnit.setVisibility(View.GONE);
                    selectSleepIcon.setVisibility(View.VISIBLE);
                    createReportText.setBackgroundResource(R.drawable.shape_bg_gradient_corner);
                    state = 2;
                    if (!UserPrefs.isDetectFirst()) {
                        protocolLayout.setVisibility(View.VISIBLE);
                    }
                    UserPrefs.setDetectFirst(true);
                })
                .onClick(R.id.flRun, (holder, view) -> {
                    trackEvent("050_.2.0.0_function4");
                    resetStateViews();
                    runLayout.setBackgroundResource(R.drawable.shape_bg_run_state_s);
                    runText.setTextColor(Color.WHITE);
                    runText.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.ic_run_state_1, 0, 0, 0);
                    runUnit.setVisibility(View.GONE);
                    selectRunIcon.setVisibility(View.VISIBLE);
                    createReportText.setBackgroundResource(R.drawable.shape_bg_gradient_corner);
                    state = 3;
                    if (!UserPrefs.isDetectFirst()) {
                        protocolLayout.setVisibility(View.VISIBLE);
                    }
                    UserPrefs.setDetectFirst(true);
                })
                .onClick(R.id.flSport, (holder, view) -> {
                    trackEvent("051_.2.0.0_function5");
                    resetStateViews();
                    sportLayout.setBackgroundResource(R.drawable.shape_bg_sport_state_s);
                    sportText.setTextColor(Color.WHITE);
                    sportText.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.ic_sport_state_1, 0, 0, 0);
                    sportUnit.setVisibility(View.GONE);
                    selectSportIcon.setVisibility(View.VISIBLE);
                    createReportText.setBackgroundResource(R.drawable.shape_bg_gradient_corner);
                    state = 4;
                    if (!UserPrefs.isDetectFirst()) {
                        protocolLayout.setVisibility(View.VISIBLE);
                    }
                    UserPrefs.setDetectFirst(true);
                })
                .onClick(R.id.tvCreateReport, (holder, view) -> submitReport())
                .onClick(R.id.icCancel, (holder, view) -> {
                    // Closing the dialog ends the screen the same way as the Cancel button.
                    if (fromGuide) {
                        Intent intent = new Intent(DetectActivity.this, MainActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                    finish();
                    holder.dismiss();
                });
        stateDialog.show();
    }

    public final synchronized void showGuideDialog() {
        // Shown when half of the run passes with no reading; its start button restarts the camera
        // and closes the dialog, while its close button finishes the screen.
        if (guideDialog != null && guideDialog.isShow()) return;
        guideDialog = AnyLayer.with(this)
                .contentView(R.layout.dialog_guide)
                .backgroundBlurPercent(0.05f)
                .backgroundColorInt(ContextCompat.getColor(this, R.color.bg_30000))
                .bindData(holder -> {
                    ImageView ivHand = holder.getView(R.id.ivHand);
                    // The hand image moves from 500 px right and down to its place and back, once
                    // per second in each direction, without end.
                    ObjectAnimator animatorX = ObjectAnimator.ofFloat(ivHand, "translationX", 500, 0);
                    ObjectAnimator animatorY = ObjectAnimator.ofFloat(ivHand, "translationY", 500, 0);
                    animatorX.setRepeatCount(ObjectAnimator.INFINITE);
                    animatorY.setRepeatCount(ObjectAnimator.INFINITE);
                    animatorX.setRepeatMode(ObjectAnimator.REVERSE);
                    animatorY.setRepeatMode(ObjectAnimator.REVERSE);
                    AnimatorSet set = new AnimatorSet();
                    set.playTogether(animatorX, animatorY);
                    set.setDuration(1000);
                    set.setInterpolator(new DecelerateInterpolator());
                    set.start();
                })
                .onClickToDismiss(R.id.ivCancel, (holder, view) -> {
                    finish();
                })
                .onClick(R.id.tvStartDetect, (holder, view) -> {
                    restartCamera();
                    holder.dismiss();
                });
        guideDialog.show();
    }

    public final synchronized void showNoFingerDialog() {
        // Reuses the guide layout with the no-finger title, tip and retry text; both the close
        // button and retry call restartCamera, so either choice brings the camera back.
        if (noFingerDialog != null && noFingerDialog.isShow()) return;
        noFingerDialog = AnyLayer.with(this)
                .contentView(R.layout.dialog_guide)
                .cancelableOnTouchOutside(false)
                .backgroundColorInt(ContextCompat.getColor(this, R.color.bg_90000))
                .onClickToDismiss(R.id.ivCancel, (holder, view) -> {
                    restartCamera();
                })
                .bindData(holder -> {
                    TextView tvTitle = holder.getView(R.id.tvTitle);
                    TextView tvContent = holder.getView(R.id.tvContent);
                    TextView tvStartDetect = holder.getView(R.id.tvStartDetect);
                    tvTitle.setText(R.string.no_finger);
                    tvContent.setText(R.string.no_finger_tip);
                    tvStartDetect.setText(R.string.retry);
                })
                .onClick(R.id.tvStartDetect, (holder, view) -> {
                    restartCamera();
                    holder.dismiss();
                });
        noFingerDialog.show();
    }

    public final void addBeatPoint(int count) {
        // The value is always recorded for the report, but it is plotted only while the chart
        // holds data, which initChart provides.
        chartData.add(count);
        LineData data = lineChart.getData();
        if (data == null) return;
        ILineDataSet set = data.getDataSetByIndex(0);
        // The data set is created the first time a point arrives.
        if (set == null) {
            set = createChartDataSet();
            data.addDataSet(set);
        }

        // Points are numbered 0, 1, 2 and so on by the entries already in the set.
        data.addEntry(new Entry(set.getEntryCount(), count), 0);
        data.notifyDataChanged();
        lineChart.notifyDataSetChanged();
        // The view always spans 35 points, about 3.5 seconds at 10 points per second, and scrolls
        // to the newest point.
        lineChart.setVisibleXRangeMaximum(35f);
        lineChart.setVisibleXRangeMinimum(35f);
        lineChart.moveViewToX(data.getEntryCount());
    }

    public final void submitReport() {
        // lastReportTime is set before the checks, so a tap rejected for a missing state or
        // missing readings also blocks the next 2000 ms.
        if (System.currentTimeMillis() - lastReportTime < 2000) return;
        trackEvent("024_.2.0.0_function2");
        lastReportTime = System.currentTimeMillis();
        if (state == -1) {
            Toast.makeText(this, R.string.toast_select_state, Toast.LENGTH_LONG).show();
            return;
        }
        if (beats.size() == 0) {
            Toast.makeText(this, R.string.toast_no_data, Toast.LENGTH_LONG).show();
            return;
        }
        // The score is the integer mean of the readings: 72, 75 and 80 give 227 / 3 = 75.
        int beats = 0;
        for (Integer beat : this.beats) {
            beats += beat;
        }
        // With the profile flag from UserPrefs set, the report is saved now and MainActivity opens
        // with "analysis"; otherwise state, score, readings and chart values go to SexActivity as
        // extras, and nothing is saved here.
        if (UserPrefs.isSexAge()) {
            saveHeartRate(beats / this.beats.size());
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("analysis", true);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            finish();
        } else {
            Intent intent = new Intent(this, SexActivity.class);
            intent.putExtra("state", state);
            intent.putExtra("score", beats / this.beats.size());
            intent.putExtra("beats", new Gson().toJson(this.beats));
            intent.putExtra("chartData", new Gson().toJson(chartData));
            startActivity(intent);
        }
    }

    public final LineDataSet createChartDataSet() {
        // A smooth white line without circles or value labels; fill is turned off, so the fill
        // formatter and fill drawable are not drawn.
        LineDataSet set = new LineDataSet(null, "");
        set.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        set.setCubicIntensity(0.2f);
        set.setColor(ContextCompat.getColor(this, android.R.color.white));
        set.setDrawFilled(false);
        set.setDrawCircles(false);
        set.setLineWidth(1.5f);
        set.setDrawValues(false);
        set.setDrawHorizontalHighlightIndicator(false);
        set.setFillFormatter((dataSet, handler) -> lineChart.getAxisLeft().getAxisMinimum());
        set.setFillDrawable(ContextCompat.getDrawable(this, R.drawable.fade_chart));
        return set;
    }

    public final void initChart() {
        // No offsets, touch, axes, legend or description, so the chart shows only the line; the
        // empty LineData set here is what addBeatPoint adds to.
        lineChart.setViewPortOffsets(0, 0, 0, 0);
        lineChart.getDescription().setEnabled(false);
        lineChart.setTouchEnabled(false);
        lineChart.setDragEnabled(false);
        lineChart.setScaleEnabled(false);
        lineChart.setPinchZoom(false);
        lineChart.setDrawGridBackground(false);
        lineChart.setMaxHighlightDistance(300);
        lineChart.getXAxis().setEnabled(false);
        lineChart.getAxisLeft().setEnabled(false);
        lineChart.getAxisRight().setEnabled(false);
        lineChart.getLegend().setEnabled(false);
        LineData data = new LineData();
        lineChart.setData(data);
    }

    public final void playMonitorSound() {
        // player is assigned before the asset is loaded, so it is non-null even when loading
        // throws, and processPreviewFrame will not start a new player until stopAlarm clears it.
        player = new MediaPlayer();
        try {
            AssetFileDescriptor afd = getAssets().openFd("monitor.mp3");
            player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            afd.close();
            // The sound repeats until stopAlarm stops it.
            player.setLooping(true);
            player.prepare();
            player.start();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStop() {
        // Leaving the screen ends the run: both timers stop, the ring and chart are cleared,
        // Cancel shows again, the count is hidden and the sound stops; the camera helper is not
        // released here.
        super.onStop();
        if (progressTimer != null) {
            progressTimer.cancel();
        }
        if (noFingerTimer != null) {
            noFingerTimer.cancel();
        }
        if (circleBarView != null) {
            circleBarView.setProgressNum(0, 0);
        }
        if (lineChart != null) {
            lineChart.clear();
            lineChart.setVisibility(View.GONE);
        }
        tvCancel.setVisibility(View.VISIBLE);
        lnBeatsCount.setVisibility(View.GONE);
        stopAlarm();
    }

    @Override
    public void onFrame(byte[] data, int width, int height) {
        // All frame handling goes through processPreviewFrame.
        processPreviewFrame(data, width, height);
    }
}
