/*
 * Implements several unrelated interfaces in one class and picks its behaviour in fromBundle and
 * createComponent from the int type given to the constructor. It also provides static helpers for
 * building strings, making a synchronized HashMap and reading a list from its end. readFromJson
 * builds a ue2due18 from a JSON object with name, importance and frames keys and fails when any of
 * them is absent. apply reports whether a Class is an interface.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.util.JsonReader;

import androidx.datastore.preferences.protobuf.CodedOutputStream;
import androidx.transition.Transition;

import com.applovin.exoplayer2.am;
import com.applovin.exoplayer2.aq;
import com.applovin.exoplayer2.g_2;
import com.applovin.exoplayer2.l.q;
import com.applovin.exoplayer2.p;
import com.google.firebase.datatransport.TransportRegistrar;
import com.google.firebase.sessions.FirebaseSessionsRegistrar;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class TypedDispatcher implements JsonParsers.FieldParser, ComponentLifecycle, ComponentListProvider.ComponentProvider, Transition.ue1e, AdapterFactory, g_2.a {
  public final int type;

  public TypedDispatcher(int i) {
    this.type = i;
  }

  /**
   * Returns CodedOutputStream.ถย(arg1) plus the other three arguments, using plain int addition.
   */
  public static int sumSizes(int arg1, int arg2, int arg3, int arg4) {
    return CodedOutputStream.ถย(arg1) + arg2 + arg3 + arg4;
  }

  /**
   * arg1 sets only the builder's initial capacity and is not appended, so buildString(16, "a",
   * "b", "c") returns "abc".
   */
  public static String buildString(int arg1, String arg2, String arg3, String arg4) {
    return new StringBuilder(arg1).append(arg2).append(arg3).append(arg4).toString();
  }

  /**
   * Places the int between the two strings: buildIntString(5, "x=", ";") yields "x=5;". A null
   * arg2 throws, since new StringBuilder(null) does.
   */
  public static StringBuilder buildIntString(int arg1, String arg2, String arg3) {
    return new StringBuilder(arg2).append(arg1).append(arg3);
  }

  public static StringBuilder concatPair(String arg1, String arg2) {
    return new StringBuilder().append(arg1).append(arg2);
  }

  /**
   * Each call on the returned map takes one lock, but iterating over it still requires the caller
   * to synchronize on the map.
   */
  public static Map newSyncMap() {
    return Collections.synchronizedMap(new HashMap());
  }

  public static String concat(String arg1, String arg2) {
    return arg1 + arg2;
  }

  /**
   * Uses StringBuffer, whose appends are synchronized, rather than StringBuilder.
   */
  public static StringBuffer concatBuffer(String arg1, String arg2, String arg3) {
    return new StringBuffer(arg1).append(arg2).append(arg3);
  }

  public static StringBuilder concatFive(String arg1, String arg2, String arg3, String arg4, String arg5) {
    return new StringBuilder(arg1).append(arg2).append(arg3).append(arg4).append(arg5);
  }

  /**
   * Passes arg3 and the text of arg2 followed by arg1 to q.c; for example, (3, "code ", tag)
   * builds "code 3".
   */
  public static void logWithCode(int arg1, String arg2, String arg3) {
    q.c(arg3, new StringBuilder(arg2).append(arg1).toString());
  }

  /**
   * arg1 counts back from the end. With size 3, an arg1 of 1 reads index 2, the last element; 0 or
   * any value above the size throws IndexOutOfBoundsException.
   */
  public static Object getFromEnd(int arg1, ArrayList arg2) {
    return arg2.get(arg2.size() - arg1);
  }

  @Override
  public boolean apply(Object arg1) {
    // The cast is unchecked, so an argument that is not a Class throws ClassCastException.
    return ((Class) arg1).isInterface();
  }

  @Override
  public g_2 fromBundle(Bundle bundle) {
    // Type 18 goes to am.ต, 19 to aq.ต, and every other type, including 6 and 9, to p.ต.
    int i = this.type;
    if (i == 18) {
      return am.ต(bundle);
    } else if (i != 19) {
      return p.ต(bundle);
    } else {
      return aq.ต(bundle);
    }
  }

  @Override
  public String getTargetSdkVersion(Context context) {
    ApplicationInfo info = context.getApplicationInfo();
    // Returns the target SDK as a decimal string such as "33", or "" when getApplicationInfo
    // returns null.
    return info != null ? String.valueOf(info.targetSdkVersion) : "";
  }

  @Override
  public Object readFromJson(JsonReader jsonReader) throws IOException {
    String str = null;
    List list = null;
    int i = 0;
    // Bit 0 of b records that importance was read, because the int default of 0 cannot tell a
    // missing value from a real 0.
    byte b = 0;
    for (jsonReader.beginObject(); jsonReader.hasNext(); ) {
      String nextName = jsonReader.nextName();
      // The getClass() call only serves to throw NullPointerException when the name is null.
      nextName.getClass();

      switch (nextName) {
        case "name":
          str = jsonReader.nextString();
          if (str == null) {
            throw new NullPointerException("Null name");
          }
          break;
        case "importance":
          i = jsonReader.nextInt();
          b |= 1;
          break;
        case "frames":
          list = JsonParsers.readList(jsonReader, new FrameFactory(2));
          if (list == null) {
            throw new NullPointerException("Null frames");
          }
          break;
        // Unknown keys have their values skipped so the reader stays aligned. A repeated known key
        // overwrites the earlier value.
        default:
          jsonReader.skipValue();
          break;
      }
    }

    // Consumes the closing brace so the reader is positioned after this object for the caller.
    jsonReader.endObject();
    if (b == 1 && str != null && list != null) {
      return new com.google.firebase.crashlytics.internal.model.ue2due18(str, i, list);
    } else {
      // Names every missing field; an object holding only name gives "Missing required properties:
      // importance frames".
      StringBuilder sb = new StringBuilder();
      if (str == null) sb.append(" name");
      if ((b & 1) == 0) sb.append(" importance");
      if (list == null) sb.append(" frames");

      throw new IllegalStateException("Missing required properties:" + sb);
    }
  }

  @Override
  public Object createComponent(ComponentContainer componentContainer) {
    switch (this.type) {
      case 6:
        // Asks the container for the set bound to ComponentMarker's qualifier key.
        Set setOf = componentContainer.setOf(QualifierKey.of(ComponentMarker.class));
        SingletonHolder singletonHolder = SingletonHolder.instance;
        // Double-checked lazy creation. The second read inside the lock stops two threads that
        // both saw null from each creating a SingletonHolder.
        if (singletonHolder == null) {
          synchronized (SingletonHolder.class) {
            singletonHolder = SingletonHolder.instance;
            if (singletonHolder == null) {
              singletonHolder = new SingletonHolder();
              SingletonHolder.instance = singletonHolder;
            }
          }
        }
        return new ScopeStringProvider(setOf, singletonHolder);
      case 9:
        return FirebaseSessionsRegistrar.ฬ(componentContainer);
      // Any type other than 6 and 9 goes to TransportRegistrar.ม.
      default:
        return TransportRegistrar.ม(componentContainer);
    }
  }

  @Override
  public void ฬ(Transition.ue2c listener, Transition transition, boolean z) {
    listener.ห(transition);
  }
}
