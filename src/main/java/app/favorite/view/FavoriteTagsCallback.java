/*
 * Callback that receives a list of FavoriteTagModel through DataCallback and adds no methods.
 */
package app.favorite.view;

import com.android.model.FavoriteTagModel;

import java.util.List;

import app.common.util.DataCallback;

public interface FavoriteTagsCallback extends DataCallback<List<FavoriteTagModel>> {

}
