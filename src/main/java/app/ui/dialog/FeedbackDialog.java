/*
 * Feedback dialog built from the dialog_feedback layout. initViews looks up the input field and
 * the cancel and OK views, and onContentReady wires cancel to CancelClickListener and OK to
 * SendFeedbackClickListener, both of which hold this dialog.
 */
package app.ui.dialog;

import android.content.Context;
import android.view.View;

import com.rengwuxian.materialedittext.MaterialEditText;

import app.ui.BaseDialog;

import repost.share.instagram.videodownloader.photodownloader.R;

public class FeedbackDialog extends BaseDialog {


    public MaterialEditText inputEdit;
    public View cancelView;
    public View okView;

    /**
     * Optional hook that CancelClickListener runs just before dismissal; it stays null unless a
     * caller assigns it.
     */
    public View.OnClickListener externalClickListener;

    public FeedbackDialog(Context context) {
        super(context, R.style.DefaultDialogTheme);

    }


    @Override
    public int getLayoutId() {
        return R.layout.dialog_feedback;
    }


    @Override
    public void onContentReady() {

        // Needs initViews to have run first, otherwise cancelView and okView are still null here.
        cancelView.setOnClickListener(new CancelClickListener(this));

        okView.setOnClickListener(new SendFeedbackClickListener(this));
    }


    @Override
    public void initViews() {
        inputEdit = (MaterialEditText) findViewById(R.id.med_input_feedback);
        cancelView = findViewById(R.id.tv_cancel);
        okView = findViewById(R.id.tv_ok);
    }
}
