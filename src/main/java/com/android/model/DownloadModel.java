/*
 * Carries one downloaded item's metadata (ids, title, url, tags, counts, times, save folder) as a
 * LitePal-mapped model that can also be passed between Android components as a Parcelable. Fields
 * marked @Column(ignore = true) are left out of the table but still travel in the Parcel. It also
 * holds grid layout state: the span and pixel heights are derived from screen width at
 * construction or in resetViewRowCount. setDownloadItemModels turns the item list into a row count
 * and clamps currentHeight between minHeight and maxHeight. Title helpers build a repost title and
 * extract lowercase hashtags, inline or on a pooled thread, and deliver strings to listeners.
 */
package com.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.model.instagram.NodeIGTVModel;
import com.android.model.instagram.NodePostModel;
import com.android.model.instagram.V2_ItemPostModel;
import com.android.model.instagram.V2_ProfileIGTVItemModel;

import app.common.util.AppHelper;
import app.download.callbacks.CopySuccessAltCallback;
import app.download.callbacks.CopySuccessCallback;
import app.download.callbacks.ModelBindRunnable;
import app.download.callbacks.ModelNotifyRunnable;
import app.download.callbacks.StringCallbackRunnable;
import app.download.callbacks.StringDispatchRunnable;
import app.download.callbacks.TitleCopiedCallback;
import app.download.util.InstagramHelper;
import app.listener.StringListener;
import app.media.task.DateUtils2;
import app.thread.ThreadPoolManager;
import app.ui.util.ResourceHelper;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.litepal.annotation.Column;

public class DownloadModel extends LitepalSupportModel implements Parcelable {

    /**
     * Android uses this static CREATOR to rebuild instances; createFromParcel delegates to the
     * Parcel constructor, so that constructor's read order must mirror writeToParcel.
     */
    public static final Creator<DownloadModel> CREATOR = new Creator<DownloadModel>() {
        @Override
        public DownloadModel createFromParcel(Parcel in) {
            return new DownloadModel(in);
        }

        @Override
        public DownloadModel[] newArray(int size) {
            return new DownloadModel[size];
        }
    };

    /**
     * Returns 0 because none of the values written below is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes 27 values in a fixed order that the Parcel constructor reads back one for one, with
     * booleans sent as single bytes of 1 or 0. The UI-only fields (span, heights, selection, item
     * list, cover URL) are included, so a parceled copy keeps its layout state. Adding or moving a
     * field means changing both methods in step.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(downloadId);
        dest.writeString(title);
        dest.writeString(url);
        dest.writeByte((byte) (isDownloadFinish ? 1 : 0));
        dest.writeString(channel);
        dest.writeString(displayUrl);
        dest.writeString(tags);
        dest.writeByte((byte) (isVideo ? 1 : 0));
        dest.writeString(saveFileRootFolder);
        dest.writeLong(addTime);
        dest.writeLong(publishTime);
        dest.writeString(autherId);
        dest.writeInt(downloadFinishCount);
        dest.writeInt(downloadItemCount);
        dest.writeLong(favCount);
        dest.writeInt(downloadItemCoverCount);
        dest.writeByte((byte) (isRemove ? 1 : 0));
        dest.writeInt(viewRowCount);
        dest.writeInt(minHeight);
        dest.writeInt(maxHeight);
        dest.writeInt(itemHeight);
        dest.writeInt(currentHeight);
        dest.writeParcelable(downloadUser, flags);
        dest.writeByte((byte) (selected ? 1 : 0));
        dest.writeInt(downloadingCount);
        dest.writeTypedList(downloadItemModels);
        dest.writeString(coverUrl);
    }

    public boolean isVideo() {
        return isVideo;
    }

    public boolean isDownloadFinish() {
        return isDownloadFinish;
    }

    /**
     * Kept out of the LitePal table and carried in the Parcel as a nested Parcelable; getNewTitle
     * reads the author user name from it.
     */
    @Column(ignore = true)
    private DownloadUserModel downloadUser;

    private String autherId;
    private String downloadId = "";
    private String title;
    private String url = "";
    private long publishTime;
    private String displayUrl;
    private String tags;
    private String channel;
    private boolean isVideo;
    private boolean isDownloadFinish;
    private int downloadFinishCount = 0;
    private int downloadItemCount;
    private int downloadItemCoverCount;
    private String saveFileRootFolder;
    /**
     * Starts at -1 rather than 0 and is written to the Parcel as a long.
     */
    private long favCount = -1;
    /**
     * The Parcel constructor replaces this creation time with the sender's value.
     */
    private long addTime = new Date().getTime();
    @Column(ignore = true)
    private boolean isRemove = false;

    /**
     * Declared before minHeight and currentHeight because Java runs field initializers in textual
     * order and both formulas divide by this span.
     */
    @Column(ignore = true)
    private int viewRowCount = InstagramHelper.getGridSpanM();
    /**
     * Subtracts dpToPx(36) from the screen width and dpToPx(3) once per column, splits the rest
     * over the columns, then scales by 12/11, using integer division at each step. For example,
     * width 1080 with dpToPx(36)=108, dpToPx(3)=9 and span 3 gives (1080-108-27)/3 = 315, then
     * 315*12/11 = 3780/11 = 343.
     */
    @Column(ignore = true)
    private int minHeight = (((ResourceHelper.InstanceHolder.INSTANCE.getScreenWidth() - ResourceHelper.InstanceHolder.INSTANCE.dpToPx(36)) - (ResourceHelper.InstanceHolder.INSTANCE.dpToPx(3)) * viewRowCount) / viewRowCount) * 12 / 11;
    /**
     * Stays 0 until setDownloadItemModels or setMaxHeight runs.
     */
    @Column(ignore = true)
    private int maxHeight;
    /**
     * minHeight less dpToPx(4), so it relies on minHeight being initialized above it; with the
     * numbers above and dpToPx(4)=12 it is 331.
     */
    @Column(ignore = true)
    private int itemHeight = minHeight - ResourceHelper.InstanceHolder.INSTANCE.dpToPx(4);
    /**
     * Uses the same formula as minHeight, so it starts equal to it; setDownloadItemModels later
     * clamps it.
     */
    @Column(ignore = true)
    private int currentHeight = (((ResourceHelper.InstanceHolder.INSTANCE.getScreenWidth() - ResourceHelper.InstanceHolder.INSTANCE.dpToPx(36)) - (ResourceHelper.InstanceHolder.INSTANCE.dpToPx(3)) * viewRowCount) / viewRowCount) * 12 / 11;

    @Column(ignore = true)
    private String coverUrl;
    @Column(ignore = true)
    private boolean selected;
    /**
     * Starts at -1 rather than 0.
     */
    @Column(ignore = true)
    private int downloadingCount = -1;
    /**
     * Null until set; the Parcel carries it as a typed list of DownloadObjectModel.
     */
    @Column(ignore = true)
    private List<DownloadObjectModel> downloadItemModels;

    public DownloadModel() {
        // Reading the field makes sure DateUtils2 is initialized
        DateFormat dateFormat = DateUtils2.dateFormat;
    }

    /**
     * Field initializers, including the screen-based heights, run before this body; each value is
     * then read in exactly the order writeToParcel wrote it, replacing those defaults.
     */
    public DownloadModel(Parcel in) {
        // Reading the field makes sure DateUtils2 is initialized
        DateFormat dateFormat = DateUtils2.dateFormat;
        downloadId = in.readString();
        title = in.readString();
        url = in.readString();
        isDownloadFinish = in.readByte() != 0;
        channel = in.readString();
        displayUrl = in.readString();
        tags = in.readString();
        isVideo = in.readByte() != 0;
        saveFileRootFolder = in.readString();
        addTime = in.readLong();
        publishTime = in.readLong();
        autherId = in.readString();
        downloadFinishCount = in.readInt();
        downloadItemCount = in.readInt();
        favCount = in.readLong();
        downloadItemCoverCount = in.readInt();
        isRemove = in.readByte() != 0;
        viewRowCount = in.readInt();
        minHeight = in.readInt();
        maxHeight = in.readInt();
        itemHeight = in.readInt();
        currentHeight = in.readInt();
        // Passing DownloadUserModel's class loader lets the nested Parcelable's class be resolved
        // when it is read.
        downloadUser = in.readParcelable(DownloadUserModel.class.getClassLoader());
        selected = in.readByte() != 0;
        downloadingCount = in.readInt();
        // Rebuilt through DownloadObjectModel.CREATOR, matching the writeTypedList call in
        // writeToParcel.
        downloadItemModels = in.createTypedArrayList(DownloadObjectModel.CREATOR);
        coverUrl = in.readString();
    }

    /**
     * Hands the repost title to the callback on the UI thread.
     */
    public void copyRepostTitle(StringListener callback) {
        // The title is built on the calling thread; only the callback is moved to the UI thread.
        String newTitle = getNewTitle();
        ResourceHelper.InstanceHolder.INSTANCE.runOnUiThread(new StringDispatchRunnable(callback, newTitle));
    }

    public List<DownloadObjectModel> getDownloadItemModels() {
        return downloadItemModels;
    }

    /**
     * Stores the list, then takes the row count as the ceiling of size divided by viewRowCount and
     * sets maxHeight to rows times minHeight. For example, 7 items with span 3 give 7/3+1 = 3
     * rows, so maxHeight is 3*minHeight. A null list throws at size().
     */
    public void setDownloadItemModels(List<DownloadObjectModel> downloadItemModels) {
        this.downloadItemModels = downloadItemModels;
        int count = downloadItemModels.size();
        int countOfOne = count % viewRowCount == 0 ? count / viewRowCount : count / viewRowCount + 1;
        maxHeight = countOfOne * minHeight;

        // For a non-empty list, the three checks leave currentHeight at maxHeight if it was above
        // minHeight, and at minHeight otherwise. For an empty list maxHeight is 0, so a
        // non-negative currentHeight first drops to 0 and the last check lifts it back to
        // minHeight.
        if (currentHeight > minHeight && currentHeight < maxHeight)
            currentHeight = maxHeight;
        if (currentHeight >= maxHeight)
            currentHeight = maxHeight;
        if (currentHeight <= minHeight)
            currentHeight = minHeight;
    }

    /**
     * Replaces any existing list with a new one holding only this item: one row, so maxHeight
     * equals minHeight and the clamp leaves currentHeight at minHeight.
     */
    public void addDownloadItemAndReset(DownloadObjectModel downloadItem) {
        ArrayList<DownloadObjectModel> downloadItemModels = new ArrayList<>();
        downloadItemModels.add(downloadItem);
        setDownloadItemModels(downloadItemModels);
    }

    /**
     * Sets the bound directly; currentHeight is not re-clamped until setDownloadItemModels runs
     * again.
     */
    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
    }

    public void setMinHeight(int minHeight) {
        this.minHeight = minHeight;
    }

    public int getViewRowCount() {
        return viewRowCount;
    }

    /**
     * Re-reads the span and recomputes minHeight, itemHeight and currentHeight in the same order
     * as the field initializers. maxHeight keeps its old value until setDownloadItemModels or
     * setMaxHeight is called.
     */
    public void resetViewRowCount() {
        viewRowCount = InstagramHelper.getGridSpanM();
        minHeight = (((ResourceHelper.InstanceHolder.INSTANCE.getScreenWidth() - ResourceHelper.InstanceHolder.INSTANCE.dpToPx(36)) - (ResourceHelper.InstanceHolder.INSTANCE.dpToPx(3)) * viewRowCount) / viewRowCount) * 12 / 11;
        itemHeight = minHeight - ResourceHelper.InstanceHolder.INSTANCE.dpToPx(4);
        currentHeight = (((ResourceHelper.InstanceHolder.INSTANCE.getScreenWidth() - ResourceHelper.InstanceHolder.INSTANCE.dpToPx(36)) - (ResourceHelper.InstanceHolder.INSTANCE.dpToPx(3)) * viewRowCount) / viewRowCount) * 12 / 11;
    }

    public int getItemHeight() {
        return itemHeight;
    }

    public int getCurrentHeight() {
        return currentHeight;
    }

    public void setCurrentHeight(int currentHeight) {
        this.currentHeight = currentHeight;
    }

    public int getMaxHeight() {
        return maxHeight;
    }

    public int getMinHeight() {
        return minHeight;
    }

    public void setVideo(boolean video) {
        isVideo = video;
    }

    public void setDownloadFinish(boolean downloadFinish) {
        isDownloadFinish = downloadFinish;
    }

    public void setSaveFileRootFolder(String saveFileRootFolder) {
        this.saveFileRootFolder = saveFileRootFolder;
    }

    public String getSaveFileRootFolder() {
        return saveFileRootFolder;
    }

    public int getDownloadFinishCount() {
        return downloadFinishCount;
    }

    public void setDownloadFinishCount(int downloadFinishCount) {
        this.downloadFinishCount = downloadFinishCount;
    }

    public String getDownloadId() {
        return downloadId;
    }

    public void setDownloadId(String downloadId) {
        this.downloadId = downloadId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setIsVideo(boolean isVideo) {
        this.isVideo = isVideo;
    }

    public String getDisplayUrl() {
        return displayUrl;
    }

    public void setDisplayUrl(String displayUrl) {
        this.displayUrl = displayUrl;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public long getFavCount() {
        return favCount;
    }

    public void setFavCount(long favCount) {
        this.favCount = favCount;
    }

    /**
     * Returns the stored value times 1000 (a stored 5 comes back as 5000), while the Parcel and
     * setPublishTime handle the unscaled value.
     */
    public long getPublishTime() {
        return publishTime * 1000L;
    }

    public void setPublishTime(long publishTime) {
        this.publishTime = publishTime;
    }

    public int getDownloadItemCount() {
        return downloadItemCount;
    }

    public void setDownloadItemCount(int downloadItemCount) {
        this.downloadItemCount = downloadItemCount;
    }

    public int getDownloadItemCoverCount() {
        return downloadItemCoverCount;
    }

    public void setDownloadItemCoverCount(int downloadItemCoverCount) {
        this.downloadItemCoverCount = downloadItemCoverCount;
    }

    public String getAutherId() {
        return autherId;
    }

    public void setAutherId(String autherId) {
        this.autherId = autherId;
    }

    public long getAddTime() {
        return addTime;
    }

    public void setDownloadUser(DownloadUserModel downloadUser) {
        this.downloadUser = downloadUser;
    }

    public DownloadUserModel getDownloadUser() {
        return downloadUser;
    }

    public void setRemove(boolean remove) {
        isRemove = remove;
    }

    public boolean isRemove() {
        return isRemove;
    }

    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public int getDownloadingCount() {
        return downloadingCount;
    }

    public void setDownloadingCount(int downloadingCount) {
        this.downloadingCount = downloadingCount;
    }

    /**
     * Another DownloadModel or a DownloadObjectModel matches on downloadId. For the four Instagram
     * post and IGTV types, this model's url is compared with their link or source link; a blank
     * value on either side, or a null node, falls through to false. Any other type is unequal.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (obj instanceof DownloadModel) {
            return getDownloadId().equals(((DownloadModel) obj).getDownloadId());
        }
        if (obj instanceof DownloadObjectModel) {
            return getDownloadId().equals(((DownloadObjectModel) obj).getDownloadId());
        }
        if (obj instanceof NodePostModel) {
            NodePostModel.NodeBean model = ((NodePostModel) obj).getNode();
            if (model != null) {
                String modelId = model.getLink();
                String id = getUrl();
                if (!AppHelper.isBlank(id) && !AppHelper.isBlank(modelId)) {
                    return modelId.equals(id);
                }
            }
        }
        if (obj instanceof NodeIGTVModel) {
            NodeIGTVModel.NodeBean model = ((NodeIGTVModel) obj).getNode();
            if (model != null) {
                String modelId = model.getLink();
                String id = getUrl();
                if (!AppHelper.isBlank(id) && !AppHelper.isBlank(modelId)) {
                    return modelId.equals(id);
                }
            }
        }
        if (obj instanceof V2_ProfileIGTVItemModel) {
            String modelId = ((V2_ProfileIGTVItemModel) obj).getLink();
            String id = getUrl();
            if (!AppHelper.isBlank(id) && !AppHelper.isBlank(modelId)) {
                return modelId.equals(id);
            }
        }
        if (obj instanceof V2_ItemPostModel) {
            String modelId = ((V2_ItemPostModel) obj).getSourceLink();
            String id = getUrl();
            if (!AppHelper.isBlank(id) && !AppHelper.isBlank(modelId)) {
                return modelId.equals(id);
            }
        }
        return false;
    }

    /**
     * True only for a non-blank title containing at least one '#'; a null or blank title gives
     * false.
     */
    public boolean isTitleExistTag() {
        String title = getTitle();
        if (!AppHelper.isBlank(title)) {
            return title.contains("#");
        }
        return false;
    }

    private String getNewTitle() {
        DownloadUserModel downloadUserModel = getDownloadUser();
        String currentTitle = getTitle();
        String newTitle;
        if (downloadUserModel != null) {
            newTitle = new StringBuilder("#Repost @").append(downloadUserModel.getAutherUserName()).append("\n").append(currentTitle == null ? "" : currentTitle).toString();
        } else {
            newTitle = currentTitle;
        }
        return newTitle;
    }

    private String getTextTags(String text) {
        try {
            String tagText = text.replace("@", " @").replace("#", " #").replace("\n", " ");
            StringBuilder tags = new StringBuilder();
            for (String tag : tagText.split(" ")) {
                if (tag.startsWith("#")) {
                    tag = tag.replaceAll("[\\)\\(\\}\\{\\]\\[\\$\\^\\?\\*\\+\\|><）（】.【`~!&=':;,/！￥…—’‘；：”“。，、？\\s\\u2063]", "").toLowerCase();
                    tags.append(tag).append(" ");
                }
            }
            return tags.toString();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Hands this model and the callback to a ModelBindRunnable on the shared cached thread pool
     * and returns without waiting.
     */
    private void getTextTags(StringListener callback) {
        ThreadPoolManager.ThreadPoolHolder.instance.executeCached(new ModelBindRunnable(this, callback));
    }

    /**
     * Hands this model and the callback to a ModelNotifyRunnable on the shared cached thread pool
     * and returns without waiting.
     */
    private void getNewTitle(StringListener callback) {
        ThreadPoolManager.ThreadPoolHolder.instance.executeCached(new ModelNotifyRunnable(this, callback));
    }

    /**
     * Extracts tags from the repost title, not the bare title, so with a download user the result
     * begins with "#repost"; for example, title "hi #Cat" gives "#repost #cat ". Extraction runs
     * on the calling thread, and only the callback is posted to the UI thread.
     */
    public void copyTextTagsOfTitle(StringListener callback) {
        String newTitle = getNewTitle();
        String tag = getTextTags(newTitle);
        ResourceHelper.InstanceHolder.INSTANCE.runOnUiThread(new StringCallbackRunnable(callback, tag));
    }

    /**
     * Takes the pooled getNewTitle path with CopySuccessCallback; copyTitle uses the same path
     * with TitleCopiedCallback, so the two differ only in the listener.
     */
    public void copyAll() {
        getNewTitle(CopySuccessCallback.INSTANCE);
    }

    /**
     * 复制标题
     */
    public void copyTitle() {
        getNewTitle(TitleCopiedCallback.INSTANCE);
    }

    /**
     * 复制标签
     */
    public void copyTag() {
        getTextTags(CopySuccessAltCallback.INSTANCE);
    }
}
