// Stand-in for the MKVideoPlayer library (not served by any registry here): hands playback to
// Android's VideoView. It uses the first VideoView in the activity's content, or adds one that
// fills the content when the layout has none, with a MediaController for pause and seek.
package com.khizar1556.mkvideoplayer;

import android.app.Activity;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.MediaController;
import android.widget.VideoView;

public class MKPlayer {

    public interface OnInfoListener {
        void onInfo(int what, int extra);
    }

    public interface OnErrorListener {
        void onError(int what, int extra);
    }

    private final Activity activity;
    private final VideoView videoView;
    private Runnable completeListener;
    private OnInfoListener infoListener;
    private OnErrorListener errorListener;
    private int pausedPosition;
    private boolean playingWhenPaused;

    /**
     * To be made after the activity's setContentView.
     */
    public MKPlayer(Activity activity) {
        this.activity = activity;
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        VideoView found = findVideoView(content);
        if (found == null) {
            found = new VideoView(activity);
            content.addView(found, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        videoView = found;
        MediaController controller = new MediaController(activity);
        controller.setAnchorView(videoView);
        videoView.setMediaController(controller);
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (completeListener != null) {
                    completeListener.run();
                }
            }
        });
        videoView.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                if (infoListener != null) {
                    infoListener.onInfo(what, extra);
                }
                return false;
            }
        });
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                if (errorListener != null) {
                    errorListener.onError(what, extra);
                    return true;
                }
                return false;
            }
        });
    }

    private static VideoView findVideoView(View view) {
        if (view instanceof VideoView) {
            return (VideoView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                VideoView found = findVideoView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public MKPlayer onComplete(Runnable listener) {
        completeListener = listener;
        return this;
    }

    public MKPlayer onInfo(OnInfoListener listener) {
        infoListener = listener;
        return this;
    }

    public MKPlayer onError(OnErrorListener listener) {
        errorListener = listener;
        return this;
    }

    /**
     * Starts playing the media at url (streamed by the VideoView).
     */
    public void play(String url) {
        videoView.setVideoURI(Uri.parse(url));
        videoView.start();
    }

    /**
     * Shown as the activity's title.
     */
    public MKPlayer setTitle(CharSequence title) {
        activity.setTitle(title);
        return this;
    }

    public void onPause() {
        playingWhenPaused = videoView.isPlaying();
        pausedPosition = videoView.getCurrentPosition();
        videoView.pause();
    }

    public void onResume() {
        if (pausedPosition > 0) {
            videoView.seekTo(pausedPosition);
        }
        if (playingWhenPaused) {
            videoView.start();
        }
    }

    public void onDestroy() {
        videoView.stopPlayback();
    }

    /**
     * The VideoView keeps its size to the screen by itself; nothing to change.
     */
    public void onConfigurationChanged(Configuration newConfig) {
    }

    /**
     * This player has no full-screen mode to leave, so back is never used here.
     */
    public boolean onBackPressed() {
        return false;
    }
}
