/*
 * When the FastSave ad grants its reward, sets the manager's fastSaveEnabled flag to true and
 * calls onFailed on the stored FastSave listener, if one is set.
 */
package app.ads;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

public final class RewardGrantListener implements OnUserEarnedRewardListener {
    public final FastSaveAdManager manager;

    public RewardGrantListener(FastSaveAdManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onUserEarnedReward(RewardItem p0) {
        FastSaveAdManager mgr = this.manager;
        mgr.fastSaveEnabled = true;
        FastSaveAdManager.FastSaveListener listener = mgr.listener;
        if (listener != null) {
            listener.onFailed();
        }
    }
}
