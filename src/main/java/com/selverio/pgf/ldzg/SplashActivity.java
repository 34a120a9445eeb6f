/*
 * Decides at launch whether the privacy dialog and the permission prompt must come before the
 * splash ad, then hands off to GuideActivity or MainActivity. Control runs from initView either
 * straight to showSplashAd or through PrivacyDialog, showPermissionDialog and possibly the system
 * request answered in onRequestPermissionsResult. Those branches then reach showSplashAd, unless
 * the app exits or the result arrives empty. showSplashAd either shows the ad or waits 1.5 s, and
 * openNextPage ends the flow by finishing this activity.
 */
package com.selverio.pgf.ldzg;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bfy.adlibrary.BFYAdMethod;
import com.umeng.commonsdk.UMConfigure;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPUtils;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;

import app.ui.SplashAdListener;
import app.ui.reminder.PermissionUtil;
import app.ui.reminder.PrivacyDialog;
import app.ui.reminder.UserPrefs;

import per.goweii.anylayer.AnyLayer;

/**
 * Launch screen. When the stored "app_version" matches AppUtils.getAppVersionName(), it goes straight to the splash ad.
 * Otherwise it shows the privacy dialog and permission prompt first. It always ends in
 * GuideActivity or MainActivity.
 */
public class SplashActivity extends BaseActivity {

    @BindView(R.id.splashContainer)
    public FrameLayout splashContainer;
    @BindView(R.id.skipView)
    public TextView skipView;
    public boolean isFirstStart;
    /**
     * The three permissions are requested together from the permission dialog, and
     * onRequestPermissionsResult treats them as all-or-nothing.
     */
    public String[] permissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE};

    public static void navigateNext(SplashActivity activity) {
        activity.openNextPage();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        ImmersionBar statusBarConfig = ImmersionBar.with(this);
        statusBarConfig.hideBar(BarHide.FLAG_HIDE_BAR);
        statusBarConfig.init();
        getSwipeBackLayout().setEnableGesture(false);

        SPUtils sp = SPUtils.getInstance("AppStart");
        // Defaults to true when the "AppStart" store has no "isFirst" entry, which sends
        // openNextPage to GuideActivity.
        isFirstStart = sp.getBoolean("isFirst", true);

        String preVersion = SPUtils.getInstance().getString("app_version", "");
        // An empty or missing saved version takes the dialog path, and so does one that differs
        // from the running version name.
        if (!TextUtils.isEmpty(preVersion) && preVersion.equals(AppUtils.getAppVersionName())) {
            showSplashAd();
        } else {
            // The dialog appears 1000 ms after initView, posted through splashContainer's message
            // queue.
            splashContainer.postDelayed(() -> PrivacyDialog.showPrivacyDialog(this, val -> {
                // When val is true, the activity finishes and the process exits. When val is
                // false, AppUtils.getAppVersionName() is saved under "app_version", so later launches skip this dialog
                // while the two stay equal.
                if (val) {
                    finish();
                    System.exit(0);
                } else {
                    SPUtils.getInstance().put("app_version", AppUtils.getAppVersionName());
                    showPermissionDialog();
                }
            }), 1000);
        }

        // Tapping skip calls openNextPage directly, whatever stage the ad has reached.
        skipView.setOnClickListener(v -> openNextPage());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // A cancelled request can deliver empty arrays, and then neither branch runs, so
        // showSplashAd is not called from here.
        if (permissions.length > 0 && grantResults.length > 0) {
            boolean allowPermissions = true;
            // One denied permission makes the whole request count as refused; for example, storage
            // granted but phone state denied gives setPhoneState(false).
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    allowPermissions = false;
                    break;
                }
            }
            if (allowPermissions) {
                BFYMethod.setPhoneState(true);
                showSplashAd();
                // Umeng analytics is started only when every permission is granted, either here or
                // in the dialog's allow branch.
                UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, null);
            } else {
                BFYMethod.setPhoneState(false);
                showSplashAd();
            }
        }
    }

    public final void showPermissionDialog() {
        AnyLayer dialog = AnyLayer.with(this);
        dialog.contentView(R.layout.dialog_permission_tip);
        dialog.cancelableOnTouchOutside(false);
        dialog.cancelableOnClickKeyBack(false);
        dialog.backgroundColorInt(ContextCompat.getColor(this, R.color.bg_90000));
        dialog.bindData(holder -> {
            TextView tvContent = holder.getView(R.id.tvContent);
            tvContent.setText("存储权限：用于图片存储及上传、个人设置信息缓存读写、系统及日志文件创建。如您拒绝授权，一些必要的信息与文件将无法在设备上保存，您的使用体验将显著降低，但这不影响您继续使用。\n\n" +
                    "读取电话状态权限：用于综合判断检测及防范安全事件、诈骗监测、存档和备份。如您拒绝授权，检测出存在或疑似存在安全风险时，我们无法使用相关信息进行安全验证与风险排除，但这不影响您继续使用。\n"
            );
        });
        dialog.onClickToDismiss(R.id.tvAllow, (holder, view) -> {
            if (!PermissionUtil.hasPermissions(this, permissions)) {
                ActivityCompat.requestPermissions(this, permissions, 1);
            } else {
                showSplashAd();
                BFYMethod.setPhoneState(true);
                UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, null);
            }
        });
        // Deny skips the system prompt and goes straight to the ad with phone state off.
        dialog.onClickToDismiss(R.id.tvDeny, (holder, view) -> {
            BFYMethod.setPhoneState(false);
            showSplashAd();
        });
        dialog.show();
    }

    public final void showSplashAd() {
        // The first callback starts the ad SDK under the app name with an "_android" suffix,
        // passing on the channel flag it receives.
        BFYMethod.splashReportStatistical(this, isChannelOpen -> BFYAdMethod.initAd(this, AppUtils.getAppName() + "_android", false, isChannelOpen, false), (isChannelOpen, isAdOn, admobId) -> {
            // The ad is shown only when the channel is reported closed and the library's ad switch
            // is on; otherwise the splash layout stays up for 1.5 s before openNextPage.
            if (!isChannelOpen && BFYMethod.isShowAdState()) {
                boolean isVip = UserPrefs.isVip();
                String splashAd = BFYConfig.getOtherParamsForKey("splashAd", "");
                BFYAdMethod.showSplashAd(this, splashContainer, skipView, isAdOn, admobId, isVip, splashAd, new SplashAdListener(this));
            } else {
                new Handler().postDelayed(this::openNextPage, 1500);
            }
        });
    }


    public final void openNextPage() {
        if (isFirstStart) {
            startActivity(new Intent(this, GuideActivity.class));
        } else {
            startActivity(new Intent(this, MainActivity.class));
        }
        finish();
    }

}
