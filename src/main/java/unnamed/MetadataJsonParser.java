package unnamed;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * The config strategy read under id 16 (TciParser): the tracker config whose tags map each ad
 * network's name to the unit id it loads, read from the merged rule as TciParser reads one entry.
 */
public final class MetadataJsonParser extends RuleStrategy<MetadataJsonParser.ParsedList> {

    public static final class ParsedList extends RuleStrategy.RuleConfig {
        public TrackerConfig parsedEntry;
    }

    @Override
    public final ParsedList parseRule(JSONArray rule) throws JSONException {
        ParsedList list = new ParsedList();
        list.parsedEntry = TrackerConfig.ConfigParser.parse(list.mergeConfig(rule));
        return list;
    }
}
