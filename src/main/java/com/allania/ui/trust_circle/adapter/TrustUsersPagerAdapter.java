/*
 * Shows one ListView page per TrustUsersAdapter in a ViewPager and passes search queries to every
 * adapter. Pages are built in instantiateItem when requested. Each page's scroll listener is
 * stored by position, so a listener set before its page exists is attached when the page is
 * created.
 */
package com.allania.ui.trust_circle.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

import androidx.viewpager.widget.PagerAdapter;

public class TrustUsersPagerAdapter extends PagerAdapter {

    private final TrustUsersAdapter[] mAdapters;

    private final ListView[] mViews;

    private final AbsListView.OnScrollListener[] mListeners;

    /**
     * All three arrays have one slot per adapter and are indexed by page position.
     */
    public TrustUsersPagerAdapter(TrustUsersAdapter... adapters) {
        mAdapters = adapters;
        mViews = new ListView[adapters.length];
        mListeners = new AbsListView.OnScrollListener[adapters.length];
    }

    public void filterWithSearch(String query) {
        for (TrustUsersAdapter adapter : mAdapters) {
            adapter.filterWithSearch(query);
        }
    }

    @Override
    public int getCount() {
        return mAdapters.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Page titles come from each adapter's toString.
        return mAdapters[position].toString();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ListView listView = new ListView(container.getContext());
        listView.setDivider(null);
        listView.setClipToPadding(false);
        listView.setVerticalScrollBarEnabled(false);
        listView.setAdapter(mAdapters[position]);
        container.addView(listView);
        listView.setOnScrollListener(mListeners[position]);
        // Kept so setOnScrollListener can attach a listener to a page that already exists.
        mViews[position] = listView;
        return listView;
    }

    public void setOnScrollListener(int position, AbsListView.OnScrollListener listener) {
        mListeners[position] = listener;
        ListView view = mViews[position];
        if (view != null) {
            view.setOnScrollListener(listener);
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View)object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the ListView itself as the page key, so a page matches only its
        // own view.
        return object.equals(view);
    }
}
