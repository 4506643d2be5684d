/*
 * Declares callbacks for gaining audio focus and for losing it, with a duck flag.
 */
package com.talnolio.helpers;

public interface MusicFocusable {
    void onGainedAudioFocus();
    void onLostAudioFocus(boolean canDuck);
}
