/*
 * Accepts files whose whole name matches a regular expression, and accepts directories regardless
 * of name.
 */
package folderpicker.filter;

import java.io.File;
import java.io.FileFilter;
import java.io.Serializable;
import java.util.regex.Pattern;

public class PatternFileFilter implements FileFilter, Serializable {

    public Pattern pattern;

    public PatternFileFilter(Pattern pattern, boolean ignoreCase) {
        // The case-insensitive variant recompiles the source pattern with its existing flags plus
        // CASE_INSENSITIVE. Otherwise the given Pattern is kept as is.
        this.pattern = ignoreCase ? Pattern.compile(pattern.pattern(), pattern.flags() | Pattern.CASE_INSENSITIVE) : pattern;
    }

    public boolean accept(File file) {
        // always accept directory
        return file.isDirectory() || pattern.matcher(file.getName()).matches();
    }
}
