package app.listeners;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Handler;

import com.FotoCheckSkin.MainActivity;

import runtime.NullChecks;

/**
 * Launches the camera if CAMERA permission is granted. While it is denied, it schedules one retry
 * 7 seconds later.
 */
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
        MainActivity this$0 = this.activity;
        Handler permissionhandlerbis = this.permissionHandlerBis;
        Handler permissionhandler = this.permissionHandler;
        NullChecks.checkNotNullParameter(this$0, "this$0");
        NullChecks.checkNotNullParameter(permissionhandlerbis, "$permissionhandlerbis");
        NullChecks.checkNotNullParameter(permissionhandler, "$permissionhandler");
        if (this$0.checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED) {
            // The retry is posted on permissionHandlerBis, but on success it clears
            // permissionHandler instead.
            permissionhandlerbis.postDelayed(new CameraPermissionRetry(this$0, permissionhandler), 7000);
        } else {
            // Clearing permissionHandlerBis drops any retry still pending, so the camera is not
            // launched a second time.
            permissionhandlerbis.removeCallbacksAndMessages(null);
            MainActivity.launchCamera(this$0);
        }
    }
}
