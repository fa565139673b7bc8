package unnamed;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Key block that also holds a list of key line lists, written under "keyblocklist".
 */
public final class KeyBlockContainer extends BaseKeyBlock {
    public ArrayList<KeyLineList> keyBlockList = new ArrayList<>();

    @Override
    public final Object clone() {
        KeyBlockContainer instance = new KeyBlockContainer();
        String blockId = this.blockId;
        Intrinsics.checkNotNullParameter(blockId, "<set-?>");
        instance.blockId = blockId;
        instance.version = version;
        ArrayList<String> tags = this.tags;
        Intrinsics.checkNotNullParameter(tags, "<set-?>");
        instance.tags = tags;
        instance.enabled = enabled;
        // The list is shared, not copied, so changes through the clone reach the original.
        instance.keyBlockList = keyBlockList;
        return instance;
    }

    @Override
    public final JSONObject toJson() throws JSONException {
        JSONObject obj = super.toJson();

        // An empty list writes no "keyblocklist" key.
        if (keyBlockList.size() > 0) {
            Iterable<KeyLineList> iterable = keyBlockList;
            // The collection starts as a copy of the blocks themselves and then gets their JSON
            // added, so the output holds both.
            ArrayList collection = new ArrayList(CollectionsKt.toList(iterable));
            for (KeyLineList it : iterable) {
                collection.add(it.toJson());
            }
            obj.put("keyblocklist", collection);
        }

        return obj;
    }

    /**
     * Appends to the existing list instead of replacing it, so calling this twice duplicates
     * entries.
     */
    public final void fromJson(JSONObject jSONObject) {
        this.readBaseFields(jSONObject);
        JSONArray optJSONArray = jSONObject.optJSONArray("keyblocklist");
        if (optJSONArray != null) {
            int length = optJSONArray.length();
            int i = 0;
            while (i < length) {
                int i2 = i + 1;
                JSONObject optJSONObject = optJSONArray.optJSONObject(i);
                // Entries that are not objects are skipped.
                if (optJSONObject != null) {
                    KeyLineList keyLineList = new KeyLineList();
                    keyLineList.readKeyLines(optJSONObject);
                    this.keyBlockList.add(keyLineList);
                }
                i = i2;
            }
        }
        // Older data may hold the list as a string.
        if (optJSONArray == null) {
            try {
                Object opt = jSONObject.opt("keyblocklist");
                if (opt != null) {
                    // Any parse failure in the string form is swallowed, leaving the list as read
                    // so far.
                    JSONArray jSONArray = new JSONArray(opt.toString());
                    int length2 = jSONArray.length();
                    for (int i3 = 0; i3 < length2; i3++) {
                        JSONObject optJSONObject2 = jSONArray.optJSONObject(i3);
                        if (optJSONObject2 != null) {
                            KeyLineList keyLineList = new KeyLineList();
                            keyLineList.readKeyLines(optJSONObject2);
                            this.keyBlockList.add(keyLineList);
                        }
                    }
                }
            } catch (Exception unused) {
            }
        }
    }
}
