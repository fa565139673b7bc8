package com.obmeren.pdf.function;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AppContextHolder;

/**
 * Sharing an exported file: the chooser carries an ACTION_SEND whose stream is the file's
 * content:// uri from the app's FileProvider, and that uri reads back the file.
 */
@RunWith(RobolectricTestRunner.class)
public class PdfOperationHelperTest {
    @Test
    public void sharingATextFileSendsItsContentUri() throws Exception {
        // The application sets the app context at start-up.
        AppContextHolder.INSTANCE.init(RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        File txt = new File(activity.getFilesDir(), "ocr/result.txt");
        txt.getParentFile().mkdirs();
        Files.write(txt.toPath(), "SCAN THIS PAGE".getBytes(StandardCharsets.UTF_8));

        PdfOperationHelper.shareText(activity, txt.getPath());

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM, Uri.class);
        assertEquals("content", uri.getScheme());
        assertEquals("pdf.document.scanner.pro.fileprovider", uri.getAuthority());
        try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
            assertNotNull(in);
            assertEquals("SCAN THIS PAGE", new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }
}
