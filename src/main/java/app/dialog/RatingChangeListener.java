/*
 * Restyles the rating dialog each time the star value changes. For one to five stars it picks a
 * tip text and color and enables OK; for anything else it hides the tip and disables OK.
 */
package app.dialog;

import android.view.View;
import android.widget.RatingBar;

import app.ui.util.ResourceHelper;

import repost.share.instagram.videodownloader.photodownloader.R;

public final class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {

    public final RateDialog dialog;

    public RatingChangeListener(final RateDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onRatingChanged(final RatingBar ratingBar, final float rating, final boolean bool) {
        var dialog = this.dialog;

        // Truncates toward zero, so 3.5 becomes 3 and shows its_ok, while 0.5 becomes 0 and falls
        // to the default case.
        int starCount = Float.valueOf(rating).intValue();
        // These three lines set the "has stars" state before the switch, and the default case
        // undoes them, so this order is required.
        dialog.rateLayout.setVisibility(View.INVISIBLE);
        dialog.okView.setEnabled(true);
        dialog.rateTipsView.setVisibility(View.VISIBLE);
        switch(starCount){
            case 1:
                // Star counts 1 to 5 read starColors indices 0 to 4; the array has exactly five
                // entries, so adding a case also needs a new color.
                dialog.rateTipsView.setTextColor(dialog.starColors[0]);
                dialog.rateTipsView.setText(ResourceHelper.InstanceHolder.INSTANCE.getString(R.string.hate_it));
                break;
            case 2:
                dialog.rateTipsView.setTextColor(dialog.starColors[1]);
                dialog.rateTipsView.setText(ResourceHelper.InstanceHolder.INSTANCE.getString(R.string.dislike_it));
                break;
            case 3:
                dialog.rateTipsView.setTextColor(dialog.starColors[2]);
                dialog.rateTipsView.setText(ResourceHelper.InstanceHolder.INSTANCE.getString(R.string.its_ok));
                break;
            case 4:
                dialog.rateTipsView.setTextColor(dialog.starColors[3]);
                dialog.rateTipsView.setText(ResourceHelper.InstanceHolder.INSTANCE.getString(R.string.like_it));
                break;
            case 5:
                dialog.rateTipsView.setTextColor(dialog.starColors[4]);
                dialog.rateTipsView.setText(ResourceHelper.InstanceHolder.INSTANCE.getString(R.string.love_it));
                break;
            default:
                // no stars: hide the tip and block the OK button
                dialog.okView.setEnabled(false);
                dialog.rateTipsView.setVisibility(View.GONE);
                dialog.rateLayout.setVisibility(View.VISIBLE);
        }

    }
}
