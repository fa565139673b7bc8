/*
 * Static helpers that read and edit a PdfDocument's per-page lists: source, crop and crop-cache
 * OcrItems plus filter names, kept index-aligned so position i in each list refers to the same
 * page. The read helpers copy either each item's path or its result event into a new list.
 * deleteFinalPicture finds a page by its crop path and removes that position from every list. It
 * then deletes the removed files in the background through GlobalScope on the IO dispatcher.
 */
package com.obmeren.pdf.function.pdf;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;
import com.obmeren.pdf.utils.CoroutineKtxKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.OcrResultEvent;
import unnamed.Dispatcher;
import unnamed.OcrItem;
import unnamed.ListUtils2;
import unnamed.JsonListUtils;

public final class PdfDataHelperKt {
    public static final String joinCropInfo(PdfDocument document) {
        // The capacity comes from the crop list size. Each crop item is converted to its result
        // event, and the finished list is passed to JsonListUtils for serialization.
        ArrayList results = new ArrayList(ListUtils2.collectionSizeOrDefault(document.cropPaths));
        Iterator<OcrItem> iterator = document.cropPaths.iterator();

        while (iterator.hasNext()) {
            results.add(iterator.next().toResultEvent());
        }

        return JsonListUtils.toJsonString(results);
    }

    /**
     * This is the same conversion as joinCropInfo, but it returns the list instead of a string. An
     * empty crop list gives an empty list.
     */
    public static final ArrayList<OcrResultEvent> cropRects(PdfDocument document) {
        ArrayList<OcrResultEvent> results = new ArrayList<>();
        Iterator<OcrItem> iterator = document.cropPaths.iterator();

        while (iterator.hasNext()) {
            results.add(iterator.next().toResultEvent());
        }

        return results;
    }

    public static final CopyOnWriteArrayList<String> cropPathStrings(PdfDocument document) {
        CopyOnWriteArrayList<String> paths = new CopyOnWriteArrayList<>();
        Iterator<OcrItem> iterator = document.cropPaths.iterator();

        while (iterator.hasNext()) {
            paths.add(iterator.next().path);
        }

        return paths;
    }

    public static final CopyOnWriteArrayList<String> cachePathStrings(PdfDocument document) {
        // If the cache list has drifted from the source count, it is rebuilt from the source
        // items. The returned paths then fall back to the source paths, and the same OcrItem
        // objects sit in both lists.
        if (document.sourcePaths.size() != document.cropCachePaths.size()) {
            document.cropCachePaths.clear();
            document.cropCachePaths.addAll(document.sourcePaths);
        }

        CopyOnWriteArrayList<String> paths = new CopyOnWriteArrayList<>();
        Iterator<OcrItem> iterator = document.cropCachePaths.iterator();

        while (iterator.hasNext()) {
            paths.add(iterator.next().path);
        }

        return paths;
    }

    public static final CopyOnWriteArrayList<String> sourcePathStrings(PdfDocument document) {
        CopyOnWriteArrayList<String> paths = new CopyOnWriteArrayList<>();
        Iterator<OcrItem> iterator = document.sourcePaths.iterator();

        while (iterator.hasNext()) {
            paths.add(iterator.next().path);
        }

        return paths;
    }

    public static final void deleteFinalPicture(PdfDocument document, String finalPath) {
        ArrayList cropPathList = new ArrayList(ListUtils2.collectionSizeOrDefault(document.cropPaths));
        Iterator<OcrItem> iterator = document.cropPaths.iterator();

        while (iterator.hasNext()) {
            cropPathList.add(iterator.next().path);
        }

        // indexOf compares with equals and finds the first crop entry with this path. If nothing
        // matches, the document is left untouched.
        int index = cropPathList.indexOf(finalPath);
        if (index != -1) {
            document.syncFilterNames().remove(index);
            // This is checked before any removal. The cache list is shortened only when it had the
            // same length as the sources, which keeps it aligned. A cache of another length is
            // left for cachePathStrings to rebuild.
            boolean cacheAligned = document.cropCachePaths.size() == document.sourcePaths.size();
            // The index from the crop list must also be valid in sourcePaths. List entries are
            // removed at once, while file deletion runs later, so callers see the updated lists
            // without waiting for the disk.
            String removedPath = document.sourcePaths.remove(index).path;
            GlobalScope scope = GlobalScope.INSTANCE;
            Dispatcher dispatcher = Dispatchers.getIO();
            CoroutineKtxKt.launchWithCatch(scope, dispatcher, null, new PdfDataHelper$deletePictureFile$1(removedPath, null), 2);
            if (cacheAligned) {
                String removedCachePath = document.cropCachePaths.remove(index).path;
                CoroutineKtxKt.launchWithCatch(scope, dispatcher, null, new PdfDataHelper$deletePictureFile$1(removedCachePath, null), 2);
            }

            removedPath = document.cropPaths.remove(index).path;
            CoroutineKtxKt.launchWithCatch(scope, dispatcher, null, new PdfDataHelper$deletePictureFile$1(removedPath, null), 2);
        }
    }
}
