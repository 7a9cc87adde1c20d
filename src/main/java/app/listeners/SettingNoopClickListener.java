package app.listeners;

import android.view.View;

/**
 * Holds no state, so one shared instance can serve every view.
 */
public final class SettingNoopClickListener implements View.OnClickListener {
    public static final SettingNoopClickListener instance = new SettingNoopClickListener(); // reuse singleton

    @Override
    public final void onClick(View view) {
        // Clicks are consumed without any action.
    }
}
