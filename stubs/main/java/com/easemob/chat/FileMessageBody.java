// Stand-in for the Easemob chat SDK (not served), class of this name: a body carrying a file. The sender's file is uploaded to the
// in-process chat server's folder at send (remoteUrl = that copy); a receiver's copy is downloaded
// into the receiver's folder (localUrl) when the message reaches it.
package com.easemob.chat;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public abstract class FileMessageBody extends MessageBody {
    String fileName, localUrl, remoteUrl, secret;

    FileMessageBody(File file) {
        fileName = file.getName();
        localUrl = file.getAbsolutePath();
    }

    public String getFileName() { return fileName; }
    public String getLocalUrl() { return localUrl; }
    public String getRemoteUrl() { return remoteUrl; }
    public String getSecret() { return secret; }

    static boolean copy(String from, File to) {
        try {
            to.getParentFile().mkdirs();
            Files.copy(new File(from).toPath(), to.toPath(), StandardCopyOption.REPLACE_EXISTING);
            return true;
        } catch (IOException | RuntimeException e) {
            return false;
        }
    }

    /** Copies the local file to the server folder; false when there is no file to send. */
    boolean upload(File serverDir, String id) {
        File target = new File(serverDir, id + "_" + fileName);
        if (!copy(localUrl, target)) {
            return false;
        }
        remoteUrl = target.getAbsolutePath();
        secret = id;
        return true;
    }

    /** Fetches the server copy into localUrl when it is not there yet. */
    boolean download() {
        return new File(localUrl).exists() || remoteUrl != null && copy(remoteUrl, new File(localUrl));
    }

    @Override
    MessageBody received(File dir) {
        try {
            FileMessageBody copy = (FileMessageBody) clone();
            copy.localUrl = new File(dir, secret + "_" + fileName).getAbsolutePath();
            copy.download();
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
