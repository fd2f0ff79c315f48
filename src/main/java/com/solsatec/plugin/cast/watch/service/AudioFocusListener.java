/*
 * Reacts to audio focus changes for a MessageService: losing focus, whether for a long or a short
 * time, stops its ringing, and gaining focus restarts ringing only while the service's
 * searchingPhone flag is set.
 */
package com.solsatec.plugin.cast.watch.service;

import com.solsatec.util.LogUtil;

class AudioFocusListener
    implements android.media.AudioManager.OnAudioFocusChangeListener
{

    final MessageService service;

    AudioFocusListener(MessageService messageservice)
    {
        service = messageservice;
        
    }

    public void onAudioFocusChange(int i)
    {
        // The codes are AudioManager's: -1 is a lasting loss, -2 a transient loss and 1 a gain;
        // any other code, such as a loss that allows ducking, falls through and does nothing.
        switch(i)
        {
        case -1: 
            LogUtil.logInfo("MessageService", "long loss....");
            service.stopRinging();
            break;

        case -2: 
            LogUtil.logInfo("MessageService", "lost ....");
            service.stopRinging();
            break;

        case 1: // '\001'
            LogUtil.logInfo("MessageService", "get .....");
            if(service.searchingPhone)
            {
                service.startRinging();
            }
            break;
        }
    }
}
