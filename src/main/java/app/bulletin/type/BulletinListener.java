package app.bulletin.type;

import com.android.model.BulletinModel;

import app.common.util.ResultListener;

/**
 * Bulletin listener interface
 */
public interface BulletinListener extends ResultListener<BulletinModel> {
}
