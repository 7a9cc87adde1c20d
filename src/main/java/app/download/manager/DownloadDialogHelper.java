/*
 * Starts link and download checks and shows their results in dialogs on the current activity. Each
 * check method resets the per-check state (singleItem, showCount), checks free storage, then hands
 * the work to one of two LinkDownloadHandlers. downloadChecker reports through CheckCallback and
 * urlChecker through WeakUrlCallback. Those callbacks read singleItem and showCount to decide
 * between a loading dialog, a toast, a tips dialog or an EventBus post. Only one tips dialog and
 * one download dialog per helper are kept open, because each new one dismisses the previous one. A
 * single shared instance is exposed through Holder.
 */
package app.download.manager;

import android.view.View;
import android.app.Activity;
import android.widget.TextView;

import app.common.util.AppHelper;
import app.download.callback.DownloadCallback;
import app.download.ui.LinkDownloadHandler;
import app.download.ui.PositiveDownloadCallback;
import app.download.util.CookieValidityTask;
import app.download.util.DownloadHelper;
import app.download.util.InstagramHelper;
import app.event.EventBus;
import app.media.task.ActivityUtils;
import app.thread.ThreadPoolManager;
import app.ui.provider.ActivityProvider;
import app.dialog.DownloadCheckDialog;
import app.ui.dialog.LoadingDialog;
import app.dialog.LoginDownloadTipsDialog;
import app.ui.util.ResourceHelper;
import com.android.model.AddDownloadLinkModel;
import com.android.model.DownloadModel;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.regex.Pattern;

import repost.share.instagram.videodownloader.photodownloader.R;

public class DownloadDialogHelper {
    /**
     * True when the current check covers one link or one item. WeakUrlCallback then shows a
     * loading dialog instead of posting events 100 and 101 on the EventBus.
     */
    public volatile boolean singleItem = true;
    /**
     * Counts the tips dialogs shown since the last check started. A forced showTips call is
     * skipped once this count reaches 1.
     */
    public volatile int showCount = 0;
    public DownloadCheckDialog downloadDialog;
    public LoginDownloadTipsDialog tipsDialog;
    public LinkDownloadHandler downloadChecker;
    public LinkDownloadHandler urlChecker;

    /**
     * Both fields are still null here, so both handlers are always created. Each callback holds
     * this helper only through a WeakReference.
     */
    public DownloadDialogHelper() {
        if (this.downloadChecker == null) {
            this.downloadChecker = new LinkDownloadHandler(new DownloadDialogHelper.CheckCallback(this));
        }

        if (this.urlChecker == null) {
            this.urlChecker = new LinkDownloadHandler(new DownloadDialogHelper.WeakUrlCallback(this));
        }

    }

    public DownloadDialogHelper(Object o) {
        this();
    }

    /**
     * Every check method returns silently when storage is short, and it prints any exception
     * instead of throwing.
     */
    public void checkUrls(List<String> urls) {
        try {
            showCount = 0;
            if (urls.size() == 1) {
                this.singleItem = true;
            } else {
                this.singleItem = false;
            }

            // For example, a list of one URL sets singleItem to true. A list of three sets it to
            // false, so WeakUrlCallback reports each link through EventBus events.
            if (this.urlChecker != null && DownloadHelper.DownloadHelperHolder.instance.hasEnoughStorage()) {
                urls.size();
                urlChecker.checkDataAndDownloadLinks(urls);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * singleItem follows the number of models in the list, not their items. A one-element list
     * counts as single even when that model holds several items.
     */
    public void checkDownloads(List<DownloadModel> list, boolean showAll) {
        try {
            showCount = 0;
            if (list.size() == 1) {
                this.singleItem = true;
            } else {
                this.singleItem = false;
            }

            if (this.urlChecker != null && DownloadHelper.DownloadHelperHolder.instance.hasEnoughStorage()) {
                list.size();
                urlChecker.checkDataAndDownloadModels(list, showAll);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Here singleItem follows the model's own item count, so a model with 4 items runs as a
     * multi-item check.
     */
    public void checkModel(DownloadModel model, boolean showAll) {
        try {
            showCount = 0;
            if (model.getDownloadItemModels().size() == 1) {
                this.singleItem = true;
            } else {
                this.singleItem = false;
            }

            if (this.downloadChecker != null && DownloadHelper.DownloadHelperHolder.instance.hasEnoughStorage()) {
                downloadChecker.checkDataAndDownloadModel(model, showAll);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * A single URL always counts as single. The check runs as a CookieValidityTask on the fixed
     * thread pool, and PositiveDownloadCallback passes the result on to downloadChecker.
     */
    public void checkUrl(String url) {
        try {
            showCount = 0;
            this.singleItem = true;
            if (this.downloadChecker != null && DownloadHelper.DownloadHelperHolder.instance.hasEnoughStorage()) {
                LinkDownloadHandler handler = this.downloadChecker;
                // The DownloadManager's configured thread count is applied before the task is
                // queued.
                DownloadManager.Holder.INSTANCE.applyConfiguredThreads();
                PositiveDownloadCallback callback = new PositiveDownloadCallback(handler, url);
                Pattern pattern = InstagramHelper.URL_PATTERN;
                ThreadPoolManager.ThreadPoolHolder.instance.executeFixed(new CookieValidityTask(url, callback));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * A retry is always treated as a single-item check, whatever the model's item count.
     */
    public void retryDownload(DownloadModel downloadModel, boolean showAll) {
        try {
            showCount = 0;
            singleItem = true;
            if (this.downloadChecker != null && DownloadHelper.DownloadHelperHolder.instance.hasEnoughStorage()) {
                downloadChecker.checkDataAndDownloadModel(downloadModel, showAll);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Uses the top activity. If that activity is not alive, nothing is shown and any earlier
     * dialog stays as it was.
     */
    public static void showDownloadDialog(DownloadDialogHelper downloadDialogHelper, DownloadModel downloadModel, boolean showAll) {
        try {
            Activity activity = ActivityProvider.InstanceHolder.INSTANCE.getTopActivity();
            if (ActivityUtils.isActivityAlive(activity)) {
                // The previous download dialog is closed first, so at most one from this helper
                // stays open.
                if (downloadDialogHelper.downloadDialog != null) {
                    downloadDialogHelper.downloadDialog.dismiss();
                }

                downloadDialogHelper.downloadDialog = new DownloadCheckDialog(activity, showAll);
                downloadDialogHelper.downloadDialog.bindDownload(downloadModel);
                downloadDialogHelper.downloadDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * A force of false always shows the dialog. A force of true lets the first dialog of a check
     * through and suppresses later ones, so a batch of failing links produces one tips dialog.
     */
    public static void showTips(DownloadDialogHelper dh, String tips, boolean force) {
        ResourceHelper resources = ResourceHelper.InstanceHolder.INSTANCE;
        Activity activity = resources.getActivity();
        if (ActivityUtils.isActivityAlive(activity)) {
            // When forced, the tips are shown at most once per check
            if (force && dh.showCount >= 1) {
                return;
            }

            if (dh.tipsDialog != null) {
                dh.tipsDialog.dismiss();
            }

            // When tips is blank, the dialog keeps its default text and account-management view
            // visibility.
            dh.tipsDialog = new LoginDownloadTipsDialog(activity);
            if (!AppHelper.isBlank(tips)) {
                dh.tipsDialog.errorDescView.setText(tips);
                // The account-management view is shown only when the message equals the
                // private-content string exactly. Any other text hides it.
                if (tips.equals(resources.getString(R.string.private_content_tips))) {
                    dh.tipsDialog.accountManageView.setVisibility(View.VISIBLE);
                } else {
                    dh.tipsDialog.accountManageView.setVisibility(View.GONE);
                }
            }

            dh.tipsDialog.show();
            ++dh.showCount;
        }

    }

    /**
     * Callbacks for downloadChecker. They show a loading dialog, report a result as tips or a
     * toast, and open the download dialog.
     */
    public static class CheckCallback implements DownloadCallback {
        public LoadingDialog dialog;
        public WeakReference<DownloadDialogHelper> owner;

        public CheckCallback(DownloadDialogHelper owner) {
            this.owner = new WeakReference<>(owner);
        }

        /**
         * Closes any earlier loading dialog and opens a cancelable one titled with the
         * checking_url string. This method does not read the owner, so it works even after the
         * helper is collected.
         */
        @Override
        public void onLinkFailed(AddDownloadLinkModel model) {
            ResourceHelper resources = ResourceHelper.InstanceHolder.INSTANCE;
            Activity activity = resources.getActivity();
            if (activity != null) {
                LoadingDialog current = this.dialog;
                if (current != null) {
                    try {
                        current.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                String tips = resources.getString(R.string.checking_url);
                LoadingDialog dialog;

                try {
                    if (ActivityUtils.isActivityAlive(activity)) {
                        dialog = new LoadingDialog(activity);
                        TextView titleView = dialog.titleView;
                        if (titleView != null) {
                            titleView.setText(tips);
                        }

                        dialog.setCancelable(true);
                        dialog.show();
                    } else {
                        dialog = null;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    dialog = null;
                }

                // Stores null when the activity is dead or construction failed, so later dismiss
                // calls skip it.
                this.dialog = dialog;
            }
        }

        @Override
        public void onLinkAdded(AddDownloadLinkModel model) {
            LoadingDialog current = this.dialog;
            if (current != null) {
                try {
                    current.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        /**
         * Returns without dismissing the loading dialog if the helper has been collected.
         */
        @Override
        public void onLinkResult(int status, String message, AddDownloadLinkModel model) {
            DownloadDialogHelper downloadDialogHelper = this.owner.get();
            if (downloadDialogHelper == null) {
                return;
            }

            // Status 999 shows an unforced tips dialog, so every such result here is shown. Any
            // other status shows the message as a toast.
            if (status == 999) {
                showTips(downloadDialogHelper, message, false);
            } else {
                AppHelper.showToast(message);
            }

            LoadingDialog current = this.dialog;
            if (current != null) {
                try {
                    current.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onDownloadUpdated(DownloadModel model, boolean showAll) {
            DownloadDialogHelper downloadDialogHelper = this.owner.get();
            if (downloadDialogHelper == null) {
                return;
            }

            showDownloadDialog(downloadDialogHelper, model, showAll);
        }
    }

    /**
     * Callbacks for urlChecker. For a single item they drive the loading dialog. For a batch they
     * post each link model on the EventBus (100 from onLinkFailed, 101 from onLinkResult), and
     * they show tips in forced mode.
     */
    public static class WeakUrlCallback implements DownloadCallback {
        public LoadingDialog dialog;
        public WeakReference<DownloadDialogHelper> owner;

        public WeakUrlCallback(DownloadDialogHelper owner) {
            this.owner = new WeakReference<>(owner);
        }

        @Override
        public void onLinkFailed(AddDownloadLinkModel model) {
            DownloadDialogHelper downloadDialogHelper = this.owner.get();
            if (downloadDialogHelper == null) {
                return;
            }

            // The loading dialog is used only for single-item checks. A batch instead posts event
            // 100 with the link model.
            if (downloadDialogHelper.singleItem) {
                ResourceHelper resources = ResourceHelper.InstanceHolder.INSTANCE;
                Activity activity = resources.getActivity();
                if (activity != null) {
                    LoadingDialog current = this.dialog;
                    if (current != null) {
                        try {
                            current.dismiss();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    String tips = resources.getString(R.string.checking_url);
                    LoadingDialog dialog;

                    try {
                        if (ActivityUtils.isActivityAlive(activity)) {
                            dialog = new LoadingDialog(activity);
                            TextView titleView = dialog.titleView;
                            if (titleView != null) {
                                titleView.setText(tips);
                            }

                            dialog.setCancelable(true);
                            dialog.show();
                        } else {
                            dialog = null;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        dialog = null;
                    }

                    this.dialog = dialog;
                }
            } else {
                EventBus.SingletonHolder.instance.post(100, model);
            }
        }

        @Override
        public void onLinkAdded(AddDownloadLinkModel model) {
            DownloadDialogHelper downloadDialogHelper = this.owner.get();
            if (downloadDialogHelper == null) {
                return;
            }

            if (downloadDialogHelper.singleItem) {
                LoadingDialog current = this.dialog;
                if (current != null) {
                    try {
                        current.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

        }

        @Override
        public void onLinkResult(int status, String message, AddDownloadLinkModel model) {
            DownloadDialogHelper downloadDialogHelper = this.owner.get();
            if (downloadDialogHelper == null) {
                return;
            }

            // For a batch, event 101 is posted with the link model instead of a dialog being
            // dismissed.
            if (downloadDialogHelper.singleItem) {
                LoadingDialog current = this.dialog;
                if (current != null) {
                    try {
                        current.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                EventBus.SingletonHolder.instance.post(101, model);
            }

            // Forced mode caps status-999 tips at one per check. Other statuses always produce a
            // toast.
            if (status == 999) {
                DownloadDialogHelper.showTips(downloadDialogHelper, message, true);
            } else {
                AppHelper.showToast(message);
            }
        }

        @Override
        public void onDownloadUpdated(DownloadModel model, boolean showAll) {
            DownloadDialogHelper downloadDialogHelper = this.owner.get();
            if (downloadDialogHelper == null) {
                return;
            }

            showDownloadDialog(downloadDialogHelper, model, showAll);
        }
    }


    /**
     * Built when Holder is first accessed. The Object overload just delegates to the no-argument
     * constructor.
     */
    public static class Holder {
        public static final DownloadDialogHelper INSTANCE = new DownloadDialogHelper((Object) null);
    }
}
