package app.common.util;

/**
 * A request context that wants to hear when a load starts, before the request is queued.
 */
public interface ActivityMarker extends Marker {

    void onRequestStart();
}
