/*
 * Static helpers gathered in one class. They cover LiveData observation with or without a
 * lifecycle, epoch-millisecond formatting and same-day checks, whitespace-trimmed regex splitting,
 * slash-normalised path joining, Base64 encoding, and conversion of org.json trees into HashMap
 * and ArrayList values. toMap and toList call each other to walk nested objects and arrays to any
 * depth. splitCommaList and validateStringArray both reuse splitByRegex with a comma pattern that
 * absorbs surrounding whitespace. No method keeps state between calls; base64Encode only reads a
 * shared alphabet table.
 */
package unnamed;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

import kotlin.collections.EmptyList;
import kotlin.text.Regex;

import org.json.JSONArray;
import org.json.JSONObject;

public final class DateFormatter
{
    /**
     * With an owner, the observer follows that lifecycle and is removed when it is destroyed; with
     * null it is registered forever and stays until the caller removes it.
     */
    public static final void observe(LiveData liveData, LifecycleOwner owner, Observer observer)
    {
        if(owner != null)
        {
            liveData.observe(owner, observer);
            return;
        } else
        {
            liveData.observeForever(observer);
            return;
        }
    }

    /**
     * millis is epoch milliseconds. A new SimpleDateFormat per call because instances are not
     * thread-safe. Uses the default locale and time zone.
     */
    public static final String formatDate(long millis, String pattern)
    {
        SimpleDateFormat simpleformat = new SimpleDateFormat(pattern);
        return simpleformat.format(new Date(millis));
    }

    /**
     * Reuses the caller's formatter instead of making one per call, so one format shared across
     * threads needs outside locking.
     */
    public static final String format(long millis, SimpleDateFormat format)
    {
        return format.format(new Date(millis));
    }

    /**
     * True when both epoch-millisecond times fall on the same calendar day in the default time
     * zone.
     */
    public static final boolean isSameDay(long first, long second)
    {
        Calendar firstDay = Calendar.getInstance();
        firstDay.setTimeInMillis(first);
        Calendar secondDay = Calendar.getInstance();
        secondDay.setTimeInMillis(second);
        // Both fields are compared because DAY_OF_YEAR alone repeats every year; 23:59 on one day
        // and 00:01 on the next differ in DAY_OF_YEAR and so return false.
        return firstDay.get(Calendar.YEAR) == secondDay.get(Calendar.YEAR)
                && firstDay.get(Calendar.DAY_OF_YEAR) == secondDay.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * Trims, splits with regex and drops trailing empty pieces: " a, b ,," with the comma pattern
     * trims to "a, b ,,", splits to [a, b, "", ""] and returns [a, b]; input that trims to nothing
     * yields an empty array.
     */
    public static final String[] splitByRegex(String valueStr, String regex)
    {
        Intrinsics.checkNotNullParameter(valueStr, "valueStr");
        // trim characters <= ' ' from both ends
        int startIndex = 0, endIndex = valueStr.length() - 1;
        boolean isStartTrimmed = false;
        
        while(startIndex <= endIndex)
        {
            // isStartTrimmed moves the scan from front to back: the front advances until a
            // character above space is seen, then the back retreats until one is seen.
            boolean checkStart = !isStartTrimmed;
            char c = valueStr.charAt(!checkStart ? endIndex: startIndex);
            boolean match = Intrinsics.compare(c, 32) <= 0;
            
            if(!isStartTrimmed)
            {
                if(!match)
                {
                    isStartTrimmed = true;
                } else
                {
                    startIndex++;
                }
            } else
            if(!match)
            {
                break;
            } else
            {
                endIndex--;
            }
        }
        // When every character is trimmed, startIndex passes endIndex and this substring is empty.
        String res = valueStr.subSequence(startIndex, endIndex + 1).toString();
        
        // Limit 0 keeps every piece, empty ones included; the loop below removes only the trailing
        // empties, so inner empty pieces survive.
        List<String> listfull = (new Regex(regex)).split(res, 0);
        // Stays empty when every piece is empty, so an all-separator string returns a zero-length
        // array.
        List parts = EmptyList.INSTANCE;
        if(!listfull.isEmpty())
        {
            // drop trailing empty entries
            ListIterator iterator = listfull.listIterator(listfull.size());
            do
            {
                if(!iterator.hasPrevious())
                {
                    break;
                }
                String prev = (String)iterator.previous();
                if(prev.length() != 0)
                {
                    // After previous(), nextIndex() is the index of the piece just read, so adding
                    // one keeps that piece as the last element.
                    parts = CollectionsKt.take((Iterable)listfull, iterator.nextIndex() + 1);
                    break;
                }
            } while(true);
        }
        return (String[])((Collection)parts).toArray(new String[0]);
    }

    public static final String joinPath(String host, String path)
    {
        Intrinsics.checkNotNullParameter(host, "host");
        // strip trailing '/' from host and leading '/' from path
        char delimiters[] = {
            '/'
        };
        int size = 0;
        // Scans back for the last non-slash character; size stays 0 when host is empty or all
        // slashes.
        for(int i = host.length() - 1; i >= 0; i--)
        {
            char ch = host.charAt(i);
            int k = delimiters.length;
            int idx = 0;
            do
            {
                if(idx >= k)
                {
                    idx = -1;
                    break;
                }
                char delim = delimiters[idx];
                if(ch == delim)
                {
                    break;
                }
                idx++;
            } while(true);
        
            // idx is -1 only when ch matched no delimiter, marking the last character to keep.
            if(idx < 0)
            {
                size = i + 1;
                break;
            }
        }
        String part1 = host.subSequence(0, size).toString();
        char delimiters1[] = {
            '/'
        };
        // Defaults to the length so an all-slash path becomes empty.
        int start = path.length();
        for(int l = 0, i1 = path.length(); l < i1; l++)
        {
            char ch1 = path.charAt(l);
            int j1 = delimiters1.length;
            int delimIdx = 0;
            do {
                if(delimIdx >= j1)
                {
                    delimIdx = -1;
                    break;
                }
                
                char delim = delimiters1[delimIdx];
                if(ch1 == delim)
                {
                    break;
                }
                delimIdx++;
            } while(true);
            
            if(delimIdx < 0)
            {
                start = l;
                break;
            }
        }
        String adjusted = path.subSequence(start, path.length()).toString();
        return part1 + "/" + adjusted;
    }

    /**
     * Nested objects and arrays become HashMap and ArrayList through toMap and toList; other
     * values are stored as opt returns them. Entry order follows HashMap, not the JSON text.
     */
    public static final HashMap<String, Object> toMap(JSONObject object)
    {
        Intrinsics.checkNotNullParameter(object, "<this>");
        HashMap<String, Object> map = new HashMap<>();
        
        Iterator<String> keys = object.keys();
        Intrinsics.checkNotNullExpressionValue(keys, "this.keys()");
        
        while (keys.hasNext())
        {
            String key = (String)keys.next();
            Object value = object.opt(key);
            
            if (value instanceof JSONObject)
            {
                Intrinsics.checkNotNullExpressionValue(key, "key");
                map.put(key, toMap((JSONObject)value));
            }
            else if (value instanceof JSONArray)
            {
                Intrinsics.checkNotNullExpressionValue(key, "key");
                map.put(key, toList((JSONArray)value));
            }
            else
            {
                Intrinsics.checkNotNullExpressionValue(key, "key");
                Intrinsics.checkNotNullExpressionValue(value, "value");
                map.put(key, value);
            }
        }
        
        return map;
    }

    /**
     * Output is four characters per started three-byte group: 5 bytes give (5+2)/3*4 = 8. Bytes 0
     * to 2 are packed into 24 bits and cut into four 6-bit alphabet indexes; leftover bytes 3 and
     * 4 become three characters and one '=' pad.
     */
    public static final String base64Encode(byte[] source)
    {
        String base64;
        int len1 = (source.length + 2) / 3 * 4;
        
        int len3 = (source.length / 3) * 3;
        
        byte dest[] = new byte[len1];
        char BASE64CHAR[];
        int d;
        int s;
        
        int max = 0;
        for(s = 0, d = 0, BASE64CHAR = Base64Alphabet.CHARS; s < len3; s = max)
        {
            int max1 = max;
            // Because s is never negative, max is always len3, so this one pass covers all full
            // groups.
            max = s + len3 >= len3 ? len3 : s + len3;
            for(int ss = s; ss < max; ss += 3)
            {
                int bits = (source[ss] & 0xff) << 16 | (source[ss + 1] & 0xff) << 8 | source[ss + 2] & 0xff;
                dest[d++] = (byte)BASE64CHAR[bits >>> 18 & 0x3f];
                dest[d++] = (byte)BASE64CHAR[bits >>> 12 & 0x3f];
                dest[d++] = (byte)BASE64CHAR[bits >>> 6 & 0x3f];
                dest[d++] = (byte)BASE64CHAR[bits & 0x3f];
            }
            
            if ((max1 = ((max - s) / 3) * 4) != -1 || max >= source.length)
            {
                continue;
            }
            throw null;
        }
        
        // One leftover byte gives two characters and two pads; two leftover bytes give three
        // characters and one pad.
        if(s < source.length)
        {
            int b0 = source[s++] & 0xff;
            dest[d++] = (byte)BASE64CHAR[b0 >> 2];
            if(s == source.length)
            {
                dest[d++] = (byte)BASE64CHAR[b0 << 4 & 0x3f];
                dest[d++] = 0x3d;
                dest[d++] = 0x3d;
            } else
            {
                int b1 = source[s++] & 0xff;
                dest[d++] = (byte)BASE64CHAR[b0 << 4 & 0x3f | b1 >> 4];
                dest[d++] = (byte)BASE64CHAR[b1 << 2 & 0x3f];
                dest[d++] = 0x3d;
            }
        }
        
        // Copies dest only when fewer bytes were written than its computed size.
        byte resultDest[] = d != dest.length ?  Arrays.copyOf(dest, d) : dest;
        base64 = new String(resultDest, Charset.forName("UTF-8"));
        return base64;
    }

    /**
     * Sources are applied in argument order, so a key found in several sources ends with the last
     * one's value and also overwrites target's own; a put that throws is swallowed and that key
     * skipped.
     */
    public static final void mergeJson(JSONObject target, JSONObject... source)
    {
        for(JSONObject s : source )
        {
            Iterator<String> keysFull = s.keys();
            while(keysFull.hasNext())
            {
                String key = (String)keysFull.next();
                try
                {
                    Object obj = s.opt(key);
                    target.put(key, obj);
                }
                catch(Exception ex){    }
            }
        }
    }

    /**
     * Mirrors toMap for arrays and keeps element order, converting nested arrays and objects
     * recursively.
     */
    public static final ArrayList<Object> toList(JSONArray jsonArrayFull)
    {
        Intrinsics.checkNotNullParameter(jsonArrayFull, "<this>");
        ArrayList<Object> values = new ArrayList<Object>();
        for(int i = 0, i1 = jsonArrayFull.length(); i < i1; i++)
        {
            Object obj = jsonArrayFull.opt(i);
            if(obj instanceof JSONArray)
            {
                values.add(toList((JSONArray)obj));
            } else
            if(obj instanceof JSONObject)
            {
                values.add(toMap((JSONObject)obj));
            } else
            {
                values.add(obj);
            }
        }
        return values;
    }

    public static final String[] splitCommaList(String source)
    {
        Intrinsics.checkNotNullParameter(source, "valueStr");
        // The pattern eats whitespace around commas: " a , b " gives [a, b].
        return splitByRegex(source, "\\s*,\\s*");
    }

    // converts the value to a string array; the result is not kept
    public static void validateStringArray(JSONObject body, String key, int maxN)
    {
        // A JSONArray has each element turned to text with String.valueOf, and a String is split
        // on commas; any other value, or a missing key, does nothing.
        Object obj = body.opt(key);
        if(obj instanceof JSONArray)
        {
            JSONArray array = (JSONArray)obj;
            Object stringArr[];
            // An empty array leaves stringArr null, which skips the conversion below.
            if(array.length() == 0)
            {
                stringArr = null;
            } else
            {
                kotlin.ranges.IntRange indices = kotlin.ranges.RangesKt.until(0, array.length());
                ArrayList items = new ArrayList(CollectionsKt.collectionSizeOrDefault(indices, 10));
                Iterator iterator = indices.iterator();
                while(iterator.hasNext())
                {
                    items.add(array.opt(((kotlin.collections.IntIterator)iterator).nextInt()));
                }
                stringArr = items.toArray(new Object[0]);
            }
            if(stringArr != null)
            {
                ArrayList strs = new ArrayList(stringArr.length);
                int size1 = stringArr.length;
                
                for(int i = 0; i < size1; i++)
                {
                    strs.add(String.valueOf(stringArr[i]));
                }
                String strArray[] = (String[])strs.toArray(new String[0]);
            }
        } else
        if(obj instanceof String)
        {
            String strValue = (String)obj;
            splitByRegex(strValue, "\\s*,\\s*");
        }
    }
}
