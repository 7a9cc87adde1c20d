/*
 * Maps the data.user.edge_saved_media response with Gson @SerializedName keys, but declares each
 * level as a sibling static class of SavedModel instead of nesting one inside the next. The JSON
 * layout is the same, and only the Java names are shorter, such as SavedModel.PageInfoBean.
 * EdgeSavedMediaBean joins a count, page_info and a page of NodePostModel entries.
 */
package com.android.model.instagram;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SavedModel {

  @SerializedName("data")
  private DataBean data;
  @SerializedName("status")
  private String status = "";

  public DataBean getData() {
    return data;
  }

  public String getStatus() {
    return status;
  }

  public void setData(DataBean data) {
    this.data = data;
  }

  public void setStatus(String status) {
    this.status = status;
  }

  public static class DataBean {

    @SerializedName("user")
    private UserBean user;

    public UserBean getUser() {
      return user;
    }

    public void setUser(UserBean user) {
      this.user = user;
    }
  }

  public static class UserBean {

    @SerializedName("edge_saved_media")
    private EdgeSavedMediaBean edgeSavedMedia;

    public EdgeSavedMediaBean getEdgeSavedMedia() {
      return edgeSavedMedia;
    }

    public void setEdgeSavedMedia(EdgeSavedMediaBean edgeSavedMedia) {
      this.edgeSavedMedia = edgeSavedMedia;
    }
  }

  public static class EdgeSavedMediaBean {

    @SerializedName("count")
    private long count;
    @SerializedName("page_info")
    private PageInfoBean pageInfo;
    /**
     * Null when edges is absent; holds just the page returned, with the total reported separately
     * in count.
     */
    @SerializedName("edges")
    private List<NodePostModel> edges;

    public long getCount() {
      return count;
    }

    public PageInfoBean getPageInfo() {
      return pageInfo;
    }

    public void setCount(long count) {
      this.count = count;
    }

    public void setPageInfo(PageInfoBean pageInfo) {
      this.pageInfo = pageInfo;
    }

    public List<NodePostModel> getEdges() {
      return edges;
    }

    public void setEdges(List<NodePostModel> edges) {
      this.edges = edges;
    }
  }

  /**
   * Not the same type as the PageInfoBean classes nested in the profile page models, though it
   * maps the same two keys.
   */
  public static class PageInfoBean {
    @SerializedName("end_cursor")
    private String endCursor = "";
    @SerializedName("has_next_page")
    private boolean hasNextPage;

    public String getEndCursor() {
      return endCursor;
    }

    public boolean isHasNextPage() {
      return hasNextPage;
    }

    public void setEndCursor(String endCursor) {
      this.endCursor = endCursor;
    }

    public void setHasNextPage(boolean hasNextPage) {
      this.hasNextPage = hasNextPage;
    }
  }
}
