/*
 * Creates a full-size RootFrameLayout, inserts it into a caller's container and offers methods
 * that change which status view it shows. A StatusLayoutBuilder gathers the inputs; the manager
 * copies them into final fields and registers itself with the root. Each show method wraps one
 * change in a runnable from this package and passes it to ResourceHelper.runOnUiThread. build()
 * requests the content status right away.
 */
package app.ui.status;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import com.vallavik.core.common.view.status.RootFrameLayout;

import app.listener.CompletionListener;
import app.ui.util.ResourceHelper;
import repost.share.instagram.videodownloader.photodownloader.R;

public class StatusLayoutManager {

    public final RootFrameLayout rootLayout;

    public final Context context;
    public final CompletionListener adapter;
    /**
     * False unless set on the builder or by a layout preset; ShowLoadingRunnable reads it through
     * the root's statusManager and skips loading when it is false.
     */
    public final boolean autoShow;

    public final int errorImageId;
    public final ViewStub errorStub;
    public final ViewStub loadingStub;
    public final ViewStub emptyStub;
    public final ViewStub contentStub;
    public final ViewStub networkErrorStub;
    public final ViewStub otherStub;

    public StatusLayoutManager(StatusLayoutBuilder builder) {
        context = builder.context;
        adapter = builder.adapter;
        autoShow = builder.autoShow;

        errorImageId = builder.errorImageId;
        errorStub = builder.errorStub;
        loadingStub = builder.loadingStub;
        emptyStub = builder.emptyStub;
        contentStub = builder.contentStub;
        networkErrorStub = builder.networkErrorStub;
        otherStub = builder.otherStub;

        rootLayout = new RootFrameLayout(context);
        rootLayout.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT)
        );
        // RetryClickListener and ShowLoadingRunnable reach adapter and autoShow through the root's
        // statusManager field.
        rootLayout.setStatusLayoutManager(this);
        ViewGroup container = builder.container;
        // For an empty container the index is -1, which addView treats as append; a null container
        // or failed add is only printed, leaving the root detached.
        try {
            // placed just beneath the container's topmost child
            container.addView(rootLayout, container.getChildCount() - 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads loadingVisible directly instead of going through runOnUiThread as the show methods do.
     */
    public boolean isLoading() {
        if (this.rootLayout == null) return false;
        return this.rootLayout.loadingVisible;
    }

    /**
     * Posts ShowContentRunnable, which shows status 2 only if inflateStatus(2) succeeds; build()
     * calls this once.
     */
    public void showContent() {
        if (this.rootLayout == null) return;
        final ShowContentRunnable runnable = new ShowContentRunnable(this.rootLayout);
        ResourceHelper.InstanceHolder.INSTANCE.runOnUiThread(runnable);
    }

    public void showEmpty() {
        if (this.rootLayout == null) return;
        // Posts ShowStatusRunnable, which calls rootLayout.showEmpty with all nulls.
        final ShowStatusRunnable runnable = new ShowStatusRunnable(this);
        ResourceHelper.InstanceHolder.INSTANCE.runOnUiThread(runnable);
    }

    /**
     * labelId is resolved by ResourceHelper.getString when the runnable runs, and its string
     * reaches showError third, after hintText.
     */
    public void showStatusById(int labelId, String hintText, View.OnClickListener retryListener) {
        if (this.rootLayout == null) return;
        final ShowStatusByIdRunnable runnable = new ShowStatusByIdRunnable(this, hintText, labelId, retryListener);
        ResourceHelper.InstanceHolder.INSTANCE.runOnUiThread(runnable);
    }

    /**
     * Nothing is shown when autoShow is false, since ShowLoadingRunnable checks it before
     * inflating status 1.
     */
    public void showLoading() {
        if (this.rootLayout == null) return;
        final ShowLoadingRunnable runnable = new ShowLoadingRunnable(this.rootLayout);
        ResourceHelper.InstanceHolder.INSTANCE.runOnUiThread(runnable);
    }

    /**
     * Posts ShowOtherRunnable, whose run calls rootLayout.showError with four nulls.
     */
    public void showOther() {
        if (this.rootLayout == null) return;
        final ShowOtherRunnable runnable = new ShowOtherRunnable(this);
        ResourceHelper.InstanceHolder.INSTANCE.runOnUiThread(runnable);
    }

    /**
     * The order flips here: hintText becomes the runnable's primaryText and labelText its
     * secondaryText, reaching showEmpty as the second and third arguments.
     */
    public void showCustomText(String labelText, String hintText, View.OnClickListener retryListener) {
        if (this.rootLayout == null) return;
        final ShowCustomTextRunnable runnable = new ShowCustomTextRunnable(this, hintText, labelText, retryListener);
        ResourceHelper.InstanceHolder.INSTANCE.runOnUiThread(runnable);
    }

    /**
     * retryText becomes primaryText and labelText secondaryText, so showStatus(6, ...) receives
     * retryText third, labelText fifth and retryListener last.
     */
    public void showCustomTextWithRetry(String labelText, String retryText, View.OnClickListener retryListener) {
        if (this.rootLayout == null) return;
        final ShowCustomRunnable runnable = new ShowCustomRunnable(this, retryText, labelText, retryListener);
        ResourceHelper.InstanceHolder.INSTANCE.runOnUiThread(runnable);
    }


    /**
     * Mutable input holder; container has no setter and must be assigned to its public field
     * before build().
     */
    public static final class StatusLayoutBuilder {

        public Context context;
        public ViewGroup container;
        public CompletionListener adapter;
        public boolean autoShow;

        public int errorImageId;
        public ViewStub errorStub;
        public ViewStub loadingStub;
        public ViewStub emptyStub;
        public ViewStub otherStub;
        public ViewStub contentStub;
        public ViewStub networkErrorStub;

        public StatusLayoutBuilder(Context context) {
            this.context = context;
        }

        /**
         * The constructor inserts the root into the container before showContent is posted.
         */
        public StatusLayoutManager build() {
            StatusLayoutManager manager = new StatusLayoutManager(this);
            manager.showContent();
            return manager;
        }

        /**
         * Replaces all six stubs and sets autoShow true; an earlier setEmptyLayoutId or
         * setOtherLayoutId is overwritten, so call those afterwards.
         */
        public StatusLayoutBuilder useBlackLayouts() {
            errorStub = new ViewStub(context);
            errorStub.setLayoutResource(R.layout.state_error_black);
            loadingStub = new ViewStub(context);
            loadingStub.setLayoutResource(R.layout.state_loading_black);
            contentStub = new ViewStub(context);
            contentStub.setLayoutResource(R.layout.state_content);
            networkErrorStub = new ViewStub(context);
            networkErrorStub.setLayoutResource(R.layout.state_network_error_black);
            setEmptyLayoutId(R.layout.state_empty_black);
            setOtherLayoutId(R.layout.state_other_black);
            this.errorImageId = R.id.iv_content_error;
            this.autoShow = true;
            return this;
        }

        public StatusLayoutBuilder useWhiteLayouts() {
            errorStub = new ViewStub(context);
            errorStub.setLayoutResource(R.layout.state_error_white);
            loadingStub = new ViewStub(context);
            loadingStub.setLayoutResource(R.layout.state_loading_white);
            contentStub = new ViewStub(context);
            contentStub.setLayoutResource(R.layout.state_content);
            networkErrorStub = new ViewStub(context);
            networkErrorStub.setLayoutResource(R.layout.state_network_error_white);
            setEmptyLayoutId(R.layout.state_empty_white);
            setOtherLayoutId(R.layout.state_other_white);
            this.errorImageId = R.id.iv_content_error;
            this.autoShow = true;
            return this;
        }

        /**
         * Each call creates a fresh ViewStub, discarding any earlier empty stub.
         */
        public StatusLayoutBuilder setEmptyLayoutId(int layoutId) {
            emptyStub = new ViewStub(context);
            emptyStub.setLayoutResource(layoutId);
            return this;
        }

        public StatusLayoutBuilder setOtherLayoutId(int layoutId) {
            otherStub = new ViewStub(context);
            otherStub.setLayoutResource(layoutId);
            return this;
        }
    }
}
