/*
 * Adds numeric badges to the items of a bottom navigation bar, keeping one badge per item index in
 * the public badges map. setBadgeCount goes through getOrCreateBadge, then rewrites the badge text
 * and background colour. hideBadge hides an existing badge but leaves its map entry in place, so a
 * later setBadgeCount for that index reuses the same badge. Counts are formatted as integers under
 * the locale that LanguageManager reports.
 */
package com.vallavik.core.common.view.other;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;

import java.util.HashMap;

import q.rorbin.badgeview.QBadgeView;

import app.language.LanguageManager;
import app.ui.util.ResourceHelper;
import app.util.AppUtils;
import q.rorbin.badgeview.Badge;

import repost.share.instagram.videodownloader.photodownloader.R;

public class XBottomNavigationBar extends BottomNavigationViewEx {
    /**
     * Maps item index to its badge. Entries are only ever added, so every later call for the same
     * index gets the badge made by the first call.
     */
    public HashMap<Integer, Badge> badges = new HashMap<>();

    public XBottomNavigationBar(Context context) {
        super(context);
    }

    public XBottomNavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XBottomNavigationBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * A cached badge is returned as is, and number is ignored in that case. Otherwise a new
     * QBadgeView is bound to the item view at index, given a 2-unit white stroke and its first
     * text, then cached.
     */
    public final Badge getOrCreateBadge(int index, long number) {
        Badge badgeOptions = badges.get(index);
        if (badgeOptions != null) {
            return badgeOptions;
        }
        QBadgeView badge = new QBadgeView(getContext());
        badge.setGravityOffset(14, 4, true);

        // An index outside the item views array throws here. The exception is swallowed, so the
        // badge is bound to a null target.
        BottomNavigationItemView target = null;
        try {
            target = getBottomNavigationItemViews()[index];
        } catch (Exception e) {

        }
        badge.bindTarget(target);
        ResourceHelper helper = ResourceHelper.InstanceHolder.INSTANCE;
        badge.stroke(helper.getColor(R.color.color_white_invariant), 2, true);
        // Zero or negative numbers give an empty badge text. For example, number 5 becomes "5"
        // formatted with the app locale.
        if (number > 0) {
            String text = null;
            try {
                text = String.format(LanguageManager.LanguageManagerHolder.INSTANCE.getLocale(), "%d", number).toString();
            } catch (Exception e) {
                // If formatting fails, the helper turns the exception and the number into the text
                // instead.
                text = AppUtils.logExceptionAndConcat(e, number, "");
            }
            badge.setBadgeText(text);
        } else {
            badge.setBadgeText("");
        }
        badges.put(index, badge);
        return badge;
    }

    /**
     * Hides without animation (hide(false)). An index that has no badge yet is a no-op.
     */
    public void hideBadge(int index) {
        try {
            Badge badgeOptions = badges.get(index);
            if (badgeOptions != null) {
                badgeOptions.hide(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * For example, setBadgeCount(2, 7) creates or reuses the badge for item 2 and shows "7" on the
     * primary colour. A count of 0 clears the text but still applies the colour.
     */
    public void setBadgeCount(int index, long count) {
        ResourceHelper helper = ResourceHelper.InstanceHolder.INSTANCE;
        int color = helper.getColor(R.color.color_app_primary_invariant);
        try {
            Badge preViewTvHome = getOrCreateBadge(index, count);
            if (count <= 0) {
                preViewTvHome.setBadgeText("");
                preViewTvHome.setBadgeBackgroundColor(color);
                return;
            }
            String numShow = null;
            try {
                numShow = String.format(LanguageManager.LanguageManagerHolder.INSTANCE.getLocale(), "%d", count).toString();
            } catch (Exception e) {
                try {
                    e.printStackTrace();
                    // Fallback text is the plain decimal string, built without the locale.
                    numShow = "" + count;
                } catch (Exception e1) {
                    e1.printStackTrace();
                    return;
                }
            }
            try {
                preViewTvHome.setBadgeText(numShow);
                preViewTvHome.setBadgeBackgroundColor(color);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
