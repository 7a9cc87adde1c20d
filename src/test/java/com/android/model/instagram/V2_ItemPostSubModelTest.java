/*
 * Parses media-info JSON for one carousel child with Gson and checks which URLs the two getters
 * return. The first test gives three video versions and two image candidates. The second gives a
 * single candidate that matches no original size and an empty video list.
 */
package com.android.model.instagram;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;

import org.junit.Test;

// A carousel child as the media info answer gives it: the download job saves the URLs that these
// getters pick.
public class V2_ItemPostSubModelTest {

    /**
     * The largest video is listed second, not first or last, and the 1080x1350 candidate is the
     * one matching original_width and original_height.
     */
    private static final String CHILD = "{\"id\":\"1_2\",\"media_type\":2,"
            + "\"original_width\":1080,\"original_height\":1350,"
            + "\"image_versions2\":{\"candidates\":["
            + "{\"width\":640,\"height\":800,\"url\":\"https://cdn/p640.jpg\"},"
            + "{\"width\":1080,\"height\":1350,\"url\":\"https://cdn/p1080.jpg\"}]},"
            + "\"video_versions\":["
            + "{\"type\":101,\"width\":480,\"height\":600,\"url\":\"https://cdn/v480.mp4\"},"
            + "{\"type\":102,\"width\":1080,\"height\":1350,\"url\":\"https://cdn/v1080.mp4\"},"
            + "{\"type\":103,\"width\":720,\"height\":900,\"url\":\"https://cdn/v720.mp4\"}]}";

    @Test
    public void picksTheLargestVideoAndTheOriginalSizedPhoto() {
        V2_ItemPostSubModel child = new Gson().fromJson(CHILD, V2_ItemPostSubModel.class);

        assertEquals("https://cdn/v1080.mp4", child.getVideoUrl());
        assertEquals("https://cdn/p1080.jpg", child.getPhotoUrl());
    }

    @Test
    public void photoFallsBackToTheFirstCandidateAndEmptyListsGiveEmptyUrls() {
        // An original size of 1x1 matches no candidate, so the photo getter has to fall back.
        V2_ItemPostSubModel child = new Gson().fromJson("{\"original_width\":1,\"original_height\":1,"
                + "\"image_versions2\":{\"candidates\":[{\"width\":640,\"height\":800,\"url\":\"a\"}]},"
                + "\"video_versions\":[]}", V2_ItemPostSubModel.class);

        assertEquals("a", child.getPhotoUrl());
        // An empty video_versions array gives an empty string, not null.
        assertEquals("", child.getVideoUrl());
    }
}
