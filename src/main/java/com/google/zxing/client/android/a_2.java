package com.google.zxing.client.android;

import android.app.Activity;
import android.media.AudioManager;

import com.google.zxing.client.android.a.d_2;

/**
 * The scanning screen's sound: while the screen is open, its volume keys set the media volume.
 */
public final class a_2 {

    private d_2 cameraManager;

    public a_2(Activity activity) {
        activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
    }

    /** Binds to the camera manager of the current scan. */
    public void a(d_2 cameraManager) {
        this.cameraManager = cameraManager;
    }

    /** Releases the camera manager when scanning stops. */
    public void a() {
        cameraManager = null;
    }
}
