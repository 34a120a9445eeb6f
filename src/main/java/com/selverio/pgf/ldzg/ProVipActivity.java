/*
 * Paywall screen that shows a price from remote config parameters and starts either a payment or a
 * purchase restore. Both buttons go through onClick, which first asks for READ_PHONE_STATE when it
 * is missing. onRequestPermissionsResult then resumes restorePurchase for request code 1 or pay
 * for request code 2. On success, pay and restore both call UserPrefs.setVip(true), then
 * navigateToMain, then post a ProVipEvent on EventBus. pay also logs the analyze event first and a
 * follow-up event after payment.
 */
package com.selverio.pgf.ldzg;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bafenyi.zh.bafenyipaylib.PayUtil;
import com.blankj.utilcode.util.NetworkUtils;
import com.selverio.pgf.ldzg.entity.ProBean;
import com.selverio.pgf.ldzg.entity.ProVipEvent;
import com.selverio.pgf.ldzg.fragment.ProTipFragment;

import com.gyf.immersionbar.ImmersionBar;
import app.ui.reminder.UserPrefs;

import org.greenrobot.eventbus.EventBus;

public class ProVipActivity extends BaseActivity {
    /**
     * Both values are read from the launching intent in initView. payType is passed on to
     * MainActivity, and analyze is the event key.
     */
    public String payType;
    public String analyze;
    @BindView(R.id.tvOriginalPrice)
    public TextView tvOriginalPrice;
    @BindView(R.id.tvPayMoney)
    public TextView tvPayMoney;

    /**
     * Starts MainActivity with isVip set to true and the incoming payType. It then finishes this
     * screen, so going back does not return to the paywall.
     */
    public final void navigateToMain() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(268435456);
        intent.putExtra("isVip", true);
        intent.putExtra("payType", payType);
        startActivity(intent);
        finish();
    }

    public final void pay() {
        trackEvent(analyze);
        // The price comes from the remote parameter money, falling back to "38". initView uses the
        // same lookup for tvPayMoney, so the amount charged matches the amount shown. The callback
        // stores VIP before navigating, so MainActivity starts with the flag already saved.
        PayUtil.pay(this, BFYConfig.getOtherParamsForKey("money", "38"), () -> {
            UserPrefs.setVip(true);
            reportPaidEvent();
            navigateToMain();
            // Posted last, so subscribers to ProVipEvent learn of the change after the stored flag
            // is set.
            EventBus.getDefault().post(new ProVipEvent(true));
        });
    }

    /**
     * Maps the entry event key in analyze to a follow-up event. For example, "036_.2.0.0_paid9"
     * selects case 0 and logs "028_.2.0.0_paid2". An unmatched key gives -1 and logs nothing.
     */
    public final void reportPaidEvent() {
        int c;
        switch (this.analyze) {
            case "037_.2.0.0_paid10":
                c = 1;
                break;
            case "036_.2.0.0_paid9":
                c = 0;
                break;
            case "038_.2.0.0_paid11":
                c = 3;
                break;
            case "039_.2.0.0_paid12":
                c = 4;
                break;
            case "041_.2.0.0_paid14":
                c = 2;
                break;
            default:
                c = -1;
                break;
        }
        if (c == 0) {
            trackEvent("028_.2.0.0_paid2");
            return;
        }
        if (c == 1) {
            trackEvent("030_.2.0.0_paid4");
            return;
        }
        if (c == 2) {
            trackEvent("042_.2.0.0_paid15");
        } else if (c == 3) {
            trackEvent("032_.2.0.0_paid6");
        } else {
            // Here c is either 4 or -1, and only 4 logs an event.
            if (c != 4) {
                return;
            }
            trackEvent("034_.2.0.0_paid8");
        }
    }

    public final void restorePurchase() {
        // When NetworkUtils.isConnected() is false, this shows the no-net toast and skips the restore.
        if (!NetworkUtils.isConnected()) {
            Toast.makeText(this, R.string.toast_no_net, Toast.LENGTH_SHORT).show();
        } else {
            // A successful restore sets VIP and navigates like pay does, but it logs no paid
            // event.
            PayUtil.restorePay(this, () -> {
                UserPrefs.setVip(true);
                navigateToMain();
                EventBus.getDefault().post(new ProVipEvent(true));
            });
        }
    }

    @Override
    public void initView(Bundle bundle) {
        // Either extra is null when the launching intent lacks it.
        this.analyze = getIntent().getStringExtra("analyze");
        this.payType = getIntent().getStringExtra("payType");
        ImmersionBar bar = ImmersionBar.with(this);
        bar.statusBarDarkFont(true);
        bar.init();
        this.tvPayMoney.setText(BFYConfig.getOtherParamsForKey("money", "38"));
        // The original price falls back to "99". The line is hidden when it equals the pay price.
        // For example, money 38 against original 99 keeps it visible, while 99 against 99 hides
        // it.
        this.tvOriginalPrice.setText(String.format("-原价¥%s", BFYConfig.getOtherParamsForKey("original_price", "99")));
        if (BFYConfig.getOtherParamsForKey("money", "38").equals(BFYConfig.getOtherParamsForKey("original_price", "99"))) {
            this.tvOriginalPrice.setVisibility(View.GONE);
        } else {
            this.tvOriginalPrice.setVisibility(View.VISIBLE);
        }
        // Three feature cards, each added as a ProTipFragment into lnProTip in array order, with
        // one transaction per card.
        ProBean[] features = {
                new ProBean(R.drawable.shape_bg_regular_state_n, "心率曲线", "查看每次测量的完整心率曲线", 0, R.mipmap.ic_rating_s),
                new ProBean(R.drawable.shape_bg_sleep_state_n, "健康分析", "高血压风险、肺活量、体态与代谢分析", 0, R.mipmap.ic_high_blood_result),
                new ProBean(R.drawable.shape_bg_sport_state_n, "测量提醒", "按时提醒您测量心率", 0, R.mipmap.ic_regular_state_s)};
        for (ProBean bean : features) {
            getSupportFragmentManager().beginTransaction().add(R.id.lnProTip, ProTipFragment.newInstance(bean)).commit();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pro_vip;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // When the screen is destroyed and the user is not VIP, the stored frequency is wiped.
        // This happens whether the user backed out or the payment did not complete.
        if (!UserPrefs.isVip()) {
            UserPrefs.setFrequency("");
        }
    }

    @Override
    public void onRequestPermissionsResult(int i, @NonNull String[] strArr, @NonNull int[] iArr) {
        super.onRequestPermissionsResult(i, strArr, iArr);
        // Returns only when both arrays are empty, which a cancelled permission request can
        // deliver.
        if (strArr.length <= 0 && iArr.length <= 0) {
            return;
        }
        // Request code 1 comes from the restore button and 2 from the buy button. Only one
        // permission is requested, so the first result decides.
        if (i == 1) {
            if (iArr[0] == 0) {
                restorePurchase();
                return;
            } else {
                Toast.makeText(this, R.string.toast_permission_tip, Toast.LENGTH_SHORT).show();
                return;
            }
        }
        if (i != 2) {
            return;
        }
        if (iArr[0] == 0) {
            pay();
        } else {
            Toast.makeText(this, R.string.toast_permission_tip, Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick({R.id.ivPageBack, R.id.tvRestore, R.id.tvOpenProNow})
    public void onClick(View view) {
        // Back finishes the screen. tvOpenProNow pays once READ_PHONE_STATE is granted. tvRestore
        // checks the network and then the permission. Any other id does nothing.
        int id = view.getId();
        if (id != R.id.ivPageBack) {
            if (id != R.id.tvOpenProNow) {
                if (id == R.id.tvRestore) {
                    if (!NetworkUtils.isConnected()) {
                        com.blankj.utilcode.util.ToastUtils.showShort(R.string.toast_no_net);
                        return;
                    } else if (ContextCompat.checkSelfPermission(this, "android.permission.READ_PHONE_STATE") != 0) {
                        // Without the permission, the restore continues from
                        // onRequestPermissionsResult under request code 1.
                        ActivityCompat.requestPermissions(this, new String[]{"android.permission.READ_PHONE_STATE"}, 1);
                        return;
                    } else {
                        restorePurchase();
                        return;
                    }
                }
                return;
            }
            if (ContextCompat.checkSelfPermission(this, "android.permission.READ_PHONE_STATE") != 0) {
                // Request code 2 makes the permission result call pay.
                ActivityCompat.requestPermissions(this, new String[]{"android.permission.READ_PHONE_STATE"}, 2);
                return;
            } else {
                pay();
                return;
            }
        }
        finish();
    }
}
