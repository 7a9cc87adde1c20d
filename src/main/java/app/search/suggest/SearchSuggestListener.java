/*
 * Result callback narrowed to SearchSuggestModel results, adding no members of its own.
 */
package app.search.suggest;

import com.android.model.SearchSuggestModel;

import app.common.util.ResultCallback;

public interface SearchSuggestListener extends ResultCallback<SearchSuggestModel> {
}
