/*
 * Reminder settings screen: three wheels pick an hour (1–12), a minute (00–59) and a day part, and
 * the frequency is every day, a set of weekdays or a set of month days from 1 to 28. The frequency
 * wheel dialog (showFrequencyDialog) either sets every day at once or opens the grid overlay
 * (showChooseView). In that overlay, onDaySelected toggles entries of weekItems or monthItems and
 * mirrors them into selectedItems. A JSON snapshot of selectedItems under the SPUtils key
 * "before_save_notify" is rewritten whenever a choice is confirmed or restored, and the overlay's
 * cancel button rebuilds the selection from it. Saving runs only once calendar permission is held;
 * it writes the wheel indices and selection to UserPrefs, then either opens the VIP page or
 * schedules reminders and closes.
 */
package com.selverio.pgf.ldzg;

import android.animation.Animator;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selverio.pgf.ldzg.adapter.WeekAdapter;
import com.selverio.pgf.ldzg.entity.SaveFrequencyBean;
import com.zyyoona7.wheel.WheelView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import app.ui.FrequencyListToken;
import app.ui.NoticeWheelListener;
import app.ui.reminder.CalendarReminderHelper;
import app.ui.reminder.PermissionUtil;
import app.ui.reminder.ReminderScheduler;
import app.ui.reminder.UserPrefs;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import per.goweii.anylayer.AnimHelper;
import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

/**
 * 提醒设置页
 */
public class NewNoticeActivity extends BaseActivity implements WeekAdapter.OnDaySelectListener {

    @BindView(R.id.tvDialogType)
    public TextView tvDialogType;
    @BindView(R.id.rvContent)
    public RecyclerView rvContent;
    @BindView(R.id.wheelHourView)
    public WheelView<Integer> wheelHourView;
    @BindView(R.id.wheelMinuteView)
    public WheelView<String> wheelMinuteView;
    @BindView(R.id.wheelTypeView)
    public WheelView<String> wheelTypeView;
    @BindView(R.id.cardFrequency)
    public LinearLayout cardFrequency;
    @BindView(R.id.tvFrequency)
    public TextView tvFrequency;
    @BindView(R.id.tvResetFrequency)
    public TextView tvResetFrequency;
    @BindView(R.id.tvSure)
    public TextView tvSure;
    @BindView(R.id.clChoose)
    public ConstraintLayout clChoose;
    @BindView(R.id.flTitle)
    public FrameLayout flTitle;
    @BindView(R.id.ivBgView)
    public ImageView ivBgView;
    @BindView(R.id.tvCloseNotice)
    public TextView tvCloseNotice;

    @BindArray(R.array.frequency_am_pm)
    public String[] amPm;
    @BindArray(R.array.frequency_week)
    public String[] weeks;
    @BindArray(R.array.frequency_period)
    public String[] frequencyPeriod;

    /**
     * Shared by both grids: showChooseView rebuilds it over weekItems or monthItems, and
     * onDaySelected redraws a single cell through it, so it must be set before any day can be
     * tapped.
     */
    public WeekAdapter weekAdapter;
    /**
     * Reassigned each time the frequency dialog binds its view; the confirm handler reads its
     * selected position, so it always refers to the most recently shown dialog.
     */
    public WheelView<String> frequencyWheel;
    /**
     * WRITE_CALENDAR is first because onRequestPermissionsResult judges the grant by
     * grantResults[0] alone.
     */
    public String[] calendarPermissions = new String[]{
            android.Manifest.permission.WRITE_CALENDAR,
            android.Manifest.permission.READ_CALENDAR
    };

    // 为 2 时忽略频率弹窗的确定点击
    public int frequencyWheelState = 0;

    // 提醒频率内容
    public List<String> periodNames = new ArrayList<>();

    // hour
    public List<Integer> hourList = new ArrayList<>();

    // am & pm
    public List<String> amPmList = new ArrayList<>();

    // minute
    public List<String> minuteList = new ArrayList<>();
    //上下午 index
    public int amPmIndex = 0;
    //小时 index
    public int hourIndex = 8;
    //分钟 index
    public int minuteIndex = 40;

    // 周列表内容
    public List<SaveFrequencyBean> weekItems = new ArrayList<>();
    // 月列表内容
    public List<SaveFrequencyBean> monthItems = new ArrayList<>();
    // 选中列表内容
    public List<SaveFrequencyBean> selectedItems = new ArrayList<>();


    @Override
    public int getLayoutId() {
        return R.layout.activity_notice;
    }

    /**
     * Setup order matters: snapshot of the still-empty selection, both grid lists, wheels, period
     * names, saved day part, then restoreSavedFrequency, which needs the grids filled so it can
     * tick saved days.
     */
    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // 先保存一遍当前选中的频率
        SPUtils.getInstance().put("before_save_notify", new Gson().toJson(selectedItems));
        // 初始化周列表
        for (int i = 0; i < weeks.length; i++) {
            // Each weekday keeps its array index as position, which the tvSure sort uses to list
            // days in grid order.
            weekItems.add(new SaveFrequencyBean("week", weeks[i], false, i));
        }
        // 初始化月选择列表
        for (int i = 0; i < 28; i++) {
            // Month days are fixed at 1 to 28, stored as child text "1".."28" with positions
            // 0..27, so the 7-column grid fills exactly four rows.
            monthItems.add(new SaveFrequencyBean("month", String.valueOf(i + 1), false, i));
        }
        //wheels
        initWheelData();
        // 生成提醒频率滚轮内容
        periodNames.addAll(Arrays.asList(frequencyPeriod));
        // 上下午 index 取已保存的值
        amPmIndex = UserPrefs.getDayPart();
        // Only the day part is read back here; the hour and minute wheels get their saved
        // positions in restoreSavedFrequency, and only when a saved frequency parses.
        wheelTypeView.setSelectedItemPosition(amPmIndex);

        //回显设置好的频率
        restoreSavedFrequency();
    }

    /**
     * Routes the screen's buttons: tvSure confirms the grid overlay, tvSaveFrequency persists the
     * settings, and tvCloseNotice turns reminders off.
     */
    @OnClick({R.id.tvPageBack, R.id.tvSure, R.id.tvSaveFrequency, R.id.tvResetFrequency, R.id.cardFrequency, R.id.tvCloseNotice})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvPageBack:
                finish();
                break;
            case R.id.cardFrequency:
                // An existing week or month selection reopens its grid for adjustment; no
                // selection, or every day, goes through the frequency wheel dialog first.
                if (selectedItems.size() > 0) {
                    if (selectedItems.get(0).type.equals("everyday")) {
                        showFrequencyDialog();
                    } else {
                        showChooseView();
                    }
                } else {
                    showFrequencyDialog();
                }
                break;
            case R.id.tvResetFrequency:
                showFrequencyDialog();
                break;
            case R.id.tvSure:
                // 确定选择了周、月
                if (selectedItems.size() == 0) {
                    // tvSure is only dimmed, not disabled, when nothing is ticked, so the empty
                    // case is caught here.
                    Toast.makeText(this, R.string.toast_select_frequency, Toast.LENGTH_SHORT).show();
                    return;
                }
                tvFrequency.setText("");
                // 对选中列表重新排序
                Collections.sort(selectedItems, (bean1, bean2) -> bean1.position - bean2.position == 0 ? bean1.position - bean2.position : bean1.position - bean2.position);
                StringBuilder stringBuilder = new StringBuilder();
                for (SaveFrequencyBean bean : selectedItems) {
                    if (bean.type.equals("week")) {
                        // Week labels lose their first character in the summary, the same trimming
                        // restoreSavedFrequency applies.
                        stringBuilder.append(bean.child.substring(1)).append(",");
                    } else if (bean.type.equals("month")) {
                        stringBuilder.append(bean.child).append(getString(R.string.day)).append(",");
                    }
                }
                // Drops the trailing comma: ticking month days 10 then 3 sorts to
                // "3<day>,10<day>," and shows "3<day>,10<day>", where <day> is the R.string.day
                // text.
                tvFrequency.setText(stringBuilder.toString().substring(0, stringBuilder.length() - 1));
                clChoose.setVisibility(View.GONE);
                flTitle.setVisibility(View.VISIBLE);
                cardFrequency.setVisibility(View.VISIBLE);
                // The confirmed grid choice becomes the new snapshot, so a later cancel in the
                // overlay returns to it rather than to the earlier one.
                SPUtils.getInstance().put("before_save_notify", new Gson().toJson(selectedItems));
                break;
            case R.id.tvSaveFrequency:
                // An empty summary means no frequency has been confirmed or restored yet.
                if (TextUtils.isEmpty(tvFrequency.getText().toString())) {
                    Toast.makeText(this, R.string.toast_select_frequency, Toast.LENGTH_LONG).show();
                    return;
                }
                boolean hasPermission = PermissionUtil.hasPermissions(this, calendarPermissions);
                if (hasPermission) {
                    saveAndFinish();
                    return;
                }
                // The explanation dialog sets this flag in its onShow, so it appears only once;
                // after that, attempts without permission just get a toast pointing to system
                // settings.
                boolean isShow = SPUtils.getInstance().getBoolean("isShowCalendarPermission", false);
                if (isShow) {
                    ToastUtils.showShort("请到设置-应用-权限管理中开启日历权限");
                    return;
                }
                showCalendarPermissionTip();
                break;
            case R.id.tvCloseNotice:
                UserPrefs.setFrequency("");
                tvFrequency.setText(UserPrefs.getFrequency());
                // Calendar entries are removed on a separate thread and finish() does not wait for
                // it; the stored frequency is already empty, so restoreSavedFrequency shows
                // nothing next time.
                new Thread(() -> CalendarReminderHelper.removeReminders(NewNoticeActivity.this, AppUtils.getAppName())).start();
                finish();
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 123:
                // 123 is the request code passed in showCalendarPermissionTip; only the first
                // result, WRITE_CALENDAR, decides whether saving proceeds.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    saveAndFinish();
                } else {
                    Toast.makeText(this, R.string.toast_permission_tip, Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    public final void saveAndFinish() {
        // Stores wheel positions, not clock values: hourIndex 8 is hour 9 in hourList and
        // minuteIndex 40 is minute "40".
        UserPrefs.setDayPart(amPmIndex);
        UserPrefs.setHour(hourIndex);
        UserPrefs.setMinute(minuteIndex);
        // The frequency is stored as the JSON of selectedItems, the same shape
        // restoreSavedFrequency parses back.
        UserPrefs.setFrequency(new Gson().toJson(selectedItems));
        // Non-VIP users get their settings stored but no reminders scheduled, and this screen
        // stays open beneath the VIP page.
        if (!UserPrefs.isVip()) {
            trackEvent("033_.2.0.0_paid7");
            openVipPage("039_.2.0.0_paid12", "notice");
        } else {
            ReminderScheduler.scheduleReminders(NewNoticeActivity.this);
            finish();
        }
    }

    // 回显保存的频率
    public final void restoreSavedFrequency() {
        // With nothing saved, the wheels keep initWheelData's positions and the snapshot stays the
        // empty list written in initView.
        if (TextUtils.isEmpty(UserPrefs.getFrequency())) {
            return;
        }
        List<SaveFrequencyBean> frequencyList = new Gson().fromJson(UserPrefs.getFrequency(), new TypeToken<List<SaveFrequencyBean>>() {
        }.getType());
        if (frequencyList == null) return;
        // Saved beans are new objects built from JSON, not the grid entries, so the grid ticks
        // below are located with indexOf, which compares by SaveFrequencyBean.equals.
        selectedItems.addAll(frequencyList);

        wheelHourView.setSelectedItemPosition(UserPrefs.getHour());
        wheelMinuteView.setSelectedItemPosition(UserPrefs.getMinute());
        wheelTypeView.setSelectedItemPosition(UserPrefs.getDayPart());

        // An empty saved list still restores the wheel positions but shows no summary and leaves
        // tvCloseNotice as the layout has it.
        if (frequencyList.size() == 0) return;
        // frequencyType follows the first saved bean, mapped to 0, 1 or 2 as documented on the
        // field.
        switch (frequencyList.get(0).type) {
            case "everyday":
                frequencyType = 0;
                break;
            case "week":
                frequencyType = 1;
                break;
            case "month":
                frequencyType = 2;
                break;
        }
        tvCloseNotice.setVisibility(View.VISIBLE);
        StringBuilder stringBuilder = new StringBuilder();
        for (SaveFrequencyBean bean : frequencyList) {
            switch (bean.type) {
                case "everyday":
                    stringBuilder.append(bean.child).append(",");
                    break;
                case "week":
                    // Ticks the matching grid entry so the overlay opens with the saved days
                    // already selected.
                    weekItems.get(weekItems.indexOf(bean)).isSelect = true;
                    stringBuilder.append(bean.child.substring(1)).append(",");
                    break;
                case "month":
                    monthItems.get(monthItems.indexOf(bean)).isSelect = true;
                    stringBuilder.append(bean.child).append(getString(R.string.day)).append(",");
                    break;
            }
        }
        tvFrequency.setText(stringBuilder.toString().substring(0, stringBuilder.length() - 1));
        // The snapshot now matches the restored selection, so cancelling the overlay before any
        // confirm returns to it.
        SPUtils.getInstance().put("before_save_notify", new Gson().toJson(selectedItems));
    }

    public final void initWheelData() {
        // Hours run 1 to 12, so the list index is one less than the hour; the day-part wheel
        // supplies the other half of the clock.
        for (int i = 0; i < 12; i++) {
            hourList.add(i + 1);
        }
        for (int i = 0; i < 60; i++) {
            // Minutes are two-digit text so index and label agree: index 5 shows "05", index 40
            // shows "40".
            if (i < 10) {
                minuteList.add("0" + i);
            } else {
                minuteList.add(String.valueOf(i));
            }
        }
        wheelHourView.setTypeface(Typeface.DEFAULT_BOLD);
        wheelHourView.setData(hourList);

        wheelMinuteView.setTypeface(Typeface.DEFAULT_BOLD);
        wheelMinuteView.setData(minuteList);
        // The wheels show the time that saveAndFinish stores unless the user scrolls them.
        wheelHourView.setSelectedItemPosition(hourIndex);
        wheelMinuteView.setSelectedItemPosition(minuteIndex);

        wheelTypeView.setTypeface(Typeface.DEFAULT_BOLD);
        amPmList.addAll(Arrays.asList(amPm));
        wheelTypeView.setData(amPmList);

        // Apart from initView reading the saved day part, these listeners are the only writers of
        // the three index fields, and saveAndFinish stores whatever they hold.
        wheelTypeView.setOnItemSelectedListener((view, data, position) -> amPmIndex = position);
        wheelHourView.setOnItemSelectedListener((view, data, position) -> hourIndex = position);
        wheelMinuteView.setOnItemSelectedListener((view, data, position) -> minuteIndex = position);
    }

    /**
     * Bottom sheet that can only be left through ivSure or ivDismiss, since the back key and
     * outside touches are disabled; wheel position 0 means every day, 1 week and 2 month, matching
     * frequencyType.
     */
    public final void showFrequencyDialog() {
        AnyLayer layer = AnyLayer.with(this);
        layer.contentView(R.layout.dialog_frequency);
        layer.backgroundColorInt(ContextCompat.getColor(this, R.color.bg_90000));
        layer.gravity(Gravity.BOTTOM);
        layer.cancelableOnClickKeyBack(false);
        layer.cancelableOnTouchOutside(false);
        layer.contentAnim(new LayerManager.IAnim() {
            @Override
            public Animator inAnim(View container) {
                return AnimHelper.createBottomInAnim(container);
            }

            @Override
            public Animator outAnim(View container) {
                return AnimHelper.createBottomOutAnim(container);
            }
        });
        layer.bindData(dialog -> {
            frequencyWheel = (WheelView<String>) dialog.getView(R.id.wheelFrequencyView);
            // WheelView的字体加粗
            frequencyWheel.setTypeface(Typeface.DEFAULT_BOLD);
            frequencyWheel.setData(periodNames);
            frequencyWheel.setCyclic(false);
            frequencyWheel.setOnWheelChangedListener(new NoticeWheelListener(this));
            frequencyWheel.setOnItemSelectedListener((view, data, position) -> {
                // showChooseView relies on frequencyType when selectedItems is empty.
                frequencyType = position;
            });
        });
        layer.onClick(R.id.ivSure, (dialog, v) -> {
            // Confirm does nothing while frequencyWheelState is 2, leaving the dialog open and
            // selectedItems untouched.
            if (frequencyWheelState == 2) return;
            dialog.dismiss();
            // Any earlier choice is dropped before the new one is built, so a week or month grid
            // opens with nothing selected and showChooseView picks its kind by frequencyType.
            selectedItems.clear();
            switch (frequencyWheel.getSelectedItemPosition()) {
                case 0:
                    selectedItems.add(new SaveFrequencyBean("everyday", getString(R.string.everyday)));
                    tvFrequency.setText(R.string.everyday);
                    clChoose.setVisibility(View.GONE);
                    flTitle.setVisibility(View.VISIBLE);
                    cardFrequency.setVisibility(View.VISIBLE);
                    // Every day needs no grid, so it is confirmed and snapshotted at once.
                    SPUtils.getInstance().put("before_save_notify", new Gson().toJson(selectedItems));
                    break;
                case 1:
                case 2:
                    // Confirming week or month clears that grid's earlier ticks; dismissing keeps them.
                    for (SaveFrequencyBean item : frequencyType == 1 ? weekItems : monthItems) {
                        item.isSelect = false;
                    }
                    showChooseView();
                    break;
            }
        });
        layer.onClickToDismiss(R.id.ivDismiss);
        layer.show();
    }

    public final void showChooseView() {
        // Switches the screen to the grid overlay, hiding the title and frequency card; tvCancel
        // and tvSure are the only ways out, since onBackPressed ignores back while it is visible.
        clChoose.setVisibility(View.VISIBLE);
        flTitle.setVisibility(View.GONE);
        cardFrequency.setVisibility(View.GONE);
        // If screenShot returns null, the background image is left unchanged.
        Bitmap bitmap = ScreenUtils.screenShot(this);
        if (bitmap != null) {
            // A blurred copy of the current screen fills ivBgView behind the grid.
            Bitmap blurredBitmap = blurBitmap(bitmap);
            ivBgView.setImageBitmap(blurredBitmap);
        }
        // tvResetFrequency lets an existing selection go back to the wheel dialog; a dimmed tvSure
        // signals that nothing is ticked yet.
        if (selectedItems != null && selectedItems.size() > 0) {
            tvResetFrequency.setVisibility(View.VISIBLE);
            tvSure.setAlpha(1f);
        } else {
            tvResetFrequency.setVisibility(View.GONE);
            tvSure.setAlpha(0.4f);
        }
        // The listener is replaced on each call. Cancel restores selectedItems from the
        // "before_save_notify" snapshot, then clears every tick and re-ticks the snapshot's week
        // or month entries found by equals; an empty snapshot string leaves selectedItems as it
        // is.
        findViewById(R.id.tvCancel).setOnClickListener(view -> {
            clChoose.setVisibility(View.GONE);
            flTitle.setVisibility(View.VISIBLE);
            cardFrequency.setVisibility(View.VISIBLE);

            // 取消选择(恢复到之前保存的状态)
            String beforeSaveData = SPUtils.getInstance().getString("before_save_notify", "");
            if (!TextUtils.isEmpty(beforeSaveData)) {
                selectedItems.clear();
                List<SaveFrequencyBean> beforeSaveList = new Gson().fromJson(beforeSaveData, new FrequencyListToken(this).getType());
                selectedItems.addAll(beforeSaveList);
            }
            for (SaveFrequencyBean item : weekItems) {
                item.isSelect = false;
            }
            for (SaveFrequencyBean item : monthItems) {
                item.isSelect = false;
            }
            for (SaveFrequencyBean item : selectedItems) {
                if (item.type.equals("week")) {
                    weekItems.get(weekItems.indexOf(item)).isSelect = weekItems.contains(item);
                } else if (item.type.equals("month")) {
                    monthItems.get(monthItems.indexOf(item)).isSelect = monthItems.contains(item);
                }
            }
        });
        // With nothing selected, the grid kind comes from frequencyType (2 gives months, anything
        // else weeks); otherwise the first selected bean's type decides, and an every-day bean
        // matches neither branch, leaving weekAdapter as it was.
        if (selectedItems.size() == 0) {
            if (frequencyType == 2) {
                tvDialogType.setText(R.string.select_month_frequency);
                // Seven columns lay the 28 days out as four rows; weekdays use three columns.
                rvContent.setLayoutManager(new GridLayoutManager(this, 7));
                weekAdapter = new WeekAdapter(monthItems, this);
            } else {
                tvDialogType.setText(R.string.select_week_frequency);
                rvContent.setLayoutManager(new GridLayoutManager(this, 3));
                weekAdapter = new WeekAdapter(weekItems, this);
            }
        } else {
            if (selectedItems.get(0).type.equals("week")) {
                tvDialogType.setText(R.string.adjustment_week);
                rvContent.setLayoutManager(new GridLayoutManager(this, 3));
                weekAdapter = new WeekAdapter(weekItems, this);
            } else if (selectedItems.get(0).type.equals("month")) {
                tvDialogType.setText(R.string.adjustment_month);
                rvContent.setLayoutManager(new GridLayoutManager(this, 7));
                weekAdapter = new WeekAdapter(monthItems, this);
            }
        }
        rvContent.setAdapter(weekAdapter);
    }

    /**
     * Explains why calendar access is needed before asking: tvAllow dismisses and requests both
     * permissions with code 123, answered in onRequestPermissionsResult, while tvDeny only
     * dismisses.
     */
    public final void showCalendarPermissionTip() {
        AnyLayer layer = AnyLayer.with(this);
        layer.contentView(R.layout.dialog_permission_tip);
        layer.cancelableOnTouchOutside(false);
        layer.cancelableOnClickKeyBack(false);
        layer.backgroundColorInt(ContextCompat.getColor(this, R.color.bg_90000));
        layer.onVisibleChangeListener(new LayerManager.OnVisibleChangeListener() {
            @Override
            public void onShow(AnyLayer dialog) {
                // 记录已展示过日历权限说明
                SPUtils.getInstance().put("isShowCalendarPermission", true);
            }

            @Override
            public void onDismiss(AnyLayer dialog) {
            }
        });
        layer.bindData(dialog -> ((TextView) dialog.getView(R.id.tvContent))
                .setText("日历权限：用于将提醒功能写入到日历事件中。如您拒绝授权，则无法继续使用该功能。"));
        layer.onClickToDismiss(R.id.tvAllow, (dialog, view) -> ActivityCompat.requestPermissions(this, calendarPermissions, 123));
        layer.onClickToDismiss(R.id.tvDeny);
        layer.show();
    }

    @Override
    public void onDaySelected(int position, SaveFrequencyBean item) {
        switch (item.type) {
            case "week":
                weekItems.get(position).isSelect = !item.isSelect;
                if (weekItems.get(position).isSelect) {
                    selectedItems.add(weekItems.get(position));
                } else {
                    selectedItems.remove(weekItems.get(position));
                }
                break;
            case "month":
                monthItems.get(position).isSelect = !item.isSelect;
                if (monthItems.get(position).isSelect) {
                    selectedItems.add(monthItems.get(position));
                } else {
                    selectedItems.remove(monthItems.get(position));
                }
                break;
        }
        // Only the tapped cell is redrawn; tvSure's alpha follows whether anything remains
        // selected.
        weekAdapter.notifyItemChanged(position);
        if (selectedItems.size() > 0) {
            tvSure.setAlpha(1f);
        } else {
            tvSure.setAlpha(0.4f);
        }
    }

    @Override
    public void onBackPressed() {
        // Back is swallowed while the grid overlay is up, so the pending selection can only be
        // confirmed or cancelled through its buttons.
        if (clChoose.getVisibility() == View.VISIBLE) return;
        super.onBackPressed();
    }

    /**
     * @param sourceBitmap 源图
     * @return 模糊后的图
     * @description 高斯模糊
     */
    public final Bitmap blurBitmap(Bitmap sourceBitmap) {
        // 缩放 bitmap, 减少图片像素
        sourceBitmap = Bitmap.createScaledBitmap(sourceBitmap, Math.round(sourceBitmap.getWidth() * 0.4f), Math.round(sourceBitmap.getHeight() * 0.4f), false);
        // Scaling to 40% first, e.g. 1080x2340 to 432x936, leaves 16% of the pixels to blur;
        // createBitmap then copies the scaled image to serve as a separate output of the same
        // size.
        Bitmap bitmap = Bitmap.createBitmap(sourceBitmap);

        RenderScript renderScript = RenderScript.create(this);

        // ScriptIntrinsicBlur takes radii above 0 up to 25, so the 20 set below is near its
        // strongest setting.
        ScriptIntrinsicBlur blurScript = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
        Allocation allIn = Allocation.createFromBitmap(renderScript, sourceBitmap);
        Allocation allOut = Allocation.createFromBitmap(renderScript, bitmap);

        // 设置渲染的模糊程度
        blurScript.setRadius(20f);
        // 设置让 blurScript 知道它需要模糊的数据
        blurScript.setInput(allIn);
        // 将输出数据保存到 allOut 中
        blurScript.forEach(allOut);

        // The result is copied into the output bitmap before the RenderScript objects are
        // released, so the returned bitmap outlives them.
        allOut.copyTo(bitmap);
        allIn.destroy();
        allOut.destroy();
        blurScript.destroy();
        renderScript.destroy();

        return bitmap;
    }

    /**
     * 0：每日， 1：每周， 2：每月
     */
    public int frequencyType;
    /**
     * Does not stack a second VIP page when one is already on top; analyze carries
     * positivePageName to the VIP screen, and payType is added only when it is non-null.
     */
    public void openVipPage(String positivePageName, String payType) {
        Activity topActivity = ActivityUtils.getTopActivity();
        // No new VIP page is started when ActivityUtils.getTopActivity() returns a ProVipActivity.
        if (topActivity instanceof ProVipActivity) {
            return;
        }
        Intent intent = new Intent(this, ProVipActivity.class);
        intent.putExtra("analyze", positivePageName);
        if (payType != null) {
            intent.putExtra("payType", payType);
        }
        startActivity(intent);
    }

}
