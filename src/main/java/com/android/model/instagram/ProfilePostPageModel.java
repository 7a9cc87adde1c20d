/*
 * Gives the same nested layout for data.user.edge_owner_to_timeline_media, binding each JSON key
 * with Gson's @SerializedName. The timeline bean pairs a total count and a page_info block with
 * one page of NodePostModel entries. Objects and the list are null when their key was absent,
 * while strings start as "" and primitives as 0 or false.
 */
package com.android.model.instagram;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProfilePostPageModel {

  @SerializedName("data")
  private DataBean data;
  @SerializedName("status")
  private  String status = "";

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

      /**
       * Only this key is read from the user object; any other user fields in the response are not
       * kept by this model.
       */
      @SerializedName("edge_owner_to_timeline_media")
      private EdgeOwnerToTimelineMediaBean edgeOwnerToTimelineMedia;

      public EdgeOwnerToTimelineMediaBean getEdgeOwnerToTimelineMedia() {
        return edgeOwnerToTimelineMedia;
      }

      public void setEdgeOwnerToTimelineMedia(EdgeOwnerToTimelineMediaBean edgeOwnerToTimelineMedia) {
        this.edgeOwnerToTimelineMedia = edgeOwnerToTimelineMedia;
      }

      public static class EdgeOwnerToTimelineMediaBean {

        @SerializedName("count")
        private long count;
        @SerializedName("page_info")
        private PageInfoBean pageInfo;
        /**
         * Holds only the current page, so its size and count need not agree; the list is null
         * rather than empty if edges is absent.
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

        public static class PageInfoBean {

          /**
           * Left as "" when end_cursor is missing, so an absent cursor with hasNextPage false
           * looks the same as a page_info that sent those values.
           */
          @SerializedName("end_cursor")
          private String endCursor = "";
          @SerializedName("has_next_page")
          private boolean hasNextPage;

          public String getEndCursor() {
            return this.endCursor;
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
    }
  }
}
