/*
 * Shows an array of sleep-time strings as a RecyclerView list, with one text row per entry and a
 * divider under every row except the last. Tapping a row's text reports that row's current adapter
 * position to the listener given at construction, if there is one.
 */
package com.briraro.iwfm.autx.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.briraro.iwfm.autx.R;

/**
 * 省电模式-睡眠时间 适配器
 */
public class SleepTimeAdapter extends RecyclerView.Adapter<SleepTimeAdapter.ViewHolder> {
    /**
     * This is the backing array. getItemCount and onBindViewHolder read it directly, so it must be
     * non-null while the adapter is attached.
     */
    public String[] sleepTimes;
    public ItemClickListener listener;

    public SleepTimeAdapter(String[] data, ItemClickListener listener) {
        this.sleepTimes = data;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sleep_time, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.tvSleepTime.setText(sleepTimes[position]);
        // The divider is hidden only for the last row; a recycled holder shows it again elsewhere.
        if (sleepTimes.length - 1 == position) {
            holder.viewDiv.setVisibility(View.GONE);
        } else {
            holder.viewDiv.setVisibility(View.VISIBLE);
        }
        // A new click listener is set on every bind, and it reads getAdapterPosition at tap time,
        // so a row that has moved reports where it is now. With a null listener, taps do nothing.
        holder.tvSleepTime.setOnClickListener(view -> {
            if (listener != null) {
                listener.onItemClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return sleepTimes.length;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvSleepTime)
        public TextView tvSleepTime;
        @BindView(R.id.viewDiv)
        public View viewDiv;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface ItemClickListener {
        void onItemClick(int position);
    }

}
