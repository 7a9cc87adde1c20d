/*
 * Flips a favorite user's selection on click by inverting the CheckBox's current state, writing
 * that value to the model and the box, and then running the adapter's presenter callback when one
 * is set.
 */
package app.download.ui2;

import android.view.View;
import android.widget.CheckBox;

import com.android.model.FavoriteUserModel;

/**
 * 点击时切换CheckBox选中状态
 */
public final class FavoriteUserToggleListener implements View.OnClickListener {
    public final FavoriteUserAdapter owner;
    public final CheckBox checkBox;
    public final FavoriteUserModel user;

    public FavoriteUserToggleListener(
            FavoriteUserAdapter owner,
            CheckBox checkBox,
            FavoriteUserModel user) {
        this.owner = owner;
        this.checkBox = checkBox;
        this.user = user;
    }

    @Override
    public final void onClick(View view) {
        FavoriteUserAdapter owner = this.owner;
        CheckBox checkBox = this.checkBox;
        FavoriteUserModel user = this.user;

        // Model and box get the same computed value, so they stay in step; an unchecked box, for
        // example, makes both true.
        boolean newState = !checkBox.isChecked();
        user.setSelected(newState);
        checkBox.setChecked(newState);
        if (owner.presenter != null) {
            owner.presenter.run(); // 调用回调接口
        }
    }
}
