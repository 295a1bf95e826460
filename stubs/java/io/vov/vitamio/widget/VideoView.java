// Stand-in for the Vitamio player's VideoView, decoding nothing: a plain view that takes a path,
// reports it prepared (a 0 x 0 video of length 0) and, once started, completed, on the main
// thread. A tap shows or hides its MediaController.
package io.vov.vitamio.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import io.vov.vitamio.MediaPlayer;

/**
 * Only the playing flag and two posted runnables carry state: start posts completion once per
 * play, pause and stopPlayback withdraw pending posts, and both listeners get the constructor's
 * MediaPlayer, which the view itself never calls.
 */
public class VideoView extends View {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final MediaPlayer player;
    private String path;
    private MediaController mediaController;
    private MediaPlayer.OnPreparedListener preparedListener;
    private MediaPlayer.OnCompletionListener completionListener;
    private boolean playing;

    private final Runnable prepared = new Runnable() {
        @Override
        public void run() {
            if (preparedListener != null) {
                preparedListener.onPrepared(player);
            }
        }
    };

    private final Runnable completed = new Runnable() {
        @Override
        public void run() {
            playing = false;
            if (completionListener != null) {
                completionListener.onCompletion(player);
            }
        }
    };

    public VideoView(Context context) {
        this(context, null);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        player = new MediaPlayer(context);
        setClickable(true);
        setFocusable(true);
    }

    public void setVideoPath(String path) {
        this.path = path;
        handler.removeCallbacks(prepared);
        handler.post(prepared);
    }

    public void setMediaController(MediaController controller) {
        mediaController = controller;
    }

    public void setVideoQuality(int quality) {
    }

    public void setOnPreparedListener(MediaPlayer.OnPreparedListener listener) {
        preparedListener = listener;
    }

    public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
        completionListener = listener;
    }

    public int getVideoWidth() {
        return 0;
    }

    public int getVideoHeight() {
        return 0;
    }

    public void start() {
        if (path != null && !playing) {
            playing = true;
            handler.post(completed);
        }
    }

    public void pause() {
        playing = false;
        handler.removeCallbacks(completed);
    }

    public long getCurrentPosition() {
        return 0;
    }

    /**
     * The position is ignored here, unlike Vitamio, which seeks playback to it.
     */
    public void seekTo(long position) {
    }

    public void stopPlayback() {
        playing = false;
        handler.removeCallbacks(prepared);
        handler.removeCallbacks(completed);
    }

    @Override
    public boolean performClick() {
        if (mediaController != null) {
            if (mediaController.isShowing()) {
                mediaController.hide();
            } else {
                mediaController.show();
            }
        }
        return super.performClick();
    }
}
