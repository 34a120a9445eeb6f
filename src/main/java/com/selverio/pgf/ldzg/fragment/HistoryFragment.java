/*
 * Lists stored heart-rate records from the default Realm, newest first. It offers swipe-to-delete
 * per row, a clear-all dialog, and, for non-VIP users, an upsell panel and a banner ad.
 * onCreateView inflates and binds once and caches the root; it also sets up the swipe menu, opens
 * the Realm that onDestroy closes, and loads the banner. onResume queries again through
 * refreshList, which creates the adapter when data first exists and otherwise notifies it. Clicks
 * on a row's date return through onDateClick and open DetailActivity with that record's id.
 */
package com.selverio.pgf.ldzg.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bfy.adlibrary.BFYAdMethod;
import com.bfy.adlibrary.impl.BannerAdCallback;
import com.selverio.pgf.ldzg.DetailActivity;
import com.selverio.pgf.ldzg.MainActivity;
import com.selverio.pgf.ldzg.R;
import com.selverio.pgf.ldzg.adapter.HistoryAdapter;
import com.selverio.pgf.ldzg.entity.HeartRateEntity;
import com.selverio.pgf.ldzg.entity.ProVipEvent;
import com.umeng.analytics.MobclickAgent;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import app.ui.reminder.UserPrefs;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import io.realm.RealmQuery;

import org.greenrobot.eventbus.EventBus;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HistoryFragment extends Fragment implements HistoryAdapter.OnDateClickListener, BannerAdCallback {
    @BindView(R.id.flBannerAd)
    public FrameLayout flBannerAd;

    @BindView(R.id.rvContent)
    public SwipeRecyclerView rvContent;
    @BindView(R.id.lnEmpty)
    public LinearLayout lnEmpty;
    @BindView(R.id.ivDelete)
    public ImageView ivDelete;

    @BindView(R.id.clOpenPro)
    public ConstraintLayout clOpenPro;

    /**
     * Cached so that later onCreateView calls return the already bound view without binding,
     * querying setup or opening the Realm again.
     */
    public View rootView;
    /**
     * Live query results shared with the adapter and the delete handlers; each refreshList
     * replaces them.
     */
    public RealmResults<HeartRateEntity> heartRateEntities;
    public HistoryAdapter historyAdapter;
    public Realm realm;
    /**
     * Id of the last tapped record; openDetail sends it as the heartResult extra.
     */
    public long currentHeartRate;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView != null) {
            return rootView;
        }
        rootView = inflater.inflate(R.layout.fragment_history, container, false);
        ButterKnife.bind(this, rootView);
        clOpenPro.setVisibility(UserPrefs.isVip() ? View.GONE : View.VISIBLE);
        rvContent.setHasFixedSize(true);
        rvContent.setSwipeMenuCreator(creator);
        rvContent.setOnItemMenuClickListener(menuItemClickListener);
        rvContent.addItemDecoration(new BottomSpaceDecoration());
        // The Realm is opened once per fragment instance. refreshList and the delete paths use it,
        // so they must not run before the first onCreateView.
        realm = Realm.getDefaultInstance();
        loadBannerAd();
        return rootView;
    }

    @Override
    public void onHide() {
        // Only the banner container is hidden here; onShow does nothing.
        flBannerAd.setVisibility(View.GONE);
    }

    @Override
    public void onShow() {

    }

    @OnClick({R.id.ivDelete, R.id.clOpenPro})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivDelete:
                showDeleteDialog();
                break;
            case R.id.clOpenPro:
                MobclickAgent.onEvent(requireContext(), "040_.2.0.0_paid13", "040_.2.0.0_paid13");
                ((MainActivity) requireActivity()).openProVip("041_.2.0.0_paid14");
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ProVipEvent event) {
        if (UserPrefs.isVip() || event.isVip) {
            clOpenPro.setVisibility(View.GONE);
            flBannerAd.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // VIP status can change while the fragment is stopped and the event isn't received, so it
        // is checked again on every resume.
        if (UserPrefs.isVip()) {
            clOpenPro.setVisibility(View.GONE);
            flBannerAd.setVisibility(View.GONE);
        }
        // A fresh query on every resume makes records added elsewhere appear.
        refreshList();
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The realm opened with the first view lives as long as this instance.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (realm != null) realm.close();
    }

    public final void refreshList() {
        // Newest records first
        RealmQuery<HeartRateEntity> query = realm.where(HeartRateEntity.class);
        query.sort("dateTime", Sort.DESCENDING);
        heartRateEntities = query.findAll();
        // Empty results show the placeholder and hide the delete button and upsell. An existing
        // adapter is still notified so that the rows it showed disappear, and no adapter is
        // created until there is data.
        if (heartRateEntities.isEmpty()) {
            lnEmpty.setVisibility(View.VISIBLE);
            ivDelete.setVisibility(View.GONE);
            clOpenPro.setVisibility(View.GONE);
            if (historyAdapter != null) {
                historyAdapter.notifyDataSetChanged();
            }
            return;
        }
        if (historyAdapter == null) {
            historyAdapter = new HistoryAdapter(heartRateEntities, this);
            rvContent.setAdapter(historyAdapter);
        } else {
            historyAdapter.notifyDataSetChanged();
        }
        lnEmpty.setVisibility(View.GONE);
        ivDelete.setVisibility(View.VISIBLE);
        // The upsell returns only when there are records and the user is not VIP.
        clOpenPro.setVisibility(UserPrefs.isVip() ? View.GONE : View.VISIBLE);
    }

    public OnItemMenuClickListener menuItemClickListener = (menuBridge, position) -> {
        // -1 marks the right-hand (delete) swipe menu
        if (menuBridge.getDirection() == -1) {
            // Deletes the swiped row by its position in the live results inside a write
            // transaction and animates its removal. If that empties the list, the views switch to
            // the same state as refreshList's empty branch.
            realm.executeTransaction(transactionRealm -> {
                heartRateEntities.deleteFromRealm(position);
                historyAdapter.notifyItemRemoved(position);
                if (historyAdapter.getItemCount() == 0) {
                    lnEmpty.setVisibility(View.VISIBLE);
                    ivDelete.setVisibility(View.GONE);
                    clOpenPro.setVisibility(View.GONE);
                }
            });
        }
    };

    /**
     * Gives every row, whatever its view type, a single 75dp-square delete item on its right side,
     * which the listener above handles.
     */
    public SwipeMenuCreator creator = (leftMenu, rightMenu, viewType) -> {
        int width = SizeUtils.dp2px(75.0f);
        int height = SizeUtils.dp2px(75.0f);
        rightMenu.addMenuItem(new SwipeMenuItem(requireActivity())
                .setBackgroundColor(getResources().getColor(R.color.tv_ff4156))
                .setText(R.string.delete)
                .setTextColor(Color.WHITE)
                .setTextSize(16)
                .setTextTypeface(Typeface.DEFAULT_BOLD)
                .setWidth(width)
                .setBackground(R.drawable.shape_bg_delete)
                .setHeight(height));
    };

    public final void clearHistory() {
        // Deletes every record in the current results in one transaction; refreshList then shows
        // the empty state.
        realm.executeTransaction(transactionRealm -> heartRateEntities.deleteAllFromRealm());
        refreshList();
    }

    public final void showDeleteDialog() {
        Dialog dialog = new Dialog(requireActivity(), R.style.AppTheme_Dialog);
        dialog.setContentView(R.layout.dialog_delete);
        dialog.findViewById(R.id.tvCancel).setOnClickListener(view -> dialog.dismiss());
        dialog.findViewById(R.id.tvDelete).setOnClickListener(view -> {
            clearHistory();
            dialog.dismiss();
        });
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // Sets the dialog width to the display width minus 40dp; for example, on a 1080 px display
        // at density 3 that is 1080 - 120 = 960 px.
        lp.width = requireActivity().getWindowManager().getDefaultDisplay().getWidth() - SizeUtils.dp2px(40.0f);
        dialog.getWindow().setAttributes(lp);
        dialog.show();
    }

    @Override
    public void onDateClick(long heartResultId) {
        currentHeartRate = heartResultId;
        openDetail();
    }

    public void openDetail() {
        Intent intent = new Intent(requireActivity(), DetailActivity.class);
        intent.putExtra("heartResult", currentHeartRate);
        startActivity(intent);
    }

    /**
     * Adds 7dp of space below every row, the last one included.
     */
    public static class BottomSpaceDecoration extends RecyclerView.ItemDecoration {
        public BottomSpaceDecoration() {
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            outRect.bottom = SizeUtils.dp2px(7.0f);
        }
    }

    public void loadBannerAd() {
        // For VIP users or when ads are off, the container is hidden and no ad is requested.
        // Otherwise the ad library fills flBannerAd and reports back to this fragment as its
        // BannerAdCallback; this runs only from the first onCreateView.
        if (UserPrefs.isVip() || !BFYMethod.isShowAdState()) {
            flBannerAd.setVisibility(View.GONE);
            return;
        }
        BFYAdMethod.showBannerAd(requireActivity(), true, BFYConfig.getAdServer(), BFYConfig.getOtherParamsForKey("adJson", ""), flBannerAd, this);
    }
}
