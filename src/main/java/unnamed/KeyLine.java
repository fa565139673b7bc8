package unnamed;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One recognized item (word, line or block): its text, confidence, languages and box. KeyLineList
 * and KeyBlockContainer add their child lists.
 */
public class KeyLine {
    public String text = "";
    public float confidence;
    public ArrayList<String> languages = new ArrayList<>();
    public CornerBox box;

    /**
     * Shallow copy: the languages list and the box are shared with the original.
     */
    @Override
    public Object clone() {
        KeyLine copy = new KeyLine();
        copyFieldsTo(copy);
        return copy;
    }

    protected final void copyFieldsTo(KeyLine copy) {
        copy.text = text;
        copy.confidence = confidence;
        copy.languages = languages;
        copy.box = box;
    }

    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("text", text);
        json.put("confidence", (double) confidence);
        json.put("languages", new JSONArray(languages));
        if (box != null) {
            json.put("box", box.toJson());
        }
        return json;
    }

    public final void readFields(JSONObject json) {
        text = json.optString("text");
        confidence = (float) json.optDouble("confidence", 0);
        JSONArray langs = json.optJSONArray("languages");
        if (langs != null) {
            for (int i = 0; i < langs.length(); i++) {
                languages.add(langs.optString(i));
            }
        }
        JSONObject boxJson = json.optJSONObject("box");
        if (boxJson != null) {
            box = new CornerBox();
            box.fromJson(boxJson);
        }
    }
}
