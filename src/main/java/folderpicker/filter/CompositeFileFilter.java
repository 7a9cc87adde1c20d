/*
 * Combines several FileFilter instances into one. A path is accepted only when every filter in the
 * list accepts it.
 */
package folderpicker.filter;

import java.io.File;
import java.io.FileFilter;
import java.io.Serializable;
import java.util.ArrayList;

public class CompositeFileFilter implements FileFilter, Serializable {

    public ArrayList<FileFilter> filters;

    public CompositeFileFilter(ArrayList<FileFilter> filters) {
        this.filters = filters;
    }

    public boolean accept(File pathname) {
        // Stops at the first rejecting filter, so later filters are not consulted. An empty list
        // accepts every path, and a null list throws when iterated.
        for (FileFilter filter : filters) {
            if (!filter.accept(pathname)) {
                return false;
            }
        }
        return true;
    }
}
