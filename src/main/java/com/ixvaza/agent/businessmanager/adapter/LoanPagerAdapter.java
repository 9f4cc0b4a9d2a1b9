/*
 * Pages a ViewPager through a fixed list of pre-built views with matching titles. instantiateItem
 * attaches the view at a position and returns that view as its key, so isViewFromObject compares
 * by identity and destroyItem detaches the same view.
 */
package com.ixvaza.agent.businessmanager.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class LoanPagerAdapter extends PagerAdapter {

    private Context context;
    private List<View> views;
    private List<String> titles;

    public LoanPagerAdapter() {
    }

    /**
     * titles is read by the same index as views, so it must have at least as many entries.
     */
    public LoanPagerAdapter(Context context, List<View> views, List<String> titles) {
        this.context = context;
        this.views = views;
        this.titles = titles;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
            container.addView(views.get(position));
        return views.get(position);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
