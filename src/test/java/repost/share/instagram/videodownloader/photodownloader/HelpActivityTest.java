/*
 * Builds the tutorial screen and checks its pager, its page indicator, the picture on the second
 * page and the next button's walk through all eight pages. The walk presses next once per page,
 * first checking that the pager and the indicator point at the same page and recording the
 * button's label. After the eighth press the screen must be finishing with result code 60. The
 * second test reads the first page's title and the hidden prev control, then presses every
 * ImageButton in the toolbar and expects the screen to finish.
 */
package repost.share.instagram.videodownloader.photodownloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import repost.share.instagram.videodownloader.photodownloader.fragment.HelperFragment;

import testsupport.AppState;

// The tutorial: eight pages, the picture pages load their images from the tutorial host, and
// the next button walks through both ways of use, moving the page dots, and closes the tutorial at the end.
@RunWith(RobolectricTestRunner.class)
public class HelpActivityTest {

    @Before
    public void setUp() throws Exception {
        AppState.reset();
    }

    @Test
    public void showsTheStepsWithTheirPicturesAndWalksThroughToTheEnd() throws Exception {
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
        // Adapter and indicator must agree on eight pages, or the page-by-page checks below would
        // drift apart.
        assertEquals(8, help.adapter.getCount());
        assertEquals(8, help.pageIndicator.getCount());

        // getItem(1) gives the fragment for page 1, which is a picture page.
        HelperFragment picture = (HelperFragment) help.adapter.getItem(1);
        // The progress view is hidden once the image request ends, and only then are the drawable
        // and its width read.
        AppState.idleUntil(() -> picture.loadingProgress.getVisibility() != View.VISIBLE);
        assertEquals(View.GONE, picture.loadingProgress.getVisibility());
        assertTrue(picture.imageView.getDrawable() instanceof BitmapDrawable);
        BitmapDrawable image = (BitmapDrawable) picture.imageView.getDrawable();
        // The loaded bitmap must be 540 pixels wide.
        assertEquals(540, image.getBitmap().getWidth());
        assertEquals(help.getString(R.string.tutorial_open_instagram_share), picture.guideTitle.getText().toString());

        String[] labels = new String[8];
        for (int page = 0; page < 8; page++) {
            assertEquals(page, help.viewPager.getCurrentItem());
            assertEquals(page, help.pageIndicator.getSelection());
            // The label is read before the press, so labels[page] is the text that page shows.
            labels[page] = help.nextText.getText().toString();
            help.nextText.performClick();
        }
        // Only three labels are checked: page 1 shows next, page 3 shows the label for going on to
        // the next way, and page 7, the last, shows got it.
        assertEquals(help.getString(R.string.next), labels[1]);
        assertEquals(help.getString(R.string.next_way), labels[3]);
        assertEquals(help.getString(R.string.got_it), labels[7]);
        assertTrue(help.isFinishing());
        // The caller receives result code 60 when the walk reaches the end.
        assertEquals(60, shadowOf(help).getResultCode());
    }

    @Test
    public void theFirstPageShowsItsTitleWithNoPrevAndTheToolbarArrowLeaves() {
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
        HelperFragment text = (HelperFragment) help.adapter.getItem(0);

        assertTrue(text.titleText.isShown());
        assertEquals(help.getString(R.string.first_use_way), text.titleText.getText().toString());
        // On the first page there is no earlier page, so prev is gone rather than only invisible.
        assertEquals(View.GONE, help.prevLayout.getVisibility());
        assertEquals(help.getString(R.string.tutorial), help.toolbar.getTitle().toString());

        // The arrow is found by type among the toolbar's children, so every ImageButton there is
        // clicked.
        for (int i = 0; i < help.toolbar.getChildCount(); i++) {
            if (help.toolbar.getChildAt(i) instanceof ImageButton) {
                help.toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(help.isFinishing());
    }
}
