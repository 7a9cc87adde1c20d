/*
 * Walks the app's start path in one test and prints the visible text of each screen instead of
 * asserting anything. A local server is started, the launcher screen is built, its policy dialog
 * is agreed to if it is showing, and the main looper is pumped until the launcher starts the next
 * screen. That intent builds the main screen, whose two tab labels and first two pager fragments
 * are printed before its whole view tree. print and collect do the dumping: collect walks the tree
 * depth first and prints non-blank TextView text.
 */
package launcher;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.dialog.PolicyTipsDialog;
import app.ui.adapter.TabPagerAdapter;
import repost.share.instagram.videodownloader.photodownloader.MainActivity;
import repost.share.instagram.videodownloader.photodownloader.StartupActivity;

/**
 * Starts the program as Android would, under Robolectric, and prints what each screen shows: the
 * application from the manifest, the launcher screen, its policy dialog (agreed to as a user
 * would), then the main screen that the launcher starts. The main screen is created, started and shown
 * but not resumed: its onResume ends in the app's signature check, which this host cannot pass.
 * Run with: mvn -q test -Dtest=StartProgram -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class StartProgram {

    @Test
    public void start() throws Exception {
        // Started before any screen is built, so it is up for the whole walk.
        server.LocalServer.start();
        System.out.println("== application: " + RuntimeEnvironment.getApplication().getClass().getName());

        StartupActivity startup = Robolectric.buildActivity(StartupActivity.class).setup().get();
        print("startup screen", startup.getWindow().getDecorView());

        Dialog dialog = ShadowDialog.getLatestDialog();
        // The button is pressed only when the latest dialog is the policy dialog and still
        // showing; otherwise the loop below simply waits for the launcher.
        if (dialog instanceof PolicyTipsDialog && dialog.isShowing()) {
            print("policy dialog", dialog.getWindow().getDecorView());
            System.out.println("-- pressing the agree button");
            ((PolicyTipsDialog) dialog).consentView.performClick();
        }

        Intent next = null;
        // Up to 100 rounds of idling the main looper and sleeping 50 ms, about five seconds,
        // because the next screen can be started from work posted after the click.
        for (int i = 0; i < 100 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(startup).getNextStartedActivity();
            if (next == null) {
                try {
                    Thread.sleep(50);
                } catch (InterruptedException e) {
                    // An interrupt ends the walk quietly instead of failing the test.
                    return;
                }
            }
        }
        if (next == null) {
            System.out.println("-- the launcher screen started nothing");
            return;
        }
        System.out.println("-- started " + next.getComponent().getClassName()
                + " (created, started and shown, not resumed: onResume ends in the signature check)");
        // resume() is left out of the chain, and postCreate(null) passes no saved state.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).create().start().postCreate(null).visible().get();
        // Twenty idle-and-sleep rounds, about half a second, let posted work fill the tabs before
        // they are read.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        // get(0) and get(1) require the adapter to hold at least two pages; with fewer this line
        // throws.
        TabPagerAdapter tabs = (TabPagerAdapter) main.viewPager.getAdapter();
        System.out.println("== main screen: tabs " + main.homeTabLabel.getText() + " (" + tabs.pages.get(0).fragment.getClass().getSimpleName()
                + ") and " + main.feedTabLabel.getText() + " (" + tabs.pages.get(1).fragment.getClass().getSimpleName() + ")");
        print("main screen", main.getWindow().getDecorView());
        server.LocalServer.stop();
    }

    private static void print(String title, View root) {
        System.out.println("== " + title);
        collect(root, "  ");
    }

    private static void collect(View view, String indent) {
        // A view that is invisible or gone is skipped along with its whole subtree, so only text a
        // user could see is printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Whitespace-only text is dropped, and newlines become spaces so each text prints on a
            // single line.
            if (text != null && text.toString().trim().length() > 0) {
                System.out.println(indent + text.toString().trim().replace('\n', ' '));
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // The same indent is passed down, so the output is a flat list rather than nested
                // by depth.
                collect(group.getChildAt(i), indent);
            }
        }
    }
}
