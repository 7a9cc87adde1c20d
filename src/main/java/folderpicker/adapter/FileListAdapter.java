/*
 * Renders one row per file or directory in a picker list, with an icon and the file name.
 * Directories always get the DIRECTORY icon. Files are classified by extension through
 * FileType.extensionMap, and unknown extensions fall back to DOCUMENT.
 */
package folderpicker.adapter;

import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.ui.adapter.GenericQuickAdapter;
import com.toolkit.core.folderpicker.comparator.FileType;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;

import repost.share.instagram.videodownloader.photodownloader.R;

public class FileListAdapter extends GenericQuickAdapter {

    public FileListAdapter(List<File> data) {
        super(R.layout.item_file, data);
    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        File file = ((File) item);
        ImageView ivFile = ((ImageView) helper.getViewOrNull(R.id.item_file_image));
        TextView tvFilename = ((TextView) helper.getViewOrNull(R.id.item_file_title));

        FileType.Category category;
        Map<String, FileType.Category> map = FileType.extensionMap;
        if (file.isDirectory()) {
            category = FileType.Category.DIRECTORY;
        } else {
            String url = file.getName();
            // MimeTypeMap.getFileExtensionFromUrl finds no extension in names holding characters
            // outside a narrow set, such as spaces. Encoding first keeps the extension readable.
            // For example, "my clip.MP4" becomes "my+clip.MP4", then "my%20clip.MP4", which yields
            // "MP4", looked up as "mp4". URLEncoder writes spaces as '+', so they are swapped for
            // %20. If encoding fails, the raw name is used.
            try {
                url = URLEncoder.encode(url, "UTF-8");
                url = url.replace("+", "%20");
            } catch (UnsupportedEncodingException ignore) {
                /* ignore */
            }
            String extension = MimeTypeMap.getFileExtensionFromUrl(url);
            // A name with no extension gives an empty string. Like any unmapped extension, that
            // finds no entry and falls to the DOCUMENT default below.
            category = map.get(extension.toLowerCase());
            if (category == null) {
                category = FileType.Category.DOCUMENT;
            }
        }

        ivFile.setImageResource(category.getIcon());
        tvFilename.setText(file.getName());
    }
}
