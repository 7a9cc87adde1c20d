package app.ui.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import app.ui.util.ResourceHelper;

/**
 * Pager of tab fragments. Pages are shown in the order they are added; each keeps the title its
 * tab shows.
 */
public class TabPagerAdapter extends FragmentPagerAdapter {

    public static class Page {
        public Fragment fragment;
        public String title;

        public Page(Fragment fragment, String title) {
            this.fragment = fragment;
            this.title = title;
        }
    }

    public List<Page> pages = new ArrayList<>();

    public TabPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void addFragment(int titleRes, Fragment fragment) {
        addFragmentWithTitle(ResourceHelper.InstanceHolder.INSTANCE.getString(titleRes), fragment);
    }

    public void addFragmentWithTitle(String title, Fragment fragment) {
        pages.add(new Page(fragment, title));
    }

    /**
     * The arguments are set on the fragment before it is added.
     */
    public void addFragmentWithArgs(int titleRes, Fragment fragment, Bundle args) {
        fragment.setArguments(args);
        addFragment(titleRes, fragment);
    }

    @Override
    public Fragment getItem(int position) {
        return pages.get(position).fragment;
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return pages.get(position).title;
    }
}
