package app.download.ui2;

import android.view.View;
import android.widget.CheckBox;

import com.android.model.FavoriteTagModel;

import app.ui.action.SimpleAction;

/**
 * Copies a checkbox's checked state into a FavoriteTagModel's selection flag on click, then runs
 * the adapter's presenter action if one is set.
 */
public final class TagCheckListener implements View.OnClickListener {
    public final FavoriteTagAdapter adapter;
    public final CheckBox checkBox;
    public final FavoriteTagModel tagModel;

    public TagCheckListener(FavoriteTagAdapter adapter, CheckBox checkBox, FavoriteTagModel tagModel) {
        this.adapter = adapter;
        this.checkBox = checkBox;
        this.tagModel = tagModel;
    }

    @Override public final void onClick(View v) {
        FavoriteTagAdapter adapter = this.adapter;
        CheckBox checkBox = this.checkBox;
        FavoriteTagModel tagModel = this.tagModel;
        // The model is updated first so the presenter sees the new selection when it runs.
        tagModel.setSelected(checkBox.isChecked());
        SimpleAction presenter = adapter.presenter;
        if(presenter!=null) {
            presenter.run();
        }

    }
}
