/*
 * Retrofit definition that fetches a bulletin JSON as an Observable, with the language code
 * substituted into the path before bulletin/bulletin.json.
 */
package app.network.api;

import com.android.model.BulletinModel;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Path;

public interface BulletinApi {

    @GET("{language}/bulletin/bulletin.json")
    Observable<BulletinModel> getBulletin(@Path(value = "language") String language);
}
