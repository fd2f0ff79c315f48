/*
 * Describes one file in a transfer and converts it to and from the text form name:size:type.
 * Parsing keeps only the last path segment of the name and places the file under the save
 * directory that P2PManager gives for its type. Progress is kept in percent, and setPercent marks
 * the file successful once it reaches 100.
 */
package com.solsatec.plugin.cast.FileSendInThis.p2pentity;

import com.solsatec.plugin.cast.FileSendInThis.p2pcore.P2PManager;

import java.io.File;

public class P2PFileInfo {
    public String name;
    public long size;
    public int type;
    public String path;

    public boolean success;
    public long LengthNeeded=0;

    public String dateModified;
    public boolean tag = false;
    public int percent;


    public P2PFileInfo() {
    }

    /**
     * Example "docs\\a.txt:1024:2" gives name "a.txt", size 1024 and type 2. Missing fields throw
     * an index exception and non-numeric size or type throws NumberFormatException.
     */
    public P2PFileInfo(String strInfo) {
        String str[] = strInfo.split(":");
        name = baseName(str[0]);
        size = Long.parseLong(str[1]);
        type = Integer.parseInt(str[2]);

        path = P2PManager.getSavePath(type) + File.separator + name;
    }

    /**
     * Backslashes become slashes first, so both separator styles are stripped. An empty, "." or
     * ".." result is rejected.
     */
    private static String baseName(String fileName) {
        String base = new File(fileName.replace('\\', '/')).getName();
        if (base.isEmpty() || base.equals(".") || base.equals("..")) {
            throw new IllegalArgumentException("Invalid file name: " + fileName);
        }
        return base;
    }
    /**
     * Copies every field except dateModified and tag, which stay null and false in the copy.
     */
    public P2PFileInfo duplicate() {
        P2PFileInfo f=new P2PFileInfo();
        f.name=this.name;
        f.size=this.size;
        f.path=this.path;
        f.type=this.type;
        f.percent=this.percent;
        f.success=this.success;
        f.LengthNeeded=this.LengthNeeded;
        return f;
    }

    /**
     * Only name, size, type and path decide equality, so progress, success and LengthNeeded are
     * ignored.
     */
    public boolean equals(Object o) {
        if (!((P2PFileInfo) o).name.equals(this.name))
            return false;
        if (((P2PFileInfo) o).size != this.size)
            return false;
        if (((P2PFileInfo) o).type != this.type)
            return false;
        if (!((P2PFileInfo) o).path.equals(this.path))
            return false;
        return true;
    }

    /**
     * Writes the same three fields the string constructor reads, followed by a NUL character.
     */
    public String toString() {
        return name + ":" + size + ":" + type + "\0";
    }

    public boolean getTag() {
        return tag;
    }

    public String getDateModified() {
        return dateModified;
    }

    public int getPercent() {
        return percent;
    }

    /**
     * A value of 100 turns success on, and lower values leave it as it was.
     */
    public void setPercent(int percent) {
        this.percent = percent;
        if (percent == 100) {
            success = true;
        }
    }
}
