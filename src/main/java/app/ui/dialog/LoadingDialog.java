/*
 * Progress dialog from the dialog_loading layout that cannot be cancelled and keeps references to
 * its title and description text views.
 */
package app.ui.dialog;

import android.content.Context;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.ui.BaseDialog;

import repost.share.instagram.videodownloader.photodownloader.R;

public class LoadingDialog extends BaseDialog {

    public TextView titleView;
    public TextView descView;


    public LoadingDialog(Context context) {
        super(context, R.style.DefaultDialogTheme);
        // The back key cannot cancel it, so the code that shows it must also dismiss it.
        setCancelable(false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_loading;
    }

    @Override
    public void initViews() {
        titleView = (TextView) findViewById(R.id.tv_title);
        descView = (TextView) findViewById(R.id.tv_desc);
        ProgressBar progressBar = (ProgressBar) findViewById(R.id.pross_bar);

    }

    @Override
    public void setTitle(int text) {
        // Calls made before initViews has set titleView are ignored instead of throwing.
        if (titleView != null) {
            titleView.setText(text);
        }
    }

}
