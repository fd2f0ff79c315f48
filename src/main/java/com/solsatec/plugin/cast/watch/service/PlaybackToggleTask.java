/*
 * Toggles the ring player on each run and schedules service.ringRunnable again: a playing player
 * is paused with a 1 second delay, a stopped one is started with a 5 second delay.
 */
package com.solsatec.plugin.cast.watch.service;

class PlaybackToggleTask implements Runnable
{

    final MessageService service;

    PlaybackToggleTask(MessageService messageservice)
    {
        service = messageservice;
        
    }

    public void run()
    {
        // With no player nothing is toggled and nothing is posted.
        if(service.ringPlayer != null)
        {
            if(service.ringPlayer.isPlaying())
            {
                service.ringPlayer.pause();
                service.mediaHandler.postDelayed(service.ringRunnable, 1000L);
            } else
            {
                service.ringPlayer.start();
                service.mediaHandler.postDelayed(service.ringRunnable, 5000L);
            }
        }
    }
}
