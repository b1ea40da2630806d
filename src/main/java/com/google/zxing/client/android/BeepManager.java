package com.google.zxing.client.android;

import android.app.Activity;
import android.media.AudioManager;

import com.google.zxing.client.android.camera.CameraManager;

/**
 * The scanning screen's sound: while the screen is open, its volume keys set the media volume.
 */
public final class BeepManager {

    private CameraManager cameraManager;

    public BeepManager(Activity activity) {
        // STREAM_MUSIC makes the volume keys act on the media volume while this activity is in
        // front.
        activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
    }

    /** Binds to the camera manager of the current scan. */
    public void bind(CameraManager cameraManager) {
        this.cameraManager = cameraManager;
    }

    /** Releases the camera manager when scanning stops. */
    public void release() {
        // Dropping the reference lets a closed camera manager be collected.
        cameraManager = null;
    }
}
