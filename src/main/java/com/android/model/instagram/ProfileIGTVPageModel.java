package com.android.model.instagram;

import f.h.e.d0.b;

import java.util.List;

/**
 * Page of a profile's IGTV timeline. Each nesting level is its own type, so DataBean, UserBean and
 * PageInfoBean here are not the same classes as the like-named ones in the other page models.
 */
public class ProfileIGTVPageModel {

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

    public static class UserBean {

      /**
       * Null until set, as are data, user, pageInfo and edges. Each step of the chain needs a null
       * check.
       */
      @b("edge_felix_video_timeline")
      private EdgeFelixVideoTimelineBean edgeFelixVideoTimeline;

      public EdgeFelixVideoTimelineBean getEdgeFelixVideoTimeline() {
        return this.edgeFelixVideoTimeline;
      }

      public void setEdgeFelixVideoTimeline(EdgeFelixVideoTimelineBean edgeFelixVideoTimeline) {
        this.edgeFelixVideoTimeline = edgeFelixVideoTimeline;
      }

      public static class EdgeFelixVideoTimelineBean {

        /**
         * A primitive, so an unset count reads 0 rather than absent.
         */
        @b("count")
        private long count;
        @b("page_info")
        private PageInfoBean pageInfo;
        @b("edges")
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

        public static class PageInfoBean {

          /**
           * Empty rather than null until a setter passes null.
           */
          @b("end_cursor")
          private String endCursor = "";
          /**
           * False by default, so an instance that never had this set reports no further page.
           */
          @b("has_next_page")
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
