/*
 * Static helpers for downloaded media and Instagram links. The share and repost methods check that
 * files exist, turn paths into URIs with getFileUri, and pass a chooser intent to ActivityUtils;
 * when nothing is on disk they show a tips dialog instead. The link methods clean a pasted link
 * with parseInstagramUri, then compare the DownloadModel stored under its scheme, host and path
 * with the number of saved DownloadObjectModel rows. The grid helpers derive column counts and
 * item sizes from isTablet. The open methods try the Instagram app first and fall back to
 * openInBrowser or the website.
 */
package app.download.util;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import com.android.model.DownloadModel;
import com.android.model.DownloadObjectModel;

import app.common.util.AppHelper;
import app.config.PrefsStore;
import app.listener.BooleanListener;
import app.listener.StringListener;
import app.thread.ThreadPoolManager;
import app.ui.dialog.TipsDialog;
import app.media.task.ActivityUtils;
import app.media.scan.FileUtils;
import app.ui.util.ResourceHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.litepal.LitePal;

import repost.share.instagram.videodownloader.photodownloader.LoginActivity;
import repost.share.instagram.videodownloader.photodownloader.R;

public class InstagramHelper {
    public static final Pattern URL_PATTERN = Pattern.compile("^(http|https)://.*");
    // Also used as the FileProvider authority
    public static String PACKAGE_NAME = "repost.share.instagram.videodownloader.photodownloader";

    /**
     * Sends one downloaded file to the Instagram app through a chooser. The file check runs first,
     * so copyTitle and the intent happen only when the file is on disk. Any exception is printed
     * and dropped, and the caller gets no sign of failure.
     */
    public static void repostItem(Activity activity, DownloadObjectModel downloadObjectModel) {
        try {
            if (!ensureFileExists(activity, downloadObjectModel.getSaveFilePath())) {
                return;
            }
            downloadObjectModel.copyTitle();
            Intent intent = new Intent(Intent.ACTION_SEND);
            if (downloadObjectModel.isVideo()) {
                intent.setType("video/*");
            } else {
                intent.setType("image/*");
            }
            Uri fileUri = getFileUri(downloadObjectModel.getSaveFilePath());
            // setPackage limits the intent to the Instagram app package, so other share targets
            // are not offered.
            intent.setPackage("com.instagram.android");
            intent.putExtra(Intent.EXTRA_STREAM, fileUri);
            ActivityUtils.startActivitySafely(activity, Intent.createChooser(intent, ResourceHelper.InstanceHolder.INSTANCE.getString(R.string.repost_to)));
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Uses the same existence check as repostItem, but sets no target package, so any app that
     * accepts the MIME type can receive the file.
     */
    public static void shareItem(Activity activity, DownloadObjectModel downloadObjectModel) {
        try {
            if (!ensureFileExists(activity, downloadObjectModel.getSaveFilePath())) {
                return;
            }
            Uri fileUri = getFileUri(downloadObjectModel.getSaveFilePath());
            downloadObjectModel.copyTitle();
            Intent intent2 = new Intent(Intent.ACTION_SEND);
            if (downloadObjectModel.isVideo()) {
                intent2.setType("video/*");
            } else {
                intent2.setType("image/*");
            }
            intent2.putExtra(Intent.EXTRA_STREAM, fileUri);
            ActivityUtils.startActivitySafely(activity, Intent.createChooser(intent2, ResourceHelper.InstanceHolder.INSTANCE.getString(R.string.share_to)));
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Shares every listed file that still exists in one ACTION_SEND_MULTIPLE intent and silently
     * skips missing ones. Example: three items with one deleted file share two URIs. A null or
     * empty list does nothing. A non-empty list in which no file exists shows the not-found
     * dialog. isVideo sets one MIME family for the whole batch, so a mixed list is labelled with
     * whichever family it picks.
     */
    public static void shareItems(Activity activity, List<DownloadObjectModel> list, boolean isVideo) {
        try {
            ArrayList<Uri> uriArray = new ArrayList();
            if (list != null && list.size() > 0) {
                for (DownloadObjectModel downloadObjectModel : list) {
                    if (FileUtils.exists(downloadObjectModel.getSaveFilePath())) {
                        uriArray.add(getFileUri(downloadObjectModel.getSaveFilePath()));
                    }
                }
            }
            if (list != null && uriArray.size() == 0 && list.size() > 0) {
                showFileNotExistDialog(activity);
            } else if (uriArray.size() > 0) {
                Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
                if (isVideo) {
                    intent.setType("video/*");
                } else {
                    intent.setType("image/*");
                }
                intent.putExtra(Intent.EXTRA_STREAM, uriArray);
                ActivityUtils.startActivitySafely(activity, Intent.createChooser(intent, ResourceHelper.InstanceHolder.INSTANCE.getString(R.string.share_to)));
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    public static void shareDownloadModel(Activity activity, DownloadModel downloadModel) {
        try {
            List<DownloadObjectModel> downloadItemModels = downloadModel.getDownloadItemModels();
            ArrayList<Uri> uriArray = new ArrayList();
            if (downloadItemModels != null && downloadItemModels.size() > 0) {
                for (DownloadObjectModel downloadObjectModel : downloadItemModels) {
                    if (FileUtils.exists(downloadObjectModel.getSaveFilePath())) {
                        uriArray.add(getFileUri(downloadObjectModel.getSaveFilePath()));
                    }
                }
            }
            if (downloadItemModels != null && uriArray.size() == 0 && downloadItemModels.size() > 0) {
                showFileNotExistDialog(activity);
            } else if (uriArray.size() > 0) {
                downloadModel.copyTitle();
                Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
                intent.setType("*/*");
                intent.putExtra(Intent.EXTRA_STREAM, uriArray);
                ActivityUtils.startActivitySafely(activity, Intent.createChooser(intent, ResourceHelper.InstanceHolder.INSTANCE.getString(R.string.share_to)));
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Shows nothing when ActivityUtils reports the activity as no longer alive, because a dialog
     * needs a live window.
     */
    public static void showFileNotExistDialog(Activity activity) {
        if (!ActivityUtils.isActivityAlive(activity)) {
            return;
        }
        TipsDialog tipsDialog = new TipsDialog(activity);
        tipsDialog.setTitle(R.string.file_not_exist);
        tipsDialog.setDescriptionRes(R.string.redownload_file_again);
        tipsDialog.setOkButton(android.R.string.ok, new DialogDismissClickListener(tipsDialog));
        tipsDialog.show();
    }

    /**
     * Returns a status text for a pasted link. Blank input gives link_empty. A link
     * parseInstagramUri rejects, or a lookup that throws, gives not_support_instagram_link. A link
     * whose expected items are all saved gives already_downloaded. Otherwise the result is the
     * empty string, which callers can take as downloadable.
     */
    public static String getLinkDownloadStatus(String link) {
        try {
            if (AppHelper.isBlank(link)) {
                return ResourceHelper.InstanceHolder.INSTANCE.getString(R.string.link_empty);
            }
            Uri uri = parseInstagramUri(link);
            if (uri != null) {
                DownloadModel downloadModel = LitePal.where("url=?", uri.getScheme() + "://" + uri.getHost() + uri.getPath()).findFirst(DownloadModel.class);
                if (downloadModel != null) {
                    int savedCount = LitePal.where("downloadId=?", downloadModel.getDownloadId()).count(DownloadObjectModel.class);
                    int downloadItemCount = downloadModel.getDownloadItemCount();
                    // With the cover-image preference on, the expected total is the cover count
                    // instead of the item count. Example: 3 expected and 3 saved rows gives
                    // already_downloaded, while 3 expected and 2 saved falls through to the empty
                    // string.
                    if (PrefsStore.Holder.INSTANCE.getBoolean("IS_DOWNLOAD_VIDEO_COVER_IMAGE", false)) {
                        downloadItemCount = downloadModel.getDownloadItemCoverCount();
                    }
                    if (downloadItemCount <= savedCount) {
                        return ResourceHelper.InstanceHolder.INSTANCE.getString(R.string.already_downloaded);
                    }
                }
                return "";
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return ResourceHelper.InstanceHolder.INSTANCE.getString(R.string.not_support_instagram_link);
    }

    /**
     * Runs the same stored-count test as getLinkDownloadStatus but reports through a toast and a
     * boolean. It returns true for an Instagram link not yet fully saved and false with a toast
     * when fully saved. Blank, non-Instagram or failing input returns false with no message.
     */
    public static boolean canDownloadLink(String link) {
        try {
            Uri uri = parseInstagramUri(link);
            if (uri != null) {
                DownloadModel downloadModel = LitePal.where("url=?", uri.getScheme() + "://" + uri.getHost() + uri.getPath()).findFirst(DownloadModel.class);
                if (downloadModel != null) {
                    int savedCount = LitePal.where("downloadId=?", downloadModel.getDownloadId()).count(DownloadObjectModel.class);
                    int downloadItemCount = downloadModel.getDownloadItemCount();
                    if (PrefsStore.Holder.INSTANCE.getBoolean("IS_DOWNLOAD_VIDEO_COVER_IMAGE", false)) {
                        downloadItemCount = downloadModel.getDownloadItemCoverCount();
                    }
                    if (downloadItemCount <= savedCount) {
                        AppHelper.showToastRes(R.string.already_downloaded);
                        return false;
                    }
                }
                return true;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return false;
    }

    /**
     * queueLinkRequest, queueUserRequest and queueDownloadRequest return at once, handing the
     * value and the listener to a task on the shared fixed thread pool.
     */
    public static void queueLinkRequest(String linkUrl, BooleanListener listener) {
        ThreadPoolManager.ThreadPoolHolder.instance.executeFixed(new CookieCheckTask(linkUrl, listener));
    }

    public static void queueUserRequest(String userName, BooleanListener listener) {
        ThreadPoolManager.ThreadPoolHolder.instance.executeFixed(new FlagQueryTask(userName, listener));
    }

    /**
     * Checks without locking whether a DownloadObjectModel with this id is stored. A database
     * error reads as not downloaded.
     */
    public static boolean isObjectDownloaded(String downloadObjectId) {
        try {
            if (LitePal.where("downloadObjectId=?", downloadObjectId).findFirst(DownloadObjectModel.class) != null) {
                return true;
            }
            return false;
        } catch (Exception exception) {
            exception.printStackTrace();
            return false;
        }
    }

    /**
     * Runs the same query while holding the InstagramHelper class lock, so two callers of this
     * method never look up at the same time. It does not block isObjectDownloaded, which takes no
     * lock.
     */
    public static boolean isObjectDownloadedSync(String downloadObjectId) {
        synchronized (InstagramHelper.class) {
            try {
                return LitePal.where("downloadObjectId=?", downloadObjectId).findFirst(DownloadObjectModel.class) != null;
            } catch (Exception exception) {
                exception.printStackTrace();
                return false;
            }
        }
    }

    public static void queueDownloadRequest(String linkUrl, StringListener listener) {
        ThreadPoolManager.ThreadPoolHolder.instance.executeFixed(new DecodedStringTask(linkUrl, listener));
    }

    /**
     * When returning false it also shows the not-found dialog, so callers only need to stop.
     */
    public static boolean ensureFileExists(Activity activity, String path) {
        if (FileUtils.exists(path)) {
            return true;
        }
        showFileNotExistDialog(activity);
        return false;
    }

    /**
     * Each span helper doubles its phone value on tablets: 4 to 8 here, 1 to 2, 2 to 4 and 3 to 6.
     * If isTablet throws, the phone value is returned.
     */
    public static int getGridSpanXl() {
        try {
            if (isTablet()) {
                return 8;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return 4;
    }

    public static int getGridSpanS() {
        try {
            if (isTablet()) {
                return 2;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return 1;
    }

    public static int getGridSpanL() {
        try {
            if (isTablet()) {
                return 4;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return 2;
    }

    /**
     * Uses the L span. It subtracts 8dp per column and 12dp overall from the screen width, divides
     * by the column count, then scales by 10/7. Example on a 1080px phone screen, if dpToPx gives
     * 24 for 8dp and 36 for 12dp: (1080 - 48 - 36) / 2 = 498, and 498 * 10 / 7 = 711.
     */
    public static int getGridItemWidth() {
        int gridSpanL = getGridSpanL();
        ResourceHelper resourceHelper = ResourceHelper.InstanceHolder.INSTANCE;
        // Multiplying by 10 before dividing by 7 keeps precision in integer math; 498 / 7 * 10
        // would give 710.
        return (((resourceHelper.getScreenWidth() - (resourceHelper.dpToPx(8.0d) * gridSpanL)) - resourceHelper.dpToPx(12.0d)) / gridSpanL) * 10 / 7;
    }

    public static int getGridSpanM() {
        try {
            if (isTablet()) {
                return 6;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return 3;
    }

    /**
     * Same calculation with the M span, 4dp per column and a 14/13 scale. Example on a 1080px
     * phone screen, if dpToPx gives 12 for 4dp and 36 for 12dp: (1080 - 36 - 36) / 3 = 336, and
     * 336 * 14 / 13 = 361.
     */
    public static int getGridItemHeight() {
        int gridSpanM = getGridSpanM();
        ResourceHelper resourceHelper = ResourceHelper.InstanceHolder.INSTANCE;
        return (((resourceHelper.getScreenWidth() - (resourceHelper.dpToPx(4.0d) * gridSpanM)) - resourceHelper.dpToPx(12.0d)) / gridSpanM) * 14 / 13;
    }

    public static Uri getFileUri(String path) {
        try {
            if (Build.VERSION.SDK_INT >= 24) {
                return FileProvider.getUriForFile(ResourceHelper.InstanceHolder.INSTANCE.context, PACKAGE_NAME, new File(path));
            }
            return Uri.fromFile(new File(path));
        } catch (Exception exception) {
            exception.printStackTrace();
            return Uri.parse(path == null ? "" : path);
        }
    }

    public static Uri parseInstagramUri(String link) {
        Uri uri;
        try {
            // The pattern runs on the trimmed link, so surrounding whitespace is ignored.
            // Inner spaces are removed only after the match.
            if (!AppHelper.isBlank(link) && URL_PATTERN.matcher(link.trim()).find() && (uri = Uri.parse(link.trim().replace(" ", ""))) != null) {
                String host = uri.getHost();
                if (!AppHelper.isBlank(host) && host.contains("instagram.")) {
                    return uri;
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return null;
    }

    /**
     * Any landscape screen, meaning width greater than height, counts as a tablet, so spans double
     * on a rotated phone. In portrait or a square screen it reads the is_tablet boolean resource.
     * A null context gives false.
     */
    public static boolean isTablet() {
        boolean tablet;
        Resources resources;
        ResourceHelper resourceHelper = ResourceHelper.InstanceHolder.INSTANCE;
        if (resourceHelper.getScreenWidth() <= resourceHelper.getScreenHeight()) {
            Context context = resourceHelper.getContext();
            if (context != null) {
                resources = context.getResources();
            } else {
                resources = null;
            }
            tablet = resources == null ? false : resources.getBoolean(R.bool.is_tablet);
        } else {
            tablet = true;
        }
        return tablet;
    }

    /**
     * Hands the activity, url and flag to an ExploreLaunchCallback and passes that callback to
     * SessionManager.fetchCookies.
     */
    public static void openInBrowser(final Activity activity, final boolean flag, final String url) {
        SessionManager.SessionManagerHolder.instance.fetchCookies(new ExploreLaunchCallback(activity, url, flag));
    }

    /**
     * Tries the highlight URL in the Instagram app first. If startActivityOrThrow fails, for
     * example when the app is absent, the same URL goes to openInBrowser with flag false. A blank
     * id does nothing.
     */
    public static void openStoryHighlights(Activity activity, String highlightId) {
        if (!AppHelper.isBlank(highlightId)) {
            String url = "https://www.instagram.com/stories/highlights/" + highlightId + "/";
            Uri uri = Uri.parse(url);
            Intent intent = new Intent("android.intent.action.VIEW", uri);
            intent.setPackage("com.instagram.android");
            try {
                ActivityUtils.startActivityOrThrow(activity, intent);
            } catch (Exception exception) {
                openInBrowser(activity, false, url);
            }
        }
    }

    /**
     * Starts the Instagram launcher activity by its explicit component name. If that cannot start,
     * ActivityUtils opens the website instead.
     */
    public static void openInstagramApp(Activity activity) {
        try {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            ComponentName componentName = new ComponentName("com.instagram.android", "com.instagram.android.activity.MainTabActivity");
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.setPackage("com.instagram.android");
            intent.setComponent(componentName);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            ActivityUtils.startActivityOrThrow(activity, intent);
        } catch (Exception exception) {
            ActivityUtils.openUrl(activity, "http://www.instagram.com/");
        }
    }

    /**
     * Uses the same app-then-browser fallback but has no blank check. A null url throws from
     * Uri.parse before the try block, so the caller sees that exception.
     */
    public static void openInstagramUrl(Activity activity, String url) {
        Uri uri = Uri.parse(url);
        Intent intent = new Intent("android.intent.action.VIEW", uri);
        intent.setPackage("com.instagram.android");
        try {
            ActivityUtils.startActivityOrThrow(activity, intent);
        } catch (Exception exception) {
            openInBrowser(activity, false, url);
        }
    }

    /**
     * Starts LoginActivity with the login page URL and the checkContent flag as extras.
     */
    public static void openLogin(Context context, boolean checkContent) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("SEND_URL", "https://www.instagram.com/accounts/login/");
        intent.putExtra("SEND_IS_CHECK_CONTENT", checkContent);
        ActivityUtils.startActivitySafely(context, intent);
    }

    /**
     * The tag is put into the path as given, without encoding. A blank tag does nothing; otherwise
     * the app-then-browser fallback applies.
     */
    public static void openHashtagPage(Activity activity, String tag) {
        if (!AppHelper.isBlank(tag)) {
            String url = "https://www.instagram.com/explore/tags/" + tag + "/";
            Uri uri = Uri.parse(url);
            Intent intent = new Intent("android.intent.action.VIEW", uri);
            intent.setPackage("com.instagram.android");
            try {
                ActivityUtils.startActivityOrThrow(activity, intent);
            } catch (Exception exception) {
                openInBrowser(activity, false, url);
            }
        }
    }

    /**
     * Unlike the highlight and hashtag URLs, the profile URL has no trailing slash. A blank name
     * does nothing.
     */
    public static void openProfilePage(Activity activity, String userName) {
        if (!AppHelper.isBlank(userName)) {
            String url = "https://www.instagram.com/" + userName;
            Uri uri = Uri.parse(url);
            Intent intent = new Intent("android.intent.action.VIEW", uri);
            intent.setPackage("com.instagram.android");
            try {
                ActivityUtils.startActivityOrThrow(activity, intent);
            } catch (Exception exception) {
                openInBrowser(activity, false, url);
            }
        }
    }

    /**
     * Puts the file_saved_to text in front of the path, then removes every occurrence of the two
     * storage roots. Example: /storage/emulated/0/Download/a.jpg becomes the prefix, a space and
     * Download/a.jpg. If getString throws, the path is returned unchanged.
     */
    public static String getSavedPathMessage(String path) {
        try {
            path = ResourceHelper.InstanceHolder.INSTANCE.getString(R.string.file_saved_to) + " " + path;
            path = path.replace("/storage/sdcard/", "");
            return path.replace("/storage/emulated/0/", "");
        } catch (Exception exception) {
            exception.printStackTrace();
            return path;
        }
    }

    /**
     * Reposts only the model's first item, like repostItem but copying the model's title. An empty
     * or null item list throws at get(0); the catch absorbs it and nothing is shown.
     */
    public static void repostFirstItem(Activity activity, DownloadModel downloadModel) {
        try {
            DownloadObjectModel downloadObjectModel = downloadModel.getDownloadItemModels().get(0);
            if (!ensureFileExists(activity, downloadObjectModel.getSaveFilePath())) {
                return;
            }
            downloadModel.copyTitle();
            Intent intent = new Intent(Intent.ACTION_SEND);
            if (downloadObjectModel.isVideo()) {
                intent.setType("video/*");
            } else {
                intent.setType("image/*");
            }
            Uri fileUri = getFileUri(downloadObjectModel.getSaveFilePath());
            intent.setPackage("com.instagram.android");
            intent.putExtra(Intent.EXTRA_STREAM, fileUri);
            ActivityUtils.startActivitySafely(activity, Intent.createChooser(intent, ResourceHelper.InstanceHolder.INSTANCE.getString(R.string.repost_to)));
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
