/*
 * Binds each DownloadModel of a load-more feed to an item_feed row: like count, title, author icon
 * and name, relative publish time, and a nested grid of the post's media items. The constructor
 * installs a LoadMoreView and the shared ScaleFadeAnimationProvider animation, and convert fills
 * the row on every bind. Each bind builds a fresh DownloadGridAdapter and records it in
 * childAdapters under the model's download id. It also attaches listeners that carry this adapter,
 * the holder and the model, so expand, menu, profile and grid clicks all reach the same row state.
 */
package app.download.ui2;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.format.DateUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.model.DownloadModel;
import com.android.model.DownloadObjectModel;
import com.android.model.DownloadUserModel;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.vallavik.core.common.view.other.ExpandableTextView;

import java.text.DateFormat;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;

import app.common.util.AppHelper;
import app.language.LanguageManager;
import app.layout.ScaledSize;
import app.media.task.DateUtils2;
import app.ui.GlideRequest;
import app.ui.activity.BaseActivity;
import app.ui.adapter.LoadMoreQuickAdapter;
import app.ui.loadmore.LoadMoreView;
import app.ui.util.ResourceHelper;
import app.util.AppUtils;
import repost.share.instagram.videodownloader.photodownloader.R;

public class DownloadFeedAdapter extends LoadMoreQuickAdapter {
    /**
     * Cast from the Activity given to the constructor, so that Activity must be a BaseActivity;
     * convert checks isDestroyed on it and passes it to each grid adapter.
     */
    public BaseActivity activityHost;
    public int lastPosition;
    /**
     * Grid adapter per download id, written in convert; rebinding the same model overwrites its
     * entry with the newly created adapter.
     */
    public ConcurrentHashMap<String, DownloadGridAdapter> childAdapters;

    public DownloadFeedAdapter(Activity activity) {
        super(R.layout.item_feed);
        
        this.lastPosition = -1;
        this.activityHost = (BaseActivity) activity;
        this.childAdapters = new ConcurrentHashMap<String, DownloadGridAdapter>();
        
        // The custom load-more footer is installed only when the base adapter provides a load-more
        // module; otherwise this step is skipped.
        LoadMoreView loadMoreView = new LoadMoreView();
        com.chad.library.adapter.base.module.BaseLoadMoreModule loadMoreModule = this.getLoadMoreModule();
        if (loadMoreModule != null) {
            loadMoreModule.setLoadMoreView(loadMoreView);
        }
        
        ScaleFadeAnimationProvider loadMoreListener = ScaleFadeAnimationProvider.instance;
        setAnimationEnable(true);
        setAdapterAnimation(loadMoreListener);
    }

    @Override
    public void convert(BaseViewHolder holder, Object item) {
        // Every item of this adapter must be a DownloadModel; any other type throws
        // ClassCastException here.
        DownloadModel downloadModel = (DownloadModel) item;
        
        View itemView = holder.itemView;
        // getViewOrNull returns null for a missing id, yet most of these views are used below
        // without checks, so item_feed must contain each of these ids.
        ImageView ivAutherIcon = (ImageView) holder.getViewOrNull(R.id.iv_download_auther_icon);
        TextView tvAutherName = (TextView) holder.getViewOrNull(R.id.tv_download_auther_name);
        ImageView ivMoreOption = (ImageView) holder.getViewOrNull(R.id.iv_more_option);
        RecyclerView rvDownloadItem = (RecyclerView) holder.getViewOrNull(R.id.rv_download_item);
        TextView tvAddTime = (TextView) holder.getViewOrNull(R.id.tv_add_time);
        RelativeLayout rlRvContainer = (RelativeLayout) holder.getViewOrNull(R.id.rl_rv_container);
        RelativeLayout rlExpandClick = (RelativeLayout) holder.getViewOrNull(R.id.rl_expand_and_shink_click);
        ExpandableTextView etvTitle = (ExpandableTextView) holder.getViewOrNull(R.id.etv_title);
        RelativeLayout rlAuthLayerAuthTitle = (RelativeLayout) holder.getViewOrNull(R.id.rl_download_auther);
        TextView tvLikeCount = (TextView) holder.getViewOrNull(R.id.tv_like_count);
        RelativeLayout rlFavCount = (RelativeLayout) holder.getViewOrNull(R.id.rl_fav_count);

        // The like row is shown only for a positive count; zero or a negative value hides it with
        // GONE so it takes no space.
        if (downloadModel.getFavCount() > 0L) {
            rlFavCount.setVisibility(View.VISIBLE);
            long favCount = downloadModel.getFavCount();
            String favCountStr;
            try {
                Locale locale = LanguageManager.LanguageManagerHolder.INSTANCE.getLocale();
                // %d uses the app's chosen locale and no grouping, so 1234 becomes 1234, written
                // in that locale's digits.
                String format = String.format(locale, "%d", Long.valueOf(favCount));
                favCountStr = format.toString();
            } catch (Exception e) {
                favCountStr = AppUtils.logExceptionAndConcat(e, favCount, "");
            }
            tvLikeCount.setText(favCountStr);
        } else {
            rlFavCount.setVisibility(View.GONE);
        }

        if (!AppHelper.isBlank(downloadModel.getTitle())) {
            etvTitle.setVisibility(View.VISIBLE);
            etvTitle.setText(downloadModel.getTitle());
        } else {
            etvTitle.setVisibility(View.GONE);
        }

        ivMoreOption.setVisibility(View.VISIBLE);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) rlRvContainer.getLayoutParams();
        List<DownloadObjectModel> items = downloadModel.getDownloadItemModels();
        
        // When the post has more media items than getViewRowCount, the expand control is shown and
        // the container gets no bottom margin; otherwise the control is hidden and a 6 dp margin
        // is added. Both cases apply the height stored on the model, so a saved height is
        // reapplied on each bind.
        if (items.size() > downloadModel.getViewRowCount()) {
            float density = Resources.getSystem().getDisplayMetrics().density;
            // Converting dp to px with rounding, 0 dp gives (int)(0 + 0.5) = 0 px.
            params.bottomMargin = (int) (density * 0.0 + 0.5);
            params.height = downloadModel.getCurrentHeight();
            rlExpandClick.setVisibility(View.VISIBLE);
        } else {
            float density2 = Resources.getSystem().getDisplayMetrics().density;
            // With density 3.0, 6 dp gives (int)(18 + 0.5) = 18 px; adding 0.5 before truncation
            // rounds to the nearest pixel.
            params.bottomMargin = (int) (density2 * 6.0 + 0.5);
            params.height = downloadModel.getCurrentHeight();
            rlExpandClick.setVisibility(View.GONE);
        }
        
        // Writing the params back is what applies the new margin and height; changing the object
        // alone does not lay the view out again.
        rlRvContainer.setLayoutParams(params);
        
        DownloadUserModel downloadUserModel = downloadModel.getDownloadUser();
        boolean isSameYear = false;
        
        // Author binding is skipped when the model has no user or the host activity is already
        // destroyed, so no image load starts for a dead activity.
        if (downloadUserModel != null && !this.activityHost.isDestroyed()) {
            if (ivAutherIcon != null) {
                try {
                    GlideRequest<Drawable> request = AppHelper.getGlideRequests(this.getContext())
                        .loadString(downloadUserModel.getAutherIcon());
                    // Transformations run in array order: a center crop first, then ScaledSize(1,
                    // color_gray_light) on the cropped bitmap.
                    com.bumptech.glide.load.Transformation[] transforms = {
                        new com.bumptech.glide.load.resource.bitmap.CenterCrop(),
                        new ScaledSize(1, R.color.color_gray_light)
                    };
                    GlideRequest<Drawable> styledRequest = request.transforms(transforms)
                        .placeholder(ResourceHelper.InstanceHolder.INSTANCE.getDrawable(R.drawable.bg_circle_gray_light));
                    styledRequest.transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade());
                    styledRequest.into(ivAutherIcon);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            tvAutherName.setText(downloadUserModel.getAutherUserName());
        }
        
        long publishTime = downloadModel.getPublishTime();
        
        // isSameYear stays false if computing either year throws, so an error falls through to the
        // plain relative-time call.
        try {
            DateFormat dateFormat = DateUtils2.dateFormat;
            long currentTime = System.currentTimeMillis();
            int currentYear = AppHelper.getYear(currentTime);
            int timeYear = AppHelper.getYear(publishTime);
            isSameYear = (currentYear == timeYear);
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        String timeString;
        if (isSameYear) {
            // 同一年内显示不带年份的日期
            timeString = DateUtils.getRelativeTimeSpanString(
                publishTime, 
                System.currentTimeMillis(), 
                0L, 
                65552
            ).toString();
        } else {
            // Outside the current year, the overload without a flags argument is used, keeping
            // DateUtils' default formatting.
            timeString = DateUtils.getRelativeTimeSpanString(
                publishTime, 
                System.currentTimeMillis(), 
                0L
            ).toString();
        }
        tvAddTime.setText(timeString);
        
        // The nested grid is built only when the post has media items; an empty list creates no
        // grid adapter, layout manager or registry entry.
        if (items.size() > 0) {
            int itemHeight = downloadModel.getItemHeight();
            int viewRowCount = downloadModel.getViewRowCount();
            
            com.chad.library.adapter.base.BaseQuickAdapter gridAdapter = new DownloadGridAdapter(
                itemHeight,
                this,
                this.activityHost,
                downloadModel
            );
            
            NoScrollGridLayoutManager gridLayoutManager = new NoScrollGridLayoutManager(
                this,
                this.getContext(),
                viewRowCount
            );
            rvDownloadItem.setLayoutManager(gridLayoutManager);
            rvDownloadItem.setAdapter(gridAdapter);
            
            // Registering after setAdapter keeps childAdapters pointing at the grid now attached
            // for this download id.
            this.childAdapters.put(downloadModel.getDownloadId(), (DownloadGridAdapter) gridAdapter);
            
            // Grid item clicks reach ShowItemClickListener with the outer feed holder and the
            // model, not the grid's own holder.
            ShowItemClickListener clickListener = new ShowItemClickListener(this, holder, downloadModel);
            gridAdapter.setOnItemClickListener(clickListener);
        }
        
        // Every listener is set again on each bind, so a recycled holder never keeps handlers for
        // the previous model.
        rlExpandClick.setOnClickListener(new ExpandToggleClickListener(this, downloadModel, rlRvContainer));
        etvTitle.bindClickListeners();
        ivMoreOption.setOnClickListener(new DownloadMenuClickListener(this, holder, downloadModel));
        ivAutherIcon.setOnClickListener(new DownloadModelProfileClickListener(this, downloadModel));
        rlAuthLayerAuthTitle.setOnClickListener(new FeedAuthorProfileClickListener(this, downloadModel));
        etvTitle.setOnUserOrTagClickListener(new TextLinkClickListener(this));
    }
}
