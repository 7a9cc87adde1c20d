package app.feed.listener;

import app.common.util.BaseListener;

/**
 * Marker interface; adds no methods to BaseListener.
 */
public interface ResultListener extends BaseListener {
}
