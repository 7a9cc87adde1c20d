/*
 * Binds each DownloadModel to a top-model card. It sizes the card from the screen width, loads a
 * rounded preview of the first download item and chooses a type badge. It attaches listeners for
 * the menu, the whole card, share, repost and the author row. When the model has a download user,
 * it also fills in the avatar and user name. Each listener receives this adapter and the model
 * bound at that moment.
 */
package app.download.ui2;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.model.DownloadModel;
import com.android.model.DownloadObjectModel;
import com.android.model.DownloadUserModel;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import app.download.util.InstagramHelper;
import app.layout.ScaledSize;
import app.media.scan.FileUtils;
import app.ui.GlideRequests;
import app.ui.adapter.GenericQuickAdapter;
import app.ui.util.ResourceHelper;
import app.util.AppUtils;
import repost.share.instagram.videodownloader.photodownloader.R;

public class TopModelItemAdapter extends GenericQuickAdapter
{
	public Activity activity;

	public TopModelItemAdapter(Activity activity)
	{
		super(R.layout.item_recent_topmodel_sub);
		this.activity = activity;
	}

	@Override
	public void convert(BaseViewHolder baseViewHolder, Object o)
	{
		DownloadModel recentModel = (DownloadModel)o;
		View v = baseViewHolder.itemView;

		// resize item layout
		ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
		int spanCount = InstagramHelper.getGridSpanS();
		ResourceHelper resizer = ResourceHelper.InstanceHolder.INSTANCE;
		// The height uses integer maths: screen width minus 10 dp per column and 20 dp, divided by
		// the span, then scaled by 6/13. With a width of 1080, dpToPx(10.0) = 30, dpToPx(20.0) =
		// 60 and a span of 2, this gives (1080 - 60 - 60) / 2 = 480. Then 480 * 6 / 13 = 221 after
		// truncation.
		layoutParams.height = (resizer.getScreenWidth() - resizer.dpToPx(10.0) * spanCount - resizer.dpToPx(20.0)) / spanCount * 6 / 13;
		v.setLayoutParams(layoutParams);

		// get views
		ImageView ivPreviewImage =		baseViewHolder.getView(R.id.iv_preview_image);
		ImageView ivFileType = 			baseViewHolder.getView(R.id.iv_file_type);
		ImageView ivUserIcon = 			baseViewHolder.getView(R.id.iv_user_icon);
		TextView tvUserName = 			baseViewHolder.getView(R.id.tv_user_name);
		LinearLayout llUser = 			baseViewHolder.getView(R.id.ll_user);

		ImageView ivItemShare = 		(ImageView)baseViewHolder.getView(R.id.iv_item_share);
		ImageView ivItemRepost = 		(ImageView)baseViewHolder.getView(R.id.iv_item_repost);
		ImageView ivItemMenu = 			(ImageView)baseViewHolder.getView(R.id.iv_item_menu);

		ImageView ivStrick = 			baseViewHolder.getView(R.id.iv_strick);
		View itemView = 					baseViewHolder.itemView;

		Context context = getContext();

		// A null model gets no new listeners or content, so the row keeps whatever it showed
		// before.
		if (recentModel != null)
		{
			// add click actions
			ivItemMenu.setOnClickListener(new MoreMenuClickListener(this, recentModel));

			// others listeners
			if (itemView != null)
			{
				// A tap anywhere on the card goes to DownloadShowClickListener, separate from the
				// share, repost and menu buttons.
				itemView.setOnClickListener(new DownloadShowClickListener(this, recentModel));
			}

			// preview image: local file when it is saved, otherwise the remote display link
			if (ivPreviewImage != null && context != null)
			{
				List<DownloadObjectModel> downloadItems = recentModel.getDownloadItemModels();
				// A null or empty item list means no preview request; only the first item is used.
				if (downloadItems != null && downloadItems.size() > 0)
				{
					DownloadObjectModel model = downloadItems.get(0);

					String filePath = model.getSaveFilePath();

					// The saved file is loaded when it exists on disk, otherwise the display link.
					// The image is center-cropped with 10 dp rounded corners and has no error
					// drawable.
					AppUtils.loadImageIntoView
							(
									(FileUtils.exists(filePath)
											? ((GlideRequests) com.bumptech.glide.Glide.with(context)).loadUri(InstagramHelper.getFileUri(filePath))
											: ((GlideRequests) com.bumptech.glide.Glide.with(context)).loadString(model.getDisplayLink()))
											.transforms(new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new jp.wasabeef.glide.transformations.RoundedCornersTransformation(resizer.dpToPx(10.0), 0)),
									ivPreviewImage
							);
				}
			}

			// ivFileType
			if (ivFileType != null)
			{
				List<DownloadObjectModel> downloadFiles = recentModel.getDownloadItemModels();
				boolean isVideo = recentModel.isVideo();
				// A multi-item model shows the library badge even if it is a video. A single video
				// shows the video badge, and anything else hides the badge.
				if (downloadFiles != null && downloadFiles.size() > 1)
				{
					ivFileType.setVisibility(View.VISIBLE);
					ivFileType.setImageDrawable(resizer.getDrawable(R.drawable.icon_vector_type_library_white));
				}
				else if (isVideo)
				{
					ivFileType.setVisibility(View.VISIBLE);
					ivFileType.setImageDrawable(resizer.getDrawable(R.drawable.icon_vector_type_video_white));
				}
				else
				{
					ivFileType.setVisibility(View.GONE);
				}
			}

			// listen
			ivItemShare.setOnClickListener(new DownloadOpenClickListener(this, recentModel));
			ivItemRepost.setOnClickListener(new ModelActionClickListener(this, recentModel));

			DownloadUserModel userModel = recentModel.getDownloadUser();
			// Without a download user, the avatar, name and author-row click are left unset.
			if (userModel != null)
			{
				if (ivUserIcon != null && context != null)
				{
					// The avatar is loaded from the user's icon link, with the default header
					// drawable shown as a placeholder until it arrives.
					AppUtils.loadImageIntoView
							(
									((GlideRequests) com.bumptech.glide.Glide.with(context)).loadString(userModel.getAutherIcon())
											.transforms(new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new ScaledSize(1, R.color.color_gray_light))
											.placeholder(resizer.getDrawable(R.drawable.icon_default_header)),
									ivUserIcon
							);
				}
				if (tvUserName != null)
				{
					tvUserName.setText(userModel.getAutherUserName());
				}
				// ivStrick is handed to the profile listener along with the user, so the click can
				// act on that view.
				llUser.setOnClickListener(new TopModelProfileClickListener(this, userModel, ivStrick));
			}
		}
	}
}
