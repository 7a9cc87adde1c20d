/*
 * RxJava consumer that redraws the stories list whenever a download update matches the fragment's
 * current downloadModel by download id.
 */
package app.listeners2;

import androidx.recyclerview.widget.RecyclerView;

import com.android.model.DownloadModel;

import repost.share.instagram.videodownloader.photodownloader.fragment.Profile_StoriesFragment;

public final class StoriesDownloadConsumer implements io.reactivex.functions.Consumer {
    public final Profile_StoriesFragment fragment;

    @Override
    public final void accept(Object obj) {
        Profile_StoriesFragment fragment = this.fragment;
        // The emitted object must be a DownloadModel, or the cast fails.
        DownloadModel model = (DownloadModel) obj;
        DownloadModel current = fragment.downloadModel;
        // Until downloadModel is set, every update is ignored. Ids are compared with equals.
        if (current != null && current.getDownloadId().equals(model.getDownloadId())) {
            RecyclerView.Adapter<?> adapter = fragment.adapter;
            if (adapter != null) {
                // The whole adapter is refreshed with notifyDataSetChanged rather than a single
                // row. A missing adapter skips the redraw.
                adapter.notifyDataSetChanged();
            }
        }
    }

    public StoriesDownloadConsumer(Profile_StoriesFragment fragment) {
        this.fragment = fragment;
    }
}
