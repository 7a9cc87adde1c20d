/*
 * Base activity for screens with a selection mode: a toolbar at the top and a bar with up to three
 * buttons at the bottom, both slid in and out by 200 ms animations. handleIntentExtras looks up
 * those views, places the toolbar one action-bar height above its position and the bar the same
 * height below, and wires the close and select-all icons. Callers drive the bars through
 * SelectionBarController, which writes the selectAll and barShown flags and calls the three
 * abstract hooks. downloadSelected sends downloads with two or more items through a reward ad
 * first.
 */
package app.ui.action;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.model.DownloadModel;
import com.android.model.DownloadObjectModel;

import java.lang.ref.WeakReference;
import java.util.List;

import repost.share.instagram.videodownloader.photodownloader.R;
import app.ads.RewardAdManager;
import app.common.util.AppHelper;
import app.download.manager.DownloadDialogHelper;
import app.ui.util.ResourceHelper;

/** 选择模式基类 */
public abstract class SelectionBaseActivity extends HomeActivity {
    /**
     * True when everything is selected. SelectAllClickListener flips it, and hideBottomBar resets
     * it to false.
     */
    public volatile boolean selectAll = false;
    /**
     * True between showBottomBar and hideBottomBar; both methods check it first, so a repeated
     * call does not restart the animations.
     */
    public volatile boolean barShown = false;
    public View selectedToolbar, bottomButtons;
    public RelativeLayout bottomChildButton1, bottomChildButton2, bottomChildButton3;
    public TextView bottomChildTitle1, bottomChildTitle2, bottomChildTitle3;
    public ImageView bottomChildIcon1, bottomChildIcon2, bottomChildIcon3;
    public ImageView closeIcon;
    public TextView selectedTitle;
    public ImageView selectAllIcon;
    /**
     * Distance in pixels that both bars travel, taken from the action bar height. While hidden,
     * the toolbar rests at minus this value and the bottom bar at plus it.
     */
    public int bottomBarHeight;
    /**
     * Created in handleIntentExtras, or lazily by getController if that has not run yet.
     */
    public SelectionBarController controller;

    /**
     * Any of these views may be missing from a subclass layout, because the methods in this class
     * check each view for null before using it. This must run before the controller shows the
     * bars, since it sets their starting offsets.
     */
    @Override
    public void handleIntentExtras(Bundle intent) {
        super.handleIntentExtras(intent);
        int i = R.id.selected_toolbar;
        this.selectedToolbar = this.findViewById(i);
        int i2 = R.id.ll_bottom_button;
        this.bottomButtons = this.findViewById(i2);
        int i3 = R.id.rl_bottom_child_button1;
        this.bottomChildButton1 = (RelativeLayout) this.findViewById(i3);
        i3 = R.id.tv_bottom_child_title1;
        this.bottomChildTitle1 = (TextView) this.findViewById(i3);
        i3 = R.id.iv_bottom_child_icon1;
        this.bottomChildIcon1 = (ImageView) this.findViewById(i3);
        i3 = R.id.rl_bottom_child_button2;
        this.bottomChildButton2 = (RelativeLayout) this.findViewById(i3);
        i3 = R.id.tv_bottom_child_title2;
        this.bottomChildTitle2 = (TextView) this.findViewById(i3);
        i3 = R.id.iv_bottom_child_icon2;
        this.bottomChildIcon2 = (ImageView) this.findViewById(i3);
        i3 = R.id.rl_bottom_child_button3;
        this.bottomChildButton3 = (RelativeLayout) this.findViewById(i3);
        i3 = R.id.tv_bottom_child_title3;
        this.bottomChildTitle3 = (TextView) this.findViewById(i3);
        i3 = R.id.iv_bottom_child_icon3;
        this.bottomChildIcon3 = (ImageView) this.findViewById(i3);
        i3 = R.id.iv_selected_close;
        this.closeIcon = (ImageView) this.findViewById(i3);
        i3 = R.id.tv_selected_title;
        this.selectedTitle = (TextView) this.findViewById(i3);
        i3 = R.id.iv_selected_all;
        this.selectAllIcon = (ImageView) this.findViewById(i3);
        // Example: with an action bar height of 56 the toolbar starts at translationY -56, just
        // above its place, and the bottom bar at +56, just below. These match the start values of
        // the showBottomBar animators.
        this.bottomBarHeight = AppHelper.getActionBarHeight();
        if (this.selectedToolbar != null) {
            this.selectedToolbar.setTranslationY((float) -this.bottomBarHeight);
        }
        if (this.bottomButtons != null) {
            this.bottomButtons.setTranslationY((float) this.bottomBarHeight);
        }
        // Each call builds a new controller and replaces any earlier one.
        this.controller = new SelectionBarController(this);
        if (this.closeIcon != null) {
            this.closeIcon.setOnClickListener(new CloseSelectionClickListener(this));
        }
        if (this.selectAllIcon != null) {
            this.selectAllIcon.setOnClickListener(new SelectAllClickListener(this));
        }
    }
    /**
     * Fills the first bottom slot and makes the bar visible if it was GONE or INVISIBLE. In each
     * of the three middle ints, -1 means keep the current value: drawble tints the icon, drawble_1
     * colours the title, and drawable_2 sets the button background. For example,
     * showBottomChildButtonNoBg passes -1 for drawable_2, so the background is left as it was.
     */
    public final void showBottomButton(int iconRes, int textRes, int drawble, int drawble_1, int drawable_2, View.OnClickListener listener) {
        if (this.bottomButtons != null && ((this.bottomButtons.getVisibility() == View.GONE) || (this.bottomButtons.getVisibility() == View.INVISIBLE))) {
            this.bottomButtons.setVisibility(View.VISIBLE);
        }
        if (this.bottomChildButton1 != null) {
            this.bottomChildButton1.setVisibility(View.VISIBLE);
        }
        if (this.bottomChildTitle1 != null) {
            this.bottomChildTitle1.setText(textRes);
            if (drawble_1 != -1) {
                this.bottomChildTitle1.setTextColor(ResourceHelper.InstanceHolder.INSTANCE.getColor(drawble_1));
            }
        }
        if (this.bottomChildButton1 != null && drawable_2 != -1) {
            this.bottomChildButton1.setBackgroundResource(drawable_2);
        }
        if (this.bottomChildIcon1 != null) {
            this.bottomChildIcon1.setImageDrawable(ResourceHelper.InstanceHolder.INSTANCE.getDrawable(iconRes));
            if (drawble != -1) {
                this.bottomChildIcon1.setImageTintList(ResourceHelper.InstanceHolder.INSTANCE.getColorStateList(drawble));
            }
        }
        if (this.bottomChildButton1 != null) {
            this.bottomChildButton1.setOnClickListener(listener);
        }
    }
    /**
     * Returns the existing controller or creates one, so the result is never null.
     */
    public SelectionBarController getController() {
        if (this.controller == null) {
            this.controller = new SelectionBarController(this);
        }
        return this.controller;
    }
    /**
     * Called when the close icon is tapped; the base class leaves hiding the bars to the subclass.
     */
    public abstract void onCloseSelection();
    /**
     * Receives the new select-all state, both from the select-all icon and from hideBottomBar,
     * which always passes false.
     */
    public abstract void onSelectAllChanged(boolean selected);
    /**
     * Receives true when showBottomBar begins the slide-in and false when hideBottomBar begins the
     * slide-out, before either animation starts.
     */
    public abstract void onTopBarVisibilityChanged(boolean shown);
    /**
     * With two or more items on a live activity, a reward ad runs first and SingleDownloadAction
     * performs the same check afterwards; for example, 3 items show an ad and 1 item does not. One
     * item, or a destroyed activity, goes straight to the check. A null model or a null item list
     * does nothing.
     */
    public void downloadSelected(DownloadModel downloadModel) {
        if (downloadModel != null) {
            List<DownloadObjectModel> downloadObjectModels = downloadModel.getDownloadItemModels();
            if (downloadObjectModels != null) {
                if (downloadObjectModels.size() >= 2 && !this.isDestroyed()) {
                    RewardAdManager.AdManagerHolder.instance.loadAndShow(this, new SingleDownloadAction(downloadModel));
                } else {
                    DownloadDialogHelper.Holder.INSTANCE.checkModel(downloadModel, false);
                }
            }
        }
    }
    /**
     * Works on the activity through a weak reference, so holding a controller does not keep a
     * finished activity alive. Once the activity has been collected, every method returns without
     * doing anything, or returns false.
     */
    public static class SelectionBarController {
        public WeakReference<SelectionBaseActivity> activityRef;
        public SelectionBarController(SelectionBaseActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }
        /**
         * Forwards all arguments in order to showBottomButton.
         */
        public void showBottomChildButton1(int iconRes, int textRes, int vis, int gone, int dra, View.OnClickListener listener) {
            SelectionBaseActivity activity = this.activityRef.get();
            if (activity == null) {
                return;
            }
            activity.showBottomButton(iconRes, textRes, vis, gone, dra, listener);
        }
        /**
         * Same as showBottomChildButton1, but passes -1 as the background so the first button
         * keeps its current background.
         */
        public void showBottomChildButtonNoBg(int iconRes, int textRes, int vis, int visc, View.OnClickListener listener) {
            SelectionBaseActivity activity = this.activityRef.get();
            if (activity == null) {
                return;
            }
            activity.showBottomButton(iconRes, textRes, vis, visc, -1, listener);
        }
        /**
         * Fills the second slot with an icon, a title and a listener; unlike the first slot, it
         * takes no tint, colour or background arguments.
         */
        public void showSecondBottomButton(int iconRes, int textRes, View.OnClickListener listener) {
            SelectionBaseActivity activity = this.activityRef.get();
            if (activity == null) {
                return;
            }
            if (activity.bottomButtons != null && ((activity.bottomButtons.getVisibility() == View.GONE) || (activity.bottomButtons.getVisibility() == View.INVISIBLE))) {
                activity.bottomButtons.setVisibility(View.VISIBLE);
            }
            if (activity.bottomChildButton2 != null) {
                activity.bottomChildButton2.setVisibility(View.VISIBLE);
            }
            if (activity.bottomChildTitle2 != null) {
                activity.bottomChildTitle2.setText(textRes);
            }
            if (activity.bottomChildIcon2 != null) {
                activity.bottomChildIcon2.setImageDrawable(ResourceHelper.InstanceHolder.INSTANCE.getDrawable(iconRes));
            }
            if (activity.bottomChildButton2 != null) {
                activity.bottomChildButton2.setOnClickListener(listener);
            }
        }
        /**
         * Acts only while barShown is true and both bars exist. It clears selectAll and barShown
         * and notifies the subclass first, then slides the toolbar up and the bottom bar down over
         * 200 ms each, setting each to GONE when its animation ends.
         */
        public void hideBottomBar() {
            SelectionBaseActivity activity = this.activityRef.get();
            if (activity == null) {
                return;
            }
            if (activity.barShown && activity.selectedToolbar != null && activity.bottomButtons != null) {
                activity.selectAll = false;
                activity.barShown = false;
                activity.onTopBarVisibilityChanged(false);
                activity.onSelectAllChanged(activity.selectAll);
                // Both animators start at 0 because the bars are fully shown at this point. For
                // example, with a height of 56 the toolbar moves from 0 to -56 and the bar from 0
                // to 56.
                com.nineoldandroids.animation.ValueAnimator topToolbar = com.nineoldandroids.animation.ValueAnimator.ofFloat(0.0f, (float) (-activity.bottomBarHeight));
                topToolbar.addUpdateListener(new TopBarTranslationListener(activity));
                topToolbar.addListener(new HideTopBarAnimatorAdapter(activity));
                topToolbar.setDuration(200L);
                topToolbar.start();
                com.nineoldandroids.animation.ValueAnimator bottomButtons = com.nineoldandroids.animation.ValueAnimator.ofFloat(0.0f, (float) activity.bottomBarHeight);
                bottomButtons.addUpdateListener(new BottomBarTranslationListener(activity));
                bottomButtons.addListener(new HideBottomBarAnimatorAdapter(activity));
                bottomButtons.setDuration(200L);
                bottomButtons.start();
            }
        }
        /**
         * Returns false once the activity is gone, the same as isBarShown below.
         */
        public boolean isSelectAll() {
            SelectionBaseActivity activity = this.activityRef.get();
            if (activity == null) {
                return false;
            }
            return activity.selectAll;
        }
        public boolean isBarShown() {
            SelectionBaseActivity activity = this.activityRef.get();
            if (activity == null) {
                return false;
            }
            return activity.barShown;
        }
        /**
         * The call has no effect if the title view is missing.
         */
        public void setSelectedTitle(String title) {
            SelectionBaseActivity activity = this.activityRef.get();
            if (activity == null) {
                return;
            }
            if (activity.selectedTitle != null) {
                activity.selectedTitle.setText(title);
            }
        }
        /**
         * Acts only when the bars are not already shown. It hides all three child buttons first,
         * so callers must fill the slots they need after this call. It then makes both bars
         * visible, sets barShown, notifies the subclass and slides both bars from their hidden
         * offsets to 0.
         */
        public void showBottomBar() {
            SelectionBaseActivity activity = this.activityRef.get();
            if (activity == null) {
                return;
            }
            if (!activity.barShown) {
                if (activity.bottomChildButton1 != null) {
                    activity.bottomChildButton1.setVisibility(View.GONE);
                }
                if (activity.bottomChildButton2 != null) {
                    activity.bottomChildButton2.setVisibility(View.GONE);
                }
                if (activity.bottomChildButton3 != null) {
                    activity.bottomChildButton3.setVisibility(View.GONE);
                }
                // If either bar is missing, the child buttons stay hidden and barShown stays
                // false.
                if (activity.selectedToolbar != null && activity.bottomButtons != null) {
                    activity.bottomButtons.setVisibility(View.VISIBLE);
                    activity.selectedToolbar.setVisibility(View.VISIBLE);
                    activity.barShown = true;
                    activity.onTopBarVisibilityChanged(true);
                    // No end listener is needed here, because both views were made visible before
                    // the animations start.
                    com.nineoldandroids.animation.ValueAnimator topToolbar = com.nineoldandroids.animation.ValueAnimator.ofFloat((float) (-activity.bottomBarHeight), 0.0f);
                    topToolbar.addUpdateListener(new TopBarSlideInListener(activity));
                    topToolbar.setDuration(200L);
                    topToolbar.start();
                    com.nineoldandroids.animation.ValueAnimator bottomButtons = com.nineoldandroids.animation.ValueAnimator.ofFloat((float) activity.bottomBarHeight, 0.0f);
                    bottomButtons.addUpdateListener(new BottomBarSlideInListener(activity));
                    bottomButtons.setDuration(200L);
                    bottomButtons.start();
                }
            }
        }
    }
}
