/*
 * Holds one post record and its nested records: child media, caption, like count, owner and
 * display renditions. Each of these types can be written to an Android Parcel and rebuilt from it.
 * Every Parcelable type here has three parts that work together: a Parcel constructor, a
 * writeToParcel method and a static CREATOR. The constructor must read fields in exactly the order
 * and types that writeToParcel writes them, and the Parcel machinery calls CREATOR to reach that
 * constructor. InstagramPostModel wraps one NodeBean plus a selection flag, and its equals matches
 * either another post by node id or a DownloadModel by link. NodeBean.getLink and getThumbImageUrl
 * derive their results from other fields instead of returning a stored value.
 */
package com.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import h.h.e.d0.b;
import h.j.b.m.g.f_2;

import java.util.List;

public class InstagramPostModel implements Parcelable {

  /**
   * May be null. Then equals returns false for every argument and hashCode returns 0.
   */
  @b("node") public NodeBean node;
  public boolean isSelected;

  /**
   * Reads the node first, then one byte for isSelected, mirroring writeToParcel. Passing
   * NodeBean's class loader lets readParcelable locate NodeBean.CREATOR, and any nonzero byte
   * reads as true.
   */
  public InstagramPostModel(Parcel in) {
    node = in.readParcelable(NodeBean.class.getClassLoader());
    isSelected = in.readByte() != 0;
  }

  /**
   * Checks run in order: the same-type branch first, then the DownloadModel branch. Every path
   * that does not reach a comparison falls through to false.
   */
  @Override public boolean equals(Object obj) {
    if (obj == null) {
      return false;
    }
    if (obj instanceof InstagramPostModel) {
      // Both this node and the other node must be non-null before ids are compared. Otherwise
      // control drops to the DownloadModel check, which also fails for this type, so the result is
      // false.
      NodeBean m = ((InstagramPostModel) obj).getNode();
      if (node != null && m != null) {
        String me = node.getId();
        String other = m.getId();
        // The ids decide only when f_2.b returns false for both of them. For example, two posts
        // whose nodes both have id "5" are equal.
        if (!f_2.b(me) && !f_2.b(other)) {
          return me.equals(other);
        }
      }
    }

    // Matches a post against a download entry by comparing this node's built link with the
    // download's URL string.
    if (obj instanceof DownloadModel) {
      // This local shadows the field but refers to the same object that getNode returns.
      NodeBean node = getNode();
      if (node != null) {
        // getLink always returns a non-null string, so only f_2.b's result on each side decides
        // whether the URLs are compared.
        String me = node.getLink();
        String other = ((DownloadModel) obj).getUrl();
        if (!f_2.b(me) && !f_2.b(other)) {
          return other.equals(me);
        }
      }
    }

    return false;
  }

  /**
   * Hashes only the node id, so two posts that are equal by id share a hash. A null node or a null
   * id gives 0.
   */
  @Override public int hashCode() {
    if (node != null && node.getId() != null) {
      return node.getId().hashCode();
    }
    return 0;
  }

  public NodeBean getNode() {
    return node;
  }

  public boolean isSelected() {
    return isSelected;
  }

  public void setNode(NodeBean node) {
    this.node = node;
  }

  public void setSelected(boolean selected) {
    isSelected = selected;
  }

  @Override public int describeContents() {
    return 0;
  }

  /**
   * Writes the node, then the selection flag as 1 or 0, in the same order the Parcel constructor
   * reads them.
   */
  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeParcelable(this.node, flags);
    dest.writeByte((byte) (isSelected ? 1 : 0));
  }

  /**
   * Parcel.readParcelable and createTypedArrayList call this to rebuild instances. newArray only
   * allocates, so every slot starts as null.
   */
  public static final Creator<InstagramPostModel> CREATOR = new Creator<InstagramPostModel>() {
    @Override public InstagramPostModel createFromParcel(Parcel in) {
      return new InstagramPostModel(in);
    }

    @Override public InstagramPostModel[] newArray(int size) {
      return new InstagramPostModel[size];
    }
  };

  /**
   * Main post record holding ids, media URLs, flags, nested records and a list of display
   * renditions. Its parcel layout is fixed by writeToParcel near the end of this class.
   */
  public static class NodeBean implements Parcelable {
    @b("__typename") public String typename;
    /**
     * Field initializers set id and displayUrl to empty strings. The Parcel constructor runs after
     * them and overwrites both with the stored values, null included.
     */
    @b("id") public String id = "";
    @b("display_url") public String displayUrl = "";
    @b("is_video") public boolean isVideo;
    @b("tracking_token") public String trackingToken;
    @b("edge_media_to_caption") public EdgeMediaToCaptionBean edgeMediaToCaption;
    @b("shortcode") public String shortcode;
    @b("comments_disabled") public boolean commentsDisabled;
    @b("taken_at_timestamp") public long takenAtTimestamp;
    @b("video_url") public String video_url;
    @b("edge_media_preview_like") public EdgeMediaPreviewLikeBean edgeMediaPreviewLike;
    @b("owner") public OwnerBeanX owner;
    @b("viewer_has_liked") public boolean viewerHasLiked;
    @b("viewer_has_saved") public boolean viewerHasSaved;
    @b("viewer_has_saved_to_collection") public boolean viewerHasSavedToCollection;
    @b("viewer_in_photo_of_you") public boolean viewerInPhotoOfYou;
    @b("viewer_can_reshare") public boolean viewerCanReshare;
    @b("thumbnail_src") public String thumbnailSrc;
    @b("edge_sidecar_to_children") public EdgeSidecarToChildrenBean edgeSidecarToChildren;
    /**
     * Top-level renditions. getThumbImageUrl reads the first entry of this list.
     */
    @b("display_resources") public List<DisplayResourcesBeanX> displayResources;
    @b("video_view_count") public String video_view_count;
    public String link;

    /**
     * Reads every field in the exact sequence writeToParcel writes it. Strings come first in their
     * slots, booleans take one byte each (nonzero is true), the timestamp is a long, nested
     * records go through readParcelable and displayResources is a typed list. link is read before
     * video_view_count, as it is written, and any swapped read would shift every later field.
     */
    public NodeBean(Parcel in) {
      typename = in.readString();
      id = in.readString();
      displayUrl = in.readString();
      isVideo = in.readByte() != 0;
      trackingToken = in.readString();
      // A nested record that was written as null comes back null here, and the same holds for
      // edgeMediaPreviewLike, owner and edgeSidecarToChildren.
      edgeMediaToCaption = in.readParcelable(EdgeMediaToCaptionBean.class.getClassLoader());
      shortcode = in.readString();
      commentsDisabled = in.readByte() != 0;
      takenAtTimestamp = in.readLong();
      video_url = in.readString();
      edgeMediaPreviewLike = in.readParcelable(EdgeMediaPreviewLikeBean.class.getClassLoader());
      owner = in.readParcelable(OwnerBeanX.class.getClassLoader());
      viewerHasLiked = in.readByte() != 0;
      viewerHasSaved = in.readByte() != 0;
      viewerHasSavedToCollection = in.readByte() != 0;
      viewerInPhotoOfYou = in.readByte() != 0;
      viewerCanReshare = in.readByte() != 0;
      thumbnailSrc = in.readString();
      edgeSidecarToChildren = in.readParcelable(EdgeSidecarToChildrenBean.class.getClassLoader());
      // createTypedArrayList returns null when a null list was written, so displayResources can be
      // null after unparcelling.
      displayResources = in.createTypedArrayList(DisplayResourcesBeanX.CREATOR);
      link = in.readString();
      video_view_count = in.readString();
    }

    public List<DisplayResourcesBeanX> getDisplayResources() {
      return displayResources;
    }

    public String getDisplayUrl() {
      return displayUrl;
    }

    public EdgeMediaPreviewLikeBean getEdgeMediaPreviewLike() {
      return edgeMediaPreviewLike;
    }

    public EdgeMediaToCaptionBean getEdgeMediaToCaption() {
      return edgeMediaToCaption;
    }

    public EdgeSidecarToChildrenBean getEdgeSidecarToChildren() {
      return edgeSidecarToChildren;
    }

    public String getId() {
      return id;
    }

    /**
     * Builds the post page address from a fixed prefix, the shortcode and a trailing slash. It
     * never returns null: a null shortcode becomes the text "null" inside the address through
     * string concatenation.
     */
    public String getLink() {
      return "https://www.instagram.com/p/" + getShortcode() + "/";
    }

    public OwnerBeanX getOwner() {
      return owner;
    }

    public String getShortcode() {
      return shortcode;
    }

    public long getTakenAtTimestamp() {
      return takenAtTimestamp;
    }

    /**
     * Prefers the src of the first display rendition. It falls back to displayUrl when the list is
     * null, is empty or its first entry is null. For example, renditions with src "a" then "b"
     * give "a", and an empty list gives displayUrl. A first entry whose src is null returns null
     * without falling back.
     */
    public String getThumbImageUrl() {
      if (displayResources != null && !displayResources.isEmpty()) {
        DisplayResourcesBeanX img = displayResources.get(0);
        if (img != null) {
          return img.getSrc();
        }
      }
      return displayUrl;
    }

    public String getTrackingToken() {
      return trackingToken;
    }

    public String getTypename() {
      return typename;
    }

    public String getVideo_url() {
      return video_url;
    }

    public String getVideo_view_count() {
      return video_view_count;
    }

    public boolean isCommentsDisabled() {
      return commentsDisabled;
    }

    /**
     * isIsVideo and isVideo read the same field. Likewise, setIsVideo and setVideo both write it.
     */
    public boolean isIsVideo() {
      return isVideo;
    }

    public boolean isVideo() {
      return isVideo;
    }

    public boolean isViewerCanReshare() {
      return viewerCanReshare;
    }

    public boolean isViewerHasLiked() {
      return viewerHasLiked;
    }

    public boolean isViewerHasSaved() {
      return viewerHasSaved;
    }

    public boolean isViewerHasSavedToCollection() {
      return viewerHasSavedToCollection;
    }

    public boolean isViewerInPhotoOfYou() {
      return viewerInPhotoOfYou;
    }

    public void setCommentsDisabled(boolean commentsDisabled) {
      this.commentsDisabled = commentsDisabled;
    }

    public void setDisplayResources(List<DisplayResourcesBeanX> displayResources) {
      this.displayResources = displayResources;
    }

    public void setDisplayUrl(String displayUrl) {
      this.displayUrl = displayUrl;
    }

    public void setEdgeMediaPreviewLike(EdgeMediaPreviewLikeBean edgeMediaPreviewLike) {
      this.edgeMediaPreviewLike = edgeMediaPreviewLike;
    }

    public void setEdgeMediaToCaption(EdgeMediaToCaptionBean edgeMediaToCaption) {
      this.edgeMediaToCaption = edgeMediaToCaption;
    }

    public void setEdgeSidecarToChildren(EdgeSidecarToChildrenBean edgeSidecarToChildren) {
      this.edgeSidecarToChildren = edgeSidecarToChildren;
    }

    public void setId(String id) {
      this.id = id;
    }

    public void setIsVideo(boolean isVideo) {
      this.isVideo = isVideo;
    }

    public void setLink(String link) {
      this.link = link;
    }

    public void setOwner(OwnerBeanX owner) {
      this.owner = owner;
    }

    public void setShortcode(String shortcode) {
      this.shortcode = shortcode;
    }

    public void setTakenAtTimestamp(long takenAtTimestamp) {
      this.takenAtTimestamp = takenAtTimestamp;
    }

    public void setThumbnailSrc(String thumbnailSrc) {
      this.thumbnailSrc = thumbnailSrc;
    }

    public void setTrackingToken(String trackingToken) {
      this.trackingToken = trackingToken;
    }

    public void setTypename(String typename) {
      this.typename = typename;
    }

    public void setVideo(boolean video) {
      isVideo = video;
    }

    public void setVideo_url(String video_url) {
      this.video_url = video_url;
    }

    public void setVideo_view_count(String video_view_count) {
      this.video_view_count = video_view_count;
    }

    public void setViewerCanReshare(boolean viewerCanReshare) {
      this.viewerCanReshare = viewerCanReshare;
    }

    public void setViewerHasLiked(boolean viewerHasLiked) {
      this.viewerHasLiked = viewerHasLiked;
    }

    public void setViewerHasSaved(boolean viewerHasSaved) {
      this.viewerHasSaved = viewerHasSaved;
    }

    public void setViewerHasSavedToCollection(boolean viewerHasSavedToCollection) {
      this.viewerHasSavedToCollection = viewerHasSavedToCollection;
    }

    public void setViewerInPhotoOfYou(boolean viewerInPhotoOfYou) {
      this.viewerInPhotoOfYou = viewerInPhotoOfYou;
    }

    /**
     * Holds child media records as a list of edges, each wrapping one NodeBeanXX. The whole list
     * is parcelled as a single typed list.
     */
    public static class EdgeSidecarToChildrenBean implements Parcelable {
      @b("edges") public List<EdgesBeanXX> edges;

      public EdgeSidecarToChildrenBean(Parcel in) {
        // Reads the typed list written by writeToParcel below. A null list stays null.
        edges = in.createTypedArrayList(EdgesBeanXX.CREATOR);
      }

      public List<EdgesBeanXX> getEdges() {
        return edges;
      }

      public void setEdges(List<EdgesBeanXX> edges) {
        this.edges = edges;
      }

      @Override public int describeContents() {
        return 0;
      }

      @Override public void writeToParcel(Parcel dest, int flags) {
        // Writes a length, then each edge through its own writeToParcel. A null list is recorded
        // so that it reads back as null.
        dest.writeTypedList(edges);
      }

      public static final Creator<EdgeSidecarToChildrenBean> CREATOR =
          new Creator<EdgeSidecarToChildrenBean>() {
            @Override public EdgeSidecarToChildrenBean createFromParcel(Parcel in) {
              return new EdgeSidecarToChildrenBean(in);
            }

            @Override public EdgeSidecarToChildrenBean[] newArray(int size) {
              return new EdgeSidecarToChildrenBean[size];
            }
          };

      /**
       * Wrapper around one child node. writeParcelable and readParcelable carry a null node
       * through as null.
       */
      public static class EdgesBeanXX implements Parcelable {
        @b("node") public NodeBeanXX node;

        public EdgesBeanXX(Parcel in) {
          node = in.readParcelable(NodeBeanXX.class.getClassLoader());
        }

        public NodeBeanXX getNode() {
          return node;
        }

        public void setNode(NodeBeanXX node) {
          this.node = node;
        }

        @Override public int describeContents() {
          return 0;
        }

        @Override public void writeToParcel(Parcel dest, int flags) {
          dest.writeParcelable(this.node, flags);
        }

        public static final Creator<EdgesBeanXX> CREATOR = new Creator<EdgesBeanXX>() {
          @Override public EdgesBeanXX createFromParcel(Parcel in) {
            return new EdgesBeanXX(in);
          }

          @Override public EdgesBeanXX[] newArray(int size) {
            return new EdgesBeanXX[size];
          }
        };

        public static class NodeBeanXX implements Parcelable {
          @b("__typename") public String typename;
          @b("id") public String id;
          @b("display_url") public String displayUrl;
          @b("is_video") public boolean isVideo;
          @b("tracking_token") public String trackingToken;
          @b("display_resources") public List<DisplayResourcesBean> displayResources;
          public String video_url;
          public String video_view_count;

          /**
           * The read order is: typename, id, displayUrl, the video byte, trackingToken, the
           * rendition list, video_url and then video_view_count. This matches writeToParcel below
           * field for field.
           */
          public NodeBeanXX(Parcel in) {
            typename = in.readString();
            id = in.readString();
            displayUrl = in.readString();
            isVideo = in.readByte() != 0;
            trackingToken = in.readString();
            // The list comes back null if null was written, otherwise as a new ArrayList built
            // with DisplayResourcesBean.CREATOR.
            displayResources = in.createTypedArrayList(DisplayResourcesBean.CREATOR);
            video_url = in.readString();
            video_view_count = in.readString();
          }

          public List<DisplayResourcesBean> getDisplayResources() {
            return displayResources;
          }

          public String getDisplayUrl() {
            return displayUrl;
          }

          public String getId() {
            return id;
          }

          public String getTrackingToken() {
            return trackingToken;
          }

          public String getTypename() {
            return typename;
          }

          public String getVideo_url() {
            return video_url;
          }

          public String getVideo_view_count() {
            return video_view_count;
          }

          public boolean isIsVideo() {
            return isVideo;
          }

          public boolean isVideo() {
            return isVideo;
          }

          public void setDisplayResources(List<DisplayResourcesBean> displayResources) {
            this.displayResources = displayResources;
          }

          public void setDisplayUrl(String displayUrl) {
            this.displayUrl = displayUrl;
          }

          public void setId(String id) {
            this.id = id;
          }

          public void setIsVideo(boolean isVideo) {
            this.isVideo = isVideo;
          }

          public void setTrackingToken(String trackingToken) {
            this.trackingToken = trackingToken;
          }

          public void setTypename(String typename) {
            this.typename = typename;
          }

          public void setVideo(boolean video) {
            isVideo = video;
          }

          public void setVideo_url(String video_url) {
            this.video_url = video_url;
          }

          public void setVideo_view_count(String video_view_count) {
            this.video_view_count = video_view_count;
          }

          @Override public int describeContents() {
            return 0;
          }

          /**
           * Must stay in step with the Parcel constructor above. Adding a field here means reading
           * it there at the same position.
           */
          @Override public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.typename);
            dest.writeString(this.id);
            dest.writeString(this.displayUrl);
            dest.writeByte(this.isVideo ? (byte) 1 : (byte) 0);
            dest.writeString(this.trackingToken);
            dest.writeTypedList(this.displayResources);
            dest.writeString(this.video_url);
            dest.writeString(this.video_view_count);
          }

          public static final Creator<NodeBeanXX> CREATOR = new Creator<NodeBeanXX>() {
            @Override public NodeBeanXX createFromParcel(Parcel in) {
              return new NodeBeanXX(in);
            }

            @Override public NodeBeanXX[] newArray(int size) {
              return new NodeBeanXX[size];
            }
          };

          /**
           * One rendition of a child image: a source string plus integer width and height. It is
           * parcelled as the string, then width, then height.
           */
          public static class DisplayResourcesBean implements Parcelable {
            @b("src") public String src;
            @b("config_width") public int configWidth;
            @b("config_height") public int configHeight;

            /**
             * Reads src, then width, then height, in the order writeToParcel writes them.
             */
            public DisplayResourcesBean(Parcel in) {
              src = in.readString();
              configWidth = in.readInt();
              configHeight = in.readInt();
            }

            public int getConfigHeight() {
              return configHeight;
            }

            public int getConfigWidth() {
              return configWidth;
            }

            public String getSrc() {
              return src;
            }

            public void setConfigHeight(int configHeight) {
              this.configHeight = configHeight;
            }

            public void setConfigWidth(int configWidth) {
              this.configWidth = configWidth;
            }

            public void setSrc(String src) {
              this.src = src;
            }

            @Override public int describeContents() {
              return 0;
            }

            @Override public void writeToParcel(Parcel dest, int flags) {
              dest.writeString(this.src);
              dest.writeInt(this.configWidth);
              dest.writeInt(this.configHeight);
            }

            public static final Creator<DisplayResourcesBean> CREATOR =
                new Creator<DisplayResourcesBean>() {
                  @Override public DisplayResourcesBean createFromParcel(Parcel in) {
                    return new DisplayResourcesBean(in);
                  }

                  @Override public DisplayResourcesBean[] newArray(int size) {
                    return new DisplayResourcesBean[size];
                  }
                };
          }
        }
      }
    }

    /**
     * Wraps a single count, parcelled as one long value.
     */
    public static class EdgeMediaPreviewLikeBean implements Parcelable {
      @b("count") public long count;

      public EdgeMediaPreviewLikeBean(Parcel in) {
        count = in.readLong();
      }

      public long getCount() {
        return count;
      }

      public void setCount(long count) {
        this.count = count;
      }

      @Override public int describeContents() {
        return 0;
      }

      @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.count);
      }

      public static final Creator<EdgeMediaPreviewLikeBean> CREATOR =
          new Creator<EdgeMediaPreviewLikeBean>() {
            @Override public EdgeMediaPreviewLikeBean createFromParcel(Parcel in) {
              return new EdgeMediaPreviewLikeBean(in);
            }

            @Override public EdgeMediaPreviewLikeBean[] newArray(int size) {
              return new EdgeMediaPreviewLikeBean[size];
            }
          };
    }

    /**
     * Container for a list of EdgesBean entries, each holding a NoteBean2 with a text string. The
     * list is parcelled as a typed list through EdgesBean.CREATOR.
     */
    public static class EdgeMediaToCaptionBean implements Parcelable {
      @b("edges") public List<EdgesBean> edges;

      public EdgeMediaToCaptionBean(Parcel in) {
        // A null list written by writeTypedList reads back as null.
        edges = in.createTypedArrayList(EdgesBean.CREATOR);
      }

      public List<EdgesBean> getEdges() {
        return edges;
      }

      public void setEdges(List<EdgesBean> edges) {
        this.edges = edges;
      }

      public static class EdgesBean implements Parcelable {
        @b("node") public NoteBean2 node;

        public NoteBean2 getNode() {
          return node;
        }

        public void setNode(NoteBean2 node) {
          this.node = node;
        }

        public static class NoteBean2 {
          @b("text") public String text;

          public String getText() {
            return text;
          }

          public void setText(String text) {
            this.text = text;
          }
        }

        @Override public int describeContents() {
          return 0;
        }

        public EdgesBean(Parcel parcel) {
        }

        @Override public void writeToParcel(Parcel parcel, int i) {

        }

        public static final Creator<EdgesBean> CREATOR = new Creator<EdgesBean>() {
          @Override public EdgesBean createFromParcel(Parcel parcel) {
            return new EdgesBean(parcel);
          }

          @Override public EdgesBean[] newArray(int i) {
            return new EdgesBean[i];
          }
        };
      }

      @Override public int describeContents() {
        return 0;
      }

      @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.edges);
      }

      public static final Creator<EdgeMediaToCaptionBean> CREATOR =
          new Creator<EdgeMediaToCaptionBean>() {
            @Override public EdgeMediaToCaptionBean createFromParcel(Parcel in) {
              return new EdgeMediaToCaptionBean(in);
            }

            @Override public EdgeMediaToCaptionBean[] newArray(int size) {
              return new EdgeMediaToCaptionBean[size];
            }
          };
    }

    /**
     * Owner record with four strings: id, username, full name and picture URL. They are parcelled
     * in that order, and any of them may be null.
     */
    public static class OwnerBeanX implements Parcelable {
      @b("id") public String id;
      @b("username") public String username;
      @b("full_name") public String full_name;
      @b("profile_pic_url") public String profile_pic_url;

      /**
       * Reads id, username, full_name and profile_pic_url in the same order writeToParcel writes
       * them.
       */
      public OwnerBeanX(Parcel in) {
        id = in.readString();
        username = in.readString();
        full_name = in.readString();
        profile_pic_url = in.readString();
      }

      public String getFull_name() {
        return full_name;
      }

      public String getId() {
        return id;
      }

      public String getProfile_pic_url() {
        return profile_pic_url;
      }

      public String getUsername() {
        return username;
      }

      public void setFull_name(String full_name) {
        this.full_name = full_name;
      }

      public void setId(String id) {
        this.id = id;
      }

      public void setProfile_pic_url(String profile_pic_url) {
        this.profile_pic_url = profile_pic_url;
      }

      public void setUsername(String username) {
        this.username = username;
      }

      @Override public int describeContents() {
        return 0;
      }

      @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.username);
        dest.writeString(this.full_name);
        dest.writeString(this.profile_pic_url);
      }

      public static final Creator<OwnerBeanX> CREATOR = new Creator<OwnerBeanX>() {
        @Override public OwnerBeanX createFromParcel(Parcel in) {
          return new OwnerBeanX(in);
        }

        @Override public OwnerBeanX[] newArray(int size) {
          return new OwnerBeanX[size];
        }
      };
    }

    @Override public int describeContents() {
      return 0;
    }

    /**
     * Defines the parcel layout that the NodeBean Parcel constructor reads back. writeParcelable
     * stores each nested record's class name, so readParcelable with the matching class loader can
     * find its CREATOR. Booleans are written as single bytes, 1 for true and 0 for false.
     */
    @Override public void writeToParcel(Parcel dest, int flags) {
      dest.writeString(this.typename);
      dest.writeString(this.id);
      dest.writeString(this.displayUrl);
      dest.writeByte(this.isVideo ? (byte) 1 : (byte) 0);
      dest.writeString(this.trackingToken);
      dest.writeParcelable(this.edgeMediaToCaption, flags);
      dest.writeString(this.shortcode);
      dest.writeByte(this.commentsDisabled ? (byte) 1 : (byte) 0);
      dest.writeLong(this.takenAtTimestamp);
      dest.writeString(this.video_url);
      dest.writeParcelable(this.edgeMediaPreviewLike, flags);
      dest.writeParcelable(this.owner, flags);
      dest.writeByte(this.viewerHasLiked ? (byte) 1 : (byte) 0);
      dest.writeByte(this.viewerHasSaved ? (byte) 1 : (byte) 0);
      dest.writeByte(this.viewerHasSavedToCollection ? (byte) 1 : (byte) 0);
      dest.writeByte(this.viewerInPhotoOfYou ? (byte) 1 : (byte) 0);
      dest.writeByte(this.viewerCanReshare ? (byte) 1 : (byte) 0);
      dest.writeString(this.thumbnailSrc);
      dest.writeParcelable(this.edgeSidecarToChildren, flags);
      // writeTypedList stores a length and then each rendition through its own writeToParcel. A
      // null list reads back as null through createTypedArrayList.
      dest.writeTypedList(this.displayResources);
      // link is written before video_view_count, and the Parcel constructor reads them in that
      // same order.
      dest.writeString(this.link);
      dest.writeString(this.video_view_count);
    }

    public static final Creator<NodeBean> CREATOR = new Creator<NodeBean>() {
      @Override public NodeBean createFromParcel(Parcel in) {
        return new NodeBean(in);
      }

      @Override public NodeBean[] newArray(int size) {
        return new NodeBean[size];
      }
    };

    /**
     * Top-level display rendition with the same fields and parcel layout as DisplayResourcesBean.
     * getThumbImageUrl returns the src of the first one.
     */
    public static class DisplayResourcesBeanX implements Parcelable {
      @b("src") public String src;
      @b("config_width") public int configWidth;
      @b("config_height") public int configHeight;

      /**
       * Reads src, then configWidth, then configHeight, matching writeToParcel below.
       */
      public DisplayResourcesBeanX(Parcel in) {
        src = in.readString();
        configWidth = in.readInt();
        configHeight = in.readInt();
      }

      public int getConfigHeight() {
        return configHeight;
      }

      public int getConfigWidth() {
        return configWidth;
      }

      public String getSrc() {
        return src;
      }

      public void setConfigHeight(int configHeight) {
        this.configHeight = configHeight;
      }

      public void setConfigWidth(int configWidth) {
        this.configWidth = configWidth;
      }

      public void setSrc(String src) {
        this.src = src;
      }

      @Override public int describeContents() {
        return 0;
      }

      @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.src);
        dest.writeInt(this.configWidth);
        dest.writeInt(this.configHeight);
      }

      public static final Creator<DisplayResourcesBeanX> CREATOR =
          new Creator<DisplayResourcesBeanX>() {
            @Override public DisplayResourcesBeanX createFromParcel(Parcel in) {
              return new DisplayResourcesBeanX(in);
            }

            @Override public DisplayResourcesBeanX[] newArray(int size) {
              return new DisplayResourcesBeanX[size];
            }
          };
    }
  }
}
