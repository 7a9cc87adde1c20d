/*
 * Shows favorite accounts and tags as two ViewPager tabs, with a badge for unfinished downloads
 * and the selection-mode hooks of SelectionBaseActivity. currentTab, updated on each page change,
 * decides which fragment the selection callbacks and the back key act on. The badge count comes
 * from queryUnfinishedDownloads through FavoriteCountListener and from the handlers for events 200
 * and 201. initData uses the views looked up in initView, so initView must run first.
 */
package repost.share.instagram.videodownloader.photodownloader;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.android.model.DownloadModel;
import com.android.model.FavoriteTagModel;
import com.android.model.FavoriteUserModel;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import app.ui.util.ResourceHelper;
import app.download.manager.AppFlags;
import app.download.util.DownloadHelper;
import app.download.ui2.FavoriteTagAdapter;
import app.download.ui2.FavoriteUserAdapter;
import app.listeners.FavoriteBackClickListener;
import app.listeners.FavoriteCountListener;
import app.listeners.FavoriteDownloadClickListener;
import app.listeners.FavoriteDownloadCountCallback;
import app.listeners.FavoriteFilterClickListener;
import app.listeners.MyFavoriteDownloadConsumer;
import app.listeners.OpenSearchClickListener;
import app.ui.action.HomeActivity;
import app.ui.action.SelectionBaseActivity;
import app.ui.action.SimpleAction;
import app.ui.adapter.TabPagerAdapter;

import repost.share.instagram.videodownloader.photodownloader.fragment.Favorite_TagFragment;
import repost.share.instagram.videodownloader.photodownloader.fragment.Favorite_UserFragment;

public class SlidMenu_FavoriteActivity extends SelectionBaseActivity {

    /**
     * Badge key passed to updateBadge and hideBadge for the download count.
     */
    public static final HomeActivity.BadgeParams FAVORITE_BADGE = new HomeActivity.BadgeParams("FAVORITE_BADGE_DONWLOAD");

    public Favorite_UserFragment userFragment;
    public Favorite_TagFragment tagFragment;
    public FloatingActionButton filterButton;
    public ViewPager viewPager;
    public TabLayout tabLayout;
    /**
     * 0 is the accounts tab and 1 the tag tab, matching the order the fragments are added in
     * initData.
     */
    public int currentTab;
    public RelativeLayout downloadCountLayout;
    public ImageView searchButton;
    public ImageView backButton;

    @Override
    public int getLayoutId() {
        return R.layout.activity_favorite;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        this.userFragment = new Favorite_UserFragment();
        this.tagFragment = new Favorite_TagFragment();
        final TabPagerAdapter adapter = new TabPagerAdapter(this.getSupportFragmentManager());
        adapter.addFragmentWithTitle(ResourceHelper.InstanceHolder.INSTANCE.getString(R.string.accounts), this.userFragment);
        adapter.addFragmentWithTitle(ResourceHelper.InstanceHolder.INSTANCE.getString(R.string.tag), this.tagFragment);
        this.viewPager.setAdapter(adapter);
        // The offscreen limit equals the page count (2), so neither fragment is destroyed while
        // the user switches tabs.
        this.viewPager.setOffscreenPageLimit(adapter.getCount());
        this.tabLayout.setupWithViewPager(this.viewPager);
        this.currentTab = 0;
        this.viewPager.setCurrentItem(0, true);
        // Asks for the number of unfinished downloads; FavoriteCountListener receives the result.
        DownloadHelper.DownloadHelperHolder.instance.queryUnfinishedDownloads(new FavoriteCountListener(SlidMenu_FavoriteActivity.this));
        registerEvent(201, DownloadModel.class, new MyFavoriteDownloadConsumer(SlidMenu_FavoriteActivity.this));
        registerEvent(200, DownloadModel.class, new FavoriteDownloadCountCallback(SlidMenu_FavoriteActivity.this));
    }

    @Override
    public void initListener(Bundle savedInstanceState) {
        this.viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                // Leaving a tab closes the selection of the other one
                if (i == 0) {
                    if (SlidMenu_FavoriteActivity.this.getController().isBarShown()) {
                        if (SlidMenu_FavoriteActivity.this.tagFragment != null) {
                            SlidMenu_FavoriteActivity.this.tagFragment.hideLoading();
                        }
                    }
                } else {
                    if (SlidMenu_FavoriteActivity.this.getController().isBarShown()) {
                        if (SlidMenu_FavoriteActivity.this.userFragment != null) {
                            SlidMenu_FavoriteActivity.this.userFragment.enableRefresh();
                        }
                    }
                }

                SlidMenu_FavoriteActivity.this.currentTab = i;
            }
        });
        this.backButton.setOnClickListener(new FavoriteBackClickListener(SlidMenu_FavoriteActivity.this));
        this.downloadCountLayout.setOnClickListener(new FavoriteDownloadClickListener(SlidMenu_FavoriteActivity.this));
        this.searchButton.setOnClickListener(new OpenSearchClickListener(SlidMenu_FavoriteActivity.this));
        this.filterButton.setOnClickListener(new FavoriteFilterClickListener(SlidMenu_FavoriteActivity.this));
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setupWindow();
        this.tabLayout = (TabLayout) this.findViewById(R.id.tl_favorite);
        this.viewPager = (ViewPager) this.findViewById(R.id.vp_favorite);
        this.backButton = (ImageView) this.findViewById(R.id.iv_back);
        this.downloadCountLayout = (RelativeLayout) this.findViewById(R.id.rl_download_count);
        this.searchButton = (ImageView) this.findViewById(R.id.iv_search);
        this.filterButton = (FloatingActionButton) this.findViewById(R.id.fab_filter);
    }

    @Override
    public void applyTheme() {
        int sdkVersion = Build.VERSION.SDK_INT;
        if (sdkVersion <= 22) {
            setTheme(R.style.ShowThemeIn_API22);
        }
    }

    @Override
    public void onCloseSelection() {
        // Ends selection on the current tab only. Page changes and the back key use the same
        // per-fragment calls.
        if (this.currentTab == 0) {
            if (this.userFragment != null) {
                this.userFragment.enableRefresh();
            }
        } else {
            if (this.tagFragment != null) {
                this.tagFragment.hideLoading();
            }
        }

    }

    @Override
    public void onSelectAllChanged(boolean selected) {
        // Marks every item, redraws and runs the adapter's presenter callback. Nothing happens
        // until the fragment's rootView exists. The user tab redraws before the callback, the tag
        // tab after it.
        if (this.currentTab == 0) {
            if (this.userFragment != null && this.userFragment.rootView != null) {
                FavoriteUserAdapter adapter = this.userFragment.adapter;
                if (adapter != null) {
                    for (FavoriteUserModel model : (java.util.List<FavoriteUserModel>) adapter.getData()) {
                        model.setSelected(selected);
                    }
                    adapter.notifyDataSetChanged();
                    SimpleAction callback = adapter.presenter;
                    if (callback != null) {
                        callback.run();
                    }
                }
            }
        } else {
            if (this.tagFragment != null && this.tagFragment.rootView != null) {
                FavoriteTagAdapter adapter = this.tagFragment.tagAdapter;
                if (adapter != null) {
                    for (FavoriteTagModel model : (java.util.List<FavoriteTagModel>) adapter.getData()) {
                        model.setSelected(selected);
                    }
                    SimpleAction callback = adapter.presenter;
                    if (callback != null) {
                        callback.run();
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void onTopBarVisibilityChanged(boolean selectMode) {
        // The filter button is hidden in selection mode and shown after it. It is toggled only
        // when its visibility differs.
        if (selectMode) {
            if (this.filterButton != null && this.filterButton.isShown()) {
                this.filterButton.hide();
            }
        } else {
            if (this.filterButton != null && !this.filterButton.isShown()) {
                this.filterButton.show();
            }
        }

        if (this.currentTab == 0) {
            if (this.userFragment != null) {
                // Entering selection runs the fragment's callback and redraws. Leaving it only
                // clears selectionMode, without a redraw.
                if (selectMode) {
                    SimpleAction callback = this.userFragment.loadMoreListener;
                    if (callback != null) {
                        callback.run();
                    }
                }
                FavoriteUserAdapter adapter = this.userFragment.adapter;
                if (adapter != null) {
                    adapter.selectionMode = selectMode;
                    if (selectMode) {
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        } else {
            if (this.tagFragment != null) {
                if (selectMode) {
                    SimpleAction callback = this.tagFragment.selectAllHelper;
                    if (callback != null) {
                        callback.run();
                    }
                }
                FavoriteTagAdapter adapter = this.tagFragment.tagAdapter;
                if (adapter != null) {
                    adapter.selectionMode = selectMode;
                    if (selectMode) {
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        }

    }

    /**
     * Method: update downloading item number
     */
    public final void showDownloadBadge(int count) {
        // A positive count shows that count, for example 3 gives 3. Zero or less passes -1 when
        // AppFlags.enabled is set; otherwise the badge is hidden.
        if (count > 0) {
            updateBadge(FAVORITE_BADGE, count, downloadCountLayout);
        } else if (AppFlags.enabled) {
            updateBadge(FAVORITE_BADGE, -1L, downloadCountLayout);
        } else {
            hideBadge(FAVORITE_BADGE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result goes to both fragments, whichever tab is showing.
        if (this.userFragment != null) {
            this.userFragment.onActivityResult(requestCode, resultCode, data);
        }

        if (this.tagFragment != null) {
            this.tagFragment.onActivityResult(requestCode, resultCode, data);
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key code 4 is the back key. While the selection bar is shown, back ends the current
        // tab's selection and is consumed; otherwise default handling runs.
        if (keyCode == 4 && this.getController().isBarShown()) {
            if (this.currentTab == 0) {
                if (this.getController().isBarShown()) {
                    if (this.userFragment != null) {
                        this.userFragment.enableRefresh();
                    }
                }
            } else if (this.getController().isBarShown()) {
                if (this.tagFragment != null) {
                    this.tagFragment.hideLoading();
                }
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
