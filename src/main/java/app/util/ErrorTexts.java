package app.util;

import app.ui.util.ResourceHelper;
import repost.share.instagram.videodownloader.photodownloader.R;

/**
 * Texts of the error pages and the messages the requests report. The screens compare a message
 * with these texts to pick the page they show, so each text comes from one place only.
 */
public final class ErrorTexts {

    /**
     * Reported with code 999 when a request needs a logged-in account and no session cookie is
     * there.
     */
    public static String getNoCookieText() {
        return ResourceHelper.InstanceHolder.INSTANCE.getString(R.string.login_download_tips1);
    }

    /**
     * Reported with code 999 when the account is logged in but may not see the content, or the
     * profile has posts that come back empty.
     */
    public static String getWithCookieText() {
        return ResourceHelper.InstanceHolder.INSTANCE.getString(R.string.private_content_tips);
    }

    /**
     * Reported with code 10001 when the session of the logged-in account is no longer accepted.
     */
    public static String getFeedVerifyText() {
        return ResourceHelper.InstanceHolder.INSTANCE.getString(R.string.account_expired_desc);
    }

    /**
     * Link under a code 999 message; it opens the account dialog.
     */
    public static String getErrorTitle() {
        return ResourceHelper.InstanceHolder.INSTANCE.getString(R.string.add_account);
    }

    /**
     * Link under the private-content message; it opens the content in Instagram.
     */
    public static String getHintTitle() {
        return ResourceHelper.InstanceHolder.INSTANCE.getString(R.string.view_on_instagram);
    }
}
