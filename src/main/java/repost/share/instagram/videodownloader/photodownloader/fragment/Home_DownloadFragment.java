/*
 * Shows the home download list as a paged RecyclerView, and an empty-state view with recent rows
 * when there is nothing to list. DataLoader pages report to PageCallback and RecentCallback, and
 * DeleteLoader reports to DeleteCallback. All three reach back into this fragment's public fields
 * through weak references. The fragment's state (pageIndex, downloadPageModel, selectedModels) is
 * shared by paging, event handlers and the selection-mode toolbar. Permission requests use codes
 * 8, 9 and 10, and onRequestPermissionsResult routes each code back to its action. initAdapter
 * needs recyclerView, and initData needs its loaders, so initViews has to run before initData.
 */
package repost.share.instagram.videodownloader.photodownloader.fragment;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.model.DownloadModel;
import com.android.model.DownloadObjectModel;
import com.android.model.DownloadPageModel;
import com.android.model.DownloadedUserPageModel;
import com.android.model.FilterContentModel;
import com.android.model.RecentModel;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.vallavik.core.common.view.other.MySwipeRefreshLayout;
import com.vallavik.core.common.view.other.XBottomNavigationBar;

import corelib.storage.prefs.Preferences;
import corelib.utils.app.Logger;
import corelib.utils.app.resource.helper.StringResources;
import corelib.utils.navigate.ActivityNavigator;
import corelib.view.dialog.ProgressDialog;
import corelib.view.state.EmptyStateView;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.List;

import repost.share.instagram.videodownloader.photodownloader.LinkTextWatcher;
import repost.share.instagram.videodownloader.photodownloader.MainActivity;
import repost.share.instagram.videodownloader.photodownloader.R;
import repost.share.instagram.videodownloader.photodownloader.SearchActivity;
import repost.share.instagram.videodownloader.photodownloader.adapter.DownloadAdapter;
import repost.share.instagram.videodownloader.photodownloader.adapter.DownloadObjectAdapter;
import repost.share.instagram.videodownloader.photodownloader.adapter.RecentAdapter;
import repost.share.instagram.videodownloader.photodownloader.base.IBaseFragment;
import repost.share.instagram.videodownloader.photodownloader.base.MyBaseFragment;
import repost.share.instagram.videodownloader.photodownloader.config.DownloadConfig;
import repost.share.instagram.videodownloader.photodownloader.dialog.AddLinkDialog;
import repost.share.instagram.videodownloader.photodownloader.download.DownloadActions;
import repost.share.instagram.videodownloader.photodownloader.feature.autodownload.AutoDownloadCallback;
import repost.share.instagram.videodownloader.photodownloader.feature.autodownload.AutoDownloadGuard;
import repost.share.instagram.videodownloader.photodownloader.listener.SelectionListener;
import repost.share.instagram.videodownloader.photodownloader.mvp.delete.presenter.DeleteLoader;
import repost.share.instagram.videodownloader.photodownloader.mvp.download.presenter.DataLoader;
import repost.share.instagram.videodownloader.photodownloader.permission.PermissionHelper;
import repost.share.instagram.videodownloader.photodownloader.service.AutoDownloadService;
import repost.share.instagram.videodownloader.photodownloader.service.QuickDownloadService;
import repost.share.instagram.videodownloader.photodownloader.util.EventCenter;
import repost.share.instagram.videodownloader.photodownloader.util.MediaShareHelper;
import repost.share.instagram.videodownloader.photodownloader.util.ServiceIntents;
import repost.share.instagram.videodownloader.photodownloader.widget.DialogHelper;
import toolkit.utils.CommonUtils;

/**
 * Also acts as the h.e.a.c.a.f.d listener passed to the adapter in initAdapter, which is why c()
 * is overridden below.
 */
public class Home_DownloadFragment extends MyBaseFragment implements h.e.a.c.a.f.d {
    public Main_HomeFragment homeFragment;
    public MySwipeRefreshLayout swipeRefreshLayout;
    public DownloadAdapter downloadAdapter;
    public RecyclerView recyclerView;
    public EmptyStateView emptyStateView;
    public FloatingActionButton fabAddLink;
    public RelativeLayout rlContent;
    /**
     * One-based page number sent with every load. resetList and the removal event set it back to
     * 1, and c() increases it. PageCallback clears the current rows only when it is 1.
     */
    public int pageIndex = 1;
    /**
     * Last page received. Null means no page has arrived yet: onLoadingStart then shows the
     * loading state, and c() ignores scroll-to-end requests. The retry listener sets it back to
     * null for that reason.
     */
    public DownloadPageModel downloadPageModel;
    public DataLoader downloadLoader;
    public DataLoader recentLoader;
    public DeleteLoader deleteLoader;
    public MainActivity mainActivity;
    public XBottomNavigationBar bottomNavigationBar;
    public IBaseFragment.ToolbarActions toolbarActions;
    public SelectionListener selectionUpdater;
    /**
     * Refreshed by selectionUpdater from the adapter. The delete, pause and start actions act on
     * it only when it is non-null and non-empty, but they leave selection mode either way.
     */
    public List<DownloadModel> selectedModels;

    /**
     * Turns the auto-download service on or off and records the choice. When enabling, it starts
     * AutoDownloadService only if it is not running, and it stops QuickDownloadService if that is
     * running. Example: enabled is true and the quick service is running. The auto service starts,
     * the quick one stops, IS_CHECK_CLIPBOARD_CONTENT becomes false and IS_AUTO_DOWNLOAD becomes
     * true. Any exception is printed and swallowed, so the IS_AUTO_DOWNLOAD write is skipped if a
     * service call throws first.
     */
    public void setAutoDownloadEnabled(boolean enabled) {
        try {
            if (enabled) {
                if (!CommonUtils.isServiceRunning(AutoDownloadService.class)) {
                    this.h().startService(ServiceIntents.autoDownloadIntent);
                }

                // Auto download takes over from the clipboard quick download service.
                if (CommonUtils.isServiceRunning(QuickDownloadService.class)) {
                    this.h().stopService(ServiceIntents.quickDownloadIntent);
                    // Keeps the clipboard preference in line with the quick service that was just
                    // stopped.
                    Preferences.instance.putBoolean("IS_CHECK_CLIPBOARD_CONTENT", false);
                }
            } else if (CommonUtils.isServiceRunning(AutoDownloadService.class)) {
                this.h().stopService(ServiceIntents.autoDownloadIntent);
            }

            // Written even when no service state changed, so the preference always follows the
            // last requested value.
            Preferences.instance.putBoolean("IS_AUTO_DOWNLOAD", enabled);
        } catch (Exception exception) {
            exception.printStackTrace();
        }

    }

    /**
     * Does nothing until initData has created downloadLoader. Each call asks for the page at the
     * current pageIndex, sorted by addTime ascending. A new page is therefore fetched by changing
     * pageIndex first and then calling this.
     */
    public final void loadData() {
        if (this.downloadLoader != null) {
            FilterContentModel filter = new FilterContentModel("addTime asc");
            this.downloadLoader.load(false, this.pageIndex, filter);
        }

    }

    /**
     * Binds views and the empty-state view. It must run before initData, because initAdapter uses
     * recyclerView and the event handlers use emptyStateView.
     */
    @Override
    public void initViews(Bundle bundle) {
        this.mainActivity = (MainActivity) this.h();
        this.rlContent = (RelativeLayout) this.findView(R.id.rl_content);
        this.recyclerView = (RecyclerView) this.findView(R.id.rv_content);
        this.swipeRefreshLayout = (MySwipeRefreshLayout) this.findView(R.id.wrl_content);
        this.fabAddLink = (FloatingActionButton) this.findView(R.id.fab_add_link);
        // The cast fails with a ClassCastException if this.v holds anything but a
        // Main_HomeFragment. toolbarActions is read from it once here and reused by every
        // selection-mode method.
        this.homeFragment = (Main_HomeFragment) this.v;
        this.toolbarActions = this.homeFragment.getToolbarActions();
        // The same call exitSelectionMode makes on the button, so the FAB starts in its
        // non-selection state.
        this.fabAddLink.e();
        g.m.a.d activity = this.h();

        EmptyStateView.Builder builder = new EmptyStateView.Builder(activity);
        builder.reset();
        builder.container = this.rlContent;
        builder.setLayout(R.layout.view_download_state_empty_white);
        // Retry starts over from scratch. Clearing downloadPageModel lets onLoadingStart show the
        // loading state again. resetList sets pageIndex to 1, so the next loaded page replaces the
        // old rows instead of being appended.
        builder.retryListener = () -> {
            this.downloadPageModel = null;
            this.resetList();
            this.loadData();
        };
        this.emptyStateView = builder.build();
        // Runs after homeFragment is set above, because initToolbarMenu does nothing without it.
        this.initToolbarMenu();

    }

    /**
     * Resets paging without clearing the adapter. The old rows stay until page 1 arrives in
     * onPageLoaded, or until error 510 clears them. It creates the adapter only when none exists
     * yet.
     */
    public final void resetList() {
        this.pageIndex = 1;
        if (this.recyclerView != null) {
            this.recyclerView.scrollToPosition(0);
        }

        if (this.downloadAdapter == null) {
            this.initAdapter();
        }

    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        this.setupFragment(bundle);
    }

    /**
     * Builds the list adapter. The adapter is tagged "home-" plus the download string, and it gets
     * a callback that runs the PERMISSION_LOAD_LIST flow. The callback's return value always comes
     * from isPermissionGranted, whatever branch ran before it.
     */
    public final void initAdapter() {
        this.downloadAdapter = new DownloadAdapter(this.h(), "home-" + StringResources.getString(R.string.download), true, () -> {
            // When this check fails, the rationale is shown if the second check allows it,
            // otherwise the request goes out with code 9. Case 9 in onRequestPermissionsResult
            // only shows the denied dialog; it does not reload the list.
            if (!s.a.c.a((Context) this.D(), PermissionHelper.PERMISSION_LOAD_LIST)) {
                boolean showRationale = s.a.c.a(this, PermissionHelper.PERMISSION_LOAD_LIST);
                if (showRationale) {
                    this.showPermissionRationale(new PermissionHelper.LoadListPermissionRequest(this));
                } else {
                    this.requestPermissions(PermissionHelper.PERMISSION_LOAD_LIST, 9);
                }
            }
            return this.isPermissionGranted();
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.h());
        // selectionUpdater is created in initData before initData calls this method, so the
        // adapter gets a non-null listener on that path.
        this.downloadAdapter.selectionListener = this.selectionUpdater;
        this.downloadAdapter.a(true);
        this.downloadAdapter.a(this);
        this.recyclerView.setLayoutManager(layoutManager);
        this.recyclerView.setAdapter(this.downloadAdapter);
        // On long press, the model at that position is marked selected before selection mode
        // starts, so the first pressed item is part of the selection. The handler returns true for
        // every position.
        this.downloadAdapter.z = (adapter, view, position) -> {
            DownloadModel model = (DownloadModel) adapter.d(position);
            model.setSelected(true);
            this.enterSelectionMode();
            return true;
        };
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_download;
    }

    /**
     * Does nothing until homeFragment and its toolbar exist. The menu is cleared before the
     * other-tab menu is applied. The click handler returns true for every item, including ids that
     * match none of the three branches.
     */
    public void initToolbarMenu() {
        if (this.homeFragment != null) {
            Toolbar toolbar = this.homeFragment.toolbar;
            if (toolbar != null) {
                Menu toolbarMenu = toolbar.getMenu();
                toolbarMenu.clear();
                toolbar.b(R.menu.menu_main_home_other);
                toolbar.setOnMenuItemClickListener((item) -> {
                    if (item.getItemId() == R.id.menu_main_instagram) {
                        MediaShareHelper.openInstagram(this.h());
                    } else if (item.getItemId() == R.id.menu_main_search) {
                        ActivityNavigator.open(this.h(), SearchActivity.class);
                    } else if (item.getItemId() == R.id.menu_main_selected) {
                        this.enterSelectionMode();
                    }

                    return true;
                });
            }
        }

    }

    /**
     * Switches the toolbar into selection mode with delete, pause and start actions. Swipe refresh
     * is turned off here because a refresh runs resetList and loadData, and a new page 1 would
     * clear the rows being selected.
     */
    public void enterSelectionMode() {
        if (this.fabAddLink != null) {
            this.fabAddLink.b();
        }

        if (this.swipeRefreshLayout != null) {
            this.swipeRefreshLayout.setEnabled(false);
        }

        if (this.homeFragment != null) {
            // Earlier actions are cleared first, so repeated calls do not stack duplicate buttons.
            this.toolbarActions.clearActions();
            this.toolbarActions.addAction(R.drawable.icon_vector_delete, R.string.delete, R.color.color_red_default, R.color.color_red_default, (view) -> {
                if (this.selectedModels != null && this.selectedModels.size() > 0) {
                    this.deleteLoader.delete(this.selectedModels);
                }

                this.exitSelectionMode();
            });
            this.toolbarActions.addDefaultAction(R.drawable.icon_vector_pause_black, R.string.pause, (view) -> {
                if (this.selectedModels != null && this.selectedModels.size() > 0) {
                    DownloadActions.Holder.instance.pause(this.selectedModels);
                }

                this.exitSelectionMode();
            });
            IBaseFragment.ToolbarActions actions = this.toolbarActions;
            // Starts the selected downloads at once if PERMISSION_START_DOWNLOAD passes. Otherwise
            // it shows the rationale or requests with code 10. On a grant, case 10 calls
            // startSelectedDownloads, so the start is not lost.
            View.OnClickListener startListener = (view) -> {
                try {
                    if (s.a.c.a((Context) this.D(), PermissionHelper.PERMISSION_START_DOWNLOAD)) {
                        this.startSelectedDownloads();
                    } else if (s.a.c.a(this, PermissionHelper.PERMISSION_START_DOWNLOAD)) {
                        this.showPermissionRationale(new PermissionHelper.StartDownloadPermissionRequest(this));
                    } else {
                        this.requestPermissions(PermissionHelper.PERMISSION_START_DOWNLOAD, 10);
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }

            };
            // Third action slot: start the selected downloads.
            IBaseFragment fragment = actions.fragmentRef.get();
            // The third slot is wired directly on the IBaseFragment's views rather than through
            // addAction. If the weak reference is already cleared, no start action appears.
            if (fragment != null) {
                View actionBar = fragment.bottomActionBar;
                if (actionBar != null) {
                    int visibility = actionBar.getVisibility();
                    // View.GONE (8) and View.INVISIBLE (4) are both turned into View.VISIBLE (0),
                    // so the bottom bar shows whichever way it was hidden.
                    if (visibility == 8 || visibility == 4) {
                        fragment.bottomActionBar.setVisibility(0);
                    }
                }

                RelativeLayout actionLayout = fragment.thirdActionLayout;
                if (actionLayout != null) {
                    actionLayout.setVisibility(0);
                }

                TextView actionText = fragment.thirdActionText;
                if (actionText != null) {
                    actionText.setText(R.string.start);
                }

                ImageView actionIcon = fragment.thirdActionIcon;
                if (actionIcon != null) {
                    actionIcon.setImageDrawable(StringResources.getDrawable(R.drawable.icon_vector_start_black));
                }

                // thirdActionLayout is read a second time. The click listener is attached last,
                // after the text and icon are set.
                RelativeLayout clickLayout = fragment.thirdActionLayout;
                if (clickLayout != null) {
                    clickLayout.setOnClickListener(startListener);
                }
            }
        }

    }

    /**
     * Shared by the start button and by permission result code 10. Selection mode is left even
     * when nothing was selected.
     */
    public void startSelectedDownloads() {
        if (this.selectedModels != null && this.selectedModels.size() > 0) {
            DownloadActions.Holder.instance.start(this.selectedModels, true);
        }

        this.exitSelectionMode();
    }

    /**
     * Codes 8, 9 and 10 match the requests made by requestAutoDownload, initAdapter's callback and
     * the start action. Other codes are ignored.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 8:
                boolean autoDownloadGranted = s.a.c.a(grantResults);
                if (autoDownloadGranted) {
                    // Replays the request stored by requestAutoDownload, with the switch and value
                    // captured there.
                    s.a.a request = PermissionHelper.pendingAutoDownloadRequest;
                    if (request != null) {
                        request.a();
                    }
                } else {
                    boolean showRationale = s.a.c.a(this, PermissionHelper.PERMISSION_AUTO_DOWNLOAD);
                    // The denied dialog is shown only when the second check on
                    // PERMISSION_AUTO_DOWNLOAD is false. When it is true, the user can be asked
                    // again later.
                    if (!showRationale) {
                        this.showPermissionDeniedDialog();
                    }
                }

                // Cleared whatever the outcome, so a stale request cannot run on a later grant.
                PermissionHelper.pendingAutoDownloadRequest = null;
                break;
            case 9:
                boolean listGranted = s.a.c.a(grantResults);
                if (!listGranted) {
                    listGranted = s.a.c.a(this, PermissionHelper.PERMISSION_LOAD_LIST);
                    if (!listGranted) {
                        this.showPermissionDeniedDialog();
                    }
                }
                break;
            case 10:
                boolean startGranted = s.a.c.a(grantResults);
                if (startGranted) {
                    // The request was made from the start action, so the selected downloads start
                    // now.
                    this.startSelectedDownloads();
                } else {
                    startGranted = s.a.c.a(this, PermissionHelper.PERMISSION_START_DOWNLOAD);
                    if (!startGranted) {
                        this.showPermissionDeniedDialog();
                    }
                }
                break;
            default:
                break;
        }

    }

    /**
     * Undoes enterSelectionMode: the FAB call is reversed, swipe refresh is turned back on and the
     * toolbar actions are reset. Selected flags on the models are not cleared here.
     */
    public void exitSelectionMode() {
        if (this.fabAddLink != null) {
            this.fabAddLink.e();
        }

        if (this.swipeRefreshLayout != null) {
            this.swipeRefreshLayout.setEnabled(true);
        }

        if (this.homeFragment != null) {
            this.toolbarActions.reset();
        }

    }

    /**
     * Called from the recent rows' auto-download switch. The pending request is stored before
     * asking, so code 8 in onRequestPermissionsResult can replay it. When the permission check
     * already passes, the switch is handled right away by applyAutoDownloadState.
     */
    public void requestAutoDownload(Switch switchAutoDl, boolean checked) {
        try {
            if (!s.a.c.a((Context) this.D(), PermissionHelper.PERMISSION_AUTO_DOWNLOAD)) {
                PermissionHelper.pendingAutoDownloadRequest = new PermissionHelper.AutoDownloadPermissionRequest(this, switchAutoDl, checked);
                boolean showRationale = s.a.c.a(this, PermissionHelper.PERMISSION_AUTO_DOWNLOAD);
                if (showRationale) {
                    this.showPermissionRationale(PermissionHelper.pendingAutoDownloadRequest);
                } else {
                    this.requestPermissions(PermissionHelper.PERMISSION_AUTO_DOWNLOAD, 8);
                }
            } else {
                this.applyAutoDownloadState(switchAutoDl, checked);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }

    }

    /**
     * Order matters here. The loaders and selectionUpdater must exist before initAdapter runs, and
     * loadData comes last so PageCallback finds the adapter already set.
     */
    @Override
    public void initData(Bundle bundle) {
        this.downloadLoader = new DataLoader(this.h(), new PageCallback(this));
        this.recentLoader = new DataLoader(this.h(), new RecentCallback(this));
        this.deleteLoader = new DeleteLoader(new DeleteCallback(this));
        // Recomputes the selection from the adapter each time it is called. The count is 0 when
        // there is no adapter. Example: three rows selected sets the toolbar title to
        // getSelectedTitle(3).
        this.selectionUpdater = () -> {
            if (downloadAdapter != null) {
                selectedModels = downloadAdapter.getSelectedItems();
            } else {
                selectedModels = null;
            }

            int selectedCount = selectedModels != null ? selectedModels.size() : 0;
            if (homeFragment != null) {
                String title = getSelectedTitle(selectedCount);
                toolbarActions.setTitle(title);
            }

        };
        // The badge on navigation item 0 shows the downloading count and is hidden at 0. Nothing
        // happens while bottomNavigationBar is null.
        EventCenter.Holder.instance.setDownloadingCountListener((count) -> {
            if (this.bottomNavigationBar != null) {
                if (count > 0) {
                    this.bottomNavigationBar.showBadge(0, count);
                } else {
                    this.bottomNavigationBar.hideBadge(0);
                }
            }

        });
        // Removes a download's row and drops its child adapter, found by download id. If that
        // leaves the list empty, page 1 is requested again, so PageCallback can switch to the
        // empty-state path.
        this.registerEvent(201, DownloadModel.class,
                downloadModel -> {
            if (downloadModel != null && this.downloadAdapter != null) {
                int position = this.downloadAdapter.b(downloadModel);
                if (position != -1) {
                    this.downloadAdapter.f(position);
                    this.downloadAdapter.childAdapters.remove(downloadModel.getDownloadId());
                    int itemCount = this.downloadAdapter.getItemCount();
                    if (itemCount == 0) {
                        this.pageIndex = 1;
                        this.loadData();
                    }
                }
            }

            // The badge is updated even when no row matched the model.
            int downloadingCount = downloadModel.getDownloadingCount();
            if (this.bottomNavigationBar != null) {
                if (downloadingCount > 0) {
                    this.bottomNavigationBar.showBadge(0, downloadingCount);
                } else {
                    this.bottomNavigationBar.hideBadge(0);
                }
            }

        });
        // Adds a new download, or merges new objects into an existing one. It is ignored while the
        // empty-state view is loading, so rows are not added under the loading screen.
        this.registerEvent(200, DownloadModel.class, downloadModel -> {
            if (downloadModel != null && this.downloadAdapter != null && !this.emptyStateView.isLoading()) {
                int position = this.downloadAdapter.b(downloadModel);
                // Here -1 means the adapter has no row for this model. The model is appended, and
                // the list and content view are made visible in case the empty state was showing.
                if (position == -1) {
                    try {
                        this.downloadAdapter.a(downloadModel);
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }

                    this.recyclerView.setVisibility(0);
                    this.emptyStateView.showContent();
                    this.downloadAdapter.g();
                } else {
                    // For a known download, only objects the child adapter lacks are appended.
                    // Example: the model has three objects and two are already shown, so only the
                    // third is added.
                    List<DownloadObjectModel> itemModels = downloadModel.getDownloadItemModels();
                    DownloadObjectAdapter objectAdapter = this.downloadAdapter.childAdapters.get(downloadModel.getDownloadId());
                    for (DownloadObjectModel objectModel : itemModels) {
                        if (objectAdapter != null && !this.emptyStateView.isLoading() && objectAdapter.b(objectModel) == -1) {
                            objectAdapter.a(objectModel);
                        }
                    }
                }
            }

            int downloadingCount = downloadModel.getDownloadingCount();
            if (this.bottomNavigationBar != null) {
                if (downloadingCount > 0) {
                    this.bottomNavigationBar.showBadge(0, downloadingCount);
                } else {
                    this.bottomNavigationBar.hideBadge(0);
                }
            }

        });
        // Removes one object from its download's child adapter. The parent row stays even if that
        // was its last object.
        this.registerEvent(301, DownloadObjectModel.class, downloadObjectModel -> {
            if (downloadObjectModel != null && this.downloadAdapter != null) {
                DownloadObjectAdapter objectAdapter = this.downloadAdapter.childAdapters.get(downloadObjectModel.getDownloadId());
                if (objectAdapter != null) {
                    int position = objectAdapter.b(downloadObjectModel);
                    if (position != -1) {
                        objectAdapter.f(position);
                    }
                }
            }

        });
        // Syncs the auto-download switch inside the empty-state view. The null check covers an
        // empty-state view that has no such switch.
        this.registerEvent(602, String.class, message -> {
            Switch switchAutoDl = (Switch) this.emptyStateView.stateView.findViewById(R.id.sw_is_auto_download);
            if (switchAutoDl != null) {
                switchAutoDl.setChecked(true);
            }

        });
        this.registerEvent(601, String.class, message -> {
            Switch switchAutoDl = (Switch) this.emptyStateView.stateView.findViewById(R.id.sw_is_auto_download);
            if (switchAutoDl != null) {
                switchAutoDl.setChecked(false);
            }

        });
        this.initAdapter();
        this.loadData();
    }

    /**
     * On rotation or other configuration changes, the empty-state user grid gets a new
     * GridLayoutManager with the current span count. Every list model's row count is reset before
     * notifyDataSetChanged rebinds all rows.
     */
    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        if (this.emptyStateView != null) {
            RecyclerView userList = (RecyclerView) this.emptyStateView.stateView
                    .findViewById(R.id.rv_download_user);
            if (userList != null) {
                GridLayoutManager layoutManager = new GridLayoutManager(this.h(),
                        MediaShareHelper.getSpanCount());
                userList.setLayoutManager(layoutManager);
            }

            if (this.downloadAdapter != null) {
                Iterator iterator = this.downloadAdapter.a_5.iterator();

                while (iterator.hasNext()) {
                    DownloadModel model = (DownloadModel) iterator.next();
                    model.resetViewRowCount();
                }

                this.downloadAdapter.notifyDataSetChanged();
            }
        }

    }

    /**
     * Used by the recent-content switch wired in onRecentLoaded. It skips the permission flow and
     * goes straight to setAutoDownloadEnabled.
     */
    public void onRecentSwitchChanged(CompoundButton compoundButton, boolean checked) {
        this.setAutoDownloadEnabled(checked);
    }

    /**
     * Called from requestAutoDownload once PERMISSION_AUTO_DOWNLOAD passes. When checked is false,
     * the switch is only updated from inside the AutoDownloadGuard callbacks.
     */
    public void applyAutoDownloadState(Switch switchAutoDl, boolean checked) {
        if (checked) {
            switchAutoDl.setChecked(false);
        } else {
            AutoDownloadGuard.instance.check(this.l(),
                    new AutoDownloadCallback() {
                @Override
                public void onAllowed() {
                    switchAutoDl.setChecked(true);
                }

                @Override
                public void onDenied() {
                    switchAutoDl.setChecked(true);
                }
            });
        }
    }

    /**
     * The onRecentEmpty counterpart of onRecentSwitchChanged, with the same effect.
     */
    public void onEmptySwitchChanged(CompoundButton compoundButton, boolean checked) {
        this.setAutoDownloadEnabled(checked);
    }

    // Requested by the adapter when the list is scrolled to its end.
    @Override
    public void c() {
        // Ignored until a page has loaded. An empty next link ends paging through the adapter.
        // Otherwise the page number goes up before loadData runs. Example: page 2 has a next link,
        // so pageIndex becomes 3 and page 3 is requested.
        if (this.downloadPageModel != null) {
            if (CommonUtils.isEmpty(this.downloadPageModel.getNext())) {
                this.downloadAdapter.g();
            } else {
                ++this.pageIndex;
                this.loadData();
            }
        }

    }

    /**
     * Pull to refresh reloads from page 1. The FAB opens the add-link dialog, prefilled with the
     * clipboard text.
     */
    @Override
    public void initListeners(Bundle bundle) {
        this.swipeRefreshLayout.setOnRefreshListener(() -> {
            resetList();
            loadData();
        });
        this.fabAddLink.setOnClickListener((view) -> {
            if (this.mainActivity != null) {
                MainActivity activity = this.mainActivity;
                try {
                    String linkText = CommonUtils.getClipboardText();
                    AddLinkDialog dialog = new AddLinkDialog(
                            activity);
                    dialog.setTitle(R.string.add_download_link);
                    dialog.linkInput.setVisibility(0);
                    dialog.linkInput.setHint(StringResources.getString(R.string.paste_download_link));
                    dialog.linkInput.setHint(R.string.paste_download_link);
                    // The watcher is added before setText, so the prefilled clipboard text passes
                    // through it just like typed text.
                    LinkTextWatcher textWatcher = new LinkTextWatcher(activity, dialog);
                    dialog.linkInput.addTextChangedListener(textWatcher);
                    dialog.linkInput.setVisibility(0);
                    dialog.linkInput.setText(linkText);
                    // The confirmed link and the dialog are passed to MainActivity, which handles
                    // the actual download.
                    dialog.setPositiveButton(android.R.string.ok, (link) -> {
                        activity.onAddLinkConfirmed(dialog, link);
                    });
                    dialog.show();
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }

        });
    }

    /**
     * Shows a progress dialog while a delete runs and dismisses it on success or failure. The
     * fragment is held weakly, so onStart shows nothing once it is gone. The list rows are not
     * changed here.
     */
    public static class DeleteCallback implements
            repost.share.instagram.videodownloader.photodownloader.mvp.delete.view.DeleteCallback {
        public WeakReference<Home_DownloadFragment> fragmentRef;
        public ProgressDialog progressDialog;

        public DeleteCallback(Home_DownloadFragment fragment) {
            this.fragmentRef = new WeakReference(fragment);
        }

        @Override
        public void onStart() {
            Home_DownloadFragment fragment = this.fragmentRef.get();
            if (fragment != null) {
                this.progressDialog = DialogHelper.Holder.instance.showProgress(fragment.h(), R.string.deleting);
            }

        }

        @Override
        public void onSuccess(Object result) {
            DialogHelper.Holder.instance.dismiss(this.progressDialog);
        }

        @Override
        public void onFailure(int code, String message) {
            DialogHelper.Holder.instance.dismiss(this.progressDialog);
        }
    }

    /**
     * Receives download pages. It holds the fragment weakly and does nothing once the fragment is
     * gone.
     */
    public static class PageCallback implements repost.share.instagram.videodownloader.photodownloader.mvp.download.view.PageCallback {
        public WeakReference<Home_DownloadFragment> fragmentRef;

        public PageCallback(Home_DownloadFragment fragment) {
            this.fragmentRef = new WeakReference(fragment);
        }

        /**
         * Stores the page, ends refreshing and shows the content. Results arriving during
         * select-all are marked selected before they are added. Page 1 replaces all rows, and
         * later pages are appended. When select-all is on, the toolbar count is then recomputed,
         * so newly loaded selected rows are counted.
         */
        @Override
        public void onPageLoaded(Object result) {
            DownloadPageModel pageModel = (DownloadPageModel) result;
            Home_DownloadFragment fragment = this.fragmentRef.get();
            if (fragment != null) {
                fragment.downloadPageModel = pageModel;
                fragment.recyclerView.setVisibility(0);
                fragment.swipeRefreshLayout.setRefreshing(false);
                fragment.emptyStateView.showContent();
                List<DownloadModel> results = pageModel
                        .getResults();
                if (fragment.toolbarActions.isSelectionMode()) {
                    Iterator iterator = results.iterator();

                    while (iterator.hasNext()) {
                        DownloadModel model = (DownloadModel) iterator.next();
                        if (fragment.toolbarActions.isSelectAll()) {
                            model.setSelected(fragment.toolbarActions.isSelectAll());
                        }
                    }
                }

                if (fragment.pageIndex == 1) {
                    fragment.downloadAdapter.a_5.clear();
                }

                fragment.downloadAdapter.a(results);
                fragment.downloadAdapter.f();
                if (fragment.toolbarActions.isSelectionMode() && fragment.toolbarActions.isSelectAll()
                        && fragment.selectionUpdater != null) {
                    fragment.selectionUpdater.update();
                }
            }

        }

        /**
         * 510 clears the list and loads page 1 of downloaded users, so RecentCallback can fill the
         * empty state. 520 and 530 are passed to the adapter. Any other code hides the list, ends
         * refreshing and logs the message.
         */
        @Override
        public void onPageError(int code, String message) {
            Home_DownloadFragment fragment = this.fragmentRef.get();
            if (fragment != null) {
                switch (code) {
                    case 510:
                        fragment.downloadAdapter.a_5.clear();
                        fragment.resetList();
                        fragment.swipeRefreshLayout.setRefreshing(false);
                        fragment.recentLoader.loadDownloadedUsers(1);
                        break;
                    case 520:
                        fragment.downloadAdapter.h();
                        break;
                    case 530:
                        fragment.downloadAdapter.g();
                        break;
                    default:
                        fragment.recyclerView.setVisibility(8);
                        fragment.swipeRefreshLayout.setRefreshing(false);
                        Logger.error(message);
                }

            }
        }

        /**
         * The full loading state appears only on a first load that was not started by a swipe.
         * During a swipe refresh, or once a page exists, the current list stays on screen.
         */
        @Override
        public void onLoadingStart() {
            Home_DownloadFragment fragment = this.fragmentRef.get();
            if (fragment != null) {
                if (!fragment.swipeRefreshLayout.refreshing && fragment.downloadPageModel == null) {
                    fragment.emptyStateView.showLoading();
                }

            }
        }
    }

    /**
     * Fills the empty-state view's recent list. It holds the fragment weakly, and an error puts
     * the empty-state view back into its loading state.
     */
    public static class RecentCallback implements repost.share.instagram.videodownloader.photodownloader.mvp.download.view.RecentCallback {
        public WeakReference<Home_DownloadFragment> fragmentRef;

        public RecentCallback(Home_DownloadFragment fragment) {
            this.fragmentRef = new WeakReference(fragment);
        }

        @Override
        public void onError() {
            Home_DownloadFragment fragment = this.fragmentRef.get();
            if (fragment != null) {
                fragment.emptyStateView.showLoading();
            }

        }

        /**
         * Shows the empty state and builds a fresh RecentAdapter each time. Rows go in this order:
         * the latest download (if any), the user page, then the formatted download location. Below
         * API level 29, a RecentModel(2) row comes first. The location comes from the
         * DOWNLOAD_LOCATION preference, or DownloadConfig's default when it is unset.
         */
        @Override
        public void onRecentLoaded(DownloadedUserPageModel userPageModel,
                                   DownloadModel latestDownload) {
            Home_DownloadFragment fragment = this.fragmentRef.get();
            if (fragment != null) {
                fragment.emptyStateView.showEmpty();
                Context context = fragment.l();
                RecyclerView rvRecent = (RecyclerView) fragment.emptyStateView.stateView
                        .findViewById(R.id.rv_recent_content);
                RecentAdapter recentAdapter = new RecentAdapter();
                rvRecent.setLayoutManager(new LinearLayoutManager(context));
                rvRecent.setAdapter(recentAdapter);
                String downloadLocation = MediaShareHelper.formatPath(
                        Preferences.instance.getString("DOWNLOAD_LOCATION", DownloadConfig.DEFAULT_DOWNLOAD_LOCATION));
                if (Build.VERSION.SDK_INT >= 29) {
                    if (latestDownload != null) {
                        recentAdapter.a(new RecentModel(latestDownload,
                                3));
                    }

                    recentAdapter.a(new RecentModel(userPageModel,
                            5));
                    recentAdapter.a(new RecentModel(downloadLocation,
                            4));
                } else {
                    recentAdapter.a(new RecentModel(2));
                    if (latestDownload != null) {
                        recentAdapter.a(new RecentModel(latestDownload,
                                3));
                    }

                    recentAdapter.a(new RecentModel(userPageModel, 5));
                    recentAdapter.a(new RecentModel(downloadLocation, 4));
                }

                // The auto-download switch goes through the permission flow in
                // requestAutoDownload. The other switch goes straight to setAutoDownloadEnabled.
                recentAdapter.autoDownloadListener = (switchView, isOn) -> {
                    fragment.requestAutoDownload(switchView, isOn);
                };
                recentAdapter.recentSwitchListener = (button, isOn) -> {
                    fragment.onRecentSwitchChanged((CompoundButton) button, isOn);
                };
            }

        }

        /**
         * Same empty-state setup as onRecentLoaded, but with no user or download data. API level
         * 29 and up gets RecentModel(1) then RecentModel(4); older levels get RecentModel(2) then
         * RecentModel(4).
         */
        @Override
        public void onRecentEmpty(int code, String message) {
            Home_DownloadFragment fragment = this.fragmentRef.get();
            if (fragment != null) {
                fragment.emptyStateView.showEmpty();
                Context context = fragment.l();
                RecyclerView rvRecent = (RecyclerView) fragment.emptyStateView.stateView
                        .findViewById(R.id.rv_recent_content);
                RecentAdapter recentAdapter = new RecentAdapter();
                rvRecent.setLayoutManager(new LinearLayoutManager(context));
                rvRecent.setAdapter(recentAdapter);
                if (Build.VERSION.SDK_INT >= 29) {
                    recentAdapter.a(new RecentModel(1));
                    recentAdapter.a(new RecentModel(4));
                } else {
                    recentAdapter.a(new RecentModel(2));
                    recentAdapter.a(new RecentModel(4));
                }

                recentAdapter.autoDownloadListener = (switchView, isOn) -> {
                    fragment.requestAutoDownload(switchView, isOn);
                };
                // The second switch is routed through onEmptySwitchChanged, which enables or
                // disables auto download directly.
                recentAdapter.recentSwitchListener = (button, isOn) -> {
                    fragment.onEmptySwitchChanged((CompoundButton) button, isOn);
                };
            }

        }
    }
}
