/*
 * General-purpose message dialog from the dialog_tips layout whose title, description and two
 * buttons are filled in by the caller. Each setter resolves string resources through
 * ResourceHelper. The description setters show the text in an HtmlTextView, or hide that view when
 * the text is blank. The button setters reveal the button row together with the chosen button and
 * attach the caller's listener. Every setter uses view fields assigned in initViews, so it must be
 * called after initViews has run.
 */
package app.ui.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallavik.core.common.html.HtmlTextView;

import app.common.util.AppHelper;
import app.text.LinkOpenMode;
import app.ui.BaseDialog;
import app.ui.util.ResourceHelper;

import repost.share.instagram.videodownloader.photodownloader.R;

public class TipsDialog extends BaseDialog {

    public HtmlTextView descView;
    public TextView titleView;
    public TextView cancelView;
    public TextView okView;
    public LinearLayout buttonLayout;

    /**
     * Lets callers choose a theme; the one-argument constructor uses DefaultDialogTheme.
     */
    public TipsDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public TipsDialog(Context context) {
        this(context, R.style.DefaultDialogTheme);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_tips;
    }

    @Override
    public void initViews() {
        titleView = (TextView) findViewById(R.id.tv_title);

        descView = (HtmlTextView) findViewById(R.id.tv_desc);
        cancelView = (TextView) findViewById(R.id.tv_cancel);
        okView = (TextView) findViewById(R.id.tv_ok);

        buttonLayout = findViewById(R.id.ll_btn);
        // The title colour comes from ResourceHelper, which falls back to white when no context is
        // available.
        titleView.setTextColor(ResourceHelper.InstanceHolder.INSTANCE.getColor(R.color.color_default_text));

    }


    public void setDescriptionRes(int descRes) {
        String desc = ResourceHelper.InstanceHolder.INSTANCE.getString(descRes);
        if (!AppHelper.isBlank(desc)) {
            descView.setVisibility(View.VISIBLE);
            // Resource text always opens links in INTERNAL mode, while setDescriptionHtml lets the
            // caller choose the mode.
            descView.setLinkOpenType(LinkOpenMode.INTERNAL);

            if (desc instanceof String) {
                // Adds a 10 dp bottom margin under the description; at density 3.0, dpToPx(10)
                // gives 10 × 3.0 + 0.5 = 30.5, truncated to 30 px.
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) descView.getLayoutParams();
                int margin = ResourceHelper.InstanceHolder.INSTANCE.dpToPx(10);
                layoutParams.setMargins(0, 0, 0, margin);
                descView.setLayoutParams(layoutParams);
            }
            descView.setTextContent(desc);

        } else {
            // Blank text collapses the view so that it takes no space.
            descView.setVisibility(View.GONE);
        }

    }


    public void setDescriptionHtmlRes(int descHtmlRes, LinkOpenMode mode) {
        String desc = ResourceHelper.InstanceHolder.INSTANCE.getString(descHtmlRes);
        setDescriptionHtml(desc, mode);
    }

    public void setDescriptionHtml(String desc, LinkOpenMode mode) {
        if (!AppHelper.isBlank(desc)) {
            descView.setVisibility(View.VISIBLE);

            descView.setLinkOpenType(mode);
            if (desc instanceof String) {
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) descView.getLayoutParams();
                int margin = ResourceHelper.InstanceHolder.INSTANCE.dpToPx(10);
                layoutParams.setMargins(0, 0, 0, margin);
                descView.setLayoutParams(layoutParams);
            }
            descView.setHtml(desc);
        } else {
            descView.setVisibility(View.GONE);
        }
    }


    public void setCancelButton(int textRes, View.OnClickListener onClickListener) {
        // Shows the button row along with this button; the OK button's visibility is left as it
        // was.
        buttonLayout.setVisibility(View.VISIBLE);
        cancelView.setVisibility(View.VISIBLE);
        String text = ResourceHelper.InstanceHolder.INSTANCE.getString(textRes);
        cancelView.setText(text);
        cancelView.setOnClickListener(onClickListener);
    }

    public void setOkButton(int textRes, View.OnClickListener onClickListener) {
        buttonLayout.setVisibility(View.VISIBLE);
        okView.setVisibility(View.VISIBLE);
        String text = ResourceHelper.InstanceHolder.INSTANCE.getString(textRes);
        okView.setText(text);
        okView.setOnClickListener(onClickListener);
    }

    @Override
    public void setTitle(int text) {
        // Overrides the int-resource setTitle so the text goes into the layout's own title view,
        // which is also made visible. The string is resolved through ResourceHelper, not the
        // dialog's context.
        titleView.setVisibility(View.VISIBLE);
        String title = ResourceHelper.InstanceHolder.INSTANCE.getString(text);

        titleView.setText(title);
    }

}
