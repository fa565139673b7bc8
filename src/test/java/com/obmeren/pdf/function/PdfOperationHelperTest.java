package com.obmeren.pdf.function;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintDocumentAdapter;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicReference;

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

    @Test
    public void thePrintAdapterWritesTheWholePdf() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        File pdf = new File(activity.getFilesDir(), "doc.pdf");
        byte[] bytes = "%PDF-1.4 one page".getBytes(StandardCharsets.UTF_8);
        Files.write(pdf.toPath(), bytes);
        // What the print service hands the adapter: a file to write the document into.
        File out = new File(activity.getCacheDir(), "print.pdf");
        AtomicReference<PageRange[]> written = new AtomicReference<>();
        try (ParcelFileDescriptor destination = ParcelFileDescriptor.open(out,
                ParcelFileDescriptor.MODE_WRITE_ONLY | ParcelFileDescriptor.MODE_CREATE)) {
            new PdfOperationHelper.PdfPrintAdapter("doc", pdf.getPath()).onWrite(
                    new PageRange[]{new PageRange(0, 0)}, destination, new CancellationSignal(),
                    new PrintDocumentAdapter.WriteResultCallback() {
                        @Override public void onWriteFinished(PageRange[] pages) { written.set(pages); }
                    });
        }
        assertArrayEquals(new PageRange[]{PageRange.ALL_PAGES}, written.get());
        assertArrayEquals(bytes, Files.readAllBytes(out.toPath()));
    }

    @Test
    public void printingAFileThatIsGoneReportsAFailedWrite() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        File pdf = new File(activity.getFilesDir(), "deleted.pdf");
        File out = new File(activity.getCacheDir(), "print.pdf");
        AtomicReference<String> failed = new AtomicReference<>();
        try (ParcelFileDescriptor destination = ParcelFileDescriptor.open(out,
                ParcelFileDescriptor.MODE_WRITE_ONLY | ParcelFileDescriptor.MODE_CREATE)) {
            new PdfOperationHelper.PdfPrintAdapter("deleted", pdf.getPath()).onWrite(
                    new PageRange[]{PageRange.ALL_PAGES}, destination, new CancellationSignal(),
                    new PrintDocumentAdapter.WriteResultCallback() {
                        @Override public void onWriteFailed(CharSequence error) { failed.set(String.valueOf(error)); }
                    });
        }
        assertNotNull(failed.get());
    }
}
