/*
 * Runs the settings screen and keeps its upsell and promo parts in line with the user's VIP state
 * and stored preferences. Clicks on nine bound views reach onClick, which opens pages, shares,
 * rates, or hides the promo strip. onResume rebuilds the visible state from UserPrefs each time
 * the screen returns. onMessageEvent is subscribed on EventBus between onStart and onStop and
 * hides the upsell as soon as a VIP event arrives. loadMoreApps fills the promo banner from cached
 * pictures or fetches them, and MoreAppHolder builds each banner page.
 */
package com.selverio.pgf.ldzg.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import butterknife.BindView;
import butterknife.OnClick;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.bafenyi.zh.bafenyilib.activity.WebActivity;
import com.bafenyi.zh.bafenyilib.base.BFYBaseActivity;
import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bafenyi.zh.bafenyilib.request.BFYRequest;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.request.RequestOptions;
import com.selverio.pgf.ldzg.AboutActivity;
import com.selverio.pgf.ldzg.MainActivity;
import com.selverio.pgf.ldzg.NewNoticeActivity;
import com.selverio.pgf.ldzg.ProfileActivity;
import com.selverio.pgf.ldzg.R;
import app.ui.fragment.EventBaseFragment;
import com.selverio.pgf.ldzg.entity.ProVipEvent;
import app.ui.reminder.UserPrefs;
import com.ms.banner.Banner;
import com.ms.banner.holder.BannerViewHolder;

import com.blankj.utilcode.util.SizeUtils;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SettingFragment extends EventBaseFragment {
    @BindView(R.id.cardMoreApp)
    public ConstraintLayout cardMoreApp;
    @BindView(R.id.clOpenPro)
    public ConstraintLayout clOpenPro;
    @BindView(R.id.tvNoticeTime)
    public TextView tvNoticeTime;
    @BindView(R.id.cardPersonData)
    public FrameLayout cardPersonData;
    @BindView(R.id.ivPro)
    public ImageView ivPro;
    @BindView(R.id.bannerMore)
    public Banner bannerMore;
    @BindView(R.id.viewTag)
    public View viewTag;
    @BindView(R.id.groupMore)
    public Group groupMore;

    @Override
    public int provideLayoutId() {
        return R.layout.fragment_setting;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {

    }

    /**
     * Every id here reaches this one method, which tells the views apart by id; an id added to
     * this list also needs its own case below, or its click does nothing.
     */
    @OnClick({ R.id.cardPersonData, R.id.cardNotice, R.id.cardFeedback, R.id.cardMoreApp, R.id.cardAbout, R.id.cardShare, R.id.cardScore, R.id.clOpenPro, R.id.ivClose })
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cardMoreApp:
                // The casts to BFYBaseActivity here and to MainActivity elsewhere require a host
                // activity of that type; any other host throws ClassCastException.
                BFYMethod.openUrl(((BFYBaseActivity) requireActivity()), com.bafenyi.zh.bafenyilib.util.Enum.UrlType.UrlTypeMoreApp);
                break;
            case R.id.clOpenPro:
                trackEvent("031_.2.0.0_paid5");
                ((MainActivity) requireActivity()).openProVip("038_.2.0.0_paid11");
                break;
            case R.id.cardFeedback:
                // Returning when the top activity is already the target page keeps a quick second
                // tap from stacking a duplicate of it.
                if (ActivityUtils.getTopActivity() instanceof WebActivity) return;
                BFYMethod.openUrl(((BFYBaseActivity) requireActivity()), com.bafenyi.zh.bafenyilib.util.Enum.UrlType.UrlTypeFeedBack);
                break;
            case R.id.cardShare:
                BFYMethod.share(requireActivity());
                break;
            case R.id.cardScore:
                BFYMethod.score(requireActivity());
                break;
            case R.id.cardNotice:
                if (ActivityUtils.getTopActivity() instanceof NewNoticeActivity) return;
                startActivity(new Intent(requireActivity(), NewNoticeActivity.class));
                break;
            case R.id.cardAbout:
                if (ActivityUtils.getTopActivity() instanceof AboutActivity) return;
                startActivity(new Intent(requireActivity(), AboutActivity.class));
                break;
            case R.id.cardPersonData:
                if (ActivityUtils.getTopActivity() instanceof ProfileActivity) return;
                startActivity(new Intent(requireActivity(), ProfileActivity.class));
                break;
            case R.id.ivClose:
                // The stored flag makes loadMoreApps return early on every later resume, so the
                // promo stays hidden across restarts.
                groupMore.setVisibility(View.GONE);
                SPUtils.getInstance().put("isCloseMore", true);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ProVipEvent event) {
        // Either the stored flag or the event's own flag is enough to hide the upsell; this method
        // never shows it again, and onResume is what does that.
        if (UserPrefs.isVip() || event.isVip) {
            clOpenPro.setVisibility(View.GONE);
            ivPro.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!TextUtils.isEmpty(UserPrefs.getFrequency())) {
            // For example, hour 8, minute 30 and day part 1 give "9:30 pm"; any day part other
            // than 0 reads as pm.
            String format = String.format("%s:%s %s", UserPrefs.getHour() + 1, UserPrefs.getMinute(), UserPrefs.getDayPart() == 0 ? "am" : "pm");
            tvNoticeTime.setText(format);
        } else {
            tvNoticeTime.setText("");
        }
        // A VIP sees the reminder time and not the pro badge; anyone else sees the badge and not
        // the time.
        tvNoticeTime.setVisibility(UserPrefs.isVip() ? View.VISIBLE : View.GONE);
        ivPro.setVisibility(UserPrefs.isVip() ? View.GONE : View.VISIBLE);

        if (UserPrefs.isSexAge()) {
            cardPersonData.setVisibility(View.VISIBLE);
        } else {
            cardPersonData.setVisibility(View.GONE);
        }
        clOpenPro.setVisibility(UserPrefs.isVip() ? View.GONE : View.VISIBLE);

        BFYMethod.setShowMoreApp(cardMoreApp);
        loadMoreApps();
        ((MainActivity) requireActivity()).privacyPolicyShowState(viewTag);
    }

    /**
     * Runs on each resume. It returns at once if the user closed the promo, and shows the cached
     * pictures when the config holds a non-empty list. Otherwise it requests them and fills the
     * banner only on a successful reply with non-null data; on failure the group's visibility is
     * left as it was.
     */
    public final void loadMoreApps() {
        if (SPUtils.getInstance().getBoolean("isCloseMore", false)) {
            return;
        }
        if (BFYConfig.getMoreAppPics() != null && BFYConfig.getMoreAppPics().size() > 0) {
            groupMore.setVisibility(View.VISIBLE);
            bannerMore.setPages(BFYConfig.getMoreAppPics(), new MoreAppHolder((BFYBaseActivity) requireActivity()));
            bannerMore.setCurrentPage(0);
            bannerMore.start();
        } else {
            BFYRequest.getMoreAppPic((isSuccess, data) -> {
                // Checking isAdded first keeps requireActivity from throwing IllegalStateException
                // when the reply comes after the fragment has left its activity.
                if (isAdded()) {
                    if (isSuccess && data != null) {
                        // The result is posted to the UI thread because the callback's thread is
                        // not guaranteed. On success the banner is filled from the config cache
                        // again, not from data. The fragment may have been detached again by the
                        // time the block runs, so it checks once more.
                        requireActivity().runOnUiThread(() -> {
                            if (!isAdded()) return;
                            groupMore.setVisibility(View.VISIBLE);
                            bannerMore.setPages(BFYConfig.getMoreAppPics(), new MoreAppHolder((BFYBaseActivity) requireActivity())).setCurrentPage(0).start();
                        });

                    }
                }
            });
        }
    }

    /**
     * Being static, it holds no reference to the fragment; its only outside link is the activity
     * used when a page is clicked.
     */
    public static class MoreAppHolder implements BannerViewHolder<String> {

        public BFYBaseActivity activity;

        public MoreAppHolder(BFYBaseActivity activity) {
            this.activity = activity;
        }

        @SuppressLint("InflateParams")
        @Override
        public View createView(Context context, int position, String data) {
            // Inflating with a null parent is what the lint suppression covers; with no parent,
            // the layout_ attributes on the item's root are not applied here.
            View inflate = LayoutInflater.from(context).inflate(R.layout.item_banner, null);
            ImageView ivBanner = inflate.findViewById(R.id.ivBanner);
            // Only the top two corners are rounded, each with radius SizeUtils.dp2px(4). Both are applied
            // through one MultiTransformation.
            RoundedCornersTransformation circlesXform0 = new RoundedCornersTransformation(SizeUtils.dp2px(4), 0, RoundedCornersTransformation.CornerType.TOP_LEFT);
            RoundedCornersTransformation circlesXform1 = new RoundedCornersTransformation(SizeUtils.dp2px(4), 0, RoundedCornersTransformation.CornerType.TOP_RIGHT);
            MultiTransformation<Bitmap> bitmapTransform = new MultiTransformation<>(circlesXform0, circlesXform1);
            // data is the page's picture string, which Glide loads into ivBanner with only the two
            // top corners rounded.
            Glide.with(context).load(data).apply(RequestOptions.bitmapTransform(bitmapTransform)).into(ivBanner);
            // Every page opens the same more-apps page, whatever its position or picture.
            ivBanner.setOnClickListener(v -> {
                BFYMethod.openUrl(activity, com.bafenyi.zh.bafenyilib.util.Enum.UrlType.UrlTypeMoreApp);
            });
            return inflate;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering here and unregistering in onStop keeps each register matched, since EventBus
        // throws if an object is registered twice. Events sent while stopped are missed, and
        // onResume then restores the state from UserPrefs.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }
}
