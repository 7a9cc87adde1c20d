// Stand-in for com.github.ittianyu:BottomNavigationViewEx (jcenter only): BottomNavigationViewEx,
// the part the app calls: its item views, the current item, and the binding to a ViewPager (a
// selected item shows its page, a shown page selects its item).
package com.ittianyu.bottomnavigationviewex;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MenuItem;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public class BottomNavigationViewEx extends BottomNavigationView {
    public MyOnNavigationItemSelectedListener mMyOnNavigationItemSelectedListener;

    public BottomNavigationViewEx(Context context) {
        super(context);
    }

    public BottomNavigationViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BottomNavigationViewEx(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BottomNavigationItemView[] getBottomNavigationItemViews() {
        return buttons;
    }

    public BottomNavigationItemView getBottomNavigationItemView(int position) {
        return getBottomNavigationItemViews()[position];
    }

    public int getMenuItemPosition(MenuItem item) {
        for (int i = 0; i < getMenu().size(); i++) {
            if (getMenu().getItem(i).getItemId() == item.getItemId()) {
                return i;
            }
        }
        return -1;
    }

    public int getCurrentItem() {
        MenuItem item = getMenu().findItem(getSelectedItemId());
        return item == null ? -1 : getMenuItemPosition(item);
    }

    public BottomNavigationViewEx setCurrentItem(int index) {
        setSelectedItemId(getMenu().getItem(index).getItemId());
        return this;
    }

    @Override
    public void setOnNavigationItemSelectedListener(OnNavigationItemSelectedListener listener) {
        if (mMyOnNavigationItemSelectedListener != null) {
            mMyOnNavigationItemSelectedListener.listener = listener;
        } else {
            super.setOnNavigationItemSelectedListener(listener);
        }
    }

    public BottomNavigationViewEx setupWithViewPager(ViewPager viewPager) {
        return setupWithViewPager(viewPager, false);
    }

    public BottomNavigationViewEx setupWithViewPager(ViewPager viewPager, boolean smoothScroll) {
        // A null pager returns at once and leaves an earlier binding in place; the library unbinds
        // its pager and clears the selected-item listener.
        if (viewPager == null) {
            return this;
        }
        viewPager.addOnPageChangeListener(new BottomNavigationViewExOnPageChangeListener(this));
        mMyOnNavigationItemSelectedListener = new MyOnNavigationItemSelectedListener(viewPager, this, smoothScroll, selectedListener);
        super.setOnNavigationItemSelectedListener(mMyOnNavigationItemSelectedListener);
        return this;
    }

    /** Selects the item of the page the pager shows. */
    public static class BottomNavigationViewExOnPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
        /**
         * Held strongly; the library's listener keeps the view through a WeakReference.
         */
        public final BottomNavigationViewEx bnve;

        public BottomNavigationViewExOnPageChangeListener(BottomNavigationViewEx bnve) {
            this.bnve = bnve;
        }

        @Override
        public void onPageSelected(int position) {
            if (position < bnve.getMenu().size() && bnve.getCurrentItem() != position) {
                bnve.setCurrentItem(position);
            }
        }
    }

    /** Shows the page of the selected item, after the app's own listener agreed. */
    public static class MyOnNavigationItemSelectedListener implements OnNavigationItemSelectedListener {
        public final ViewPager viewPager;
        public final BottomNavigationViewEx bnve;
        public final boolean smoothScroll;
        public OnNavigationItemSelectedListener listener;

        public MyOnNavigationItemSelectedListener(ViewPager viewPager, BottomNavigationViewEx bnve, boolean smoothScroll, OnNavigationItemSelectedListener listener) {
            this.viewPager = viewPager;
            this.bnve = bnve;
            this.smoothScroll = smoothScroll;
            this.listener = listener;
        }

        @Override
        public boolean onNavigationItemSelected(MenuItem item) {
            if (listener != null && !listener.onNavigationItemSelected(item)) {
                return false;
            }
            int position = bnve.getMenuItemPosition(item);
            if (position >= 0 && viewPager.getCurrentItem() != position) {
                viewPager.setCurrentItem(position, smoothScroll);
            }
            return true;
        }
    }
}
