/*
 * RxJava consumer for save-type changes. When the emitted SavetypeModel's id differs from the feed
 * fragment's saveType, it stores the new id and refreshes the feed.
 */
package app.listeners2;

import com.android.model.SavetypeModel;

import repost.share.instagram.videodownloader.photodownloader.fragment.Main_FeedFragment;

public final class MainFeedSavetypeConsumer implements io.reactivex.functions.Consumer {

    public final Main_FeedFragment fragment;

    public MainFeedSavetypeConsumer(Main_FeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object obj) {
        Main_FeedFragment fragment = this.fragment;
        SavetypeModel saveTypeModel = (SavetypeModel) obj;

        // Repeats of the current id cause no refresh. equals is called on the model's id, so a
        // null emission or null id throws, while a null saveType on the fragment simply counts as
        // different.
        if (!saveTypeModel.getId().equals(fragment.saveType)) {
            fragment.saveType = saveTypeModel.getId();
            fragment.refresh();
        }
    }
}
