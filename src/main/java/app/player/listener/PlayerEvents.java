/*
 * An empty interface: it declares no methods, constants or nested types.
 */
package app.player.listener;

public interface PlayerEvents {
}
