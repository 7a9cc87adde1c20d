// Stand-in for com.google.android.material (Google Maven only): BottomNavigationItemView, one item
// of a BottomNavigationView (icon over label).
package com.google.android.material.bottomnavigation;

import android.content.Context;
import android.view.Gravity;
import android.view.MenuItem;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class BottomNavigationItemView extends FrameLayout {
    public MenuItem itemData;
    public ImageView icon;
    public TextView label;

    public BottomNavigationItemView(Context context) {
        super(context);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        icon = new ImageView(context);
        label = new TextView(context);
        label.setGravity(Gravity.CENTER);
        content.addView(icon);
        content.addView(label);
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    /**
     * The library's initialize also applies the item's enabled state and visibility; this one
     * ignores both.
     */
    public void initialize(MenuItem itemData) {
        this.itemData = itemData;
        icon.setImageDrawable(itemData.getIcon());
        label.setText(itemData.getTitle());
        setId(itemData.getItemId());
        setChecked(itemData.isChecked());
    }

    public MenuItem getItemData() {
        return itemData;
    }

    public void setChecked(boolean checked) {
        setSelected(checked);
        label.setSelected(checked);
        icon.setSelected(checked);
    }
}
