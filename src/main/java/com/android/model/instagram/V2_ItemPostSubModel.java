/*
 * Holds one media entry parsed by Gson from the JSON keys in the annotations, with nested image
 * candidates and video versions, and carries it between Android components as a Parcelable. The
 * Parcel constructor reads fields in exactly the order writeToParcel writes them. The two nested
 * beans use the same read-and-write pairing one level down. getPhotoUrl and getVideoUrl each
 * reduce a nested list to one URL, and both return an empty string rather than null when nothing
 * is available. The other members are plain accessors over the parsed fields.
 */
package com.android.model.instagram;

import android.os.Parcel;
import android.os.Parcelable;

import app.download.sorting.VideoVersionAltComparator;
import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

public class V2_ItemPostSubModel implements Parcelable {
    /**
     * Android finds this static CREATOR by name to rebuild instances from a Parcel. newArray only
     * allocates an array of nulls for the given size.
     */
    public static final Creator<V2_ItemPostSubModel> CREATOR = new Creator<V2_ItemPostSubModel>() {
        @Override
        public V2_ItemPostSubModel createFromParcel(Parcel in) {
            return new V2_ItemPostSubModel(in);
        }

        @Override
        public V2_ItemPostSubModel[] newArray(int size) {
            return new V2_ItemPostSubModel[size];
        }
    };
    @SerializedName("id")
    private String id;
    @SerializedName("media_type")
    private long mediaType;
    @SerializedName("image_versions2")
    private ImageVersions2Bean imageVersions2;
    /**
     * Together with originalHeight, this is the exact size getPhotoUrl looks for among the image
     * candidates.
     */
    @SerializedName("original_width")
    private long originalWidth;
    @SerializedName("original_height")
    private long originalHeight;
    @SerializedName("pk")
    private String pk;
    @SerializedName("carousel_parent_id")
    private String carouselParentId;
    @SerializedName("can_see_insights_as_brand")
    private boolean canSeeInsightsAsBrand;
    @SerializedName("is_commercial")
    private boolean isCommercial;
    @SerializedName("commerciality_status")
    private String commercialityStatus;
    @SerializedName("video_duration")
    private double videoDuration;
    /**
     * Kept as a long rather than a boolean, and parcelled with writeLong, so any numeric value
     * survives the round trip unchanged.
     */
    @SerializedName("is_dash_eligible")
    private long isDashEligible;
    @SerializedName("video_dash_manifest")
    private String videoDashManifest;
    @SerializedName("video_codec")
    private String videoCodec;
    @SerializedName("number_of_qualities")
    private long numberOfQualities;
    @SerializedName("video_versions")
    private List<VideoVersionsBean> videoVersions;

    /**
     * Parcel data carries no field names, so every read here must match the write at the same
     * position in writeToParcel. If a field is added or moved in only one of the two methods,
     * every later field is read from the wrong offset. imageVersions2 and videoVersions come last
     * on both sides even though imageVersions2 is declared third.
     */
    public V2_ItemPostSubModel(Parcel in) {
        id = in.readString();
        mediaType = in.readLong();
        originalWidth = in.readLong();
        originalHeight = in.readLong();
        pk = in.readString();
        carouselParentId = in.readString();
        // Each boolean travels as one byte: writeToParcel writes 1 or 0, and any nonzero byte
        // reads back as true.
        canSeeInsightsAsBrand = in.readByte() != 0;
        isCommercial = in.readByte() != 0;
        commercialityStatus = in.readString();
        videoDuration = in.readDouble();
        isDashEligible = in.readLong();
        videoDashManifest = in.readString();
        videoCodec = in.readString();
        numberOfQualities = in.readLong();
        // Passing the bean's class loader lets the Parcel locate its CREATOR. A null written by
        // writeParcelable reads back as null here.
        imageVersions2 = in.readParcelable(ImageVersions2Bean.class.getClassLoader());
        // A list that writeTypedList wrote as null comes back as null, not as an empty list.
        videoVersions = in.createTypedArrayList(VideoVersionsBean.CREATOR);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeLong(mediaType);
        dest.writeLong(originalWidth);
        dest.writeLong(originalHeight);
        dest.writeString(pk);
        dest.writeString(carouselParentId);
        dest.writeByte((byte) (canSeeInsightsAsBrand ? 1 : 0));
        dest.writeByte((byte) (isCommercial ? 1 : 0));
        dest.writeString(commercialityStatus);
        dest.writeDouble(videoDuration);
        dest.writeLong(isDashEligible);
        dest.writeString(videoDashManifest);
        dest.writeString(videoCodec);
        dest.writeLong(numberOfQualities);
        // The caller's flags are passed on to the nested bean unchanged.
        dest.writeParcelable(imageVersions2, flags);
        dest.writeTypedList(videoVersions);
    }

    public String getCarouselParentId() {
        return carouselParentId;
    }

    public String getCommercialityStatus() {
        return commercialityStatus;
    }

    public String getId() {
        return id;
    }

    public ImageVersions2Bean getImageVersions2() {
        return imageVersions2;
    }

    public long getIsDashEligible() {
        return isDashEligible;
    }

    public long getMediaType() {
        return mediaType;
    }

    public long getNumberOfQualities() {
        return numberOfQualities;
    }

    public long getOriginalHeight() {
        return originalHeight;
    }

    public long getOriginalWidth() {
        return originalWidth;
    }

    /**
     * Scans the candidates for one whose width and height both equal originalWidth and
     * originalHeight, and returns its url. If none matches, it falls back to the first candidate.
     * For example, with originals of 1080 by 1350 and candidates 640x800 then 1080x1350, the
     * second url is returned; with only 640x800 and 320x400, the 640x800 url is returned. A null
     * image bean, or a null or empty candidate list, yields an empty string.
     */
    public String getPhotoUrl() {
        ImageVersions2Bean photo = getImageVersions2();
        if (photo != null) {
            List<ImageVersions2Bean.CandidatesBean> candidatesBeans = photo.getCandidates();
            if (candidatesBeans != null && candidatesBeans.size() > 0) {
                for (ImageVersions2Bean.CandidatesBean fakeIt : candidatesBeans) {
                    if (fakeIt.getWidth() == getOriginalWidth() && fakeIt.getHeight() == getOriginalHeight()) {
                        return fakeIt.getUrl();
                    }
                }
                return candidatesBeans.get(0).getUrl();
            }
        }
        return "";
    }

    public String getPk() {
        return pk;
    }

    public String getVideoCodec() {
        return videoCodec;
    }

    public String getVideoDashManifest() {
        return videoDashManifest;
    }

    public double getVideoDuration() {
        return videoDuration;
    }

    /**
     * Sorts the versions with VideoVersionAltComparator and returns the url of whichever entry
     * lands first, so the choice rests entirely on that comparator's ordering. Collections.sort
     * reorders the very list this object holds, so later getVideoVersions and writeToParcel calls
     * see the sorted order. A null or empty list yields an empty string. mediaType is not checked,
     * so this can be called on any entry.
     */
    public String getVideoUrl() {
        List<VideoVersionsBean> videoLinks = getVideoVersions();
        if (videoLinks != null && videoLinks.size() > 0) {
            Collections.sort(videoLinks, VideoVersionAltComparator.INSTANCE);
            return videoLinks.get(0).getUrl();
        }
        return "";
    }

    public List<VideoVersionsBean> getVideoVersions() {
        return videoVersions;
    }

    public boolean isCanSeeInsightsAsBrand() {
        return canSeeInsightsAsBrand;
    }

    public boolean isIsCommercial() {
        return isCommercial;
    }

    /**
     * True only when mediaType is exactly 2. Every other value counts as not video, including 0,
     * which a field left unparsed keeps.
     */
    public boolean isVideo() {
        return mediaType == 2;
    }

    public void setCanSeeInsightsAsBrand(boolean canSeeInsightsAsBrand) {
        this.canSeeInsightsAsBrand = canSeeInsightsAsBrand;
    }

    public void setCarouselParentId(String carouselParentId) {
        this.carouselParentId = carouselParentId;
    }

    public void setCommercialityStatus(String commercialityStatus) {
        this.commercialityStatus = commercialityStatus;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImageVersions2(ImageVersions2Bean imageVersions2) {
        this.imageVersions2 = imageVersions2;
    }

    public void setIsCommercial(boolean isCommercial) {
        this.isCommercial = isCommercial;
    }

    public void setIsDashEligible(long isDashEligible) {
        this.isDashEligible = isDashEligible;
    }

    public void setMediaType(long mediaType) {
        this.mediaType = mediaType;
    }

    public void setNumberOfQualities(long numberOfQualities) {
        this.numberOfQualities = numberOfQualities;
    }

    public void setOriginalHeight(long originalHeight) {
        this.originalHeight = originalHeight;
    }

    public void setOriginalWidth(long originalWidth) {
        this.originalWidth = originalWidth;
    }

    public void setPk(String pk) {
        this.pk = pk;
    }

    public void setVideoCodec(String videoCodec) {
        this.videoCodec = videoCodec;
    }

    public void setVideoDashManifest(String videoDashManifest) {
        this.videoDashManifest = videoDashManifest;
    }

    public void setVideoDuration(double videoDuration) {
        this.videoDuration = videoDuration;
    }

    public void setVideoVersions(List<VideoVersionsBean> videoVersions) {
        this.videoVersions = videoVersions;
    }

    /**
     * Wraps the candidate list for one image and parcels only that list, so a null list
     * round-trips as null.
     */
    public static class ImageVersions2Bean implements Parcelable {
        public static final Parcelable.Creator<ImageVersions2Bean> CREATOR = new Parcelable.Creator<ImageVersions2Bean>() {
            @Override
            public ImageVersions2Bean createFromParcel(Parcel source) {
                return new ImageVersions2Bean(source);
            }

            @Override
            public ImageVersions2Bean[] newArray(int size) {
                return new ImageVersions2Bean[size];
            }
        };
        @SerializedName("candidates")
        private List<CandidatesBean> candidates;

        public ImageVersions2Bean(Parcel in) {
            candidates = in.createTypedArrayList(CandidatesBean.CREATOR);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeTypedList(candidates);
        }

        public List<CandidatesBean> getCandidates() {
            return candidates;
        }

        public void setCandidates(List<CandidatesBean> candidates) {
            this.candidates = candidates;
        }

        /**
         * One rendition of an image: its pixel width, height and url. The constructor and
         * writeToParcel both use the order width, height, url.
         */
        public static class CandidatesBean implements Parcelable {
            public static final Parcelable.Creator<CandidatesBean> CREATOR = new Parcelable.Creator<CandidatesBean>() {
                @Override
                public CandidatesBean createFromParcel(Parcel source) {
                    return new CandidatesBean(source);
                }

                @Override
                public CandidatesBean[] newArray(int size) {
                    return new CandidatesBean[size];
                }
            };
            @SerializedName("width")
            private long width;
            @SerializedName("height")
            private long height;
            @SerializedName("url")
            private String url;

            public CandidatesBean(Parcel in) {
                width = in.readLong();
                height = in.readLong();
                url = in.readString();
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeLong(width);
                dest.writeLong(height);
                dest.writeString(url);
            }

            public long getHeight() {
                return height;
            }

            /**
             * Returns width plus height, not the area. For example, a 640 by 800 candidate gives
             * 1440.
             */
            public long getSize() {
                return width + height;
            }

            public String getUrl() {
                return url;
            }

            public long getWidth() {
                return width;
            }

            public void setHeight(long height) {
                this.height = height;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public void setWidth(long width) {
                this.width = width;
            }
        }
    }

    /**
     * One video rendition with its type, size, url and id. The constructor and writeToParcel both
     * keep the order type, width, height, url, id.
     */
    public static class VideoVersionsBean implements Parcelable {
        public static final Parcelable.Creator<VideoVersionsBean> CREATOR = new Parcelable.Creator<VideoVersionsBean>() {
            @Override
            public VideoVersionsBean createFromParcel(Parcel source) {
                return new VideoVersionsBean(source);
            }

            @Override
            public VideoVersionsBean[] newArray(int size) {
                return new VideoVersionsBean[size];
            }
        };
        @SerializedName("type")
        private long type;
        @SerializedName("width")
        private long width;
        @SerializedName("height")
        private long height;
        @SerializedName("url")
        private String url;
        @SerializedName("id")
        private String id;

        public VideoVersionsBean(Parcel in) {
            type = in.readLong();
            width = in.readLong();
            height = in.readLong();
            url = in.readString();
            id = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(type);
            dest.writeLong(width);
            dest.writeLong(height);
            dest.writeString(url);
            dest.writeString(id);
        }

        public long getHeight() {
            return height;
        }

        public String getId() {
            return id;
        }

        /**
         * Uses the same width-plus-height measure as the image candidates. For example, 720 by
         * 1280 gives 2000.
         */
        public long getSize() {
            return height + width;
        }

        public long getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }

        public long getWidth() {
            return width;
        }

        public void setHeight(long height) {
            this.height = height;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setType(long type) {
            this.type = type;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setWidth(long width) {
            this.width = width;
        }
    }
}
