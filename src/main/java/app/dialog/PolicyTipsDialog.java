/*
 * Non-cancelable policy dialog that inflates its layout and finds the consent and exit views; no
 * click handling is attached here.
 */
package app.dialog;

import android.content.Context;
import android.widget.TextView;

import app.ui.BaseDialog;

import repost.share.instagram.videodownloader.photodownloader.R;

public class PolicyTipsDialog extends BaseDialog {
    public TextView consentView,exitView;
    public PolicyTipsDialog(Context context) {
        super(context, R.style.DefaultDialogTheme);
        // With cancel disabled, neither the back key nor a tap outside closes the dialog.
        setCancelable(false);
    }
    
    @Override
    public int getLayoutId() {
        return R.layout.dialog_policy_tips;
    }
    @Override
    public void initViews() {
        consentView = (TextView) findViewById(R.id.tv_consent);
        exitView = (TextView) findViewById(R.id.tv_exit);
    }
}
