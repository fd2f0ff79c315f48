// Stand-in for the Easemob chat SDK (not served), class of this name: a picture (the thumbnail is the picture itself).
package com.easemob.chat;

import java.io.File;

public class ImageMessageBody extends FileMessageBody {
    public ImageMessageBody(File imageFile) {
        super(imageFile);
    }

    public String getThumbnailUrl() { return remoteUrl; }
}
