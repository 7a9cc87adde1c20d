/*
 * Builds the download record for one post and decides where each of its files is saved, plus
 * helpers used around that step. addDownloadObjects collects the raw items for a post.
 * buildDownloadModel then derives a download id from the author name, publish date and shortcode,
 * stamps every item with ids and metadata, and picks each save path from the SAVE_TYPE grouping
 * mode. An item already stored under the same id keeps its saved path. The shared instance carries
 * the folder labels and language read once by the constructor; the other methods check free space,
 * create the folder, count unfinished downloads and decide whether to prompt.
 */
package app.download.util;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;
import android.os.Build;
import android.os.StatFs;
import android.provider.MediaStore;

import com.android.model.DownloadModel;
import com.android.model.DownloadObjectModel;
import com.android.model.DownloadUserModel;
import com.vallavik.core.common.base.AppForeground;

import app.listeners.GroupMode;
import app.common.util.AppHelper;
import app.config.PrefsStore;
import app.config2.DefaultsHolder;
import app.download.manager.DownloadDirectory;
import app.language.LanguageManager;
import app.listener.IntListener;
import app.media.task.DateUtils2;
import app.thread.ThreadPoolManager;
import app.ui.util.ResourceHelper;
import app.util.AppUtils;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import org.litepal.LitePal;

import repost.share.instagram.videodownloader.photodownloader.R;

public class DownloadHelper {

    /**
     * Used as the subfolder names in PHOTO_VIDEO mode; the constructor replaces these defaults
     * with the stored or resource labels.
     */
    public String videoLabel = "Video";
    public String photoLabel = "Photo";
    /**
     * Language code read by the constructor and used to format the date folder in USERNAME_DATE
     * mode.
     */
    public String language;

    /**
     * Changes the passed items and user model in place. It returns a new DownloadModel whose item
     * list holds those same item objects, in input order, none filtered out. time is the publish
     * time in seconds.
     */
    public DownloadModel buildDownloadModel(long favCount, String webpageUrl,
                                            String displayUrl, boolean isVideo,
                                            String shortcode, String title,
                                            List<DownloadObjectModel> downloadObjectModels,
                                            DownloadUserModel downloadUserModel,
                                            int itemCount, int itemCoverCount, long time) {
        String downloadPath = DownloadDirectory.Holder.INSTANCE.getDownloadPath();
        String channel = ResourceHelper.InstanceHolder.INSTANCE.getString(isVideo ? R.string.video : R.string.photo);

        Uri parse = Uri.parse(webpageUrl);
        String url = parse.getScheme() + "://" + parse.getHost() + parse.getPath();

        // The publish time arrives in seconds; Date needs milliseconds.
        long timeMillis = time * 1000;
        String date = "";
        // If formatting fails, date stays empty and the id below is built without it.
        try {
            Date date2 = new Date(timeMillis);
            Locale locale = LanguageManager.LanguageManagerHolder.INSTANCE.getLocale();
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd", locale);
            date = simpleDateFormat.format(date2);
        } catch (Exception e) {
            e.printStackTrace();
        }

        String downloadId;
        // Example: user "u1", shortcode "S" gives "u1_<yyyyMMdd>_S", or "u1_S" when no date could
        // be formatted.
        if (AppHelper.isBlank(date)) {
            downloadId = downloadUserModel.getAutherUserName() + "_" + shortcode;
        } else {
            downloadId = downloadUserModel.getAutherUserName() + "_" + date + "_" + shortcode;
        }


        ArrayList<DownloadObjectModel> downloadObjectModels1 = new ArrayList<>();
        // A 1-based position in list order that goes into each file name, so items sharing a raw
        // id within one post still get distinct files.
        int keepPosition = 0;

        for (DownloadObjectModel downloadObjectModel : downloadObjectModels) {
            String link = downloadObjectModel.getLink();
            ++keepPosition;
            String url2 = downloadObjectModel.getDisplayLink();
            String shortcode2 = downloadId + "_" +
                    keepPosition + "_" + downloadObjectModel.getDownloadObjectId();
            downloadObjectModel.setLink(link);
            downloadObjectModel.setDownloadId(downloadId);
            // The stored id is the builder started from downloadId and "_", then the author id,
            // "_" and the raw item id, so it depends on post, author and item.
            String downloadObjectId = AppUtils.newBuilderTwo(downloadId, "_").append(downloadUserModel.getAutherId()).append("_").append(downloadObjectModel.getDownloadObjectId()).toString();
            downloadObjectModel.setDownloadObjectId(downloadObjectId);
            downloadObjectModel.setChannel(channel);
            downloadObjectModel.setTitle(title);
            downloadObjectModel.setUrl(url);
            DateFormat dateFormat = DateUtils2.dateFormat;
            // addTime is the moment of building, in milliseconds, not the publish time.
            downloadObjectModel.setAddTime(new Date().getTime());
            downloadObjectModel.setAutherId(downloadUserModel.getAutherId());
            downloadObjectModel.setDisplayLink(url2);
            downloadObjectModel.setSaveFileRootFolder(downloadPath);

            DownloadObjectModel downloadObjectModel1;
            // Lookups on the shared helper instance hold its monitor, so concurrent builds query
            // one at a time.
            synchronized (this) {
                downloadObjectModel1 = LitePal.where("downloadObjectId=?", downloadObjectModel.getDownloadObjectId()).findFirst(DownloadObjectModel.class);
            }

            // Only new items get a computed path. A stored item reuses its saved path, so a repeat
            // download writes the same file even after SAVE_TYPE or the labels change.
            if (downloadObjectModel1 == null) {
                String autherUserName = downloadUserModel.getAutherUserName();
                String downloadPath2 = DownloadDirectory.Holder.INSTANCE.getDownloadPath();
                String type = PrefsStore.Holder.INSTANCE.getString("SAVE_TYPE", DefaultsHolder.defaultName);

                String file =  AppUtils.newBuilderThree(downloadPath2, shortcode2, ".").append(downloadObjectModel.getFileType()).toString();

                if (type.equals(GroupMode.DEFAULT.name())) {
                    file =  AppUtils.newBuilderThree(downloadPath2, shortcode2, ".").append(downloadObjectModel.getFileType()).toString();
                } else if (type.equals(GroupMode.PHOTO_VIDEO.name())) {

                    // The folder follows the item's own isVideo, not the post's, so a video cover,
                    // which is marked as a photo, goes under photoLabel.
                    file =  AppUtils.newBuilderWith(downloadPath2).append(downloadObjectModel.isVideo() ? videoLabel : photoLabel).append(File.separator).append(shortcode2).append(".").append(downloadObjectModel.getFileType()).toString();

                } else if (type.equals(GroupMode.USERNAME_DATE.name())) {

                    // The date folder uses the publish time and the language saved by the
                    // constructor, not the LanguageManager locale used for the id.
                    Locale locale = new Locale(language);
                    Date date2 = new Date(timeMillis);
                    String str = new SimpleDateFormat("yyyy-MM-dd", locale).format(date2);
                    file =  AppUtils.newBuilderTwo(downloadPath2, autherUserName).append(File.separator).append(str).append(File.separator).append(shortcode2).append(".").append(downloadObjectModel.getFileType()).toString();

                } else if (type.equals(GroupMode.USERNAME.name())) {

                    // One folder per author name, with no date level.
                    file =  AppUtils.newBuilderTwo(downloadPath2, autherUserName).append(File.separator).append(shortcode2).append(".").append(downloadObjectModel.getFileType()).toString();

                }

                downloadObjectModel.setSaveFilePath(file);
            } else {
                downloadObjectModel.setSaveFilePath(downloadObjectModel1.getSaveFilePath());
            }

            downloadObjectModels1.add(downloadObjectModel);
        }

        String autherIcon = downloadUserModel.getAutherIcon();
        String autherLink = downloadUserModel.getAutherLink();
        downloadUserModel.setChannel(channel);
        downloadUserModel.setAutherIcon(autherIcon);
        downloadUserModel.setAutherLink(autherLink);
        DateFormat dateFormat = DateUtils2.dateFormat;
        downloadUserModel.setAddTime(new Date().getTime());

        // The item counts are stored as passed, not taken from the list size. publishTime keeps
        // seconds while addTime is in milliseconds.
        DownloadModel downloadModel = new DownloadModel();
        downloadModel.setDownloadId(downloadId);
        downloadModel.setDisplayUrl(displayUrl);
        downloadModel.setIsVideo(isVideo);
        downloadModel.setChannel(channel);
        downloadModel.setDownloadItemCoverCount(itemCoverCount);
        downloadModel.setTitle(title);
        downloadModel.setFavCount(favCount);
        downloadModel.setDownloadItemCount(itemCount);
        downloadModel.setAutherId(downloadUserModel.getAutherId());
        downloadModel.setDownloadUser(downloadUserModel);
        downloadModel.setAddTime(new Date().getTime());
        downloadModel.setDownloadItemModels(downloadObjectModels1);
        downloadModel.setUrl(url);
        downloadModel.setPublishTime(time);
        downloadModel.setSaveFileRootFolder(downloadPath);

        return downloadModel;
    }


    /**
     * Appends zero to two items. A video gets its link item, even with a blank link, plus a cover
     * item when IS_DOWNLOAD_VIDEO_COVER_IMAGE is on. A photo gets one item whose link is displayUrl.
     * Photo and cover items with a blank link are skipped.
     */
    public void addDownloadObjects(ArrayList<DownloadObjectModel> downloadObjectModels, long favCount, boolean isVideo, String link, String displayUrl, String downloadObjectId, long time) {

        DownloadObjectModel downloadObjectModel = new DownloadObjectModel();
        if (isVideo) {
            downloadObjectModel.setLink(link);
            downloadObjectModel.setDisplayLink(displayUrl);
            downloadObjectModel.setDownloadObjectId(downloadObjectId);
            downloadObjectModel.setIsVideo(true);
            downloadObjectModel.setFavCount(favCount);
            downloadObjectModel.setPublishTime(time);

            // Kept even with a blank link: MediaDownloader.hasVideoItem looks for such an item to ask
            // for a login instead of downloading.
            downloadObjectModels.add(downloadObjectModel);

            // Covers are off unless the preference has been set.
            boolean bool = PrefsStore.Holder.INSTANCE.getBoolean("IS_DOWNLOAD_VIDEO_COVER_IMAGE", false);

            if (bool) {
                DownloadObjectModel videoCoverModel = new DownloadObjectModel();
                videoCoverModel.setLink(displayUrl);
                videoCoverModel.setDisplayLink(displayUrl);
                videoCoverModel.setFavCount(favCount);
                // The prefix gives the cover an id distinct from its video, so buildDownloadModel
                // derives a separate id and file for it.
                String id = "video_cover_" + downloadObjectId;
                videoCoverModel.setDownloadObjectId(id);
                videoCoverModel.setIsVideo(false);
                videoCoverModel.setPublishTime(time);

                if (!AppHelper.isBlank(displayUrl)) {
                    downloadObjectModels.add(videoCoverModel);
                }
            }
        } else {
            // For a photo the link parameter is ignored and displayUrl is used as the download
            // link.
            downloadObjectModel.setLink(displayUrl);
            downloadObjectModel.setDisplayLink(displayUrl);
            downloadObjectModel.setDownloadObjectId(downloadObjectId);
            downloadObjectModel.setFavCount(favCount);
            downloadObjectModel.setIsVideo(false);
            downloadObjectModel.setPublishTime(time);
            if (!AppHelper.isBlank(displayUrl)) {
                downloadObjectModels.add(downloadObjectModel);
            }
        }

    }


    /**
     * Returns false, after a toast, only when measured free space is 5 MiB or less; any exception
     * returns true, so a failed check does not block downloading.
     */
    public boolean hasEnoughStorage() {
        try {
            String downloadPath = DownloadDirectory.Holder.INSTANCE.getDownloadPath();
            // The folder is created first because StatFs cannot measure a path that does not
            // exist.
            ensureDirectory(downloadPath);

            StatFs stat = new StatFs(downloadPath);
            long blockSizeLong = stat.getBlockSizeLong();
            long blockCountLong = stat.getAvailableBlocksLong();
            // Example: 1,000 free blocks × 4,096 bytes = 4,096,000, below 5,242,880, so the toast
            // shows and false is returned.
            long avail = blockCountLong * blockSizeLong;

            long THRESHOLD = (long) (5.0 * 1024 * 1024);//5M
            if (avail > THRESHOLD) {
                return true;
            }
            AppHelper.showToastRes(R.string.storage_space_enough);
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return true;
        }
    }


    /**
     * Does nothing if the path exists. On Android versions above Q it inserts a text entry into
     * MediaStore Downloads; on older versions it calls mkdirs.
     */
    public final void ensureDirectory(String path) {
        File file = new File(path);
        if (!file.exists()) {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                // On newer Android versions the folder is created by inserting a placeholder file through MediaStore
                ContentResolver contentResolver = ResourceHelper.InstanceHolder.INSTANCE.context.getContentResolver();
                ContentValues contentValues = new ContentValues();
                contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, "test.txt");
                contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "text/plain");

                Pattern pattern = InstagramHelper.URL_PATTERN;
                try {
                    // The storage root is stripped because RELATIVE_PATH must be relative:
                    // "/storage/emulated/0/Download/App" becomes "Download/App/".
                    path = path.replace("/storage/sdcard/", "");
                    path = path.replace("/storage/emulated/0/", "");
                } catch (Exception e) {
                    e.printStackTrace();
                }

                contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH,
                        AppUtils.newBuilderWith(path).append(File.separator).toString());
                contentResolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, contentValues);
            } else {
                file.mkdirs();
            }
        }
    }


    /**
     * Counts DownloadModel rows whose isDownloadFinish is 0. A query error gives 0, the same as no
     * pending rows.
     */
    public int countUnfinishedDownloads() {
        try {
            int downloadTaskWaitCount = LitePal.where("isDownloadFinish=0").count(DownloadModel.class);
            if (downloadTaskWaitCount > 0) {
                return downloadTaskWaitCount;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Runs the count on the fixed thread pool instead of the caller's thread; the listener is
     * handed to DownloadCountTask.
     */
    public void queryUnfinishedDownloads(IntListener listener) {
        ThreadPoolManager.ThreadPoolHolder.instance.executeFixed(new DownloadCountTask(this, listener));
    }

    /**
     * Prompts only when content checking is on and either auto-download is off or the app is in
     * the foreground. Even then the post must hold more than one item. Example: checking on, auto
     * on, app in background gives false even with three items.
     */
    public boolean needsMultiDownloadPrompt(DownloadModel downloadModel) {
        boolean isCheckContent = PrefsStore.Holder.INSTANCE.getBoolean("IS_CHECK_DOWNLOAD_CONTENT", true);
        boolean isAuto = PrefsStore.Holder.INSTANCE.getBoolean("IS_AUTO_DOWNLOAD", false);

        boolean flag = isCheckContent && !isAuto
                || isCheckContent && isAuto && !AppForeground.InstanceHolder.instance.inBackground;
        if (flag) {
            if (downloadModel != null) {
                List<DownloadObjectModel> downloadItemModels = downloadModel.getDownloadItemModels();
                if (downloadItemModels != null && downloadItemModels.size() > 1) {
                    return true;
                }
            }
            return false;
        }

        return false;
    }



    /**
     * The holder builds the single instance when first accessed; the constructor is private.
     */
    public static class DownloadHelperHolder {
        public static final DownloadHelper instance = new DownloadHelper();
    }


    /**
     * A blank stored label or language is filled from resources or the current locale and saved
     * back, so later runs keep the first-run values. An exception leaves the remaining fields at
     * their initial values.
     */
    private DownloadHelper() {
        try {
            PrefsStore prefsStore = PrefsStore.Holder.INSTANCE;

            videoLabel = prefsStore.getString("SAVE_DOWNLOAD_OBJECT_VIDEO", "");
            if (AppHelper.isBlank(videoLabel)) {
                videoLabel = ResourceHelper.InstanceHolder.INSTANCE.getString(R.string.video);
                prefsStore.putString("SAVE_DOWNLOAD_OBJECT_VIDEO", videoLabel);
            }

            photoLabel = prefsStore.getString("SAVE_DOWNLOAD_OBJECT_PHOTO", "");
            if (AppHelper.isBlank(photoLabel)) {
                photoLabel = ResourceHelper.InstanceHolder.INSTANCE.getString(R.string.photo);
                prefsStore.putString("SAVE_DOWNLOAD_OBJECT_PHOTO", photoLabel);
            }

            language = prefsStore.getString("SAVE_FIRST_DEFAULT_LOCAL", "");
            if (AppHelper.isBlank(language)) {
                language = LanguageManager.LanguageManagerHolder.INSTANCE.getLocale().getLanguage();
                prefsStore.putString("SAVE_FIRST_DEFAULT_LOCAL", language);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
