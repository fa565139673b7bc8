// Part of the text-recognition stand-in (no ML Kit counterpart): runs Tesseract through tess4j on
// a recognizer's image and builds the Text tree from Tesseract's block, text line and word levels.
// The system library and language data are found at run time: Debian keeps libtesseract.so.5 under
// /usr/lib/<multiarch triplet> (x86_64-linux-gnu or aarch64-linux-gnu, after the JVM's os.arch),
// and the data under /usr/share/tesseract-ocr/<version>/tessdata (TESSDATA_PREFIX wins when set).
package com.google.mlkit.vision.text;

import android.graphics.Bitmap;
import android.graphics.Rect;

import com.google.mlkit.common.MlKitException;
import com.google.mlkit.vision.common.InputImage;
import com.sun.jna.Pointer;

import net.sourceforge.tess4j.ITessAPI;
import net.sourceforge.tess4j.ITessAPI.TessPageIteratorLevel;
import net.sourceforge.tess4j.TessAPI;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.ByteBuffer;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

final class TesseractReader {
    static {
        String arch = System.getProperty("os.arch");
        String triplet = ("amd64".equals(arch) ? "x86_64" : "arm64".equals(arch) ? "aarch64" : arch) + "-linux-gnu";
        for (String dir : new String[]{"/usr/lib/" + triplet, "/usr/lib64", "/usr/lib", "/usr/local/lib"}) {
            String[] names = new File(dir).list((d, name) -> name.startsWith("libtesseract.so"));
            if (names != null && names.length > 0) {
                // JNA finds the versioned libtesseract.so.5 in this folder even without the -dev symlink.
                String path = System.getProperty("jna.library.path");
                System.setProperty("jna.library.path", path == null || path.isEmpty() ? dir : path + File.pathSeparator + dir);
                break;
            }
        }
    }

    private TesseractReader() {
    }

    static Text read(InputImage image, String language) throws MlKitException {
        String datapath = dataPath(language);
        if (datapath == null) {
            throw new MlKitException("No Tesseract data for " + language, MlKitException.INTERNAL);
        }
        return recognise(toBufferedImage(image.getBitmapInternal(), image.getRotationDegrees()), datapath, language);
    }

    private static String dataPath(String language) {
        List<File> candidates = new ArrayList<>();
        String prefix = System.getenv("TESSDATA_PREFIX");
        if (prefix != null && !prefix.isEmpty()) {
            candidates.add(new File(prefix));
            candidates.add(new File(prefix, "tessdata"));
        }
        File[] versions = new File("/usr/share/tesseract-ocr").listFiles();
        if (versions != null) {
            // the newest version's folder first
            Arrays.sort(versions, (a, b) -> b.getName().compareTo(a.getName()));
            for (File version : versions) candidates.add(new File(version, "tessdata"));
        }
        candidates.add(new File("/usr/share/tessdata"));
        candidates.add(new File("/usr/local/share/tessdata"));
        // Several languages ("eng+fra") need the data of each in the same folder.
        for (File dir : candidates) {
            boolean all = true;
            for (String part : language.split("\\+")) all &= new File(dir, part + ".traineddata").isFile();
            if (all) return dir.getPath();
        }
        return null;
    }

    /** The bitmap's pixels, turned clockwise by rotationDegrees so that the text stands upright. */
    static BufferedImage toBufferedImage(Bitmap bitmap, int rotationDegrees) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        int turns = (rotationDegrees / 90) & 3;
        BufferedImage out = turns % 2 == 0 ? new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB) : new BufferedImage(h, w, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int p = pixels[y * w + x];
                switch (turns) {
                    case 0: out.setRGB(x, y, p); break;
                    case 1: out.setRGB(h - 1 - y, x, p); break;
                    case 2: out.setRGB(w - 1 - x, h - 1 - y, p); break;
                    default: out.setRGB(y, w - 1 - x, p); break;
                }
            }
        }
        return out;
    }

    /** Runs Tesseract's C API (tess4j's TessAPI, loaded by JNA) and reads the result level by level. */
    private static Text recognise(BufferedImage picture, String datapath, String language) throws MlKitException {
        TessAPI api = TessAPI.INSTANCE;
        ITessAPI.TessBaseAPI handle = api.TessBaseAPICreate();
        try {
            if (api.TessBaseAPIInit3(handle, datapath, language) != 0) {
                throw new MlKitException("Tesseract could not load " + language + " from " + datapath, MlKitException.INTERNAL);
            }
            return recognise(api, handle, picture);
        } finally {
            api.TessBaseAPIDelete(handle);
        }
    }

    private static Text recognise(TessAPI api, ITessAPI.TessBaseAPI handle, BufferedImage picture) throws MlKitException {
        int w = picture.getWidth();
        int h = picture.getHeight();
        ByteBuffer rgb = ByteBuffer.allocateDirect(w * h * 3);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int p = picture.getRGB(x, y);
                rgb.put((byte) (p >> 16)).put((byte) (p >> 8)).put((byte) p);
            }
        }
        rgb.flip();
        api.TessBaseAPISetImage(handle, rgb, w, h, 3, w * 3);
        if (api.TessBaseAPIRecognize(handle, null) != 0) {
            throw new MlKitException("Tesseract could not recognise the image", MlKitException.INTERNAL);
        }
        List<List<List<Text.Element>>> blocks = new ArrayList<>();
        List<Rect> blockBoxes = new ArrayList<>();
        List<List<Rect>> lineBoxes = new ArrayList<>();
        List<List<Float>> lineConfidences = new ArrayList<>();
        ITessAPI.TessResultIterator ri = api.TessBaseAPIGetIterator(handle);
        if (ri != null) {
            ITessAPI.TessPageIterator pi = api.TessResultIteratorGetPageIterator(ri);
            api.TessPageIteratorBegin(pi);
            do {
                if (blocks.isEmpty() || api.TessPageIteratorIsAtBeginningOf(pi, TessPageIteratorLevel.RIL_BLOCK) == ITessAPI.TRUE) {
                    blocks.add(new ArrayList<>());
                    blockBoxes.add(box(api, pi, TessPageIteratorLevel.RIL_BLOCK));
                    lineBoxes.add(new ArrayList<>());
                    lineConfidences.add(new ArrayList<>());
                }
                int b = blocks.size() - 1;
                if (blocks.get(b).isEmpty() || api.TessPageIteratorIsAtBeginningOf(pi, TessPageIteratorLevel.RIL_TEXTLINE) == ITessAPI.TRUE) {
                    blocks.get(b).add(new ArrayList<>());
                    lineBoxes.get(b).add(box(api, pi, TessPageIteratorLevel.RIL_TEXTLINE));
                    lineConfidences.get(b).add(api.TessResultIteratorConfidence(ri, TessPageIteratorLevel.RIL_TEXTLINE) / 100f);
                }
                Pointer word = api.TessResultIteratorGetUTF8Text(ri, TessPageIteratorLevel.RIL_WORD);
                if (word != null) {
                    String text = word.getString(0, "UTF-8").trim();
                    api.TessDeleteText(word);
                    if (!text.isEmpty()) {
                        List<List<Text.Element>> lines = blocks.get(b);
                        lines.get(lines.size() - 1).add(new Text.Element(text, box(api, pi, TessPageIteratorLevel.RIL_WORD),
                                api.TessResultIteratorWordRecognitionLanguage(ri), api.TessResultIteratorConfidence(ri, TessPageIteratorLevel.RIL_WORD) / 100f));
                    }
                }
            } while (api.TessPageIteratorNext(pi, TessPageIteratorLevel.RIL_WORD) == ITessAPI.TRUE);
            api.TessResultIteratorDelete(ri);
        }
        // Lines join their words with spaces, blocks their lines and the whole text its blocks
        // with line breaks; lines and blocks without words are dropped.
        List<Text.TextBlock> textBlocks = new ArrayList<>();
        List<String> blockTexts = new ArrayList<>();
        for (int b = 0; b < blocks.size(); b++) {
            List<Text.Line> lines = new ArrayList<>();
            List<String> lineTexts = new ArrayList<>();
            for (int l = 0; l < blocks.get(b).size(); l++) {
                List<Text.Element> elements = blocks.get(b).get(l);
                if (elements.isEmpty()) continue;
                List<String> words = new ArrayList<>();
                for (Text.Element element : elements) words.add(element.getText());
                String lineText = String.join(" ", words);
                lines.add(new Text.Line(lineText, lineBoxes.get(b).get(l), elements.get(0).getRecognizedLanguage(), lineConfidences.get(b).get(l), elements));
                lineTexts.add(lineText);
            }
            if (lines.isEmpty()) continue;
            String blockText = String.join("\n", lineTexts);
            textBlocks.add(new Text.TextBlock(blockText, blockBoxes.get(b), lines.get(0).getRecognizedLanguage(), lines));
            blockTexts.add(blockText);
        }
        return new Text(String.join("\n", blockTexts), textBlocks);
    }

    private static Rect box(TessAPI api, ITessAPI.TessPageIterator pi, int level) {
        IntBuffer left = IntBuffer.allocate(1), top = IntBuffer.allocate(1), right = IntBuffer.allocate(1), bottom = IntBuffer.allocate(1);
        api.TessPageIteratorBoundingBox(pi, level, left, top, right, bottom);
        return new Rect(left.get(0), top.get(0), right.get(0), bottom.get(0));
    }
}
