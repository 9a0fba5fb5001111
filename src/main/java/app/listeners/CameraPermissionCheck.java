/*
 * Checks the camera permission once. If it is granted, the camera launches. If it is denied, a
 * CameraPermissionRetry is scheduled to check again later.
 */
package app.listeners;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Handler;

import com.FotoCheckSkin.MainActivity;

import runtime.NullChecks;

public final class CameraPermissionCheck implements Runnable {
    public final MainActivity activity;
    public final Handler permissionHandlerBis;
    public final Handler permissionHandler;

    public CameraPermissionCheck(MainActivity activity, Handler permissionHandlerBis, Handler permissionHandler) {
        this.activity = activity;
        this.permissionHandlerBis = permissionHandlerBis;
        this.permissionHandler = permissionHandler;
    }

    @Override
    public final void run() {
        NullChecks.checkNotNullParameter(activity, "activity");
        NullChecks.checkNotNullParameter(permissionHandlerBis, "permissionHandlerBis");
        NullChecks.checkNotNullParameter(permissionHandler, "permissionHandler");
        // When the permission is denied, a CameraPermissionRetry is posted on permissionHandlerBis
        // to run after 7000 ms. That retry checks only once and does not reschedule itself.
        if (activity.checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED) {
            permissionHandlerBis.postDelayed(new CameraPermissionRetry(activity, permissionHandler), 7000);
        } else {
            // When the permission is granted, every pending callback on permissionHandlerBis is
            // cleared before launching, so a queued retry cannot launch the camera a second time.
            permissionHandlerBis.removeCallbacksAndMessages(null);
            MainActivity.launchCamera(activity);
        }
    }
}
