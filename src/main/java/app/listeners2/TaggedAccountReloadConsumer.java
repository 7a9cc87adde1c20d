/*
 * Reloads tagged posts the same way as TaggedAccountConsumer, clearing the page model, resetting
 * the list and requesting again, but first casts the emission to LoginUserModel.
 */
package app.listeners2;

import com.android.model.LoginUserModel;

import repost.share.instagram.videodownloader.photodownloader.fragment.Profile_TaggedFragment;

public final class TaggedAccountReloadConsumer implements io.reactivex.functions.Consumer {

    public final Profile_TaggedFragment fragment;

    public TaggedAccountReloadConsumer(Profile_TaggedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object obj) {
        Profile_TaggedFragment fragment = this.fragment;
        // An emission that is not a LoginUserModel throws ClassCastException here, before any
        // reset happens.
        LoginUserModel userModel = (LoginUserModel) obj;
        fragment.pageModel = null;
        fragment.resetList();
        fragment.requestTaggedPosts();
    }
}
