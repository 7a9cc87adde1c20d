/*
 * Narrows the generic NetCallback so a listener receives a plain String result.
 */
package app.download.callback2;

import app.common.util.NetCallback;

public interface StringCallback extends NetCallback<String> {
}
