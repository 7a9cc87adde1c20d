/*
 * Callback that receives a list of FavoriteUserModel through DataCallback and declares nothing
 * further.
 */
package app.favorite.view;

import com.android.model.FavoriteUserModel;

import java.util.List;

import app.common.util.DataCallback;

public interface FavoriteUsersCallback extends DataCallback<List<FavoriteUserModel>> {

}
