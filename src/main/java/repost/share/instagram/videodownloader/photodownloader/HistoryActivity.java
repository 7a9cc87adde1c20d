/*
 * Hosts the download history in three tabs on a ViewPager linked to a bottom navigation bar, and
 * routes selection-mode actions to whichever fragment matches currentTab. Tab indexes follow the
 * adapter order: 0 is the post fragment, 1 video and 2 photo, and every branch on currentTab uses
 * this mapping. Deletions go through a DownloadRemover whose DeleteCallback shows a blocking
 * progress dialog and, on success, reloads all three tabs from page 1. initView must run before
 * initData, because initData uses the views it finds.
 */
package repost.share.instagram.videodownloader.photodownloader;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import app.listeners.DialogDismissClickListener2;
import app.listeners.HistoryBackClickListener;
import app.listeners.HistoryDismissClickListener;
import app.listeners.HistoryNavItemSelectedListener;
import app.listeners.HistoryPageChangeListener;
import app.listeners.HistoryResetConsumer;
import app.listeners.HistoryTypeConsumer;
import app.ui.action.SelectionBaseActivity;
import app.download.callback2.StringCallback;
import app.download.remove.DownloadRemover;

import com.android.model.DownloadModel;
import com.android.model.DownloadObjectModel;
import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;
import com.vallavik.core.common.view.other.XBottomNavigationBar;

import java.lang.ref.WeakReference;
import java.util.Objects;

import app.ui.adapter.TabPagerAdapter;
import app.ui.dialog.LoadingDialog;
import app.ui.dialog.TipsDialog;
import app.media.task.ActivityUtils;
import app.ui.util.ResourceHelper;

import repost.share.instagram.videodownloader.photodownloader.fragment.History_PhotoFragment;
import repost.share.instagram.videodownloader.photodownloader.fragment.History_PostFragment;
import repost.share.instagram.videodownloader.photodownloader.fragment.History_VideoFragment;

public class HistoryActivity extends SelectionBaseActivity {

    /**
     * Tab shown on open; index 0 is the post history tab.
     */
    public static final int DEFAULT_TAB = 0;
    /**
     * Set to DEFAULT_TAB in initData; it is public, and the page-change listener registered in
     * initData is given this activity.
     */
    public int currentTab;
    public XBottomNavigationBar bottomNav;
    public ViewPager viewPager;
    public Toolbar toolbar;
    /**
     * Starts false in initData; once true, onBackPressed sets result code 70 before closing.
     */
    public volatile boolean hasChanges;

    @Override
    public int getLayoutId() {
        return R.layout.activity_history;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        hasChanges = false;
        postFragment = new History_PostFragment();
        photoFragment = new History_PhotoFragment();
        videoFragment = new History_VideoFragment();

        // The callback holds this activity only weakly, so a delete still running after the screen
        // closes does not keep the activity in memory.
        deleteHelper = new DownloadRemover(new DeleteCallback(this));

        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager());
        // The order of adding fixes the tab indexes: history 0, video 1, photo 2.
        adapter.addFragment(R.string.history, postFragment);
        adapter.addFragment(R.string.video, videoFragment);
        adapter.addFragment(R.string.photo, photoFragment);

        viewPager.setAdapter(adapter);
        // All three tabs stay loaded, so switching tabs does not rebuild their fragments.
        viewPager.setOffscreenPageLimit(adapter.getCount());

        BottomNavigationViewEx viewEx = bottomNav;
        ViewPager pager = viewPager;
        // A missing navigation bar fails here at once rather than inside setupWithViewPager.
        Objects.requireNonNull(viewEx);

        // A failure to link the bar and the pager is swallowed, so the screen still opens and the
        // page-change listener below is registered anyway.
        try {
            viewEx.setupWithViewPager(pager, false);
        } catch (Exception ignored) {
        }

        viewPager.addOnPageChangeListener(new HistoryPageChangeListener(this));

        currentTab = DEFAULT_TAB;

        // The bar and currentTab both start at tab 0, so the branches below begin on the post
        // fragment.
        bottomNav.setCurrentItem(DEFAULT_TAB);

        // Consumers for event codes 202 and 203 are given this activity and receive a
        // DownloadModel or a DownloadObjectModel payload, respectively.
        registerEvent(202, DownloadModel.class, new HistoryResetConsumer(this));
        registerEvent(203, DownloadObjectModel.class, new HistoryTypeConsumer(this));
    }

    @Override
    public void initListener(Bundle savedInstanceState) {
        toolbar.setNavigationOnClickListener(new HistoryBackClickListener(this));
        // This listener is attached for reselection of the current item only.
        bottomNav.setOnNavigationItemReselectedListener(new HistoryNavItemSelectedListener(this));
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setupWindow();

        bottomNav = (XBottomNavigationBar) findViewById(R.id.bnve_history);
        viewPager = (ViewPager) findViewById(R.id.vp_home);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
    }

    @Override
    public void applyTheme() {
        if (Build.VERSION.SDK_INT <= 22) {
            setTheme(R.style.AppTheme_API22);
        }
    }

    @Override
    public void onCloseSelection() {
        // To leave selection mode, the video fragment uses resetSelectionMode while the other two
        // use exitSelectionMode; a null fragment is skipped.
        if (currentTab == 0) {
            if (postFragment != null) {
                postFragment.exitSelectionMode();
            }
        } else if (currentTab == 2) {
            if (photoFragment != null) {
                photoFragment.exitSelectionMode();
            }
        } else if (currentTab == 1) {
            if (videoFragment != null) {
                videoFragment.resetSelectionMode();
            }
        }
    }

    @Override
    public void onSelectAllChanged(boolean selected) {
        // selected goes straight to the current tab's adapter. Photo and video are also skipped
        // while their fragment's activity reference is null.
        if (currentTab == 0) {
            if (postFragment != null && postFragment.adapter != null) {
                postFragment.adapter.selectAll(selected);
            }
        } else if (currentTab == 2) {
            if (photoFragment != null && photoFragment.activity != null && photoFragment.adapter != null) {
                photoFragment.adapter.selectAll(selected);
            }
        } else if (currentTab == 1) {
            if (videoFragment != null && videoFragment.historyActivity != null && videoFragment.adapter != null) {
                videoFragment.adapter.selectAll(selected);
            }
        }
    }

    /**
     * Returns without a dialog when ActivityUtils reports the activity as not alive. Otherwise it
     * asks for confirmation: the delete button's listener gets both this activity and the dialog,
     * while cancel goes to a listener given only the dialog.
     */
    public void clearAllDownloads() {
        if (!ActivityUtils.isActivityAlive(this)) {
            return;
        }

        TipsDialog dialog = new TipsDialog(this);
        dialog.setTitle(R.string.clear_all_downloaded);
        dialog.setDescriptionRes(R.string.clear_all_downloaded_tips);
        dialog.setOkButton(R.string.delete, new HistoryDismissClickListener(this, dialog));
        dialog.setCancelButton(android.R.string.cancel, new DialogDismissClickListener2(dialog));
        dialog.show();
    }

    public History_PostFragment postFragment;
    public History_PhotoFragment photoFragment;
    public History_VideoFragment videoFragment;

    public DownloadRemover deleteHelper;

    /**
     * Puts a dot badge on the tab; the tab that is already current gets none.
     */
    public void selectTab(int index) {
        if (index != currentTab) {
            bottomNav.setBadgeCount(index, -1L);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (postFragment != null) {
            postFragment.getClass();
        }
    }

    @Override
    public void onTopBarVisibilityChanged(boolean selection) {
        // Entering selection (true) first runs the current fragment's runnable and then switches
        // its adapter into select mode; leaving (false) only clears the mode. Trace for currentTab
        // 2 and true: photoFragment.dataCallback runs, selectMode becomes true and the list
        // redraws. The post adapter instead receives selection for both arguments of
        // setSelectMode.
        if (currentTab == 0) {
            if (postFragment != null) {
                if (selection && postFragment.selectionHelper != null) {
                    postFragment.selectionHelper.run();
                }

                if (postFragment.adapter != null) {
                    postFragment.adapter.setSelectMode(selection, selection);
                }
            }
        } else if (currentTab == 2) {
            if (photoFragment != null) {
                if (selection && photoFragment.dataCallback != null) {
                    photoFragment.dataCallback.run();
                }

                if (photoFragment.adapter != null) {
                    // The flag is set directly, and a redraw follows only when entering; leaving
                    // sets the flag with no redraw here.
                    photoFragment.adapter.selectMode = selection;

                    if (selection) {
                        photoFragment.adapter.notifyDataSetChanged();
                    }
                }
            }
        } else if (currentTab == 1) {
            if (videoFragment != null) {
                if (selection && videoFragment.selectionHandler != null) {
                    videoFragment.selectionHandler.run();
                }

                if (videoFragment.adapter != null) {
                    videoFragment.adapter.selectMode = selection;

                    if (selection) {
                        videoFragment.adapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Result 70 is set only when hasChanges is true; otherwise the caller gets whatever result
        // was set before, which is cancelled by default.
        if (hasChanges) {
            setResult(70);
        }

        super.onBackPressed();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back leaves the selection mode of the current tab instead of closing the screen
        if (keyCode == KeyEvent.KEYCODE_BACK && getController().isBarShown()) {
            // The key is consumed (true) whenever the bar is shown, even if the current tab's
            // fragment is null, so back never closes the screen in selection mode.
            if (currentTab == 0) {
                if (getController().isBarShown()) {
                    if (postFragment != null) {
                        postFragment.exitSelectionMode();
                    }
                }
            } else if (currentTab == 2) {
                if (getController().isBarShown()) {
                    if (photoFragment != null) {
                        photoFragment.exitSelectionMode();
                    }
                }
            } else if (currentTab == 1) {
                if (getController().isBarShown()) {
                    {
                        if (videoFragment != null) {
                            videoFragment.resetSelectionMode();
                        }
                    }
                }
            }

            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Reports the delete run back to the activity. onStart shows a non-cancelable loading dialog,
     * and onSuccess or onError dismisses it. The activity is held weakly, and each step returns
     * early once it has been collected.
     */
    public static class DeleteCallback implements StringCallback {

        public WeakReference<HistoryActivity> activityRef;
        /**
         * Set by onStart. It is null if the activity was gone or the dialog failed to show, and
         * then nothing is dismissed later.
         */
        public LoadingDialog progressDialog;

        public DeleteCallback(HistoryActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onError(final int errorCode, final String errorMessage) {
            // A failed dismiss is only printed, so a dialog whose window is gone cannot stop the
            // callback.
            if (progressDialog != null) {
                try {
                    progressDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            HistoryActivity activity = activityRef.get();

            if (activity == null) {
                return;
            }
        }

        @Override
        public void onSuccess(String InData) {
            if (progressDialog != null) {
                try {
                    progressDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            HistoryActivity activity = activityRef.get();

            if (activity == null) {
                return;
            }

            // Only success reloads the lists; on error the current pages stay as they were.
            startDefaultTab(activity);
        }

        // Reloads every tab from its first page
        private void startDefaultTab(HistoryActivity act) {
            // Skipped when ActivityUtils reports the activity as not alive, so no fragment starts
            // loading for a closed screen.
            if (!ActivityUtils.isActivityAlive(act)) {
                return;
            }

            if (act.postFragment != null) {
                // The counter is set before loading so the fetch starts at page 1. The same order
                // holds for the other two tabs, although the video fragment names its counter
                // pageIndex and its loader loadData.
                act.postFragment.pageNumber = 1;
                act.postFragment.loadPage();
            }

            if (act.videoFragment != null) {
                act.videoFragment.pageIndex = 1;
                act.videoFragment.loadData();
            }

            if (act.photoFragment != null) {
                act.photoFragment.pageNumber = 1;
                act.photoFragment.loadPage();
            }
        }

        @Override
        public void onStart() {
            HistoryActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }

            String searchingText = ResourceHelper.InstanceHolder.INSTANCE.getString(R.string.deleting);

            LoadingDialog dialog;
            // The dialog is built only for a live activity, and any exception leaves it null
            // rather than breaking the delete.
            try {
                if (ActivityUtils.isActivityAlive(activity)) {
                    dialog = new LoadingDialog(activity);
                    // When titleView is null, the dialog shows without the deleting text.
                    if (dialog.titleView != null) {
                        dialog.titleView.setText(searchingText);
                    }
                    dialog.setCancelable(false);
                    dialog.show();
                } else {
                    dialog = null;
                }
            } catch (Exception e) {
                e.printStackTrace();
                dialog = null;
            }

            // Stored even when null, so a later dismiss sees no dialog rather than an older one.
            progressDialog = dialog;
            if (dialog != null) {
                dialog.setCancelable(false);
            }
        }
    }

}
