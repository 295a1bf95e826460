// Stand-in for the Vitamio player's MediaPlayer: the quality constant and the listeners that the
// stand-in VideoView reports through; it decodes nothing.
package io.vov.vitamio;

import android.content.Context;

public class MediaPlayer {
    public static final int VIDEOQUALITY_HIGH = 16;

    public interface OnPreparedListener {
        void onPrepared(MediaPlayer mp);
    }

    public interface OnCompletionListener {
        void onCompletion(MediaPlayer mp);
    }

    public MediaPlayer(Context context) {
    }
}
