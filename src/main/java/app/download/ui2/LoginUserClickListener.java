/*
 * Moves the account selection to the tapped row. The tapped model is marked selected and the
 * previously selected one is cleared. Both rows are refreshed, and saving plus notification run on
 * a background thread. The adapter's selectedPosition is read to find the old row and updated to
 * the tapped one.
 */
package app.download.ui2;

import android.view.View;

import app.thread.ThreadPoolManager;

import com.android.model.LoginUserModel;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public final class LoginUserClickListener implements View.OnClickListener {
    public final LoginUserAdapter adapter;
    public final BaseViewHolder holder;
    public final LoginUserModel model;

    public LoginUserClickListener(LoginUserAdapter loginUserAdapter, BaseViewHolder baseViewHolder, LoginUserModel loginUserModel) {

        this.adapter = loginUserAdapter;
        this.holder = baseViewHolder;
        this.model = loginUserModel;
    }

    @Override
    public final void onClick(View view) {
        LoginUserAdapter loginUserAdapter = this.adapter;
        BaseViewHolder baseViewHolder = this.holder;
        LoginUserModel loginUserModel = this.model;


        int layoutPosition = baseViewHolder.getLayoutPosition();
        int curTargetPosition = loginUserAdapter.selectedPosition;
        // Tapping the row that is already selected does nothing.
        if (layoutPosition != curTargetPosition) {
            boolean isFirst = (curTargetPosition == -1);
            // With no known selection, row 0 is treated as the old selection. Example:
            // selectedPosition -1, tap row 2: selectedPosition becomes 0, row 2 is selected, and
            // row 0's model is cleared and refreshed.
            if (isFirst) {
                curTargetPosition = 0;
            }
            loginUserAdapter.selectedPosition = curTargetPosition;
            loginUserModel.setSelected(true);
            loginUserAdapter.notifyItemChanged(baseViewHolder.getLayoutPosition());
            LoginUserModel model2 = (LoginUserModel) loginUserAdapter.getItem(loginUserAdapter.selectedPosition);
            // The old row is not cleared when there is no item at that position or when it is the
            // tapped row itself, such as tapping row 0 with no prior selection.
            if (!(model2 == null || layoutPosition == loginUserAdapter.selectedPosition)) {
                model2.setSelected(false);
                loginUserAdapter.notifyItemChanged(loginUserAdapter.selectedPosition);
            }
            // Persist the selection change in the background
            ThreadPoolManager.ThreadPoolHolder.instance.executeFixed(new LoginUserSaveTask(loginUserAdapter, model2, loginUserModel));
            // selectedPosition is set to the tapped row only after the save task has been queued
            // with the old model.
            loginUserAdapter.selectedPosition = baseViewHolder.getLayoutPosition();
        }
    }
}
