/*
 * Handles a user emitted by a reactive stream. When the user is marked selected, the tagged-posts
 * list is reloaded: the paging model is cleared, the list is reset and the posts are requested
 * again.
 */
package app.listeners2;

import com.android.model.LoginUserModel;

import repost.share.instagram.videodownloader.photodownloader.fragment.Profile_TaggedFragment;

public final class TaggedUserSelectedListener implements io.reactivex.functions.Consumer {
    public final Profile_TaggedFragment fragment;
    public TaggedUserSelectedListener(Profile_TaggedFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public final void accept(Object obj) {
        LoginUserModel user = (LoginUserModel) obj;
        Profile_TaggedFragment tagged = fragment;
        // A null or unselected user leaves the list and paging untouched.
        if (user != null && user.isSelected()) {
            tagged.pageModel = null;
            tagged.resetList();
            tagged.requestTaggedPosts();
        }
    }
}
