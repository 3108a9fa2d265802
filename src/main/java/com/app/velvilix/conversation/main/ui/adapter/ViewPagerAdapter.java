/*
 * Supplies a view pager with tab fragments kept in two parallel lists, fragments and titles,
 * filled together by addFragment, so index i gives both page i and its tab title. instantiateItem
 * records each fragment the pager creates under its position, and destroyItem removes it, so
 * getFragment only finds pages that are currently alive. resetAdapterFragments empties all three
 * collections and notifies the pager, after which getItemPosition returns POSITION_NONE for every
 * old fragment and the pager drops them.
 */
package com.app.velvilix.conversation.main.ui.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ViewPagerAdapter extends FragmentStatePagerAdapter {
    // A list to hold the fragments for each tab
    private final List<Fragment> mFragments = new ArrayList<>();
    /**
     * Parallel to mFragments: entries must be added in pairs through addFragment, or getPageTitle
     * can go out of range.
     */
    private final List<String> mFragmentTitles = new ArrayList<>();
    /**
     * Maps a position to the fragment the pager has instantiated there; put in instantiateItem and
     * removed in destroyItem.
     */
    HashMap<Integer, Fragment> mPageReferenceMap = new HashMap<>();

    public ViewPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    /**
     * Does not call notifyDataSetChanged, so adding pages after the pager has read getCount needs
     * a separate notify.
     */
    public void addFragment(Fragment fragment, String title) {
        mFragments.add(fragment);
        mFragmentTitles.add(title);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
        mPageReferenceMap.remove(position); // remove a Fragment from the map
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    /**
     * Returns null for a position never instantiated or already destroyed, such as a page beyond
     * the pager's offscreen limit.
     */
    public Fragment getFragment(int key){
        return mPageReferenceMap.get(key);
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mFragmentTitles.get(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Keeps the fragment that super returns, so the map holds the instance the pager actually
        // shows.
        Fragment createdFragment = (Fragment) super.instantiateItem(container, position);
        mPageReferenceMap.put(position, createdFragment); // add a Fragment to the map
        return createdFragment;
    }

    @Override
    public int getItemPosition(Object object) {
        // Example: a fragment at list index 2 returns 2; a fragment no longer in the list, as
        // after a reset, returns POSITION_NONE so the pager removes its page.
        int index = mFragments.indexOf(object);
        return index >= 0 ? index : POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // A page matches its object when the view is that fragment's root view.
        return ((Fragment) object).getView() == view;
    }

    /**
     * The lists are cleared before notifying, so getCount is already 0 and every existing page is
     * dropped.
     */
    public void resetAdapterFragments() {
        mFragments.clear();
        mFragmentTitles.clear();
        mPageReferenceMap.clear();
        notifyDataSetChanged();
    }
}
