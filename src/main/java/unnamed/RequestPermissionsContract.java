/*
 * Activity result contract that requests permissions and yields a map from each permission name to
 * whether it was granted. getSynchronousResult runs first. When it returns null, the intent from
 * createIntent is launched and parseResult reads the reply.
 */
package unnamed;

import kotlin.collections.CollectionsKt;
import androidx.core.content.ContextCompat;
import kotlin.jvm.internal.Intrinsics;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

/**
 * Requests a set of permissions and reports, per permission, whether it was granted.
 */
public final class RequestPermissionsContract extends ActivityResultContract {

    @Override
    public final Intent createIntent(Context context, Object o) {
        String[] input = (String[]) o;
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(input, "input");
        // The permission array travels under the PERMISSIONS extra, the same key parseResult reads
        // back.
        Intent putExtra = (new Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS")).putExtra(
                "androidx.activity.result.contract.extra.PERMISSIONS", input);
        Intrinsics.checkNotNullExpressionValue(putExtra, "Intent(ACTION_REQUEST_PE\u2026EXTRA_PERMISSIONS, input)");
        return putExtra;
    }

    @Override
    public final ActivityResultContract.SyncResult getSynchronousResult(Context context, Object o) {
        String[] input = (String[]) o;
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(input, "input");
        // An empty request is answered at once with an empty map, so nothing is launched.
        if (input.length == 0) {
            return new ActivityResultContract.SyncResult<>((Serializable) MapsKt.emptyMap());
        } else {
            // If any permission is not granted, this returns null and the request is launched.
            // Only a set where every permission is granted is answered synchronously.
            for (String s : input) {
                if (ContextCompat.checkSelfPermission(context, s) != PackageManager.PERMISSION_GRANTED) {
                    return null;
                }
            }

            // Capacity is at least 16. For 20 permissions mapCapacity gives 27, which replaces 16
            // so the map need not resize.
            int capacity = kotlin.collections.MapsKt.mapCapacity(input.length);
            int mapCapacity = 16;
            if (capacity >= mapCapacity) {
                mapCapacity = capacity;
            }

            // LinkedHashMap keeps request order, and a repeated permission name keeps a single
            // entry.
            LinkedHashMap destination = new LinkedHashMap<>(mapCapacity);

            for (String element : input) {
                Pair pair = new Pair<>(element, Boolean.TRUE);
                // Every value is true because reaching this point means each permission passed the
                // check above.
                destination.put(pair.getFirst(), pair.getSecond());
            }

            return new ActivityResultContract.SyncResult<>(destination);
        }
    }

    @Override
    public final Object parseResult(int resultCode, Intent intent) {
        Map result;
        // Any code but RESULT_OK, such as a cancel, yields an empty map.
        if (resultCode != Activity.RESULT_OK) {
            result = MapsKt.emptyMap();
        } else if (intent == null) {
            result = MapsKt.emptyMap();
        } else {
            String[] permissions = intent.getStringArrayExtra(
                    "androidx.activity.result.contract.extra.PERMISSIONS");
            int[] grantResults = intent.getIntArrayExtra(
                    "androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS");
            // A reply missing either array yields an empty map.
            if (grantResults != null && permissions != null) {
                ArrayList grantStates = new ArrayList<>(grantResults.length);

                // PERMISSION_GRANTED maps to true. Every other result maps to false.
                for (int grantResult : grantResults) {
                    grantStates.add(Boolean.valueOf(grantResult == PackageManager.PERMISSION_GRANTED));
                }

                ArrayList permissionList = CollectionsKt.arrayListOf(permissions);
                Iterator permissionIterator = permissionList.iterator();
                Iterator grantStateIterator = grantStates.iterator();
                ArrayList pairs = new ArrayList<>(Math.min(CollectionsKt.collectionSizeOrDefault(permissionList, 10),
                        CollectionsKt.collectionSizeOrDefault(grantStates, 10)));

                // Zips the two lists in step and stops at the shorter one. For example, three
                // permissions with two grant results give two entries, and the third permission is
                // dropped.
                while (permissionIterator.hasNext() && grantStateIterator.hasNext()) {
                    Object permission = permissionIterator.next();
                    Object granted = grantStateIterator.next();
                    pairs.add(new Pair(permission, granted));
                }

                // For a repeated permission name, the later pair's value replaces the earlier one.
                result = MapsKt.toMap(pairs);
            } else {
                result = MapsKt.emptyMap();
            }
        }

        return result;
    }

}
