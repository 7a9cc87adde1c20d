/*
 * Binds each DownloadModel to a recent-download grid cell. It sizes the cell from the screen
 * width, loads a rounded preview of the model's first download item and picks a type badge. It
 * also makes the cell open the model through OpenShowClickListener.
 */
package app.download.ui2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.android.model.DownloadModel;
import com.android.model.DownloadObjectModel;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import app.download.util.InstagramHelper;
import app.media.scan.FileUtils;
import app.ui.GlideRequests;
import app.ui.adapter.GenericQuickAdapter;
import app.ui.util.ResourceHelper;
import app.util.AppUtils;
import repost.share.instagram.videodownloader.photodownloader.R;

public class RecentModelItemAdapter extends GenericQuickAdapter
{
	public RecentModelItemAdapter()
	{
		super(R.layout.item_recent_model_sub);
	}

	@Override
	public void convert(BaseViewHolder baseViewHolder, Object o)
	{
		DownloadModel recentModel = (DownloadModel)o;
		View v = baseViewHolder.itemView;

		// resize item layout
		ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
		int spanCount = InstagramHelper.getGridSpanXl();
		ResourceHelper resizer = ResourceHelper.InstanceHolder.INSTANCE;
		// The height uses integer maths: screen width minus 3 dp per column and 40 dp, divided by
		// the span, then scaled by 14/13. With a width of 1080, dpToPx(3.0) = 9, dpToPx(40.0) =
		// 120 and a span of 3, this gives (1080 - 27 - 120) / 3 = 311. Then 311 * 14 / 13 = 334
		// after truncation.
		layoutParams.height = (resizer.getScreenWidth() - resizer.dpToPx(3.0) * spanCount - resizer.dpToPx(40.0)) / spanCount * 14 / 13;
		v.setLayoutParams(layoutParams);

		RelativeLayout rlModel = baseViewHolder.getView(R.id.rl_model);
		ImageView ivPreviewImage = baseViewHolder.getView(R.id.iv_preview_image);
		ImageView ivFileType = baseViewHolder.getView(R.id.iv_file_type);

		List<DownloadObjectModel> downloadItems = recentModel.getDownloadItemModels();
		// A model with a null or empty item list gets no preview request, and only the first item
		// is ever previewed.
		if (downloadItems != null && downloadItems.size() > 0)
		{
			DownloadObjectModel model = downloadItems.get(0);

			String filePath = model.getSaveFilePath();
			Context context = getContext();

			// The Glide request is built from the context, so nothing loads when getContext()
			// returns null or the preview view is absent.
			if (ivPreviewImage != null && context != null)
			{
				// local file when it is saved, otherwise the remote display link
				AppUtils.loadImageIntoView
					(
							(FileUtils.exists(filePath)
									? ((GlideRequests) com.bumptech.glide.Glide.with(context)).loadUri(InstagramHelper.getFileUri(filePath))
									: ((GlideRequests) com.bumptech.glide.Glide.with(context)).loadString(model.getDisplayLink()))
									.transforms(new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new jp.wasabeef.glide.transformations.RoundedCornersTransformation(resizer.dpToPx(10.0), 0))
									.error(resizer.getDrawable(R.drawable.bg_round_gray_light1)),
							ivPreviewImage
					);
			}

		}
		if (ivFileType != null)
		{
			boolean isVideo = recentModel.isVideo();
			// More than one item takes precedence over the video flag. A three-item video model
			// shows the library badge, a single-item video shows the video badge, and anything
			// else shows no badge.
			if (downloadItems != null && downloadItems.size() > 1)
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

		// click methods
		rlModel.setOnClickListener(new OpenShowClickListener(this, recentModel));
	}
}
