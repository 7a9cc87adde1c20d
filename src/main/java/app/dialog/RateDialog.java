/*
 * Star-rating dialog. initViews finds the rating bar, tip text, OK and cancel views and the rate
 * layout. onContentReady then attaches RatingChangeListener to restyle the tip as the stars
 * change, DismissClickListener to cancel and RateSubmitClickListener to OK. The listeners read and
 * change this dialog's public fields directly, so those fields are state shared between the dialog
 * and its listeners.
 */
package app.dialog;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.ui.BaseDialog;
import app.ui.util.ResourceHelper;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import repost.share.instagram.videodownloader.photodownloader.R;

public class RateDialog extends BaseDialog {
    public RelativeLayout rateLayout;
    public TextView cancelView,okView,rateTipsView;
    public MaterialRatingBar ratingBar;
    /**
     * Tip colors indexed by star count minus one: one star uses index 0 and five stars use index
     * 4, as RatingChangeListener reads them.
     */
    public int[] starColors;
    /**
     * Called by RateForwardClickListener when the feedback dialog reports a click; if it is null,
     * that click does nothing.
     */
    public View.OnClickListener submitListener;
    public RateDialog(Context context) {
        super(context, R.style.DefaultDialogTheme);
        starColors = new int[]{
            ResourceHelper.InstanceHolder.INSTANCE.getColor(R.color.color_red_down2),
            ResourceHelper.InstanceHolder.INSTANCE.getColor(R.color.color_orange_default),
            ResourceHelper.InstanceHolder.INSTANCE.getColor(R.color.color_orange_down1),
            ResourceHelper.InstanceHolder.INSTANCE.getColor(R.color.color_green_down1),
            ResourceHelper.InstanceHolder.INSTANCE.getColor(R.color.color_green_default)
        };
        // The back key and outside taps do not close it.
        this.setCancelable(false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_rate;
    }

    @Override
    public void onContentReady() {
        ratingBar.setOnRatingBarChangeListener(new RatingChangeListener(this));
        cancelView.setOnClickListener(new DismissClickListener(this));
        okView.setOnClickListener(new RateSubmitClickListener(this));
    }

    @Override
    public void initViews() {
        rateTipsView = (TextView)findViewById(R.id.tv_rate_tips_star);
        ratingBar = (MaterialRatingBar)findViewById(R.id.mrb_rate);
        cancelView = (TextView)findViewById(R.id.tv_cancel);
        okView = (TextView)findViewById(R.id.tv_ok);
        rateLayout = (RelativeLayout)findViewById(R.id.rl_rate);
    }
}
