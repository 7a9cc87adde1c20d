/*
 * Shows a single guide page built from the HelperModel passed in the arguments under
 * "SEND_HELPER_OBJECT". In image mode it shows the index, the title and an image loaded by Glide
 * with a cross-fade, and a progress bar stays visible until the load succeeds or fails. In text
 * mode it shows the title, the description only when it is not blank, and an index badge only when
 * the index is not blank. The two layouts are mutually exclusive, and each branch sets both of
 * their visibilities.
 */
package repost.share.instagram.videodownloader.photodownloader.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.model.HelperModel;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import app.common.util.AppHelper;

import repost.share.instagram.videodownloader.photodownloader.R;
import repost.share.instagram.videodownloader.photodownloader.base.MyBaseFragment;

public class HelperFragment extends MyBaseFragment {

    public LinearLayout imageLayout;//图片布局
    public TextView indexText;

    public TextView guideTitle;
    public ImageView imageView;
    public ProgressBar loadingProgress;//加载中布局

    public RelativeLayout textLayout;//文本布局
    public TextView titleText;
    public TextView descText;

    public TextView titleIndexText;//标题序号
    public RelativeLayout titleIndexLayout;//标题序号布局

    @Override
    public void initData(Bundle savedInstanceState) {
        imageLayout=findView(R.id.ll_content_1);
        indexText=findView(R.id.tv_index);
        guideTitle=findView(R.id.tv_guide_title);
        imageView=findView(R.id.iv_image);
        loadingProgress=findView(R.id.pb_loading_image);
        textLayout=findView(R.id.rl_content_2);
        titleText=findView(R.id.tv_title);
        descText=findView(R.id.tv_desc);
        titleIndexText=findView(R.id.tv_title_index);
        titleIndexLayout=findView(R.id.rl_title_index);
    }

    @Override
    public void initListener(Bundle savedInstanceState) {
        // Needs the arguments bundle to hold a HelperModel under this key; if either is missing
        // this line or the next throws.
        HelperModel helperModel=getArguments().getParcelable("SEND_HELPER_OBJECT");
        if (helperModel.isShowImage()){
            imageLayout.setVisibility(View.VISIBLE);
            textLayout.setVisibility(View.GONE);
            indexText.setText(helperModel.getIndex());
            guideTitle.setText(helperModel.getTitle());
            // The progress bar is shown before the request starts, and both listener callbacks
            // hide it.
            loadingProgress.setVisibility(View.VISIBLE);
            if(imageView!=null){
                // 尝试动态引导页
               RequestBuilder<Drawable> requestBuilder = Glide.with(this).load(helperModel.getImageUrl());
               requestBuilder.transition(DrawableTransitionOptions.withCrossFade());
               // Both methods return false, so Glide carries on with its normal handling and still
               // sets the image or applies its failure handling on the target.
               requestBuilder.listener(new RequestListener<Drawable>() {
                   @Override
                   public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                       loadingProgress.setVisibility(View.GONE);
                       return false;
                   }

                   @Override
                   public boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                       loadingProgress.setVisibility(View.GONE);
                       return false;
                   }
               });
               // Starts the request; the image is tied to this fragment's lifecycle through
               // Glide.with(this).
               requestBuilder.into(imageView);
            }
        }else {
            textLayout.setVisibility(View.VISIBLE);
            imageLayout.setVisibility(View.GONE);
            titleText.setText(helperModel.getTitle());
            String desc=helperModel.getDesc();
            // A blank description hides its view entirely instead of leaving an empty line.
            if (!AppHelper.isBlank(desc)){
                descText.setVisibility(View.VISIBLE);
                descText.setText(desc);
            }else {
                descText.setVisibility(View.GONE);

            }
            // The index badge appears only when the model has a non-blank index.
            if(!AppHelper.isBlank(helperModel.getIndex())){
                titleIndexLayout.setVisibility(View.VISIBLE);
                titleIndexText.setText(helperModel.getIndex());
            }else {
                titleIndexLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_help;
    }

    @Override
    public boolean isFavoriteTag() {
        return true;
    }
}
