/*
 * Connects the views of an analysis screen's layout to AnalysisFragment and forwards their clicks
 * to it. The constructor looks up each required view by id under the given root, stores typed
 * references in the fragment's fields, and attaches a debouncing click listener that calls
 * fragment.onClick(v). The binding keeps its own references to every clickable view so that unbind
 * can later detach those listeners. unbind then clears every fragment field and listener it set.
 * It may run only once per binding; a second call throws.
 */
package com.selverio.pgf.ldzg.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.selverio.pgf.ldzg.R;

public class AnalysisFragment_ViewBinding implements Unbinder {
  /**
   * Target fragment. The constructor sets it and unbind resets it to null, and that null is how
   * unbind recognises that it has already run.
   */
  public AnalysisFragment fragment;

  /**
   * Each viewIv... field holds a view that received a click listener. unbind needs these to call
   * setOnClickListener(null), because views such as the question icons have no matching fragment
   * field to reach them through.
   */
  public View viewIvShare;

  public View viewIvPageBack;

  public View viewIvBgChart;

  public View viewIvHighBloodNoVip;

  public View viewIvLungNoVip;

  public View viewIvFatNoVip;

  public View viewIvMetabolizeNoVip;

  public View viewIvPressureNoVip;

  public View viewIvOtherNoVip;

  /**
   * The question, open-pro and close views below are kept only here. The fragment gets no field
   * for them, only their clicks.
   */
  public View viewIvHighBloodQuestion;

  public View viewIvLungQuestion;

  public View viewIvFatQuestion;

  public View viewIvMetabolizeQuestion;

  public View viewIvOpenPro;

  public View viewIvClose;

  /**
   * Must run on the UI thread with a source view whose subtree already holds every id named below.
   * A missing id stops binding at that lookup, leaving the later fields unset.
   */
  @UiThread
  public AnalysisFragment_ViewBinding(final AnalysisFragment fragment, View source) {
    // Stored before any lookup, so unbind can reach the fragment even though the constructor
    // writes its fields directly.
    this.fragment = fragment;

    // Reused scratch reference for each clickable view. It is looked up once, then cast, stored
    // and given a listener in that order.
    View view;
    // The description string only appears in the error Butter Knife raises when the id is absent
    // from source. It names both the field and the method, because this view feeds both.
    view = Utils.findRequiredView(source, R.id.ivShare, "field 'ivShare' and method 'onClick'");
    // castView checks the found view against ImageView and reports the id and field description on
    // a mismatch, rather than letting a raw ClassCastException escape.
    fragment.ivShare = Utils.castView(view, R.id.ivShare, "field 'ivShare'", ImageView.class);
    // Kept on the binding so unbind can remove the listener set on the next line.
    viewIvShare = view;
    // The debouncing listener drops a repeat click that arrives before its re-enable step has run
    // on the main thread. This keeps a double tap from calling onClick twice. Every listener here
    // forwards to the same fragment.onClick, which must tell the views apart by the v it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivPageBack, "field 'ivPageBack' and method 'onClick'");
    fragment.ivPageBack = Utils.castView(view, R.id.ivPageBack, "field 'ivPageBack'", ImageView.class);
    viewIvPageBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onClick(v);
      }
    });
    // Views that are only displayed or updated, never clicked, are found and typed in one step and
    // are not kept on the binding.
    fragment.slView = Utils.findRequiredViewAsType(source, R.id.slView, "field 'slView'", NestedScrollView.class);
    fragment.tvPageTitle = Utils.findRequiredViewAsType(source, R.id.tvPageTitle, "field 'tvPageTitle'", TextView.class);
    fragment.lnEmpty = Utils.findRequiredViewAsType(source, R.id.lnEmpty, "field 'lnEmpty'", LinearLayout.class);
    fragment.tvAnalysisTip = Utils.findRequiredViewAsType(source, R.id.tvAnalysisTip, "field 'tvAnalysisTip'", TextView.class);
    fragment.lnAnalysisTip = Utils.findRequiredViewAsType(source, R.id.lnAnalysisTip, "field 'lnAnalysisTip'", LinearLayout.class);
    fragment.tvScore = Utils.findRequiredViewAsType(source, R.id.tvScore, "field 'tvScore'", TextView.class);
    fragment.tvHigh = Utils.findRequiredViewAsType(source, R.id.tvHigh, "field 'tvHigh'", TextView.class);
    fragment.tvLow = Utils.findRequiredViewAsType(source, R.id.tvLow, "field 'tvLow'", TextView.class);
    fragment.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    // Typed as the charting library's LineChart, so the layout element with this id must be that
    // class or a subclass.
    fragment.lineChart = Utils.findRequiredViewAsType(source, R.id.lineChart, "field 'lineChart'", LineChart.class);
    // ivBgChart is both stored on the fragment and clickable, so it follows the four-step pattern
    // used for ivShare.
    view = Utils.findRequiredView(source, R.id.ivBgChart, "field 'ivBgChart' and method 'onClick'");
    fragment.ivBgChart = Utils.castView(view, R.id.ivBgChart, "field 'ivBgChart'", ImageView.class);
    viewIvBgChart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onClick(v);
      }
    });
    fragment.tvHealthLevelTip = Utils.findRequiredViewAsType(source, R.id.tvHealthLevelTip, "field 'tvHealthLevelTip'", TextView.class);
    fragment.tvHealthLevelDes = Utils.findRequiredViewAsType(source, R.id.tvHealthLevelDes, "field 'tvHealthLevelDes'", TextView.class);
    fragment.viewSlow = Utils.findRequiredViewAsType(source, R.id.viewSlow, "field 'viewSlow'", LinearLayout.class);
    fragment.viewNormal = Utils.findRequiredViewAsType(source, R.id.viewNormal, "field 'viewNormal'", LinearLayout.class);
    fragment.viewFast = Utils.findRequiredViewAsType(source, R.id.viewFast, "field 'viewFast'", LinearLayout.class);
    fragment.ivIndicatorLow = Utils.findRequiredViewAsType(source, R.id.ivIndicatorLow, "field 'ivIndicatorLow'", ImageView.class);
    fragment.ivIndicatorNormal = Utils.findRequiredViewAsType(source, R.id.ivIndicatorNormal, "field 'ivIndicatorNormal'", ImageView.class);
    fragment.ivIndicatorFast = Utils.findRequiredViewAsType(source, R.id.ivIndicatorFast, "field 'ivIndicatorFast'", ImageView.class);
    fragment.tvMetabolizeTip = Utils.findRequiredViewAsType(source, R.id.tvMetabolizeTip, "field 'tvMetabolizeTip'", TextView.class);
    fragment.tvPhysiqueTip = Utils.findRequiredViewAsType(source, R.id.tvPhysiqueTip, "field 'tvPhysiqueTip'", TextView.class);
    fragment.ivFatState = Utils.findRequiredViewAsType(source, R.id.ivFatState, "field 'ivFatState'", ImageView.class);
    fragment.tvPhysiquePercent = Utils.findRequiredViewAsType(source, R.id.tvPhysiquePercent, "field 'tvPhysiquePercent'", TextView.class);
    fragment.tvPhysiqueAnalyze = Utils.findRequiredViewAsType(source, R.id.tvPhysiqueAnalyze, "field 'tvPhysiqueAnalyze'", TextView.class);
    fragment.tvFatUnit = Utils.findRequiredViewAsType(source, R.id.tvFatUnit, "field 'tvFatUnit'", TextView.class);
    // The fragment field tvLungPercent is filled from the view with id tvEndurancePercent. A
    // rename on either side must keep this pairing.
    fragment.tvLungPercent = Utils.findRequiredViewAsType(source, R.id.tvEndurancePercent, "field 'tvLungPercent'", TextView.class);
    fragment.ivLungState = Utils.findRequiredViewAsType(source, R.id.ivLungState, "field 'ivLungState'", ImageView.class);
    fragment.tvLungUnit = Utils.findRequiredViewAsType(source, R.id.tvLungUnit, "field 'tvLungUnit'", TextView.class);
    fragment.tvLungAnalyze = Utils.findRequiredViewAsType(source, R.id.tvLungAnalyze, "field 'tvLungAnalyze'", TextView.class);
    fragment.tvDisease = Utils.findRequiredViewAsType(source, R.id.tvDisease, "field 'tvDisease'", TextView.class);
    fragment.ivHighBloodState = Utils.findRequiredViewAsType(source, R.id.ivHighBloodState, "field 'ivHighBloodState'", ImageView.class);
    fragment.tvDiseasePercent = Utils.findRequiredViewAsType(source, R.id.tvDiseasePercent, "field 'tvDiseasePercent'", TextView.class);
    fragment.tvDiseaseUnit = Utils.findRequiredViewAsType(source, R.id.tvDiseaseUnit, "field 'tvDiseaseUnit'", TextView.class);
    fragment.tvDiseaseAnalyze = Utils.findRequiredViewAsType(source, R.id.tvDiseaseAnalyze, "field 'tvDiseaseAnalyze'", TextView.class);
    fragment.lnHighBloodContent = Utils.findRequiredViewAsType(source, R.id.lnHighBloodContent, "field 'lnHighBloodContent'", LinearLayout.class);
    // Only the RecyclerView reference is bound here; this binding sets no adapter or layout
    // manager on it.
    fragment.rvRating = Utils.findRequiredViewAsType(source, R.id.rvRating, "field 'rvRating'", RecyclerView.class);
    fragment.tvOtherAnalyze = Utils.findRequiredViewAsType(source, R.id.tvOtherAnalyze, "field 'tvOtherAnalyze'", TextView.class);
    fragment.tvOtherTip = Utils.findRequiredViewAsType(source, R.id.tvOtherTip, "field 'tvOtherTip'", TextView.class);
    fragment.tvPressureTip = Utils.findRequiredViewAsType(source, R.id.tvPressureTip, "field 'tvPressureTip'", TextView.class);
    fragment.ivPressureState = Utils.findRequiredViewAsType(source, R.id.ivPressureState, "field 'ivPressureState'", ImageView.class);
    // clNoVip and the six card layouts that follow are ConstraintLayouts. Declaring any of them as
    // another type in the layout would fail this cast.
    fragment.clNoVip = Utils.findRequiredViewAsType(source, R.id.clNoVip, "field 'clNoVip'", ConstraintLayout.class);
    fragment.cardHighLevel = Utils.findRequiredViewAsType(source, R.id.cardHighLevel, "field 'cardHighLevel'", ConstraintLayout.class);
    fragment.cardEndurance = Utils.findRequiredViewAsType(source, R.id.cardEndurance, "field 'cardEndurance'", ConstraintLayout.class);
    fragment.cardFat = Utils.findRequiredViewAsType(source, R.id.cardFat, "field 'cardFat'", ConstraintLayout.class);
    fragment.cardMetabolize = Utils.findRequiredViewAsType(source, R.id.cardMetabolize, "field 'cardMetabolize'", ConstraintLayout.class);
    fragment.cardPressure = Utils.findRequiredViewAsType(source, R.id.cardPressure, "field 'cardPressure'", ConstraintLayout.class);
    fragment.cardOther = Utils.findRequiredViewAsType(source, R.id.cardOther, "field 'cardOther'", ConstraintLayout.class);
    fragment.tvTip = Utils.findRequiredViewAsType(source, R.id.tvTip, "field 'tvTip'", TextView.class);
    // The six ...NoVip images each get a fragment field and a click listener. onClick receives the
    // tapped view, so it can branch on which card was tapped.
    view = Utils.findRequiredView(source, R.id.ivHighBloodNoVip, "field 'ivHighBloodNoVip' and method 'onClick'");
    fragment.ivHighBloodNoVip = Utils.castView(view, R.id.ivHighBloodNoVip, "field 'ivHighBloodNoVip'", ImageView.class);
    viewIvHighBloodNoVip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivLungNoVip, "field 'ivLungNoVip' and method 'onClick'");
    fragment.ivLungNoVip = Utils.castView(view, R.id.ivLungNoVip, "field 'ivLungNoVip'", ImageView.class);
    viewIvLungNoVip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivFatNoVip, "field 'ivFatNoVip' and method 'onClick'");
    fragment.ivFatNoVip = Utils.castView(view, R.id.ivFatNoVip, "field 'ivFatNoVip'", ImageView.class);
    viewIvFatNoVip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivMetabolizeNoVip, "field 'ivMetabolizeNoVip' and method 'onClick'");
    fragment.ivMetabolizeNoVip = Utils.castView(view, R.id.ivMetabolizeNoVip, "field 'ivMetabolizeNoVip'", ImageView.class);
    viewIvMetabolizeNoVip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivPressureNoVip, "field 'ivPressureNoVip' and method 'onClick'");
    fragment.ivPressureNoVip = Utils.castView(view, R.id.ivPressureNoVip, "field 'ivPressureNoVip'", ImageView.class);
    viewIvPressureNoVip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivOtherNoVip, "field 'ivOtherNoVip' and method 'onClick'");
    fragment.ivOtherNoVip = Utils.castView(view, R.id.ivOtherNoVip, "field 'ivOtherNoVip'", ImageView.class);
    viewIvOtherNoVip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onClick(v);
      }
    });
    // resultChart and flBannerAd are plain containers and are not clickable.
    fragment.resultChart = Utils.findRequiredViewAsType(source, R.id.resultChart, "field 'resultChart'", ConstraintLayout.class);
    fragment.flBannerAd = Utils.findRequiredViewAsType(source, R.id.flBannerAd, "field 'flBannerAd'", FrameLayout.class);
    // The description names only the method. No fragment field takes this view, so castView is
    // skipped and only the listener and the binding's own reference remain.
    view = Utils.findRequiredView(source, R.id.ivHighBloodQuestion, "method 'onClick'");
    viewIvHighBloodQuestion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivLungQuestion, "method 'onClick'");
    viewIvLungQuestion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivFatQuestion, "method 'onClick'");
    viewIvFatQuestion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivMetabolizeQuestion, "method 'onClick'");
    viewIvMetabolizeQuestion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onClick(v);
      }
    });
    // ivOpenPro and ivClose also have no fragment field. The fragment sees them only as the v
    // passed to onClick.
    view = Utils.findRequiredView(source, R.id.ivOpenPro, "method 'onClick'");
    viewIvOpenPro = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivClose, "method 'onClick'");
    viewIvClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local first so the fragment can still be reached after the binding's own
    // reference is cleared.
    AnalysisFragment analysisFragment = this.fragment;
    // A null fragment means unbind already ran, or the binding was cleared by hand. That case
    // skips all clearing and falls through to the throw.
    if (analysisFragment != null) {
      // Cleared before the rest of the work, so a repeated call hits the throw below instead of
      // clearing a second time.
      this.fragment = null;
      // Sets to null every fragment field the constructor assigned. Fragment code that runs after
      // unbind must null-check these views.
      analysisFragment.ivShare = null;
      analysisFragment.ivPageBack = null;
      analysisFragment.slView = null;
      analysisFragment.tvPageTitle = null;
      analysisFragment.lnEmpty = null;
      analysisFragment.tvAnalysisTip = null;
      analysisFragment.lnAnalysisTip = null;
      analysisFragment.tvScore = null;
      analysisFragment.tvHigh = null;
      analysisFragment.tvLow = null;
      analysisFragment.tvTime = null;
      analysisFragment.lineChart = null;
      analysisFragment.ivBgChart = null;
      analysisFragment.tvHealthLevelTip = null;
      analysisFragment.tvHealthLevelDes = null;
      analysisFragment.viewSlow = null;
      analysisFragment.viewNormal = null;
      analysisFragment.viewFast = null;
      analysisFragment.ivIndicatorLow = null;
      analysisFragment.ivIndicatorNormal = null;
      analysisFragment.ivIndicatorFast = null;
      analysisFragment.tvMetabolizeTip = null;
      analysisFragment.tvPhysiqueTip = null;
      analysisFragment.ivFatState = null;
      analysisFragment.tvPhysiquePercent = null;
      analysisFragment.tvPhysiqueAnalyze = null;
      analysisFragment.tvFatUnit = null;
      analysisFragment.tvLungPercent = null;
      analysisFragment.ivLungState = null;
      analysisFragment.tvLungUnit = null;
      analysisFragment.tvLungAnalyze = null;
      analysisFragment.tvDisease = null;
      analysisFragment.ivHighBloodState = null;
      analysisFragment.tvDiseasePercent = null;
      analysisFragment.tvDiseaseUnit = null;
      analysisFragment.tvDiseaseAnalyze = null;
      analysisFragment.lnHighBloodContent = null;
      analysisFragment.rvRating = null;
      analysisFragment.tvOtherAnalyze = null;
      analysisFragment.tvOtherTip = null;
      analysisFragment.tvPressureTip = null;
      analysisFragment.ivPressureState = null;
      analysisFragment.clNoVip = null;
      analysisFragment.cardHighLevel = null;
      analysisFragment.cardEndurance = null;
      analysisFragment.cardFat = null;
      analysisFragment.cardMetabolize = null;
      analysisFragment.cardPressure = null;
      analysisFragment.cardOther = null;
      analysisFragment.tvTip = null;
      analysisFragment.ivHighBloodNoVip = null;
      analysisFragment.ivLungNoVip = null;
      analysisFragment.ivFatNoVip = null;
      analysisFragment.ivMetabolizeNoVip = null;
      analysisFragment.ivPressureNoVip = null;
      analysisFragment.ivOtherNoVip = null;
      analysisFragment.resultChart = null;
      analysisFragment.flBannerAd = null;
      // Listeners are removed from the views the binding kept. A removed listener can no longer
      // call fragment.onClick on a fragment whose views are gone. Each call assumes the
      // constructor finished, because these fields are dereferenced without a null check.
      this.viewIvShare.setOnClickListener(null);
      this.viewIvShare = null;
      this.viewIvPageBack.setOnClickListener(null);
      this.viewIvPageBack = null;
      this.viewIvBgChart.setOnClickListener(null);
      this.viewIvBgChart = null;
      this.viewIvHighBloodNoVip.setOnClickListener(null);
      this.viewIvHighBloodNoVip = null;
      this.viewIvLungNoVip.setOnClickListener(null);
      this.viewIvLungNoVip = null;
      this.viewIvFatNoVip.setOnClickListener(null);
      this.viewIvFatNoVip = null;
      this.viewIvMetabolizeNoVip.setOnClickListener(null);
      this.viewIvMetabolizeNoVip = null;
      this.viewIvPressureNoVip.setOnClickListener(null);
      this.viewIvPressureNoVip = null;
      this.viewIvOtherNoVip.setOnClickListener(null);
      this.viewIvOtherNoVip = null;
      // The question, open-pro and close views can only be reached through these binding fields,
      // since the fragment holds no reference to them.
      this.viewIvHighBloodQuestion.setOnClickListener(null);
      this.viewIvHighBloodQuestion = null;
      this.viewIvLungQuestion.setOnClickListener(null);
      this.viewIvLungQuestion = null;
      this.viewIvFatQuestion.setOnClickListener(null);
      this.viewIvFatQuestion = null;
      this.viewIvMetabolizeQuestion.setOnClickListener(null);
      this.viewIvMetabolizeQuestion = null;
      this.viewIvOpenPro.setOnClickListener(null);
      this.viewIvOpenPro = null;
      this.viewIvClose.setOnClickListener(null);
      this.viewIvClose = null;
      // Normal exit after a first, complete unbind. The explicit return keeps the throw below for
      // the already-cleared path alone.
      return;
    } 
    // Reached when fragment was already null, for example on a second unbind call for the same
    // binding. A caller that may unbind twice must keep track of that itself.
    throw new IllegalStateException("Bindings already cleared.");
  }
}
