/*
 * Binds each download record to a row: author header, title, like count, add time and a nested
 * grid of its media items. Every row switches between a normal mode, with long-press, profile and
 * popup listeners, and a select mode, where most touch targets toggle the row's checkbox. Each
 * bind builds a fresh DownloadContentAdapter for the grid and records it in itemAdapters under the
 * download id. selectAll and setSelectMode notify rows so convert runs again with the new state,
 * and selection changes are reported through selectionListener. DeleteCallback shows a progress
 * dialog around DownloadRemover work and, after success, hands pendingModel's URL to
 * HistoryActivity.
 */
package app.download.ui2;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.format.DateUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.model.DownloadModel;
import com.android.model.DownloadObjectModel;
import com.android.model.DownloadUserModel;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.vallavik.core.common.view.other.ExpandableTextView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import app.common.util.AppHelper;
import app.layout.ScaledSize;
import app.language.LanguageManager;
import app.ui.GlideRequest;
import app.ui.adapter.LoadMoreQuickAdapter;
import app.ui.util.ResourceHelper;
import app.media.task.ActivityUtils;
import app.ui.loadmore.LoadMoreView;
import app.ui.dialog.LoadingDialog;
import app.ui.action.SimpleAction;
import app.download.callback2.DownloadCallback;
import app.download.remove.DownloadRemover;
import app.util.AppUtils;
import repost.share.instagram.videodownloader.photodownloader.HistoryActivity;
import repost.share.instagram.videodownloader.photodownloader.R;

public class DownloadModelAdapter extends LoadMoreQuickAdapter {

    /**
     * Tag passed into every DownloadContentAdapter created in convert.
     */
    public String sourceTag;
    public Activity activity;
    /**
     * Read on every bind, so a change reaches only rows that are bound again; setSelectMode can
     * force that.
     */
    public boolean selectMode;
    /**
     * Run after toggleSelect and selectAll change selection; may be null.
     */
    public SimpleAction selectionListener;
    /**
     * Consumed by DeleteCallback.onSuccess when a deletion finishes with a null result or the same
     * download id, and cleared there.
     */
    public DownloadModel pendingModel;
    public com.chad.library.adapter.base.listener.OnItemLongClickListener longClickListener;
    /**
     * Most recent grid adapter per download id; binding the same record again replaces the earlier
     * entry.
     */
    public ConcurrentHashMap<String, DownloadContentAdapter> itemAdapters;
    public final DownloadRemover deleteHelper;
    /**
     * Forwarded to each DownloadContentAdapter.
     */
    public boolean isHistory;

    @Override
    public void convert(BaseViewHolder holder, Object item) {
        // The cast assumes every data item is a DownloadModel.
        DownloadModel model = (DownloadModel) item;

        final ImageView iv_download_auther_icon = holder.getViewOrNull(R.id.iv_download_auther_icon);
        final TextView tv_download_auther_name = holder.getViewOrNull(R.id.tv_download_auther_name);
        final ImageView iv_more_option = holder.getViewOrNull(R.id.iv_more_option);
        final RecyclerView recyclerView = holder.getViewOrNull(R.id.rv_download_item);
        final TextView tv_add_time = holder.getViewOrNull(R.id.tv_add_time);
        final LinearLayout ll_big_content = holder.getViewOrNull(R.id.ll_big_content);
        final RelativeLayout rl_rv_container = holder.getViewOrNull(R.id.rl_rv_container);
        final RelativeLayout rl_expand_and_shink_click = holder.getViewOrNull(R.id.rl_expand_and_shink_click);
        final ExpandableTextView etv_title = holder.getViewOrNull(R.id.etv_title);
        final RelativeLayout rl_download_auther = holder.getViewOrNull(R.id.rl_download_auther);
        final CheckBox cb_selected = holder.getViewOrNull(R.id.cb_selected);
        final TextView tv_like_count = holder.getViewOrNull(R.id.tv_like_count);
        final RelativeLayout rl_fav_count = holder.getViewOrNull(R.id.rl_fav_count);

        // The like-count row is hidden when the count is zero or negative. The number is formatted
        // with the app's chosen locale, with the helper's string used instead if formatting
        // throws.
        if (model.getFavCount() > 0) {
            rl_fav_count.setVisibility(View.VISIBLE);
            long favCount = model.getFavCount();
            String likeCountStr;
            try {
                likeCountStr = String.format(LanguageManager.LanguageManagerHolder.INSTANCE.getLocale(), "%d", favCount);
            } catch (Exception ex) {
                likeCountStr = AppUtils.logExceptionAndConcat(ex, favCount, "");
            }
            tv_like_count.setText(likeCountStr);
        } else {
            rl_fav_count.setVisibility(View.GONE);
        }

        final TextView etv_description = etv_title.getTextView();
        if (!AppHelper.isBlank(model.getTitle())) {
            etv_title.setVisibility(View.VISIBLE);
            etv_title.setText(model.getTitle());
        } else {
            etv_title.setVisibility(View.GONE);
        }
        // The container height is the model's stored current height, which the expand/collapse
        // listener and updateItemLayout also use. With more items than the grid's column count
        // (getViewRowCount, also the span count below), the expand control shows and the bottom
        // margin is 0. Otherwise the control is hidden and the margin is 6 dp, e.g. density 2.75
        // gives (int)(16.5 + 0.5) = 17 px.
        ViewGroup.MarginLayoutParams linearParams = (ViewGroup.MarginLayoutParams) rl_rv_container.getLayoutParams();
        List<DownloadObjectModel> downloadItems = model.getDownloadItemModels();
        int viewRowCount = model.getViewRowCount();
        if (downloadItems.size() > viewRowCount) {
            linearParams.bottomMargin = (int) (Resources.getSystem().getDisplayMetrics().density * 0.0 + 0.5);
            linearParams.height = model.getCurrentHeight();
            rl_expand_and_shink_click.setVisibility(View.VISIBLE);
        } else {
            linearParams.bottomMargin = (int) (Resources.getSystem().getDisplayMetrics().density * 6.0 + 0.5);
            linearParams.height = model.getCurrentHeight();
            rl_expand_and_shink_click.setVisibility(View.GONE);
        }
        // requestLayout is needed because the params object was changed in place rather than set
        // again.
        rl_rv_container.requestLayout();
        cb_selected.setChecked(model.isSelected());
        //根据当前状态
        if (selectMode || model.isRemove()) {
            if (model.isRemove()) {
                cb_selected.setVisibility(View.GONE);
                iv_more_option.setVisibility(View.VISIBLE);
                rl_rv_container.setVisibility(View.GONE);
                recyclerView.setVisibility(View.GONE);
                rl_expand_and_shink_click.setVisibility(View.GONE);
            } else {
                cb_selected.setVisibility(View.VISIBLE);
                iv_more_option.setVisibility(View.GONE);
            }
        } else {
            cb_selected.setVisibility(View.GONE);
            iv_more_option.setVisibility(View.VISIBLE);
            rl_rv_container.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.VISIBLE);
        }
        DownloadUserModel downloadUserModel = model.getDownloadUser();
        // The author header is bound only when a user exists and the host activity is not
        // destroyed. Image load failures are caught and logged so the rest of the row still binds.
        if (downloadUserModel != null && !activity.isDestroyed()) {
            if (iv_download_auther_icon != null) {
                try {
                    GlideRequest<Drawable> m = AppHelper.getGlideRequests(getContext())
                            .loadString(downloadUserModel.getAutherIcon())
                            .transforms(new com.bumptech.glide.load.resource.bitmap.CenterCrop(),
                                    new ScaledSize(1, R.color.color_gray_light))
                            .placeholder(ResourceHelper.InstanceHolder.INSTANCE.getDrawable(R.drawable.icon_default_header));
                    m.transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade());
                    m.into(iv_download_auther_icon);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            tv_download_auther_name.setText(downloadUserModel.getAutherUserName());
        }
        long addTime = model.getAddTime();
        CharSequence relativeTimeStr;
        // isToday is true when the add time falls in the current calendar year as
        // AppHelper.getYear computes it. In that case the relative string includes an
        // abbreviated-month date; otherwise the default relative format is used. A failing year
        // lookup leaves it false.
        boolean isToday = false;
        try {
            isToday = AppHelper.getYear(System.currentTimeMillis()) == AppHelper.getYear(addTime);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        if (isToday) {
            relativeTimeStr = DateUtils.getRelativeTimeSpanString(addTime, System.currentTimeMillis(), 0L, DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_MONTH);
        } else {
            relativeTimeStr = DateUtils.getRelativeTimeSpanString(addTime, System.currentTimeMillis(), 0L);
        }
        tv_add_time.setText(relativeTimeStr.toString());
        if (downloadItems.size() > 0) {
            String downloadId = model.getDownloadId();
            // A new grid adapter is built on every bind from the row's layout position and the
            // model. Because it is new, no item listener from the other mode can survive on it.
            DownloadContentAdapter downloadAdapter3 = new DownloadContentAdapter(model.getItemHeight(), this, holder.getLayoutPosition(), sourceTag, activity, isHistory, model);
            recyclerView.setLayoutManager(new SafeGridLayoutManager(this, getContext(), model.getViewRowCount()));
            recyclerView.setAdapter(downloadAdapter3);
            itemAdapters.put(downloadId, downloadAdapter3);
            if (selectMode) {
                downloadAdapter3.setOnItemClickListener(new ContentItemSelectClickListener(this, model, cb_selected));
            } else {
                downloadAdapter3.setOnItemLongClickListener(new ItemChildClickListener(this, holder));
                downloadAdapter3.setOnItemClickListener(new ContentShowItemClickListener(this, model));
            }
        } else {
            // Clearing the adapter keeps a recycled holder from showing a previous record's items.
            recyclerView.setAdapter(null);
        }
        // The expand control keeps the same click listener in both modes.
        rl_expand_and_shink_click.setOnClickListener(new ExpandCollapseClickListener(this, model, rl_rv_container));
        // Select mode routes taps on the content area, author header, description, options icon,
        // avatar and grid to listeners that are handed the row checkbox.
        if (selectMode) {
            ll_big_content.setOnClickListener(new DownloadSelectListener(this, model, cb_selected));
            rl_download_auther.setOnClickListener(new DownloadCheckClickListener(this, model, cb_selected));
            etv_description.setOnClickListener(new CheckBoxClickListener(this, model, cb_selected));
            iv_more_option.setOnClickListener(new DownloadSelectClickListener(this, model, cb_selected));

            if (iv_download_auther_icon != null) {
                iv_download_auther_icon.setOnClickListener(new DownloadToggleClickListener2(this, model, cb_selected));
            }
            recyclerView.setOnClickListener(new ModelSelectClickListener(this, model, cb_selected));
        } else {
            rl_expand_and_shink_click.setOnLongClickListener(new ItemLongClickListener(this, holder));
            recyclerView.setOnLongClickListener(new ItemLongPressHandler(this, holder));
            etv_description.setOnLongClickListener(new ItemLongClickListener2(this, holder));
            rl_download_auther.setOnLongClickListener(new FolderLongPressListener(this, holder));
            if (iv_download_auther_icon != null)
                iv_download_auther_icon.setOnLongClickListener(new ItemLongPressListener(this, holder));
            iv_more_option.setOnLongClickListener(new ItemLongClickListener3(this, holder));
            ll_big_content.setOnLongClickListener(new ItemLongClickListener4(this, holder));
            // Removes click listeners left by an earlier select-mode bind on a recycled holder, so
            // taps on the content area and grid no longer toggle selection.
            ll_big_content.setOnClickListener(null);
            recyclerView.setOnClickListener(null);
            etv_title.bindClickListeners();
            iv_more_option.setOnClickListener(new ModelPopupClickListener(this, model));
            if (iv_download_auther_icon != null)
                iv_download_auther_icon.setOnClickListener(new ProfileClickListener2(this, model));
            rl_download_auther.setOnClickListener(new ProfileClickListener(this, model));
            etv_title.setOnUserOrTagClickListener(new ExpandTextLinkListener(this));
        }
        // The checkbox listener and tag are set in both modes; the tag lets code holding only the
        // view reach its record.
        cb_selected.setOnClickListener(new ModelCheckListener(this, cb_selected, model));
        cb_selected.setTag(model);
    }

    /**
     * Sets both the model and the checkbox to the opposite of the box's current state, e.g.
     * checked becomes unselected and unchecked, then notifies selectionListener. It inverts the
     * box itself, so a call from the box's own click, which has already toggled the box, would
     * undo the tap.
     */
    public final void toggleSelect(DownloadModel downloadModel, CheckBox checkBox) {
        final boolean selected = checkBox.isChecked();
        downloadModel.setSelected(!selected);
        checkBox.setChecked(!selected);
        SimpleAction callback = this.selectionListener;
        if (callback != null) {
            callback.run();
        }
    }

    /**
     * Items inflate item_download, and deletions go through a DownloadRemover whose callback holds
     * this adapter weakly. The custom load-more view is set only when the load-more module exists.
     */
    public DownloadModelAdapter(Activity activity, String sourceTag, boolean isHistory) {
        super(R.layout.item_download);
        this.isHistory = isHistory;
        this.activity = activity;
        this.sourceTag = sourceTag;
        this.itemAdapters = new ConcurrentHashMap<>();
        this.deleteHelper = new DownloadRemover(new DeleteCallback(this));
        LoadMoreView loadMoreView = new LoadMoreView();
        com.chad.library.adapter.base.module.BaseLoadMoreModule loadMoreModule = this.getLoadMoreModule();
        if (loadMoreModule != null) {
            loadMoreModule.setLoadMoreView(loadMoreView);
        }
        setAdapterAnimation(DefaultAnimationProvider.instance);
        setAnimationEnable(true);
    }

    /**
     * Returns a new list of the selected records in data order. Nulls from getItem are skipped,
     * and empty data gives an empty list.
     */
    public List<DownloadModel> getSelectedModels() {
        List<DownloadModel> selectedList = new ArrayList<>();
        final List data = this.getData();
        if (0 >= data.size()) {
            return selectedList;
        } else {
            for (int i = 0; i < data.size(); i++) {
                DownloadModel downloadModel = (DownloadModel) getItem(i);
                if (downloadModel != null && downloadModel.isSelected()) {
                    selectedList.add(downloadModel);
                }
            }
            return selectedList;
        }
    }

    /**
     * Re-applies convert's container height, margin and expand-control visibility to a row without
     * a full rebind. Out-of-range positions and rows with no bound view are ignored. The rules
     * must match convert, or the row's layout shifts when it is bound again.
     */
    public void updateItemLayout(int targetPosition, DownloadModel model) {
        if (targetPosition >= 0 && targetPosition < getItemCount()) {
            final int targetPati = targetPosition;
            RelativeLayout container = (RelativeLayout) getViewByPosition(targetPati, R.id.rl_rv_container);
            RelativeLayout clickArea = (RelativeLayout) getViewByPosition(targetPati, R.id.rl_expand_and_shink_click);
            if (container != null && clickArea != null) {
                ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) container.getLayoutParams();
                List<DownloadObjectModel> downloadItems = model.getDownloadItemModels();
                final int viewRowCount = model.getViewRowCount();
                if (downloadItems.size() > viewRowCount) {
                    lp.bottomMargin = (int) (0.0 * Resources.getSystem().getDisplayMetrics().density + 0.5);
                    lp.height = model.getCurrentHeight();
                    clickArea.setVisibility(View.VISIBLE);
                } else {
                    lp.bottomMargin = (int) (6.0 * Resources.getSystem().getDisplayMetrics().density + 0.5);
                    lp.height = model.getCurrentHeight();
                    clickArea.setVisibility(View.GONE);
                }
                container.requestLayout();
                return;
            }
            return;
        }
    }

    /**
     * Marks every record and notifies each row so its checkbox is bound again, then runs
     * selectionListener once rather than per row.
     */
    public void selectAll(boolean selected) {
        for (DownloadModel model : (List<DownloadModel>) getData()) {
            model.setSelected(selected);
            int position = getItemPosition(model);
            notifyItemChanged(position);
        }

        if (selectionListener != null) {
            selectionListener.run();
        }
    }

    /**
     * With refresh false only the flag changes, and rows already on screen keep the old mode's
     * listeners until they are bound again.
     */
    public void setSelectMode(boolean selectionMode, boolean refresh) {
        this.selectMode = selectionMode;
        if (refresh) {
            for (DownloadModel downloadModel : (List<DownloadModel>) getData()) {
                int i = getItemPosition(downloadModel);
                notifyItemChanged(i);
            }
        }
    }

    /**
     * The weak reference lets a pending deletion finish without keeping the adapter, and the
     * activity it holds, reachable.
     */
    public static class DeleteCallback implements DownloadCallback {
        public WeakReference<DownloadModelAdapter> activityRef;

        public DeleteCallback(DownloadModelAdapter adapter) {
            activityRef = new WeakReference<>(adapter);
        }

        /**
         * Null when no dialog could be shown; onError and onSuccess check it before dismissing.
         */
        public LoadingDialog progressDialog;

        @Override
        public void onStart() {
            // A dialog is created only for a live activity. Any failure while building or showing
            // it leaves no dialog instead of throwing out of the callback.
            DownloadModelAdapter activity = activityRef.get();
            if (activity == null) return;
            Activity targetActivity = activity.activity;
            final String title = ResourceHelper.InstanceHolder.INSTANCE.getString(R.string.deleting);
            LoadingDialog dialog = null;
            try {
                if (ActivityUtils.isActivityAlive(targetActivity)) {
                    dialog = new LoadingDialog(targetActivity);
                    TextView titleView = dialog.titleView;
                    if (titleView != null) titleView.setText(title);
                    dialog.setCancelable(false);
                    dialog.show();
                }
            } catch (Exception e) {
                e.printStackTrace();
                dialog = null;
            }
            progressDialog = dialog;
            if (this.progressDialog != null) {
                progressDialog.setCancelable(true);
            }
        }

        @Override
        public void onError(int taskId, String msg) {
            // Dismiss errors are logged and ignored.
            if (progressDialog != null) {
                try {
                    progressDialog.dismiss();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }

        @Override
        public void onSuccess(DownloadModel data) {
            DownloadModel result = data;
            DownloadModelAdapter activity = activityRef.get();
            if (activity == null) return;
            if (this.progressDialog != null) {
                try {
                    progressDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (activity.activity != null) {
                // pendingModel is acted on when the result is null or carries the same download
                // id. Its URL goes to HistoryActivity.runWithPermissionV when that is the host,
                // and it is cleared either way so it runs at most once.
                if (activity.pendingModel != null && (result == null || activity.pendingModel.getDownloadId().equals(result.getDownloadId()))) {
                    String originalUrl = activity.pendingModel.getUrl();
                    Activity activityHost = activity.activity;
                    if (activityHost instanceof HistoryActivity) {
                        ((HistoryActivity) activityHost).runWithPermissionV(originalUrl);
                    }
                    activity.pendingModel = null;
                }
            }
        }
    }
}
