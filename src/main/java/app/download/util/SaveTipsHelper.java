/*
 * Counts how often the long-click download toast has been shown, keeping the count in a static
 * volatile field that is loaded from preferences and written back after each toast under
 * SAVE_TIPS_BULK_COUNT.
 */
package app.download.util;

import app.common.util.AppHelper;
import app.config.PrefsStore;

import repost.share.instagram.videodownloader.photodownloader.R;

public class SaveTipsHelper {
    public static volatile int bulkSaveCount;

    public static final class Holder {
        public static final SaveTipsHelper INSTANCE = new SaveTipsHelper();
    }

    private SaveTipsHelper() {
        // The stored count is read only once, when the Holder singleton is first created.
        bulkSaveCount = PrefsStore.Holder.INSTANCE.getInt("SAVE_TIPS_BULK_COUNT", 0);
    }

    // the long-click tip is shown at most three times
    public void showSaveTip(){
        if(bulkSaveCount<3){
            AppHelper.showToastRes(R.string.long_click_download);
            bulkSaveCount++;
            PrefsStore.Holder.INSTANCE.putInt("SAVE_TIPS_BULK_COUNT", bulkSaveCount);
        }
    }
}
