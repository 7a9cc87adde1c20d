/*
 * Runs a top search for a keyword and splits the answer over two child tabs, accounts and tags,
 * held in a ViewPager. search() changes the keyword, and loadSearchResults sends a
 * FetchLocationTask through the LinkHandler. SearchCallback turns users into FavoriteUserModel
 * items for Search_UserFragment.showUsers and hashtags into FavoriteTagModel items for
 * Search_TagFragment.showTags. The parent's stateLayout shows loading and errors for the whole
 * search, while each child shows its own empty state. Activity results are forwarded to both
 * children.
 */
package repost.share.instagram.videodownloader.photodownloader.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.android.model.FavoriteTagModel;
import com.android.model.FavoriteUserModel;
import com.android.model.LoginUserModel;
import com.android.model.instagram.TopSearchModel;
import com.google.android.material.tabs.TabLayout;

import app.listeners2.SearchDownloadClickListener;
import app.listeners2.SearchLoginConsumer;
import app.listeners2.SearchUserChangeObserver;
import app.util.ErrorTexts;
import app.listeners2.SearchUserRefreshObserver;
import app.listener2.TopSearchCallback;
import app.link.LinkHandler;
import app.download.task4.FetchLocationTask;
import app.download.task4.DownloadFeedPresenter;
import app.download.util.SessionManager;
import app.common.util.AppHelper;
import app.ui.adapter.TabPagerAdapter;
import app.ui.util.ResourceHelper;
import app.ui.status.StatusLayoutManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import repost.share.instagram.videodownloader.photodownloader.R;
import repost.share.instagram.videodownloader.photodownloader.SearchActivity;
import repost.share.instagram.videodownloader.photodownloader.base.MyBaseFragment;

public class Search_SearchFragment extends MyBaseFragment {
    public SearchActivity activity;
    /**
     * Last query accepted by search(); loadSearchResults sends it only when AppHelper.isBlank
     * rejects it and the fragment is visible.
     */
    public String keyword = "";
    public Search_UserFragment userFragment;
    public Search_TagFragment tagFragment;
    public LinkHandler presenter;
    // layout
    public RelativeLayout contentLayout;
    public StatusLayoutManager stateLayout;
    public TabLayout tabLayout;
    public ViewPager viewPager;

    /**
     * Uses tabLayout and viewPager, which initData binds, so those views must be found first. The
     * children created here are the same instances added to the pager and reached later by the
     * callback through these fields.
     */
    @Override
    public void initListener(final Bundle savedInstanceState) {
        userFragment = new Search_UserFragment();
        tagFragment = new Search_TagFragment();
        presenter = new LinkHandler(getActivity(), new SearchCallback(this));
        TabPagerAdapter tabPagerAdapter = new TabPagerAdapter(getChildFragmentManager());
        ResourceHelper resourceHelper = ResourceHelper.InstanceHolder.INSTANCE;
        tabPagerAdapter.addFragmentWithTitle(resourceHelper.getString(R.string.accounts), userFragment);
        tabPagerAdapter.addFragmentWithTitle(resourceHelper.getString(R.string.tag), tagFragment);
        viewPager.setAdapter(tabPagerAdapter);
        // The offscreen limit equals the page count, two here, so the ViewPager keeps both tabs
        // created and both can receive results even while one is hidden.
        viewPager.setOffscreenPageLimit(tabPagerAdapter.getCount());
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setCurrentItem(0,true);
        // Sends a request at once only if a non-blank keyword is already set and the fragment is
        // visible; otherwise it does nothing.
        loadSearchResults();
        subscribeData(402, LoginUserModel.class, new SearchLoginConsumer(this));
        subscribeData(400, LoginUserModel.class, new SearchUserRefreshObserver(this));
        subscribeData(401, LoginUserModel.class, new SearchUserChangeObserver(this));
    }

    @Override
    public void initData(final Bundle savedInstanceState) {
        activity = (SearchActivity) getActivity();
        tabLayout = (TabLayout) findView(R.id.tl_search);
        viewPager = (ViewPager) findView(R.id.vp_search);
        contentLayout = (RelativeLayout) findView(R.id.rl_content);
        StatusLayoutManager.StatusLayoutBuilder statusLayoutBuilder = new StatusLayoutManager.StatusLayoutBuilder(getActivity());
        statusLayoutBuilder.useWhiteLayouts();
        statusLayoutBuilder.container = contentLayout;
        // Retry on the status views reruns the search with the current keyword.
        statusLayoutBuilder.adapter = this::loadSearchResults;
        stateLayout = statusLayoutBuilder.build();
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_search;
    }

    /**
     * Each child checks its own request code, 50 for accounts and 60 for tags, so each acts only
     * on its own result.
     */
    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        if (userFragment != null) userFragment.onActivityResult(requestCode, resultCode, data);
        if (tagFragment != null) tagFragment.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * A new query is stored and sent only while visible, and the same query twice sends once. For
     * example, search("cat") then search("cat") gives one request, but both calls copy the text
     * into the activity's query field with the cursor at its end and switch to the accounts tab.
     * While hidden, keyword is not updated, so repeating the query later still loads it. Any
     * exception is printed and swallowed.
     */
    public void search(String query) {
        try {
            if (!keyword.equals(query) && isVisibleToUser) {
                keyword = query;
                loadSearchResults();
            }
            if (isVisibleToUser && activity != null && !AppHelper.isBlank(query)) {
                activity.queryEditText.setText(query);
                activity.queryEditText.setSelection(query.length());
            }
            viewPager.setCurrentItem(0);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * presenter is null until initListener runs, so an early call from search or retry sends
     * nothing.
     */
    public void loadSearchResults() {
        if (!AppHelper.isBlank(keyword) && isVisibleToUser) {
            if (presenter != null) {
                DownloadFeedPresenter api = presenter.webClient;
                SessionManager.SessionManagerHolder.instance.fetchCookies(new FetchLocationTask(api, keyword));
            }
        }
    }

    /**
     * Holds the fragment weakly; every callback returns early once it has been collected.
     */
    public static class SearchCallback implements TopSearchCallback {
        public WeakReference<Search_SearchFragment> fragmentRef;

        public SearchCallback(final Search_SearchFragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void onStart() {
            final Search_SearchFragment fragment = fragmentRef.get();
            if (fragment == null) return;
            fragment.stateLayout.showLoading();
        }

        /**
         * Code 999 shows a custom text state with SearchDownloadClickListener as its action; every
         * other code goes to AppHelper.handleErrorCode.
         */
        @Override
        public void showError(final int errorCode, final String msg) {
            final Search_SearchFragment fragment = fragmentRef.get();
            if (fragment == null) return;
            switch (errorCode) {
                case 999:
                    fragment.stateLayout.showCustomText(ErrorTexts.getErrorTitle(), msg, new SearchDownloadClickListener(fragment));
                    break;
                default:
                    AppHelper.handleErrorCode(errorCode, msg, fragment.stateLayout);
                    break;
            }
        }

        /**
         * Shows the parent's content first, then fills each tab on its own, so a reply with users
         * but no hashtags fills the accounts tab and shows the tags tab empty.
         */
        @Override
        public void onSuccess(final TopSearchModel object) {
            TopSearchModel topSearchModel = object;
            final Search_SearchFragment fragment = fragmentRef.get();
            if (fragment == null) return;
            fragment.stateLayout.showContent();
            //process user
            List<TopSearchModel.UsersBean> users = topSearchModel.getUsers();
            if (users != null && users.size() > 0) {
                List<FavoriteUserModel> userDemoList = new ArrayList<>();
                // One FavoriteUserModel per result, in the reply's order: username, full name, pk
                // and picture URL map to the Auther fields.
                for (final TopSearchModel.UsersBean usersBean : users) {
                    TopSearchModel.UsersBean.UserBean userModel = usersBean.getUser();
                    FavoriteUserModel userDemoModel = new FavoriteUserModel();
                    userDemoModel.setAutherUserName(userModel.getUsername());
                    userDemoModel.setAutherName(userModel.getFullName());
                    userDemoModel.setAutherId(userModel.getPk());
                    userDemoModel.setAutherIcon(userModel.getProfilePicUrl());
                    userDemoList.add(userDemoModel);
                }
                if (fragment.userFragment != null) fragment.userFragment.showUsers(userDemoList);
            } else {
                // A null or empty user list shows the accounts tab's empty view without clearing
                // its adapter, and only if that child's status layout has been built.
                if (fragment.userFragment != null && fragment.userFragment.stateLayout != null) {
                    fragment.userFragment.stateLayout.showEmpty();
                }
            }

            //process tag
            List<TopSearchModel.HashtagsBean> hashtags = topSearchModel.getHashtags();
            if (hashtags != null && hashtags.size() > 0) {
                List<FavoriteTagModel> tagDemoList = new ArrayList<>();
                // One FavoriteTagModel per hashtag, keeping its id, name and search subtitle, in
                // reply order.
                for (TopSearchModel.HashtagsBean hashtagsBean : hashtags) {
                    TopSearchModel.HashtagsBean.HashtagBean hashtag = hashtagsBean.getHashtag();
                    FavoriteTagModel favoriteTagModel = new FavoriteTagModel(false);
                    favoriteTagModel.setTagId(hashtag.getId());
                    favoriteTagModel.setTagName(hashtag.getName());
                    favoriteTagModel.setSubTitle(hashtag.getSearchResultSubtitle());
                    tagDemoList.add(favoriteTagModel);
                }
                if (fragment.tagFragment != null) fragment.tagFragment.showTags(tagDemoList);
            } else {
                // With no hashtags, the tag tab likewise shows its empty view and keeps its old list.
                if (fragment.tagFragment != null && fragment.tagFragment.stateLayout != null) {
                    fragment.tagFragment.stateLayout.showEmpty();
                }
            }
        }
    }
}
