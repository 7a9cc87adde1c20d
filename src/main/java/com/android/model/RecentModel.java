/*
 * Wraps one row of a multi-type list for the BaseQuickAdapter multi-item adapter: the code
 * returned by getItemType picks the row's layout, and each factory fills only the payload that
 * type uses. USER rows carry download users, MODEL_LIST and TOP_MODEL rows carry download lists,
 * TIPS rows may carry text, and EMPTY and FASTSAVE rows carry nothing.
 */
package com.android.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class RecentModel implements MultiItemEntity {
    public static final int EMPTY = 1;
    public static final int FASTSAVE = 2;
    public static final int TOP_MODEL = 3;
    public static final int TIPS = 4;
    public static final int USER = 5;
    public static final int MODEL_LIST = 6;
    /**
     * The value 0 matches none of the constants, but every factory passes a constant to the
     * private constructor, so each instance ends up with one of the six types.
     */
    private int type = 0;
    private List<DownloadUserModel> mRecentUserList;
    private List<DownloadModel> mRecentModelList;
    private List<DownloadModel> mRecentTopModelList;
    private String tips;

    private RecentModel(int type) {
        this.type = type;
    }

    public static RecentModel createRecentEmpty() {
        return new RecentModel(EMPTY);
    }

    public static RecentModel createRecentFastSaver() {
        return new RecentModel(FASTSAVE);
    }

    public static RecentModel createRecentModel(List<DownloadModel> mRecentModelList) {
        RecentModel model = new RecentModel(MODEL_LIST);
        model.mRecentModelList = mRecentModelList;
        return model;
    }

    /**
     * Leaves tips null; the overload below sets the text.
     */
    public static RecentModel createRecentTips() {
        return new RecentModel(TIPS);
    }

    public static RecentModel createRecentTips(String tips) {
        RecentModel model = new RecentModel(TIPS);
        model.tips = tips;
        return model;
    }

    public static RecentModel createRecentTopModel(List<DownloadModel> mRecentTopModelList) {
        RecentModel model = new RecentModel(TOP_MODEL);
        model.mRecentTopModelList = mRecentTopModelList;
        return model;
    }

    public static RecentModel createRecentUser(List<DownloadUserModel> mRecentUserList) {
        RecentModel model = new RecentModel(USER);
        model.mRecentUserList = mRecentUserList;
        return model;
    }

    @Override
    public int getItemType() {
        return type;
    }

    /**
     * Each list getter returns null unless the row was built by the matching factory; for example,
     * getRecentUser on a MODEL_LIST row returns null.
     */
    public List<DownloadModel> getRecentModel() {
        return mRecentModelList;
    }

    public List<DownloadModel> getRecentTopModel() {
        return mRecentTopModelList;
    }

    public List<DownloadUserModel> getRecentUser() {
        return mRecentUserList;
    }

    public String getTips() {
        return tips;
    }
}
