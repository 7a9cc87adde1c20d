/*
 * Callback that receives a FavoriteTagPageModel through DataCallback and adds no methods.
 */
package app.favorite.view;

import com.android.model.FavoriteTagPageModel;

import app.common.util.DataCallback;

public interface FavoriteTagPageCallback extends DataCallback<FavoriteTagPageModel> {

}
