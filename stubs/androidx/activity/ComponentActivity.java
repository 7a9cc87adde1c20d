// Stand-in for androidx.activity (AAR-only): ComponentActivity, the part the app calls.
package androidx.activity;

import android.app.Activity;

public class ComponentActivity extends Activity {

    public ComponentActivity() {
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
