package com.meldavik.util;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.ToneGenerator;

import com.meldavik.phoneface.model.CheckAction;

/**
 * Sounds of the liveness screen: a short beep with each new prompt, a raw sound on demand.
 */
public class MediaUtil {

    private static final int BEEP_MS = 150;

    private static MediaUtil sInstance;

    private MediaPlayer mPlayer;
    private ToneGenerator mToneGenerator;

    private MediaUtil() {
    }

    public static synchronized MediaUtil getInstance() {
        if (sInstance == null) {
            sInstance = new MediaUtil();
        }
        return sInstance;
    }

    /**
     * Sounds the notice of a status: a beep for an action or distance prompt (1 to 11), the
     * success sound when the whole check passed. Other statuses are silent.
     */
    public void playNotice(Context context, int status) {
        if (status == CheckAction.ACTION_VERFY_SUCCESS) {
            play(context, com.meldavik.live.R.raw.tc_success);
        } else if (status >= CheckAction.ACTION_BLINK && status <= CheckAction.ACTION_FURTHER) {
            if (mToneGenerator == null) {
                mToneGenerator = new ToneGenerator(AudioManager.STREAM_MUSIC, ToneGenerator.MAX_VOLUME / 2);
            }
            mToneGenerator.startTone(ToneGenerator.TONE_PROP_BEEP, BEEP_MS);
        }
    }

    /**
     * Plays a raw sound once, stopping the one still playing.
     */
    public void play(Context context, int rawRes) {
        stopPlayer();
        MediaPlayer player = MediaPlayer.create(context, rawRes);
        // create gives null when the sound cannot be loaded; then nothing plays
        if (player == null) {
            return;
        }
        player.setOnCompletionListener(mp -> {
            if (mPlayer == mp) {
                mPlayer = null;
            }
            mp.release();
        });
        mPlayer = player;
        player.start();
    }

    /**
     * Frees the player and the tone generator; the next sound creates them again.
     */
    public void release() {
        stopPlayer();
        if (mToneGenerator != null) {
            mToneGenerator.release();
            mToneGenerator = null;
        }
    }

    private void stopPlayer() {
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
    }
}
