/*
 * Builds on the inherited permission handling with count badges, an account-expired dialog, a
 * disclaimer dialog and an ad step run from intent extras. Badges are cached in a map keyed by
 * BadgeParams.text. updateBadge formats the count in the app locale, creates the badge on first
 * use through getOrCreateBadge, then sets its text. hideBadge hides a cached badge, and onDestroy
 * empties the cache. accountDialog is built once and reused, and its two button listeners read it
 * back from this activity to dismiss it.
 */
package app.ui.action;

import app.ui.provider.ActivityProvider;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import java.util.HashMap;
import java.util.Objects;

import q.rorbin.badgeview.QBadgeView;

import app.ads.AdFreeTimer;
import app.ads.EventSubscriber;
import app.ads.InterstitialManager;
import app.ads.RewardedAdManager;
import app.common.util.AppHelper;
import app.language.LanguageManager;
import app.media.task.ActivityUtils;
import app.text.LinkOpenMode;
import app.ui.dialog.TipsDialog;
import app.ui.util.ResourceHelper;
import app.util.AppUtils;
import q.rorbin.badgeview.Badge;

import repost.share.instagram.videodownloader.photodownloader.MainActivity;
import repost.share.instagram.videodownloader.photodownloader.R;

public class HomeActivity extends BasePermissionActivity {

    /**
     * Keyed by BadgeParams.text rather than by the anchor view, so two params with the same text
     * share one badge, even on different views.
     */
    public final HashMap<String, Badge> badges = new HashMap<>();
    /**
     * Null until showAccountExpiredDialog first builds it; ReloginClickListener and
     * ExpiredDialogDismissListener dismiss it through this field.
     */
    public TipsDialog accountDialog;

    /**
     * Settings for one badge: text is its cache key, and -1 in any other field means use the
     * default chosen in getOrCreateBadge.
     */
    public static class BadgeParams {
        public String text = "";
        public int gravity = -1;
        public int horizontalOffset = -1;
        public int verticalOffset = -1;

        public BadgeParams(String text, int gravity, int horizontalOffset, int verticalOffset) {
            this.text = text;
            this.gravity = gravity;
            this.horizontalOffset = horizontalOffset;
            this.verticalOffset = verticalOffset;
        }

        /**
         * Text only, so gravity and both offsets stay -1 and the defaults apply.
         */
        public BadgeParams(String text) {
            this.text = text;
        }
    }

    @Override
    public void handleIntentExtras(Bundle savedInstanceState) {
        final Intent intent = getIntent();
        // Runs only when the activity is launched with SEND_LOAD_ADFREE set to true; a missing
        // intent or extra skips the ad step.
        if (intent != null && intent.getBooleanExtra("SEND_LOAD_ADFREE", false)) {
            boolean isAllow = AdFreeTimer.AdFreeTimerHolder.instance.isThirdSession();
            if (isAllow) {
                InterstitialManager.InterstitialHolder.INSTANCE.incrementShowCount();
                RewardedAdManager.RewardedHolder.INSTANCE.loadAndShow(HomeActivity.this);
            }
        }
    }

    public void updateBadge(BadgeParams params, long count, View anchorView) {
        String emptyText = "";
        String countText;
        try {
            // %d has no grouping flag, so 1234 gives 1234 with no separators; the digit characters
            // follow the app locale.
            countText = String.format(
                    LanguageManager.LanguageManagerHolder.INSTANCE.getLocale(),
                    "%d",
                    count).toString();
        } catch (Exception e) {
            countText = AppUtils.logExceptionAndConcat(e, count, "");
        }
        Badge badgeView = getOrCreateBadge(params, countText, anchorView);
        // A count of 0 or less shows empty text, so 0 gives an empty badge and 3 gives 3; this
        // also refreshes the text on cached badges, which getOrCreateBadge returns untouched.
        badgeView.setBadgeText(count > 0 ? countText : emptyText);
    }

    public void hideBadge(BadgeParams params) {
        // Looks the badge up by params.text; a badge that was never created is ignored, not
        // created.
        Badge badgeView = badges.get(params.text);
        if (badgeView != null) {
            badgeView.hide(false);
        }

    }

    public final Badge getOrCreateBadge(BadgeParams params, String countText, View anchorView) {
        // A cached badge is returned unchanged, so new gravity, offsets and countText have no
        // effect on it.
        Badge existingBadge = badges.get(params.text);
        if (existingBadge != null) {
            return existingBadge;
        }

        QBadgeView badgeView = new QBadgeView(this);

        int hOffset = params.horizontalOffset;
        int vOffset = params.verticalOffset;
        int gravity = params.gravity;

        int colorPrimary = ResourceHelper.InstanceHolder.INSTANCE.getColor(R.color.color_app_primary_invariant);
        // Any -1 picks a default: offset 2 on each axis and END|TOP gravity, so params from the
        // one-argument constructor put the badge 2 units in from the top-end corner.
        int badgeOffsetH = hOffset == -1 ? 2 : hOffset;
        int badgeOffsetV = vOffset == -1 ? 2 : vOffset;
        int badgeGravity = gravity == -1 ? Gravity.END | Gravity.TOP : gravity;
        int colorWhite = ResourceHelper.InstanceHolder.INSTANCE.getColor(R.color.color_white_invariant);

        badgeView.setGravityOffset(badgeOffsetH, badgeOffsetV, true);
        badgeView.setBadgeGravity(badgeGravity);
        badgeView.bindTarget(anchorView);
        badgeView.setBadgeBackgroundColor(colorPrimary);
        badgeView.stroke(colorWhite, 2, true);
        badgeView.setBadgeText(AppHelper.isBlank(countText) ? "" : countText);

        // Cached only after full setup, under the same key the lookup used.
        badges.put(params.text, badgeView);
        return badgeView;
    }

    /**
     * Formats the number in the app locale the same way updateBadge does, widening it to long
     * first, then passes the result to appendTwoStrings with an empty builder and an empty second
     * string.
     */
    public String formatNumber(int number) {

        StringBuilder s = new StringBuilder();

        String balanceFormatted;
        long balanceNumber = (long) number;
        try {
            balanceFormatted = String.format(
                    LanguageManager.LanguageManagerHolder.INSTANCE.getLocale(),
                    "%d",
                    balanceNumber).toString();
        } catch (Exception e) {
            balanceFormatted = AppUtils.logExceptionAndConcat(e, balanceNumber, "");
        }

        return AppUtils.appendTwoStrings(s, balanceFormatted, "");
    }

    public void showAccountExpiredDialog() {
        try {
            // Built only once per activity; later calls reuse the same dialog and listeners.
            if (accountDialog == null && ActivityUtils.isActivityAlive(this)) {
                accountDialog = new TipsDialog(this);
                accountDialog.setTitle(R.string.account_expired);
                accountDialog.setDescriptionRes(R.string.account_expired_desc);
                accountDialog.setOkButton(R.string.relogin, new ReloginClickListener(this));
                accountDialog.setCancelButton(android.R.string.cancel, new ExpiredDialogDismissListener(this));
            }
            // The isShowing check stops a second show. If the first call found the activity not
            // alive, accountDialog is still null here; the exception from isShowing is caught
            // below and nothing is shown.
            if (!accountDialog.isShowing() && ActivityUtils.isActivityAlive(this)) {
                accountDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Drops the cached badges, and the views they hold, when the activity is destroyed.
            if (badges != null) {
                badges.clear();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void initNativeAd() {
        if (ActivityUtils.isActivityAlive(this)) {
            findViewById(R.id.native_container);
            Objects.requireNonNull(EventSubscriber.EventSubscriberHolder.INSTANCE);
        }
    }

    /**
     * Looks up the live MainActivity through ActivityProvider and clears its firstLaunch flag;
     * nothing happens when none is found.
     */
    public void resetMainActivityFlag() {
        try {
            MainActivity activity = ActivityProvider.InstanceHolder.INSTANCE.getActivity(MainActivity.class);
            if (activity != null) {
                activity.firstLaunch = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns early when the activity is not alive, so no dialog is shown for a window that is
     * gone.
     */
    public void showDisclaimer() {
        if (!ActivityUtils.isActivityAlive(this)) {
            return;
        }

        TipsDialog dialog = new TipsDialog(this);
        dialog.setTitle(R.string.disclaimer);
        dialog.setDescriptionHtmlRes(R.string.disclaimer_desc, LinkOpenMode.INTERNAL);
        dialog.setOkButton(R.string.got_it, new DialogDismissListener(dialog));
        dialog.show();
    }
}
