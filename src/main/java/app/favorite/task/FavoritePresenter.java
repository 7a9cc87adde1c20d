/*
 * Holds the views of the favorite tag and user screens and deletes favorites from the LitePal
 * database. The load, delete, page and notify tasks read its view fields and synchronize on it, so
 * work that shares one presenter runs one task at a time. Each constructor fills exactly one view
 * field and leaves the others null, so only tasks that match that view can report through it.
 */
package app.favorite.task;

import android.app.Activity;

import app.event.EventBus;
import app.favorite.view.FavoriteTagPageCallback;
import app.favorite.view.FavoriteTagsCallback;
import app.favorite.view.FavoriteUserPageCallback;
import app.favorite.view.FavoriteUsersCallback;

import com.android.model.FavoriteTagModel;
import com.android.model.FavoriteUserModel;

import org.litepal.LitePal;

/**
 * 1. 从数据库中删除收藏的标签和用户
 * 2. 通过事件通知其他页面模块
 */
public class FavoritePresenter implements FavoriteListener{
    /**
     * Set only by the two page-callback constructors; it stays null for the list constructors, and
     * the page tasks treat null as a live screen.
     */
    public Activity activity;
    public FavoriteTagPageCallback tagView;
    public FavoriteUserPageCallback userView;
    public FavoriteTagsCallback tagListView;
    public FavoriteUsersCallback userListView;

    public FavoritePresenter(Activity activity, FavoriteTagPageCallback callback) {
        this.tagView = callback;
        this.activity = activity;
    }

    public FavoritePresenter(Activity activity, FavoriteUserPageCallback callback) {
        this.userView = callback;
        this.activity = activity;
    }

    public FavoritePresenter(FavoriteTagsCallback callback) {
        this.tagListView = callback;
    }

    public FavoritePresenter(FavoriteUsersCallback callback) {
        this.userListView = callback;
    }

    public final void deleteTag(FavoriteTagModel model){
        if (model != null) {
            // Removes every stored row whose tagId matches, including duplicates; a null model
            // deletes nothing and posts no event.
            LitePal.deleteAll(FavoriteTagModel.class, "tagId=?", model.getTagIdSource());
            // 清除该实例的保存状态
            model.clearSavedState();
            // 通知其他页面模块：标签已移除
            EventBus.SingletonHolder.instance.post(500, model);
        }
    }

    public final void deleteUser(FavoriteUserModel model){
        if (model != null) {
            // 删除用户收藏的数据库
            LitePal.deleteAll(FavoriteUserModel.class, "autherId=?", model.getAutherId());
            // 清除该实例的保存状态
            model.clearSavedState();
            // 通知其他页面模块：用户已移除
            EventBus.SingletonHolder.instance.post(501, model);
        }
    }

}
