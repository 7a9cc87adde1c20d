/*
 * Turns the feedback dialog's text into an e-mail. When the input is not blank, it appends a
 * device summary and builds a mailto ACTION_SENDTO intent to one fixed recipient, with the app
 * name in the subject. It then launches the intent through ActivityUtils. Blank input sends
 * nothing, and the dialog is dismissed in both cases.
 */
package app.ui.dialog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import app.common.util.AppHelper;
import app.media.task.ActivityUtils;
import app.ui.util.ResourceHelper;
import app.util.AppUtils;

import java.util.Locale;

public final class SendFeedbackClickListener
        implements View.OnClickListener {

    public final FeedbackDialog dialog;

    public SendFeedbackClickListener(FeedbackDialog dialog) {
        this.dialog = dialog;
    }

    /** Sends the entered feedback together with device info via an e-mail intent. */
    @Override
    public final void onClick(View view) {


        FeedbackDialog dialog = this.dialog;
        String feedback = dialog.inputEdit.getText().toString();
        // Blank input skips the mail and falls through to the dismiss call below.
        if (!AppHelper.isBlank(feedback)) {
            StringBuilder stringBuilder = AppUtils.buildString5(feedback, "\n", "\n", "\n", "\n");
            // The summary reads like "System Info (Version<name>, <maker>, Android<release>,
            // <w>X<h>, <locale>)". No space follows "Version" or "Android", and width or height is
            // 0 when ResourceHelper could not get a WindowManager.
            stringBuilder.append("System Info").append(" (");
            stringBuilder.append("Version").append(AppHelper.getAppVersionName()).append(", ");
            stringBuilder.append(Build.MANUFACTURER).append(", ");
            stringBuilder.append("Android").append(Build.VERSION.RELEASE).append(", ");
            stringBuilder.append(ResourceHelper.InstanceHolder.INSTANCE.getScreenWidth()).append("X").append(ResourceHelper.InstanceHolder.INSTANCE.getScreenHeight()).append(", ");
            stringBuilder.append(Locale.getDefault().toString());
            stringBuilder.append(")");

            CharSequence sequence = stringBuilder.toString();

            String subject = AppHelper.getAppName() + " - " + "Feedback";

            final Context context = dialog.getContext();

            try {
                String email = "feedback@app.example";
                String to[] = new String[]{email};
                // ACTION_SENDTO with a bare mailto: URI offers only e-mail apps; the recipient,
                // subject and body travel as extras.
                Uri uri = Uri.parse("mailto:");
                Intent emailIntent = new Intent(Intent.ACTION_SENDTO);

                emailIntent.setData(uri);
                emailIntent.putExtra(Intent.EXTRA_EMAIL, to);
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
                emailIntent.putExtra(Intent.EXTRA_TEXT, sequence.toString());

                ActivityUtils.startActivitySafely(context, emailIntent);
            } catch (Exception e) {
                e.printStackTrace();
            }


        }

        dialog.dismiss();
    }

}
