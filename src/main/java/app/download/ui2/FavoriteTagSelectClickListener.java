/*
 * Toggles a favorite tag's selection on click and then runs the adapter's presenter callback if it
 * is set.
 */
package app.download.ui2;

import android.view.View;
import android.widget.CheckBox;

import app.ui.action.SimpleAction;

import com.android.model.FavoriteTagModel;

public final class FavoriteTagSelectClickListener implements View.OnClickListener {
    private final CheckBox checkBox;
    private final FavoriteTagAdapter adapter;
    private final FavoriteTagModel tag;

    public FavoriteTagSelectClickListener(FavoriteTagAdapter adapter, CheckBox checkBox, FavoriteTagModel tag) {
        this.adapter = adapter;
        this.checkBox = checkBox;
        this.tag = tag;
    }

    @Override
    public final void onClick(View view) {
        // The new state is the inverse of the box's current check, e.g. unchecked makes both tag
        // and box selected. The box is set here rather than by the click.
        boolean checked = !checkBox.isChecked();
        tag.setSelected(checked);
        checkBox.setChecked(checked);
        SimpleAction callback = adapter.presenter;
        if (callback != null) {
            callback.run();
        }
    }
}
