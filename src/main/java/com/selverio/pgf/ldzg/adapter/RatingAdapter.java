/*
 * Draws a fixed row of ten rating icons, showing the first selectedCount as selected and the rest
 * as unselected. Each ViewHolder gets its ImageView through ButterKnife binding when it is
 * created, and onBindViewHolder only picks the image for its position.
 */
package com.selverio.pgf.ldzg.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selverio.pgf.ldzg.R;

public class RatingAdapter extends RecyclerView.Adapter<RatingAdapter.ViewHolder> {
    /**
     * A value of 0 or below selects no icon and 10 or more selects all ten; e.g. 3 fills positions
     * 0, 1 and 2.
     */
    public int selectedCount;

    public RatingAdapter(int selectedCount) {
        this.selectedCount = selectedCount;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rating, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (position < selectedCount) {
            holder.ivRatingState.setImageResource(R.mipmap.ic_rating_s);
        } else {
            holder.ivRatingState.setImageResource(R.mipmap.ic_rating_n);
        }
    }

    @Override
    public int getItemCount() {
        return 10;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivRatingState)
        public ImageView ivRatingState;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
