/*
 * Shows a popup attached to an anchor view, with a RecyclerView of MenuItem2 rows as its body;
 * each row has a string resource, an optional icon and a text color. The caller fills items.
 * onCreate then adds a divider decoration, a vertical LinearLayoutManager and an EasyAdapter over
 * that list. A row click passes the position and its item to itemClickListener when one is set,
 * and then dismisses the popup. onCreate ends by requiring popupInfo to be non-null, so the popup
 * must be configured before it is created.
 */
package com.vallavik.core.common.base.popupmenu;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.core.AttachPopupView;

import app.ui.util.ResourceHelper;
import com.lxj.easyadapter.MultiItemTypeAdapter;
import com.lxj.easyadapter.ViewHolder;
import com.lxj.easyadapter.EasyAdapter;
import app.widget.divider.DividerDecoration;
import app.widget.divider.FixedColorProvider;
import app.widget.divider.FixedSizeProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import repost.share.instagram.videodownloader.photodownloader.R;

/**
 * Popup anchored to another view that lists MenuItem2 rows in a RecyclerView. The adapter is
 * created from items inside onCreate(), so items should be filled before then.
 */
public class NewAttachListPopupView extends AttachPopupView {
    /**
     * Public and mutable. Entries compare by tag through MenuItem2.equals, so two items with the
     * same text resource count as equal for contains, indexOf or remove.
     */
    public List<MenuItem2> items = new ArrayList<>();
    public RecyclerView recyclerView;
    /**
     * Null until onCreate runs. The click handler checks it before reading adapter.data.
     */
    public EasyAdapter<MenuItem2> adapter;

    public NewAttachListPopupView(@NonNull Context context) {
        super(context);
    }

    public interface OnItemClickListener {
        void onItemClick(int i, MenuItem2 menuItem);
    }

    /**
     * One menu row. -1 in iconRes, iconPadding or textColor means unset: bind hides the icon,
     * leaves the padding alone or keeps the layout's text color.
     */
    public static class MenuItem2 {
        /**
         * A color resource id, not a color value. bind resolves it through ResourceHelper and
         * skips it only when it is -1.
         */
        @ColorRes
        public int textColor = R.color.color_default_text;
        @DrawableRes
        public int iconRes = -1;
        /**
         * Padding in dp, applied equally on all four sides of the icon. No constructor sets it, so
         * callers assign it directly.
         */
        public int iconPadding = -1;
        @StringRes
        public int textRes = -1;
        /**
         * Identity key for equals. Both constructors set it to the decimal text of textRes, so a
         * textRes of 42 gives the tag "42".
         */
        public String tag = "";

        public MenuItem2(@DrawableRes int iconRes, @StringRes int textRes) {
            this.iconRes = iconRes;
            this.textRes = textRes;
            this.tag = textRes + "";
        }

        public MenuItem2(@DrawableRes int iconRes, @StringRes int textRes, @ColorRes int textColor) {
            this.textColor = textColor;
            this.iconRes = iconRes;
            this.textRes = textRes;
            this.tag = textRes + "";
        }

        /**
         * Equality rests on tag alone. Two items with the same textRes but different icons or
         * colors are equal.
         */
        @Override
        public boolean equals(Object obj) {
            if (obj == null) return false;
            else if (obj instanceof MenuItem2) {
                return this.tag.equals(((MenuItem2) obj).tag);
            } else {
                return false;
            }
        }
    }

    @Override
    public int getImplLayoutId() {
        // Inner content layout. It must contain the view with id recyclerView that onCreate looks
        // up.
        return R.layout.popup_menu;
    }

    @Override
    public int getPopupLayoutId() {
        return R.layout._xpopup_attach_popup_view;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        recyclerView = findViewById(R.id.recyclerView);
        // Explicitly made visible before the adapter and decorations are attached.
        recyclerView.setVisibility(View.VISIBLE);

        // Dividers between rows use a fixed color from color_default_divider and a size provider
        // fixed at 1.
        DividerDecoration.Builder builder = new DividerDecoration.Builder(getContext());
        int color = ResourceHelper.InstanceHolder.INSTANCE.getColor(R.color.color_default_divider);
        builder.colorProvider = new FixedColorProvider(builder, color);
        builder.sizeProvider = new FixedSizeProvider(builder, 1);
        DividerDecoration dividerItemDecoration = new DividerDecoration(builder);
        recyclerView.addItemDecoration(dividerItemDecoration);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Every row uses the same item layout. bind fills the row's text and icon from its
        // MenuItem2.
        adapter = new EasyAdapter<MenuItem2>(items, R.layout.popup_menu_item) {
            @Override
            public void bind(ViewHolder holder, MenuItem2 menuItem2, final int position) {
                TextView textView = holder.getView(R.id.tv_text);
                ImageView imageView = holder.getView(R.id.iv_image);
                textView.setText(menuItem2.textRes);
                // textColor is resolved at bind time, so the color for the current theme is read
                // when each row is shown.
                if (menuItem2.textColor != -1) {
                    textView.setTextColor(ResourceHelper.InstanceHolder.INSTANCE.getColor(menuItem2.textColor));
                }
                // Dp to px example: iconPadding 8 on a density 2.0 screen gives 8 * 2.0 + 0.5 =
                // 16.5, which the cast truncates to 16. The +0.5 rounds to the nearest pixel. The
                // density comes from the system display metrics, not from the view's resources.
                if (menuItem2.iconPadding != -1) {
                    // convert the padding from dp to px
                    int lpx = (int) ((double) menuItem2.iconPadding * Resources.getSystem().getDisplayMetrics().density + 0.5);
                    imageView.setPadding(lpx, lpx, lpx, lpx);
                }
                // Both branches set visibility because RecyclerView reuses row views, and a reused
                // row that showed an icon must hide it again.
                if (menuItem2.iconRes != -1) {
                    imageView.setVisibility(View.VISIBLE);
                    imageView.setImageResource(menuItem2.iconRes);
                } else {
                    imageView.setVisibility(View.GONE);
                }
            }
        };

        // On every click the listener is called first if present, and the popup is dismissed
        // afterward.
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.SimpleOnItemClickListener() {
            @Override
            public void onItemClick(View v, RecyclerView.ViewHolder holder, final int position) {
                if (itemClickListener != null && adapter != null) {
                    List<MenuItem2> dataList = adapter.data;
                    // Empty data skips the listener. Any exception from get(position) or from the
                    // listener is caught and printed, so the dismiss below still runs.
                    if (dataList != null && dataList.size() > 0) {
                        try {
                            itemClickListener.onItemClick(position, dataList.get(position));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                // This runs after every item click, with or without a listener. It throws
                // NullPointerException if popupInfo is null, before dismiss() is reached.
                Objects.requireNonNull(NewAttachListPopupView.this.popupInfo);
                NewAttachListPopupView.this.dismiss();
            }
        });
        recyclerView.setAdapter(adapter);
        // Throws NullPointerException at the end of onCreate when popupInfo is null, after the
        // adapter is already attached.
        Objects.requireNonNull(popupInfo);
    }

    /**
     * The listener is read at click time, so it can be assigned after onCreate() has run.
     */
    public NewAttachListPopupView.OnItemClickListener itemClickListener;
}
