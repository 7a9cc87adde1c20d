/*
 * Tips dialog with two actions. The add-account view opens login through
 * LoginSettingsClickListener, and the account-management view opens a UserManagerDialog through
 * DownloadTipsClickListener. Both listeners are attached in onContentReady to views found in
 * initViews, so initViews has to run first.
 */
package app.dialog;

import android.app.Activity;
import android.widget.TextView;

import app.ui.BaseDialog;

import repost.share.instagram.videodownloader.photodownloader.R;

public class LoginDownloadTipsDialog extends BaseDialog {
    public TextView addAccountView,errorDescView,accountManageView;

    public LoginDownloadTipsDialog(Activity activity) {
        super(activity, R.style.DefaultDialogTheme);
    }

    @Override
    public int getLayoutId(){
        return R.layout.dialog_login_download_tips;
    }

    @Override
    public void onContentReady() {
        addAccountView.setOnClickListener(new LoginSettingsClickListener(this));
        accountManageView.setOnClickListener(new DownloadTipsClickListener(this));
    }

    @Override
    public void initViews(){
        addAccountView = (TextView)findViewById(R.id.tv_add_account);
        errorDescView = (TextView)findViewById(R.id.tv_error_desc);
        accountManageView = (TextView)findViewById(R.id.tv_account_managent);
    }

}
