/*
 * A frame layout that switches between status views (loading, content, error, network error,
 * empty, other), each created lazily from a ViewStub held by a StatusLayoutManager.
 * setStatusLayoutManager must run first, because it adds the stubs as children and the inflate
 * methods read the stubs from the manager. inflateStatus inflates a stub once and caches the view
 * in statusViews under its status key. showStatus then makes only that key's view visible, hides
 * the rest and fills in text, image and HTML lines. currentStatus is remembered so that
 * refreshStatus and state restore can show it again.
 */
package com.vallavik.core.common.view.status;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallavik.core.common.html.HtmlTextView;

import app.common.util.AppHelper;
import app.ui.status.RetryClickListener;
import app.ui.status.StatusLayoutManager;

import repost.share.instagram.videodownloader.photodownloader.R;

public class RootFrameLayout extends FrameLayout {
    /**
     * Set by setStatusLayoutManager. inflateStatus dereferences it, so an earlier call throws;
     * showEmpty and showError catch and print that exception.
     */
    public StatusLayoutManager statusManager;
    /**
     * -1 means no status has been shown yet, and refreshStatus then does nothing.
     */
    public int currentStatus = -1;
    /**
     * True only when the most recent status shown was 1 (loading).
     */
    public boolean loadingVisible = true;
    /**
     * Inflated views by status key. A missing key means that status has not been inflated yet.
     */
    public SparseArray<View> statusViews = new SparseArray<View>();

    public RootFrameLayout(Context context) {
        this(context, null);
    }

    public RootFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RootFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // currentStatus is still -1 at construction, so this call shows nothing.
        refreshStatus();
    }

    // Status keys: 1 loading, 2 content, 3 error, 4 network error, 5 empty, 6 other
    public final boolean inflateStatus(int status) {
        // An already inflated status returns true without touching its stub. A ViewStub can be
        // inflated only once, because inflating removes it from its parent.
        View target = statusViews.get(status);
        if (target != null) {
            return true;
        }
        // Keys outside 1 to 6 fall through and return true even though no view exists for them.
        boolean loadFinish = true;
        switch (status) {
            case 1:
                ViewStub loadingView = statusManager.loadingStub;
                // Loading and content pass -1, so no retry click is wired on them. The error-type
                // stubs pass 0.
                loadFinish = inflateStub(status, loadingView, -1);
                break;
            case 2:
                loadFinish = inflateStub(status, statusManager.contentStub, -1);
                break;
            case 3:
                loadFinish = inflateStub(status, statusManager.errorStub, 0);
                break;
            case 4:
                loadFinish = inflateStub(status, statusManager.networkErrorStub, 0);
                break;
            case 5:
                loadFinish = inflateStub(status, statusManager.emptyStub, 0);
                break;
            case 6:
                loadFinish = inflateStub(status, statusManager.otherStub, 0);
                break;
            default:
                break;
        }
        return loadFinish;
    }

    /**
     * Returns false when the manager holds no stub for this status. resId -1 skips retry wiring;
     * any other value is the fallback id used to find the clickable view.
     */
    public final boolean inflateStub(int status, ViewStub stub, int resId) {
        View inflateTarget;
        if (stub != null) {
            inflateTarget = stub.inflate();
            if (resId != -1) {
                // The manager's errorImageId is used when it is non-zero; otherwise resId is used.
                View imageView = inflateTarget.findViewById(statusManager.errorImageId != 0 ? statusManager.errorImageId : resId);
                if (imageView != null && statusManager.adapter != null) {
                    // The retry listener is attached only when the manager has an adapter, and it
                    // is given this layout.
                    imageView.setOnClickListener(new RetryClickListener(this));
                }
            }
            statusViews.put(status, inflateTarget);
            return true;
        }
        return false;
    }

    public void refreshStatus() {
        try {
            int status = currentStatus;
            if (status != -1) {
                showStatus(status, null, null, null, null, null);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Shows status 5 (empty), inflating it on first use. text goes to error_desc and text1 to the
     * HTML line.
     */
    public void showEmpty(Drawable drawable, String text, String text1, View.OnClickListener listener) {
        try {
            boolean canShow = inflateStatus(5);
            if (canShow) {
                showStatus(5, null, text, text1, null, listener);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Shows status 6, the other stub, inflating it on first use. text and text1 are passed on the
     * same way as in showEmpty.
     */
    public void showError(Drawable drawable, String text, String text1, View.OnClickListener listener) {
        try {
            boolean canShow = inflateStatus(6);
            if (canShow) {
                showStatus(6, null, text, text1, null, listener);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * currentStatus is recorded before anything else. Only views already in statusViews are
     * touched, so a status that has not been inflated ends with every cached view hidden.
     */
    public final void showStatus(int status, Drawable drawable, String text, String text1, String text2, View.OnClickListener listener) {
        currentStatus = status;
        int count = statusViews.size();
        final float scale = Resources.getSystem().getDisplayMetrics().density;
        // 4dp converted to pixels with rounding. For example, density 2.0 gives 8.5, truncated to
        // 8.
        int elevation = (int) (4.0 * scale + 0.5f);
        setElevation(elevation);
        for (int i = 0; i < count; i++) {
            int key = statusViews.keyAt(i);
            View target = statusViews.valueAt(i);
            if (key == status) {
                target.setVisibility(View.VISIBLE);
                try {
                    // Blank text leaves the existing text alone. Each lookup sits in its own try,
                    // so a missing or differently typed view does not stop the remaining fields
                    // from being filled.
                    if (!AppHelper.isBlank(text)) {
                        TextView tvError = (TextView) target.findViewById(R.id.error_desc);
                        if (tvError != null) {
                            tvError.setText(text);
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                if (drawable != null) {
                    try {
                        ImageView imageView = (ImageView) target.findViewById(R.id.iv_logo);
                        if (imageView != null) {
                            imageView.setImageDrawable(drawable);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                //显示html文本
                try {
                    if (!AppHelper.isBlank(text1)) {
                        HtmlTextView tvHtml = (HtmlTextView) target.findViewById(R.id.tv_html);
                        if (tvHtml != null) {
                            // The HTML line is made visible only for non-blank text, and nothing
                            // here hides it again on later calls.
                            tvHtml.setVisibility(View.VISIBLE);
                            tvHtml.setHtml(text1);
                            tvHtml.setOnClickListener(listener);
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                //显示第二行html文本
                try {
                    if (!AppHelper.isBlank(text2)) {
                        HtmlTextView tvHtml2 = (HtmlTextView) target.findViewById(R.id.tv_html2);
                        if (tvHtml2 != null) {
                            tvHtml2.setVisibility(View.VISIBLE);
                            tvHtml2.setHtml(text2);
                            tvHtml2.setOnClickListener(listener);
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                // Set inside the branch for the matching key, so it stays unchanged when status
                // has no cached view.
                loadingVisible = status == 1;
            } else if (target.getVisibility() != View.GONE) {
                // Every other cached view is set to GONE; the check skips views that are already
                // gone.
                target.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        try {
            // Expects the Bundle built by onSaveInstanceState. Any other type throws a
            // ClassCastException, which is caught, and super is then not called.
            Bundle bundle = (Bundle) state;
            if (bundle.getBoolean("IS_RESTORE", false)) {
                // currentStatus is not stored in the bundle, so this re-shows only whatever value
                // this instance still holds.
                refreshStatus();
            }
            state = bundle.getParcelable("ORIGIN");
            super.onRestoreInstanceState(state);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public Parcelable onSaveInstanceState() {
        // The parent's state is wrapped under ORIGIN, and IS_RESTORE marks the bundle as one this
        // class wrote.
        Parcelable parcelable = super.onSaveInstanceState();
        Bundle bundle = new Bundle();
        bundle.putParcelable("ORIGIN", parcelable);
        bundle.putBoolean("IS_RESTORE", true);
        return bundle;
    }

    /**
     * Adds every non-null stub as a child in a fixed order; FrameLayout draws later children on
     * top. The loading stub is added only when autoShow is set.
     */
    public void setStatusLayoutManager(StatusLayoutManager statusLayoutManager) {
        this.statusManager = statusLayoutManager;
        if (statusManager.autoShow && statusManager.loadingStub != null) {
            addView(statusManager.loadingStub);
        }
        if (statusManager.contentStub != null) {
            addView(statusManager.contentStub);
        }
        if (statusManager.otherStub != null) {
            addView(statusManager.otherStub);
        }
        if (statusManager.emptyStub != null) {
            addView(statusManager.emptyStub);
        }
        if (statusManager.errorStub != null) {
            addView(statusManager.errorStub);
        }
        if (statusManager.networkErrorStub != null) {
            addView(statusManager.networkErrorStub);
        }
    }
}
