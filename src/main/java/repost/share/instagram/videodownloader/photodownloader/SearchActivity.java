/*
 * Hosts a two-page search screen: a history page and a results page inside a ViewPager, both
 * driven by one query field. Each edit of the field is copied into queryText and pushed to the
 * history page at once, while the results page searches only when it is selected. initView looks
 * up the views, and initData and initListener rely on those fields already being set. Activity
 * results are passed down to the user and tag pages nested inside the results page before the base
 * class handles them.
 */
package repost.share.instagram.videodownloader.photodownloader;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import app.common.util.AppHelper;
import app.ui.adapter.TabPagerAdapter;
import app.ui.util.ResourceHelper;
import com.ToxicBakery.viewpager.transforms.ZoomOutSlideTransformer;

import app.listeners.SearchBackClickListener;
import app.listeners.SearchClearClickListener;
import app.listeners.SearchEditorActionListener;
import app.listeners.SearchTabResetClickListener;
import app.ui.action.HomeActivity;

import repost.share.instagram.videodownloader.photodownloader.fragment.Search_HistoryFragment;
import repost.share.instagram.videodownloader.photodownloader.fragment.Search_SearchFragment;
import repost.share.instagram.videodownloader.photodownloader.fragment.Search_TagFragment;
import repost.share.instagram.videodownloader.photodownloader.fragment.Search_UserFragment;

public class SearchActivity extends HomeActivity
{
    public ViewPager viewPager;
    public EditText queryEditText;
    public ImageView backButton;
    public ImageView clearButton;

    /**
     * Latest text from the query field. It stays null until the first edit, which is why
     * onPageSelected checks it before use.
     */
    public String queryText;
    /**
     * Index of the page last selected: 0 is history and 1 is the search results, in the order the
     * adapter receives them.
     */
    public int currentPage;

    /**
     * Both pages are created once in initData and kept here so the listeners can call search on
     * them directly.
     */
    public Search_HistoryFragment historyFragment;
    public Search_SearchFragment searchFragment;

    @Override
    public int getLayoutId()
    {
        return R.layout.activity_search;
    }

    @Override
    public void initData(Bundle savedInstanceState)
    {
        // Needs queryEditText, so initView must already have run; the keyboard opens together with
        // the screen.
        AppHelper.showKeyboard(queryEditText);

        historyFragment = new Search_HistoryFragment();
        searchFragment = new Search_SearchFragment();

        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager());
        // Page order matters here. History is added first and becomes page 0, and the results page
        // becomes page 1, which matches the position checks in onPageSelected.
        adapter.addFragment(R.string.search_history, historyFragment);
        adapter.addFragmentWithTitle(ResourceHelper.InstanceHolder.INSTANCE.getString(R.string.search), searchFragment);

        viewPager.setAdapter(adapter);
        // The offscreen limit equals the page count, so both fragments stay alive when the user
        // switches pages. This keeps historyFragment.query from being lost between
        // switches.
        viewPager.setOffscreenPageLimit(adapter.getCount());
        viewPager.setPageTransformer(false, new ZoomOutSlideTransformer());

        // Starts on the history page. currentPage is set to match so it agrees with the pager
        // before any page change event arrives.
        currentPage = 0;
        viewPager.setCurrentItem(0, true);
    }

    @Override
    public void initListener(Bundle savedInstanceState)
    {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() 
        {
            @Override
            public void onPageScrollStateChanged(int state) 
            {
                // Not required
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) 
            {
                // Not required
            }

            @Override
            public void onPageSelected(int position) 
            {
                // The history page refreshes only when the query differs from the one it last
                // searched, so swiping back and forth with the same text repeats no work.
                if (position == 0) 
                {
                    if (historyFragment != null) 
                    {
                        // Refresh the history only when the query has changed
                        if (queryText != null && !historyFragment.query.equals(queryText))
                        {
                            historyFragment.query = queryText;
                            historyFragment.search(queryText);
                        }
                    }
                } 
                else 
                {
                    if (searchFragment != null) 
                    {
                        // The results page searches on every selection, even when the query is
                        // unchanged or still null.
                        searchFragment.search(queryText);
                    }
                }

                currentPage = position;
            }
        });

        backButton.setOnClickListener(new SearchBackClickListener(this));
        clearButton.setOnClickListener(new SearchClearClickListener(this));

        queryEditText.setOnEditorActionListener(new SearchEditorActionListener(this));
        // Tapping the field itself, not just typing in it, runs the tab-reset listener.
        queryEditText.setOnClickListener(new SearchTabResetClickListener(this));
        queryEditText.addTextChangedListener(new TextWatcher() 
        {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) 
            {
                // Runs on every character change, so the history page is searched while the user
                // types. For example, typing "ab" searches "a" and then "ab".
                queryText = s.toString();

                // A blank query jumps back to the history page and hides the clear button, since
                // there is nothing to clear.
                if (AppHelper.isBlank(queryText)) 
                {
                    viewPager.setCurrentItem(0);
                    clearButton.setVisibility(View.GONE);
                } 
                else 
                {
                    clearButton.setVisibility(View.VISIBLE);
                }

                if (historyFragment != null) 
                {
                    // No null check on queryText is needed here because toString on the
                    // CharSequence gives a string. The equals test skips a search when the text is
                    // set to the value already searched.
                    if (!historyFragment.query.equals(queryText))
                    {
                        historyFragment.query = queryText;
                        historyFragment.search(queryText);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) 
            {
                // Not required
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) 
            {
                // Not required
            }
        });
    }

    @Override
    public void initView(Bundle savedInstanceState)
    {
        setupWindow();

        RelativeLayout toolbarLayout = findViewById(R.id.rl_search_toolbar);
        backButton = findViewById(R.id.iv_back);
        queryEditText = findViewById(R.id.et_query);
        clearButton = findViewById(R.id.iv_close);
        viewPager = findViewById(R.id.vp_search);
    }

    @Override
    public void applyTheme()
    {
        // On API 22 and below a separate theme is set; newer versions keep the default one.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1)
        {
            setTheme(R.style.ShowThemeIn_API22);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Each nested page that exists gets the result, and a missing one is skipped. The base
        // class still receives the result afterwards.
        if (searchFragment != null)
        {
            Search_UserFragment userFragment = searchFragment.userFragment;
            if (userFragment != null)
            {
                userFragment.onActivityResult(requestCode, resultCode, data);
            }
            Search_TagFragment tagFragment = searchFragment.tagFragment;
            if (tagFragment != null)
            {
                tagFragment.onActivityResult(requestCode, resultCode, data);
            }
        }
        
        super.onActivityResult(requestCode, resultCode, data);
    }
}
