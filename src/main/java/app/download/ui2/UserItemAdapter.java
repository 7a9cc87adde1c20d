/*
 * Binds each DownloadUserModel to a small user cell showing an avatar and user name, with ivStrick
 * visible only on the first row. Tapping the avatar goes to UserItemProfileClickListener.
 */
package app.download.ui2;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.model.DownloadUserModel;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.layout.ScaledSize;
import app.ui.GlideRequests;
import app.ui.adapter.GenericQuickAdapter;
import app.ui.util.ResourceHelper;
import app.util.AppUtils;
import repost.share.instagram.videodownloader.photodownloader.R;

public class UserItemAdapter extends GenericQuickAdapter
{
	public UserItemAdapter()
	{
		super(R.layout.item_recent_user_sub);
	}

	@Override
	public void convert(BaseViewHolder baseViewHolder,Object o)
	{
		DownloadUserModel userModel = (DownloadUserModel)o;

		// getViewOrNull returns null for views missing from the layout, which is why every view
		// below is checked before use.
		ImageView ivUserIcon = 			baseViewHolder.getViewOrNull(R.id.iv_user_icon);
		ImageView ivStrick = 			baseViewHolder.getViewOrNull(R.id.iv_strick);
		TextView tvUsername = 			baseViewHolder.getViewOrNull(R.id.tv_username);

		// Only the row at layout position 0 at bind time shows ivStrick. Every other row hides it
		// explicitly, so a recycled view does not keep it.
		if (baseViewHolder.getLayoutPosition() == 0 && ivStrick != null) {
			ivStrick.setVisibility(View.VISIBLE);
		} else if (ivStrick != null) {
			ivStrick.setVisibility(View.GONE);
		}

		Context context = getContext();

		// The avatar load needs both the view and a context. It center-crops the user's icon link
		// and shows the default header drawable until the image arrives.
		if (ivUserIcon != null && context != null)
		{
			AppUtils.loadImageIntoView(
					((GlideRequests) com.bumptech.glide.Glide.with(context)).loadString(userModel.getAutherIcon())
					.transforms(new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new ScaledSize(1, R.color.color_gray_light))
					.placeholder(ResourceHelper.InstanceHolder.INSTANCE.getDrawable(R.drawable.icon_default_header)),
					ivUserIcon);
		}

		if (tvUsername != null) {
			tvUsername.setText(userModel.getAutherUserName());
		}

		if (ivUserIcon != null)
		{
			// The listener receives the same context and ivStrick, either of which may be null
			// here.
			ivUserIcon.setOnClickListener(new UserItemProfileClickListener(userModel, context, ivStrick));
		}
	}
}
