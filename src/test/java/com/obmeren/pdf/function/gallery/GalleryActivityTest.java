package com.obmeren.pdf.function.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.os.Looper;
import android.provider.MediaStore;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import pdf.document.scanner.pro.R;
import unnamed.AppContextHolder;
import unnamed.RecentAllAdapter;

@RunWith(RobolectricTestRunner.class)
public class GalleryActivityTest {

    /** The device's media store for the test: rows inserted through the ContentResolver. */
    public static final class MediaProvider extends ContentProvider {
        final List<ContentValues> rows = new ArrayList<>();

        @Override public boolean onCreate() { return true; }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            rows.add(values);
            return Uri.withAppendedPath(uri, String.valueOf(rows.size()));
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Newest first, as the query's "datetaken DESC" asks
            List<ContentValues> sorted = new ArrayList<>(rows);
            // An image looked up by its file ("_data=?") is that file's row alone
            if (selection != null && selection.startsWith("_data")) {
                sorted.removeIf(row -> !row.getAsString("_data").equals(args[0]));
            }
            sorted.sort((a, b) -> Long.compare(b.getAsLong("datetaken"), a.getAsLong("datetaken")));
            MatrixCursor cursor = new MatrixCursor(projection);
            for (ContentValues row : sorted) {
                Object[] values = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) {
                    values[i] = projection[i].equals("_id") ? rows.indexOf(row) + 1 : row.get(projection[i]);
                }
                cursor.addRow(values);
            }
            return cursor;
        }

        @Override public String getType(Uri uri) { return "image/png"; }

        /** An image's content Uri (…/media/ID) opens its file. */
        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            ContentValues row = rows.get(Integer.parseInt(uri.getLastPathSegment()) - 1);
            return ParcelFileDescriptor.open(new File(row.getAsString("_data")), ParcelFileDescriptor.MODE_READ_ONLY);
        }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    private static String addImage(Application app, String name, long dateTaken) throws Exception {
        File file = new File(app.getCacheDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ContentValues values = new ContentValues();
        values.put("_data", file.getAbsolutePath());
        values.put("datetaken", dateTaken);
        app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        return file.getAbsolutePath();
    }

    @Test
    public void listsMediaStoreImagesAndReturnsBothSelectedPaths() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.appContext = app;
        shadowOf(app).grantPermissions("android.permission.READ_MEDIA_IMAGES");
        Robolectric.buildContentProvider(MediaProvider.class).create(MediaStore.AUTHORITY);
        long now = System.currentTimeMillis();
        String newer = addImage(app, "newer.png", now);
        String older = addImage(app, "older.png", now - 1000);

        ActivityController<GalleryActivity> controller = Robolectric.buildActivity(GalleryActivity.class).setup();
        GalleryActivity activity = controller.get();
        RecyclerView grid = activity.findViewById(R.id.image_list_view);
        // The load runs on the IO dispatcher and hands the list to the grid on the main thread
        for (int i = 0; i < 100 && (grid == null || grid.getAdapter() == null || grid.getAdapter().getItemCount() < 3); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            grid = activity.findViewById(R.id.image_list_view);
        }
        RecentAllAdapter adapter = (RecentAllAdapter) grid.getAdapter();
        // One month header, then the two images newest first
        assertEquals(3, adapter.getItemCount());
        assertEquals(Arrays.asList("", newer, older), Arrays.asList(
                adapter.getData().get(0).path, adapter.getData().get(1).path, adapter.getData().get(2).path));

        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1920);
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        grid.layout(0, 0, 1080, 1920);
        grid.findViewHolderForAdapterPosition(2).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.btn_done).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(Arrays.asList(newer, older),
                shadowOf(activity).getResultIntent().getStringArrayListExtra("ofkjoirjio_awuh"));
    }

    @Test
    public void backLeavesAtOnceWithNoAdLoaded() {
        AppContextHolder.appContext = RuntimeEnvironment.getApplication();
        GalleryActivity activity = Robolectric.buildActivity(GalleryActivity.class).setup().get();
        activity.findViewById(R.id.btn_back).performClick();
        assertTrue(activity.isFinishing());
    }
}
