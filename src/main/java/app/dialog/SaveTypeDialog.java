/*
 * Lets the user pick how saved files are grouped. onWindowReady builds four options, one for each
 * GroupMode constant used here, marks the one whose id matches the stored "SAVE_TYPE" preference
 * and binds the list. onContentReady attaches SaveTypeConfirmListener to the confirm view. The
 * views come from initViews, which must run before both hooks.
 */
package app.dialog;

import android.content.Context;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.listeners.GroupMode;
import app.download.ui2.SavetypeAdapter;
import app.config2.DefaultsHolder;
import app.ui.BaseDialog;
import app.config.PrefsStore;
import app.ui.util.ResourceHelper;

import com.android.model.SavetypeModel;

import java.util.ArrayList;

import repost.share.instagram.videodownloader.photodownloader.R;

public class SaveTypeDialog extends BaseDialog {
    public SavetypeAdapter saveTypeAdapter;
    public TextView selectedView;
    public RecyclerView listView;
    public SaveTypeCallback callback;

    public SaveTypeDialog(Context context) {
        super(context, R.style.DefaultDialogTheme);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_list_savetype;
    }

    @Override
    public void onWindowReady() {
        ArrayList<SavetypeModel> saveTypeData = new ArrayList<>();
        // Each option's id is the enum constant's name, the string form the preference is compared
        // against below; titles and descriptions are string resources in this list order.
        saveTypeData.add(new SavetypeModel(GroupMode.DEFAULT.name(), R.string.save_type1_title,R.string.save_type1_desc));
        saveTypeData.add(new SavetypeModel(GroupMode.PHOTO_VIDEO.name(), R.string.save_type2_title,R.string.save_type2_desc));
        saveTypeData.add(new SavetypeModel(GroupMode.USERNAME.name(), R.string.save_type4_title,R.string.save_type4_desc));
        saveTypeData.add(new SavetypeModel(GroupMode.USERNAME_DATE.name(), R.string.save_type3_title,R.string.save_type3_desc));

        // Falls back to DefaultsHolder.defaultName when no value has been stored.
        String defaultGroupMode = PrefsStore.Holder.INSTANCE.getString("SAVE_TYPE",DefaultsHolder.defaultName);
        // Each entry's flag is set explicitly; if the stored value matches no id, no option starts
        // selected.
        for(SavetypeModel saveType : saveTypeData){
            if(saveType.getId().equals(defaultGroupMode)){
                saveType.setSelected(true);
            }else{
                saveType.setSelected(false);
            }
        }

        saveTypeAdapter = new SavetypeAdapter(saveTypeData);
        listView.setLayoutManager(new LinearLayoutManager(getContext()));
        listView.setAdapter(saveTypeAdapter);
    }

    @Override
    public void onContentReady() {
        selectedView.setOnClickListener(new SaveTypeConfirmListener(this));
    }

    @Override
    public void initViews() {
        // The title is only styled and labeled here, so it stays a local rather than a field.
        TextView titleView = (TextView)findViewById(R.id.tv_title);
        listView = (RecyclerView)findViewById(R.id.rv_list);
        selectedView = (TextView)findViewById(R.id.tv_selected);

        titleView.setTextColor(ResourceHelper.InstanceHolder.INSTANCE.getColor(R.color.color_default_text));
        titleView.setText(R.string.save_type);
    }

    public interface SaveTypeCallback{
    }
}
