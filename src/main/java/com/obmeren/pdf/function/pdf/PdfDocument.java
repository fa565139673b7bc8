package com.obmeren.pdf.function.pdf;

import kotlin.ranges.RangesKt;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.IntRange;
import unnamed.IntRangeIterator;
import unnamed.FilterNameItem;
import unnamed.OcrItem;
import unnamed.ListUtils2;
import unnamed.IntIteratorNext;
import unnamed.DocUtilsKt;
import unnamed.MathUtils;

public class PdfDocument {
    public long createTime;
    public String pdfPath;
    public String dirPath;
    public String configPath;
    public String originalName;
    public String secondName;
    public int keyFileType;

    public ArrayList<OcrItem> sourcePaths;
    public final ArrayList<OcrItem> cropPaths = new ArrayList<>();
    public final ArrayList<OcrItem> cropCachePaths = new ArrayList<>();
    public final ArrayList<FilterNameItem> filterNameCaches = new ArrayList<>();
    public long lastSaveTime = -1;

    public PdfDocument() {
        createTime = System.currentTimeMillis();
        pdfPath = "";
        configPath = "";
        sourcePaths = new ArrayList<>();
    }

    /**
     * Tops up filterNameCaches with blank names until it is as long as sourcePaths, so a filter
     * name can be read or removed at any source page index. The same list object is returned, not
     * a copy, and an already longer list is left as it is.
     */
    public final ArrayList<FilterNameItem> syncFilterNames() {
        ArrayList<FilterNameItem> list = filterNameCaches;
        if (list == null || list.isEmpty()) {
            list.clear();
        }
        int i = list.size();
        int i2 = sourcePaths.size();
        for (int i3 = i; i3 < i2; i3++) {
            var filterNameItem = new FilterNameItem();
            filterNameItem.name = "";
            list.add(filterNameItem);
        }
        return list;
    }

    /**
     * Fills this instance in place and returns it. Any exception is swallowed, so a malformed
     * string leaves whatever fields and list entries were set before the failure, and the padding
     * step may be skipped. Entries are appended, so calling this on a non-empty document adds to
     * the existing lists.
     */
    public PdfDocument fromJson(String jsonString) {
        try {
            JSONObject json = new JSONObject(jsonString);
            // The JSON keys must stay identical to those written in toJson, or saved documents
            // will load with default or empty values. Missing keys yield 0 or an empty string.
            this.createTime = json.optLong("createtimezxc");
            this.pdfPath = json.optString("pdfPathqwe");
            this.dirPath = json.optString("dirPathasd");
            this.configPath = json.optString("configPather");
            this.originalName = json.optString("originalNamefs");
            this.secondName = json.optString("secondNamevx");
            this.keyFileType = json.optInt("keyfiletype");
            Object videoListObj = json.opt("sourcePathsw");
            if (videoListObj != null) {
                // Re-parsing via toString accepts the value whether it arrives as a JSONArray or
                // as a string holding one.
                JSONArray videoListArray = new JSONArray(videoListObj.toString());
                int size = videoListArray.length();
                for (int i = 0; i < size; i++) {
                    JSONObject t = videoListArray.optJSONObject(i);
                    if (t != null) {
                        OcrItem item = new OcrItem();
                        item.fromJson(t);
                        this.sourcePaths.add(item);
                    }
                }
            }

            Object videoAlbumListObj = json.opt("cropPathsqw");
            if (videoAlbumListObj != null) {
                JSONArray videoAlbumListArray = new JSONArray(videoAlbumListObj.toString());
                int size2 = videoAlbumListArray.length();
                for (int i = 0; i < size2; i++) {
                    JSONObject t = videoAlbumListArray.optJSONObject(i);
                    if (t != null) {
                        OcrItem item = new OcrItem();
                        item.fromJson(t);
                        this.cropPaths.add(item);
                    }
                }
            }

            Object imageBeanObj = json.opt("cropCachePathsqw");
            if (imageBeanObj != null) {
                JSONArray imageBeanArray = new JSONArray(imageBeanObj.toString());
                int size = imageBeanArray.length();
                for (int i = 0; i < size; i++) {
                    JSONObject t = imageBeanArray.optJSONObject(i);
                    if (t != null) {
                        OcrItem item = new OcrItem();
                        item.fromJson(t);
                        this.cropCachePaths.add(item);
                    }
                }
            }
            // Array elements that are not JSON objects are skipped, so the list may come out
            // shorter than the stored array. The padding below then fills it back up to the page
            // count.
            Object filterNameObj = json.opt("filterNameCachesqw");
            if (filterNameObj != null) {
                JSONArray filterNameArray = new JSONArray(filterNameObj.toString());
                int size = filterNameArray.length();
                for (int i = 0; i < size; i++) {
                    JSONObject t = filterNameArray.optJSONObject(i);
                    if (t != null) {
                        FilterNameItem item = new FilterNameItem();
                        try {
                            String filterName = t.optString("keyfiltername");
                            if (filterName == null) {
                                filterName = "";
                            }
                            item.name = filterName;
                        } catch (Exception e) {
                        }
                        this.filterNameCaches.add(item);
                    }
                }
            }
            // Pad the per-page lists so they hold one entry for every source page
            if (cropPaths.size() < sourcePaths.size()) {
                IntRange range = RangesKt.until(0, sourcePaths.size() - cropPaths.size());

                Iterator iterator = range.iterator();
                ArrayList padding = new ArrayList(ListUtils2.collectionSizeOrDefault(range));

                while (((IntRangeIterator) iterator).hasNext) {
                    ((IntIteratorNext) iterator).nextInt();
                    padding.add(new OcrItem());
                }

                this.cropPaths.addAll(padding);
            }

            if (cropCachePaths.size() < sourcePaths.size()) {
                IntRange range = RangesKt.until(0, sourcePaths.size() - cropCachePaths.size());

                Iterator iterator = range.iterator();
                ArrayList padding = new ArrayList(ListUtils2.collectionSizeOrDefault(range));

                while (((IntRangeIterator) iterator).hasNext) {
                    ((IntIteratorNext) iterator).nextInt();
                    padding.add(new OcrItem());
                }

                this.cropCachePaths.addAll(padding);
            }

            if (filterNameCaches.size() < sourcePaths.size()) {
                IntRange range = RangesKt.until(0, sourcePaths.size() - filterNameCaches.size());

                Iterator iterator = range.iterator();
                ArrayList padding = new ArrayList<>(ListUtils2.collectionSizeOrDefault(range));

                while (((IntRangeIterator) iterator).hasNext) {
                    ((IntIteratorNext) iterator).nextInt();
                    padding.add(new FilterNameItem());
                }

                this.filterNameCaches.addAll(padding);
            }
        } catch (Exception ignored) {
        }

        return this;
    }

    /**
     * Empty lists are omitted entirely, and fromJson treats a missing key the same as an empty
     * array. Any JSON failure is rethrown unchecked rather than returned as null.
     */
    public JSONObject toJson() {
        try {
            var json = new JSONObject();
            json.put("createtimezxc", this.createTime);
            json.put("pdfPathqwe", this.pdfPath);
            json.put("dirPathasd", this.dirPath);
            json.put("configPather", this.configPath);
            json.put("originalNamefs", this.originalName);
            json.put("secondNamevx", this.secondName);
            json.put("keyfiletype", this.keyFileType);
            if (this.sourcePaths.size() > 0) {
                var videoListArr = new ArrayList<Object>();
                for (OcrItem it : this.sourcePaths) {
                    var videoJson = it.toJson();
                    videoListArr.add(videoJson);
                }
                json.put("sourcePathsw", videoListArr);
            }
            if (this.cropPaths.size() > 0) {
                var app = new ArrayList<Object>();
                this.cropPaths.forEach(it -> {
                    var vj = it.toJson();
                    app.add(vj);
                });
                json.put("cropPathsqw", app);
            }
            if (this.cropCachePaths.size() > 0) {
                var app = new ArrayList<Object>();
                this.cropCachePaths.forEach(it -> {
                    var vj = it.toJson();
                    app.add(vj);
                });
                json.put("cropCachePathsqw", app);
            }
            if (this.filterNameCaches.size() > 0) {
                var app = new ArrayList<Object>();
                for (FilterNameItem it : this.filterNameCaches) {
                    var vj = new JSONObject();
                    vj.put("keyfiltername", it.name);
                    app.add(vj);
                }
                json.put("filterNameCachesqw", app);
            }
            return json;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows the checked JSON exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static final class Factory {
        /**
         * Builds a new document whose folder is named from the creation time, for example
         * 2024-01-31 14.05.09 under PdfManager.rootPath. Dots replace colons in the time so the
         * name can be used as a path component. If formatting throws, time stays empty and the
         * folder name comes from normalizing an empty string.
         */
        public static PdfDocument create(String name) {
            PdfDocument document = new PdfDocument();
            long createTime = document.createTime;
            String time = "";
            try {
                time = new SimpleDateFormat("yyyy-MM-dd HH.mm.ss", Locale.US).format(new Date(createTime));
            } catch (Exception ignored) {
            }

            String rootPath = PdfManager.rootPath;
            String separator = File.separator;
            String dirPath = rootPath + separator + (MathUtils.normalize(time));
            document.dirPath = dirPath;
            // The .nomedia marker files also create the document folder and its source and crop
            // subfolders as a side effect.
            DocUtilsKt.ensureFile(dirPath + separator + ".nomedia", false);
            DocUtilsKt.ensureFile(dirPath + separator + PdfManager.sourceDirName + separator + ".nomedia", false);
            DocUtilsKt.ensureFile(dirPath + separator + PdfManager.cropDirName + separator + ".nomedia", false);
            // The name is made unique against dirPath before it is used for both the PDF file name
            // and secondName.
            String originalName = DocUtilsKt.uniqueFileName(name, dirPath);
            document.originalName = originalName;
            document.secondName = originalName;
            document.pdfPath = document.dirPath + separator + originalName + ".pdf";
            document.configPath = document.dirPath + separator + PdfManager.configFileName;
            return document;
        }
    }
}
