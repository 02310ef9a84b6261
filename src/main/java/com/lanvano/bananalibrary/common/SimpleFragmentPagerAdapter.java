/*
 * ViewPager adapter backed by two parallel lists: addFragment appends a fragment and its title
 * together, so index i in each list describes the same page. getCount, getItem and getPageTitle
 * read those lists by position, and an out-of-range position throws IndexOutOfBoundsException.
 */
package com.lanvano.bananalibrary.common;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class SimpleFragmentPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    public SimpleFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }
    /**
     * add a fragment with title
     */
    public void addFragment(Fragment fragment, String title) {
        fragments.add(fragment);
        titles.add(title);
    }
    public int getFragmentPosition(Fragment fragment) {
        // indexOf compares with equals, returning -1 for a fragment never added and the first
        // index if the same fragment was added twice.
        return fragments.indexOf(fragment);
    }
    @Override
    public int getCount() {
        return fragments.size();
    }
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }
    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
