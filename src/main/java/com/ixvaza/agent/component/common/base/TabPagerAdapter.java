/*
 * Pager adapter whose page count comes from the title list and whose fragments come from a
 * FragmentProvider on demand, recording the fragment the pager last made primary.
 */
package com.ixvaza.agent.component.common.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import java.util.List;

public class TabPagerAdapter extends FragmentPagerAdapter {
    public interface FragmentProvider {
        Fragment getFragment(int position);
    }

    private List<String> titles;
    private FragmentProvider provider;
    private Fragment primaryFragment;

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when it has no existing fragment for the position,
        // so the provider should return a new instance each time.
        return provider.getFragment(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // The pager passes the object getItem produced, so the cast holds; the field tracks the
        // currently shown page.
        primaryFragment = (Fragment) object;
        super.setPrimaryItem(container, position, object);
    }

    protected TabPagerAdapter() {
        super(null);
    }

    protected TabPagerAdapter(FragmentManager fm, List<String> titles, FragmentProvider provider) {
        super(fm);
        this.titles = titles;
        this.provider = provider;
    }
}
