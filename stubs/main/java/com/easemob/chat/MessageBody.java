// Stand-in for the Easemob chat SDK (not served), class of this name: the content of a message.
package com.easemob.chat;

import java.io.File;

public abstract class MessageBody implements Cloneable {
    /** The receiver's copy of this body; file bodies download their file into dir. */
    MessageBody received(File dir) {
        return this;
    }
}
