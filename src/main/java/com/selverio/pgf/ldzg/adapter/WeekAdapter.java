/*
 * Shows a list of SaveFrequencyBean items as selectable text cells and reports taps to an
 * OnDaySelectListener. The list size sets the look: more than seven beans use the month layout and
 * month backgrounds, and seven or fewer use the week layout and its backgrounds. Each cell's
 * background and text colour follow the bean's isSelect flag; this adapter never changes that flag
 * itself.
 */
package com.selverio.pgf.ldzg.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selverio.pgf.ldzg.R;
import com.selverio.pgf.ldzg.entity.SaveFrequencyBean;

import java.util.List;

public class WeekAdapter extends RecyclerView.Adapter<WeekAdapter.ViewHolder> {

    /**
     * Must not be null, because getItemCount and onCreateViewHolder call size() on it without a
     * check.
     */
    public List<SaveFrequencyBean> beans;
    public OnDaySelectListener listener;

    public WeekAdapter(List<SaveFrequencyBean> beans, OnDaySelectListener listener) {
        this.beans = beans;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The layout depends on the size of the whole list, not on the item, so one list uses one
        // layout throughout; e.g. 31 beans give the month layout and 7 give the week layout.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(beans.size() > 7 ? R.layout.item_month : R.layout.item_week, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        SaveFrequencyBean bean = beans.get(position);
        holder.tvValue.setText(bean.child);
        if (bean.isSelect) {
            holder.tvValue.setBackgroundResource(beans.size() > 7 ? R.drawable.shape_bg_month_s : R.drawable.shape_bg_gradient_corner);
            holder.tvValue.setTextColor(Color.WHITE);
        } else {
            holder.tvValue.setBackgroundResource(beans.size() > 7 ? R.drawable.shape_bg_month_n : R.drawable.shape_bg_regular_state_n);
            holder.tvValue.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.tv_ff4156));
        }
        // getAdapterPosition is read at tap time, so it gives the holder's current place, while
        // bean is the one captured when the cell was bound.
        holder.tvValue.setOnClickListener(v -> {
            OnDaySelectListener listener = this.listener;
            if (listener != null) {
                listener.onDaySelected(holder.getAdapterPosition(), bean);
            }
        });
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvValue)
        public TextView tvValue;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnDaySelectListener {
        void onDaySelected(int adapterPosition, SaveFrequencyBean bean);
    }
}
