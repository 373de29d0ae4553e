/*
 * Shows a list of image URLs as swipeable pages with a "current/total" counter, and opens a
 * full-screen viewer when a page is tapped. setImageData loads each URL into its own ImageView
 * with Glide, keeps the views in mViews and installs a fresh PagerAdapter over them. The
 * page-change listener set up in the constructor then updates tv_index from that adapter. Tapping
 * a page passes the URL list and the page position to PlusImageActivity as a list of ImageInfo.
 */
package com.pelrerel.wlhy.driver.component;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelrerel.wlhy.driver.R;
import com.pelrerel.wlhy.driver.bean.ImageInfo;
import com.pelrerel.wlhy.driver.page.shoppingMall.PlusImageActivity;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class ImagePageView extends ConstraintLayout {
    @BindView(R.id.vp_images)
    public ViewPager vp_image;
    @BindView(R.id.tv_index)
    public TextView tv_index;
    public PagerAdapter mPagerAdapter;
    public Context mContext;
    /**
     * Holds the position of the page the adapter created most recently; ViewPager also creates
     * neighbouring pages, so this is not necessarily the page on screen.
     */
    public int index;
    /**
     * Both lists are replaced as a whole by each setImageData call, and mViews is what the adapter
     * pages over.
     */
    public List<View> mViews = new ArrayList<>();
    public List<String> urls = new ArrayList<>();

    public ImagePageView(Context context) {
        this(context, null);
    }

    public ImagePageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImagePageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        LayoutInflater.from(context).inflate(R.layout.layout_image_page, this, true);
        // Binding must follow inflation so the ids from layout_image_page exist; the listener
        // below then uses vp_image.
        ButterKnife.bind(this, this);
        // 页面滑动监听
        vp_image.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Skips the counter while no data has been set, when mPagerAdapter is still null.
                if (urls.size() > 0) {
                    tv_index.setText((position + 1) + "/" + mPagerAdapter.getCount());
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    private void openImage(List<String> urls, int position) {
        ArrayList<ImageInfo> pic = new ArrayList<>();
        // With an empty list nothing is started.
        if (urls.size() > 0) {
            for (int x = 0; x < urls.size(); x++) {
                ImageInfo image = new ImageInfo();
                image.setImage_url(urls.get(x));
                pic.add(image);
            }
            Intent intent = new Intent(mContext, PlusImageActivity.class);
            // The viewer receives an ArrayList of ImageInfo under "list" and the tapped index
            // under "position"; only the URL is set on each ImageInfo here.
            intent.putExtra("list", pic);
            intent.putExtra("position", position);
            mContext.startActivity(intent);
        }
    }

    /**
     * Clears and refills urls and mViews, so calling it again replaces the gallery. The mContext
     * parameter shadows the field and is the one used for the ImageViews and Glide.
     */
    public void setImageData(Context mContext, List<String> imgUrl) {
        urls.clear();
        mViews.clear();
        urls.addAll(imgUrl);
        for (int i = 0; i < imgUrl.size(); i++) {
            ImageView imageView = new ImageView(mContext);
            imageView.setScaleType(ImageView.ScaleType.CENTER);
            Glide.with(mContext).load(imgUrl.get(i))
                    .into(imageView);
            // 添加到数据中
            mViews.add(imageView);
        }
        mPagerAdapter = new PagerAdapter() {
            @Override
            public int getCount() {
                return mViews.size();
            }// 页卡数

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }// 是否是View事object
            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, final int position) {
                // The click listener captures imgUrl, the list passed to setImageData rather than
                // the urls copy, and opens the viewer at this page.
                container.addView(mViews.get(position));// 添加页卡
                index = position;
                mViews.get(position).setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (imgUrl.size() > 0) {
                            openImage(imgUrl, position);
                        }
                    }
                });
                return mViews.get(position);// 返回页卡
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // Removing the view on destroy lets the same cached ImageView be added again when
                // its page returns, since a view can have only one parent.
                container.removeView((View) object);// 删除页卡
            }
        };
        vp_image.setAdapter(mPagerAdapter);// 设置适配器
        // The counter starts at 1 because a newly set adapter shows page 0.
        tv_index.setText("1/" + mPagerAdapter.getCount());
    }

}
