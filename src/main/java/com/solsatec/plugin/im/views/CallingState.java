/*
 * Enumerates eight calling states; the private constructor adds no behavior.
 */
package com.solsatec.plugin.im.views;

enum CallingState {
    CANCED,
    NORMAL,
    REFUESD,
    BEREFUESD,
    UNANSWERED,
    OFFLINE,
    NORESPONSE,
    BUSY;

    private CallingState() {
    }
}
