/*
 * Empty marker interface that FavoritePresenter implements; it declares no methods.
 */
package app.favorite.task;

public interface FavoriteListener {
}
