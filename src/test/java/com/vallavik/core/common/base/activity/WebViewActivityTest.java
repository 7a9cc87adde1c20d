/*
 * Clicks the three policy rows of the settings screen, reads the intent each one starts, and then
 * launches the web view with the first of them. The collected SEND_URL extras are checked in row
 * order. The web view is then checked for the URL it loaded and the title its toolbar shows.
 */
package com.vallavik.core.common.base.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import repost.share.instagram.videodownloader.photodownloader.SettingActivity;

import testsupport.AppState;

// The static web pages: the settings rows open the privacy, cookie and terms pages in the
// in-app web view, which loads the page it is given.
@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    @Before
    public void setUp() {
        AppState.reset();
    }

    @Test
    public void theSettingsRowsOpenTheirPagesInTheWebView() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        List<String> pages = new ArrayList<>();
        Intent first = null;
        // Rows are clicked as privacy, cookie, terms, and the expected URL list below follows that
        // same order.
        for (View row : new View[]{settings.privacyPolicyLayout, settings.cookiePolicyLayout, settings.termsLayout}) {
            row.performClick();
            Intent page = shadowOf(settings).getNextStartedActivity();
            assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
            pages.add(page.getStringExtra("SEND_URL"));
            // Keeps only the first intent, the privacy page's, so the web view can be launched
            // with it afterwards.
            first = first == null ? page : first;
        }
        assertEquals(Arrays.asList("https://policy-site.example/privacy_policy.html",
                "https://policies.example/app/cookie_policy.html", "https://docs.example/terms_of_service.html"), pages);

        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, first).setup().get();
        // The web view loads the given URL and also uses it as the toolbar title, so the same
        // string is checked twice.
        assertEquals("https://policy-site.example/privacy_policy.html", shadowOf(web.agentWeb.mWebView).getLastLoadedUrl());
        assertEquals("https://policy-site.example/privacy_policy.html", web.toolbar.getTitle().toString());
    }
}
