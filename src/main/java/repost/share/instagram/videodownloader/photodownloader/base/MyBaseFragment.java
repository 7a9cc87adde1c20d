/*
 * Fragment base that adds per-key count badges, locale-aware number formatting and teardown on top
 * of BaseFragment. The first time showBadge is called for a key string while a Context is
 * available, it builds a QBadgeView, binds it to the target view and caches it in badgeMap. Every
 * call then sets the badge text from the count. hideBadge works only on that cache. onDestroy
 * disposes subscriptions, runs the parent teardown, drops rootView and clears the badge cache.
 */
package repost.share.instagram.videodownloader.photodownloader.base;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.vallavik.core.common.base.fragment.BaseFragment;

import app.ads.EventSubscriber;
import app.common.util.AppHelper;
import app.language.LanguageManager;
import app.media.task.ActivityUtils;
import app.ui.util.ResourceHelper;
import app.ui.dialog.TipsDialog;

import java.util.HashMap;
import java.util.Objects;

import q.rorbin.badgeview.QBadgeView;

public class MyBaseFragment extends BaseFragment {

    public TipsDialog loadingHelper;
    /**
     * Keyed by BadgeKey.key, so two BadgeKey objects holding the same string share one badge.
     */
    public final HashMap<String, q.rorbin.badgeview.Badge> badgeMap = new HashMap<>();


    public void showBadge(BadgeKey badgeKey, long total, View targetView) {

        String totalStr;
        try {
            Object[] args = new Object[1];
            args[0] = Long.valueOf(total);

            // The count is formatted with the app language's Locale; if formatting throws, the
            // code falls back to plain concatenation, e.g. 12 becomes "12".
            totalStr = String.format(LanguageManager.LanguageManagerHolder.INSTANCE.getLocale(), "%d", args).toString();
        } catch (Exception e) {
            e.printStackTrace();
            totalStr = total + "";
        }

        q.rorbin.badgeview.Badge badgeView = badgeMap.get(badgeKey.key);
        // If the fragment has no Context, no badge is created or cached and the call has no
        // visible effect.
        if (badgeView == null) {
            Context context = getContext();
            if (context != null) {
                QBadgeView qBadgeView = new QBadgeView(context);

                ResourceHelper instance = ResourceHelper.InstanceHolder.INSTANCE;
                int backgroundColor = instance.getColor(repost.share.instagram.videodownloader.photodownloader.R.color.color_app_primary_invariant);
                int textColor = instance.getColor(repost.share.instagram.videodownloader.photodownloader.R.color.color_white_invariant);

                int gravity = Gravity.END | Gravity.TOP;

                qBadgeView.setGravityOffset(2f, 2f, true);

                qBadgeView.setBadgeGravity(gravity);
                qBadgeView.bindTarget(targetView);

                qBadgeView.setBadgeBackgroundColor(backgroundColor);

                qBadgeView.stroke(textColor, 2f, true);

                qBadgeView.setBadgeText(AppHelper.isBlank(totalStr) ? "" : totalStr);

                // Later calls with this key reuse the cached badge, and targetView is ignored.
                badgeMap.put(badgeKey.key, qBadgeView);
                badgeView = qBadgeView;

            }
        }

        // Zero or negative counts clear the text: total 0 gives "", total 5 gives "5".
        if (badgeView != null)
            badgeView.setBadgeText(total > 0 ? totalStr : "");
    }

    /**
     * Only a badge already created by showBadge is hidden; unknown keys are ignored. The badge
     * stays cached, so a later showBadge with the same key reuses it.
     */
    public void hideBadge(BadgeKey badgeKey) {
        q.rorbin.badgeview.Badge badgeView = badgeMap.get(badgeKey.key);
        if (badgeView != null) {
            badgeView.hide(false);
        }
    }

    /**
     * Uses the same locale formatting and fallback as showBadge, with the int widened to long
     * first.
     */
    public String formatCount(int count) {

        StringBuilder sb = new StringBuilder();
        String num;
        try {
            Object[] args = new Object[1];
            args[0] = Long.valueOf(count);
            num = String.format(LanguageManager.LanguageManagerHolder.INSTANCE.getLocale(), "%d", args).toString();

        } catch (Exception e) {
            e.printStackTrace();
            num = (long) count + "";
        }
        return sb.append(num).append("").toString();
    }

    public static class BadgeKey {

        public String key = "";

        public BadgeKey(String key) {
            this.key = key;
        }

    }

    public void initNativeAd() {

        // Nothing is done when the hosting activity is not alive.
        if (!ActivityUtils.isActivityAlive(getActivity())) {
            return;
        }
        findView(repost.share.instagram.videodownloader.photodownloader.R.id.native_container);
        Objects.requireNonNull(EventSubscriber.EventSubscriberHolder.INSTANCE);
    }

    @Override
    public void onDestroy() {
        // 释放订阅并清理基类状态
        disposables.dispose();
        super.onDestroy();
        rootView = null;
        getClass().getSimpleName();

        try {
            if (badgeMap != null) {
                badgeMap.clear();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }
}
