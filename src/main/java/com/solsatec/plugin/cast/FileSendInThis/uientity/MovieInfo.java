/*
 * Holds a movie's name, path, size, thumbnail path and modification date for display as IInfo type
 * 1. Equality and hashing both follow the file path.
 */
package com.solsatec.plugin.cast.FileSendInThis.uientity;

import android.graphics.drawable.Drawable;

public class MovieInfo implements IInfo {

    public String MovieName;
    public Drawable MovieIcon;
    public String MovieLabel;
    public String MovieFilePath;
    public String MovieSize;
    public String dateModified;
    public String MovieThumPath;
    public int type = 1;
    public boolean modifyTag = false;

    /**
     * Equal only to another MovieInfo whose path is non-null and matches. A null path matches
     * nothing, including itself.
     */
    public boolean equals(Object o) {
        if (o instanceof MovieInfo && getFilePath() != null && ((MovieInfo) o).getFilePath() != null) {
            return getFilePath().equals(((MovieInfo) o).getFilePath());
        } else {
            return false;
        }
    }

    /**
     * Uses the same path as equals, with 0 for null, so equal movies hash alike as HashSet and
     * HashMap need.
     */
    @Override
    public int hashCode() {
        return getFilePath() != null ? getFilePath().hashCode() : 0;
    }

    @Override
    public String getFilePath() {
        return MovieFilePath;
    }

    @Override
    public int getFileType() {
        return type;
    }

    /**
     * Returns null whatever MovieIcon holds, so a display must rely on the thumbnail path.
     */
    @Override
    public Drawable getFileIcon() {
        return null;
    }

    @Override
    public String getFileName() {
        return MovieName;
    }

    @Override
    public String getFileSize() {
        return MovieSize;
    }

    @Override
    public boolean isDirectory() {
        return false;
    }

    @Override
    public String getSinger() {
        return null;
    }

    @Override
    public String getFileThumPath() {
        return MovieThumPath;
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
