/*
 * Holds a text file's name, icon, path, size, thumbnail path and modification date for display as
 * IInfo type 5. It is the only shown kind that can report itself as a directory.
 */
package com.solsatec.plugin.cast.FileSendInThis.uientity;

import android.graphics.drawable.Drawable;

public class TextFileInfo implements IInfo {

    /**
     * Set by the caller and returned by isDirectory. Every other shown IInfo returns false there.
     */
    public boolean isDirectory;

    public String TextName;
    public Drawable TextIcon;
    public String TextLabel;
    public String TextFilePath;
    public String TextSize;
    public String singer;
    public String dateModified;
    public String TextThumPath;
    public int type = 5;
    public boolean modifyTag = false;

    /**
     * Equal only to another TextFileInfo whose path is non-null and matches. A null path matches
     * nothing, including itself.
     */
    public boolean equals(Object o) {
        if (o instanceof TextFileInfo && getFilePath() != null && ((TextFileInfo) o).getFilePath() != null) {
            return getFilePath().equals(((TextFileInfo) o).getFilePath());
        } else {
            return false;
        }

    }

    @Override
    public String getFilePath() {
        return TextFilePath;
    }

    @Override
    public int getFileType() {
        return type;
    }

    @Override
    public Drawable getFileIcon() {
        return TextIcon;
    }

    @Override
    public String getFileName() {
        return TextName;
    }

    @Override
    public String getFileSize() {
        return TextSize;
    }

    @Override
    public boolean isDirectory() {
        return isDirectory;
    }

    /**
     * Returns the singer field, which this class itself never sets.
     */
    @Override
    public String getSinger() {
        return singer;
    }

    @Override
    public String getFileThumPath() {
        return TextThumPath;
    }

    /**
     * The tag comes from modifyTag, which starts false.
     */
    @Override
    public boolean getTag() {
        return modifyTag;
    }

    @Override
    public String getDateModified() {
        return dateModified;
    }
}
