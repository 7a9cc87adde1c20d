/*
 * Persisted, parcelable record of one downloaded photo or video. It holds the source link, the
 * file type derived from that link, the save location, the author id, counts and timestamps, and
 * unstored UI state such as the thumbnail, selection and progress. The copy methods build a
 * caption from the stored title, adding a repost line when a DownloadUserModel with the same
 * autherId is found in the database. They either post the result to a StringListener on the UI
 * thread, or hand this model and a fixed callback to a runnable on the cached thread pool.
 * getItemType lets a multi-item list adapter choose a video or photo layout.
 */
package com.android.model;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import app.common.util.AppHelper;
import app.download.callbacks.CopySuccessSecondCallback;
import app.download.callbacks.CopySuccessThirdCallback;
import app.download.callbacks.ObjectModelBindRunnable;
import app.download.callbacks.ObjectModelNotifyRunnable;
import app.download.callbacks.StringPostRunnable;
import app.download.callbacks.StringSendRunnable;
import app.download.callbacks.TitleCopiedAltCallback;
import app.listener.StringListener;
import app.thread.ThreadPoolManager;
import app.ui.util.ResourceHelper;
import app.util.AppUtils;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.Date;

import org.litepal.LitePal;
import org.litepal.annotation.Column;

public class DownloadObjectModel extends LitepalSupportModel implements Parcelable, MultiItemEntity {

    /**
     * View-type codes returned by getItemType.
     */
    public static int VIDEO_TYPE = 2;
    public static int PHOTO_TYPE = 3;

    /**
     * Identity used by equals against another DownloadObjectModel; it defaults to "" rather than
     * null, so equals can still call equals on a model whose id was never set.
     */
    private String downloadObjectId = "";

    // 外链接
    private String link;
    private String displayLink;

    private boolean isVideo;

    /**
     * Has no setter of its own: setLink derives it from the link's extension and leaves it empty
     * when none is found.
     */
    private String fileType;

    // 保存的文件路径
    private String saveFilePath;

    // 保存的文件根目录
    private String saveFileRootFolder;

    private String downloadId;

    private String channel;
    // 用户ID
    private String autherId;

    // 保存时间
    private long addTime = new Date().getTime();

    /**
     * Progress value, -1 until setPrecent is called; stored in the table and carried in the
     * parcel.
     */
    private int precent = -1;

    private String url = "";

    private boolean isDownloadFinish = false;

    // 描述
    private String title;

    private String tags;

    // 喜欢量
    private long favCount;
    // 该条记录创建时间（秒）
    private long publishTime;

    // 图片或视频大小
    private long fileSize;

    @Column(ignore = true)
    private boolean isDownloadEd = false;

    // 当前下载项，是否被标记为删除状态
    @Column(ignore = true)
    private boolean isRemove = false;

    /**
     * Written with writeParcelable, so a null thumbnail also round-trips as null.
     */
    @Column(ignore = true)
    private Bitmap thumb;

    @Column(ignore = true)
    private boolean selected = false;

    @Column(ignore = true)
    private int downloadState = -1;

    @Column(ignore = true)
    private String lengthStr = "";

    /**
     * Reads fields in exactly the order writeToParcel writes them; a field added to one must be
     * added at the same position in the other, or every later field is misread.
     */
    public DownloadObjectModel(Parcel in) {
        downloadObjectId = in.readString();
        link = in.readString();
        displayLink = in.readString();
        isVideo = in.readByte() != 0;
        fileType = in.readString();
        saveFilePath = in.readString();
        saveFileRootFolder = in.readString();
        downloadId = in.readString();
        channel = in.readString();
        autherId = in.readString();
        addTime = in.readLong();
        precent = in.readInt();
        url = in.readString();
        isDownloadFinish = in.readByte() != 0;
        title = in.readString();
        tags = in.readString();
        favCount = in.readLong();
        publishTime = in.readLong();
        fileSize = in.readLong();
        isRemove = in.readByte() != 0;
        isDownloadEd = in.readByte() != 0;
        thumb = in.readParcelable(Bitmap.class.getClassLoader());
        selected = in.readByte() != 0;
        downloadState = in.readInt();
        lengthStr = in.readString();
    }

    public DownloadObjectModel() {
    }

    /**
     * Used by Parcel, and by DownloadUserModel's typed list, to rebuild items from a parcel.
     */
    public static final Creator<DownloadObjectModel> CREATOR = new Creator<DownloadObjectModel>() {
        @Override
        public DownloadObjectModel createFromParcel(Parcel in) {
            return new DownloadObjectModel(in);
        }

        @Override
        public DownloadObjectModel[] newArray(int size) {
            return new DownloadObjectModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Booleans go out as single bytes, 1 or 0, and the thumbnail through its own Parcelable form,
     * in the order the Parcel constructor reads them back.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(downloadObjectId);
        dest.writeString(link);
        dest.writeString(displayLink);
        dest.writeByte((byte) (isVideo ? 1 : 0));
        dest.writeString(fileType);
        dest.writeString(saveFilePath);
        dest.writeString(saveFileRootFolder);
        dest.writeString(downloadId);
        dest.writeString(channel);
        dest.writeString(autherId);
        dest.writeLong(addTime);
        dest.writeInt(precent);
        dest.writeString(url);
        dest.writeByte((byte) (isDownloadFinish ? 1 : 0));
        dest.writeString(title);
        dest.writeString(tags);
        dest.writeLong(favCount);
        dest.writeLong(publishTime);
        dest.writeLong(fileSize);
        dest.writeByte((byte) (isRemove ? 1 : 0));
        dest.writeByte((byte) (isDownloadEd ? 1 : 0));
        dest.writeParcelable(thumb, flags);
        dest.writeByte((byte) (selected ? 1 : 0));
        dest.writeInt(downloadState);
        dest.writeString(lengthStr);
    }

    public String getDownloadObjectId() {
        return downloadObjectId;
    }

    public void setDownloadObjectId(String downloadObjectId) {
        this.downloadObjectId = downloadObjectId;
    }

    public String getDisplayLink() {
        return displayLink;
    }

    public void setDisplayLink(String displayLink) {
        this.displayLink = displayLink;
    }

    public boolean isVideo() {
        return this.isVideo;
    }

    /**
     * Both this and setVideo write the same flag.
     */
    public void setIsVideo(boolean isVideo) {
        this.isVideo = isVideo;
    }

    public void setVideo(boolean isVideo) {
        this.isVideo = isVideo;
    }

    public String getFileType() {
        return fileType;
    }

    public String getSaveFilePath() {
        return saveFilePath;
    }

    public void setSaveFilePath(String saveFilePath) {
        this.saveFilePath = saveFilePath;
    }

    public String getSaveFileRootFolder() {
        return saveFileRootFolder;
    }

    public void setSaveFileRootFolder(String saveFileRootFolder) {
        this.saveFileRootFolder = saveFileRootFolder;
    }

    public String getDownloadId() {
        return downloadId;
    }

    public void setDownloadId(String downloadId) {
        this.downloadId = downloadId;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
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

    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }

    public int getPrecent() {
        return precent;
    }

    public void setPrecent(int precent) {
        this.precent = precent;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setDownloadFinish(boolean downloadFinish) {
        isDownloadFinish = downloadFinish;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public long getFavCount() {
        return favCount;
    }

    public void setFavCount(long favCount) {
        this.favCount = favCount;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public boolean isRemove() {
        return isRemove;
    }

    public void setRemove(boolean remove) {
        isRemove = remove;
    }

    public boolean isDownloadEd() {
        return isDownloadEd;
    }

    public void setDownloadEd(boolean downloadEd) {
        isDownloadEd = downloadEd;
    }

    public Bitmap getThumb() {
        return thumb;
    }

    public void setThumb(Bitmap thumb) {
        this.thumb = thumb;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public int getDownloadState() {
        return downloadState;
    }

    public void setDownloadState(int downloadState) {
        this.downloadState = downloadState;
    }

    public String getLengthStr() {
        return lengthStr;
    }

    public void setLengthStr(String lengthStr) {
        this.lengthStr = lengthStr;
    }

    public String getLink() {
        return this.link;
    }


    /**
     * Chooses the adapter view type from isVideo: 2 for a video, 3 for anything else.
     */
    @Override
    public int getItemType() {
        if (isVideo) {
            return VIDEO_TYPE;
        }
        return PHOTO_TYPE;
    }

    // 设置链接时，从链接（去掉查询参数后）的扩展名推出文件类型
    public void setLink(String link) {
        this.link = link;
        String fileType = "";
        // A blank link leaves fileType empty. When there is a '?', only the text before it is
        // examined, so "a/clip.mp4?x=1" yields "mp4".
        if (!AppHelper.isBlank(link)) {
            int start = -1;
            if ((start = link.indexOf("?")) == -1) {
                // The dot must come after the last '/', so "a.b/file" yields "" rather than
                // "b/file"; a trailing dot yields an empty string.
                if ((start = link.lastIndexOf(".")) > link.lastIndexOf("/")) {
                    fileType = link.substring(start + 1, link.length());
                }
            } else {
                String newFileType = link.substring(0, start);
                if ((start = newFileType.lastIndexOf(".")) > newFileType.lastIndexOf("/")) {
                    fileType = newFileType.substring(start + 1, newFileType.length());
                }
            }
        }
        // Replaces any earlier fileType even when no extension was found.
        this.fileType = fileType;
    }

    /**
     * 获取该条记录创建时间（毫秒）
     */
    public long getPublishTime() {
        // The stored value is in seconds, so 12 becomes 12000 ms; setPublishTime takes seconds, so
        // a value read here must be divided by 1000 before it is set back.
        return publishTime * 1000L;
    }

    public void setPublishTime(long publishTime) {
        this.publishTime = publishTime;
    }

    /**
     * Matches another object model by downloadObjectId, or a DownloadModel by comparing this
     * model's downloadId with its getDownloadId(); anything else, including null, is unequal.
     */
    @Override
    public boolean equals(Object ob) {
        if (ob == null) {
            return false;
        }
        if (ob instanceof DownloadObjectModel) {
            return getDownloadObjectId().equals(((DownloadObjectModel) ob).getDownloadObjectId());
        } else if (ob instanceof DownloadModel) {
            return getDownloadId().equals(((DownloadModel) ob).getDownloadId());
        }
        return false;
    }

    /**
     * True only when the title is non-blank according to AppHelper.isBlank and contains a '#'
     * anywhere.
     */
    public boolean isTitleExistTag() {
        String newTitle = getTitle();
        if (!AppHelper.isBlank(newTitle)) {
            return newTitle.contains("#");
        }
        return false;
    }

    /**
     * Runs a database query on the calling thread for the first DownloadUserModel with the same
     * autherId. If one is found, the result is "#Repost @", its user name, a newline and the
     * title, with a null title treated as empty; otherwise it is the bare title, which may be
     * null.
     */
    private String getNewTitle() {
        DownloadUserModel downloadUserModel = LitePal.where("autherId=?", getAutherId()).findFirst(DownloadUserModel.class);
        String newTitle = getTitle();
        if (downloadUserModel != null) {
            newTitle = AppUtils.newBuilderWith("#Repost @").append(downloadUserModel.getAutherUserName()).append("\n").append(newTitle == null ? "" : newTitle).toString();
        }
        return newTitle;
    }


    /**
     * The database lookup happens on the caller's thread; only the listener callback moves to the
     * UI thread, through StringPostRunnable.
     */
    public void copyNewTitle(final StringListener listener) {
        final String newTitle = getNewTitle();
        ResourceHelper.InstanceHolder.INSTANCE.runOnUiThread(new StringPostRunnable(listener, newTitle));
    }

    /**
     * Builds the repost title first, so a matching author's "#Repost" tag is included among the
     * extracted tags; the tag string is then delivered on the UI thread.
     */
    public void copyTextTags(StringListener listener) {
        final String newTitle = getNewTitle();
        String textTag = getTextTags(newTitle);
        ResourceHelper.InstanceHolder.INSTANCE.runOnUiThread(new StringSendRunnable(listener, textTag));
    }

    private String getTextTags(String title) {
        try {
            String newTitle = title.replace("@", " @");
            newTitle = newTitle.replace("#", " #");
            newTitle = newTitle.replace("\n", " ");
            String[] dataArr = newTitle.split(" ");
            String textTags = "";
            for (String text : dataArr) {
                if (text.startsWith("#")) {
                    String tempText = text.replaceAll("[\\)\\(\\}\\{\\]\\[\\$\\^\\?\\*\\+\\|><）（】.【`~!&=':;,/！￥…—’‘；：”“。，、？\\s\\u2063]", "");
                    textTags += tempText.toLowerCase() + " ";
                }
            }
            return textTags;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Distinct from the no-argument getNewTitle: this overload only submits
     * ObjectModelNotifyRunnable, with this model and the listener, to the cached pool and returns
     * at once.
     */
    private void getNewTitle(StringListener listener) {
        ThreadPoolManager.ThreadPoolHolder.instance.executeCached(new ObjectModelNotifyRunnable(this, listener));
    }

    /**
     * copyAll and copyTitle share the same background path and differ only in the callback
     * instance they pass.
     */
    public void copyAll() {
        getNewTitle(CopySuccessThirdCallback.INSTANCE);
    }

    /**
     * Resolves to the listener overload of getTextTags, not the one that takes a String.
     */
    public void copyTag() {
        getTextTags(CopySuccessSecondCallback.INSTANCE);
    }

    /**
     * Submits ObjectModelBindRunnable, with this model and the listener, to the cached pool and
     * returns before any work is done.
     */
    private void getTextTags(StringListener listener) {
        ThreadPoolManager.ThreadPoolHolder.instance.executeCached(new ObjectModelBindRunnable(this, listener));
    }

    public void copyTitle() {
        getNewTitle(TitleCopiedAltCallback.INSTANCE);
    }
}
