/*
 * Runs once after the delay set by CameraPermissionCheck. It launches the camera only if the
 * permission has been granted by then; otherwise it does nothing and schedules no further check.
 */
package app.listeners;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Handler;

import com.FotoCheckSkin.MainActivity;

import runtime.NullChecks;

public final class CameraPermissionRetry implements Runnable {
    public final MainActivity activity;
    public final Handler permissionHandler;

    public CameraPermissionRetry(MainActivity activity, Handler permissionHandler) {
        this.activity = activity;
        this.permissionHandler = permissionHandler;
    }

    @Override
    public final void run() {
        NullChecks.checkNotNullParameter(activity, "activity");
        NullChecks.checkNotNullParameter(permissionHandler, "permissionHandler");
        if (activity.checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_DENIED) {
            // Clears all callbacks queued on permissionHandler before starting the camera.
            permissionHandler.removeCallbacksAndMessages(null);
            MainActivity.launchCamera(activity);
        }
    }
}
