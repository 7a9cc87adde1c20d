package com.android.model;

/**
 * One save-type choice of the save-type dialog: its id (a GroupMode name, also stored under
 * "SAVE_TYPE"), the string resources of its title and description, and whether it is chosen.
 */
public class SavetypeModel {

    private String id;
    private int title;
    private int desc;
    private boolean selected = false;

    public SavetypeModel(String id, int title, int desc) {
        this.id = id;
        this.title = title;
        this.desc = desc;
    }

    public String getId() {
        return id;
    }

    public int getTitle() {
        return title;
    }

    public int getDesc() {
        return desc;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
