/*
 * Hosts the app's four-tab screen (detect, analysis, history, settings) on a CustomViewPager and
 * keeps the bottom bar, status bar and viewTag styling in step with the visible page through
 * selectTab. On start it restores any paid order through checkOrder, and after its base class
 * shows the first layers it checks for updates and may show a once-a-day home pop ad. VIP status
 * can arrive from the order check or from a new intent; both routes set the VIP flag and show a
 * single VIP dialog, whose button can route to a tab. Camera permission for detection is handled
 * in stages through two SharedPreferences flags.
 */
package com.selverio.pgf.ldzg;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;
import butterknife.OnClick;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bafenyi.zh.bafenyipaylib.PayUtil;
import com.bfy.adlibrary.BFYAdMethod;
import com.bfy.adlibrary.util.BFYAdUtil;
import app.ui.HomePopAdListener;
import app.ui.adapter.FragmentListAdapter;
import com.selverio.pgf.ldzg.app.MyApplication;
import com.selverio.pgf.ldzg.entity.ProVipEvent;
import com.selverio.pgf.ldzg.fragment.AnalysisFragment;
import com.selverio.pgf.ldzg.fragment.DetectFragment;
import com.selverio.pgf.ldzg.fragment.HistoryFragment;
import com.selverio.pgf.ldzg.fragment.SettingFragment;
import app.ui.reminder.ReminderScheduler;
import app.ui.reminder.PermissionUtil;
import app.ui.reminder.UserPrefs;
import com.selverio.pgf.ldzg.view.CustomViewPager;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

import org.greenrobot.eventbus.EventBus;

public class MainActivity extends BaseActivity {
    @BindView(R.id.ivDetect)
    public ImageView ivDetect;
    @BindView(R.id.tvDetect)
    public TextView tvDetect;
    @BindView(R.id.ivAnalysis)
    public ImageView ivAnalysis;
    @BindView(R.id.tvAnalysis)
    public TextView tvAnalysis;
    @BindView(R.id.ivHistory)
    public ImageView ivHistory;
    @BindView(R.id.tvHistory)
    public TextView tvHistory;
    @BindView(R.id.ivSetting)
    public ImageView ivSetting;
    @BindView(R.id.tvSetting)
    public TextView tvSetting;
    @BindView(R.id.lnBottom)
    public LinearLayout lnBottom;
    @BindView(R.id.viewPager)
    public CustomViewPager viewPager;
    @BindView(R.id.viewTag)
    public View viewTag;//随选中tab切换背景的标记view
    /**
     * The only permission that startDetect checks, and the array the tip dialog requests with code
     * 0x123.
     */
    public String[] permissions = {Manifest.permission.CAMERA};

    /**
     * Created eagerly so the adapter and later calls such as loadData or openDetail reach the same
     * instances; callers still check isAdded before using a fragment's views.
     */
    public HistoryFragment historyFragment = new HistoryFragment();
    public AnalysisFragment analysisFragment = new AnalysisFragment();
    public DetectFragment detectFragment = new DetectFragment();
    public SettingFragment settingFragment = new SettingFragment();

    public long lastBackPressTime;//上次按下返回键时间

    /**
     * Holds the last VIP dialog so showVipDialog can skip building a second one while it is still
     * showing.
     */
    public AnyLayer vipDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main_new;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        getSwipeBackLayout().setEnableGesture(false);
        // The list order fixes the page indexes that selectTab and handleTabRoute rely on: 0
        // detect, 1 analysis, 2 history, 3 settings.
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(detectFragment);
        fragmentList.add(analysisFragment);
        fragmentList.add(historyFragment);
        fragmentList.add(settingFragment);
        viewPager.setAdapter(new FragmentListAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, fragmentList));
        // A limit equal to the page count (4) keeps every page alive once created, while the
        // adapter behaviour leaves only the current page resumed.
        viewPager.setOffscreenPageLimit(fragmentList.size());
        // An "analysis" extra opens on the analysis page; otherwise the detect page is selected,
        // which also applies the first status bar and tab styling.
        if (getIntent().getBooleanExtra("analysis", false))
            selectTab(R.id.lnAnalysis);
        else
            selectTab(R.id.lnDetect);
        checkOrder();
    }

    /**
     * 检查版本更新并展示首页弹窗广告
     */
    @Override
    public void initAnylayerShow() {
        super.initAnylayerShow();
        // The update check runs for every user, VIP or not; a forced-update type makes the dialog
        // impossible to cancel.
        BFYMethod.getUpdateType(true, false, type -> {
            if (type != com.bafenyi.zh.bafenyilib.util.Enum.ShowUpdateType.ShowUpdateTypeNone) {
                showUpdateDialog(type == com.bafenyi.zh.bafenyilib.util.Enum.ShowUpdateType.ShowUpdateTypeForceUpdate);
            }
            // The pop ad is skipped for VIP users, when ads are off, when the activity has gone,
            // when the saved "bfy_current_date" equals today's value, or when the "PopAd" setting
            // is "off".
            if (UserPrefs.isVip()) return;
            if (!BFYMethod.isShowAdState()) return;
            if (!ActivityUtils.isActivityAlive(MainActivity.this)) return;
            //当天已展示过则不再弹出
            if (BFYAdUtil.getValue(MainActivity.this, "bfy_current_date").equals(BFYAdUtil.getCurrentTime()))
                return;
            //PopAd 开关控制是否开启弹窗广告
            String homeInterstitial = BFYConfig.getOtherParamsForKey("PopAd", "");
            if (homeInterstitial.equals("off"))//关闭了，不获取
                return;
            // The same "PopAd" value is passed on, with "off" as its default here.
            BFYAdMethod.showHomePopAd(MainActivity.this, BFYConfig.getAdServer(), BFYConfig.getOtherParamsForKey("adJson", ""), UserPrefs.isVip(), BFYConfig.getOtherParamsForKey("PopAd", "off"), new HomePopAdListener(MainActivity.this));
        });
    }

    public void openProVip(String from) {
        startProVipActivity(from, null);
    }

    /**
     * 跳转会员页
     */
    public void startProVipActivity(String from, String payType) {
        // Returns early if the VIP page is already on top, so repeated taps do not stack copies of
        // it.
        if (ActivityUtils.getTopActivity() instanceof ProVipActivity) return;
        Intent i = new Intent(this, ProVipActivity.class);
        // The caller's source goes in the "analyze" extra; "payType" is added only when non-null,
        // so the receiver can tell an absent value apart.
        i.putExtra("analyze", from);
        if (payType != null) {
            i.putExtra("payType", payType);
        }
        startActivity(i);
    }

    public void startDetect() {
        trackEvent("023_.2.0.0_function1");
        // With permission, VIP users or users with ads off go straight to DetectActivity; everyone
        // else goes through the detect fragment's reward ad, and only if that fragment is
        // attached.
        if (PermissionUtil.hasPermissions(this, permissions)) {
            if (UserPrefs.isVip() || !BFYMethod.isShowAdState()) {
                startActivity(new Intent(this, DetectActivity.class));
            } else {
                if (detectFragment != null && detectFragment.isAdded())
                    detectFragment.showRewardAd();
            }
        } else {
            // Without permission the steps run in order: first the explanation dialog (which sets
            // isShowPermission), then once the settings dialog (which sets isMainShowTip), then
            // only a toast pointing to the system settings.
            if (SPUtils.getInstance().getBoolean("isShowPermission", false)) {
                if (SPUtils.getInstance().getBoolean("isMainShowTip", false)) {
                    ToastUtils.showShort("请到设置-应用-权限管理中开启相机权限");
                } else {
                    showOpenPermissionDialog();
                }
            } else {
                showPermissionTipDialog();
            }
        }
    }


    @OnClick({R.id.lnDetect, R.id.lnAnalysis, R.id.lnHistory, R.id.lnSetting})
    public void onClick(View view) {
        // Each tab container's id is passed straight to selectTab, so the click ids and the case
        // labels there must match.
        selectTab(view.getId());
    }

    public final void selectTab(@IdRes int id) {
        // Each case sets the status bar, the bottom bar, the pager page and all four icon and
        // label states, so no earlier tab's look carries over; an id with no case changes nothing.
        ImmersionBar bar = ImmersionBar.with(MainActivity.this);
        switch (id) {
            case R.id.lnDetect:
                // The detect page uses a transparent status bar with light icons, no system-window
                // fitting and a colored bottom bar; the other three pages share a light status
                // bar, dark icons and a white bottom bar.
                bar.statusBarDarkFont(false);
                bar.fitsSystemWindows(false);
                bar.statusBarColor(android.R.color.transparent);
                bar.init();
                lnBottom.setBackgroundColor(ContextCompat.getColor(MainActivity.this, R.color.bg_ff1854));
                // Passing false switches pages without the scroll animation.
                viewPager.setCurrentItem(0, false);
                ivDetect.setImageResource(R.mipmap.ic_tab_detect_s);
                ivDetect.setAlpha(1f);
                tvDetect.setTextColor(ContextCompat.getColor(MainActivity.this, android.R.color.white));
                tvDetect.setAlpha(1f);

                ivAnalysis.setImageResource(R.mipmap.ic_tab_analysis_n);
                ivAnalysis.setAlpha(1f);
                tvAnalysis.setTextColor(ContextCompat.getColor(MainActivity.this, android.R.color.white));
                // On the detect page the unselected labels stay white at alpha 0.6, while on the
                // other pages unselected icons and labels are dimmed to 0.3.
                tvAnalysis.setAlpha(0.6f);

                ivHistory.setImageResource(R.mipmap.ic_tab_history_n);
                ivHistory.setAlpha(1f);
                tvHistory.setTextColor(ContextCompat.getColor(MainActivity.this, android.R.color.white));
                tvHistory.setAlpha(0.6f);

                ivSetting.setImageResource(R.mipmap.ic_tab_setting_n);
                ivSetting.setAlpha(1f);
                tvSetting.setTextColor(ContextCompat.getColor(MainActivity.this, android.R.color.white));
                tvSetting.setAlpha(0.6f);

                // viewTag gets a white rounded shape on the detect page and a red ring on every
                // other page.
                viewTag.setBackgroundResource(R.drawable.shape_bg_white_corner);
                break;
            case R.id.lnAnalysis:
                bar.statusBarDarkFont(true);
                bar.fitsSystemWindows(true);
                bar.statusBarColor(R.color.bg_f7);
                bar.init();
                lnBottom.setBackgroundColor(ContextCompat.getColor(MainActivity.this, android.R.color.white));
                viewPager.setCurrentItem(1, false);

                ivDetect.setImageResource(R.mipmap.ic_tab_detect_n);
                ivDetect.setAlpha(0.3f);
                tvDetect.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.tv_32));
                tvDetect.setAlpha(0.3f);

                ivAnalysis.setImageResource(R.mipmap.ic_tab_analysis_s);
                ivAnalysis.setAlpha(1f);
                tvAnalysis.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.tv_ff4156));
                tvAnalysis.setAlpha(1f);

                ivHistory.setImageResource(R.mipmap.ic_tab_history_n_);
                ivHistory.setAlpha(0.3f);
                tvHistory.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.tv_32));
                tvHistory.setAlpha(0.3f);

                ivSetting.setImageResource(R.mipmap.ic_tab_setting_n_);
                ivSetting.setAlpha(0.3f);
                tvSetting.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.tv_32));
                tvSetting.setAlpha(0.3f);

                viewTag.setBackgroundResource(R.drawable.shape_bg_red_ring);
                break;
            case R.id.lnHistory:
                bar.statusBarDarkFont(true);
                bar.fitsSystemWindows(true);
                bar.statusBarColor(R.color.bg_f7);
                bar.init();
                lnBottom.setBackgroundColor(ContextCompat.getColor(MainActivity.this, android.R.color.white));
                viewPager.setCurrentItem(2, false);

                ivDetect.setImageResource(R.mipmap.ic_tab_detect_n);
                ivDetect.setAlpha(0.3f);
                tvDetect.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.tv_32));
                tvDetect.setAlpha(0.3f);

                ivAnalysis.setImageResource(R.mipmap.ic_tab_analysis_n_);
                ivAnalysis.setAlpha(0.3f);
                tvAnalysis.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.tv_32));
                tvAnalysis.setAlpha(0.3f);

                ivHistory.setImageResource(R.mipmap.ic_tab_history_s);
                ivHistory.setAlpha(1f);
                tvHistory.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.tv_ff4156));
                tvHistory.setAlpha(1f);

                ivSetting.setImageResource(R.mipmap.ic_tab_setting_n_);
                ivSetting.setAlpha(0.3f);
                tvSetting.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.tv_32));
                tvSetting.setAlpha(0.3f);

                viewTag.setBackgroundResource(R.drawable.shape_bg_red_ring);
                break;
            case R.id.lnSetting:
                bar.statusBarDarkFont(true);
                bar.fitsSystemWindows(true);
                bar.statusBarColor(R.color.bg_f7);
                bar.init();
                lnBottom.setBackgroundColor(ContextCompat.getColor(MainActivity.this, android.R.color.white));
                viewPager.setCurrentItem(3, false);

                ivDetect.setImageResource(R.mipmap.ic_tab_detect_n);
                ivDetect.setAlpha(0.3f);
                tvDetect.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.tv_32));
                tvDetect.setAlpha(0.3f);

                ivAnalysis.setImageResource(R.mipmap.ic_tab_analysis_n_);
                ivAnalysis.setAlpha(0.3f);
                tvAnalysis.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.tv_32));
                tvAnalysis.setAlpha(0.3f);

                ivHistory.setImageResource(R.mipmap.ic_tab_history_n_);
                ivHistory.setAlpha(0.3f);
                tvHistory.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.tv_32));
                tvHistory.setAlpha(0.3f);

                ivSetting.setImageResource(R.mipmap.ic_tab_setting_s);
                ivSetting.setAlpha(1f);
                tvSetting.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.tv_ff4156));
                tvSetting.setAlpha(1f);

                viewTag.setBackgroundResource(R.drawable.shape_bg_red_ring);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // lastBackPressTime starts at 0, so the first press always shows the toast. For example,
        // presses at 5000 ms and 5800 ms give a gap of 800 < 1000, so the second one exits; a
        // press at 6200 ms instead gives 1200, shows the toast again and restarts the window.
        if ((System.currentTimeMillis() - lastBackPressTime) < 1000) {
            super.onBackPressed();
        } else {
            lastBackPressTime = System.currentTimeMillis();
            ToastUtils.showShort(R.string.toast_exist_app);
        }
    }


    /**
     * 检查支付订单
     */
    public final void checkOrder() {
        // The success callback marks the user as VIP and shows the VIP dialog 200 ms later with no
        // route, through a Handler on the thread that runs the callback.
        PayUtil.checkOrderForHome(MyApplication.getInstance(), this, BFYConfig.getStaticticalAppid(), BFYConfig.getStatisticalAppSecret(), goodsName, goodsName, BFYConfig.getOtherParamsForKey("money", "38"), true, () -> {
            UserPrefs.setVip(true);
            new Handler().postDelayed(() -> {
                showVipDialog(null);
            }, 200);
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not only the first, and hands viewTag to the base class.
        this.privacyPolicyShowState(viewTag);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        boolean analysis = intent.getBooleanExtra("analysis", false);
        boolean vip = intent.getBooleanExtra("isVip", false);
        String payType = intent.getStringExtra("payType");
        // An "isVip" extra sets the VIP flag, tells EventBus subscribers with ProVipEvent(true)
        // right away, and shows the VIP dialog 300 ms later, with "payType" as its route value.
        if (vip) {
            UserPrefs.setVip(true);
            new Handler().postDelayed(() -> {
                showVipDialog(payType);
            }, 300);
            EventBus.getDefault().post(new ProVipEvent(true));
        }
        if (analysis) {
            selectTab(R.id.lnAnalysis);
            // The page is switched even when the fragment is not attached, but reloading and
            // scrolling need an attached fragment.
            if (analysisFragment != null && analysisFragment.isAdded()) {
                analysisFragment.loadData();
                analysisFragment.scrollToTop();
            }
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (permissions.length <= 0 && grantResults.length <= 0) return;
        switch (requestCode) {
            // Code 18 reruns the order check whatever the grant result.
            case 18:
                checkOrder();
                break;
            // Code 0x123 comes from the permission tip dialog; startDetect is retried only when
            // the first, and only, requested permission was granted.
            case 0x123:
                if (grantResults[0] != PackageManager.PERMISSION_GRANTED) return;
                startDetect();
                break;
        }
    }

    /**
     * 获取权限提示
     */
    public final void showPermissionTipDialog() {
        AnyLayer dialog = AnyLayer.with(this);
        dialog.contentView(R.layout.dialog_permission_tip);
        // The user must pick Allow or Deny; touching outside or pressing back does not close it.
        dialog.cancelableOnTouchOutside(false);
        dialog.cancelableOnClickKeyBack(false);
        dialog.backgroundColorInt(ContextCompat.getColor(this, R.color.bg_90000));
        dialog.onVisibleChangeListener(new LayerManager.OnVisibleChangeListener() {
            @Override
            public void onShow(AnyLayer holder) {
                // Set when the dialog appears, not when the user answers, so a later startDetect
                // without permission takes the settings-dialog route.
                SPUtils.getInstance().put("isShowPermission", true);
            }

            @Override
            public void onDismiss(AnyLayer holder) {

            }
        });
        dialog.bindData(holder -> {
            TextView tvContent = holder.getView(R.id.tvContent);
            tvContent.setText("相机权限：用于开启摄像头测量心率数据。如您拒绝授权，则无法继续使用该功能，但并不影响您使用其他功能。");
        });
        // Allow closes the dialog and asks the system for camera permission; the answer comes back
        // in onRequestPermissionsResult with 0x123.
        dialog.onClickToDismiss(R.id.tvAllow, (holder, view) -> ActivityCompat.requestPermissions(this, permissions, 0x123));
        dialog.onClickToDismiss(R.id.tvDeny);
        dialog.show();
    }

    /**
     * 开启权限提示
     */
    public final void showOpenPermissionDialog() {
        AnyLayer dialog = AnyLayer.with(this);
        dialog.contentView(R.layout.dialog_open_permission);
        dialog.cancelableOnTouchOutside(false);
        dialog.cancelableOnClickKeyBack(false);
        dialog.backgroundColorInt(ContextCompat.getColor(this, R.color.bg_90000));
        dialog.onVisibleChangeListener(new LayerManager.OnVisibleChangeListener() {
            @Override
            public void onShow(AnyLayer holder) {
                //标记已展示过开启权限提示
                SPUtils.getInstance().put("isMainShowTip", true);
            }

            @Override
            public void onDismiss(AnyLayer holder) {

            }
        });
        dialog.onClickToDismiss(R.id.ivDismiss);
        dialog.onClickToDismiss(R.id.tvOpenNow, (holder, view) -> {
            Intent intent = new Intent();
            // The app details screen is opened with a "package" URI for this app; the new-task
            // flag starts it in a separate task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.fromParts("package", getPackageName(), null));
            startActivity(intent);
        });
        dialog.show();
    }

    public final void showUpdateDialog(boolean isForceUpdate) {
        AnyLayer dialog = AnyLayer.with(this);
        dialog.contentView(R.layout.dialog_update);
        // A forced update cannot be dismissed by touching outside or pressing back.
        dialog.cancelableOnTouchOutside(!isForceUpdate);
        dialog.cancelableOnClickKeyBack(!isForceUpdate);
        dialog.backgroundColorInt(getResources().getColor(R.color.bg_90000));
        // INVISIBLE rather than GONE hides the close icon but keeps its space in the layout.
        dialog.bindData(holder -> holder.getView(R.id.ivDismiss).setVisibility(isForceUpdate ? View.INVISIBLE : View.VISIBLE));
        dialog.onClickToDismiss(R.id.ivDismiss);
        dialog.onClick(R.id.tvUpdate, (holder, view) -> {
            BFYMethod.updateApk(this);
            // On a forced update the dialog stays open after the download starts, so the app
            // cannot be used until it updates.
            if (!isForceUpdate) holder.dismiss();
        });
        dialog.show();
    }

    /**
     * 会员弹窗
     */
    public final void showVipDialog(String deeplink) {
        // Sets the VIP flag again, so every caller leaves VIP on even when no new dialog is shown.
        UserPrefs.setVip(true);
        // Both checkOrder and onNewIntent can call this close together; this guard keeps a second
        // dialog from being built while one is showing.
        if (vipDialog != null && vipDialog.isShow()) return;
        AnyLayer dialog = AnyLayer.with(MainActivity.this);
        dialog.contentView(R.layout.dialog_vip_pro);
        dialog.cancelableOnTouchOutside(false);
        dialog.cancelableOnClickKeyBack(false);
        dialog.backgroundColorInt(ContextCompat.getColor(this, R.color.bg_90000));
        dialog.onClickToDismiss(R.id.tvUseNow, (holder, view) -> {
            handleTabRoute(deeplink);
        });
        vipDialog = dialog;
        dialog.show();
    }

    /**
     * 根据跳转类型切换页面
     *
     * @param deeplink 跳转类型
     */
    public final void handleTabRoute(String deeplink) {
        // First reapplies the styling of whatever page is current; a route value may then switch
        // to another page.
        switch (viewPager.getCurrentItem()) {
            case 0:
                selectTab(R.id.lnDetect);
                break;
            case 1:
                selectTab(R.id.lnAnalysis);
                break;
            case 2:
                selectTab(R.id.lnHistory);
                break;
            case 3:
                selectTab(R.id.lnSetting);
                break;
        }
        if (deeplink != null) {//切换的指定fragment
            switch (deeplink) {
                case "notice"://通知栏
                    selectTab(R.id.lnSetting);
                    // "notice" opens the settings page and schedules reminders on a new background
                    // thread, away from the UI thread; "history_detail" opens the history detail;
                    // any other value stays on the current page.
                    new Thread(() -> {
                        ReminderScheduler.scheduleReminders(this);
                    }).start();
                    break;
                case "history_detail":
                    if (historyFragment != null) historyFragment.openDetail();
                    break;
            }
        }
    }
}
