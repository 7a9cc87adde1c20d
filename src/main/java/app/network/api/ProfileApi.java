package app.network.api;

import com.android.model.instagram.FeedModel;
import com.android.model.instagram.FollowingUserModel;
import com.android.model.instagram.ProfileHeiglightsTagModel;
import com.android.model.instagram.ProfilePostPageModel;
import com.android.model.instagram.ProfileTaggedPageModel;
import com.android.model.instagram.StoriesModel;
import com.android.model.instagram.TagContentModel;
import com.android.model.instagram.TopSearchModel;
import com.android.model.instagram.UserProfileModel;
import com.android.model.instagram.V2_FeedStoryTagModel;
import com.android.model.instagram.V2_PostOrIGTVModel;
import com.android.model.instagram.V2_ProfileIGTVPageModel;
import com.android.model.instagram.V2_SavedModel;

import g.a.g_2;

import t.e0.c;
import t.e0.e_2;
import t.e0.f_2;
import t.e0.i_2;
import t.e0.k_2;
import t.e0.o_2;
import t.e0.s_2;
import t.e0.t_2;

/**
 * Every method takes the cookie and user-agent from the caller on each request. The api/v1 methods
 * also take x-csrftoken.
 */
public interface ProfileApi {

    /**
     * Each query_hash is fixed in the path and paired with its response model. Only the variables
     * string changes per call.
     */
    @f_2(value = "graphql/query/?query_hash=003056d32c2554def87228bc3fd9668a")
    g_2<ProfilePostPageModel> getProfilePosts(@t_2(value = "variables") String variables, @i_2(value = "cookie") String cookie, @i_2(value = "user-agent") String ua);

    @f_2(value = "graphql/query/?query_hash=b1245d9d251dff47d91080fbdd6b274a")
    g_2<FeedModel> getFeed(@t_2(value = "variables") String variables, @i_2(value = "cookie") String cookie, @i_2(value = "user-agent") String ua);

    /**
     * getSavedPosts and getSavedPostsPage share one endpoint. Only the latter passes max_id, for
     * pages after the first.
     */
    @f_2(value = "https://www.instagram.com/api/v1/feed/saved/posts/")
    @k_2(value = {"x-ig-app-id:YOUR_APP_ID",
            "x-asbd-id:198387"
    })
    g_2<V2_SavedModel> getSavedPosts(@i_2(value = "cookie") String cookie, @i_2(value = "user-agent") String ua, @i_2(value = "x-csrftoken") String csrfToken);

    @f_2(value = "graphql/query/?query_hash=31fe64d9463cbbe58319dced405c6206")
    g_2<ProfileTaggedPageModel> getTaggedPosts(@t_2(value = "variables") String variables, @i_2(value = "cookie") String cookie, @i_2(value = "user-agent") String ua);

    /**
     * getStories and getReelStories both return StoriesModel but use different query hashes, so
     * they are not interchangeable.
     */
    @f_2(value = "graphql/query/?query_hash=45246d3fe16ccc6577e0bd297a5db1ab")
    g_2<StoriesModel> getStories(@t_2(value = "variables") String variables, @i_2(value = "cookie") String cookie, @i_2(value = "user-agent") String ua);

    @f_2(value = "graphql/query/?query_hash=d4d88dc1500312af6f937f7b804c68c3")
    g_2<ProfileHeiglightsTagModel> getHighlights(@t_2(value = "variables") String variables, @i_2(value = "cookie") String cookie, @i_2(value = "user-agent") String ua);

    /**
     * getIgtvPage and getIgtvPageAfter post the same fields to one endpoint. The After form adds
     * max_id to continue from an earlier page.
     */
    @e_2
    @k_2(value = {"x-ig-app-id:YOUR_APP_ID",
            "x-asbd-id:198387"
    })
    @o_2(value = "https://www.instagram.com/api/v1/clips/user/")
    g_2<V2_ProfileIGTVPageModel> getIgtvPage(@c(value = "target_user_id") String userId,
                                             @c(value = "page_size") int pageSize,
                                             @c(value = "include_feed_video") boolean video,
                                             @i_2(value = "cookie") String cookie,
                                             @i_2(value = "user-agent") String ua,
                                             @i_2(value = "x-csrftoken") String csrfToken
    );

    @e_2
    @k_2(value = {"x-ig-app-id:YOUR_APP_ID",
            "x-asbd-id:198387"
    })
    @o_2(value = "https://www.instagram.com/api/v1/clips/user/")
    g_2<V2_ProfileIGTVPageModel> getIgtvPageAfter(@c(value = "target_user_id") String userId,
                                                  @c(value = "page_size") int pageSize,
                                                  @c(value = "max_id") String maxId,
                                                  @c(value = "include_feed_video") boolean video,
                                                  @i_2(value = "cookie") String cookie,
                                                  @i_2(value = "user-agent") String ua,
                                                  @i_2(value = "x-csrftoken") String csrfToken
    );

    @f_2(value = "https://www.instagram.com/api/v1/feed/saved/posts/")
    @k_2(value = {"x-ig-app-id:YOUR_APP_ID",
            "x-asbd-id:198387"
    })
    g_2<V2_SavedModel> getSavedPostsPage(@t_2(value = "max_id") String maxId, @i_2(value = "cookie") String cookie, @i_2(value = "user-agent") String ua, @i_2(value = "x-csrftoken") String csrfToken);

    @f_2(value = "graphql/query/?query_hash=3dec7e2c57367ef3da3d987d89f9dbc8")
    g_2<FollowingUserModel> getFollowing(@t_2(value = "variables") String variables, @i_2(value = "cookie") String cookie, @i_2(value = "user-agent") String ua);

    @f_2(value = "graphql/query/?query_hash=1ae3f0bfeb29b11f7e5e842f9e9e1c85")
    g_2<StoriesModel> getReelStories(@t_2(value = "variables") String variables, @i_2(value = "cookie") String cookie, @i_2(value = "user-agent") String ua);

    @f_2(value = "https://i.instagram.com/api/v1/users/web_profile_info/")
    @k_2(value = {"x-ig-app-id:YOUR_APP_ID",
            "x-asbd-id:198387"
    })
    g_2<UserProfileModel> getUserProfile(@t_2(value = "username") String username, @i_2(value = "cookie") String cookie, @i_2(value = "user-agent") String ua, @i_2(value = "x-csrftoken") String csrfToken);

    /**
     * This path is relative, unlike the absolute api/v1 URLs above, yet it still sends the fixed
     * header pair.
     */
    @f_2(value = "api/v1/feed/reels_tray/")
    @k_2(value = {"x-ig-app-id:YOUR_APP_ID",
            "x-asbd-id:198387"
    })
    g_2<V2_FeedStoryTagModel> getReelsTray(@i_2(value = "cookie") String cookie, @i_2(value = "user-agent") String ua, @i_2(value = "x-csrftoken") String csrfToken);

    /**
     * The context and include_reel values are fixed in the path. Only the query and
     * accept-language vary per call.
     */
    @f_2(value = "web/search/topsearch/?context=blended&include_reel=true")
    g_2<TopSearchModel> searchTop(@t_2(value = "query") String s, @i_2(value = "cookie") String cookie, @i_2(value = "user-agent") String ua, @i_2(value = "accept-language") String accept);

    /**
     * The mediaid argument fills the {mediaid} path segment. The path is relative, like
     * getReelsTray.
     */
    @f_2(value = "api/v1/media/{mediaid}/info/")
    @k_2(value = {"x-ig-app-id:YOUR_APP_ID",
            "x-asbd-id:198387"
    })
    g_2<V2_PostOrIGTVModel> getPostInfo(@s_2(value = "mediaid") String mediaid, @i_2(value = "cookie") String cookie, @i_2(value = "user-agent") String ua, @i_2(value = "x-csrftoken") String csrfToken);

    @f_2(value = "graphql/query/?query_hash=9b498c08113f1e09617a1703c22b2f32")
    g_2<TagContentModel> getTagContent(@t_2(value = "variables") String variables, @i_2(value = "cookie") String cookie, @i_2(value = "user-agent") String ua);
}
