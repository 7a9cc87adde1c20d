package app.bulletin.type;

import com.android.model.BulletinModel;

import app.common.util.ResultCallback;

/**
 * Bulletin listener interface
 */
public interface BulletinListener extends ResultCallback<BulletinModel> {
}
