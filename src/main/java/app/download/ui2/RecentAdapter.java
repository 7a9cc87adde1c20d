/*
 * Multi-type list for a recent-activity screen. The item type of each RecentModel chooses both a
 * layout registered in the constructor and a branch in convert. Type 2 is a header with an
 * auto-download switch and buttons, type 3 a top-models grid, type 4 a tips line, type 5 a
 * recent-users grid and type 6 a recent-downloads grid. Types 5 and 6 also have a view-more link.
 * Nested grids get a fresh child adapter on each bind, and the volatile fields hold the
 * auto-download flag and listeners set from outside.
 */
package app.download.ui2;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.model.DownloadModel;
import com.android.model.DownloadUserModel;
import com.android.model.RecentModel;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;
import java.util.regex.Pattern;

import app.common.util.AppHelper;
import app.config.PrefsStore;
import app.download.util.InstagramHelper;
import app.ui.adapter.ListItemAdapter;
import repost.share.instagram.videodownloader.photodownloader.R;

public class RecentAdapter extends ListItemAdapter {
    public Activity activity;
    public volatile boolean isAutoDownload;
    public volatile View.OnClickListener fastSaveClickListener;
    public volatile AutoDownloadListener autoDownloadListener;
    public volatile View.OnClickListener openInstagramClickListener;

    public interface AutoDownloadListener {
        /**
         * Receives the switch view and its new checked state when auto-download is toggled.
         */
        void onChanged(Switch switchView, boolean z);
    }

    public RecentAdapter(Activity activity) {
        this.activity = activity;
        // The flag is read from prefs once, at construction; later binds show this field, not a
        // fresh prefs value.
        this.isAutoDownload = PrefsStore.Holder.INSTANCE.getBoolean("IS_AUTO_DOWNLOAD", false);
        // These ids must match RecentModel.getItemType. Type 1 has a layout but no branch in
        // convert, so only its static layout content appears.
        addItemType(1, R.layout.item_recent_empty);
        addItemType(2, R.layout.item_recent_fastsave);
        addItemType(3, R.layout.item_recent_topmodel);
        addItemType(4, R.layout.item_recent_tips);
        addItemType(5, R.layout.item_recent_user);
        addItemType(6, R.layout.item_recent_model);
        DefaultAnimationProvider animation = DefaultAnimationProvider.instance;
        setAnimationEnable(true);
        setAdapterAnimation(animation);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, Object obj) {
        RecentModel recentModel = (RecentModel) obj;
        int itemType = recentModel.getItemType();
        // The checks are negated, so types 6, 5, 4 and 3 are bound in the inner blocks and type 2
        // at the end. Type 1 and any unknown type reach the innermost return with nothing bound.
        if (itemType != 2) {
            if (itemType != 3) {
                if (itemType != 4) {
                    if (itemType != 5) {
                        if (itemType == 6) {
                            List<DownloadModel> recentModela = recentModel.getRecentModel();
                            RecyclerView rv_mode = (RecyclerView) baseViewHolder.getView(R.id.rv_history);
                            LinearLayout ll_view_more = (LinearLayout) baseViewHolder.getView(R.id.ll_view_more);
                            Context context = getContext();
                            // The grid is built only when the view, the context and a non-empty
                            // list all exist; otherwise the recycled row keeps its earlier nested
                            // content.
                            if (rv_mode != null && context != null && recentModela != null && recentModela.size() > 0) {
                                RecentModelItemAdapter recentModelItemAdapter = new RecentModelItemAdapter();
                                int gridSpanXl = InstagramHelper.getGridSpanXl();
                                rv_mode.setLayoutManager(new GridLayoutManager(context, gridSpanXl));
                                rv_mode.setAdapter(recentModelItemAdapter);
                                recentModelItemAdapter.getData().clear();
                                recentModelItemAdapter.addData(recentModela);
                            }
                            // The view-more link is wired even when the download list is empty.
                            if (ll_view_more != null) {
                                ll_view_more.setOnClickListener(new ForwardClickListener(this));
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    List<DownloadUserModel> recentUser = recentModel.getRecentUser();
                    RecyclerView rv_user = (RecyclerView) baseViewHolder.getView(R.id.rv_download_user);
                    LinearLayout ll_view_more2 = (LinearLayout) baseViewHolder.getView(R.id.ll_view_more);
                    Context context2 = getContext();
                    if (rv_user != null && context2 != null && recentUser != null && recentUser.size() > 0) {
                        UserItemAdapter userItemAdapter = new UserItemAdapter();
                        Pattern pattern = InstagramHelper.URL_PATTERN;
                        // Users get 4 columns, or 6 when InstagramHelper.isTablet is true. If that
                        // check throws, the grid stays at 4.
                        int i2 = 4;
                        try {
                            if (InstagramHelper.isTablet()) {
                                i2 = 6;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        rv_user.setLayoutManager(new GridLayoutManager(context2, i2));
                        rv_user.setAdapter(userItemAdapter);
                        userItemAdapter.getData().clear();
                        userItemAdapter.addData(recentUser);
                    }
                    if (ll_view_more2 != null) {
                        ll_view_more2.setOnClickListener(new ClickForwardListener(this));
                        return;
                    }
                    return;
                }
                String tips = recentModel.getTips();
                TextView tv_tips = (TextView) baseViewHolder.getView(R.id.tv_tips);
                // Blank tips or a missing view leave the text from an earlier bind in place.
                if (!AppHelper.isBlank(tips) && tv_tips != null) {
                    tv_tips.setText(tips);
                    return;
                }
                return;
            }
            List<DownloadModel> recentTopModel = recentModel.getRecentTopModel();
            RecyclerView rv_top = (RecyclerView) baseViewHolder.getView(R.id.rv_topmodel);
            Context context3 = getContext();
            // Top models use the getGridSpanS column count and, unlike types 5 and 6, get no
            // view-more link.
            if (rv_top != null && context3 != null && recentTopModel != null && recentTopModel.size() > 0) {
                TopModelItemAdapter callback = new TopModelItemAdapter(this.activity);
                int gridSpanS = InstagramHelper.getGridSpanS();
                rv_top.setLayoutManager(new GridLayoutManager(context3, gridSpanS));
                rv_top.setAdapter(callback);
                callback.getData().clear();
                callback.addData(recentTopModel);
                return;
            }
            return;
        }
        Switch sw_is_auto_download = (Switch) baseViewHolder.getView(R.id.sw_is_auto_download);
        FrameLayout fl_is_auto_download = (FrameLayout) baseViewHolder.getView(R.id.fl_is_auto_download);
        LinearLayout ll_auto_download = (LinearLayout) baseViewHolder.getView(R.id.ll_auto_download);
        ImageView iv_open_instagram = (ImageView) baseViewHolder.getView(R.id.iv_open_instagram);
        Context context4 = getContext();
        if (ll_auto_download != null && context4 != null) {
            // The click listener receives the context rather than the adapter.
            ll_auto_download.setOnClickListener(new AutoDownloadClickListener(context4));
        }
        if (fl_is_auto_download != null) {
            // Tapping the surrounding frame is routed through SwitchClickListener, which is given
            // both the adapter and the switch.
            fl_is_auto_download.setOnClickListener(new SwitchClickListener(this, sw_is_auto_download));
        }
        if (sw_is_auto_download != null) {
            // The switch shows the adapter's isAutoDownload field, so a value changed elsewhere
            // appears only after this field is updated and the row is rebound.
            sw_is_auto_download.setChecked(this.isAutoDownload);
            sw_is_auto_download.setOnCheckedChangeListener(new AutoDownloadSwitchListener(this));
        }
        if (iv_open_instagram != null) {
            iv_open_instagram.setOnClickListener(new PreviewClickListener(this));
        }
    }
}
