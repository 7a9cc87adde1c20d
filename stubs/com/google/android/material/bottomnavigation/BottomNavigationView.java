// Stand-in for com.google.android.material (Google Maven only): BottomNavigationView, the part the
// app and BottomNavigationViewEx call. The menu comes from the app:menu attribute; each item is a
// BottomNavigationItemView, and a tap selects it (or reports a reselect).
package com.google.android.material.bottomnavigation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupMenu;

public class BottomNavigationView extends FrameLayout {
    public Menu menu;
    public LinearLayout menuView;
    public BottomNavigationItemView[] buttons = new BottomNavigationItemView[0];
    public int selectedItemId = View.NO_ID;
    public OnNavigationItemSelectedListener selectedListener;
    public OnNavigationItemReselectedListener reselectedListener;

    public BottomNavigationView(Context context) {
        this(context, null);
    }

    public BottomNavigationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomNavigationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // A PopupMenu's menu takes any number of items, while the library's menu throws
        // IllegalArgumentException when a sixth item is added.
        menu = new PopupMenu(context, this).getMenu();
        menuView = new LinearLayout(context);
        menuView.setOrientation(LinearLayout.HORIZONTAL);
        addView(menuView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                // Only a menu attribute written on the view itself is found here; the library
                // reads it through obtainStyledAttributes, so a menu set in a style also applies
                // there.
                if ("menu".equals(attrs.getAttributeName(i))) {
                    inflateMenu(attrs.getAttributeResourceValue(i, 0));
                }
            }
        }
    }

    public void inflateMenu(int resId) {
        new MenuInflater(getContext()).inflate(resId, menu);
        buildMenuView();
    }

    public void buildMenuView() {
        menuView.removeAllViews();
        buttons = new BottomNavigationItemView[menu.size()];
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            item.setCheckable(true);
            if (i == 0) {
                item.setChecked(true);
                selectedItemId = item.getItemId();
            }
            BottomNavigationItemView itemView = new BottomNavigationItemView(getContext());
            itemView.initialize(item);
            itemView.setOnClickListener(new ItemClickListener(this, item));
            buttons[i] = itemView;
            menuView.addView(itemView, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
    }

    public Menu getMenu() {
        return menu;
    }

    public int getSelectedItemId() {
        return selectedItemId;
    }

    public void setSelectedItemId(int itemId) {
        MenuItem item = menu.findItem(itemId);
        if (item != null) {
            selectItem(item);
        }
    }

    public void selectItem(MenuItem item) {
        if (item.getItemId() == selectedItemId && reselectedListener != null) {
            reselectedListener.onNavigationItemReselected(item);
            return;
        }
        if (selectedListener != null && !selectedListener.onNavigationItemSelected(item)) {
            return;
        }
        selectedItemId = item.getItemId();
        for (int i = 0; i < menu.size(); i++) {
            MenuItem other = menu.getItem(i);
            other.setChecked(other == item);
            buttons[i].setChecked(other == item);
        }
    }

    public void setOnNavigationItemSelectedListener(OnNavigationItemSelectedListener listener) {
        selectedListener = listener;
    }

    public void setOnNavigationItemReselectedListener(OnNavigationItemReselectedListener listener) {
        reselectedListener = listener;
    }

    public interface OnNavigationItemSelectedListener {
        boolean onNavigationItemSelected(MenuItem item);
    }

    public interface OnNavigationItemReselectedListener {
        void onNavigationItemReselected(MenuItem item);
    }

    /** Selects its item when tapped. */
    public static class ItemClickListener implements View.OnClickListener {
        public final BottomNavigationView view;
        public final MenuItem item;

        public ItemClickListener(BottomNavigationView view, MenuItem item) {
            this.view = view;
            this.item = item;
        }

        @Override
        public void onClick(View v) {
            view.selectItem(item);
        }
    }
}
