/*
 * Image carousel built as a FrameLayout holding an inner ViewPager plus a row of indicator dots
 * along the bottom. Configuration is chained: initBanner stores the URL list and the autoplay
 * flag, the add* methods adjust spacing, dot position and corner radius, and finishConfig applies
 * it all. finishConfig sets a fresh adapter, rebuilds one dot per URL and restarts the timer.
 * playRunnable reschedules itself on the view's handler until finishConfig or detach removes it,
 * and the page-change listener keeps the dots matched to the current page.
 */
package com.jallerix.sanfen.view.banner;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.jallerix.sanfen.R;
import com.jallerix.sanfen.Utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图：initBanner 传入图片地址，add* 设置页间距、指示点、圆角，finishConfig 生效，
 * addBannerListener 监听点击。autoPlay 为 true 时每 AUTO_PLAY_DELAY 毫秒翻到下一页，最后一页后回到第一页。
 */
public class BannerViewPager extends FrameLayout {
    /**
     * Milliseconds between automatic page turns.
     */
    private static final int AUTO_PLAY_DELAY = 3000;

    private ViewPager viewPager;
    private LinearLayout pointLayout;
    /**
     * Starts empty, so a banner whose finishConfig runs before initBanner shows no pages and no
     * dots.
     */
    private List<String> urlList = new ArrayList<>();
    private boolean autoPlay;
    private int roundCorners;
    private OnClickBannerListener bannerListener;

    /**
     * Each tick advances one page, wrapping with modulo. With 3 URLs, page 2 goes to (2+1)%3 = 0.
     */
    private final Runnable playRunnable = new Runnable() {
        @Override
        public void run() {
            // With 0 or 1 URL there is nothing to turn to, but the timer still reposts itself
            // below.
            if (urlList.size() > 1) {
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % urlList.size());
            }
            // Reposting keeps the loop alive indefinitely; only removeCallbacks in finishConfig or
            // onDetachedFromWindow stops it.
            postDelayed(this, AUTO_PLAY_DELAY);
        }
    };

    public interface OnClickBannerListener {
        void onBannerClick(int position);
    }

    public BannerViewPager(Context context) {
        this(context, null);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        // Lets the side padding set in addPageMargin show parts of the neighbouring pages instead
        // of clipping them.
        viewPager.setClipToPadding(false);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        pointLayout = new LinearLayout(context);
        pointLayout.setOrientation(LinearLayout.HORIZONTAL);
        addView(pointLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        // Dot highlighting follows every page change, whether from a swipe or from playRunnable.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectPoint(position);
            }
        });
    }

    public BannerViewPager initBanner(List<String> urlList, boolean autoPlay) {
        // Only the reference is kept; the new list takes effect in pages and dots once
        // finishConfig runs again.
        this.urlList = urlList;
        this.autoPlay = autoPlay;
        return this;
    }

    /**
     * @param pageMargin 相邻两页的间距（px，可为负）
     * @param sideMargin 左右露出相邻页的宽度（px）
     */
    public BannerViewPager addPageMargin(int pageMargin, int sideMargin) {
        // A negative margin makes neighbouring pages overlap.
        viewPager.setPageMargin(pageMargin);
        // Combined with setClipToPadding(false), each side shows sideMargin px of the next or
        // previous page.
        viewPager.setPadding(sideMargin, 0, sideMargin, 0);
        return this;
    }

    /**
     * @param bottom 指示点距底部的距离（dp）
     */
    public BannerViewPager addPointBottom(int bottom) {
        ((LayoutParams) pointLayout.getLayoutParams()).bottomMargin = DensityUtil.dip2px(bottom);
        // Relies on pointLayout already having FrameLayout.LayoutParams from the constructor's
        // addView.
        return this;
    }

    /**
     * @param radius 图片圆角（px）
     */
    public BannerViewPager addRoundCorners(int radius) {
        roundCorners = radius;
        return this;
    }

    public BannerViewPager finishConfig() {
        // A new adapter on every call reloads every page from the current urlList and
        // roundCorners.
        viewPager.setAdapter(new BannerAdapter());
        pointLayout.removeAllViews();
        // Dots are 6 dp with 3 dp margins on each side, so they sit 12 dp apart centre to centre.
        int size = DensityUtil.dip2px(6);
        for (int i = 0; i < urlList.size(); i++) {
            View point = new View(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.leftMargin = size / 2;
            params.rightMargin = size / 2;
            pointLayout.addView(point, params);
        }
        // Highlights the dot for the ViewPager's current item right after the rebuild.
        selectPoint(viewPager.getCurrentItem());
        // Cancels any timer left from an earlier finishConfig so repeated calls never run two
        // loops at once.
        removeCallbacks(playRunnable);
        if (autoPlay) {
            postDelayed(playRunnable, AUTO_PLAY_DELAY);
        }
        return this;
    }

    public BannerViewPager addBannerListener(OnClickBannerListener listener) {
        // Read at click time, so a listener set after finishConfig still receives clicks.
        bannerListener = listener;
        return this;
    }

    private void selectPoint(int position) {
        for (int i = 0; i < pointLayout.getChildCount(); i++) {
            // A new oval drawable is built for every dot on each call: white for the selected
            // position, home_banner_point for the rest.
            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(GradientDrawable.OVAL);
            drawable.setColor(getResources().getColor(i == position ? R.color.white : R.color.home_banner_point));
            pointLayout.getChildAt(i).setBackground(drawable);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the loop so the posted runnable cannot outlive the window.
        removeCallbacks(playRunnable);
        super.onDetachedFromWindow();
    }

    private class BannerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // Reads urlList live, so the list must not change behind the adapter without a new
            // finishConfig.
            return urlList.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, final int position) {
            // A new ImageView is made for each instantiated page; destroyItem removes it, so views
            // are not reused.
            ImageView imageView = new ImageView(getContext());
            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.img_default)
                    .error(R.drawable.img_default);
            // Crops first, then rounds, so the corners are cut on the final cropped frame; radius
            // 0 or below skips rounding.
            if (roundCorners > 0) {
                options = options.transforms(new CenterCrop(), new RoundedCorners(roundCorners));
            } else {
                options = options.centerCrop();
            }
            // img_default shows while the image loads and again if the load fails.
            Glide.with(getContext()).load(urlList.get(position)).apply(options).into(imageView);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (bannerListener != null) {
                        // position is the page index captured when the page was created, matching
                        // the index in urlList.
                        bannerListener.onBannerClick(position);
                    }
                }
            });
            container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
