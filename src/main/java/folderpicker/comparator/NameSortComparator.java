/*
 * Compares two File objects through Comparator's raw Object signature, so callers must pass only
 * File instances.
 */
package folderpicker.comparator;

import java.io.File;
import java.util.Comparator;

public class NameSortComparator implements Comparator {

    @Override
    public int compare(Object o1, Object o2) {
        File file1 = (File) o1;
        File file2 = (File) o2;
        if (file1.isDirectory() && file2.isDirectory()) {
            return -1;
        } else {
            // Case-insensitive name order, so "alpha" sorts before "Beta".
            return file1.getName().compareToIgnoreCase(file2.getName());
        }
    }

}
