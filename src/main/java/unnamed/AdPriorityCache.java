package unnamed;

import androidx.lifecycle.MutableLiveData;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * The ad priority lists read locally: the cached copy or the bundled raw resource, refreshed from
 * an address (RemoteDataLoader). QrApplication reads ad entries through it when the config is not
 * remote; ExportViewModel falls back on it when its request fails. A wrapped (not "{") payload
 * needs the hidden-string decoder, which is not rebuilt, so it parses as no lists.
 */
public final class AdPriorityCache extends RemoteDataLoader implements EntryReader {
    /** Told of each state set with notify (1 once lists are loaded). */
    public final MutableLiveData<Integer> liveData = new MutableLiveData<>();
    /** Unit id → its items, highest priority first; null until loaded. */
    public volatile HashMap<String, ArrayList<PriorityItem>> unitMap;
    public int state;
    public boolean loading;

    public final void load(int rawId, String url) {
        loading = true;
        configure(rawId, "apsy", url, null);
    }

    public final void setState(int state, boolean notify) {
        this.state = state;
        if (notify) {
            liveData.postValue(state);
        }
    }

    /** Reads the local copy now if the lists are not loaded yet. */
    public final synchronized void ensureLoaded() {
        if (unitMap == null) {
            loadData();
        }
    }

    @Override
    public final void onDataLoaded(String jsonText) {
        HashMap<String, ArrayList<PriorityItem>> map = new HashMap<>();
        try {
            JSONObject json = new JSONObject(jsonText.trim());
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                JSONArray array = json.optJSONArray(key);
                if (array == null) {
                    continue;
                }
                ArrayList<PriorityItem> list = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    PriorityItem item = PriorityItem.Parser.fromJson(array.optJSONObject(i));
                    if (item != null) {
                        list.add(item);
                    }
                }
                list.sort(null);
                map.put(key.trim(), list);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        unitMap = map;
        loading = false;
        setState(1, true);
    }

    @Override
    public final void onNoSource() {
    }

    @Override
    public final Iterator<PriorityItem> findEntries(String unitId) {
        ensureLoaded();
        HashMap<String, ArrayList<PriorityItem>> map = unitMap;
        ArrayList<PriorityItem> list = map != null ? map.get(unitId) : null;
        return list != null ? list.iterator() : null;
    }

    @Override
    public final boolean isMatch(int numericName, String unitId) {
        ensureLoaded();
        HashMap<String, ArrayList<PriorityItem>> map = unitMap;
        ArrayList<PriorityItem> list = map != null ? map.get(unitId) : null;
        if (list != null) {
            for (PriorityItem item : list) {
                if (item.numericName == numericName) {
                    return true;
                }
            }
        }
        return false;
    }
}
