/*
 * Exception with code 420 and the helper's no-network text as its message.
 */
package app.net.error;

import app.common.util.AppHelper;

public class RateLimitException extends ApiException {
    public RateLimitException() {
        super(420, AppHelper.getNoNetworkText());
    }
}
