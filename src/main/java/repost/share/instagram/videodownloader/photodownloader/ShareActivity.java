/*
 * Receives text shared from other apps and passes it on to the main screen. If no MainActivity is
 * tracked, StartupActivity is launched with the text in the SEND_SHARE_TEXT extra. Otherwise the
 * existing MainActivity is reused: it starts a download for non-blank text, this screen is
 * finished, and MainActivity is brought to the front.
 */
package repost.share.instagram.videodownloader.photodownloader;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import app.common.util.AppHelper;
import app.ui.provider.ActivityProvider;
import app.media.task.ActivityUtils;

import app.ui.action.HomeActivity;
import app.ui.action.StartUrlDownloadAction;

public class ShareActivity extends HomeActivity
{
    @Override
    public int getLayoutId()
    {
        return R.layout.activity_share;
    }

    @Override
    public void initData(Bundle savedInstanceState)
    {
        Intent intent = getIntent();
        String action = intent.getAction();
        String type = intent.getType();

        String shareText;

        // On recreation, saved state takes priority over the intent. Otherwise only a SEND of
        // plain text supplies text, and any other intent yields an empty string.
        if (savedInstanceState != null)
        {
            shareText = savedInstanceState.getString(Intent.EXTRA_TEXT);
        }
        else if (Intent.ACTION_SEND.equals(action) && "text/plain".equals(type))
        {
            shareText = intent.getStringExtra(Intent.EXTRA_TEXT);
        }
        else
        {
            shareText = "";
        }

        // Blank text is normalized to an empty string before it is passed on.
        if (AppHelper.isBlank(shareText))
        {
            shareText = "";
        }

        ActivityProvider acM = ActivityProvider.InstanceHolder.INSTANCE;

        if (!acM.containsActivity(MainActivity.class))
        {
            Intent mainIntent = new Intent(this, StartupActivity.class);
            mainIntent.putExtra("SEND_SHARE_TEXT", shareText);
            // CLEAR_TOP together with SINGLE_TOP brings an existing instance to the front instead
            // of stacking a new one on top of it.
            mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            ActivityUtils.startActivity(this, mainIntent);
        }
        else
        {
            MainActivity activity = acM.getActivity(MainActivity.class);
            acM.setActive(activity);

            activity.firstLaunch = false;

            // Non-blank text is copied to the clipboard, and a download for it is queued behind
            // the permission check.
            if (!AppHelper.isBlank(shareText))
            {
                AppHelper.copyToClipboard(shareText);

                activity.checkPermissionThen(new StartUrlDownloadAction(activity, shareText));
            }

            // The share screen is closed before MainActivity is brought forward with the same
            // flags as above.
            acM.finishActivity(ShareActivity.class);

            Intent mainIntent = new Intent(ShareActivity.this, MainActivity.class);
            mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            ActivityUtils.startActivity(ShareActivity.this, mainIntent);
        }
    }

    @Override
    public void applyTheme()
    {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1)
        {
            setTheme(R.style.ShareTheme_API22);
        }
    }
}
