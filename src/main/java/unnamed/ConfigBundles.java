/*
 * Reads typed values out of an Android Bundle whose entries are stored as strings.
 * BundleReader.getString is the single access point to the bundle. getBoolean and getInt call it
 * with an empty-string default, trim characters at or below a space from both ends, then parse the
 * rest. They return the caller's default whenever the key is missing, the value is empty or it
 * cannot be parsed. The bundle field has to be assigned before any getter runs.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

@SuppressLint("StaticFieldLeak")
public final class ConfigBundles
{

    public static final int NONE = 0;
    static
    {
        DebugUtils.isDebuggable();
        new ConcurrentHashMap();
        new ArrayList();
    }

    public static final class BundleReader
    {
        /**
         * Source of every lookup; the caller sets it before use, since getString dereferences it
         * directly.
         */
        public Bundle bundle;

        public final boolean getBoolean(String key, boolean defaultValue)
        {
            Intrinsics.checkNotNullParameter(key, "key");
            // The empty default makes a missing key and an empty value take the same early return
            // below.
            String string = getString(key, "");
            if (!TextUtils.isEmpty(string))
            {
                // trim characters <= ' ' from both ends
                int length = string.length() - 1;
                int i = 0;
                boolean startFound = false;
                // i walks forward over leading whitespace; once a visible char is found, length
                // walks backward over trailing whitespace. For "  t \n" this leaves i=2 and
                // length=2. An all-blank string pushes i past length, giving an empty slice.
                while (i <= length)
                {
                    boolean whitespace = Intrinsics.compare(string.charAt(!startFound ? i : length), 32) <= 0;
                    if (!startFound)
                    {
                        if (!whitespace) {
                            startFound = true;
                        } else {
                            i++;
                        }
                    }
                    else if (!whitespace)
                    {
                        break;
                    }
                    else
                    {
                        length--;
                    }
                }
                string = string.subSequence(i, length + 1).toString();
                // The match is case-sensitive, so "TRUE" or "yes" fall through to the default
                // rather than giving true.
                if (TextUtils.equals(string, "true") || TextUtils.equals(string, "1") || TextUtils.equals(string, "t"))
                {
                    return true;
                }
                if (TextUtils.equals(string, "false") || TextUtils.equals(string, "0") || TextUtils.equals(string, "f"))
                {
                    return false;
                }
                return defaultValue;

            }
            return defaultValue;
        }

        public final int getInt(String key, int defaultValue)
        {
            Intrinsics.checkNotNullParameter(key, "key");
            String string = getString(key, "");
            if (!TextUtils.isEmpty(string))
            {
                try
                {
                    // trim characters <= ' ' from both ends
                    int length = string.length() - 1;
                    int i2 = 0;
                    boolean startFound = false;
                    while (i2 <= length)
                    {
                        boolean whitespace = Intrinsics.compare(string.charAt(!startFound ? i2 : length), 32) <= 0;
                        if (!startFound)
                        {
                            if (!whitespace) {
                                startFound = true;
                            } else {
                                i2++;
                            }
                        }
                        else
                        {
                            if (!whitespace)
                            {
                                break;
                            }
                            length--;
                        }
                    }
                    // Parsing failures throw and land in the catch, so the default is returned.
                    // These include overflow such as "99999999999" and a blank string after
                    // trimming. " 42\t" yields 42.
                    return Integer.parseInt(string.subSequence(i2, length + 1).toString());
                }
                catch (Exception e)
                {
                    // fall back to the default value
                }
            }
            return defaultValue;
        }

        public final String getString(String key, String defaultVersion)
        {
            Intrinsics.checkNotNullParameter(key, "key");
            Intrinsics.checkNotNullParameter(defaultVersion, "defaultVersion");
            String string = bundle.getString(key, defaultVersion);
            Intrinsics.checkNotNullExpressionValue(string, "bundle.getString(key, defaultVersion)");
            return string;
        }

        public interface Defaults
        {
            public static final int DEFAULT_VALUE = 0;
        }
    }
}
