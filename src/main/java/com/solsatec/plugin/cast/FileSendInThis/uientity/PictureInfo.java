/*
 * Holds a picture's name, path, size, thumbnail path and modification date for display as IInfo
 * type 2, with no icon or singer. Equality follows the file path.
 */
package com.solsatec.plugin.cast.FileSendInThis.uientity;

import android.graphics.drawable.Drawable;

public class PictureInfo implements IInfo {

    public String picName;
    public String picPath;
    public String picSize;
    public String PicThumPath;
    public String dateModify;
    public int type = 2;
    public boolean tag = false;

    /**
     * Equal only to another PictureInfo whose path is non-null and matches. A null path matches
     * nothing, including itself.
     */
    public boolean equals(Object o) {
        if (o instanceof PictureInfo && getFilePath() != null && ((PictureInfo) o).getFilePath() != null) {
            return getFilePath().equals(((PictureInfo) o).getFilePath());
        }
        return false;
    }

    @Override
    public String getFilePath() {
        return picPath;
    }

    @Override
    public int getFileType() {
        return type;
    }

    /**
     * Always null, so a display shows pictures through PicThumPath.
     */
    @Override
    public Drawable getFileIcon() {
        return null;
    }

    @Override
    public String getFileName() {
        return picName;
    }

    @Override
    public String getFileSize() {
        return picSize;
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
        return PicThumPath;
    }

    /**
     * The tag comes from the public tag field, which starts false.
     */
    @Override
    public boolean getTag() {
        return tag;
    }

    @Override
    public String getDateModified() {
        return dateModify;
    }

}
