package app.feed.listener;

import app.listener2.BaseListener;
import com.android.model.instagram.V2_SavedModel;

/**
 * Callback for a loaded V2_SavedModel, its profileId and fromCache flag.
 */
public interface SavedListener extends BaseListener {
    void onSavedLoaded(V2_SavedModel feedSaved, String profileId, boolean fromCache);
}
