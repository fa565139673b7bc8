package com.obmeren.pdf.ui;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.view.MotionEvent;
import android.view.View;

import androidx.camera.core.MeteringPoint;
import androidx.fragment.app.FragmentActivity;

import com.obmeren.pdf.ui.widget.ChangeModeView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.opencv.android.OpenCVLoader;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import camera.standin.StandInCamera;
import camera.standin.StandInCameraControl;
import unnamed.TestPages;

/**
 * With auto shot on, the capture screen finds the page in the camera's frames; the shutter writes
 * the picture into the capture folder.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CaptureFragmentTest {

    @Test
    public void findsThePageAndTakesThePicture() throws Exception {
        assertTrue(OpenCVLoader.initDebug());
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        Point[] page = {new Point(150, 110), new Point(620, 80), new Point(660, 500), new Point(180, 530)};
        Bitmap photo = TestPages.scene(page);
        File scene = new File(activity.getCacheDir(), "scene.png");
        try (FileOutputStream out = new FileOutputStream(scene)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        StandInCamera.setScene(scene.getPath());

        CaptureFragment fragment = new CaptureFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        fragment.getBtnAutoShot().performClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));

        Point[] corners = fragment.getLastPoints();
        assertNotNull(corners);
        for (int i = 0; i < 4; i++) {
            String which = "corner " + i + ": " + corners[i] + " vs " + page[i];
            assertTrue(which, Math.abs(corners[i].x - page[i].x) <= 6 && Math.abs(corners[i].y - page[i].y) <= 6);
        }

        fragment.getBtnShutter().performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(1, fragment.getCapturedPaths().size());
        File picture = new File(fragment.getCapturedPaths().get(0));
        assertTrue(picture.isFile());
        assertEquals(scene.length(), picture.length());
    }

    @Test
    public void tapOnThePreviewFocusesThere() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        CaptureFragment fragment = new CaptureFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(getMainLooper()).idle();
        ChangeModeView preview = fragment.getBinding().getFocusView();
        float x = preview.getWidth() / 2f;
        float y = preview.getHeight() * 3 / 4f;
        preview.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        preview.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));

        MeteringPoint point = ((StandInCameraControl) preview.camera.getCamera()).getFocusAction().getMeteringPointsAf().get(0);
        assertEquals(0.5f, point.getX(), 0.01f);
        assertEquals(0.75f, point.getY(), 0.01f);
        assertEquals(View.VISIBLE, fragment.getBinding().getBrightnessBar().getVisibility());
    }
}
