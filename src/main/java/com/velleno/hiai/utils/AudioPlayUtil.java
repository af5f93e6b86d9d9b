/*
 * Keeps one shared MediaPlayer. playSound stops and releases any earlier player, then makes,
 * prepares and starts a new one on the calling thread.
 */
package com.velleno.hiai.utils;

import android.content.Context;
import android.media.MediaPlayer;

/**
 * Plays one audio file at a time.
 */
public class AudioPlayUtil {

    private static MediaPlayer sPlayer;

    public static void playSound(Context context, String path, MediaPlayer.OnCompletionListener listener) {
        stop();
        try {
            sPlayer = new MediaPlayer();
            sPlayer.setDataSource(path);
            sPlayer.setOnCompletionListener(listener);
            // prepare blocks until the file is ready. If any step fails, the catch releases the
            // half-made player and leaves sPlayer null, so isPlaying returns false.
            sPlayer.prepare();
            sPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
            reset();
        }
    }

    public static boolean isPlaying() {
        return sPlayer != null && sPlayer.isPlaying();
    }

    /**
     * Stops playing and frees the player.
     */
    public static void stop() {
        if (sPlayer != null && sPlayer.isPlaying()) sPlayer.stop();
        reset();
    }

    /**
     * Frees the player once it has finished.
     */
    public static void reset() {
        if (sPlayer != null) {
            sPlayer.release();
            sPlayer = null;
        }
    }
}
