/*
 * After a click, copies the CheckBox's checked state into the favorite user's selected flag, then
 * runs the adapter's presenter callback so it can react to the new selection. The box is read as
 * it stands at click time and is never changed here.
 */
package app.download.ui2;

import android.view.View;
import android.widget.CheckBox;

import com.android.model.FavoriteUserModel;

/**
 * CheckBox点击监听
 */
public final class FavoriteUserCheckListener implements View.OnClickListener {
    public final FavoriteUserAdapter owner;
    public final CheckBox checkBox;
    public final FavoriteUserModel user;

    public FavoriteUserCheckListener(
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
        user.setSelected(checkBox.isChecked());
        if (owner.presenter != null) {
            owner.presenter.run(); // 调用回调接口
        }
    }
}
