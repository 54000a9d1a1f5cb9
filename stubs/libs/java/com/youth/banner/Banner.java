// Stand-in for com.youth.banner.Banner (youth5201314/banner 1.4.x, not served by Maven Central): the called members only.
package com.youth.banner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.youth.banner.listener.OnBannerClickListener;
import com.youth.banner.loader.ImageLoaderInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * A swipeable pager of the images, each drawn by the image loader. Taps report the page counted
 * from 1. Titles, style, indicator gravity and delay are kept but not drawn: no indicator, no
 * title strip (the callers' circle style shows none either) and no auto-play.
 */
public class Banner extends FrameLayout {
    private final ViewPager pager;
    private final List<Object> images = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();
    private ImageLoaderInterface imageLoader;
    private OnBannerClickListener listener;
    private int bannerStyle, indicatorGravity, delayTime;

    public Banner(Context context) { this(context, null); }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        pager.setId(View.generateViewId());
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public Banner setBannerTitles(List<String> titles) { this.titles.clear(); this.titles.addAll(titles); return this; }

    public Banner setImageLoader(ImageLoaderInterface imageLoader) { this.imageLoader = imageLoader; return this; }

    public Banner setImages(List<?> images) { this.images.clear(); this.images.addAll(images); return this; }

    public Banner setIndicatorGravity(int gravity) { this.indicatorGravity = gravity; return this; }

    public Banner setBannerStyle(int style) { this.bannerStyle = style; return this; }

    public Banner setDelayTime(int delayTime) { this.delayTime = delayTime; return this; }

    public Banner setOnBannerClickListener(OnBannerClickListener listener) { this.listener = listener; return this; }

    /** Shows the images set so far. */
    public Banner start() {
        // The pages stop at the first and the last image; the library's banner wraps round from
        // the last image back to the first.
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() { return images.size(); }

            @Override
            public boolean isViewFromObject(View view, Object object) { return view == object; }

            @Override
            @SuppressWarnings("unchecked")
            public Object instantiateItem(ViewGroup container, final int position) {
                View view = imageLoader != null ? imageLoader.createImageView(getContext()) : new ImageView(getContext());
                if (view instanceof ImageView) ((ImageView) view).setScaleType(ImageView.ScaleType.FIT_XY);
                if (imageLoader != null) imageLoader.displayImage(getContext(), images.get(position), view);
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) listener.OnBannerClick(position + 1);
                    }
                });
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) { container.removeView((View) object); }
        });
        return this;
    }
}
