/*
 * Broadcast receiver whose onReceive accepts any delivered intent and leaves it untouched.
 */
package app.clipboard;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class BroadcastSink extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
