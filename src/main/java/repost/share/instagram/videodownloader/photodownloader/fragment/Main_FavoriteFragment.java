/*
 * Hosts an accounts page and a tag page in a ViewPager tied to a TabLayout, and sends edit-mode
 * calls to whichever page is showing. The page-change listener keeps currentTab up to date, and
 * exitEditMode, selectAll and setEditMode read it: 0 picks the user page and any other value picks
 * the tag page. initData and initListener use the views that initView looks up, so initView has to
 * run before them. Activity results go to both child pages whichever tab is visible.
 */
package repost.share.instagram.videodownloader.photodownloader.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.android.model.FavoriteTagModel;
import com.android.model.FavoriteUserModel;
import com.google.android.material.tabs.TabLayout;

import core.framework.app.common.adapter.pager.TabPagerAdapter;
import core.framework.app.common.util.helper.ActivityLauncher;
import core.framework.app.common.util.resource.value.string.StringResources;

import repost.share.instagram.videodownloader.photodownloader.DownloadActivity;
import repost.share.instagram.videodownloader.photodownloader.MainActivity;
import repost.share.instagram.videodownloader.photodownloader.R;
import repost.share.instagram.videodownloader.photodownloader.SearchActivity;
import repost.share.instagram.videodownloader.photodownloader.adapter.FavoriteTagAdapter;
import repost.share.instagram.videodownloader.photodownloader.adapter.FavoriteUserAdapter;
import repost.share.instagram.videodownloader.photodownloader.base.IBaseFragment;
import repost.share.instagram.videodownloader.photodownloader.view.SelectionBar;

public class Main_FavoriteFragment extends IBaseFragment {

    public TabLayout tabLayout;
    public ViewPager viewPager;
    public ImageView menuButton;
    public RelativeLayout downloadCountLayout;
    public ImageView searchButton;

    public Favorite_UserFragment userFragment;
    public Favorite_TagFragment tagFragment;

    /**
     * Index of the visible page, written by initData and the page listener; 0 means the accounts
     * page and every other value is treated as the tag page.
     */
    public int currentTab;

    public MainActivity mainActivity;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_main_favorite;
    }

    @Override
    public void initData(Bundle bundle) {
        userFragment = new Favorite_UserFragment();
        tagFragment = new Favorite_TagFragment();

        // The order pages are added sets their index (accounts at 0, tag at 1), and every
        // currentTab check in this class depends on that order.
        TabPagerAdapter adapter = new TabPagerAdapter(k());
        adapter.addFragment(StringResources.get(R.string.accounts), userFragment);
        adapter.addFragment(StringResources.get(R.string.tag), tagFragment);

        viewPager.setAdapter(adapter);
        // The limit equals the page count (2), so the ViewPager keeps both child pages alive and
        // the fields userFragment and tagFragment keep pointing at pages with built views.
        viewPager.setOffscreenPageLimit(adapter.getCount());
        tabLayout.setupWithViewPager(viewPager);

        // Set directly rather than left to the page listener, so the edit-mode methods target the
        // accounts page from the start.
        currentTab = 0;
        viewPager.setCurrentItem(0, true);
    }

    @Override
    public void initListener(Bundle bundle) {
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void b(int position) {
                // Switching tabs while editing ends the edit mode of the tab that was left
                if (position == 0) {
                    if (getEditController().isEditing()) {
                        if (tagFragment != null) {
                            tagFragment.exitEditMode();
                        }
                    }
                } else {
                    if (getEditController().isEditing()) {
                        if (userFragment != null) {
                            userFragment.exitEditMode();
                        }
                    }
                }
                // Recorded after the old page has left edit mode, so later selectAll or
                // setEditMode calls reach the newly shown page.
                currentTab = position;
            }
        });

        menuButton.setOnClickListener(v -> mainActivity.openMenu());

        downloadCountLayout.setOnClickListener(v -> ActivityLauncher.start(l(), DownloadActivity.class));

        searchButton.setOnClickListener(v -> ActivityLauncher.start(l(), SearchActivity.class));
    }

    @Override
    public void exitEditMode() {
        // Only the visible page leaves edit mode; the hidden page was already taken out when the
        // tab changed.
        if (currentTab == 0) {
            if (userFragment != null) {
                userFragment.exitEditMode();
            }
        } else {
            if (tagFragment != null) {
                tagFragment.exitEditMode();
            }
        }
    }

    @Override
    public void initView(Bundle bundle) {
        tabLayout = (TabLayout) findView(R.id.tl_favorite);
        viewPager = (ViewPager) findView(R.id.vp_favorite);
        menuButton = (ImageView) findView(R.id.iv_menu);
        downloadCountLayout = (RelativeLayout) findView(R.id.rl_download_count);
        searchButton = (ImageView) findView(R.id.iv_search);

        // The host must be MainActivity, because the menu button calls openMenu on it and the cast
        // throws ClassCastException for any other host.
        mainActivity = (MainActivity) h();
    }

    @Override
    public void selectAll(boolean isSelectAll) {
        if (currentTab == 0) {
            // A child whose view is not built yet is skipped, so select-all has no effect on a
            // page that has not been laid out.
            if (userFragment != null && userFragment.contentView != null) {
                FavoriteUserAdapter adapter = userFragment.adapter;
                if (adapter != null) {
                    // Every row model in the adapter's a_5 list gets the same flag; the redraw and
                    // the selection bar refresh that follow then show the new state.
                    for (FavoriteUserModel model : adapter.a_5) {
                        model.setSelected(isSelectAll);
                    }
                    adapter.notifyDataSetChanged();

                    SelectionBar selectionBar = adapter.selectionBar;
                    if (selectionBar != null) {
                        selectionBar.update();
                    }
                }
            }
        } else {
            if (tagFragment != null && tagFragment.contentView != null) {
                FavoriteTagAdapter adapter = tagFragment.adapter;
                if (adapter != null) {
                    for (FavoriteTagModel model : adapter.a_5) {
                        model.setSelected(isSelectAll);
                    }

                    SelectionBar selectionBar = adapter.selectionBar;
                    if (selectionBar != null) {
                        selectionBar.update();
                    }

                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void setEditMode(boolean isMulti) {
        if (currentTab == 0) {
            if (userFragment != null) {
                // The selection bar is refreshed only when multi-select turns on; when it turns
                // off, the bar is left for the host's following calls.
                if (isMulti) {
                    SelectionBar selectionBar = userFragment.selectionBar;
                    if (selectionBar != null) {
                        selectionBar.update();
                    }
                }
                FavoriteUserAdapter adapter = userFragment.adapter;
                if (adapter != null) {
                    // The flag is always written, but the list is only redrawn when turning it on.
                    // On leaving, the host calls selectAll(false) next, which redraws the rows.
                    adapter.multiSelect = isMulti;
                    if (isMulti) {
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        } else {
            if (tagFragment != null) {
                if (isMulti) {
                    SelectionBar selectionBar = tagFragment.selectionBar;
                    if (selectionBar != null) {
                        selectionBar.update();
                    }
                }
                FavoriteTagAdapter adapter = tagFragment.adapter;
                if (adapter != null) {
                    adapter.multiSelect = isMulti;
                    if (isMulti) {
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both pages get the result whatever tab is showing, so each child has to ignore request
        // codes that are not its own.
        if (userFragment != null) {
            userFragment.onActivityResult(requestCode, resultCode, data);
        }
        if (tagFragment != null) {
            tagFragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
