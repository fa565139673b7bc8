package unnamed;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.os.Looper;

import com.android.billing.compat2.PayManager;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

/** The pictures the scan and OCR tests read, and the OCR job as the application runs it. */
public final class TestPages {
    private TestPages() {
    }

    /** The printed page: black lines of text on white, 200 px a line, saved as PNG. */
    public static File page(File dir, String name, String... lines) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(900, 200 * lines.length, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setTextSize(72);
        for (int i = 0; i < lines.length; i++) {
            canvas.drawText(lines[i], 40, 130 + 200 * i, paint);
        }
        File page = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(page)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return page;
    }

    /** A photo of a light page (its four corners given) on a dark desk, 800x600. */
    public static Bitmap scene(Point[] page) {
        Bitmap photo = Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(photo);
        canvas.drawColor(Color.rgb(40, 40, 50));
        Path path = new Path();
        path.moveTo(page[0].x, page[0].y);
        for (int i = 1; i < 4; i++) path.lineTo(page[i].x, page[i].y);
        path.close();
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.rgb(235, 235, 225));
        canvas.drawPath(path, paint);
        return photo;
    }

    /** Registers the OCR source as the application does at start-up, sends one job and waits for its answer. */
    public static OcrResultEvent recognize(Application app, File page, String mid) throws Exception {
        TextRecognitionTask task = new TextRecognitionTask();
        ImageSources.application = app;
        task.init(app);
        ImageSources.sources.put("firebase_text_recognize", task);

        AtomicReference<OcrResultEvent> result = new AtomicReference<>();
        ImageSources.getTextRecognizer().setCallback(new ImageSources.OcrResultCallback() {
            @Override public void onEmpty() { result.set(new OcrResultEvent()); }
            @Override public void onRecord(OcrResultEvent event) { result.set(event); }
        });
        OcrResultEvent event = new OcrResultEvent();
        event.mid = mid;
        event.imagePath = page.getPath();
        event.extraSrcPath = page.getPath();
        ImageSources.notifyRecord(app, event);
        for (int i = 0; i < 600 && result.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertNotNull(result.get());
        return result.get();
    }

    /** The test's own purchase, handed to the app's purchase-update path (a paying user). */
    public static void buy(Application app) throws Exception {
        PayManager.INSTANCE.init(app, data -> { });
        PayManager.INSTANCE.getProxy().getGooglePay().onPurchasesUpdated(
                BillingResult.newBuilder().setResponseCode(0).build(),
                Collections.singletonList(new Purchase("{\"orderId\":\"GPA.1\",\"productIds\":[\"com.billing.year\"],"
                        + "\"purchaseState\":1,\"purchaseToken\":\"t1\",\"acknowledged\":true}", "sig")));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
