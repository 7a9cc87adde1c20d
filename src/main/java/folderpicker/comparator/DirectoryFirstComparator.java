/*
 * Orders File objects with directories ahead of plain files. Within the same kind, entries are
 * ordered by name, ignoring case.
 */
package folderpicker.comparator;

import java.io.File;
import java.util.Comparator;

public class DirectoryFirstComparator implements Comparator {
    @Override
    public int compare(Object o1, Object o2) {
        File file1 = (File) o1;
        File file2 = (File) o2;
        // Only identical references short-circuit to 0. Two distinct File objects for the same
        // path fall through to the name comparison.
        if (file1 == file2) {
            return 0;
        } else if (file1.isDirectory() && file2.isFile()) {
            return -1;
        } else if (file1.isFile() && file2.isDirectory()) {
            return 1;
        } else {
            // Reached when both entries are the same kind. For example, "b.txt" sorts before
            // "C.txt", because case is ignored.
            return file1.getName().compareToIgnoreCase(file2.getName());
        }
    }
}
