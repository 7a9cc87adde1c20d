/*
 * Binds each logged-in account row: selection styling, avatar, name, add time, and the
 * delete/logout and select handlers. The selected state comes from each LoginUserModel. While
 * binding, the adapter records the selected row's position in selectedPosition.
 * LoginUserClickListener reads that field and rewrites it to move the selection.
 */
package app.download.ui2;

import android.content.res.Resources;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.common.util.AppHelper;
import app.download.callback2.LoginUserCallback;
import app.download.remove.DownloadRemover;
import app.language.LanguageManager;
import app.layout.ScaledSize;
import app.ui.adapter.GenericQuickAdapter;
import app.ui.util.ResourceHelper;
import app.util.AppUtils;

import com.android.model.LoginUserModel;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.text.SimpleDateFormat;
import java.util.Date;

import repost.share.instagram.videodownloader.photodownloader.R;

public class LoginUserAdapter extends GenericQuickAdapter {
    /**
     * The remover's callback methods are all empty, so results, errors and start events from it
     * are ignored by this adapter.
     */
    public final DownloadRemover presenter = new DownloadRemover(new LoginUserCallback() {

        @Override
        public void onError(int i, String str) {
        }

        @Override
        public void onSuccess(LoginUserModel obj) {
        }

        @Override
        public void onStart() {
        }
    });
    /**
     * -1 means no selected row has been seen yet; convert sets it when binding a selected row, and
     * the click listener also updates it.
     */
    public int selectedPosition = -1;

    public LoginUserAdapter() {
        super(R.layout.item_login_user);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, Object obj) {
        LoginUserModel loginUserModel = (LoginUserModel) obj;
        ImageView imageView = (ImageView) baseViewHolder.getViewOrNull(R.id.iv_user_selected);
        ImageView imageView2 = (ImageView) baseViewHolder.getViewOrNull(R.id.iv_user_icon);
        ImageView imageView3 = (ImageView) baseViewHolder.getViewOrNull(R.id.iv_user_delete);
        TextView textView = (TextView) baseViewHolder.getViewOrNull(R.id.tv_user_name);
        TextView textView2 = (TextView) baseViewHolder.getViewOrNull(R.id.tv_add_time);
        RelativeLayout relativeLayout = (RelativeLayout) baseViewHolder.getViewOrNull(R.id.rl_content);
        // A selected row gets primary-coloured text, a white logout icon with 7dp padding and a
        // tinted background. Other rows get a delete icon with 8dp padding and default colours.
        if (loginUserModel.isSelected()) {
            imageView.setImageDrawable(ResourceHelper.InstanceHolder.INSTANCE.getDrawable(R.drawable.icon_vector_selected));
            imageView3.setImageDrawable(ResourceHelper.InstanceHolder.INSTANCE.getDrawable(R.drawable.icon_vector_logout_white));
            textView.setTextColor(ResourceHelper.InstanceHolder.INSTANCE.getColor(R.color.color_app_primary));
            textView2.setTextColor(ResourceHelper.InstanceHolder.INSTANCE.getColor(R.color.color_app_primary));
            int dpToPx = ResourceHelper.InstanceHolder.INSTANCE.dpToPx(7.0d);
            imageView3.setPadding(dpToPx, dpToPx, dpToPx, dpToPx);
            relativeLayout.setBackground(ResourceHelper.InstanceHolder.INSTANCE.getDrawable(R.drawable.bg_round_purple_primary_light3));
        } else {
            imageView.setImageDrawable(ResourceHelper.InstanceHolder.INSTANCE.getDrawable(R.drawable.icon_vector_selected));
            imageView3.setImageDrawable(ResourceHelper.InstanceHolder.INSTANCE.getDrawable(R.drawable.icon_vector_delete));
            int dpToPx2 = ResourceHelper.InstanceHolder.INSTANCE.dpToPx(8.0d);
            imageView3.setPadding(dpToPx2, dpToPx2, dpToPx2, dpToPx2);
            textView.setTextColor(ResourceHelper.InstanceHolder.INSTANCE.getColor(R.color.color_default_text));
            textView2.setTextColor(ResourceHelper.InstanceHolder.INSTANCE.getColor(R.color.color_default_text));
            relativeLayout.setBackground(ResourceHelper.InstanceHolder.INSTANCE.getDrawable(R.drawable.moire_round_bg_graylight2_gray));
        }
        boolean isSelected = loginUserModel.isSelected();
        // This replaces the marker icon set in both branches above: selected rows show the check,
        // others a transparent drawable.
        imageView.setImageDrawable(ResourceHelper.InstanceHolder.INSTANCE.getDrawable(isSelected ? R.drawable.icon_vector_selected : R.drawable.bg_transparent));
        // 24dp converted to pixels and rounded to nearest; at density 2.0, 24 × 2.0 + 0.5 = 48.5,
        // truncated to 48.
        int i = (int) ((24.0d * Resources.getSystem().getDisplayMetrics().density) + 0.5d);
        int i2 = (int) ((24.0d * Resources.getSystem().getDisplayMetrics().density) + 0.5d);
        // Animate the selection marker in or out
        com.nineoldandroids.animation.ValueAnimator animator = isSelected ? com.nineoldandroids.animation.ValueAnimator.ofFloat(0.0f, 1.0f) : com.nineoldandroids.animation.ValueAnimator.ofFloat(1.0f, 0.0f);
        // The animator runs 0 to 1 for a selected row and 1 to 0 otherwise, feeding each frame to
        // ImageSizeUpdateListener along with the 24dp pixel sizes.
        animator.addUpdateListener(new ImageSizeUpdateListener(imageView, i, i2));
        animator.setDuration(200L);
        animator.start();
        textView.setText(loginUserModel.getAutherUserName());
        // selectedPosition is only written for a selected row; binding an unselected row never
        // resets it.
        if (loginUserModel.isSelected()) {
            this.selectedPosition = baseViewHolder.getLayoutPosition();
        }
        // The avatar view may be absent from the layout, so loading is skipped when it is null.
        if (imageView2 != null) {
            AppUtils.loadImageIntoView(AppHelper.getGlideRequests(getContext()).loadString(loginUserModel.getAutherIcon()).transforms(new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new ScaledSize(1, R.color.color_gray_light)).placeholder(ResourceHelper.InstanceHolder.INSTANCE.getDrawable(R.drawable.icon_default_header)), imageView2);
        }
        imageView3.setOnClickListener(new LogoutClickListener(this, loginUserModel));
        relativeLayout.setOnClickListener(new LoginUserClickListener(this, baseViewHolder, loginUserModel));
        // addTime is used as milliseconds since the epoch; a new formatter is built on each bind
        // using the app's chosen locale.
        textView2.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", LanguageManager.LanguageManagerHolder.INSTANCE.getLocale()).format(new Date(loginUserModel.getAddTime())));
    }
}
