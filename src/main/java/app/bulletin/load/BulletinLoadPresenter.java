/*
 * Network-and-cache request for bulletins: setClient builds the BulletinApi service from the given
 * Retrofit, and attachContext keeps the marker as listener only when it implements
 * BulletinListener.
 */
package app.bulletin.load;

import app.bulletin.type.BulletinListener;
import app.cache.request.task.NetworkCacheRequest;
import app.common.util.Marker;
import app.network.api.BulletinApi;

import retrofit2.Retrofit;

/**
 * Bulletin presenter with callback support
 */
public class BulletinLoadPresenter extends NetworkCacheRequest {

    public BulletinApi service;
    public BulletinListener listener;

    public BulletinLoadPresenter(Marker context, String cacheKey) {
        super(context, cacheKey);
    }

    @Override
    public void setClient(Retrofit injector) {
        this.service = injector.create(BulletinApi.class);
    }

    @Override
    public void attachContext(Marker marker) {
        // BulletinLoadCallback reads listener on every result, so a matching marker has to be
        // attached before a result arrives; any other marker leaves listener unchanged.
        if (marker instanceof BulletinListener) {
            listener = (BulletinListener) marker;
        }
    }

}
