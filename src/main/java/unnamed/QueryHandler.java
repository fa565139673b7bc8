/*
 * Declares a handler contract that maps a signal, a parameter map and a status pair to a new
 * status, and a listener that receives a router URL with parsed source info. A static parser turns
 * a query string into a map from keys to values. It first URL-decodes the whole input and then
 * splits it on & and =. If decoding throws, it splits the raw text on the encoded forms %26 and
 * %3D.
 */
package unnamed;

import kotlin.collections.CollectionsKt;
import java.net.URLDecoder;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;

import kotlin.Pair;
import kotlin.collections.EmptyList;
import kotlin.text.Regex;

public interface QueryHandler {

    public interface Listener {
        void onResult(String routerUrl, HashMap<String, SourceInfo> result);
        Pair<Integer, String> getStatus();
    }

    Pair<Integer, String> handle(String signal, HashMap params, Pair<Integer, String> pair);

    public static final class UrlQueryParser {
        public static String cachedAdvertisingId;

        public static HashMap parseQuery(String url) {
            HashMap<String, String> queryArgs = new HashMap<>();
            // A null url yields an empty map.
            if (url != null) {
                String keyValueSeparator = "%3D";
                String pairSeparator = "%26";
                try {
                    String decode = URLDecoder.decode(url, "UTF-8");
                    if (decode != null) {
                        url = decode;
                    }
                    // The plain separators are used only after decoding succeeds. If decoding
                    // fails, the raw url keeps its %26 and %3D separators.
                    keyValueSeparator = "=";
                    pairSeparator = "&";
                } catch (Exception unused) {
                }
                // Both separators are used as regular expressions, but none contains a special
                // character, so each matches literally.
                List<String> queryList = new Regex(pairSeparator).split(url, 0);
                String[] queryPairs = null;
                if (queryList != null) {
                    // Trailing empty segments are dropped
                    Collection trimmed = null;
                    if (!queryList.isEmpty()) {
                        // The scan runs backwards to the last non-empty segment and keeps
                        // everything up to it. For example, "a=1&b=2&&" splits to [a=1, b=2, "",
                        // ""] and keeps the first two. Empty segments in the middle remain, and
                        // each is later skipped as an empty pair.
                        ListIterator<String> listIterator = queryList.listIterator(queryList.size());

                        while (listIterator.hasPrevious()) {
                            if (listIterator.previous().length() != 0) {
                                trimmed = CollectionsKt.take((Iterable) queryList, listIterator.nextIndex() + 1);
                                break;
                            }
                        }
                    }
                    // If every segment is empty, trimmed stays null here and becomes the empty
                    // list, so nothing is parsed.
                    trimmed = trimmed == null ? EmptyList.INSTANCE : trimmed;
                    if (trimmed != null) {
                        queryPairs = (String[]) ((Collection) trimmed).toArray(new String[0]);
                    } else {
                        queryPairs = null;
                    }
                }

                if (queryPairs != null) {
                    if (!(queryPairs.length == 0)) {
                        java.util.Iterator<String> iterator = java.util.Arrays.asList(queryPairs).iterator();
                        while (iterator.hasNext()) {
                            String pair = (String) iterator.next();
                            // Each pair is split on the key/value separator, and trailing empty
                            // parts are trimmed the same way.
                            List queryList2 = new Regex(keyValueSeparator).split(pair, 0);
                            String[] split = null;
                            trim:
                            {
                                if (!queryList2.isEmpty()) {
                                    ListIterator listIterator2 = queryList2.listIterator(queryList2.size());
                                    while (listIterator2.hasPrevious()) {
                                        if (((String) listIterator2.previous()).length() != 0) {
                                            split = (String[]) CollectionsKt.take((Iterable<? extends Object>) queryList2, listIterator2.nextIndex() + 1).toArray(new String[0]);
                                            break trim;
                                        }
                                    }
                                }
                            }

                            // A pair that is empty or made only of separators, such as "=", trims
                            // to nothing and is skipped.
                            String[] keyValue = (split == null || split.length == 0) ? null : split;
                            if (keyValue != null) {
                                // Only the first two parts count: "a=1=2" maps a to 1, and both
                                // "flag" and "flag=" map flag to an empty value. A key that
                                // appears again overwrites its earlier value.
                                if (keyValue.length > 1) {
                                    queryArgs.put(keyValue[0], keyValue[1]);
                                } else {
                                    queryArgs.put(keyValue[0], "");
                                }

                            }
                        }
                    }
                }
            }
            return queryArgs;
        }
    }
}
