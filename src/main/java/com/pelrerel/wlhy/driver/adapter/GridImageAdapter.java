/*
 * Drives an image-picker grid with one cell per string in images, loaded by Glide, plus a trailing
 * add cell while fewer than maxCount images are held. The add cell calls OnAddClickListener. The
 * delete area removes its entry from images here and then tells OnImageDeleteListener. A tap on an
 * image cell goes to itemClickListener when one is set. Every cell uses one layout, and the bind
 * step switches the visibility of the add view and the image view by view type.
 */
package com.pelrerel.wlhy.driver.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.pelrerel.wlhy.driver.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {

    public GridImageAdapter.OnItemClickListener itemClickListener;
    public GridImageAdapter.OnAddClickListener addListener;
    public GridImageAdapter.OnImageDeleteListener deleteListener;

    public List<String> images = new ArrayList<>();
    /**
     * Upper bound on images. Once the list reaches it, getItemCount drops the add cell.
     */
    public int maxCount =100;
    public LayoutInflater inflater;

    public Context context;

    public GridImageAdapter(Context context, OnAddClickListener addListener, GridImageAdapter.OnImageDeleteListener imageDeleteListener) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.addListener = addListener;
        this.deleteListener = imageDeleteListener;
    }

    @Override
    public GridImageAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = inflater.inflate(R.layout.item_filter_image, viewGroup, false);
        return new GridImageAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final GridImageAdapter.ViewHolder holder, final int position) {
        if (getItemViewType(position) == 1) {
            holder.addView.setVisibility(View.VISIBLE);
            holder.image.setVisibility(View.GONE);
            holder.addView.setImageResource(R.mipmap.image_add);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    addListener.onAddClick();
                }
            });
            // INVISIBLE hides the delete area but keeps its space in the layout.
            holder.deleteLayout.setVisibility(View.INVISIBLE);
        } else {
            holder.addView.setVisibility(View.GONE);
            holder.image.setVisibility(View.VISIBLE);
            holder.deleteLayout.setVisibility(View.VISIBLE);
            holder.deleteLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time because earlier removals shift the rows
                    // after they were bound. NO_POSITION means the row is already leaving the
                    // list.
                    int pos = holder.getAdapterPosition();
                    if (pos != RecyclerView.NO_POSITION) {
                        images.remove(pos);
                        notifyItemRemoved(pos);
                        // Rebinds the cells from pos onward against the shrunk list. For example,
                        // removing index 1 of 3 images rebinds from index 1, and the add cell
                        // moves from index 3 to 2.
                        notifyItemRangeChanged(pos, images.size());

                    }

                    // The listener gets the click-time position after the entry has already been
                    // removed from images.
                    deleteListener.onDelete(pos);
                }
            });
            RoundedCorners roundedTransform = new RoundedCorners((int) context.getResources().getDimension(R.dimen.dp_5));

            RequestOptions requestOptions = new RequestOptions().centerCrop().placeholder(R.color.color_f6);
            RequestOptions roundedOptions = RequestOptions.bitmapTransform(roundedTransform).diskCacheStrategy(DiskCacheStrategy.ALL);
            // The load uses the bind-time position, with corners rounded to dp_5 and every variant
            // cached on disk.
            Glide.with(holder.itemView.getContext()).load(images.get(position)).apply(roundedOptions).into(holder.image);
            if (itemClickListener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int pos = holder.getAdapterPosition();
                        itemClickListener.onItemClick(pos, v);
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        // With maxCount 100 and 3 images there are 4 cells, the last being the add cell. With 100
        // images there are 100 cells and no add cell.
        if (images.size() < maxCount) {
            return images.size() + 1;
        }
        return images.size();
    }

    public final boolean isAddPosition(int position) {
        // The add cell sits at the index just past the last image, which is 0 for an empty list.
        return position == (images.size() == 0 ? 0 : images.size());
    }

    //用type做判断，如果type为add，就显示加号的视图，否则显示展示图片的视图
    @Override
    public int getItemViewType(int position) {
        return isAddPosition(position) ? 1 : 2;
    }

    /**
     * Replaces the list reference without notifying, so the caller must refresh the grid. Deletes
     * then remove entries from the caller's own list.
     */
    public void setImages(List<String> images) {
        this.images = images;
    }

    public interface OnAddClickListener {
        void onAddClick();
    }

    public interface OnImageDeleteListener {
        void onDelete(int position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public ImageView addView;
        public LinearLayout deleteLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.fiv);
            addView = itemView.findViewById(R.id.add);
            deleteLayout = itemView.findViewById(R.id.ll_del);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }
}
