/*
 * Holds one shared Intent aimed at FastSaverService, built from the ResourceHelper context when
 * this class is first loaded.
 */
package app.download.util;

import android.content.Intent;

import app.ui.util.ResourceHelper;
import repost.share.instagram.videodownloader.photodownloader.service.FastSaverService;

public class ServiceIntents {
    public static final Intent serviceIntent = new Intent(ResourceHelper.InstanceHolder.INSTANCE.context, FastSaverService.class);
}
