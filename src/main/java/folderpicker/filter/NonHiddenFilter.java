/*
 * Accepts only paths that File.isHidden reports as not hidden.
 */
package folderpicker.filter;

import java.io.File;
import java.io.FileFilter;
import java.io.Serializable;

public class NonHiddenFilter implements FileFilter, Serializable {

    public boolean accept(File pathname) {
        return !pathname.isHidden();
    }
}
