package com.learning.android.utils;

import android.content.Context;
import android.media.AudioManager;

public class MediaUtils {

    /**
     * mute true takes the audio focus, so other players pause; false gives it back. Returns
     * whether the request was granted.
     */
    public static boolean muteAudioFocus(Context context, boolean mute) {
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (am == null) {
            return false;
        }
        int result = mute
                ? am.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
                : am.abandonAudioFocus(null);
        return result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
    }
}
