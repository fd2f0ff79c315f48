/*
 * Runnable that completes an IM sound message from a file on disk and sends it: it takes the file
 * size from the file's length, sets the given file name, then passes message, file and a new
 * ImSoundSendCallback to SendHelper.
 */
package com.solsatec.plugin.cast.watch.service;

import com.solsatec.plugin.cast.watch.model.IMSoundMessage;
import com.solsatec.plugin.cast.watch.SendHelper;

import java.io.File;

// Referenced classes of package com.solsatec.plugin.cast.watch.service:
//            MessageService

class ImSoundSendTask implements Runnable
{

    final MessageService service;
    final String filePath;
    final IMSoundMessage soundMessage;
    final String fileName;

    ImSoundSendTask(MessageService messageservice, String s, IMSoundMessage imsoundmessage, String s1)
    {
       
        service = messageservice;
        filePath = s;
        soundMessage = imsoundmessage;
        fileName = s1;
    }

    public void run()
    {
        File file = new File(filePath);
        // A missing file reports length 0, and the long length is narrowed to int before it is
        // stored.
        soundMessage.setFileSize((int)file.length());
        soundMessage.setFileName(fileName);
        SendHelper.getInstance(service).sendIMSoundMessage(soundMessage, file, new ImSoundSendCallback(this));
    }
}
