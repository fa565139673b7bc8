package com.google.mlkit.vision.text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.text.latin.TextRecognizerOptions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Words drawn into a bitmap come back as text, one line of three words, through Tesseract. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
// the app's own Application class is not in the build yet
@Config(application = android.app.Application.class)
public class TextRecognitionTest {
    @Test
    public void recognisesDrawnWords() throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(900, 200, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setTextSize(72);
        canvas.drawText("HELLO WORLD 42", 40, 130, paint);

        Task<Text> task = TextRecognition.getClient(TextRecognizerOptions.DEFAULT).process(InputImage.fromBitmap(bitmap, 0));
        for (int i = 0; i < 600 && !task.isComplete(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }

        assertTrue(String.valueOf(task.getException()), task.isSuccessful());
        Text text = task.getResult();
        assertEquals("HELLO WORLD 42", text.getText());
        Text.Line line = text.getTextBlocks().get(0).getLines().get(0);
        assertEquals(3, line.getElements().size());
        Rect hello = line.getElements().get(0).getBoundingBox();
        assertTrue(hello.toString(), hello.left >= 30 && hello.right < 450 && hello.top >= 50 && hello.bottom <= 140);
    }
}
