package shared;

import com.android.model.FilterContentModel;

/**
 * The filter a list starts with. Filters are kept only for the screen's lifetime, never stored,
 * so every screen and sort dialog starts from a new one sorted newest first ("addTime desc", the
 * entry the sort dialogs preselect).
 */
public final class Filters {

    public static FilterContentModel getFilterContent() {
        return new FilterContentModel("addTime desc");
    }
}
