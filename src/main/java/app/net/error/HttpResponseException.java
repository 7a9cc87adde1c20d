package app.net.error;

import app.common.util.AppHelper;

import m.k0;

public class HttpResponseException extends ApiException {
    public HttpResponseException(int code, String message, Throwable cause) {
        super(code, message, cause);
    }

    public HttpResponseException(k0 response) {
        // With a blank message, for example code 404 and "", the text is "HTTP 404 ". Otherwise
        // the message is used as is.
        super(response.n, AppHelper.isBlank(response.m)
                ? new StringBuilder("HTTP ").append(response.n).append(" ").append(response.m).toString()
                : response.m);
    }
}
