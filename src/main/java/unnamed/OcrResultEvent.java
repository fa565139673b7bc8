package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One OCR job and its result: the image it reads, the search box, the recognized block tree and
 * text. Stored as JSON in the "text" cache table; TextRecognitionTask.parse reads the same keys.
 */
public final class OcrResultEvent {
    public int id;
    public String mid;
    public String imagePath;
    public String imageUri;
    public CornerBox searchBox = new CornerBox();
    public long time;
    public String resultFormatText = "";
    public Integer resizeSettings;
    public int width;
    public int height;
    public int compressQuality;
    public ArrayList<KeyBlockContainer> resultBlockList = new ArrayList<>();
    public List<String> languageHints;
    public String extraSrcPath;
    public String extraSrcUri;

    /** The image this job reads, as the history edit screen's updateOCRBean names it. */
    public String getText() {
        return imagePath;
    }

    public void setText(String text) {
        imagePath = text;
    }

    /** The source image of the job (for a region, the page it was cut from). */
    public String getOriginalText() {
        return extraSrcPath;
    }

    public void setOriginalText(String originalText) {
        extraSrcPath = originalText;
    }

    public List<String> getLanguages() {
        return languageHints;
    }

    public void setLanguages(List<String> languages) {
        languageHints = languages;
    }

    /** Makes the job's image its key, under which its result is kept. */
    public void refresh() {
        mid = imagePath;
    }

    /**
     * Key of the cache rows for this job; empty when the job has no mid.
     */
    public final String cacheKey() {
        return mid == null ? "" : mid;
    }

    /**
     * A value JSON cannot hold (a NaN confidence) fails as IllegalStateException.
     */
    public final JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
        json.put("iId", id);
        json.put("imagePath", imagePath);
        json.put("imageUri", imageUri);
        json.put("searchBox", searchBox.toJson().toString());
        json.put("time", time);
        json.put("mid", mid);
        json.put("resultformatText", resultFormatText);
        json.put("resizeSettings", resizeSettings);
        json.put("width", width);
        json.put("height", height);
        json.put("compressQuality", compressQuality);
        JSONArray blocks = new JSONArray();
        for (KeyBlockContainer block : resultBlockList) {
            blocks.put(block.toJson());
        }
        json.put("resultBlocklist", blocks);
        if (languageHints != null) {
            json.put("language_hints", TextUtils.join(",", languageHints));
        }
        json.put("extrasrcpath", extraSrcPath);
        json.put("extrasrcuri", extraSrcUri);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json;
    }
}
