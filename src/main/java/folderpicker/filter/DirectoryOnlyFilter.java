/*
 * Accepts only paths that are directories.
 */
package folderpicker.filter;

import java.io.File;
import java.io.FileFilter;
import java.io.Serializable;

public class DirectoryOnlyFilter implements FileFilter, Serializable {

    public boolean accept(File pathname) {
        return pathname.isDirectory();
    }
}
