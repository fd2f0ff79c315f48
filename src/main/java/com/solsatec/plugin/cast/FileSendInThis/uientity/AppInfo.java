/*
 * Holds an installed app's path, icon, label, size and modification date for display, exposing
 * them through IInfo as type 4 with no singer, thumbnail or directory flag.
 */
package com.solsatec.plugin.cast.FileSendInThis.uientity;

import android.graphics.drawable.Drawable;

public class AppInfo implements IInfo {

    public String appFilePath;
    public Drawable appIcon;
    public String appLabel;
    public String pkgName;
    public String dateModify;
    public String appSize;
    public int type = 4;
    public boolean tag = false;

    /**
     * Equal only when both paths are non-null and match, so an entry with a null path is not even
     * equal to itself.
     */
    public boolean equals(Object o) {
        if (getFilePath() != null && ((AppInfo) o).getFilePath() != null) {
            return getFilePath().equals(((AppInfo) o).getFilePath());
        } else {
            return false;
        }

    }

    @Override
    public String getFilePath() {
        return appFilePath;
    }

    @Override
    public int getFileType() {
        return type;
    }

    @Override
    public Drawable getFileIcon() {
        return appIcon;
    }

    @Override
    public String getFileName() {
        // The label, not pkgName, serves as the display name.
        return appLabel;
    }

    @Override
    public String getFileSize() {
        return appSize;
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
        return null;
    }

    /**
     * Tag is a plain field that starts false and is changed directly by callers.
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
