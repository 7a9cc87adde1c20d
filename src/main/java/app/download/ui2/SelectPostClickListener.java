/*
 * Click handler for a post's selection checkbox. It copies the checkbox's current checked state
 * into the post model, then has the item provider update the given image view's selection display.
 * Finally it runs the provider's callback if one is set.
 */
package app.download.ui2;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import app.ui.action.SimpleAction;

import com.android.model.instagram.V2_ItemPostModel;

public final class SelectPostClickListener implements View.OnClickListener {
    private final InstagramPostItemProvider adapter;
    private final CheckBox checkBox;
    private final V2_ItemPostModel model;
    private final ImageView imageView;

    public SelectPostClickListener(InstagramPostItemProvider adapter, CheckBox checkBox, V2_ItemPostModel model, ImageView imageView) {
        this.adapter = adapter;
        this.checkBox = checkBox;
        this.model = model;
        this.imageView = imageView;
    }

    @Override
    public final void onClick(View view) {
        model.setSelected(checkBox.isChecked());
        adapter.setSelectionVisibility(model, imageView);
        SimpleAction callback = adapter.callback;
        // The callback is optional, so a null one is simply skipped.
        if (callback != null) {
            callback.run();
        }
    }
}
