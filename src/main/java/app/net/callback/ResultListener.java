/*
 * Marker interface with no methods; implementations get cast to concrete handler types.
 */
package app.net.callback;

public interface ResultListener {
}
