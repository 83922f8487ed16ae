/*
 * Pager adapter that builds each page's Fragment on first request from its class name and caches
 * it in the fragments array passed in, which the caller shares. The page count comes from
 * fragmentClassNames, so titles, extras and fragments need at least that many entries.
 */
package cn.lanlelin.quicklibrary.ui.adapter;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * 标签页适配器：按类名创建各页 Fragment（参数 "type_extra" 为该页的附加值），标题取 titles
 */
public class TabFragmentAdapter extends FragmentPagerAdapter {
    private final Fragment[] fragments;
    private final String[] titles;
    private final String[] fragmentClassNames;
    private final String[] extras;

    public TabFragmentAdapter(FragmentManager fm, Fragment[] fragments, String[] titles, String[] fragmentClassNames, String[] extras) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
        this.fragmentClassNames = fragmentClassNames;
        this.extras = extras;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        if (fragments[position] == null) {
            // The class is loaded through this adapter's class loader; the new Fragment gets the
            // page's extra under "type_extra" before it is cached.
            Fragment fragment = new FragmentFactory().instantiate(getClass().getClassLoader(), fragmentClassNames[position]);
            Bundle args = new Bundle();
            args.putString("type_extra", extras[position]);
            fragment.setArguments(args);
            fragments[position] = fragment;
        }
        return fragments[position];
    }

    @Override
    public int getCount() {
        return fragmentClassNames.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
