/*
 * Builds a dialog whose content comes from the subclass's getLayoutId() inside the constructor.
 * The layout is inflated into a FrameLayout wrapper, and its root is measured and capped by
 * adjustSize. The wrapper then becomes the dialog content and initViews() runs, so getLayoutId()
 * and initViews() run before the subclass's own field initializers. onCreate later centers the
 * window and calls onWindowReady() and then onContentReady(). subscribeData() collects event-bus
 * subscriptions in disposables, which dismiss() disposes, and findViewById() searches only the
 * layout root.
 */
package app.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.event.EventBus;

import com.vallavik.core.common.view.other.MaxHeightLinearLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public abstract class BaseDialog extends Dialog {

    /**
     * Set to 0 in the static block and used as the wrapper's background resource, where 0 clears
     * any background.
     */
    public static final int NONE;
    @Nullable
    public Activity activity;
    @Nullable
    public View contentView;
    public int contentWidth;
    public CompositeDisposable disposables = new CompositeDisposable();

    static {
        NONE = 0;
    }

    public BaseDialog(Context context, int theme) {
        super(context, theme);
        // Only an Activity context fills activity and sets the owner; any other context leaves
        // activity null.
        if (context instanceof Activity) {
            this.activity = (Activity) context;
            this.setOwnerActivity(activity);
        }

        // Any exception in the steps below is printed and swallowed, so the dialog can exist with
        // contentView null or with no content set.
        try {
            FrameLayout deco = new FrameLayout(context);
            deco.setBackgroundResource(NONE);
            deco.setLayoutParams(new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT));

            // Inflate the content into deco; the returned view is deco itself
            View contentView = LayoutInflater.from(context).inflate(
                    getLayoutId(), deco);
            // Keep the root view of the inflated layout
            this.contentView = deco.getChildAt(0);
            // Both specs are AT_MOST with size 0; the root is measured before adjustSize reads its
            // layout params.
            int desiredWidth = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.AT_MOST);
            int desiredHeight = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.AT_MOST);
            this.contentView.measure(desiredWidth, desiredHeight);
            adjustSize(this.contentView);
            // This contentView is the local returned by inflate, which is the wrapper, so the
            // wrapper becomes the dialog's content with the layout root inside it.
            super.setContentView(contentView);
            // Runs after the content is set, so findViewById() can already find the layout's views
            // here.
            initViews();
            setCancelable(true);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Events for action and eventClass are delivered on the main thread, and errors go to
     * ErrorLogger. The subscription joins disposables so dismiss() ends it; one added after
     * dismiss() is disposed at once.
     */
    public <T> void subscribeData(int action, Class<T> eventClass, @NonNull Consumer<T> onNext) {
        Disposable subscribe = EventBus.SingletonHolder.instance
                .observe(action, eventClass)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onNext, ErrorLogger.instance);
        disposables.add(subscribe);
    }

    @LayoutRes
    public abstract int getLayoutId();

    public void onWindowReady() {
    }

    public void onContentReady() {
    }

    @Override
    public void dismiss() {
        // Subscriptions stop before the dialog closes; an exception from super.dismiss() is
        // printed and not rethrown.
        if (disposables != null) {
            disposables.dispose();
        }
        try {
            super.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public abstract void initViews();

    /**
     * Caps the root's layout size at 90% of the app's width and 80% of its height. For example, 1080 and 1920
     * give limits of 972 and 1536; the cast drops fractions.
     */
    public final void adjustSize(@Nullable View contentView) {
        if (contentView != null) {
            final int maxWidth = (int) (com.lxj.xpopup.util.XPopupUtils.getAppWidth(getContext()) * 0.9f);
            final int maxHeight = (int) (com.lxj.xpopup.util.XPopupUtils.getAppHeight(getContext()) * 0.8f);
            // The root was inflated into the wrapper, so it has FrameLayout params here.
            ViewGroup.LayoutParams params = contentView.getLayoutParams();
            final int originalHeight = params.height;
            final int originalWidth = params.width;
            int contentHeight = originalHeight;
            int contentWidth = originalWidth;
            if (contentWidth == 0 && contentHeight == 0) {
                // Both dimensions are zero: leave the view as it is
                return;
            }

            // Only explicit sizes at or above the cap change: a height of 2000 with a 1536 cap
            // becomes 1536, while MATCH_PARENT (-1) and WRAP_CONTENT (-2) pass through.
            if (contentHeight >= maxHeight) {
                contentHeight = maxHeight;
                params.height = maxHeight;
            }

            if (contentWidth >= maxWidth) {
                contentWidth = maxWidth;
                params.width = maxWidth;
            }

            if (contentView instanceof MaxHeightLinearLayout) {
                MaxHeightLinearLayout heightOverrideView = (MaxHeightLinearLayout) contentView;
                int maxHeightAttribute = heightOverrideView.getMaxHeight();
                // A max height of -1 is left alone; a set value at or above the cap is lowered to
                // it.
                if (maxHeightAttribute != -1 && maxHeightAttribute >= maxHeight) {
                    heightOverrideView.setMaxHeight(maxHeight);
                }
            }
            // Stores the width after capping, which can be negative for MATCH_PARENT or
            // WRAP_CONTENT; the early return above leaves the previous value.
            this.contentWidth = contentWidth;
            // Layout is requested only when a dimension was capped.
            if (contentHeight != originalHeight || contentWidth != originalWidth) {
                contentView.requestLayout();
            }
        }
    }

    @Nullable
    @Override
    public <T extends View> T findViewById(int id) {
        if (contentView != null) {
            return contentView.findViewById(id);
        }
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Window window = getWindow();
        // The window is made fully opaque and centered before the two hooks run; with no window,
        // neither hook is called.
        if (window != null) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.alpha = 1f;
            window.setGravity(Gravity.CENTER);
            window.setAttributes(lp);
            onWindowReady();
            onContentReady();
        }
    }
}
