package app.download.ui2;

import android.view.View;
import android.widget.CheckBox;

import com.android.model.DownloadModel;

public final class ModelSelectClickListener implements View.OnClickListener {
    public final DownloadModel model;
    public final CheckBox checkBox;
    public final DownloadAdapter2 adapter;

    public ModelSelectClickListener(DownloadAdapter2 adapter, DownloadModel model, CheckBox checkBox) {
        this.adapter = adapter;
        this.model = model;
        this.checkBox = checkBox;
    }

    @Override
    public final void onClick(View view) {
        adapter.toggleSelect(model, checkBox);
    }
}
