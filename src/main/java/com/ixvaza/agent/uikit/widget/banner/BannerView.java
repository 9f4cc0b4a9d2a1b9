package com.ixvaza.agent.uikit.widget.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ixvaza.agent.uikit.widget.banner.holder.BannerAdapter;
import com.ixvaza.agent.uikit.widget.banner.holder.BannerAdapterFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages through banners, one page per item, and turns to the next page every few seconds once
 * started. A click on a page reports the page's position and item.
 */
public class BannerView<T> extends FrameLayout {

    /**
     * Implementers override either onPageClick or onItemClick; BannerView calls onPageClick.
     */
    public interface BannerPageClickListener<T> {
        default void onPageClick(View view, int position, T item) {
            onItemClick(view, position, item);
        }

        default void onItemClick(View view, int position, T item) {
        }
    }

    private static final long INTERVAL = 3000;

    private ViewPager viewPager;
    private final List<T> pages = new ArrayList<>();
    private BannerAdapterFactory factory;
    private BannerPageClickListener<T> clickListener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean running;

    private final Runnable turnPage = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            if (pages.size() > 1) {
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % pages.size(), true);
            }
            handler.postDelayed(this, INTERVAL);
        }
    };

    public BannerView(Context context) {
        this(context, null);
    }

    public BannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setBannerPageClickListener(BannerPageClickListener<T> listener) {
        this.clickListener = listener;
    }

    /**
     * Replaces the pages; each page gets its own adapter from the factory.
     */
    public void setPages(List<T> data, BannerAdapterFactory factory) {
        this.factory = factory;
        pages.clear();
        if (data != null) {
            pages.addAll(data);
        }
        viewPager.setAdapter(new PagesAdapter());
    }

    /** Starts turning the pages. */
    public void start() {
        stop();
        running = true;
        handler.postDelayed(turnPage, INTERVAL);
    }

    private void stop() {
        running = false;
        handler.removeCallbacks(turnPage);
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }

    private class PagesAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, final int position) {
            BannerAdapter adapter = factory.create();
            View view = adapter.createView(container.getContext());
            final T item = pages.get(position);
            adapter.onBind(container.getContext(), position, item);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        clickListener.onPageClick(v, position, item);
                    }
                }
            });
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
