package app.listeners;

import android.content.Intent;
import android.os.Handler;
import android.view.View;

import com.FotoCheckSkin.MainActivity;

import runtime.NullChecks;

/**
 * Starts the image source chosen by resetCount. 0 opens the gallery picker, 1 starts the camera
 * permission check, and any other value starts neither but still sets pendingAction.
 */
public final class PermissionClickListener implements View.OnClickListener {
    public final int mode;
    public final MainActivity activity;
    public final Handler permissionHandler;
    public final Handler permissionHandlerBis;

    public PermissionClickListener(MainActivity activity, Handler permissionHandler, Handler permissionHandlerBis, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.permissionHandler = permissionHandler;
        this.permissionHandlerBis = permissionHandlerBis;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                MainActivity this$0 = this.activity;
                Handler permissionhandler = this.permissionHandler;
                Handler permissionhandlerbis = this.permissionHandlerBis;
                NullChecks.checkNotNullParameter(this$0, "this$0");
                NullChecks.checkNotNullParameter(permissionhandler, "$permissionhandler");
                NullChecks.checkNotNullParameter(permissionhandlerbis, "$permissionhandlerbis");
                if (this$0.resetCount == 0) {
                    this$0.resetResultViews();
                    Intent selectImageIntent = new Intent(Intent.ACTION_GET_CONTENT);
                    selectImageIntent.setType("image/*");
                    // 250 is handed to startGallery with the intent, so any code that matches the
                    // result must use the same number.
                    this$0.startGallery(selectImageIntent, 250);
                }
                if (this$0.resetCount == 1) {
                    MainActivity.checkCameraPermission(this$0, permissionhandler, permissionhandlerbis);
                }
                // photoCount only moves from 0 to 1 here; any other value is kept.
                if (this$0.photoCount == 0) {
                    this$0.photoCount = 1;
                }
                // Mode 0 sets pendingAction to 1 and the default branch sets it to -1. That and
                // the photoCount step are the only differences between the branches.
                this$0.pendingAction = 1;
                break;

            default:
                MainActivity thisthree = this.activity;
                Handler permissionhandle = this.permissionHandler;
                Handler permissionhandlebis = this.permissionHandlerBis;
                NullChecks.checkNotNullParameter(thisthree, "this$0");
                NullChecks.checkNotNullParameter(permissionhandle, "$permissionhandler");
                NullChecks.checkNotNullParameter(permissionhandlebis, "$permissionhandlerbis");
                if (thisthree.resetCount == 0) {
                    thisthree.resetResultViews();
                    Intent selectImageIntent2 = new Intent(Intent.ACTION_GET_CONTENT);
                    selectImageIntent2.setType("image/*");
                    thisthree.startGallery(selectImageIntent2, 250);
                }

                if (thisthree.resetCount == 1) {
                    MainActivity.checkCameraPermission(thisthree, permissionhandle, permissionhandlebis);
                }
                thisthree.pendingAction = -1;
        }
    }
}
