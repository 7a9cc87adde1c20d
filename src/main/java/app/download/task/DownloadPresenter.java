/*
 * Network-and-cache request that holds the state shared by the download chain: the ProfileApi
 * service used by the header callbacks and the view the result callbacks report to. setClient and
 * attachContext fill these in, and deliverDownload decides where a loaded DownloadModel goes.
 */
package app.download.task;

import com.android.model.DownloadModel;

import app.cache.request.task.NetworkCacheRequest;
import app.common.util.Marker;
import app.download.callback.DownloadCallback;
import app.download.manager.DownloadManager;
import app.network.api.ProfileApi;

import retrofit2.Retrofit;

/**
 * Download presenter
 */
public class DownloadPresenter extends NetworkCacheRequest implements DownloadMarker {

    public DownloadCallback view;
    /**
     * Filled by setClient; the header callbacks call it directly, so it must be injected
     * first.
     */
    public ProfileApi downloadService;

    public DownloadPresenter(Marker ctx, String cache) {
        super(ctx, cache);
    }

    @Override
    public void setClient(Retrofit container) {
        this.downloadService = container.create(ProfileApi.class);
    }

    @Override
    public void attachContext(Marker mvpView) {
        // Only a marker implementing DownloadCallback is kept; any other marker leaves view as it
        // was.
        if (mvpView instanceof DownloadCallback) {
            this.view = (DownloadCallback) mvpView;
        }
    }

    public void deliverDownload(boolean updateMode, boolean useCache, DownloadModel downloadModel) {
        // When updateMode is false, the model goes to the view with useCache, if a view is
        // attached. When it is true, the model is handed straight to the download manager.
        if (!updateMode) {
            if (view != null) {
                view.onDownloadUpdated(downloadModel, useCache);
            }
        } else {
            DownloadManager.Holder.INSTANCE.handleSingleDownload(downloadModel);
        }
    }
}
