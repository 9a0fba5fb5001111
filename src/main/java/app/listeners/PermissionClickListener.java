/*
 * Starts the image source held in imageSource, which VisibilityToggleListener sets, then records
 * in pendingAction which mode handled the click. Both branches share the same gallery and camera
 * calls. Only mode 0 also touches photoCount.
 */
package app.listeners;

import android.content.Intent;
import android.os.Handler;
import android.view.View;

import com.FotoCheckSkin.MainActivity;

import runtime.NullChecks;

/**
 * Starts the image source chosen by imageSource. 0 opens the gallery picker, 1 starts the camera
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
                NullChecks.checkNotNullParameter(activity, "activity");
                NullChecks.checkNotNullParameter(permissionHandler, "permissionHandler");
                NullChecks.checkNotNullParameter(permissionHandlerBis, "permissionHandlerBis");
                // For the gallery, earlier results are cleared before the picker opens. The
                // request asks for any image type and is tagged with GALLERY_REQUEST.
                if (activity.imageSource == 0) {
                    activity.resetResultViews();
                    Intent selectImageIntent = new Intent(Intent.ACTION_GET_CONTENT);
                    selectImageIntent.setType("image/*");
                    activity.startGallery(selectImageIntent, MainActivity.GALLERY_REQUEST);
                }
                if (activity.imageSource == 1) {
                    // Both handlers are passed on so the permission check can schedule its delayed
                    // retry and cancel it later.
                    MainActivity.checkCameraPermission(activity, permissionHandler, permissionHandlerBis);
                }
                // photoCount is raised only from 0 to 1, so a count that is already larger is
                // kept.
                if (activity.photoCount == 0) {
                    activity.photoCount = 1;
                }
                // Set to 1 even when imageSource matched no source and nothing was started.
                activity.pendingAction = 1;
                break;

            default:
                NullChecks.checkNotNullParameter(activity, "activity");
                NullChecks.checkNotNullParameter(permissionHandler, "permissionHandler");
                NullChecks.checkNotNullParameter(permissionHandlerBis, "permissionHandlerBis");
                if (activity.imageSource == 0) {
                    activity.resetResultViews();
                    Intent selectImageIntent = new Intent(Intent.ACTION_GET_CONTENT);
                    selectImageIntent.setType("image/*");
                    activity.startGallery(selectImageIntent, MainActivity.GALLERY_REQUEST);
                }

                if (activity.imageSource == 1) {
                    MainActivity.checkCameraPermission(activity, permissionHandler, permissionHandlerBis);
                }
                // Same source selection as mode 0, but photoCount stays as it is and pendingAction
                // becomes -1.
                activity.pendingAction = -1;
        }
    }
}
