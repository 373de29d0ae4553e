/*
 * Supplies full-screen photo pages to a ViewPager. instantiateItem inflates layoutId, loads the
 * image URL into its PhotoView with Glide, adds the page to the container and returns the page
 * view itself, which isViewFromObject and destroyItem rely on. A tap either finishes the hosting
 * activity or reports the position to clickListener, depending on finishOnClick.
 */
package com.pelrerel.wlhy.driver.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;
import com.pelrerel.wlhy.driver.R;
import com.pelrerel.wlhy.driver.bean.ImageInfo;

import java.util.List;

/**
 * 图片浏览的ViewPager适配器
 */
public class ViewPagerAdapter extends PagerAdapter {

    /**
     * Used for Glide, inflation and finish(), so the pages depend on this activity staying alive.
     */
    public Activity activity;
    //图片链接
    public List<ImageInfo> images;
    //图片布局ID
    public int layoutId;
    //点击图片时是否关闭页面
    public boolean finishOnClick = true;
    /**
     * Read at tap time, so assigning it after pages are created still takes effect. When it is
     * null, taps in the non-finishing mode are ignored.
     */
    public PhotoClickListener clickListener;

    public ViewPagerAdapter(Activity activity, List<ImageInfo> images, int layoutId, boolean finishOnClick) {
        this.activity = activity;
        this.images = images;
        this.layoutId = layoutId;
        this.finishOnClick = finishOnClick;
    }

    @Override
    public int getCount() {
        // images must be non-null, and its size is the page count.
        return images.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        /* 返回POSITION_NONE，刷新时重新创建所有页面 */
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        final View view = inflateItem(layoutId);
        // The layout given by layoutId must contain a PhotoView with the id img_iv.
        final PhotoView image = view.findViewById(R.id.img_iv);
        Glide.with(activity).load(images.get(position).getImage_url()).into(image);

        container.addView(view);

        //点击事件
        image.setOnClickListener(finishOnClick ? new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        } : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) clickListener.onPhotoClick(v, position);
            }
        });
        return view;
    }

    public final View inflateItem(int layoutId) {
        // With a null root the layout's own root layout params are dropped, and container.addView
        // then gives the page default params.
        return LayoutInflater.from(activity).inflate(layoutId, null, false);
    }

    /**
     * 照片点击监听接口
     */
    public interface PhotoClickListener {
        void onPhotoClick(View view, int position);
    }
}
