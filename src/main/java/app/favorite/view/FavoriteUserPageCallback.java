/*
 * Callback that receives a FavoriteUserPageModel through DataCallback and declares nothing
 * further.
 */
package app.favorite.view;

import com.android.model.FavoriteUserPageModel;

import app.common.util.DataCallback;

public interface FavoriteUserPageCallback extends DataCallback<FavoriteUserPageModel> {

}
