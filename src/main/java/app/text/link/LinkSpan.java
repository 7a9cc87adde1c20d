package app.text.link;

import android.content.Context;
import android.content.Intent;
import android.text.style.URLSpan;
import android.view.View;

import com.vallavik.core.common.base.activity.WebViewActivity;

import app.media.task.ActivityUtils;
import app.text.LinkOpenMode;

/**
 * A link in HTML text. INTERNAL opens it in the app's web page screen; AUTO does so only when the
 * text allows link previews and otherwise hands it to the browser, as every other mode does.
 */
public class LinkSpan extends URLSpan {
    public final Context context;
    public final boolean allowLinkPreview;
    public final LinkOpenMode openMode;

    public LinkSpan(String url, Context context, boolean allowLinkPreview, LinkOpenMode openMode) {
        super(url);
        this.context = context;
        this.allowLinkPreview = allowLinkPreview;
        this.openMode = openMode;
    }

    @Override
    public void onClick(View widget) {
        if (openMode == LinkOpenMode.INTERNAL || (openMode == LinkOpenMode.AUTO && allowLinkPreview)) {
            Intent intent = new Intent(context, WebViewActivity.class);
            intent.putExtra("SEND_URL", getURL());
            ActivityUtils.startActivity(context, intent);
        } else {
            ActivityUtils.openUrl(context, getURL());
        }
    }
}
