/*
 * Opens the save-type picker from the settings screen, picks the username layout and checks each
 * place the choice lands. The subscription to event 801 is made before the activity exists, so no
 * announcement is missed, and it is disposed once the dialog is confirmed. The result is then
 * checked in the stored pref, in the single announced model and in the settings row's text.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.model.SavetypeModel;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.config.PrefsStore;
import app.event.EventBus;
import app.listeners.GroupMode;
import app.ui.util.ResourceHelper;
import repost.share.instagram.videodownloader.photodownloader.R;
import repost.share.instagram.videodownloader.photodownloader.SettingActivity;

import testsupport.AppState;

// The save-type (folder layout) picker of the settings screen: the stored type is marked; the
// confirmed choice is stored as SAVE_TYPE, announced as event 801 and shown on the settings row.
@RunWith(RobolectricTestRunner.class)
public class SaveTypeDialogTest {

    @Before
    public void clearState() {
        AppState.reset();
    }

    @Test
    public void theChosenTypeIsStoredAnnouncedAndShown() {
        // Collects every SavetypeModel sent as event 801 during the test; exactly one is expected.
        final List<SavetypeModel> announced = new ArrayList<>();
        Disposable subscription = EventBus.SingletonHolder.instance.observe(801, SavetypeModel.class)
                .subscribe(new Consumer<SavetypeModel>() {
                    @Override
                    public void accept(SavetypeModel model) {
                        announced.add(model);
                    }
                });
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.saveTypeLayout.performClick();
        // Idling runs the click's show before the latest dialog is read.
        shadowOf(Looper.getMainLooper()).idle();
        SaveTypeDialog dialog = (SaveTypeDialog) ShadowDialog.getLatestDialog();
        List<SavetypeModel> types = dialog.saveTypeAdapter.getData();
        assertEquals(4, types.size());
        // After a reset, the marked row is GroupMode.DEFAULT.
        assertEquals(GroupMode.DEFAULT.name(), types.get(dialog.saveTypeAdapter.selectedPosition).getId());

        // The row is found by id rather than by position, so a reorder of the four types does not
        // break the test.
        int byUser = -1;
        for (int i = 0; i < types.size(); i++) {
            if (types.get(i).getId().equals(GroupMode.USERNAME.name())) {
                byUser = i;
            }
        }
        // Clicking rl_content picks the row, and selectedView then confirms the pick.
        dialog.listView.findViewHolderForAdapterPosition(byUser).itemView.findViewById(R.id.rl_content).performClick();
        dialog.selectedView.performClick();
        // Disposed before the assertions so that later events cannot add to the list.
        subscription.dispose();

        assertFalse(dialog.isShowing());
        assertEquals(GroupMode.USERNAME.name(), PrefsStore.Holder.INSTANCE.getString("SAVE_TYPE", ""));
        assertEquals(1, announced.size());
        assertEquals(GroupMode.USERNAME.name(), announced.get(0).getId());
        // The settings row shows the save_type4_title string for the username type.
        assertEquals(ResourceHelper.InstanceHolder.INSTANCE.getString(R.string.save_type4_title), settings.saveTypeText.getText().toString());
    }
}
