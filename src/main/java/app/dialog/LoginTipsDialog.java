/*
 * Tips dialog whose add-account view only dismisses the dialog, through LoginTipsDismissListener.
 * The view is found in initViews and wired in onContentReady, and the wiring depends on that
 * order.
 */
package app.dialog;

import android.content.Context;
import android.widget.TextView;

import app.ui.BaseDialog;

import repost.share.instagram.videodownloader.photodownloader.R;

public class LoginTipsDialog extends BaseDialog {
    public TextView addAccountView;
    public LoginTipsDialog(Context context) {
        super(context, R.style.DefaultDialogTheme);
    }

    @Override
    public int getLayoutId(){
        return R.layout.dialog_login_tips;
    }

    @Override
    public void onContentReady() {
        addAccountView.setOnClickListener(new LoginTipsDismissListener(this));
    }

    @Override
    public void initViews(){
        addAccountView = (TextView)findViewById(R.id.tv_add_account);
    }

}
