// Stand-in for the Easemob chat SDK (not served), class of this name: receives chat events.
package com.easemob;

public interface EMEventListener {
    void onEvent(EMNotifierEvent event);
}
