/*
 * Shows the analysis screen for one stored heart-rate measurement. loadData picks the record from
 * the default Realm: the newest one, or the one whose dateTime matches a long passed in the host
 * activity's intent. It then fills the derived cards (range bar, metabolism, physique, lung
 * figure, hypertension percentage, peer ranking, pressure) and a line chart of the stored samples.
 * The lock icons on the cards start a flow: a two-second loading dialog, then a rewarded video,
 * and on a completed view a record is written to a second Realm file, keyed by the measurement's
 * date, score and state, and the card is revealed. Both Realm instances are opened in initViews,
 * shared by all later methods and closed in onDestroyView. loadData reruns on every resume and on
 * a VIP event, resetting card visibility each time.
 */
package com.selverio.pgf.ldzg.fragment;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import app.ui.fragment.EventBaseFragment;
import app.ui.reminder.UserPrefs;
import app.ui.reminder.DateFormatter;
import app.ui.reminder.RangeClassifier;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bfy.adlibrary.BFYAdMethod;
import com.bfy.adlibrary.impl.BannerAdCallback;
import com.bfy.adlibrary.impl.RewardVideoAdCallBack;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selverio.pgf.ldzg.DetailActivity;
import com.selverio.pgf.ldzg.MainActivity;
import com.selverio.pgf.ldzg.R;
import com.selverio.pgf.ldzg.adapter.RatingAdapter;
import com.selverio.pgf.ldzg.entity.HeartRateEntity;
import com.selverio.pgf.ldzg.entity.ProVipEvent;
import com.selverio.pgf.ldzg.entity.RateAdBean;
import com.umeng.analytics.MobclickAgent;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.Sort;

import io.realm.RealmQuery;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import per.goweii.anylayer.AnyLayer;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Also acts as the banner ad callback, since initViews passes this fragment to the banner call.
 */
public class AnalysisFragment extends EventBaseFragment implements BannerAdCallback {
    @BindView(R.id.tvOtherAnalyze)
    public TextView tvOtherAnalyze;
    @BindView(R.id.tvOtherTip)
    public TextView tvOtherTip;
    @BindView(R.id.tvTip)
    public TextView tvTip;
    @BindView(R.id.lineChart)
    public LineChart lineChart;
    @BindView(R.id.tvScore)
    public TextView tvScore;
    @BindView(R.id.tvHigh)
    public TextView tvHigh;
    @BindView(R.id.tvLow)
    public TextView tvLow;
    @BindView(R.id.tvTime)
    public TextView tvTime;
    @BindView(R.id.tvPageTitle)
    public TextView tvPageTitle;
    @BindView(R.id.ivShare)
    public ImageView ivShare;
    @BindView(R.id.slView)
    public NestedScrollView slView;
    @BindView(R.id.viewSlow)
    public LinearLayout viewSlow;
    @BindView(R.id.viewNormal)
    public LinearLayout viewNormal;
    @BindView(R.id.viewFast)
    public LinearLayout viewFast;
    @BindView(R.id.tvPhysiquePercent)//体态分析
    public TextView tvPhysiquePercent;
    @BindView(R.id.tvFatUnit)
    public TextView tvFatUnit;
    @BindView(R.id.ivFatState)//胖瘦状态
    public ImageView ivFatState;
    @BindView(R.id.tvPhysiqueTip)//体重、肥胖提示
    public TextView tvPhysiqueTip;
    @BindView(R.id.ivFatNoVip)
    public ImageView ivFatNoVip;
    @BindView(R.id.cardFat)
    public ConstraintLayout cardFat;
    @BindView(R.id.tvEndurancePercent)//肺活量百分比
    public TextView tvLungPercent;
    @BindView(R.id.tvLungUnit)
    public TextView tvLungUnit;
    @BindView(R.id.tvLungAnalyze)//肺活量分析
    public TextView tvLungAnalyze;
    @BindView(R.id.ivLungState)//肺活量状态
    public ImageView ivLungState;
    @BindView(R.id.ivLungNoVip)
    public ImageView ivLungNoVip;
    @BindView(R.id.cardEndurance)
    public ConstraintLayout cardEndurance;
    @BindView(R.id.tvDiseasePercent)//高血压健康百分比
    public TextView tvDiseasePercent;
    @BindView(R.id.tvDisease)//高血压健康分析提示
    public TextView tvDisease;
    @BindView(R.id.tvDiseaseAnalyze)//高血压分析百分比
    public TextView tvDiseaseAnalyze;
    @BindView(R.id.tvDiseaseUnit)
    public TextView tvDiseaseUnit;
    @BindView(R.id.ivHighBloodState)//高血压状态
    public ImageView ivHighBloodState;
    @BindView(R.id.ivHighBloodNoVip)
    public ImageView ivHighBloodNoVip;
    @BindView(R.id.cardHighLevel)
    public ConstraintLayout cardHighLevel;
    @BindView(R.id.tvMetabolizeTip)//基础代谢
    public TextView tvMetabolizeTip;
    @BindView(R.id.ivMetabolizeNoVip)
    public ImageView ivMetabolizeNoVip;
    @BindView(R.id.cardMetabolize)
    public ConstraintLayout cardMetabolize;
    @BindView(R.id.ivPressureState)//压力状态
    public ImageView ivPressureState;
    @BindView(R.id.tvPressureTip)//压力状态
    public TextView tvPressureTip;
    @BindView(R.id.ivPressureNoVip)
    public ImageView ivPressureNoVip;
    @BindView(R.id.cardPressure)
    public ConstraintLayout cardPressure;
    @BindView(R.id.ivOtherNoVip)
    public ImageView ivOtherNoVip;
    @BindView(R.id.cardOther)
    public ConstraintLayout cardOther;
    @BindView(R.id.ivPageBack)
    public ImageView ivPageBack;
    @BindView(R.id.ivBgChart)
    public ImageView ivBgChart;
    @BindView(R.id.lnEmpty)
    public LinearLayout lnEmpty;
    @BindView(R.id.lnHighBloodContent)
    public LinearLayout lnHighBloodContent;
    @BindView(R.id.flBannerAd)
    public FrameLayout flBannerAd;
    @BindView(R.id.tvPhysiqueAnalyze)
    public TextView tvPhysiqueAnalyze;
    @BindView(R.id.lnAnalysisTip)
    public LinearLayout lnAnalysisTip;
    @BindView(R.id.tvAnalysisTip)
    public TextView tvAnalysisTip;
    @BindView(R.id.ivIndicatorLow)
    public ImageView ivIndicatorLow;
    @BindView(R.id.ivIndicatorNormal)
    public ImageView ivIndicatorNormal;
    @BindView(R.id.ivIndicatorFast)
    public ImageView ivIndicatorFast;
    @BindView(R.id.tvHealthLevelTip)
    public TextView tvHealthLevelTip;
    @BindView(R.id.rvRating)
    public RecyclerView rvRating;
    @BindView(R.id.clNoVip)
    public ConstraintLayout clNoVip;
    @BindView(R.id.resultChart)
    public ConstraintLayout resultChart;
    @BindView(R.id.tvHealthLevelDes)
    public TextView tvHealthLevelDes;
    /**
     * Selects the text showTipDialog shows: 1 blood pressure, 2 lung, 3 fat, 4 metabolism. onClick
     * sets it just before opening the dialog, and the dialog's bind callback reads it.
     */
    public int questionType = 1;
    /**
     * Default Realm holding HeartRateEntity records. It is opened in initViews and closed in
     * onDestroyView, so queries only work while the view exists.
     */
    public Realm heartRealm;
    /**
     * Separate Realm file that stores the RateAdBean watch records. It is kept apart from the
     * measurement data and follows the same open and close lifetime.
     */
    public Realm adRealm;
    /**
     * Measurement on screen, or null when loadData found none. saveAdWatchRecord and
     * updateVipVisibility read its dateTime, score and state as the lookup keys for watch records.
     */
    public HeartRateEntity heartRateEntity;
    /**
     * Watch record matching heartRateEntity, or null when none exists yet. saveAdWatchRecord uses
     * the null case to choose between creating a record and updating this one.
     */
    public RateAdBean currentAdBean;

    @Override
    public int provideLayoutId() {
        return R.layout.fragment_analysis;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Selecting the tip text lets it scroll as a marquee when its layout uses marquee
        // ellipsizing, since a marquee only runs on a selected view.
        tvAnalysisTip.setSelected(true);
        initChart();
        heartRealm = Realm.getDefaultInstance();

        // The watch records live in their own named file, so a second configuration is built
        // instead of reusing the default one.
        RealmConfiguration.Builder adRealmConfig = new RealmConfiguration.Builder();
        adRealmConfig.name("rate_watch_ad.realm");
        // Each getInstance must be matched by a close, which onDestroyView does for both
        // instances.
        adRealm = Realm.getInstance(adRealmConfig.build());
        // The banner is requested only for non-VIP users while the fragment is attached and ads
        // are enabled. The ad parameters come from the config key "adJson", which defaults to an
        // empty string.
        if (!UserPrefs.isVip() && isAdded() && BFYMethod.isShowAdState()) {
            flBannerAd.setVisibility(View.VISIBLE);
            BFYAdMethod.showBannerAd(requireActivity(), true, BFYConfig.getAdServer(), BFYConfig.getOtherParamsForKey("adJson", ""), flBannerAd, this);
        }
    }

    /**
     * 心率数据
     */
    @SuppressLint("SimpleDateFormat")
    public final void showHeartRateData(HeartRateEntity heartRateEntity) {
        // The beats and chartData fields are JSON arrays of integers parsed with Gson. The high
        // and low labels come from beats, and the chart is drawn from chartData. For example,
        // beats "[72,80,68]" shows 80 as high and 68 as low.
        tvScore.setText(String.valueOf(heartRateEntity.realmGet$score()));
        List<Integer> beats = new Gson().fromJson(heartRateEntity.realmGet$beats(), new TypeToken<List<Integer>>() {
        }.getType());
        // Collections.max and min need at least one element; an empty beats array makes them throw
        // NoSuchElementException.
        int max = Collections.max(beats);
        tvHigh.setText(String.format("%s%s", getString(R.string.high), max));
        int min = Collections.min(beats);
        tvLow.setText(String.format("%s%s", getString(R.string.low), min));
        // Chinese uses a fixed pattern with literal year, month and day characters. Every other
        // language goes through DateFormatter.
        if (UserPrefs.getLanguage().equals("zh")) {
            tvTime.setText(TimeUtils.millis2String(heartRateEntity.realmGet$dateTime(), new SimpleDateFormat("yyyy年MM月dd日 HH:mm", Locale.CHINESE)));
        } else {
            tvTime.setText(DateFormatter.formatDate(heartRateEntity.realmGet$dateTime()));
        }
        List<Integer> data = new Gson().fromJson(heartRateEntity.realmGet$chartData(), new TypeToken<List<Integer>>() {
        }.getType());
        // setChartData ignores a null list, so a missing chartData value only leaves the chart
        // empty.
        setChartData(data);
    }

    /**
     * 初始化chart
     */
    public final void initChart() {

        // Axes, legend and description are all disabled below, so zero viewport offsets let the
        // plot fill the whole view.
        lineChart.setViewPortOffsets(0, 0, 0, 0);

        lineChart.getDescription().setEnabled(false);

        // enable touch gestures
        lineChart.setTouchEnabled(true);
        // enable scaling and dragging
        lineChart.setDragEnabled(true);
        // Dragging stays on so a series longer than the visible window can be panned, while scale
        // gestures are turned off.
        lineChart.setScaleEnabled(false);
        lineChart.setPinchZoom(true);
        lineChart.setDrawGridBackground(false);
        lineChart.setMaxHighlightDistance(300f);

        // With both Y axes disabled, the left axis still supplies the minimum used by the fill
        // formatter in setChartData.
        lineChart.getXAxis().setEnabled(false);
        lineChart.getAxisLeft().setEnabled(false);
        lineChart.getAxisRight().setEnabled(false);

        lineChart.getLegend().setEnabled(false);
        // Animates both axes over 500 ms, and invalidate forces a redraw of the empty chart.
        lineChart.animateXY(500, 500);
        lineChart.invalidate();
    }

    /**
     * Returns without change when the fragment is detached or the list is null, so callers can
     * pass unparsed or missing data straight in.
     */
    public final void setChartData(List<Integer> data) {
        if (!isAdded() || data == null) return;
        // Clearing drops the previous measurement's data before the new entries are built.
        if (lineChart.getLineData() != null) lineChart.clear();

        // Each sample becomes an entry whose x is its index. For example, [70,72,75] gives (0,70),
        // (1,72) and (2,75).
        ArrayList<Entry> values = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            values.add(new Entry(i, data.get(i)));
        }
        //可视区域的宽度(以x轴的值域大小为准)
        lineChart.setVisibleXRangeMaximum(35f);
        // With maximum and minimum both 35, the visible window is pinned to 35 x units whatever
        // the data length.
        lineChart.setVisibleXRangeMinimum(35f);

        // When a data set already exists, its entries are replaced in place and both the data and
        // the chart are told to recompute their bounds.
        if (lineChart.getData() != null &&
                ((LineData) lineChart.getData()).getDataSetCount() > 0) {
            LineDataSet set1 = (LineDataSet) ((LineData) lineChart.getData()).getDataSetByIndex(0);
            set1.setValues(values);
            ((LineData) lineChart.getData()).notifyDataChanged();
            lineChart.notifyDataSetChanged();
        } else {
            // A new set is drawn as a smooth cubic curve in white. It has no circles or value
            // labels and is filled with the fade_chart drawable.
            LineDataSet set1;
            set1 = new LineDataSet(values, "");
            set1.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            set1.setCubicIntensity(0.2f);
            set1.setDrawFilled(true);
            set1.setDrawCircles(false);
            set1.setColor(ContextCompat.getColor(requireContext(), android.R.color.white));
            set1.setLineWidth(1.2f);
            set1.setDrawValues(false);
            set1.setFillColor(Color.WHITE);
            set1.setDrawHorizontalHighlightIndicator(false);
            // The fill runs down to the left axis minimum, so the gradient always reaches the
            // bottom of the plot.
            set1.setFillFormatter((dataSet, dataProvider) -> {
                return lineChart.getAxisLeft().getAxisMinimum();
            });

            // create a data object with the data sets
            LineData datas = new LineData(set1);
            set1.setFillDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.fade_chart));
            // set data
            lineChart.setData(datas);
        }

        // The horizontal zoom grows with the sample count. For example, 80 samples give 2.0 and 40
        // samples give 1.0.
        float scaleX = data.size() / 40F;

        //移动到初始展示位置
        lineChart.zoom(scaleX, 1f, 0f, 0f);

        // Highlighting is turned off so taps on the chart draw no marker.
        if (lineChart.getData() != null) ((LineData) lineChart.getData()).setHighlightEnabled(false);
    }

    /**
     * One handler serves the back, share, question, lock, close and upgrade views, dispatching on
     * the clicked view's id.
     */
    @OnClick({R.id.ivPageBack, R.id.ivShare, R.id.ivHighBloodQuestion, R.id.ivLungQuestion, R.id.ivFatQuestion, R.id.ivMetabolizeQuestion, R.id.ivOtherNoVip, R.id.ivPressureNoVip, R.id.ivMetabolizeNoVip, R.id.ivFatNoVip, R.id.ivLungNoVip, R.id.ivHighBloodNoVip, R.id.ivClose, R.id.ivBgChart, R.id.ivOpenPro})
    public void onClick(View view) {
        // Every branch below needs an attached activity or context.
        if (!isAdded()) return;
        switch (view.getId()) {
            case R.id.ivPageBack:
                requireActivity().finish();
                break;
            case R.id.ivClose:
                lnAnalysisTip.setVisibility(View.GONE);
                break;
            case R.id.ivShare:
                BFYMethod.share(requireActivity());
                break;
            case R.id.ivBgChart:
            case R.id.ivOpenPro:
                trackEvent("029_.2.0.0_paid3");
                // The host is expected to be MainActivity or DetailActivity. Any other host fails
                // the cast in the else branch.
                if (requireActivity() instanceof MainActivity)
                    ((MainActivity) requireActivity()).openProVip("037_.2.0.0_paid10");
                else
                    ((DetailActivity) requireActivity()).openProVip("037_.2.0.0_paid10");
                break;
            // Each lock icon logs its own event and passes its id through the ad flow.
            // showRewardVideoAd, saveAdWatchRecord and revealCard all switch on that id to decide
            // which card to unlock.
            case R.id.ivHighBloodNoVip:
                trackEvent("005_.2.0.0_ad5");
                showAdTipDialog(R.id.ivHighBloodNoVip);
                break;
            case R.id.ivLungNoVip:
                trackEvent("008_.2.0.0_ad8");
                showAdTipDialog(R.id.ivLungNoVip);
                break;
            case R.id.ivFatNoVip:
                trackEvent("011_.2.0.0_ad11");
                showAdTipDialog(R.id.ivFatNoVip);
                break;
            case R.id.ivMetabolizeNoVip:
                trackEvent("014_.2.0.0_ad14");
                showAdTipDialog(R.id.ivMetabolizeNoVip);
                break;
            case R.id.ivPressureNoVip:
                trackEvent("017_.2.0.0_ad17");
                showAdTipDialog(R.id.ivPressureNoVip);
                break;
            case R.id.ivOtherNoVip:
                trackEvent("020_.2.0.0_ad20");
                showAdTipDialog(R.id.ivOtherNoVip);
                break;
            // questionType must be set before showTipDialog, because the dialog's bind callback
            // reads the field.
            case R.id.ivHighBloodQuestion:
                questionType = 1;
                showTipDialog();
                break;
            case R.id.ivLungQuestion:
                questionType = 2;
                showTipDialog();
                break;
            case R.id.ivFatQuestion:
                questionType = 3;
                showTipDialog();
                break;
            case R.id.ivMetabolizeQuestion:
                questionType = 4;
                showTipDialog();
                break;
        }
    }

    /**
     * Shows a loading dialog that neither outside taps nor the back key can close. After 2000 ms
     * it is dismissed and the rewarded video for the same lock id starts.
     */
    public final void showAdTipDialog(@IdRes int id) {
        AnyLayer adTipDialog = AnyLayer.with(requireContext());
        adTipDialog.contentView(R.layout.dialog_video_ad_tip);
        adTipDialog.cancelableOnTouchOutside(false);
        adTipDialog.cancelableOnClickKeyBack(false);
        adTipDialog.bindData(holder -> {
            ImageView ivLoading = holder.getView(R.id.ivLoading);
            // Spins the loading icon about its own centre at one turn per 1500 ms. A repeat count
            // of -1 means infinite, and RESTART begins each turn from 0 degrees.
            RotateAnimation rotateAnimation = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            rotateAnimation.setDuration(1500);
            rotateAnimation.setInterpolator(new LinearInterpolator());
            rotateAnimation.setRepeatCount(-1);
            rotateAnimation.setRepeatMode(Animation.RESTART);
            ivLoading.startAnimation(rotateAnimation);
        });
        adTipDialog.show();

        // 提示框显示两秒后关闭并播放激励视频
        new Handler().postDelayed(() -> {
            // The dialog is dismissed only if still showing, so a dialog already closed another
            // way is left alone.
            if (adTipDialog.isShow()) adTipDialog.dismiss();
            showRewardVideoAd(id);
        }, 2000);
    }

    /**
     * Opens an explanatory dialog over a dimmed, slightly blurred background that tvDismiss
     * closes. Its text is picked by questionType, and any value outside 1 to 4 leaves the layout's
     * own text.
     */
    public final void showTipDialog() {
        AnyLayer tipDialog = AnyLayer.with(requireContext());
        tipDialog.contentView(R.layout.dialog_tip);
        tipDialog.backgroundBlurPercent(0.05f);
        tipDialog.backgroundColorInt(ContextCompat.getColor(requireActivity(), R.color.bg_30000));
        tipDialog.onClickToDismiss(R.id.tvDismiss);
        tipDialog.bindData(holder -> {
            TextView tvTipContent = holder.getView(R.id.tvTipContent);
            switch (questionType) {
                case 1:
                    tvTipContent.setText(R.string.high_blood_tip);
                    break;
                case 2:
                    tvTipContent.setText(R.string.lung_tip_);
                    break;
                case 3:
                    tvTipContent.setText(R.string.fat_tip_);
                    break;
                case 4:
                    tvTipContent.setText(R.string.metabolize_tip_);
                    break;
            }
        });
        tipDialog.show();
    }

    /**
     * Becomes true when a video starts showing and is checked and cleared on close. A close with
     * no show before it unlocks nothing. The flag is shared by all ad calls from this fragment.
     */
    public boolean adWatched = false;

    /**
     * Shows the host's loading indicator, then requests a rewarded video. Each callback that ends
     * the flow hides the indicator after 300 ms, while the unlock itself depends on a show
     * followed by a close.
     */
    public final void showRewardVideoAd(@IdRes int id) {
        if (!isAdded()) return;
        if (requireActivity() instanceof MainActivity)
            ((MainActivity) requireActivity()).showLoading();
        else
            ((DetailActivity) requireActivity()).showLoading();
        // Uses the same "adJson" parameters as the banner request in initViews.
        String otherParamsForKey = BFYConfig.getOtherParamsForKey("adJson", "");
        BFYAdMethod.showRewardVideoAd(requireActivity(), true, BFYConfig.getAdServer(), otherParamsForKey, new RewardVideoAdCallBack() {
            @Override
            public void onGetReward(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {

            }

            @Override
            public void onShowRewardVideo() {
                // The loading indicator is hidden with a 300 ms delay rather than at once.
                new Handler().postDelayed(() -> {
                    if (requireActivity() instanceof MainActivity) ((MainActivity) requireActivity()).dismissLoading();
                    else ((DetailActivity) requireActivity()).dismissLoading();
                }, 300);
                // Marks that the video really appeared, so onCloseRewardVideo can tell a watched
                // video from one that never showed.
                adWatched = true;
                // Logs a per-card event for the shown video, using the same lock id that started
                // the flow.
                switch (id) {
                    case R.id.ivHighBloodNoVip:
                        trackEvent("006_.2.0.0_ad6");
                        break;
                    case R.id.ivLungNoVip:
                        trackEvent("009_.2.0.0_ad9");
                        break;
                    case R.id.ivFatNoVip:
                        trackEvent("012_.2.0.0_ad12");
                        break;
                    case R.id.ivMetabolizeNoVip:
                        trackEvent("015_.2.0.0_ad15");
                        break;
                    case R.id.ivPressureNoVip:
                        trackEvent("018_.2.0.0_ad18");
                        break;
                    case R.id.ivOtherNoVip:
                        trackEvent("021_.2.0.0_ad21");
                        break;
                }
            }

            @Override
            public void onCloseRewardVideo(boolean isValid) {
                new Handler().postDelayed(() -> {
                    if (requireActivity() instanceof MainActivity)
                        ((MainActivity) requireActivity()).dismissLoading();
                    else ((DetailActivity) requireActivity()).dismissLoading();
                }, 300);
                // A close without a prior show only toasts an error; no record is saved and no
                // card is revealed.
                if (!adWatched) {
                    ToastUtils.showShort(R.string.toast_ad_error);
                    return;
                }
                // Cleared before unlocking so the next ad needs its own show event.
                adWatched = false;

                //保存广告观看记录
                saveAdWatchRecord(id);

                //显示对应解锁类型的视图
                revealCard(id);
            }

            @Override
            public void onErrorRewardVideo(boolean needReport, String adType, int errorCode, boolean isLast) {
                new Handler().postDelayed(() -> {
                    if (requireActivity() instanceof MainActivity)
                        ((MainActivity) requireActivity()).dismissLoading();
                    else ((DetailActivity) requireActivity()).dismissLoading();
                }, 300);
                // Only errors flagged for reporting are sent. The map has a single key chosen by
                // whether adType equals "tt", holding the error code as a string, and it goes out
                // as event "035_ad_error".
                if (!needReport) return;
                Map<String, Object> map = new HashMap<>();
                map.put(adType.equals("tt") ? "chuanshanjia" : "youlianghui", String.valueOf(errorCode));
                MobclickAgent.onEventObject(requireContext(), "035_ad_error", map);
            }
        });
    }

    /**
     * For the given lock id this logs the unlock, shows the matching card, hides its lock icon and
     * scrolls it into view. Unknown ids do nothing.
     */
    public final void revealCard(@IdRes int id) {
        switch (id) {
            case R.id.ivHighBloodNoVip:
                trackEvent("007_.2.0.0_ad7");
                cardHighLevel.setVisibility(View.VISIBLE);
                ivHighBloodNoVip.setVisibility(View.GONE);
                // The scroll runs once on the next frame and again 300 ms later, so the final
                // position uses the card's top after the just-shown card has been laid out.
                slView.post(() -> slView.scrollTo(0, cardHighLevel.getTop()));
                slView.postDelayed(() -> slView.scrollTo(0, cardHighLevel.getTop()), 300);
                break;
            case R.id.ivLungNoVip:
                trackEvent("010_.2.0.0_ad10");
                cardEndurance.setVisibility(View.VISIBLE);
                ivLungNoVip.setVisibility(View.GONE);
                slView.post(() -> slView.scrollTo(0, cardEndurance.getTop()));
                slView.postDelayed(() -> slView.scrollTo(0, cardEndurance.getTop()), 300);
                break;
            case R.id.ivFatNoVip:
                trackEvent("013_.2.0.0_ad13");
                cardFat.setVisibility(View.VISIBLE);
                ivFatNoVip.setVisibility(View.GONE);
                slView.post(() -> slView.scrollTo(0, cardFat.getTop()));
                slView.postDelayed(() -> slView.scrollTo(0, cardFat.getTop()), 300);
                break;
            case R.id.ivMetabolizeNoVip:
                trackEvent("016_.2.0.0_ad16");
                cardMetabolize.setVisibility(View.VISIBLE);
                ivMetabolizeNoVip.setVisibility(View.GONE);
                slView.post(() -> slView.scrollTo(0, cardMetabolize.getTop()));
                slView.postDelayed(() -> slView.scrollTo(0, cardMetabolize.getTop()), 300);
                break;
            case R.id.ivPressureNoVip:
                trackEvent("019_.2.0.0_ad19");
                cardPressure.setVisibility(View.VISIBLE);
                ivPressureNoVip.setVisibility(View.GONE);
                slView.post(() -> slView.scrollTo(0, cardPressure.getTop()));
                slView.postDelayed(() -> slView.scrollTo(0, cardPressure.getTop()), 300);
                break;
            case R.id.ivOtherNoVip:
                trackEvent("022_.2.0.0_ad22");
                cardOther.setVisibility(View.VISIBLE);
                ivOtherNoVip.setVisibility(View.GONE);
                slView.post(() -> slView.scrollTo(0, cardOther.getTop()));
                slView.postDelayed(() -> slView.scrollTo(0, cardOther.getTop()), 300);
                break;
        }
    }

    @Override
    public void onShow() {

    }

    @Override
    public void onHide() {
        // Hiding the banner here pairs with onResume, which decides again whether it should be
        // visible.
        flBannerAd.setVisibility(View.GONE);
    }

    public void loadData() {
        // Reads the host intent and views, so it stops when the fragment is detached.
        if (!isAdded()) return;

        // A missing "heartResult" extra reads as 0 and selects the newest record by dateTime. A
        // non-zero value selects the record with exactly that dateTime and shows the back button.
        long time = requireActivity().getIntent().getLongExtra("heartResult", 0);
        if (time == 0) {
            RealmQuery<HeartRateEntity> query = heartRealm.where(HeartRateEntity.class);
            query.sort("dateTime", Sort.DESCENDING);
            heartRateEntity = query.findFirst();
        } else {
            ivPageBack.setVisibility(View.VISIBLE);
            RealmQuery<HeartRateEntity> query = heartRealm.where(HeartRateEntity.class);
            query.equalTo("dateTime", time);
            heartRateEntity = query.findFirst();
        }
        // With no record, the empty state replaces the scroll content, share is hidden and the
        // title falls back to the generic analysis string. Nothing after this point runs.
        if (heartRateEntity == null) {
            lnEmpty.setVisibility(View.VISIBLE);
            slView.setVisibility(View.GONE);
            tvPageTitle.setText(R.string.state_analyze);
            ivShare.setVisibility(View.GONE);
            return;
        }

        //查询广告观看记录
        RealmQuery<RateAdBean> adQuery = adRealm.where(RateAdBean.class);
        adQuery.equalTo("date", heartRateEntity.realmGet$dateTime());
        adQuery.equalTo("bpmScore", heartRateEntity.realmGet$score());
        adQuery.equalTo("rateState", heartRateEntity.realmGet$state());

        currentAdBean = adQuery.findFirst();
        // Each flag is false when no watch record exists.
        boolean adBlood = currentAdBean != null && currentAdBean.realmGet$isWatchBloodAd();
        boolean adLung = currentAdBean != null && currentAdBean.realmGet$isWatchLungAd();
        boolean adFat = currentAdBean != null && currentAdBean.realmGet$isWatchFatAd();
        boolean adMetabolize = currentAdBean != null && currentAdBean.realmGet$isWatchMetabolizeAd();
        boolean adPressure = currentAdBean != null && currentAdBean.realmGet$isWatchPressureAd();
        boolean adOther = currentAdBean != null && currentAdBean.realmGet$isWatchOtherAd();
        boolean adChart = currentAdBean != null && currentAdBean.realmGet$isWatchChartAd();

        ivShare.setVisibility(View.VISIBLE);
        lnEmpty.setVisibility(View.GONE);
        slView.setVisibility(View.VISIBLE);
        // Each call below reads only the entity and writes its own card. showHeartRateLevel also
        // sets the page title.
        showHeartRateLevel(heartRateEntity);
        calculateMetabolism(heartRateEntity);
        calculatePhysique(heartRateEntity);
        calculateLungCapacity(heartRateEntity);
        calculateHypertensionRisk(heartRateEntity);
        calculateRanking(heartRateEntity);
        showPressureState(heartRateEntity);
        showHeartRateData(heartRateEntity);
        // Every load resets the layout: the tip shows, the analysis tip and the lock overlay
        // clNoVip are hidden, and all six cards are visible.
        tvTip.setVisibility(View.VISIBLE);
        lnAnalysisTip.setVisibility(View.GONE);
        clNoVip.setVisibility(View.GONE);
        cardHighLevel.setVisibility(View.VISIBLE);
        cardEndurance.setVisibility(View.VISIBLE);
        cardFat.setVisibility(View.VISIBLE);
        cardMetabolize.setVisibility(View.VISIBLE);
        cardPressure.setVisibility(View.VISIBLE);
        cardOther.setVisibility(View.VISIBLE);
        // Only VIP users get the live chart. Others see ivBgChart, which onClick routes to the
        // upgrade flow.
        if (UserPrefs.isVip()) {
            lineChart.setVisibility(View.VISIBLE);
            ivBgChart.setVisibility(View.GONE);
        } else {
            ivBgChart.setVisibility(View.VISIBLE);
            lineChart.setVisibility(View.GONE);
        }
    }

    /**
     * The displayed value is an age-and-sex energy reference scaled by the ratio of score to a
     * per-state standard. The standard is 75 for state 1, 60 for state 2, 95 for state 3 and 120
     * for any other state.
     */
    public final void calculatePhysique(HeartRateEntity heartRateEntity) {
        int standardData = 0;//标准脉率
        int bmr = 0;
        if (heartRateEntity.realmGet$state() == 1)
            standardData = 75;
        else if (heartRateEntity.realmGet$state() == 2)
            standardData = 60;
        else if (heartRateEntity.realmGet$state() == 3)
            standardData = 95;
        else
            standardData = 120;

        //基础代谢参考值
        if (heartRateEntity.realmGet$age() >= 18 && heartRateEntity.realmGet$age() <= 29) {
            if (heartRateEntity.realmGet$sex() == 1) {
                bmr = 1550;
            } else {
                bmr = 1210;
            }
        } else if (heartRateEntity.realmGet$age() >= 30 && heartRateEntity.realmGet$age() <= 49) {
            if (heartRateEntity.realmGet$sex() == 1) {
                bmr = 1500;
            } else {
                bmr = 1170;
            }
        } else if (heartRateEntity.realmGet$age() >= 50 && heartRateEntity.realmGet$age() <= 69) {
            if (heartRateEntity.realmGet$sex() == 1) {
                bmr = 1350;
            } else {
                bmr = 1110;
            }
        } else {
            if (heartRateEntity.realmGet$sex() == 1) {
                bmr = 1220;
            } else {
                bmr = 1010;
            }
        }

        // For example, state 1, score 90, age 25 and sex 1 give a ratio of 1.2 and a shown value
        // of (int)(1550 × 1.2) = 1860.
        float fatPercent = heartRateEntity.realmGet$score() / (float) standardData;
        tvPhysiquePercent.setText(String.valueOf((int) (bmr * fatPercent)));

        // The reference value is shown with the kj unit string.
        tvPhysiqueAnalyze.setText(String.format(getString(R.string.disease_analyze), bmr + getString(R.string.kj)));

        //计算总代谢与基础代谢的关系
        float physique = (int) (bmr * fatPercent) / (float) bmr;
        // Above 1 shows the thin icon in orange, exactly 1 shows the normal icon in green, and
        // below 1 shows the fat icon in red with the shortfall as a percent.
        if (physique > 1) {
            tvPhysiquePercent.setTextColor(ContextCompat.getColor(requireActivity(), R.color.tv_ffa21b));
            tvFatUnit.setTextColor(ContextCompat.getColor(requireActivity(), R.color.tv_ffa21b));
            ivFatState.setImageResource(R.mipmap.ic_fat_thin);
            tvPhysiqueTip.setText(String.format(getString(R.string.fat_tip), getString(R.string.fat_thin), getString(heartRateEntity.realmGet$sex() == 1 ? R.string.male_1 : R.string.female_1), getString(R.string.more_high), (int) ((physique - 1) * 100) + "%"));
        } else if (physique == 1) {
            tvPhysiquePercent.setTextColor(ContextCompat.getColor(requireActivity(), R.color.tv_23CB7A));
            tvFatUnit.setTextColor(ContextCompat.getColor(requireActivity(), R.color.tv_23CB7A));
            ivFatState.setImageResource(R.mipmap.ic_fat_normal);
            tvPhysiqueTip.setText(String.format(getString(R.string.fat_tip), getString(R.string.fat_normal), getString(heartRateEntity.realmGet$sex() == 1 ? R.string.male_1 : R.string.female_1), getString(R.string.more_high), "0%"));
        } else {
            tvPhysiquePercent.setTextColor(ContextCompat.getColor(requireActivity(), R.color.tv_ff4156));
            tvFatUnit.setTextColor(ContextCompat.getColor(requireActivity(), R.color.tv_ff4156));
            ivFatState.setImageResource(R.mipmap.ic_fat_bad);
            tvPhysiqueTip.setText(String.format(getString(R.string.fat_tip), getString(R.string.fat_fat), getString(heartRateEntity.realmGet$sex() == 1 ? R.string.male_1 : R.string.female_1), getString(R.string.low_), (int) ((1 - physique) * 100) + "%"));
        }
    }

    /**
     * Hides all three indicators, then for the measurement's state sizes the slow, normal and fast
     * segments by weight and shows one indicator placed within its segment. A state outside 1 to 4
     * leaves all indicators hidden and the texts unchanged.
     */
    public final void showHeartRateLevel(HeartRateEntity heartRateEntity) {
        ivIndicatorLow.setVisibility(View.INVISIBLE);
        ivIndicatorNormal.setVisibility(View.INVISIBLE);
        ivIndicatorFast.setVisibility(View.INVISIBLE);
        switch (heartRateEntity.realmGet$state()) {
            case 1://静息
                // State 1 splits the bar 1:1:3. A score between 20 and 60 is slow, 60 to 100 is
                // normal, and other scores take the fast branch.
                viewSlow.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
                viewNormal.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
                viewFast.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 3));
                if (heartRateEntity.realmGet$score() > 20 && heartRateEntity.realmGet$score() < 60) {
                    moveSlowIndicator(heartRateEntity.realmGet$score() - 20, 40);
                    tvHealthLevelTip.setText(String.format(getString(R.string.regular_heart_rate_1), getString(R.string.regular_state_l), String.valueOf(heartRateEntity.realmGet$score()), getString(R.string.slow_)));
                } else if (heartRateEntity.realmGet$score() >= 60 && heartRateEntity.realmGet$score() <= 100) {
                    // The offset is measured from the start of the normal band over its 40-point
                    // span. For example, score 80 gives 20/40, which puts the indicator halfway
                    // across the normal segment.
                    moveNormalIndicator(heartRateEntity.realmGet$score() - 60, 40);
                    tvHealthLevelTip.setText(String.format(getString(R.string.regular_heart_rate), getString(R.string.regular_state_l), String.valueOf(heartRateEntity.realmGet$score())));
                } else {
                    moveFastIndicator(heartRateEntity.realmGet$score() - 100, 120);
                    tvHealthLevelTip.setText(String.format(getString(R.string.regular_heart_rate_1), getString(R.string.regular_state_l), String.valueOf(heartRateEntity.realmGet$score()), getString(R.string.fast_l)));
                }
                // Chinese joins the two title words directly, while other languages separate them
                // with a space.
                tvPageTitle.setText(String.format(UserPrefs.getLanguage().equals("zh") ? "%s%s" : "%s %s", getString(R.string.regular_state), getString(R.string.regular_analysis)));
                tvHealthLevelDes.setText(String.format(getString(R.string.person_pulse_tip), getString(R.string.regular_state), "60-100"));
                break;
            case 2://睡眠
                // State 2 uses weights 1:3:5 with a normal band of 45 to 90.
                viewSlow.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
                viewNormal.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 3));
                viewFast.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 5));
                if (heartRateEntity.realmGet$score() > 0 && heartRateEntity.realmGet$score() < 45) {
                    moveSlowIndicator(heartRateEntity.realmGet$score() - 20, 25);
                    tvHealthLevelTip.setText(String.format(getString(R.string.regular_heart_rate_1), getString(R.string.sleep_state_l), String.valueOf(heartRateEntity.realmGet$score()), getString(R.string.slow_)));
                } else if (heartRateEntity.realmGet$score() >= 45 && heartRateEntity.realmGet$score() <= 90) {
                    moveNormalIndicator(heartRateEntity.realmGet$score() - 45, 45);
                    tvHealthLevelTip.setText(String.format(getString(R.string.regular_heart_rate), getString(R.string.sleep_state_l), String.valueOf(heartRateEntity.realmGet$score())));
                } else {
                    moveFastIndicator(heartRateEntity.realmGet$score() - 90, 130);
                    tvHealthLevelTip.setText(String.format(getString(R.string.regular_heart_rate_1), getString(R.string.sleep_state_l), String.valueOf(heartRateEntity.realmGet$score()), getString(R.string.fast_l)));
                }
                tvPageTitle.setText(String.format(UserPrefs.getLanguage().equals("zh") ? "%s%s" : "%s %s", getString(R.string.sleep_state), getString(R.string.regular_analysis)));
                tvHealthLevelDes.setText(String.format(getString(R.string.person_pulse_tip), getString(R.string.sleep_state), "45-90"));
                break;
            case 3://跑步
                // State 3 uses weights 1:1.5:2.5 with a normal band of 60 to 120.
                viewSlow.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
                viewNormal.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.5f));
                viewFast.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 2.5f));
                if (heartRateEntity.realmGet$score() > 0 && heartRateEntity.realmGet$score() < 60) {
                    moveSlowIndicator(heartRateEntity.realmGet$score() - 20, 40);
                    tvHealthLevelTip.setText(String.format(getString(R.string.regular_heart_rate_1), getString(R.string.run_state_l), String.valueOf(heartRateEntity.realmGet$score()), getString(R.string.slow_)));
                } else if (heartRateEntity.realmGet$score() >= 60 && heartRateEntity.realmGet$score() <= 120) {
                    moveNormalIndicator(heartRateEntity.realmGet$score() - 60, 60);
                    tvHealthLevelTip.setText(String.format(getString(R.string.regular_heart_rate), getString(R.string.run_state_l), String.valueOf(heartRateEntity.realmGet$score())));
                } else {
                    moveFastIndicator(heartRateEntity.realmGet$score() - 120, 100);
                    tvHealthLevelTip.setText(String.format(getString(R.string.regular_heart_rate_1), getString(R.string.run_state_l), String.valueOf(heartRateEntity.realmGet$score()), getString(R.string.fast_l)));
                }
                tvPageTitle.setText(String.format(UserPrefs.getLanguage().equals("zh") ? "%s%s" : "%s %s", getString(R.string.run_state), getString(R.string.regular_analysis)));
                tvHealthLevelDes.setText(String.format(getString(R.string.person_pulse_tip), getString(R.string.run_state), "60-120"));
                break;
            case 4://运动
                // State 4 uses weights 1, 1.0 and about 0.857 (60/70) with a normal band of 90 to
                // 160.
                viewSlow.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
                viewNormal.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 70 / 70f));
                viewFast.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 60 / 70f));
                if (heartRateEntity.realmGet$score() > 0 && heartRateEntity.realmGet$score() < 90) {
                    moveSlowIndicator(heartRateEntity.realmGet$score() - 20, 70);
                    tvHealthLevelTip.setText(String.format(getString(R.string.regular_heart_rate_1), getString(R.string.sport_state_l), String.valueOf(heartRateEntity.realmGet$score()), getString(R.string.slow_)));
                } else if (heartRateEntity.realmGet$score() >= 90 && heartRateEntity.realmGet$score() <= 160) {
                    moveNormalIndicator(heartRateEntity.realmGet$score() - 90, 70);
                    tvHealthLevelTip.setText(String.format(getString(R.string.regular_heart_rate), getString(R.string.sport_state_l), String.valueOf(heartRateEntity.realmGet$score())));
                } else {
                    moveFastIndicator(heartRateEntity.realmGet$score() - 160, 60);
                    tvHealthLevelTip.setText(String.format(getString(R.string.regular_heart_rate_1), getString(R.string.sport_state_l), String.valueOf(heartRateEntity.realmGet$score()), getString(R.string.fast_l)));
                }
                tvPageTitle.setText(String.format(UserPrefs.getLanguage().equals("zh") ? "%s%s" : "%s %s", getString(R.string.sport_state), getString(R.string.regular_analysis)));
                tvHealthLevelDes.setText(String.format(getString(R.string.person_pulse_tip), getString(R.string.sport_state), "90-160"));
                break;
        }
    }

    /**
     * The segment's width is 0 until layout, so the margin is computed in a one-shot global layout
     * listener that removes itself on first call. Offset = width / span × score, capped at width
     * minus 15 dp so the icon stays inside.
     */
    public final void moveNormalIndicator(float score, float x) {
        ivIndicatorNormal.setVisibility(View.VISIBLE);
        viewNormal.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                viewNormal.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int w = viewNormal.getWidth();
                // For example, width 300 px with span 40 and score 20 gives a 150 px margin. Score
                // 39 gives 292, which at a density of 3 is capped to 300 − 45 = 255.
                int px = (int) (w / x * score);
                if (px >= w - SizeUtils.dp2px(15f)) {
                    px = w - SizeUtils.dp2px(15f);
                }
                // The margin is applied through LinearLayout params, so the indicator's parent is
                // expected to be a LinearLayout.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setMargins(px, 0, 0, 0);
                ivIndicatorNormal.setLayoutParams(params);
            }
        });
    }

    /**
     * Same placement as moveNormalIndicator, measured against the slow segment's width.
     */
    public final void moveSlowIndicator(float score, float x) {
        ivIndicatorLow.setVisibility(View.VISIBLE);
        viewSlow.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                viewSlow.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int w = viewSlow.getWidth();
                int px = (int) (w / x * score);
                if (px >= w - SizeUtils.dp2px(15f)) {
                    px = w - SizeUtils.dp2px(15f);
                }
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setMargins(px, 0, 0, 0);
                ivIndicatorLow.setLayoutParams(params);
            }
        });
    }

    /**
     * Same placement as moveNormalIndicator, measured against the fast segment's width.
     */
    public final void moveFastIndicator(float score, float x) {
        ivIndicatorFast.setVisibility(View.VISIBLE);
        viewFast.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                viewFast.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int w = viewFast.getWidth();
                int px = (int) (w / x * score);
                if (px >= w - SizeUtils.dp2px(15f)) {
                    px = w - SizeUtils.dp2px(15f);
                }
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setMargins(px, 0, 0, 0);
                ivIndicatorFast.setLayoutParams(params);
            }
        });
    }

    /**
     * 计算基础代谢和总代谢
     */
    public final void calculateMetabolism(HeartRateEntity heartRateEntity) {
        //基础代谢
        float basicMetabolism = 0;
        //总代谢
        float metabolism = 0;
        // Sex 1 and 2 each have a basal formula per age band and a total formula from weight,
        // height and age. Any other sex leaves both at 0, and an age under 18 leaves the basal
        // value at 0.
        switch (heartRateEntity.realmGet$sex()) {
            case 1://男
                if (heartRateEntity.realmGet$age() >= 18 && heartRateEntity.realmGet$age() <= 30) {
                    basicMetabolism = 15.2f * heartRateEntity.realmGet$weight() + 680;
                } else if (heartRateEntity.realmGet$age() >= 31 && heartRateEntity.realmGet$age() <= 60) {
                    basicMetabolism = 11.5f * heartRateEntity.realmGet$weight() + 830f;
                } else if (heartRateEntity.realmGet$age() > 60) {
                    basicMetabolism = 13.4f * heartRateEntity.realmGet$weight() + 490f;
                }
                // For example, sex 1, age 25, weight 70 and height 175 give a basal value of 15.2
                // × 70 + 680 = 1744 and a total of 959 + 875 − 170 + 66 = 1730.
                metabolism = 13.7f * heartRateEntity.realmGet$weight() + 5.0f * heartRateEntity.realmGet$height() - 6.8f * heartRateEntity.realmGet$age() + 66f;
                break;
            case 2://女
                if (heartRateEntity.realmGet$age() >= 18 && heartRateEntity.realmGet$age() <= 30) {
                    basicMetabolism = 14.6f * heartRateEntity.realmGet$weight() + 450;
                } else if (heartRateEntity.realmGet$age() >= 31 && heartRateEntity.realmGet$age() <= 60) {
                    basicMetabolism = 8.6f * heartRateEntity.realmGet$weight() + 830f;
                } else if (heartRateEntity.realmGet$age() > 60) {
                    basicMetabolism = 10.4f * heartRateEntity.realmGet$weight() + 600f;
                }
                metabolism = 9.6f * heartRateEntity.realmGet$weight() + 1.8f * heartRateEntity.realmGet$height() - 4.7f * heartRateEntity.realmGet$age() + 655f;
                break;
        }
        // The classifier's result scales the total: 1 keeps it, 2 multiplies by 1.15, 3 by 1.13,
        // and any other value sets it to 0.
        int suggest = RangeClassifier.classify(heartRateEntity.realmGet$score(), heartRateEntity.realmGet$state());
        switch (suggest) {
            case 1:
                metabolism = 1 * metabolism;
                break;
            case 2:
                metabolism = 1.15f * metabolism;
                break;
            case 3:
                metabolism = 1.13f * metabolism;
                break;
            default:
                metabolism = 0;
                break;
        }

        // Continuing the example with class 2, the total becomes 1989.5 and the percent is 1989.5
        // / 1744 ≈ 1.14. The tip then shows 1989 with "higher" and 14%.
        float percent = metabolism / basicMetabolism;

        // A percent of exactly 1 takes the lower branch and shows 0%.
        if (percent > 1) {
            tvMetabolizeTip.setText(String.format(getString(R.string.metabolize_tip), String.valueOf((int) metabolism), getString(R.string.more_high), (int) ((percent - 1) * 100) + "%"));
        } else {
            tvMetabolizeTip.setText(String.format(getString(R.string.metabolize_tip), String.valueOf((int) metabolism), getString(R.string.low), (int) ((1 - percent) * 100) + "%"));
        }
    }

    /**
     * 计算肺活量
     */
    public final void calculateLungCapacity(HeartRateEntity heartRateEntity) {
        // For example, age 30 and weight 70 give 190 × 0.8 / 70 × 11.6 + 13.8 ≈ 38.99, shown as
        // "39.0". That is above the 32 to 38 band for that age, so it is marked good.
        float lungRate = (220 - heartRateEntity.realmGet$age()) * 0.8F / heartRateEntity.realmGet$weight() * 11.6F + 13.8F;

        // "%.1f" follows the default locale, so the decimal separator can differ by language.
        tvLungPercent.setText(String.format("%.1f", lungRate));

        // Each age band has its own normal range. Below the range marks bad with the bad icon,
        // inside the range is normal, and above it is good. The state icon is cleared, then set
        // only in the bad case.
        ivLungState.setImageDrawable(null);
        if (heartRateEntity.realmGet$age() >= 18 && heartRateEntity.realmGet$age() <= 29) {
            tvLungAnalyze.setText(String.format(getString(R.string.disease_analyze), "40-46"));
            if (lungRate < 40) {
                tvLungPercent.setTextColor(ContextCompat.getColor(requireActivity(), R.color.tv_23A9FF));
                tvLungUnit.setText(R.string.bad);
                ivLungState.setImageResource(R.mipmap.ic_lung_bad);
            } else if (lungRate <= 46) {
                tvLungUnit.setText(R.string.normal);
                tvLungPercent.setTextColor(ContextCompat.getColor(requireActivity(), R.color.tv_23CB7A));
            } else {
                tvLungUnit.setText(R.string.good);
                tvLungPercent.setTextColor(ContextCompat.getColor(requireActivity(), R.color.tv_23CB7A));
            }
        } else if (heartRateEntity.realmGet$age() >= 30 && heartRateEntity.realmGet$age() <= 49) {
            tvLungAnalyze.setText(String.format(getString(R.string.disease_analyze), "32-38"));
            if (lungRate < 32) {
                tvLungPercent.setTextColor(ContextCompat.getColor(requireActivity(), R.color.tv_23A9FF));
                tvLungUnit.setText(R.string.bad);
                ivLungState.setImageResource(R.mipmap.ic_lung_bad);
            } else if (lungRate <= 38) {
                tvLungUnit.setText(R.string.normal);
                tvLungPercent.setTextColor(ContextCompat.getColor(requireActivity(), R.color.tv_23CB7A));
            } else {
                tvLungUnit.setText(R.string.good);
                tvLungPercent.setTextColor(ContextCompat.getColor(requireActivity(), R.color.tv_23CB7A));
            }
        } else if (heartRateEntity.realmGet$age() >= 50 && heartRateEntity.realmGet$age() <= 69) {
            tvLungAnalyze.setText(String.format(getString(R.string.disease_analyze), "30-35"));
            if (lungRate < 30) {
                tvLungPercent.setTextColor(ContextCompat.getColor(requireActivity(), R.color.tv_23A9FF));
                tvLungUnit.setText(R.string.bad);
                ivLungState.setImageResource(R.mipmap.ic_lung_bad);
            } else if (lungRate <= 35) {
                tvLungUnit.setText(R.string.normal);
                tvLungPercent.setTextColor(ContextCompat.getColor(requireActivity(), R.color.tv_23CB7A));
            } else {
                tvLungUnit.setText(R.string.good);
                tvLungPercent.setTextColor(ContextCompat.getColor(requireActivity(), R.color.tv_23CB7A));
            }
        } else {
            tvLungAnalyze.setText(String.format(getString(R.string.disease_analyze), "26-28"));
            if (lungRate < 26) {
                tvLungPercent.setTextColor(ContextCompat.getColor(requireActivity(), R.color.tv_23A9FF));
                tvLungUnit.setText(R.string.bad);
                ivLungState.setImageResource(R.mipmap.ic_lung_bad);
            } else if (lungRate <= 28) {
                tvLungUnit.setText(R.string.normal);
                tvLungPercent.setTextColor(ContextCompat.getColor(requireActivity(), R.color.tv_23CB7A));
            } else {
                tvLungUnit.setText(R.string.good);
                tvLungPercent.setTextColor(ContextCompat.getColor(requireActivity(), R.color.tv_23CB7A));
            }
        }
    }

    /**
     * The shown percentage starts from a per-age base and moves by 0.8 per beat away from a
     * per-state standard. The label, colour, icon and tip are chosen from the arr sign and the
     * result thresholds 5, 10 and 55.
     */
    public final void calculateHypertensionRisk(HeartRateEntity heartRateEntity) {
        String sex = heartRateEntity.realmGet$sex() == 1 ? getString(R.string.male_1) : getString(R.string.female_1);

        int baseDisease = 0;
        // Ages under 18 fall into the last band together with ages 70 and over.
        if (heartRateEntity.realmGet$age() >= 18 && heartRateEntity.realmGet$age() <= 29) {
            baseDisease = 7;
        } else if (heartRateEntity.realmGet$age() >= 30 && heartRateEntity.realmGet$age() <= 49) {
            baseDisease = 18;
        } else if (heartRateEntity.realmGet$age() >= 50 && heartRateEntity.realmGet$age() <= 69) {
            baseDisease = 36;
        } else {
            baseDisease = 28;
        }

        //检测状态
        int standard = 0;
        // The same per-state standards as calculatePhysique: 75, 60, 95, and 120 for any other
        // state.
        if (heartRateEntity.realmGet$state() == 1)
            standard = 75;
        else if (heartRateEntity.realmGet$state() == 2)
            standard = 60;
        else if (heartRateEntity.realmGet$state() == 3)
            standard = 95;
        else
            standard = 120;

        //检测结果
        int fanZhi = (heartRateEntity.realmGet$score() - standard);
        // For example, age 40 (base 18), state 1 and score 85 give arr 8 and result 26. That is
        // the high branch, showing 26% with 8% in the tip.
        float arr = fanZhi * 0.8f;

        int result = (int) (baseDisease + arr);
        // A score below the standard always reads as low. For example, score 70 gives arr −4 and
        // result 14, shown as 14% with a low label. A negative result is shown as 0%.
        if (arr < 0) {
            if (result < 0) {
                tvDisease.setText(String.format(getString(R.string.update_high_blood_tip_2), getString(heartRateEntity.realmGet$sex() == 1 ? R.string.male_1 : R.string.female_1)));
                tvDiseasePercent.setText(String.format("%s%%", 0));
            } else {
                tvDisease.setText(String.format(getString(R.string.update_high_blood_tip_2), getString(heartRateEntity.realmGet$sex() == 1 ? R.string.male_1 : R.string.female_1)));
                tvDiseasePercent.setText(String.format("%s%%", result));
            }
            tvDiseaseUnit.setText(R.string.low_);
            tvDiseasePercent.setTextColor(ContextCompat.getColor(requireActivity(), R.color.tv_23CB7A));
            ivHighBloodState.setImageResource(R.mipmap.ic_high_blood_good);
        } else if (result < 5) {
            tvDiseaseUnit.setText(R.string.low_);
            tvDiseasePercent.setTextColor(ContextCompat.getColor(requireActivity(), R.color.tv_23CB7A));
            ivHighBloodState.setImageResource(R.mipmap.ic_high_blood_good);
            tvDiseasePercent.setText(String.format("%s%%", result));
            tvDisease.setText(String.format(getString(R.string.update_high_blood_tip_2), getString(heartRateEntity.realmGet$sex() == 1 ? R.string.male_1 : R.string.female_1)));
        } else if (result <= 10) {
            tvDiseasePercent.setTextColor(ContextCompat.getColor(requireActivity(), R.color.tv_23CB7A));
            tvDiseaseUnit.setText(R.string.normal);
            ivHighBloodState.setImageResource(R.mipmap.ic_high_blood_good);
            tvDiseasePercent.setText(String.format("%s%%", result));
            tvDisease.setText(String.format(getString(R.string.update_high_blood_tip_1), getString(heartRateEntity.realmGet$sex() == 1 ? R.string.male_1 : R.string.female_1)));
        } else if (result < 55) {
            tvDiseasePercent.setTextColor(ContextCompat.getColor(requireActivity(), R.color.tv_ff4156));
            tvDiseaseUnit.setText(R.string.high_);
            ivHighBloodState.setImageResource(R.mipmap.ic_high_blood_result);
            tvDiseasePercent.setText(String.format("%s%%", result));
            tvDisease.setText(String.format(getString(R.string.update_high_blood_tip), getString(R.string.high_), sex, getString(R.string.more_high), (int) arr + "%"));
        } else {
            tvDiseasePercent.setTextColor(ContextCompat.getColor(requireActivity(), R.color.tv_ff4156));
            tvDiseaseUnit.setText(R.string.high_);
            ivHighBloodState.setImageResource(R.mipmap.ic_high_blood_result);
            tvDiseasePercent.setText(String.format("%s%%", 55));
            tvDisease.setText(String.format(getString(R.string.update_high_blood_tip), getString(R.string.high_), sex, getString(R.string.more_high), (55 - baseDisease) + "%"));
        }

        // State 3 with a score over 90 overrides whichever branch ran above and shows the capped
        // 55% result.
        if (heartRateEntity.realmGet$state() == 3 && heartRateEntity.realmGet$score() > 90) {
            tvDiseasePercent.setTextColor(ContextCompat.getColor(requireActivity(), R.color.tv_ff4156));
            tvDiseaseUnit.setText(R.string.high_);
            ivHighBloodState.setImageResource(R.mipmap.ic_high_blood_result);
            tvDiseasePercent.setText(String.format("%s%%", 55));
            tvDisease.setText(String.format(getString(R.string.update_high_blood_tip), getString(R.string.high_), sex, getString(R.string.more_high), (55 - baseDisease) + "%"));
        }
        // The reference line always shows the age base as a percent.
        tvDiseaseAnalyze.setText(String.format(getString(R.string.disease_analyze), baseDisease + "%"));
    }

    /**
     * Places the score in a 40-point window whose lower bound depends on state and age band. It
     * converts the position to a 1 to 9 rank for RatingAdapter and a percent for the tip.
     * ratingPercent is only the reference figure shown with the unit string.
     */
    public final void calculateRanking(HeartRateEntity heartRateEntity) {
        float percent = 0;
        String old = "";
        String ratingPercent = "0";
        // 同龄人心率的下限与上限
        int minScore = 0;
        int maxScore = 0;
        switch (heartRateEntity.realmGet$state()) {
            case 1://静息
                if (heartRateEntity.realmGet$age() >= 18 && heartRateEntity.realmGet$age() <= 29) {
                    // For example, state 1, age 25 and score 80 give (80 − 60) / 40 = 0.5.
                    percent = (heartRateEntity.realmGet$score() - 60) / 40f;
                    old = "18~29";
                    ratingPercent = String.valueOf(80);
                    minScore = 60;
                    maxScore = 100;
                } else if (heartRateEntity.realmGet$age() >= 30 && heartRateEntity.realmGet$age() <= 49) {
                    percent = (heartRateEntity.realmGet$score() - 60) / 40f;
                    old = "30~49";
                    ratingPercent = String.valueOf(80);
                    minScore = 60;
                    maxScore = 100;
                } else if (heartRateEntity.realmGet$age() >= 50 && heartRateEntity.realmGet$age() <= 69) {
                    percent = (heartRateEntity.realmGet$score() - 55) / 40f;
                    old = "50~69";
                    ratingPercent = String.valueOf(75);
                    minScore = 55;
                    maxScore = 95;
                } else {
                    percent = (heartRateEntity.realmGet$score() - 50) / 40f;
                    old = "70岁以上";
                    ratingPercent = String.valueOf(74);
                    minScore = 50;
                    maxScore = 90;
                }
                break;
            case 2://睡眠
                if (heartRateEntity.realmGet$age() >= 18 && heartRateEntity.realmGet$age() <= 29) {
                    percent = (heartRateEntity.realmGet$score() - 45) / 40f;
                    old = "18~29";
                    ratingPercent = String.valueOf(65);
                    minScore = 45;
                    maxScore = 85;
                } else if (heartRateEntity.realmGet$age() >= 30 && heartRateEntity.realmGet$age() <= 49) {
                    percent = (heartRateEntity.realmGet$score() - 45) / 40f;
                    old = "30~49";
                    ratingPercent = String.valueOf(65);
                    minScore = 45;
                    maxScore = 85;
                } else if (heartRateEntity.realmGet$age() >= 50 && heartRateEntity.realmGet$age() <= 69) {
                    percent = (heartRateEntity.realmGet$score() - 40) / 40f;
                    old = "50~69";
                    ratingPercent = String.valueOf(60);
                    minScore = 40;
                    maxScore = 80;
                } else {
                    percent = (heartRateEntity.realmGet$score() - 40) / 40f;
                    old = "70岁以上";
                    ratingPercent = String.valueOf(60);
                    minScore = 40;
                    maxScore = 80;
                }
                break;
            case 3://跑步
                if (heartRateEntity.realmGet$age() >= 18 && heartRateEntity.realmGet$age() <= 29) {
                    percent = (heartRateEntity.realmGet$score() - 70) / 40f;
                    old = "18~29";
                    ratingPercent = String.valueOf(90);
                    minScore = 70;
                    maxScore = 110;
                } else if (heartRateEntity.realmGet$age() >= 30 && heartRateEntity.realmGet$age() <= 49) {
                    percent = (heartRateEntity.realmGet$score() - 70) / 40f;
                    old = "30~49";
                    ratingPercent = String.valueOf(90);
                    minScore = 70;
                    maxScore = 110;
                } else if (heartRateEntity.realmGet$age() >= 50 && heartRateEntity.realmGet$age() <= 69) {
                    percent = (heartRateEntity.realmGet$score() - 60) / 40f;
                    old = "50~69";
                    ratingPercent = String.valueOf(80);
                    minScore = 60;
                    maxScore = 100;
                } else {
                    percent = (heartRateEntity.realmGet$score() - 60) / 40f;
                    old = "70岁以上";
                    ratingPercent = String.valueOf(80);
                    minScore = 60;
                    maxScore = 100;
                }
                break;
            case 4://运动
                if (heartRateEntity.realmGet$age() >= 18 && heartRateEntity.realmGet$age() <= 29) {
                    percent = (heartRateEntity.realmGet$score() - 100) / 40f;
                    old = "18~29";
                    ratingPercent = String.valueOf(120);
                    minScore = 100;
                    maxScore = 140;
                } else if (heartRateEntity.realmGet$age() >= 30 && heartRateEntity.realmGet$age() <= 49) {
                    percent = (heartRateEntity.realmGet$score() - 90) / 40f;
                    old = "30~49";
                    ratingPercent = String.valueOf(110);
                    minScore = 90;
                    maxScore = 130;
                } else if (heartRateEntity.realmGet$age() >= 50 && heartRateEntity.realmGet$age() <= 69) {
                    percent = (heartRateEntity.realmGet$score() - 80) / 40f;
                    old = "50~69";
                    ratingPercent = String.valueOf(100);
                    minScore = 80;
                    maxScore = 120;
                } else {
                    percent = (heartRateEntity.realmGet$score() - 70) / 40f;
                    old = "70岁以上";
                    ratingPercent = String.valueOf(90);
                    minScore = 70;
                    maxScore = 110;
                }
                break;
        }
        // The rank rounds (1 − percent) × 10 half up through the float's decimal string. A percent
        // of 0.5 gives 5, and 0.25 gives 7.5, which rounds to 8.
        int ranking = (int) new BigDecimal(String.valueOf((1 - percent) * 10)).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
        // Above the window, or above 0.9, the rank is 1 and the percent is 0.9. For example, score
        // 98 in the 60 to 100 window gives 0.95, which is clamped.
        if (heartRateEntity.realmGet$score() > maxScore || percent > 0.9) {
            ranking = 1;
            percent = 0.9f;
        }
        // Below the window, or below 0.1, the rank is 9 and the percent is 0.1. Together with the
        // clamp above, the rank passed on ends up between 1 and 9.
        if (heartRateEntity.realmGet$score() < minScore || percent < 0.1) {
            ranking = 9;
            percent = 0.1f;
        }
        String sex = getString(heartRateEntity.realmGet$sex() == 1 ? R.string.male_1 : R.string.female_1);
        // The tip shows the percent truncated to a whole number, then sex, the age-band label and
        // the rank.
        tvOtherTip.setText(String.format(getString(R.string.other_age_tip), (int) (percent * 100) + "%", sex, old, String.valueOf(ranking)));

        tvOtherAnalyze.setText(String.format(getString(R.string.disease_analyze), ratingPercent + getString(R.string.unit)));

        rvRating.setAdapter(new RatingAdapter(ranking));
    }

    public final void showPressureState(HeartRateEntity heartRateEntity) {
        // Classes 1 and 2 read as normal pressure. Class 3 compares the score with the state's
        // ceiling, and more than 30% of it shows the big-pressure tip and icon. Any other class
        // leaves the card as it was.
        int suggest = RangeClassifier.classify(heartRateEntity.realmGet$score(), heartRateEntity.realmGet$state());
        switch (suggest) {
            case 1:
            case 2:
                tvPressureTip.setText(R.string.pressure_tip_normal);
                ivPressureState.setImageResource(R.mipmap.ic_pressure_normal);
                break;
            case 3:
                float percent = heartRateEntity.realmGet$score() / (float) RangeClassifier.scoreCeiling(heartRateEntity.realmGet$state());
                if (percent > 0.3) {
                    tvPressureTip.setText(R.string.pressure_tip_big);
                    ivPressureState.setImageResource(R.mipmap.ic_pressure_big);
                } else {
                    tvPressureTip.setText(R.string.pressure_tip_litter);
                    ivPressureState.setImageResource(R.mipmap.ic_pressure_litter);
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Banner visibility is recomputed on every resume, because onHide and the VIP event can
        // hide it.
        flBannerAd.setVisibility(!UserPrefs.isVip() && BFYMethod.isShowAdState() ? View.VISIBLE : View.GONE);
        // Reloading here refreshes the screen after returning from another screen or an upgrade.
        loadData();
    }

    @Override
    public void onStart() {
        super.onStart();

        // Registration is paired with unregister in onStop, so VIP events arrive only while the
        // fragment is started and EventBus never sees a second registration.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();

        EventBus.getDefault().unregister(this);
    }

    /**
     * initViews opens both databases for each new view, so they are closed with it.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        heartRealm.close();
        adRealm.close();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ProVipEvent event) {
        // Acts when either the stored VIP flag or the event's own flag is set. It reloads so the
        // chart replaces the placeholder, rebuilds the chart settings, returns to the top and
        // drops the banner.
        if (UserPrefs.isVip() || event.isVip) {
            loadData();
            initChart();
            scrollToTop();
            flBannerAd.setVisibility(View.GONE);
        }
    }

    public void scrollToTop() {
        // The guards cover calls made while the view is missing or the fragment is detached.
        if (slView != null && isAdded()) slView.scrollTo(0, 0);
    }

    /**
     * Marks one card's ad as watched for the current measurement, then checks whether every card
     * is now unlocked. heartRateEntity must be set, since its fields are the record keys.
     */
    public final void saveAdWatchRecord(@IdRes int viewId) {
        // With no record yet, one is created in an explicit transaction. It holds the same date,
        // score and state keys that loadData's query matches on.
        if (currentAdBean == null) {
            //记录不存在，新建
            adRealm.beginTransaction();
            RateAdBean parentData = adRealm.createObject(RateAdBean.class);
            parentData.realmSet$date(heartRateEntity.realmGet$dateTime());
            parentData.realmSet$bpmScore(heartRateEntity.realmGet$score());
            parentData.realmSet$rateState(heartRateEntity.realmGet$state());
            switch (viewId) {
                case R.id.ivHighBloodNoVip:
                    parentData.realmSet$isWatchBloodAd(true);
                    break;
                case R.id.ivLungNoVip:
                    parentData.realmSet$isWatchLungAd(true);
                    break;
                case R.id.ivFatNoVip:
                    parentData.realmSet$isWatchFatAd(true);
                    break;
                case R.id.ivMetabolizeNoVip:
                    parentData.realmSet$isWatchMetabolizeAd(true);
                    break;
                case R.id.ivPressureNoVip:
                    parentData.realmSet$isWatchPressureAd(true);
                    break;
                case R.id.ivOtherNoVip:
                    parentData.realmSet$isWatchOtherAd(true);
                    break;
            }
            // Commits the new record with only the flag for this card set to true.
            adRealm.commitTransaction();

        } else {
            //有，直接改
            adRealm.executeTransaction(realm -> {
                switch (viewId) {
                    case R.id.ivHighBloodNoVip:
                        currentAdBean.realmSet$isWatchBloodAd(true);
                        break;
                    case R.id.ivLungNoVip:
                        currentAdBean.realmSet$isWatchLungAd(true);
                        break;
                    case R.id.ivFatNoVip:
                        currentAdBean.realmSet$isWatchFatAd(true);
                        break;
                    case R.id.ivMetabolizeNoVip:
                        currentAdBean.realmSet$isWatchMetabolizeAd(true);
                        break;
                    case R.id.ivPressureNoVip:
                        currentAdBean.realmSet$isWatchPressureAd(true);
                        break;
                    case R.id.ivOtherNoVip:
                        currentAdBean.realmSet$isWatchOtherAd(true);
                        break;
                }
            });
        }

        // Runs after either branch so the overlay check sees the flag just written.
        updateVipVisibility();

    }

    /**
     * Looks for a record for the current measurement with all six card flags true; the chart flag
     * is not part of the check. The lock overlay is hidden only when such a record exists, and
     * this method never shows it.
     */
    public final void updateVipVisibility() {
        boolean isAllWatched = true;
        RealmQuery<RateAdBean> fQuery = adRealm.where(RateAdBean.class);
        fQuery.equalTo("date", heartRateEntity.realmGet$dateTime());
        fQuery.equalTo("bpmScore", heartRateEntity.realmGet$score());
        fQuery.equalTo("rateState", heartRateEntity.realmGet$state());
        fQuery.equalTo("isWatchBloodAd", true);
        fQuery.equalTo("isWatchLungAd", true);
        fQuery.equalTo("isWatchFatAd", true);
        fQuery.equalTo("isWatchMetabolizeAd", true);
        fQuery.equalTo("isWatchPressureAd", true);
        fQuery.equalTo("isWatchOtherAd", true);
        RateAdBean fBean = fQuery.findFirst();
        if (fBean == null) {
            isAllWatched = false;
        }
        if (isAllWatched) clNoVip.setVisibility(View.GONE);
    }
}
