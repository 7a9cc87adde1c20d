/*
 * Builds a dialog with a title, a link input, a clear icon and an OK button, all filled from
 * string resource ids through ResourceHelper. initViews looks up the views. onContentReady makes
 * the clear icon empty the input. setInputHint, setOkButton, setTitle and setClearVisible set up
 * the rest. Those setters read fields that initViews fills, so they hit a null field if they are
 * called before it runs.
 */
package app.dialog;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.ui.BaseDialog;
import app.ui.util.ResourceHelper;
import repost.share.instagram.videodownloader.photodownloader.R;

public class AddLinkDialog extends BaseDialog {

	public TextView titleView;

	public EditText linkInput;
	public TextView okButton;

	public ImageView clearIcon;

	public AddLinkDialog(Context context) {
		super(context, R.style.DefaultDialogTheme);
	}

	@Override
	public int getLayoutId() {
		return R.layout.dialog_add_link;
	}

	/**
	 * Shows the input even if the layout hid it, then sets its hint from the given string
	 * resource.
	 */
	public void setInputHint(int stringId) {
		linkInput.setVisibility(View.VISIBLE);
		String hint = ResourceHelper.InstanceHolder.INSTANCE.getString(stringId);
		linkInput.setHint(hint);
		linkInput.setHint(stringId);
	}

	@Override
	public void initViews() {
		titleView = findViewById(R.id.tv_title);
		linkInput = findViewById(R.id.ed_input_link);
		okButton = findViewById(R.id.tv_ok);
		clearIcon = findViewById(R.id.iv_clear);
	}

	@Override
	public void onContentReady() {
		clearIcon.setOnClickListener(new ClearInputListener(this));
	}

	/**
	 * Shows the OK button, labels it and attaches the caller's listener. After that it hides the
	 * keyboard tied to the link input's window.
	 */
	public void setOkButton(final int stringId, final View.OnClickListener listener) {
		okButton.setVisibility(View.VISIBLE);
		ResourceHelper resources = ResourceHelper.InstanceHolder.INSTANCE;
		String ok = resources.getString(stringId);
		okButton.setText(ok);
		okButton.setOnClickListener(listener);
		final EditText editText = linkInput;
		// Hide the soft keyboard opened for the link input.
		InputMethodManager inputMethodManager = (InputMethodManager) resources.context.getSystemService(Context.INPUT_METHOD_SERVICE);
		// getSystemService can return null, and then the keyboard step is skipped.
		if (inputMethodManager != null) {
			inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
		}
	}

	public void setClearVisible(boolean visible) {
		// GONE rather than INVISIBLE, so a hidden clear icon leaves no empty space next to the
		// input.
		clearIcon.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	@Override
	public void setTitle(final int stringId) {
		String title = ResourceHelper.InstanceHolder.INSTANCE.getString(stringId);
		titleView.setText(title);
	}


}
