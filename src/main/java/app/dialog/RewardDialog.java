/*
 * Non-cancelable dialog that inflates its layout and finds the content, watch and cancel views;
 * only the cancel view gets a listener, a CancelClickListener.
 */
package app.dialog;

import android.content.Context;
import android.widget.TextView;

import app.ui.BaseDialog;

import repost.share.instagram.videodownloader.photodownloader.R;

public class RewardDialog extends BaseDialog {
    public TextView contentView2,watchView,cancelView;
    public RewardDialog(Context context) {
        super(context, R.style.DefaultDialogTheme);
        setCancelable(false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_reward;
    }


    @Override
    public void onContentReady() {
        // Guarded because findViewById returns null when the layout has no view with that id.
        if(cancelView != null) {
            cancelView.setOnClickListener(new CancelClickListener(this));
        }
    }

    @Override
    public void initViews() {
        contentView2 = (TextView)findViewById(R.id.tv_content);
        watchView = (TextView)findViewById(R.id.tv_watch);
        cancelView = (TextView)findViewById(R.id.tv_cancel);
    }
}
