/*
 * Shows a download's author and its items in a three-column grid so the user can pick items.
 * bindDownload fills the author row and builds a CheckPostAdapter sized from the dialog width. It
 * loads the download's items, selects them all, and wires the author row, the select-all row, the
 * checkbox and the download button to their listeners. It needs initViews to have run first. Those
 * listeners read the public adapter and selectBox fields back from this dialog when they fire.
 */
package app.dialog;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.model.DownloadModel;
import com.android.model.DownloadObjectModel;
import com.android.model.DownloadUserModel;

import java.util.List;

import app.common.util.AppHelper;
import app.download.ui2.CheckPostAdapter;
import app.layout.ScaledSize;
import app.ui.BaseDialog;
import app.ui.GlideRequest;
import app.ui.util.ResourceHelper;
import repost.share.instagram.videodownloader.photodownloader.R;

public class DownloadCheckDialog extends BaseDialog {

    public RelativeLayout downloadLayout;
    public RelativeLayout userLayout;

    public ImageView authorIcon;
    public TextView authorName;

    public RelativeLayout checkAllLayout;
    public CheckBox selectBox;
    public TextView fullName;

    public RecyclerView userList;
    public CheckPostAdapter adapter;

    /**
     * Given to each CheckPostAdapter that bindDownload builds. Volatile, so a write from another
     * thread is seen by the next bind.
     */
    public volatile boolean selectable;

    public DownloadCheckDialog(Context context, boolean selectable) {
        super(context, R.style.DefaultDialogTheme);
        this.selectable = selectable;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_check_download_content;
    }

    @Override
    public void initViews() {
        userList = findViewById(R.id.rv_user_list);
        checkAllLayout = findViewById(R.id.rl_check_all);
        selectBox = findViewById(R.id.cb_selected);
        downloadLayout = findViewById(R.id.rl_download);
        userLayout = findViewById(R.id.rl_user);

        authorIcon = findViewById(R.id.iv_download_auther_icon);
        authorName = findViewById(R.id.tv_download_auther_name);

        fullName = findViewById(R.id.tv_full_name);
    }

    public void bindDownload(DownloadModel download) {
        // If the download or its user is null, the method returns before touching any view, so the
        // dialog keeps what it showed before.
        if (download == null) {
            return;
        }
        DownloadUserModel userModel = download.getDownloadUser();
        if (userModel == null) {
            return;
        }
        // The avatar loads through Glide, center-cropped and then passed through ScaledSize with 1
        // and a light gray color. A gray circle shows until the image arrives, and the image then
        // cross-fades in.
        if (authorIcon != null) {
            GlideRequest<Drawable> request = AppHelper.getGlideRequests(getContext()).loadString(userModel.getAutherIcon())
                    .transforms(new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new ScaledSize(1, R.color.color_gray_light))
                    .placeholder(ResourceHelper.InstanceHolder.INSTANCE.getDrawable(R.drawable.bg_circle_gray_light));
            request.transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade());
            request.into(authorIcon);
        }

        authorName.setText(userModel.getAutherUserName());

        String name = userModel.getAutherName();
        // A blank full name hides its view with GONE, so no empty line is left under the username.
        if (!AppHelper.isBlank(name)) {
            fullName.setVisibility(View.VISIBLE);
            fullName.setText(name);
        } else {
            fullName.setVisibility(View.GONE);
        }

        userLayout.setOnClickListener(new OpenProfileListener(this, userModel));
        checkAllLayout.setOnClickListener(new CheckToggleListener(this));
        selectBox.setOnCheckedChangeListener(new CheckChangeListener(this));

        // Uses the system display density, not the dialog context's, to turn 29dp into pixels.
        float density = Resources.getSystem().getDisplayMetrics().density;

        // Three columns, each item 29dp narrower than a third of the width, in a 3:4 ratio.
        int itemWidth = (contentWidth / 3 - (int) (density * 29.0 + 0.5));
        // Example: with an inherited contentWidth of 1080 px and density 3.0, 29dp rounds to 87
        // px. That gives itemWidth 360 - 87 = 273 and height 273 * 4 / 3 = 364 px. Only the height
        // goes to the adapter.
        int height = itemWidth * 4 / 3;

        // Each bind replaces the adapter, so the listeners always read the current one from the
        // field when clicked.
        adapter = new CheckPostAdapter(height, selectable);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
        userList.setLayoutManager(gridLayoutManager);
        userList.setAdapter(adapter);
        List<DownloadObjectModel> models = download.getDownloadItemModels();

        // selectAll(true) runs after the list is set, so it acts on these items. The checkbox
        // itself is not set here.
        adapter.setNewInstance(models);
        adapter.selectAll(true);

        // This listener captures this download. On click it hands the selection to a thread-pool
        // task and closes the dialog.
        downloadLayout.setOnClickListener(new DownloadClickListener(this, download));
    }

}
