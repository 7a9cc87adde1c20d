/*
 * Unchecked base exception that carries a numeric error code beside its message and can wrap a
 * cause.
 */
package app.net.error;

public abstract class ApiException extends RuntimeException {
    public int code;

    public ApiException(int code, String message) {
        super(message);
        this.code = code;
    }

    public ApiException(int code, String message, Throwable cause) {
        super(message, cause);
        this.code = code;
    }
}
