package com.android.permissions.compat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Parcel;
import android.provider.Settings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import unnamed.DataHolder;
import unnamed.PermissionItem;

@RunWith(RobolectricTestRunner.class)
public class AppSettingsDialogHolderActivityTest {
    private AppSettingsDialogHolderActivity activity;
    private final PermissionItem camera = new PermissionItem();

    @Before
    public void openDialog() {
        Parcel parcel = optionsParcel();
        parcel.setDataPosition(0);
        DataHolder.data.put("extra_app_settings", new AppSettingsDialog(parcel));
        parcel.recycle();
        camera.name = Manifest.permission.CAMERA;
        activity = Robolectric.buildActivity(AppSettingsDialogHolderActivity.class).setup().get();
    }

    /** The options the dialog is opened with, as they travel in a parcel. */
    private static Parcel optionsParcel() {
        Parcel parcel = Parcel.obtain();
        parcel.writeInt(0);
        parcel.writeString("Camera is needed to scan");
        parcel.writeString("Permission");
        parcel.writeString("Settings");
        parcel.writeString("Cancel");
        parcel.writeInt(0);
        parcel.writeInt(0);
        parcel.writeInt(0);
        parcel.writeInt(0);
        return parcel;
    }

    @Test
    public void immersiveOptionsShowThePermissionList() {
        // Options asking for the immersive list (version 10002), passed on through a second parcel.
        Parcel parcel = optionsParcel();
        parcel.writeInt(10002);
        parcel.setDataPosition(0);
        AppSettingsDialog options = new AppSettingsDialog(parcel);
        parcel.setDataPosition(0);
        options.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        DataHolder.data.put("extra_app_settings", AppSettingsDialog.CREATOR.createFromParcel(parcel));
        parcel.recycle();

        Robolectric.buildActivity(AppSettingsDialogHolderActivity.class).setup();

        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_layout));
    }

    @Test
    public void grantedPermissionClosesTheScreen() {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        activity.onItemClick(camera, null);
        assertEquals(Manifest.permission.CAMERA, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);

        activity.onRequestPermissionsResult(0, new String[]{Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_GRANTED});

        assertTrue(activity.isFinishing());
    }

    @Test
    public void permanentlyDeniedPermissionOpensAppSettings() {
        // No rationale any more: the user chose "don't ask again".
        activity.onItemClick(camera, null);
        activity.onRequestPermissionsResult(0, new String[]{Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_DENIED});

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, next.getAction());
        assertEquals("package:" + activity.getPackageName(), next.getDataString());
    }
}
