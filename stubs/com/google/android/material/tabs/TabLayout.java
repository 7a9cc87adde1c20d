// Stand-in for com.google.android.material (Google Maven only): TabLayout, the part the app calls.
// setupWithViewPager makes one tab per page with the adapter's page title; a tap on a tab shows
// its page, and the selected tab follows the pager.
package com.google.android.material.tabs;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class TabLayout extends HorizontalScrollView {
    public LinearLayout slidingTabIndicator;
    public ViewPager viewPager;
    public PagerAdapter pagerAdapter;
    public PagerAdapterObserver pagerAdapterObserver;
    public int selectedPosition = -1;

    public TabLayout(Context context) {
        this(context, null);
    }

    public TabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setFillViewport(true);
        slidingTabIndicator = new LinearLayout(context);
        slidingTabIndicator.setOrientation(LinearLayout.HORIZONTAL);
        addView(slidingTabIndicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setupWithViewPager(ViewPager viewPager) {
        if (this.viewPager != null && pagerAdapter != null && pagerAdapterObserver != null) {
            pagerAdapter.unregisterDataSetObserver(pagerAdapterObserver);
        }
        this.viewPager = viewPager;
        pagerAdapter = null;
        if (viewPager != null) {
            viewPager.addOnPageChangeListener(new TabLayoutOnPageChangeListener(this));
            // The adapter is read only at setup; the library also listens for the pager's adapter
            // changes, so an adapter set later rebuilds its tabs but not these.
            pagerAdapter = viewPager.getAdapter();
            if (pagerAdapter != null) {
                if (pagerAdapterObserver == null) {
                    pagerAdapterObserver = new PagerAdapterObserver(this);
                }
                pagerAdapter.registerDataSetObserver(pagerAdapterObserver);
            }
        }
        populateFromPagerAdapter();
    }

    public void populateFromPagerAdapter() {
        slidingTabIndicator.removeAllViews();
        selectedPosition = -1;
        if (pagerAdapter == null) {
            return;
        }
        for (int i = 0; i < pagerAdapter.getCount(); i++) {
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setText(pagerAdapter.getPageTitle(i));
            tab.setOnClickListener(new TabClickListener(this, i));
            slidingTabIndicator.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        if (viewPager != null && getTabCount() > 0) {
            selectTab(viewPager.getCurrentItem());
        }
    }

    public int getTabCount() {
        return slidingTabIndicator.getChildCount();
    }

    public void selectTab(int position) {
        selectedPosition = position;
        for (int i = 0; i < slidingTabIndicator.getChildCount(); i++) {
            slidingTabIndicator.getChildAt(i).setSelected(i == position);
        }
    }

    /** Shows the tapped tab's page. */
    public static class TabClickListener implements View.OnClickListener {
        public final TabLayout tabLayout;
        public final int position;

        public TabClickListener(TabLayout tabLayout, int position) {
            this.tabLayout = tabLayout;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            tabLayout.selectTab(position);
            if (tabLayout.viewPager != null) {
                tabLayout.viewPager.setCurrentItem(position);
            }
        }
    }

    /** Selects the tab of the page the pager shows. */
    public static class TabLayoutOnPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
        /**
         * Held strongly; the library's listener keeps the TabLayout through a WeakReference.
         */
        public final TabLayout tabLayout;

        public TabLayoutOnPageChangeListener(TabLayout tabLayout) {
            this.tabLayout = tabLayout;
        }

        @Override
        public void onPageSelected(int position) {
            // Only onPageSelected is handled; the library also slides its tab indicator from
            // onPageScrolled.
            if (position < tabLayout.getTabCount()) {
                tabLayout.selectTab(position);
            }
        }
    }

    /** Rebuilds the tabs when the pager's adapter changes its pages. */
    public static class PagerAdapterObserver extends DataSetObserver {
        public final TabLayout tabLayout;

        public PagerAdapterObserver(TabLayout tabLayout) {
            this.tabLayout = tabLayout;
        }

        @Override
        public void onChanged() {
            tabLayout.populateFromPagerAdapter();
        }

        @Override
        public void onInvalidated() {
            tabLayout.populateFromPagerAdapter();
        }
    }
}
