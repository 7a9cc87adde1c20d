/*
 * Exception for HTTP responses, taking code and message from an OkHttp Response or from explicit
 * values.
 */
package app.net.error;

import app.common.util.AppHelper;

import okhttp3.Response;

public class HttpResponseException extends ApiException {
    public HttpResponseException(int code, String message, Throwable cause) {
        super(code, message, cause);
    }

    public HttpResponseException(Response response) {
        // A blank message yields "HTTP " plus code plus space plus that message, for example "HTTP
        // 503 ".
        super(response.code(), AppHelper.isBlank(response.message())
                ? new StringBuilder("HTTP ").append(response.code()).append(" ").append(response.message()).toString()
                : response.message());
    }
}
