package com.tencent.mmkv;

import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Stands in for MMKV, a key-value store whose real library runs in native code: each store, named
 * by its id, keeps its values in memory for the life of the process. It is read and written as
 * SharedPreferences, and as raw bytes through encode/decodeBytes.
 */
public final class MMKV implements SharedPreferences, SharedPreferences.Editor {
   public static final int SINGLE_PROCESS_MODE = 1;
   public static final int MULTI_PROCESS_MODE = 2;

   private static final String DEFAULT_ID = "mmkv.default";
   private static final ConcurrentHashMap<String, MMKV> stores = new ConcurrentHashMap<>();

   private final String id;
   private final ConcurrentHashMap<String, Object> values = new ConcurrentHashMap<>();
   private final CopyOnWriteArraySet<OnSharedPreferenceChangeListener> listeners = new CopyOnWriteArraySet<>();

   private MMKV(String id) {
      this.id = id;
   }

   /** The default store. */
   public static MMKV defaultMMKV(int mode, String cryptKey) {
      return mmkvWithID(DEFAULT_ID, mode, cryptKey, null);
   }

   /** The store named mmapID; the same id always gives the same store. */
   public static MMKV mmkvWithID(String mmapID, int mode, String cryptKey, String rootPath) {
      MMKV store = stores.get(mmapID);
      if (store == null) {
         stores.putIfAbsent(mmapID, new MMKV(mmapID));
         store = stores.get(mmapID);
      }
      return store;
   }

   public String mmapID() {
      return id;
   }

   public boolean encode(String key, byte[] value) {
      if (value == null) {
         values.remove(key);
      } else {
         values.put(key, value.clone());
      }
      return true;
   }

   public byte[] decodeBytes(String key) {
      Object value = values.get(key);
      return value instanceof byte[] ? ((byte[]) value).clone() : null;
   }

   public String[] allKeys() {
      return values.keySet().toArray(new String[0]);
   }

   /** Copies every entry of the given preferences into this store; returns how many. */
   public int importFromSharedPreferences(SharedPreferences preferences) {
      Map<String, ?> all = preferences.getAll();
      for (Map.Entry<String, ?> entry : all.entrySet()) {
         if (entry.getKey() != null && entry.getValue() != null) {
            values.put(entry.getKey(), entry.getValue());
         }
      }
      return all.size();
   }

   public void clearAll() {
      values.clear();
   }

   private Object typed(String key, Class<?> type) {
      Object value = values.get(key);
      return type.isInstance(value) ? value : null;
   }

   @Override
   public Map<String, ?> getAll() {
      return new HashMap<>(values);
   }

   @Override
   public String getString(String key, String defValue) {
      Object value = typed(key, String.class);
      return value != null ? (String) value : defValue;
   }

   @Override
   @SuppressWarnings("unchecked")
   public Set<String> getStringSet(String key, Set<String> defValues) {
      Object value = typed(key, Set.class);
      return value != null ? new HashSet<>((Set<String>) value) : defValues;
   }

   @Override
   public int getInt(String key, int defValue) {
      Object value = typed(key, Integer.class);
      return value != null ? (Integer) value : defValue;
   }

   @Override
   public long getLong(String key, long defValue) {
      Object value = typed(key, Long.class);
      return value != null ? (Long) value : defValue;
   }

   @Override
   public float getFloat(String key, float defValue) {
      Object value = typed(key, Float.class);
      return value != null ? (Float) value : defValue;
   }

   @Override
   public boolean getBoolean(String key, boolean defValue) {
      Object value = typed(key, Boolean.class);
      return value != null ? (Boolean) value : defValue;
   }

   @Override
   public boolean contains(String key) {
      return values.containsKey(key);
   }

   @Override
   public SharedPreferences.Editor edit() {
      return this;
   }

   @Override
   public void registerOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
      listeners.add(listener);
   }

   @Override
   public void unregisterOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
      listeners.remove(listener);
   }

   private SharedPreferences.Editor put(String key, Object value) {
      if (value == null) {
         values.remove(key);
      } else {
         values.put(key, value);
      }
      for (OnSharedPreferenceChangeListener listener : listeners) {
         listener.onSharedPreferenceChanged(this, key);
      }
      return this;
   }

   @Override
   public SharedPreferences.Editor putString(String key, String value) {
      return put(key, value);
   }

   @Override
   public SharedPreferences.Editor putStringSet(String key, Set<String> values) {
      return put(key, values == null ? null : new HashSet<>(values));
   }

   @Override
   public SharedPreferences.Editor putInt(String key, int value) {
      return put(key, value);
   }

   @Override
   public SharedPreferences.Editor putLong(String key, long value) {
      return put(key, value);
   }

   @Override
   public SharedPreferences.Editor putFloat(String key, float value) {
      return put(key, value);
   }

   @Override
   public SharedPreferences.Editor putBoolean(String key, boolean value) {
      return put(key, value);
   }

   @Override
   public SharedPreferences.Editor remove(String key) {
      return put(key, null);
   }

   @Override
   public SharedPreferences.Editor clear() {
      values.clear();
      return this;
   }

   @Override
   public boolean commit() {
      return true;
   }

   @Override
   public void apply() {
   }
}
