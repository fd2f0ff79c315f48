package com.solsatec.plugin.im.views;

/**
 * Starts the outgoing call sound and keeps its stream id.
 */
class VoiceStateUpdater implements Runnable {

    private final VoiceCallActivity activity;

    VoiceStateUpdater(VoiceCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Keeps the stream id so AcceptedUpdater can stop this sound once the call is accepted.
        activity.outgoingStreamId = activity.playMakeCallSounds();
    }
}
