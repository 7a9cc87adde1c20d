/*
 * Empty extension of BaseListener that declares no result callback of its own.
 */
package app.feed.listener;

import app.listener2.BaseListener;

public interface ResultListener extends BaseListener {
}
