package com.toolkit.core.folderpicker.comparator;

import java.util.HashMap;
import java.util.Map;

/**
 * The icon a picker row shows for a file: directories have their own category, known media
 * extensions (lowercase keys) map to theirs, and anything else is shown as a document.
 */
public class FileType {

    public static final Map<String, Category> extensionMap = new HashMap<>();

    static {
        for (String extension : new String[]{"jpg", "jpeg", "png", "gif", "webp", "bmp", "heic"}) {
            extensionMap.put(extension, Category.IMAGE);
        }
        for (String extension : new String[]{"mp4", "3gp", "mkv", "webm", "mov", "avi"}) {
            extensionMap.put(extension, Category.VIDEO);
        }
    }

    public enum Category {
        DIRECTORY(android.R.drawable.ic_menu_save),
        DOCUMENT(android.R.drawable.ic_menu_agenda),
        IMAGE(android.R.drawable.ic_menu_gallery),
        VIDEO(android.R.drawable.ic_media_play);

        public final int icon;

        Category(int icon) {
            this.icon = icon;
        }

        public int getIcon() {
            return icon;
        }
    }
}
