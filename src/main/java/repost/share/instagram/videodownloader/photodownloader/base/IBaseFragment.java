/*
 * Abstract fragment base that sets up a shared selection UI: a top toolbar with close, title and
 * select-all controls, and a bottom bar of three child buttons. In initView it looks up those
 * views and moves the toolbar one action-bar height up and the bottom bar the same distance down,
 * so both start hidden. It also attaches the close and select-all click listeners. Subclasses
 * supply loadData, setSelectionMode and setSelectAllState. The selecting and editing flags can be
 * read through a WeakFragmentRef, whose holders do not keep the fragment alive.
 */
package repost.share.instagram.videodownloader.photodownloader.base;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.lang.ref.WeakReference;

import app.ui.action.PrimaryClickListener;
import app.ui.action.ToggleClickListener;
import app.common.util.AppHelper;

public abstract class IBaseFragment extends MyBaseFragment {


    /**
     * Slide distance for both bars, taken from AppHelper.getActionBarHeight in initView; it stays
     * 0 until then.
     */
    public int bottomOffset;

    /**
     * These flags are volatile, so a read from another thread, such as through WeakFragmentRef,
     * sees the latest write.
     */
    public volatile boolean selecting = false;
    public volatile boolean editing = false;

    public View selectedToolbar;
    public ImageView selectedCloseIcon;
    public TextView selectedTitle;
    public ImageView selectedAllIcon;

    /**
     * Created in initView, so it is null before that method runs.
     */
    public IBaseFragment.WeakFragmentRef weakFragmentRef;

    public View bottomButtonLayout;
    public RelativeLayout bottomChildButton1;
    public TextView bottomChildTitle1;
    public ImageView bottomChildIcon1;
    public RelativeLayout bottomChildButton2;
    public TextView bottomChildTitle2;
    public ImageView bottomChildIcon2;
    public RelativeLayout bottomChildButton3;
    public TextView bottomChildTitle3;
    public ImageView bottomChildIcon3;


    /**
     * Views are looked up by id in this fragment's layout. Only the toolbar, bottom layout, close
     * icon and select-all icon are null-checked before use, which lets a layout leave those out.
     */
    @Override
    public void initView(Bundle savedInstanceState) {

        // 初始化顶部选择模式布局
        selectedToolbar = findView(repost.share.instagram.videodownloader.photodownloader.R.id.selected_toolbar);

        // 初始化底部弹出按钮布局
        bottomButtonLayout = findView(repost.share.instagram.videodownloader.photodownloader.R.id.ll_bottom_button);

        // 初始化第一个子按钮布局
        bottomChildButton1 = (RelativeLayout) findView(repost.share.instagram.videodownloader.photodownloader.R.id.rl_bottom_child_button1);
        // 初始化第一个按钮文本
        bottomChildTitle1 = (TextView) findView(repost.share.instagram.videodownloader.photodownloader.R.id.tv_bottom_child_title1);
        // 初始化第一个按钮图标
        bottomChildIcon1 = (ImageView) findView(repost.share.instagram.videodownloader.photodownloader.R.id.iv_bottom_child_icon1);


        // 初始化第二个子按钮布局
        bottomChildButton2 = (RelativeLayout) findView(repost.share.instagram.videodownloader.photodownloader.R.id.rl_bottom_child_button2);
        // 初始化第二个子按钮文本
        bottomChildTitle2 = (TextView) findView(repost.share.instagram.videodownloader.photodownloader.R.id.tv_bottom_child_title2);
        // 初始化第二个按钮图标
        bottomChildIcon2 = (ImageView) findView(repost.share.instagram.videodownloader.photodownloader.R.id.iv_bottom_child_icon2);

        // 初始化第三个子按钮布局
        bottomChildButton3 = (RelativeLayout) findView(repost.share.instagram.videodownloader.photodownloader.R.id.rl_bottom_child_button3);
        // 初始化第三个子按钮文本
        bottomChildTitle3 = (TextView) findView(repost.share.instagram.videodownloader.photodownloader.R.id.tv_bottom_child_title3);
        // 初始化第三个按钮图标
        bottomChildIcon3 = (ImageView) findView(repost.share.instagram.videodownloader.photodownloader.R.id.iv_bottom_child_icon3);

        // 顶部选择栏的关闭、标题和全选控件
        selectedCloseIcon = (ImageView) findView(repost.share.instagram.videodownloader.photodownloader.R.id.iv_selected_close);
        selectedTitle = (TextView) findView(repost.share.instagram.videodownloader.photodownloader.R.id.tv_selected_title);
        selectedAllIcon = (ImageView) findView(repost.share.instagram.videodownloader.photodownloader.R.id.iv_selected_all);


        // This must be set before the two translations below use it; for example, a height of 144
        // puts the toolbar at y = -144 and the bottom bar at y = +144.
        bottomOffset = AppHelper.getActionBarHeight();

        // 顶部选择状态标题栏默认隐藏
        if (selectedToolbar != null) {
            selectedToolbar.setTranslationY(-bottomOffset);
        }

        // 底部按钮布局默认隐藏
        if (bottomButtonLayout != null) {
            bottomButtonLayout.setTranslationY(bottomOffset);
        }
        // A new reference is made on each initView call and points at this instance.
        weakFragmentRef = new IBaseFragment.WeakFragmentRef(this);

        // 关闭按钮点击事件监听
        if (selectedCloseIcon != null)
            selectedCloseIcon.setOnClickListener(new PrimaryClickListener(this));

        // 全选按钮点击事件监听
        if (selectedAllIcon != null)
            selectedAllIcon.setOnClickListener(new ToggleClickListener(this));
    }

    public abstract void loadData();

    public abstract void setSelectionMode(boolean enable);

    public abstract void setSelectAllState(boolean checked);


    /**
     * Holds the fragment only weakly, so code that outlives the fragment can still ask about its
     * state; once the fragment is collected, both queries return false.
     */
    public static class WeakFragmentRef {
        public WeakReference<IBaseFragment> fragmentRef;

        public WeakFragmentRef(IBaseFragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }

        public boolean isSelecting() {

            // get() returns null after the fragment has been garbage-collected, and that case is
            // reported as not selecting.
            IBaseFragment fragment = fragmentRef.get();
            if (fragment == null) {
                return false;
            }

            return fragment.selecting;


        }

        public boolean isEditing() {

            IBaseFragment fragment = fragmentRef.get();
            if (fragment == null) {
                return false;
            }

            return fragment.editing;


        }
    }
}
