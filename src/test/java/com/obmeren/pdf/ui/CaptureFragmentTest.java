package com.obmeren.pdf.ui;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.camera.core.MeteringPoint;

import com.obmeren.pdf.function.edit.EditFragment;
import com.obmeren.pdf.function.history.AwaitKt;
import com.obmeren.pdf.ui.widget.ChangeModeView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.opencv.android.OpenCVLoader;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import camera.standin.StandInCamera;
import camera.standin.StandInCameraControl;
import pdf.document.scanner.pro.R;
import unnamed.AppContextHolder;
import unnamed.HistoryFragment2;
import unnamed.TestPages;

/**
 * The capture screen as a fresh install opens it from the launcher (start with camera on), with
 * the camera stand-in looking at a page on a desk; taps go to the window at the views' places.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CaptureFragmentTest {
    private static final Point[] PAGE = {new Point(150, 110), new Point(620, 80), new Point(660, 500), new Point(180, 530)};
    private MainActivity2 main;

    @Before
    public void deskWithAPage() throws Exception {
        AwaitKt.startAsNewProcess();
        assertTrue(OpenCVLoader.initDebug());
        PreferenceManager.getDefaultSharedPreferences(AppContextHolder.appContext).edit()
                .putBoolean("preferences_start_with_camera", true).commit();
        look(PAGE);
    }

    /** The camera sees the page on a desk from now on. */
    private static void look(Point[] page) throws Exception {
        File scene = new File(RuntimeEnvironment.getApplication().getCacheDir(), "scene" + page[0].x + ".png");
        try (FileOutputStream out = new FileOutputStream(scene)) {
            TestPages.scene(page).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        StandInCamera.setScene(scene.getPath());
    }

    @After
    public void backToWhiteboard() {
        CaptureFragment.captureMode = 0;
        StandInCamera.setScene(null);
    }

    private CaptureFragment open(boolean cameraAllowed) {
        if (cameraAllowed) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        main = Robolectric.setupActivity(MainActivity2.class);
        shadowOf(getMainLooper()).idle();
        return (CaptureFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /** A finger down and up at the middle of the view, as the window receives it. */
    public static void tap(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    @Test
    public void aModeTabSetsTheCaptureMode() {
        open(true);
        ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.tab_mode)).getChildAt(0);
        // The tab tapped scrolls to the middle and is picked; the next one then shows.
        tap(tabs.getChildAt(2));
        assertEquals(2, CaptureFragment.captureMode);
        tap(tabs.getChildAt(3));
        assertEquals(3, CaptureFragment.captureMode);
        // A swipe to the left on the preview moves on to the next mode.
        View preview = main.findViewById(R.id.change_mode_view);
        int[] at = new int[2];
        preview.getLocationInWindow(at);
        float y = at[1] + preview.getHeight() / 2f;
        preview.getRootView().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, at[0] + 250, y, 0));
        preview.getRootView().dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, at[0] + 50, y, 0));
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(4, CaptureFragment.captureMode);
    }

    @Test
    public void aTabDragTheScreenCancelsLeavesTheNextTapPickingATab() {
        open(true);
        View tabMode = main.findViewById(R.id.tab_mode);
        int[] at = new int[2];
        tabMode.getLocationInWindow(at);
        float x = at[0] + tabMode.getWidth() / 2f;
        float y = at[1] + tabMode.getHeight() / 2f;
        // A drag along the tabs that the window then cancels, as when a parent takes the gesture.
        View root = tabMode.getRootView();
        root.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_MOVE, x + 10, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(0, 40, MotionEvent.ACTION_CANCEL, x + 10, y, 0));
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
        tap(((ViewGroup) ((ViewGroup) tabMode).getChildAt(0)).getChildAt(2));
        assertEquals(2, CaptureFragment.captureMode);
    }

    @Test
    public void aPinchWhoseFingersDriftSidewaysKeepsTheMode() {
        open(true);
        int mode = CaptureFragment.captureMode;
        View preview = main.findViewById(R.id.change_mode_view);
        int[] at = new int[2];
        preview.getLocationInWindow(at);
        float x = at[0] + preview.getWidth() / 2f;
        float y = at[1] + preview.getHeight() / 2f;
        // Two fingers spread apart sideways on the preview; the first lifts last, 150 px left of
        // where it came down.
        View root = preview.getRootView();
        root.dispatchTouchEvent(pinch(0, MotionEvent.ACTION_DOWN, x, y, 50));
        root.dispatchTouchEvent(pinch(10, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), x, y, 50));
        for (int step = 1; step <= 5; step++) {
            root.dispatchTouchEvent(pinch(10 + step * 20, MotionEvent.ACTION_MOVE, x, y, 50 + step * 30));
        }
        root.dispatchTouchEvent(pinch(130, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), x, y, 200));
        root.dispatchTouchEvent(MotionEvent.obtain(0, 140, MotionEvent.ACTION_UP, x - 200, y, 0));
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(mode, CaptureFragment.captureMode);
    }

    /** One or two fingers at half distance apart either side of (x, y); the second only from its down on. */
    private static MotionEvent pinch(long time, int action, float x, float y, float half) {
        int count = action == MotionEvent.ACTION_DOWN ? 1 : 2;
        MotionEvent.PointerProperties[] ids = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] places = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            ids[i] = new MotionEvent.PointerProperties();
            ids[i].id = i;
            places[i] = new MotionEvent.PointerCoords();
            places[i].x = i == 0 ? x - half : x + half;
            places[i].y = y;
        }
        return MotionEvent.obtain(0, time, action, count, ids, places, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void autoShotTakesTheSteadyPageCropped() {
        CaptureFragment capture = open(true);
        tap(main.findViewById(R.id.btn_auto_shot));
        for (int i = 0; i < 100 && capture.getCapturedPaths().isEmpty(); i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            SystemClock.sleep(10);
        }
        assertEquals(1, capture.getCapturedPaths().size());
        // The page's size: the mean lengths of its quad's edges.
        Bitmap picture = BitmapFactory.decodeFile(capture.getCapturedPaths().get(0));
        assertTrue(picture.getWidth() + " x " + picture.getHeight(),
                Math.abs(picture.getWidth() - 476) <= 8 && Math.abs(picture.getHeight() - 421) <= 8);
    }

    /** The camera sees the page from now on; the frames run, in steps of 100 ms, until the edit pages open change in number or the time is up: their number. */
    private long editPagesAfter(int millis, Point[] page) throws Exception {
        look(page);
        long open = -1;
        for (int i = 0; i < millis / 100; i++) {
            long now = main.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof EditFragment && !f.isRemoving()).count();
            if (open != -1 && now != open) return now;
            open = now;
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            SystemClock.sleep(10);
        }
        return open;
    }

    @Test
    public void autoShotRestsWhileAPageCoversTheScreen() throws Exception {
        // From the document list's scan button, in Single mode with auto shot on.
        PreferenceManager.getDefaultSharedPreferences(AppContextHolder.appContext).edit()
                .putBoolean("preferences_start_with_camera", false).commit();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        main = Robolectric.setupActivity(MainActivity2.class);
        shadowOf(getMainLooper()).idle();
        // The list's floating menu opens at its main button and shows the scan button.
        tap(main.findViewById(R.id.fab_expand_menu_button));
        tap(main.findViewById(R.id.fab_scan));
        tap(((ViewGroup) ((ViewGroup) main.findViewById(R.id.tab_mode)).getChildAt(0)).getChildAt(2));
        assertEquals(2, CaptureFragment.captureMode);
        tap(main.findViewById(R.id.btn_auto_shot));
        Point[] moved = {new Point(100, 60), new Point(700, 60), new Point(700, 540), new Point(100, 540)};
        assertEquals(1, editPagesAfter(10000, PAGE));

        // The page moves and settles under the edit page for seconds: no second shot.
        assertEquals(1, editPagesAfter(2000, moved));
        assertEquals(1, editPagesAfter(6000, PAGE));

        // Back from the edit page, confirmed: auto shot takes the next still page.
        tap(main.getSupportFragmentManager().findFragmentById(R.id.fragment_container).requireView().findViewById(R.id.btn_back));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_done));
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof CaptureFragment);
        assertEquals(1, editPagesAfter(10000, moved));
    }

    @Test
    public void aDeniedCameraClosesTheScreenWithATip() {
        open(false);
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, asked.requestedPermissions[0]);
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        shadowOf(getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(main.getString(R.string.tips_no_camera_permission), ShadowToast.getTextOfLatestToast());
        assertTrue(main.isFinishing());
    }

    @Test
    public void theListButtonOpensTheDocumentListAndBackReturns() {
        CaptureFragment capture = open(true);
        tap(main.findViewById(R.id.btn_history));
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof HistoryFragment2);
        assertTrue(main.findViewById(R.id.history_recyclerview).isShown());
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(getMainLooper()).idle();
        assertEquals(capture, main.getSupportFragmentManager().findFragmentById(R.id.fragment_container));
        assertTrue(capture.isResumed());
    }

    @Test
    public void tapOnThePreviewFocusesThere() {
        CaptureFragment fragment = open(true);
        ChangeModeView preview = fragment.getBinding().getFocusView();
        int[] at = new int[2];
        preview.getLocationInWindow(at);
        float x = at[0] + preview.getWidth() / 2f;
        float y = at[1] + preview.getHeight() * 3 / 4f;
        preview.getRootView().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        preview.getRootView().dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));

        MeteringPoint point = ((StandInCameraControl) preview.camera.getCamera()).getFocusAction().getMeteringPointsAf().get(0);
        assertEquals(0.5f, point.getX(), 0.01f);
        assertEquals(0.75f, point.getY(), 0.01f);
        assertEquals(View.VISIBLE, fragment.getBinding().getFocusLightBar().getVisibility());
    }
}
