// Stand-in for the Easemob chat SDK (not served), class of this name: a video with its thumbnail and length in seconds.
package com.easemob.chat;

import java.io.File;

public class VideoMessageBody extends FileMessageBody {
    private final String localThumb;
    private final int length;

    public VideoMessageBody(File videoFile, String localThumb, int length, long fileLength) {
        super(videoFile);
        this.localThumb = localThumb;
        this.length = length;
    }

    public String getLocalThumb() { return localThumb; }
    public int getLength() { return length; }
}
