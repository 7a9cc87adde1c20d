/*
 * Exception with code 520 and the helper's load-more failure text.
 */
package app.net.error;

import app.common.util.AppHelper;

public class ServerErrorException extends ApiException {
    public ServerErrorException() {
        super(520, AppHelper.getLoadMoreFailureText());
    }
}
