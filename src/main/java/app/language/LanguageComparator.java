/*
 * Sorts LanguageModel objects by ascending ID through a raw Comparator, with one shared instance.
 */
package app.language;

import com.android.model.LanguageModel;

import java.util.Comparator;

/**
 * 语言比较
 */
public final class LanguageComparator implements Comparator {
    @Override
    public final int compare(Object _a, Object _b) {
        // An argument that is not a LanguageModel throws ClassCastException.
        LanguageModel a = (LanguageModel) _a;
        LanguageModel b = (LanguageModel) _b;

        return a.getID() - b.getID();
    }

    public final static LanguageComparator INSTANCE = new LanguageComparator();
}
