/*
 * Shows a swipeable tutorial: initData builds eight step models, wraps each in a HelperFragment
 * through a parcelable argument and hands them to a TabPagerAdapter on the ViewPager. initListener
 * then keeps the previous button, the next button's label and the page indicator in step with the
 * selected page. The back, prev and next click listeners are each given this activity. The views
 * are looked up in initView and initData already uses viewPager, so initView must run before
 * initData.
 */
package repost.share.instagram.videodownloader.photodownloader;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.listeners.HelpBackClickListener;
import app.listeners.HelpNextClickListener;
import app.listeners.HelpPrevClickListener;
import app.ui.action.HomeActivity;

import com.android.model.HelperModel;
import com.rd.PageIndicatorView;
import com.rd.animation.type.AnimationType;

import java.util.ArrayList;

import app.common.util.AppHelper;
import app.ui.adapter.TabPagerAdapter;
import app.language.LanguageManager;
import app.ui.util.ResourceHelper;

import repost.share.instagram.videodownloader.photodownloader.fragment.HelperFragment;

public class HelpActivity extends HomeActivity {

    public TabPagerAdapter adapter;
    public Toolbar toolbar;
    public ViewPager viewPager;
    public RelativeLayout prevLayout;
    public TextView nextText;

    /**
     * Index of the page on screen; it starts at 0, so the tutorial opens on its first step, and
     * every page selection overwrites it.
     */
    public int currentPage = 0;

    public PageIndicatorView pageIndicator;

    @Override
    public int getLayoutId() {
        return R.layout.activity_helper;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Pages are appended to adapter.pages below before the adapter is attached, so the pager
        // sees all eight at once.
        adapter = new TabPagerAdapter(getSupportFragmentManager());

        ArrayList<HelperModel> helpers = new ArrayList<>();

        // The lowercased language code becomes a path segment of each tutorial image address, so
        // each locale loads its own screenshots.
        String languageCode = LanguageManager.LanguageManagerHolder.INSTANCE.getLanguageCode().toLowerCase();

        // Two walkthroughs are built in order: indexes 0 to 3 form the first, ending with a done
        // page at 3, and indexes 4 to 7 form the second. The next-button labels in initListener
        // depend on these positions, so inserting or removing a step shifts them.
        helpers.add(new HelperModel(ResourceHelper.InstanceHolder.INSTANCE.getString(R.string.first_use_way), false));

        helpers.add(new HelperModel(ResourceHelper.InstanceHolder.INSTANCE.getString(R.string.tutorial_open_instagram_share),
                "https://media.example/app/" + languageCode + "/tutorial/image/share_link.jpg", "1",
                true));

        helpers.add(new HelperModel(ResourceHelper.InstanceHolder.INSTANCE.getString(R.string.tutorial_choose_igdownload),
                "https://media.example/app/" + languageCode + "/tutorial/image/share_to_igdownload.jpg", "2",
                true));

        helpers.add(new HelperModel(ResourceHelper.InstanceHolder.INSTANCE.getString(R.string.done),
                ResourceHelper.InstanceHolder.INSTANCE.getString(R.string.tutorial_audodownload),
                false));

        helpers.add(new HelperModel(ResourceHelper.InstanceHolder.INSTANCE.getString(R.string.second_use_way), false));

        helpers.add(new HelperModel(ResourceHelper.InstanceHolder.INSTANCE.getString(R.string.tutorial_open_instagram_copy),
                "https://media.example/app/" + languageCode + "/tutorial/image/copy_link.jpg", "1",
                true));

        helpers.add(new HelperModel(false, ResourceHelper.InstanceHolder.INSTANCE.getString(R.string.tutorial_open_igdownload),
                ResourceHelper.InstanceHolder.INSTANCE.getString(R.string.tutorial_audodownload),
                "2"));

        helpers.add(new HelperModel(ResourceHelper.InstanceHolder.INSTANCE.getString(R.string.done), false));

        // One page per tutorial step, each fragment gets its step as argument
        for (HelperModel helper : helpers) {
            Bundle bundle = new Bundle();
            // Each fragment receives its step through arguments rather than a constructor, so the
            // step is still there when the fragment manager recreates the fragment.
            bundle.putParcelable("SEND_HELPER_OBJECT", helper);

            Fragment fragment = new HelperFragment();
            fragment.setArguments(bundle);
            adapter.pages.add(new TabPagerAdapter.Page(fragment, helper.getTitle()));
        }

        viewPager.setAdapter(adapter);
        viewPager.setPageTransformer(false, new com.ToxicBakery.viewpager.transforms.DepthPageTransformer());
        // The limit equals the page count (8), so every tutorial page stays alive while swiping
        // instead of being rebuilt.
        viewPager.setOffscreenPageLimit(adapter.getCount());
        // currentPage is still 0 here, so this opens on the first step.
        viewPager.setCurrentItem(currentPage);
    }

    @Override
    public void initListener(Bundle InStateSaved) {
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Kept in a public field; the prev and next listeners below are given this
                // activity.
                currentPage = position;

                // The first page has no previous step, so the prev button is hidden only there.
                if (position == 0) {
                    prevLayout.setVisibility(View.GONE);
                } else {
                    prevLayout.setVisibility(View.VISIBLE);
                }

                // Label choice, traced: position 7 (the last of 8) shows got_it, position 3 (the
                // done page closing the first walkthrough) shows next_way, and any other position,
                // such as 0 or 4, shows next. The last-page check comes first, so it would win if
                // the page count ever dropped to 4.
                if (position == (adapter.getCount()) - 1) {
                    nextText.setText(R.string.got_it);
                } else if (position == 3) {
                    nextText.setText(R.string.next_way);
                } else {
                    nextText.setText(R.string.next);
                }

                pageIndicator.setSelection(position);
            }
        });

        toolbar.setNavigationOnClickListener(new HelpBackClickListener(this));
        prevLayout.setOnClickListener(new HelpPrevClickListener(this));
        nextText.setOnClickListener(new HelpNextClickListener(this));
    }

    @Override
    public void initView(Bundle InDataSegment) {
        setupWindow();

        // The status bar is made transparent and the navigation bar painted black.
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is required for setNavigationBarColor to take effect.
        AppHelper.setStatusBarTint(this, ResourceHelper.InstanceHolder.INSTANCE.getColor(R.color.color_transparent_default));

        int themeBackground = ResourceHelper.InstanceHolder.INSTANCE.getColor(R.color.color_black_invariant);

        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setNavigationBarColor(themeBackground);

        AppHelper.setNavigationBarLight(this, false);
        AppHelper.setStatusBarLight(this, false);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        viewPager = (ViewPager) findViewById(R.id.vp_help);
        prevLayout = (RelativeLayout) findViewById(R.id.rl_prev);
        nextText = (TextView) findViewById(R.id.tv_next);

        pageIndicator = (PageIndicatorView) findViewById(R.id.pageIndicatorView);
        pageIndicator.setAnimationType(AnimationType.THIN_WORM);
    }

    @Override
    public void applyTheme() {
        // On API 22 and below a separate full-screen theme is applied; newer versions keep
        // whatever theme is already set.
        if (Build.VERSION.SDK_INT <= 22) {
            setTheme(R.style.ShowThemeIn_FUll_API22);
        }
    }

}
