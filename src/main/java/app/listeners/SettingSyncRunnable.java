/*
 * Marks the first stored login user as selected, saves it back and posts it on the event bus with
 * code 402. Then it schedules SettingFinishRunnable on the UI thread.
 */
package app.listeners;

import com.android.model.LoginUserModel;

import org.litepal.LitePal;

import app.event.EventBus;
import app.ui.util.ResourceHelper;
import repost.share.instagram.videodownloader.photodownloader.SettingActivity;

public final class SettingSyncRunnable implements Runnable {
    private final SettingActivity activity;

    public SettingSyncRunnable(SettingActivity activity) {
        this.activity = activity;
    }

    public final void run() {
        SettingActivity mLock = activity;
        // Locking on the activity itself means two of these runnables for the same activity cannot
        // interleave their read and save.
        synchronized (mLock) {
            // The "1=1" condition matches every row. With no rows, the save and the event are
            // skipped, but the finish step still runs.
            LoginUserModel model = LitePal.where("1=1").findFirst(LoginUserModel.class);
            if (model != null) {
                model.setSelected(true);
                model.saveOrUpdate("autherId=?", model.getAutherId());
                EventBus eventBus = EventBus.SingletonHolder.instance;
                eventBus.post(402, model);
            }
            ResourceHelper resHelper = ResourceHelper.InstanceHolder.INSTANCE;
            SettingFinishRunnable finishRunnable = new SettingFinishRunnable(mLock);
            resHelper.runOnUiThread(finishRunnable);
        }
    }
}
