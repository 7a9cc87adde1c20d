/*
 * Turns share links and saved models into downloads. Each entry point first checks the network: on
 * mobile data with the IS_USE_MOBILE_DATA preference off, a reminder TipsDialog is shown and its
 * confirm listener later calls back into this class. processLink sorts a link by its first path
 * segment and sends it to a handle*Link method. Each of those builds an AddDownloadLinkModel,
 * reports it to the presenter's view, then hands off to LinkHandler or to a SessionManager cookie
 * callback. Batches run on the fixed thread pool through ProcessLinksTask or DownloadResetTask.
 */
package app.download.ui;

import android.app.Activity;
import android.net.Uri;

import com.android.model.AddDownloadLinkModel;
import com.android.model.DownloadModel;
import com.android.model.DownloadObjectModel;
import com.vallavik.core.common.base.AppForeground;

import java.util.List;

import androidx.appcompat.app.AppCompatActivity;
import repost.share.instagram.videodownloader.photodownloader.R;

import app.common.util.AppHelper;
import app.config.PrefsStore;
import app.dialog.DownloadCheckDialog;
import app.download.callback.DownloadCallback;
import app.download.manager.DownloadManager;
import app.download.task.CachedDownloadCallback;
import app.download.task.DownloadErrorListener;
import app.download.task.DownloadMarker;
import app.download.task.DownloadPresenter;
import app.download.task.NetworkDownloadCallback;
import app.download.task.ShowCacheDownloadCallback;
import app.download.util.AppStateHolder;
import app.download.util.DownloadHelper;
import app.download.util.InstagramHelper;
import app.download.util.SessionManager;
import app.link.LinkHandler;
import app.media.task.ActivityUtils;
import app.text.LinkOpenMode;
import app.thread.ThreadPoolManager;
import app.ui.provider.ActivityProvider;
import app.ui.dialog.TipsDialog;
import app.ui.util.ResourceHelper;

public class LinkDownloadHandler {

    /**
     * Always set as a DownloadPresenter in the constructor. Each handle*Link method casts it back
     * to DownloadPresenter to reach its view, so assigning any other DownloadMarker would make
     * those casts fail.
     */
    public DownloadMarker downloadService;

    public LinkDownloadHandler(DownloadCallback callback) {
        // The presenter gets the caller's callback and the Instagram base URL.
        this.downloadService = new DownloadPresenter(callback, "https://www.instagram.com/");
    }

    /**
     * Gate for one link. It prompts only when the device is on mobile data and IS_USE_MOBILE_DATA
     * is false (it defaults to true). Even then, an auto-download setting with the app in the
     * foreground goes straight through without a prompt.
     */
    public final void startDownloadLink(String link, boolean autoDownload) {
        if (AppHelper.isMobileConnected()) {
            PrefsStore prefs = PrefsStore.Holder.INSTANCE;
            boolean isAutoDownload = prefs.getBoolean("IS_AUTO_DOWNLOAD", false);
            if (!prefs.getBoolean("IS_USE_MOBILE_DATA", true)) {
                // Example: on mobile data with mobile use off, IS_AUTO_DOWNLOAD true and the app
                // in the foreground, processLink runs at once. If the app is in the background,
                // the reminder is shown instead.
                if (isAutoDownload && !AppForeground.InstanceHolder.instance.inBackground) {
                    processLink(link, autoDownload);
                } else {
                    try {
                        ResourceHelper resources = ResourceHelper.InstanceHolder.INSTANCE;
                        Activity activity = resources.getActivity();
                        // If no live activity is available, no dialog is shown and the link is
                        // silently dropped.
                        if (ActivityUtils.isActivityAlive(activity)) {
                            TipsDialog dialog = new TipsDialog(activity);
                            dialog.setTitle(R.string.reminder);
                            dialog.setDescriptionHtml(resources.getString(R.string.mobile_data_download_tips2), LinkOpenMode.INTERNAL);
                            dialog.setOkButton(R.string.continue_download,
                                    new ProcessLinkClickListener(this, link, autoDownload, dialog));
                            dialog.setCancelButton(android.R.string.cancel, new CancelLinkClick(dialog));
                            dialog.show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                processLink(link, autoDownload);
            }
        } else {
            processLink(link, autoDownload);
        }
    }

    /**
     * Sends a link to a handler based on its path. Nothing happens when there are no path segments
     * or the first one is blank. Any exception, including a null link, is printed and swallowed.
     */
    public final void processLink(String link, boolean autoDownload) {
        Uri uri = null;

        try {
            // Trims first, so stray spaces from pasted text do not end up in the parsed URI or in
            // the handlers.
            link = link.trim();
            uri = Uri.parse(link);
            List<String> pathSegments = uri.getPathSegments();
            String identifier;
            if (pathSegments != null && pathSegments.size() > 0
                    && !AppHelper.isBlank(identifier = pathSegments.get(0))) {
                identifier = pathSegments.get(0);
                // String switch by hash: each case value is confirmed by the equals check under
                // it, and a mismatch falls through to the generic path rules below.
                switch (identifier.hashCode()) {
                    case 3496474:
                        if (identifier.equals("reel")) {
                            handlePostLink(false, autoDownload, link);
                            return;
                        }
                        break;
                    case 3714:
                        if (identifier.equals("tv")) {
                            handlePostLink(false, autoDownload, link);
                            return;
                        }
                        break;
                    case 112:
                        if (identifier.equals("p")) {
                            handlePostLink(false, autoDownload, link);
                            return;
                        }
                        break;
                    case 115:
                        if (identifier.equals("s")) {
                            handleHighlightLink(false, autoDownload, link);
                            return;
                        }
                        break;
                    case -1884266413:
                        if (identifier.equals("stories")) {
                            // Example: /stories/highlights/123 goes to handleHighlightLink, while
                            // /stories/someuser goes to handleStoriesUserLink.
                            identifier = pathSegments.size() > 1 ? pathSegments.get(1) : "";
                            if (!AppHelper.isBlank(identifier) && identifier.equals("highlights")) {
                                handleHighlightLink(false, autoDownload, link);
                            } else {
                                handleStoriesUserLink(false, autoDownload, link);
                            }
                            return;
                        }
                }

                // For unrecognised first segments: a single segment such as /someuser is treated
                // as a profile, and a longer path is tried as a post.
                if (pathSegments.size() == 1) {
                    handleProfileLink(link);
                } else {
                    handlePostLink(false, autoDownload, link);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Handles post, reel and tv links, and the fallback for longer paths. It needs at least two
     * path segments. Otherwise it reports code 333 with the generic error text.
     */
    public final void handlePostLink(boolean fromList, boolean autoDownload, String link) {
        String errorMessage;
        DownloadPresenter handler = (DownloadPresenter) downloadService;
        AddDownloadLinkModel addDownloadLinkModel = new AddDownloadLinkModel();
        addDownloadLinkModel.setLink(link);
        // The model is reported to the view before any work starts, so the view already holds it
        // when a later result arrives for the same model.
        handler.view.onLinkFailed(addDownloadLinkModel);
        List<String> pathSegments = Uri.parse(link).getPathSegments();
        if (pathSegments.size() > 1) {
            // DownloadErrorListener receives the LinkHandler result, along with the list-origin
            // and auto-download flags.
            new LinkHandler(null,
                    new DownloadErrorListener(handler, addDownloadLinkModel, fromList, autoDownload)).handleUrl(link);
        } else {
            errorMessage = AppHelper.getErrorText();
            handler.view.onLinkResult(333, errorMessage, addDownloadLinkModel);
        }
    }

    /**
     * Handles a stories link for a user. The user name is the second segment, for example someuser
     * in /stories/someuser. It needs cookies from SessionManager, then CachedDownloadCallback
     * continues the work.
     */
    public final void handleStoriesUserLink(boolean fromList, boolean autoDownload, String link) {
        String errorMessage;
        DownloadPresenter handler = (DownloadPresenter) downloadService;
        AddDownloadLinkModel addDownloadLinkModel = new AddDownloadLinkModel();
        addDownloadLinkModel.setLink(link);
        List<String> pathSegments = Uri.parse(link).getPathSegments();
        handler.view.onLinkFailed(addDownloadLinkModel);
        if (pathSegments.size() > 1) {
            String userName = pathSegments.get(1);
            SessionManager.SessionManagerHolder.instance.fetchCookies(new CachedDownloadCallback(
                    handler, userName, fromList, autoDownload, addDownloadLinkModel, link));
        } else {
            // A bare /stories path has no user name, so code 333 is reported.
            errorMessage = AppHelper.getErrorText();
            handler.view.onLinkResult(333, errorMessage, addDownloadLinkModel);
        }
    }

    /**
     * Handles highlight and /s links. It checks general connectivity first, unlike the other
     * handlers, and reports code 420 with the no-network text when offline.
     */
    public final void handleHighlightLink(boolean fromList, boolean autoDownload, String link) {
        String errorMessage;
        DownloadPresenter handler = (DownloadPresenter) downloadService;
        AddDownloadLinkModel addDownloadLinkModel = new AddDownloadLinkModel();
        addDownloadLinkModel.setLink(link);
        handler.view.onLinkFailed(addDownloadLinkModel);
        if (!AppHelper.isNetworkConnected()) {
            errorMessage = AppHelper.getNoNetworkText();
            handler.view.onLinkResult(420, errorMessage, addDownloadLinkModel);
        } else {
            // Uses the cookie-map fetch, whereas the stories and profile handlers use
            // fetchCookies.
            SessionManager.SessionManagerHolder.instance.fetchCookieMap(new
                    ShowCacheDownloadCallback(handler, link, fromList, autoDownload, addDownloadLinkModel));
        }

    }

    /**
     * Handles a profile link. It marks the model as a user entry and takes the first path segment
     * as the user name. NetworkDownloadCallback receives the cookies and continues the work; it is
     * given no list or auto-download flags.
     */
    public final void handleProfileLink(String link) {
        String errorMessage;
        DownloadPresenter handler = (DownloadPresenter) downloadService;
        AddDownloadLinkModel addDownloadLinkModel = new AddDownloadLinkModel();
        addDownloadLinkModel.setLink(link);
        addDownloadLinkModel.setUser(true);
        handler.view.onLinkFailed(addDownloadLinkModel);
        List<String> pathSegments = Uri.parse(link).getPathSegments();
        if (pathSegments.size() > 0) {
            String userName = pathSegments.get(0);
            SessionManager.SessionManagerHolder.instance.fetchCookies(new NetworkDownloadCallback(
                    handler, userName, addDownloadLinkModel));
        } else {
            // Only reached when the path is empty. processLink only calls this with exactly one
            // non-blank segment.
            errorMessage = AppHelper.getErrorText();
            handler.view.onLinkResult(333, errorMessage, addDownloadLinkModel);
        }
    }

    /**
     * A single link is checked first through InstagramHelper and continues in LinkCheckCallback.
     * Any other count, including zero, runs ProcessLinksTask on the fixed pool with autoDownload
     * false. A null list throws.
     */
    public final void downloadLinks(List<String> links) {
        int listSize = links.size();
        if (listSize == 1) {
            String linkUrl = links.get(0);
            LinkCheckCallback linkCheckCallback = new LinkCheckCallback(this, linkUrl);
            InstagramHelper.queueDownloadRequest(linkUrl, linkCheckCallback);
        } else {
            // Clears the shared stop flag before the batch starts; ProcessLinksTask stops early
            // once this flag reads true.
            AppStateHolder.InstanceHolder.instance.initialized = false;
            ThreadPoolManager.ThreadPoolHolder.instance.executeFixed(
                    new ProcessLinksTask(this, links, false));
        }
    }

    /**
     * A null list is ignored. One model goes through downloadModel on the calling thread. Any
     * other count, including an empty list, goes to DownloadResetTask, which does not use
     * autoDownload.
     */
    public final void downloadModels(List<DownloadModel> models, boolean autoDownload) {
        if (models != null) {

            if (models.size() == 1) {
                downloadModel(models.get(0), autoDownload);
            } else {
                ThreadPoolManager.ThreadPoolHolder.instance.executeFixed(
                        new DownloadResetTask(models));
            }
        }
    }

    /**
     * Batch gate for links. It applies the configured thread count first, then shows the reminder
     * only on mobile data with IS_USE_MOBILE_DATA off. Unlike startDownloadLink, it has no
     * auto-download shortcut.
     */
    public void checkDataAndDownloadLinks(List<String> links) {
        DownloadManager.Holder.INSTANCE.applyConfiguredThreads();
        if (AppHelper.isMobileConnected()) {
            boolean useMobileData = PrefsStore.Holder.INSTANCE
                    .getBoolean("IS_USE_MOBILE_DATA", true);
            if (!useMobileData) {
                try {

                    ResourceHelper resources = ResourceHelper.InstanceHolder.INSTANCE;
                    Activity activity = resources.getActivity();
                    if (ActivityUtils.isActivityAlive(activity)) {
                        TipsDialog dialog = new TipsDialog(activity);
                        dialog.setTitle(R.string.reminder);

                        String tips = resources.getString(R.string.mobile_data_download_tips2);
                        LinkOpenMode openMode = LinkOpenMode.INTERNAL;
                        dialog.setDescriptionHtml(tips, openMode);

                        dialog.setOkButton(R.string.continue_download,
                                new DownloadLinksClickListener(this, links, dialog));
                        dialog.setCancelButton(android.R.string.cancel, new CancelLinkListClick(dialog));
                        dialog.show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                downloadLinks(links);
            }
        } else {
            downloadLinks(links);
        }
    }

    /**
     * Same gate as checkDataAndDownloadLinks, for saved models. Confirming or skipping the prompt
     * both lead to downloadModels with the same autoDownload flag.
     */
    public void checkDataAndDownloadModels(List<DownloadModel> models, boolean autoDownload) {
        DownloadManager.Holder.INSTANCE.applyConfiguredThreads();

        if (AppHelper.isMobileConnected()) {
            boolean useMobileData = PrefsStore.Holder.INSTANCE
                    .getBoolean("IS_USE_MOBILE_DATA", true);
            if (!useMobileData) {
                try {

                    ResourceHelper resources = ResourceHelper.InstanceHolder.INSTANCE;
                    Activity activity = resources.getActivity();
                    if (ActivityUtils.isActivityAlive(activity)) {
                        TipsDialog dialog = new TipsDialog(activity);
                        dialog.setTitle(R.string.reminder);

                        String tips = resources.getString(R.string.mobile_data_download_tips2);
                        LinkOpenMode openMode = LinkOpenMode.INTERNAL;
                        dialog.setDescriptionHtml(tips, openMode);

                        dialog.setOkButton(R.string.continue_download,
                                new DownloadModelListClickListener(this, models, autoDownload, dialog));
                        dialog.setCancelButton(android.R.string.cancel, new CancelListDownloadClick(dialog));
                        dialog.show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                downloadModels(models, autoDownload);
            }
        } else {
            downloadModels(models, autoDownload);
        }
    }

    /**
     * Same gate for one saved model. It applies the configured thread count, then either prompts
     * or calls downloadModel directly.
     */
    public void checkDataAndDownloadModel(DownloadModel model, boolean autoDownload) {
        DownloadManager.Holder.INSTANCE.applyConfiguredThreads();

        boolean mobileConnected = AppHelper.isMobileConnected();
        if (mobileConnected) {
            boolean useMobileData = PrefsStore.Holder.INSTANCE
                    .getBoolean("IS_USE_MOBILE_DATA", true);
            if (!useMobileData) {
                try {

                    ResourceHelper resources = ResourceHelper.InstanceHolder.INSTANCE;
                    Activity activity = resources.getActivity();
                    if (ActivityUtils.isActivityAlive(activity)) {
                        TipsDialog dialog = new TipsDialog(activity);
                        dialog.setTitle(R.string.reminder);

                        String tips = resources.getString(R.string.mobile_data_download_tips2);
                        LinkOpenMode openMode = LinkOpenMode.INTERNAL;
                        dialog.setDescriptionHtml(tips, openMode);

                        dialog.setOkButton(R.string.continue_download,
                                new DownloadModelClickListener(this, model, autoDownload, dialog));
                        dialog.setCancelButton(android.R.string.cancel, new CancelModelDownloadClick(dialog));
                        dialog.show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                downloadModel(model, autoDownload);
            }
        } else {
            downloadModel(model, autoDownload);
        }
    }

    /**
     * Queues a model only when it is non-null and has at least one item. In every other case the
     * call does nothing. The finish flag is cleared first so the model counts as pending again.
     */
    public final void downloadModel(DownloadModel model, boolean autoDownload) {
        if (model != null) {
            try {
                List<DownloadObjectModel> downloadItemModels = model.getDownloadItemModels();
                if (downloadItemModels != null && downloadItemModels.size() > 0) {
                    model.setDownloadFinish(false);
                    if (autoDownload) {
                        // With autoDownload, a model that DownloadHelper marks as needing a prompt
                        // is shown in a DownloadCheckDialog instead of being queued. If no live
                        // top activity exists, it is queued directly.
                        boolean needsPrompt = DownloadHelper.DownloadHelperHolder.instance.needsMultiDownloadPrompt(model);
                        if (needsPrompt) {
                            try {
                                AppCompatActivity activity = ActivityProvider.InstanceHolder.INSTANCE.getTopActivity();
                                if (ActivityUtils.isActivityAlive(activity)) {
                                    DownloadCheckDialog dialog =
                                            new DownloadCheckDialog(activity, false);
                                    dialog.bindDownload(model);
                                    dialog.show();
                                } else {
                                    DownloadManager.Holder.INSTANCE.handleSingleDownload(model);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // Returns so the model is not queued a second time after it is handed
                            // to the dialog.
                            return;
                        }
                        DownloadManager.Holder.INSTANCE.handleSingleDownload(model);
                    } else {
                        DownloadManager.Holder.INSTANCE.handleSingleDownload(model);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

}
