// Stand-in for androidx.core (AAR-only): NotificationCompat (Builder, BigTextStyle), the part the
// app calls. build() makes the platform Notification.
package androidx.core.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Icon;

import java.util.ArrayList;

public class NotificationCompat {

    public static final int PRIORITY_DEFAULT = 0;
    public static final int PRIORITY_LOW = -1;
    public static final int PRIORITY_MIN = -2;
    public static final int PRIORITY_HIGH = 1;
    public static final int PRIORITY_MAX = 2;

    /**
     * Only the setters shown exist; the real builder also carries sound, vibration, category,
     * visibility, groups and extras, none of which this stub can put into the built Notification.
     */
    public static class Builder {
        static final int MAX_CHARSEQUENCE_LENGTH = 5 * 1024;

        public Context mContext;
        public String mChannelId;
        public CharSequence mContentTitle;
        public CharSequence mContentText;
        public CharSequence mSubText;
        public PendingIntent mContentIntent;
        public Bitmap mLargeIcon;
        public int mPriority;
        public int mColor;
        public boolean mShowWhen = true;
        public Style mStyle;
        public int mProgressMax;
        public int mProgress;
        public boolean mProgressIndeterminate;
        /**
         * Holds platform Notification.Action objects, where the real builder keeps
         * NotificationCompat.Action.
         */
        public final ArrayList<Notification.Action> mActions = new ArrayList<>();
        public final Notification mNotification = new Notification();

        public Builder(Context context, String channelId) {
            mContext = context;
            mChannelId = channelId;
            mNotification.when = System.currentTimeMillis();
            mNotification.audioStreamType = Notification.STREAM_DEFAULT;
        }

        protected static CharSequence limitCharSequenceLength(CharSequence cs) {
            if (cs != null && cs.length() > MAX_CHARSEQUENCE_LENGTH) {
                cs = cs.subSequence(0, MAX_CHARSEQUENCE_LENGTH);
            }
            return cs;
        }

        public Builder setContentTitle(CharSequence title) {
            mContentTitle = limitCharSequenceLength(title);
            return this;
        }

        public Builder setContentText(CharSequence text) {
            mContentText = limitCharSequenceLength(text);
            return this;
        }

        public Builder setSubText(CharSequence text) {
            mSubText = limitCharSequenceLength(text);
            return this;
        }

        public Builder setTicker(CharSequence tickerText) {
            mNotification.tickerText = limitCharSequenceLength(tickerText);
            return this;
        }

        public Builder setSmallIcon(int icon) {
            mNotification.icon = icon;
            return this;
        }

        public Builder setLargeIcon(Bitmap icon) {
            mLargeIcon = icon;
            return this;
        }

        public Builder setContentIntent(PendingIntent intent) {
            mContentIntent = intent;
            return this;
        }

        public Builder setWhen(long when) {
            mNotification.when = when;
            return this;
        }

        public Builder setShowWhen(boolean show) {
            mShowWhen = show;
            return this;
        }

        public Builder setPriority(int pri) {
            mPriority = pri;
            return this;
        }

        public Builder setColor(int argb) {
            mColor = argb;
            return this;
        }

        public Builder setDefaults(int defaults) {
            mNotification.defaults = defaults;
            if ((defaults & Notification.DEFAULT_LIGHTS) != 0) {
                mNotification.flags |= Notification.FLAG_SHOW_LIGHTS;
            }
            return this;
        }

        void setFlag(int mask, boolean value) {
            if (value) {
                mNotification.flags |= mask;
            } else {
                mNotification.flags &= ~mask;
            }
        }

        public Builder setAutoCancel(boolean autoCancel) {
            setFlag(Notification.FLAG_AUTO_CANCEL, autoCancel);
            return this;
        }

        public Builder setOngoing(boolean ongoing) {
            setFlag(Notification.FLAG_ONGOING_EVENT, ongoing);
            return this;
        }

        public Builder setOnlyAlertOnce(boolean onlyAlertOnce) {
            setFlag(Notification.FLAG_ONLY_ALERT_ONCE, onlyAlertOnce);
            return this;
        }

        public Builder setProgress(int max, int progress, boolean indeterminate) {
            mProgressMax = max;
            mProgress = progress;
            mProgressIndeterminate = indeterminate;
            return this;
        }

        public Builder addAction(int icon, CharSequence title, PendingIntent intent) {
            mActions.add(new Notification.Action.Builder(icon == 0 ? null : Icon.createWithResource(mContext, icon),
                    limitCharSequenceLength(title), intent).build());
            return this;
        }

        public Builder setStyle(Style style) {
            if (mStyle != style) {
                mStyle = style;
                if (style != null) {
                    style.mBuilder = this;
                }
            }
            return this;
        }

        public Notification build() {
            Notification.Builder b = new Notification.Builder(mContext, mChannelId)
                    .setWhen(mNotification.when)
                    .setShowWhen(mShowWhen)
                    .setSmallIcon(mNotification.icon)
                    .setTicker(mNotification.tickerText)
                    .setContentTitle(mContentTitle)
                    .setContentText(mContentText)
                    .setSubText(mSubText)
                    .setContentIntent(mContentIntent)
                    .setLargeIcon(mLargeIcon)
                    .setPriority(mPriority)
                    .setColor(mColor)
                    .setDefaults(mNotification.defaults)
                    .setProgress(mProgressMax, mProgress, mProgressIndeterminate)
                    .setAutoCancel((mNotification.flags & Notification.FLAG_AUTO_CANCEL) != 0)
                    .setOngoing((mNotification.flags & Notification.FLAG_ONGOING_EVENT) != 0)
                    .setOnlyAlertOnce((mNotification.flags & Notification.FLAG_ONLY_ALERT_ONCE) != 0);
            for (Notification.Action action : mActions) {
                b.addAction(action);
            }
            if (mStyle != null) {
                b.setStyle(mStyle.toPlatform());
            }
            Notification n = b.build();
            n.flags |= mNotification.flags;
            return n;
        }
    }

    public abstract static class Style {
        Builder mBuilder;
        CharSequence mBigContentTitle;
        CharSequence mSummaryText;

        abstract Notification.Style toPlatform();
    }

    public static class BigTextStyle extends Style {
        CharSequence mBigText;

        public BigTextStyle() {
        }

        public BigTextStyle setBigContentTitle(CharSequence title) {
            mBigContentTitle = Builder.limitCharSequenceLength(title);
            return this;
        }

        public BigTextStyle setSummaryText(CharSequence cs) {
            mSummaryText = Builder.limitCharSequenceLength(cs);
            return this;
        }

        public BigTextStyle bigText(CharSequence cs) {
            mBigText = Builder.limitCharSequenceLength(cs);
            return this;
        }

        @Override
        Notification.Style toPlatform() {
            Notification.BigTextStyle style = new Notification.BigTextStyle().bigText(mBigText);
            if (mBigContentTitle != null) {
                style.setBigContentTitle(mBigContentTitle);
            }
            if (mSummaryText != null) {
                style.setSummaryText(mSummaryText);
            }
            return style;
        }
    }
}
