/*
 * Hooks preference tree clicks by using reflection to write a dynamic proxy into
 * PreferenceManager's private mOnPreferenceTreeClickListener field. The proxy forwards
 * onPreferenceTreeClick to the given listener, and a null listener clears the field.
 */
package unnamed;

import android.preference.Preference;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public final class PreferenceTreeClickHook {
   public static final int NONE = 0;

   public static void installTreeClickListener(PreferenceManager manager, final OnTreeClickListener listener) {
      // Any exception, such as a missing field or denied access, is swallowed and leaves the
      // manager unchanged.
      try {
         final Field listenerField = PreferenceManager.class.getDeclaredField("mOnPreferenceTreeClickListener");
         listenerField.setAccessible(true);
         if (listener != null) {
            // The proxy implements the field's declared type, read at runtime, so its value fits
            // the field; every method other than onPreferenceTreeClick returns null.
            listenerField.set(manager, Proxy.newProxyInstance(
               listenerField.getType().getClassLoader(),
               new Class[] { listenerField.getType() },
               new InvocationHandler() {
                  public Object invoke(Object proxy, Method method, Object[] args) {
                     return method.getName().equals("onPreferenceTreeClick")
                        ? listener.onPreferenceTreeClick((PreferenceScreen)args[0], (Preference)args[1])
                        : null;
                  }
               }
            ));
         } else {
            listenerField.set(manager, null);
         }
      } catch (Exception ignored) {
      }

   }

   public interface OnTreeClickListener {
      boolean onPreferenceTreeClick(PreferenceScreen pref, Preference preference);
   }
}
