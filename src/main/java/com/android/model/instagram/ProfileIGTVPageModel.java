/*
 * Describes a paged JSON response shaped data.user.edge_felix_video_timeline as a chain of nested
 * classes, with Gson binding each field through its @SerializedName key. The innermost
 * EdgeFelixVideoTimelineBean holds a total count, a page_info block and one page of NodeIGTVModel
 * entries. A reader walks getData().getUser().getEdgeFelixVideoTimeline(), and each step returns
 * null when that key was absent, so every level needs a check.
 */
package com.android.model.instagram;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProfileIGTVPageModel {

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

    public static class UserBean {

      @SerializedName("edge_felix_video_timeline")
      private EdgeFelixVideoTimelineBean edgeFelixVideoTimeline;

      public EdgeFelixVideoTimelineBean getEdgeFelixVideoTimeline() {
        return this.edgeFelixVideoTimeline;
      }

      public void setEdgeFelixVideoTimeline(EdgeFelixVideoTimelineBean edgeFelixVideoTimeline) {
        this.edgeFelixVideoTimeline = edgeFelixVideoTimeline;
      }

      public static class EdgeFelixVideoTimelineBean {

        /**
         * Taken from the JSON rather than counted from edges, so it can be larger than the list in
         * this page; it stays 0 if the key is missing.
         */
        @SerializedName("count")
        private long count;
        @SerializedName("page_info")
        private PageInfoBean pageInfo;
        @SerializedName("edges")
        private List<NodeIGTVModel> edges;

        public long getCount() {
          return this.count;
        }

        public PageInfoBean getPageInfo() {
          return this.pageInfo;
        }

        public void setCount(long count) {
          this.count = count;
        }

        public void setPageInfo(PageInfoBean pageInfo) {
          this.pageInfo = pageInfo;
        }

        public List<NodeIGTVModel> getEdges() {
          return edges;
        }

        public void setEdges(List<NodeIGTVModel> edges) {
          this.edges = edges;
        }

        /**
         * A type of its own, not shared with the PageInfoBean classes of the other page models, so
         * cursor-reading code cannot use one parameter type for all of them.
         */
        public static class PageInfoBean {

          @SerializedName("end_cursor")
          private String endCursor = "";
          @SerializedName("has_next_page")
          private boolean hasNextPage;

          public String getEndCursor() {
            return this.endCursor;
          }

          public boolean isHasNextPage() {
            return this.hasNextPage;
          }

          public void setEndCursor(String endCursor) {
            this.endCursor = endCursor;
          }

          public void setHasNextPage(boolean hasNextPage) {
            this.hasNextPage = hasNextPage;
          }
        }
      }
    }
  }
}
