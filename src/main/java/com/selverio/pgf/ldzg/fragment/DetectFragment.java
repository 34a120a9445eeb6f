/*
 * Runs the detect tab. A heart image pulses without end while translucent circles ripple out
 * behind it, and a bobbing pro badge with its label and tip shows only to non-VIP users. onResume
 * starts the heart and badge animations and resyncs the pro views. onStop cancels the heartbeat
 * and the newest ripple and empties the ripple container. The fragment is registered on EventBus
 * only between onStart and onStop, so a ProVipEvent can hide the pro views while the fragment is
 * started. Ripples are started only by the heart animation's listener, so they appear only while
 * the heart is beating.
 */
package com.selverio.pgf.ldzg.fragment;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bfy.adlibrary.BFYAdMethod;
import com.bfy.adlibrary.impl.RewardVideoAdCallBack;
import com.selverio.pgf.ldzg.DetectActivity;
import com.selverio.pgf.ldzg.MainActivity;
import com.selverio.pgf.ldzg.R;
import com.selverio.pgf.ldzg.WebActivity;
import com.selverio.pgf.ldzg.entity.ProVipEvent;
import com.umeng.analytics.MobclickAgent;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import app.ui.fragment.EventBaseFragment;
import app.ui.reminder.UserPrefs;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import per.goweii.anylayer.AnyLayer;

import org.greenrobot.eventbus.ThreadMode;

public class DetectFragment extends EventBaseFragment {

    @BindView(R.id.ivHeart)
    public ImageView ivHeart;
    @BindView(R.id.ivPro)
    public ImageView ivPro;
    @BindView(R.id.ivProTip)
    public ImageView ivProTip;
    @BindView(R.id.tvPro)
    public TextView tvPro;
    @BindView(R.id.flView)
    public FrameLayout flView;
    @BindView(R.id.tvStartDetect)
    public TextView tvStartDetect;

    /**
     * Recreated on every onResume and kept only so that onStop can cancel it.
     */
    public ScaleAnimation heartAnimation;
    /**
     * Holds the animation of the newest ripple only, because each showRipple replaces it; cancel
     * calls on it reach just that circle, and onStop handles the older ones by removing every view
     * from flView.
     */
    public AnimationSet rippleAnimSet;
    /**
     * Set when the reward video appears and cleared when it closes after appearing;
     * onCloseRewardVideo uses it to choose between opening DetectActivity and showing an error
     * toast.
     */
    public boolean adWatched = false;
    /**
     * Counts heart repeats: set to 1 when the heart starts, raised by each repeat, and reset to 0
     * when it ends; onAnimationRepeat uses its parity to space out ripples.
     */
    public int animCount = 0;
    /**
     * Assigned in updateProViews, which runs from onResume; onClick and onActivityResult write
     * through it and rely on that assignment having happened.
     */
    public SPUtils proVipStore;

    @Override
    public int provideLayoutId() {
        return R.layout.fragment_detect;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarted on every return because onStop cancels the heartbeat and empties flView.
        startHeartAnimation();
        if (!UserPrefs.isVip()) {
            startProAnimation();
        }
        updateProViews();
        // Strips the drawables from the start button when no reward video will be required;
        // showGuideDialog applies the same rule to its own button.
        if (UserPrefs.isVip() || !BFYMethod.isShowAdState()) {
            tvStartDetect.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
        }
    }

    @OnClick({R.id.ivVideoAd, R.id.ivQuestion, R.id.ivPro, R.id.ivProTip, R.id.flStartDetect})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivVideoAd:
                startActivity(new Intent(requireContext(), WebActivity.class).putExtra("pageValue", 3));
                break;
            case R.id.ivQuestion:
                showGuideDialog();
                break;
            // Dismisses the tip for good: the flag persists in the pro_vip store, and
            // updateProViews checks it before anything else.
            case R.id.ivProTip:
                proVipStore.put("isShowTip", true);
                ivProTip.setVisibility(View.GONE);
                break;
            // The cast assumes MainActivity hosts this fragment; any other host throws
            // ClassCastException.
            case R.id.ivPro:
                trackEvent("027_.2.0.0_paid1");
                ((MainActivity) requireActivity()).openProVip("036_.2.0.0_paid9");
                break;
            // This button goes straight to detection; the reward video is only offered from the
            // guide dialog.
            case R.id.flStartDetect:
                navigateToDetect();
                break;
            default:
                break;
        }
    }

    /**
     * Shared by the start button and by the guide dialog's branch that skips the ad.
     */
    public final void navigateToDetect() {
        // Do nothing if the detect screen is already on top
        if (ActivityUtils.getTopActivity() instanceof DetectActivity) return;
        ((MainActivity) requireActivity()).startDetect();
    }

    /**
     * Delivered on the main thread while the fragment is registered; either VIP flag hides all
     * three pro views and cancels the newest ripple.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ProVipEvent event) {
        if (UserPrefs.isVip() || event.isVip) {
            if (rippleAnimSet != null) {
                rippleAnimSet.cancel();
            }
            ivProTip.setVisibility(View.GONE);
            ivPro.setVisibility(View.GONE);
            tvPro.setVisibility(View.GONE);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with unregister in onStop so the fragment is never registered twice, which
        // EventBus rejects.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
        // Stops the heartbeat and drops every ripple view; onResume rebuilds both.
        if (heartAnimation != null) {
            heartAnimation.cancel();
        }
        flView.removeAllViews();
        if (rippleAnimSet != null) {
            rippleAnimSet.cancel();
        }
    }

    public final void showRipple() {
        // Keep at most three ripple circles, dropping the oldest one
        if (flView.getChildCount() > 2) {
            flView.removeViewAt(flView.getChildCount() - 1);
        }
        // Each ripple is a fresh 160dp circle view centred in flView.
        View view = new View(requireActivity());
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(SizeUtils.dp2px(160.0f), SizeUtils.dp2px(160.0f));
        view.setLayoutParams(layoutParams);
        // Gravity still takes effect although it is set after setLayoutParams, because the view
        // holds the same params object.
        layoutParams.gravity = Gravity.CENTER;
        view.setBackgroundResource(R.drawable.shape_circle);
        // Inserting at index 0 draws the new circle beneath the older, larger ones and leaves the
        // oldest at the last index, where the removal above finds it.
        flView.addView(view, 0);

        // With shared interpolation the decelerating curve drives both children. Over 4000 ms the
        // circle grows about its centre from 1x to 2.2x (160dp to 352dp) while fading to 10%
        // opacity.
        rippleAnimSet = new AnimationSet(true);
        ScaleAnimation scaleAnimation = new ScaleAnimation(1f, 2.2f, 1f, 2.2f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1f, 0.1f);
        rippleAnimSet.setDuration(4000);
        rippleAnimSet.setInterpolator(new DecelerateInterpolator());
        rippleAnimSet.addAnimation(scaleAnimation);
        rippleAnimSet.addAnimation(alphaAnimation);
        view.startAnimation(rippleAnimSet);
    }

    public final void startHeartAnimation() {
        // Shrinks the heart about its centre from 1.1x to 0.8x in 900 ms, then grows it back in
        // reverse, forever; one shrink plus one growth makes an 1800 ms beat.
        heartAnimation = new ScaleAnimation(1.1f, 0.8f, 1.1f, 0.8f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        heartAnimation.setDuration(900);
        heartAnimation.setInterpolator(new AccelerateInterpolator());
        heartAnimation.setRepeatCount(Animation.INFINITE);
        heartAnimation.setRepeatMode(Animation.REVERSE);
        heartAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // Start shows the first ripple and sets the counter to 1, so the first repeat,
                // which is the growth phase, adds none.
                animCount = 1;
                showRipple();
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                animCount = 0;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                // A new ripple on every second repeat, i.e. once per full beat
                if (animCount % 2 == 0) {
                    showRipple();
                }
                // Worked example: the first repeat sees 1 and adds no ripple, and the second sees
                // 2 and adds one, so one ripple starts every 1800 ms. Each lasts 4000 ms, so up to
                // three overlap, which is the limit showRipple keeps.
                animCount++;
            }
        });
        ivHeart.startAnimation(heartAnimation);
    }

    /**
     * Bobs the pro badge on translationY between -20 px and 20 px, one second each way, reversing
     * forever.
     */
    public final void startProAnimation() {
        ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(ivPro, "translationY", 0f, 0f);
        scaleXAnim.setRepeatCount(ObjectAnimator.INFINITE);
        scaleXAnim.setRepeatMode(ObjectAnimator.REVERSE);
        scaleXAnim.setDuration(1000);

        ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(ivPro, "translationY", -20f, 20f);
        scaleYAnim.setRepeatCount(ObjectAnimator.INFINITE);
        scaleYAnim.setRepeatMode(ObjectAnimator.REVERSE);
        scaleYAnim.setDuration(1000);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(scaleXAnim, scaleYAnim);
        animatorSet.start();
    }

    /**
     * First shows or hides all three pro views by VIP state, then refines the tip. A stored
     * isShowTip hides only the tip; otherwise a hidden badge (the VIP case) hides the label and
     * tip; otherwise the tip is shown.
     */
    public final void updateProViews() {
        ivPro.setVisibility(UserPrefs.isVip() ? View.GONE : View.VISIBLE);
        ivProTip.setVisibility(UserPrefs.isVip() ? View.GONE : View.VISIBLE);
        tvPro.setVisibility(UserPrefs.isVip() ? View.GONE : View.VISIBLE);
        proVipStore = SPUtils.getInstance("pro_vip");
        if (proVipStore.getBoolean("isShowTip", false)) {
            ivProTip.setVisibility(View.GONE);
        } else if (ivPro.getVisibility() == View.GONE) {
            tvPro.setVisibility(View.GONE);
            ivProTip.setVisibility(View.GONE);
        } else {
            ivProTip.setVisibility(View.VISIBLE);
        }
    }

    public final void showGuideDialog() {
        // Builds an AnyLayer dialog over the activity with a lightly blurred, tinted backdrop;
        // bindData runs against the dialog's own views.
        AnyLayer guideDialog = AnyLayer.with(requireActivity());
        guideDialog.contentView(R.layout.dialog_guide);
        guideDialog.backgroundBlurPercent(0.05f);
        guideDialog.backgroundColorInt(ContextCompat.getColor(requireActivity(), R.color.bg_30000));
        guideDialog.bindData(holder -> {
            ImageView ivHand = holder.getView(R.id.ivHand);
            // The hand slides from 500 px right and 500 px down back to its place, reversing each
            // second, forever.
            ObjectAnimator animX = ObjectAnimator.ofFloat(ivHand, "translationX", 500f, 0);
            ObjectAnimator animY = ObjectAnimator.ofFloat(ivHand, "translationY", 500f, 0);
            animX.setRepeatCount(ObjectAnimator.INFINITE);
            animY.setRepeatCount(ObjectAnimator.INFINITE);
            animX.setRepeatMode(ObjectAnimator.REVERSE);
            animY.setRepeatMode(ObjectAnimator.REVERSE);
            AnimatorSet animSet = new AnimatorSet();
            animSet.playTogether(animX, animY);
            animSet.setDuration(1000);
            animSet.setInterpolator(new DecelerateInterpolator());
            animSet.start();
            TextView startDetect = holder.getView(R.id.tvStartDetect);
            // Same rule as onResume: no drawables on the button when no ad will play.
            if (UserPrefs.isVip() || !BFYMethod.isShowAdState()) {
                startDetect.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
            }
        });
        guideDialog.onClickToDismiss(R.id.ivCancel);
        // The button dismisses the dialog, then routes: VIP users or users with ads off go
        // straight to detection; everyone else gets a reward video, and DetectActivity opens only
        // after it closes.
        guideDialog.onClickToDismiss(R.id.flStartDetect, (holder, view) -> {
            if (UserPrefs.isVip() || !BFYMethod.isShowAdState()) {
                navigateToDetect();
            } else {
                showRewardAd();
            }
        });
        guideDialog.show();
    }

    public void showRewardAd() {
        // Returns early when the fragment isn't visible, before anything calls requireActivity.
        if (!isVisible()) return;
        ((MainActivity) requireActivity()).showLoading();
        BFYAdMethod.showRewardVideoAd(
                requireActivity(),
                true,
                BFYConfig.getAdServer(),
                BFYConfig.getOtherParamsForKey("adJson", ""),
                new RewardVideoAdCallBack() {
                    @Override
                    public void onErrorRewardVideo(boolean isCallback, String requestId, int errorCode, boolean isReQuest) {
                        // Every callback hides the loading indicator 300 ms later; Handler() posts
                        // to the calling thread's Looper.
                        new Handler().postDelayed(() -> ((MainActivity) requireActivity()).dismissLoading(), 300);
                        // Only errors flagged isCallback are logged: the error code is stored
                        // under one of two keys, chosen by whether requestId equals "tt".
                        if (!isCallback) return;
                        Map<String, Object> events = new HashMap<>();
                        events.put(requestId.equals("tt") ? "chuanshanjia" : "youlianghui", String.valueOf(errorCode));
                        MobclickAgent.onEventObject(requireContext(), "035_ad_error", events);
                    }

                    @Override
                    public void onShowRewardVideo() {
                        new Handler().postDelayed(() -> ((MainActivity) requireActivity()).dismissLoading(), 300);
                        // Records that the video actually appeared; onCloseRewardVideo checks
                        // this.
                        adWatched = true;
                        trackEvent("046_.2.0.0_ad1");
                    }

                    // The reward result itself is not used; access follows from the show and close
                    // callbacks.
                    @Override
                    public void onGetReward(boolean isRewardValid, int rewardType, String rewardName, int rewardAmount, String transId) {
                    }

                    @Override
                    public void onCloseRewardVideo(boolean isRewardValid) {
                        new Handler().postDelayed(() -> ((MainActivity) requireActivity()).dismissLoading(), 300);
                        // Closing without a prior show gives an error toast. After a show, the
                        // flag resets and DetectActivity starts directly rather than through
                        // MainActivity.startDetect.
                        if (!adWatched) {
                            com.blankj.utilcode.util.ToastUtils.showShort(R.string.toast_ad_error);
                        } else {
                            trackEvent("047_.2.0.0_ad2");
                            adWatched = false;
                            startActivity(new Intent(requireContext(), DetectActivity.class));
                        }
                    }
                }
        );
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // A successful result for this request code dismisses the tip for good, the same as
        // tapping it.
        if (requestCode == 291 && resultCode == Activity.RESULT_OK) {
            proVipStore.put("isShowTip", true);
            ivProTip.setVisibility(View.GONE);
        }
    }
}
