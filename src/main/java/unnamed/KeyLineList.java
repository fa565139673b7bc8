/*
 * Extends KeyLine with a nested list of KeyLine entries kept under the "keylinelist" JSON key,
 * written by toJson and rebuilt by readKeyLines.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A KeyLine that also holds an ordered list of KeyLine entries, read from and written to
 * "keylinelist".
 */
public final class KeyLineList extends KeyLine {
    /**
     * readKeyLines appends to this list without clearing it, so reading twice into one object
     * duplicates the entries.
     */
    public ArrayList<KeyLine> keyLines = new ArrayList<>();

    /**
     * The copy shares the same keyLines and languages lists as this object, so later edits to
     * either list show in both.
     */
    @Override
    public final Object clone() {
        /**
         * 创建一个新对象并且用"已存在的"对象的信息对其初始化的行为
         */
        KeyLineList keyLineList = new KeyLineList();
        copyFieldsTo(keyLineList);
        keyLineList.keyLines = this.keyLines;
        return keyLineList;
    }

    @Override
    public final JSONObject toJson() throws JSONException {
        JSONObject json = super.toJson();
        // An empty list writes no "keylinelist" key at all, so a reader sees an absent key rather
        // than an empty array.
        if (keyLines.size() > 0) {
            ArrayList<JSONObject> list = new ArrayList<>();
            Iterator<KeyLine> it = keyLines.iterator();
            while (it.hasNext()) {
                KeyLine keyLine = it.next();
                list.add(keyLine.toJson());
            }
            json.put("keylinelist", list);
        }
        return json;
    }

    /**
     * 读取字段和 keylinelist；keylinelist 不是 JSONArray 时，按其字符串内容重新解析
     */
    public final void readKeyLines(JSONObject jsonObject) {
        readFields(jsonObject);
        JSONArray keyLineArray = jsonObject.optJSONArray("keylinelist");
        if (keyLineArray != null) {
            int length = keyLineArray.length();
            for (int i = 0; i < length; i++) {
                // Elements that are not JSON objects are skipped, so the list can end up shorter
                // than the array.
                JSONObject item = keyLineArray.optJSONObject(i);
                if (item != null) {
                    // Entries are always built as plain KeyLine objects, never as KeyLineList.
                    KeyLine keyLine = new KeyLine();
                    keyLine.readFields(item);
                    keyLines.add(keyLine);
                }
            }
        }
        // This branch also runs when the key is absent; opt then returns null and nothing is
        // added.
        if (keyLineArray == null) {
            try {
                Object obj = jsonObject.opt("keylinelist");
                if (obj != null) {
                    // For example, a string value holding a JSON array text parses into entries
                    // here, while text that is not a JSON array throws and is swallowed below, so
                    // the list just lacks those entries.
                    JSONArray parsedArray = new JSONArray(obj.toString());
                    int parsedLength = parsedArray.length();
                    for (int i = 0; i < parsedLength; i++) {
                        JSONObject item = parsedArray.optJSONObject(i);
                        if (item != null) {
                            KeyLine keyLine = new KeyLine();
                            keyLine.readFields(item);
                            keyLines.add(keyLine);
                        }
                    }
                }
            } catch (Exception ignored) {
            }
        }
    }
}
