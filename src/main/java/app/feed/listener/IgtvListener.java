package app.feed.listener;

import app.listener2.BaseListener;
import com.android.model.instagram.V2_ProfileIGTVPageModel;

/**
 * Callback for a loaded IGTV page, its profileId and fromCache flag.
 */
public interface IgtvListener extends BaseListener {
    void onIgtvPageLoaded(V2_ProfileIGTVPageModel igtvModel, String profileId, boolean fromCache);
}
