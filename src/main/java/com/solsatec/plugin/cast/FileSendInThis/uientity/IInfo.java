/*
 * Common view of a listed item, implemented here by app, movie, music, picture and text types, so
 * a list can show name, size, icon, thumbnail and tag without knowing the kind.
 */
package com.solsatec.plugin.cast.FileSendInThis.uientity;

import android.graphics.drawable.Drawable;

public interface IInfo {

    public Drawable getFileIcon();

    public String getFileName();

    public String getFilePath();

    public String getFileSize();

    public int getFileType();

    public String getSinger();

    public String getFileThumPath();

    public boolean isDirectory();

    public boolean getTag();

    public String getDateModified();

}
