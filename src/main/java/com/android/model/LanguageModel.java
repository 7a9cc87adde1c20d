/*
 * Describes one language entry by numeric ID, code, language name, label and country, with a
 * selected flag that can be changed.
 */
package com.android.model;

public class LanguageModel {

    private int ID;
    /**
     * The strings default to empty, so any field a constructor skips reads back as "" rather than
     * null. For example, the four-argument constructor leaves country as "" and selected as false.
     */
    private String code = "";
    private String language = "";
    private String label = "";
    private String country = "";
    private boolean selected = false;

    /**
     * In this constructor country comes before label, unlike in the others, so swapped arguments
     * still compile without warning.
     */
    public LanguageModel(int ID, String code, String language, String country, String label) {
        this.ID = ID;
        this.code = code;
        this.language = language;
        this.label = label;
        this.country = country;
    }

    /**
     * Only this constructor sets selected; country stays at its empty default.
     */
    public LanguageModel(int ID, String code, String language, String label, boolean selected) {
        this.ID = ID;
        this.code = code;
        this.language = language;
        this.label = label;
        this.selected = selected;
    }

    public LanguageModel(int ID, String code, String language, String label) {
        this.ID = ID;
        this.code = code;
        this.language = language;
        this.label = label;
    }

    public String getCode() {
        return code;
    }

    public String getCountry() {
        return country;
    }

    public int getID() {
        return ID;
    }

    public String getLabel() {
        return label;
    }

    public String getLanguage() {
        return language;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
