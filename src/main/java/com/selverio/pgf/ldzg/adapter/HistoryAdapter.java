/*
 * Shows stored heart-rate records as a RecyclerView list, one row per entry of a RealmResults
 * query, and reports row taps to a callback. onBindViewHolder writes the record's state, score and
 * time into the row's three TextViews, colouring the state label and score by state. The row's
 * click handler passes the record's dateTime to the OnDateClickListener. Each ViewHolder gets its
 * views through ButterKnife binding when it is created.
 */
package com.selverio.pgf.ldzg.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selverio.pgf.ldzg.R;
import com.selverio.pgf.ldzg.entity.HeartRateEntity;

import com.blankj.utilcode.util.TimeUtils;

import io.realm.RealmResults;

import java.text.SimpleDateFormat;

public class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.ViewHolder> {

    /**
     * Read by position on every bind; it may be null, in which case the list shows no rows.
     */
    public RealmResults<HeartRateEntity> entities;
    /**
     * Optional; while it is null, row taps do nothing.
     */
    public OnDateClickListener listener;

    public HistoryAdapter(RealmResults<HeartRateEntity> entities, OnDateClickListener listener) {
        this.entities = entities;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_history, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        HeartRateEntity entity = entities.get(position);
        // States 1 to 4 each pick a label and one colour that the label and score share. Any other
        // state has no branch, so the recycled holder keeps whatever state text and colours it
        // last showed.
        switch (entity.realmGet$state()) {
            case 1:
                holder.tvState.setText(R.string.regular_state);
                holder.tvState.setTextColor(ContextCompat.getColor(holder.rootView.getContext(), R.color.tv_ff4156));
                holder.tvCount.setTextColor(ContextCompat.getColor(holder.rootView.getContext(), R.color.tv_ff4156));
                break;
            case 2:
                holder.tvState.setText(R.string.sleep_state);
                holder.tvState.setTextColor(ContextCompat.getColor(holder.rootView.getContext(), R.color.tv_23A9FF));
                holder.tvCount.setTextColor(ContextCompat.getColor(holder.rootView.getContext(), R.color.tv_23A9FF));
                break;
            case 3:
                holder.tvState.setText(R.string.run_state);
                holder.tvState.setTextColor(ContextCompat.getColor(holder.rootView.getContext(), R.color.tv_23CB7A));
                holder.tvCount.setTextColor(ContextCompat.getColor(holder.rootView.getContext(), R.color.tv_23CB7A));
                break;
            case 4:
                holder.tvState.setText(R.string.sport_state);
                holder.tvState.setTextColor(ContextCompat.getColor(holder.rootView.getContext(), R.color.tv_ffa21b));
                holder.tvCount.setTextColor(ContextCompat.getColor(holder.rootView.getContext(), R.color.tv_ffa21b));
                break;
        }
        // The score is shown as plain decimal text, e.g. a score of 72 appears as "72".
        holder.tvCount.setText(String.valueOf(entity.realmGet$score()));
        // format the record time with the given pattern
        holder.tvTime.setText(TimeUtils.millis2String(entity.realmGet$dateTime(), new SimpleDateFormat("yyyy.MM.dd HH:mm:ss")));
        // The listener field is read when the row is tapped, not when it is bound, so replacing
        // the listener later still affects rows already on screen; the entity captured at bind
        // time supplies the dateTime.
        holder.rootView.setOnClickListener(v -> {
            OnDateClickListener listener = this.listener;
            if (listener != null) {
                listener.onDateClick(entity.realmGet$dateTime());
            }
        });
    }

    @Override
    public int getItemCount() {
        // Returns 0 while entities is null, so RecyclerView never asks onBindViewHolder to read
        // from a null list.
        return this.entities == null ? 0 : this.entities.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvState)
        public TextView tvState;
        @BindView(R.id.tvTime)
        public TextView tvTime;
        @BindView(R.id.tvCount)
        public TextView tvCount;
        @BindView(R.id.rootView)
        public LinearLayout rootView;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives the tapped record's dateTime, the same millisecond value that tvTime shows
     * formatted.
     */
    public interface OnDateClickListener {
        void onDateClick(long dateTime);
    }
}
