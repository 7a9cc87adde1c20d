// Stand-in for androidx.appcompat (AAR-only): AppCompatActivity, the part the app calls.
package androidx.appcompat.app;

import androidx.fragment.app.FragmentActivity;

public class AppCompatActivity extends FragmentActivity {

    public AppCompatActivity() {
    }
}
