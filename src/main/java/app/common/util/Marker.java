package app.common.util;

/**
 * Marker interface without members.
 */
public interface Marker {
}
