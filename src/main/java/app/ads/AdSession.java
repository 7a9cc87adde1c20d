package app.ads;

/**
 * Startup page session that the splash ad reports back to.
 */
public interface AdSession {
}
