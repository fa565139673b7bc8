package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** The printed page the OCR tests read: black lines of text on white, 200 px a line, saved as PNG. */
public final class TestPages {
    private TestPages() {
    }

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
}
