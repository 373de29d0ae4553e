/*
 * Feeds a list of strings into a carousel, one text page per string. onCreateHolder inflates the
 * warning item layout and caches its tv_type TextView, and onBindView sets that view's text to the
 * string.
 */
package com.pelrerel.wlhy.driver.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelrerel.wlhy.driver.R;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class WarningBannerAdapter extends BannerAdapter<String, WarningBannerAdapter.TextViewHolder> {
    public Context context;

    public WarningBannerAdapter(Context context, List<String> datas) {
        super(datas);
        this.context = context;
    }

    @Override
    public void onBindView(TextViewHolder holder, String s, int position, int size) {
        // There is no click handling, and position and size are ignored, so each page only mirrors
        // its string.
        holder.textView.setText(s);
    }

    @Override
    public TextViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_warning_banner, parent, false);
        // attachToRoot is false because the banner's RecyclerView attaches the view itself.
        return new TextViewHolder(view);
    }

    public class TextViewHolder extends RecyclerView.ViewHolder {
        public TextView textView;

        public TextViewHolder(@NonNull View itemView) {
            super(itemView);
            this.textView = itemView.findViewById(R.id.tv_type);
        }
    }
}
