/*
 * Accepts a file only if its name does not start with a dot. Passed to File.listFiles, it leaves
 * out entries such as ".nomedia".
 */
package com.solsatec.plugin.cast.FileSendInThis.uientity;

import java.io.File;
import java.io.FileFilter;

public class HiddenFileFilter implements FileFilter {
    @Override
    public boolean accept(File pathname) {
        // Hidden files are skipped
        if (pathname.getName().startsWith(".")) {
            return false;
        }
        return true;
    }
}
