/*
 * Retrofit interface for the Instagram web endpoints from which the app reads profiles, posts,
 * stories, highlights, saved items, following lists, search results and media info. Every method
 * returns an RxJava Observable that sends the request when subscribed. Every call carries the
 * caller's cookie and user-agent headers. Relative paths resolve against the Retrofit base URL,
 * while absolute ones go to their fixed host. The v1 endpoints also carry fixed app id and
 * x-asbd-id headers plus a per-call CSRF token.
 */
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

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ProfileApi {

    /**
     * GraphQL calls select their query by the fixed query_hash in the path. They take parameters
     * as a caller-built variables string, which Retrofit URL-encodes as a query parameter.
     */
    @GET(value = "graphql/query/?query_hash=003056d32c2554def87228bc3fd9668a")
    Observable<ProfilePostPageModel> getProfilePosts(@Query(value = "variables") String variables, @Header(value = "cookie") String cookie, @Header(value = "user-agent") String ua);

    /**
     * Same GraphQL pattern as the profile posts call, with the body mapped to FeedModel.
     */
    @GET(value = "graphql/query/?query_hash=b1245d9d251dff47d91080fbdd6b274a")
    Observable<FeedModel> getFeed(@Query(value = "variables") String variables, @Header(value = "cookie") String cookie, @Header(value = "user-agent") String ua);

    /**
     * The absolute URL overrides the base URL. This first-page request has no cursor, while
     * getSavedPostsPage adds max_id for later pages.
     */
    @GET(value = "https://www.instagram.com/api/v1/feed/saved/posts/")
    @Headers(value = {"x-ig-app-id:YOUR_APP_ID",
            "x-asbd-id:198387"
    })
    Observable<V2_SavedModel> getSavedPosts(@Header(value = "cookie") String cookie, @Header(value = "user-agent") String ua, @Header(value = "x-csrftoken") String csrfToken);

    /**
     * Tagged posts use the GraphQL variables pattern, returning a ProfileTaggedPageModel.
     */
    @GET(value = "graphql/query/?query_hash=31fe64d9463cbbe58319dced405c6206")
    Observable<ProfileTaggedPageModel> getTaggedPosts(@Query(value = "variables") String variables, @Header(value = "cookie") String cookie, @Header(value = "user-agent") String ua);

    @GET(value = "graphql/query/?query_hash=45246d3fe16ccc6577e0bd297a5db1ab")
    Observable<StoriesModel> getStories(@Query(value = "variables") String variables, @Header(value = "cookie") String cookie, @Header(value = "user-agent") String ua);

    @GET(value = "graphql/query/?query_hash=d4d88dc1500312af6f937f7b804c68c3")
    Observable<ProfileHeiglightsTagModel> getHighlights(@Query(value = "variables") String variables, @Header(value = "cookie") String cookie, @Header(value = "user-agent") String ua);

    @FormUrlEncoded
    @Headers(value = {"x-ig-app-id:YOUR_APP_ID",
            "x-asbd-id:198387"
    })
    @POST(value = "https://www.instagram.com/api/v1/clips/user/")
    Observable<V2_ProfileIGTVPageModel> getIgtvPage(@Field(value = "target_user_id") String userId,
                                             @Field(value = "page_size") int pageSize,
                                             @Field(value = "include_feed_video") boolean video,
                                             @Header(value = "cookie") String cookie,
                                             @Header(value = "user-agent") String ua,
                                             @Header(value = "x-csrftoken") String csrfToken
    );

    @FormUrlEncoded
    @Headers(value = {"x-ig-app-id:YOUR_APP_ID",
            "x-asbd-id:198387"
    })
    @POST(value = "https://www.instagram.com/api/v1/clips/user/")
    Observable<V2_ProfileIGTVPageModel> getIgtvPageAfter(@Field(value = "target_user_id") String userId,
                                                  @Field(value = "page_size") int pageSize,
                                                  @Field(value = "max_id") String maxId,
                                                  @Field(value = "include_feed_video") boolean video,
                                                  @Header(value = "cookie") String cookie,
                                                  @Header(value = "user-agent") String ua,
                                                  @Header(value = "x-csrftoken") String csrfToken
    );

    /**
     * Paged form of getSavedPosts, with max_id added to the query string.
     */
    @GET(value = "https://www.instagram.com/api/v1/feed/saved/posts/")
    @Headers(value = {"x-ig-app-id:YOUR_APP_ID",
            "x-asbd-id:198387"
    })
    Observable<V2_SavedModel> getSavedPostsPage(@Query(value = "max_id") String maxId, @Header(value = "cookie") String cookie, @Header(value = "user-agent") String ua, @Header(value = "x-csrftoken") String csrfToken);

    /**
     * Following list uses the GraphQL variables pattern, so the caller supplies the user and
     * paging details inside variables.
     */
    @GET(value = "graphql/query/?query_hash=3dec7e2c57367ef3da3d987d89f9dbc8")
    Observable<FollowingUserModel> getFollowing(@Query(value = "variables") String variables, @Header(value = "cookie") String cookie, @Header(value = "user-agent") String ua);

    @GET(value = "graphql/query/?query_hash=1ae3f0bfeb29b11f7e5e842f9e9e1c85")
    Observable<StoriesModel> getReelStories(@Query(value = "variables") String variables, @Header(value = "cookie") String cookie, @Header(value = "user-agent") String ua);

    /**
     * Looks up a profile by username on a different absolute host than the saved-post calls.
     */
    @GET(value = "https://i.instagram.com/api/v1/users/web_profile_info/")
    @Headers(value = {"x-ig-app-id:YOUR_APP_ID",
            "x-asbd-id:198387"
    })
    Observable<UserProfileModel> getUserProfile(@Query(value = "username") String username, @Header(value = "cookie") String cookie, @Header(value = "user-agent") String ua, @Header(value = "x-csrftoken") String csrfToken);

    /**
     * Relative path, so it resolves against whatever base URL the Retrofit instance was built
     * with.
     */
    @GET(value = "api/v1/feed/reels_tray/")
    @Headers(value = {"x-ig-app-id:YOUR_APP_ID",
            "x-asbd-id:198387"
    })
    Observable<V2_FeedStoryTagModel> getReelsTray(@Header(value = "cookie") String cookie, @Header(value = "user-agent") String ua, @Header(value = "x-csrftoken") String csrfToken);

    /**
     * context and include_reel are fixed in the path, and Retrofit appends the query parameter
     * after them. The accept-language header is supplied per call.
     */
    @GET(value = "web/search/topsearch/?context=blended&include_reel=true")
    Observable<TopSearchModel> searchTop(@Query(value = "query") String s, @Header(value = "cookie") String cookie, @Header(value = "user-agent") String ua, @Header(value = "accept-language") String accept);

    @GET(value = "api/v1/media/{mediaid}/info/")
    @Headers(value = {"x-ig-app-id:YOUR_APP_ID",
            "x-asbd-id:198387"
    })
    Observable<V2_PostOrIGTVModel> getPostInfo(@Path(value = "mediaid") String mediaid, @Header(value = "cookie") String cookie, @Header(value = "user-agent") String ua, @Header(value = "x-csrftoken") String csrfToken);

    /**
     * Hashtag content uses the same GraphQL variables pattern.
     */
    @GET(value = "graphql/query/?query_hash=9b498c08113f1e09617a1703c22b2f32")
    Observable<TagContentModel> getTagContent(@Query(value = "variables") String variables, @Header(value = "cookie") String cookie, @Header(value = "user-agent") String ua);
}
