package com.obmeren.pdf.function.ocr.recognize;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwnerKt;


import com.android.billing.compat2.PayManager;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import com.obmeren.pdf.function.history.AwaitKt;
import com.obmeren.pdf.function.pdf.PdfManager;
import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.opencv.android.OpenCVLoader;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import unnamed.AnalyticsTracker;
import unnamed.CacheDbHelper;
import unnamed.CropResult;
import unnamed.ImageSources;
import unnamed.OcrResultEvent;
import unnamed.TestPages;
import unnamed.TextRecognitionTask;
import kotlin.sequences.SequencesKt;
import kotlinx.coroutines.JobKt;

/**
 * A page recognized before is opened on the recognize screen; the crop frame is drawn round its
 * words and the recognize button crops the page, reads the crop and hands it to the result screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RecognizeFragmentTest {
    @Test
    public void aCroppedRegionIsRecognizedAndHandedToTheResultScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AwaitKt.startAsNewProcess();
        // The crops go under the documents folder, fixed for the process.
        new File(PdfManager.rootDir).mkdirs();
        // The app loads OpenCV at start-up, before any page detection.
        assertTrue(OpenCVLoader.initDebug());
        File page = pageImage(app);
        TextRecognitionTask task = new TextRecognitionTask();
        ImageSources.application = app;
        task.init(app);
        ImageSources.sources.put("firebase_text_recognize", task);
        // The page as the edit screen recognized it first.
        AtomicReference<OcrResultEvent> first = new AtomicReference<>();
        task.setCallback(new ImageSources.OcrResultCallback() {
            @Override public void onEmpty() { first.set(new OcrResultEvent()); }
            @Override public void onRecord(OcrResultEvent event) { first.set(event); }
        });
        OcrResultEvent event = new OcrResultEvent();
        event.imagePath = page.getPath();
        event.extraSrcPath = page.getPath();
        // Each page the edit screen sends has a job key.
        event.mid = "page-1";
        ImageSources.notifyRecord(app, event);
        waitFor(first);

        // Cropping a region is for paying users: the test's own purchase.
        TestPages.buy(app);

        AtomicReference<Object> handed = new AtomicReference<>();
        AnalyticsTracker.Instances.flagStore.getLiveData("jassjhbeuyhbhbcu_jakjkjeg").observeForever(handed::set);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RecognizeFragment fragment = new RecognizeFragment();
        Bundle args = new Bundle();
        args.putString("key_image_path", page.getPath());
        // As the result screen opens it: no OCR history id.
        args.putInt("key_ocr_id", -1);
        fragment.setArguments(args);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        for (int i = 0; i < 200 && (fragment.recognizeViewModel.stateLiveData.getValue() == null || fragment.bitmap == null
                // the page's corners are still being detected
                || SequencesKt.any(JobKt.getJob(LifecycleOwnerKt.getLifecycleScope(fragment).getCoroutineContext()).getChildren())); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertNotNull(fragment.recognizeViewModel.stateLiveData.getValue());

        // The frame round the first line of words, in display pixels of the shown image.
        float s = fragment.scale;
        fragment.binding.cropView.setCorners(new Point(0, 0), new Point(Math.round(900 * s), 0),
                new Point(Math.round(900 * s), Math.round(200 * s)), new Point(0, Math.round(200 * s)));
        fragment.binding.btnRecognize.performClick();
        waitFor(handed);

        CropResult result = (CropResult) handed.get();
        // The text read from the cropped image is kept in the OCR cache under its path.
        String text;
        try (SQLiteDatabase db = new CacheDbHelper(app).getReadableDatabase();
             Cursor row = db.query("text", new String[]{"json"}, "trpasdq=?",
                     new String[]{result.getCropDstOut()}, null, null, "id DESC")) {
            assertTrue(row.moveToFirst());
            text = new JSONObject(row.getString(0)).getString("resultformatText");
        }
        assertTrue(text, text.contains("SCAN THIS PAGE"));
        assertTrue(text, !text.contains("LOWER"));
    }

    /** The purchase is taken back, so later tests see an unpaid user again. */
    @After
    public void takeThePurchaseBack() {
        PayManager.INSTANCE.getProxy().getGooglePay().onPurchasesUpdated(
                BillingResult.newBuilder().setResponseCode(0).build(), new ArrayList<>());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitFor(AtomicReference<?> ref) throws InterruptedException {
        for (int i = 0; i < 600 && ref.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertNotNull(ref.get());
    }

    private static File pageImage(Application app) throws Exception {
        return TestPages.page(app.getCacheDir(), "recognize-page.png", "SCAN THIS PAGE", "LOWER WORDS");
    }
}
