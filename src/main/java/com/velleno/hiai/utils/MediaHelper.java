/*
 * Keeps one process-wide player, shared through getInstance. Each playSound frees the previous
 * player, then loads and prepares the asset synchronously before starting it. pause halts playback
 * and release frees the player.
 */
package com.velleno.hiai.utils;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

/**
 * Plays the guide sounds shipped in the app's assets (e.g. "1.wav"), one at a time.
 */
public class MediaHelper {

    private static MediaHelper instance;
    private MediaPlayer mPlayer;

    public static synchronized MediaHelper getInstance() {
        if (instance == null) instance = new MediaHelper();
        return instance;
    }

    public void playSound(Context context, String assetName, MediaPlayer.OnCompletionListener listener) {
        release();
        // The asset descriptor points into the package file, so the offset and length pick out the
        // asset; it may be closed once setDataSource returns.
        try (AssetFileDescriptor fd = context.getAssets().openFd(assetName)) {
            mPlayer = new MediaPlayer();
            mPlayer.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
            mPlayer.setOnCompletionListener(listener);
            mPlayer.prepare();
            mPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
            // On any failure the partly built player is freed, so mPlayer is null again.
            release();
        }
    }

    public void pause() {
        // The isPlaying check keeps pause from being called on a player that is not playing.
        if (mPlayer != null && mPlayer.isPlaying()) mPlayer.pause();
    }

    public void release() {
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
    }
}
