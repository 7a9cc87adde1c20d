package com.android.model.instagram;

import f.h.e.d0.b;

import java.util.List;

/**
 * Saved media. Unlike in the profile page models, UserBean, EdgeSavedMediaBean and PageInfoBean
 * are siblings of DataBean rather than nested inside it, so they are named as
 * SavedModel.PageInfoBean and so on.
 */
public class SavedModel {

  @b("data")
  private DataBean data;
  @b("status")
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

    @b("user")
    private UserBean user;

    public UserBean getUser() {
      return user;
    }

    public void setUser(UserBean user) {
      this.user = user;
    }
  }

  public static class UserBean {

    /**
     * Null until set, like data and user. Check each one before reading the edges.
     */
    @b("edge_saved_media")
    private EdgeSavedMediaBean edgeSavedMedia;

    public EdgeSavedMediaBean getEdgeSavedMedia() {
      return edgeSavedMedia;
    }

    public void setEdgeSavedMedia(EdgeSavedMediaBean edgeSavedMedia) {
      this.edgeSavedMedia = edgeSavedMedia;
    }
  }

  public static class EdgeSavedMediaBean {

    @b("count")
    private long count;
    @b("page_info")
    private PageInfoBean pageInfo;
    @b("edges")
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
   * A separate type from the PageInfoBean classes of the profile page models, even though the
   * fields match.
   */
  public static class PageInfoBean {
    @b("end_cursor")
    private String endCursor = "";
    @b("has_next_page")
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
