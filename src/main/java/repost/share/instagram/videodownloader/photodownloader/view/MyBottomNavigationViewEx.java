/*
 * Bottom navigation bar that attaches one badge per item index and keeps it in badgeViews, so
 * later calls reuse the same badge. showBadge creates and binds a badge on first use, then sets
 * its text and colour on every call. hideBadge acts only on badges that showBadge has already
 * created.
 */
package repost.share.instagram.videodownloader.photodownloader.view;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;

import f.r.a.a.u.a.e_2;

import java.util.HashMap;

import q.rorbin.badgeview.QBadgeView;

import repost.share.instagram.videodownloader.photodownloader.R;

public class MyBottomNavigationViewEx extends BottomNavigationViewEx {
    public HashMap<Integer, s.a.a.a> badgeViews;

    public MyBottomNavigationViewEx(Context context) {
        super(context);
        badgeViews = new HashMap<>();
    }

    public MyBottomNavigationViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
        badgeViews = new HashMap<>();
    }

    public MyBottomNavigationViewEx(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        badgeViews = new HashMap<>();
    }

    /**
     * A positive number shows the text from e_2.a.a.a(number); zero or a negative number shows
     * empty text. The colour is applied on every call.
     */
    public void showBadge(int index, long number) {
        int badgeColor = f.r.a.a.u.c.a.b.a.a(R.color.color_invariant_blue);
        s.a.a.a badge = badgeViews.get(index);
        if (badge == null) {
            QBadgeView badgeView = new QBadgeView(getContext());
            badgeView.a(10.0F, 1.0F, true);
            BottomNavigationItemView bottomNavigationItemView = null;
            try {
                bottomNavigationItemView = getBottomNavigationItemViews()[index];
            } catch (Exception ex) {
                // no item at this index; the badge stays unbound
            }
            badge = badgeView.a(bottomNavigationItemView)
                    .a(f.r.a.a.u.c.a.b.a.a(R.color.color_invariant_white)
                            , 2.0F, true);
            if (number > 0) {
                badge.a(e_2.a.a.a(number));
            }else{
                badge.a("");
            }
            // Cached even when no item view was found, so later calls do not try to bind it again.
            badgeViews.put(index, badge);
        }

        // Also runs right after creation, so a new badge gets its text twice and its colour once.
        if (badge != null) {
            if (number > 0) {
                badge.a(e_2.a.a.a(number));
                badge.b(badgeColor);
            }else{
                badge.a("");
                badge.b(badgeColor);
            }
        }
    }

    /**
     * Does nothing for an index that never had a badge; the entry stays in badgeViews, so a later
     * showBadge reuses it.
     */
    public void hideBadge(int index) {
        s.a.a.a badge = badgeViews.get(index);
        if (badge != null) {
            badge.a(false);
        }
    }
}
