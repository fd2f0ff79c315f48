/*
 * Holds a song's name, icon, path, size, singer, thumbnail path and modification date for display
 * as IInfo type 3. Equality follows the file path.
 */
package com.solsatec.plugin.cast.FileSendInThis.uientity;

import android.graphics.drawable.Drawable;

public class MusicInfo implements IInfo {
    public String MusicName;
    public Drawable MusicIcon;
    public String MusicLabel;
    public String MusicFilePath;
    public String MusicSize;
    public String singer;
    public String dateModified;
    public String MusicThumPath;
    public int type = 3;
    public boolean modifyTag = false;

    /**
     * Equal only to another MusicInfo whose path is non-null and matches. A null path matches
     * nothing, including itself.
     */
    public boolean equals(Object o) {
        if (o instanceof MusicInfo && getFilePath() != null && ((MusicInfo) o).getFilePath() != null) {
            return getFilePath().equals(((MusicInfo) o).getFilePath());
        } else {
            return false;
        }
    }

    @Override
    public String getFilePath() {
        return MusicFilePath;
    }

    @Override
    public int getFileType() {
        return type;
    }

    @Override
    public Drawable getFileIcon() {
        return MusicIcon;
    }

    @Override
    public String getFileName() {
        return MusicName;
    }

    @Override
    public String getFileSize() {
        return MusicSize;
    }

    @Override
    public boolean isDirectory() {
        return false;
    }

    /**
     * This is the only shown IInfo here that fills getSinger from a field meant for audio.
     */
    @Override
    public String getSinger() {
        return singer;
    }

    @Override
    public String getFileThumPath() {
        return MusicThumPath;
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
