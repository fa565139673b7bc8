package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class SharedPrefsManagerTest {

   @Test
   public void valuesReadBackAndAMismatchedTypeGivesTheDefault() {
      Application app = RuntimeEnvironment.getApplication();
      AppInitializer.attach(app);
      SharedPreferences prefs = SharedPrefsManager.INSTANCE.castSp("PrefCommon");
      prefs.edit().putLong("APP_FIRST_INSTALL", 42L).putString("key_bumIUS", "organic")
            .putStringSet("set", Collections.singleton("a")).apply();

      assertEquals(42L, prefs.getLong("APP_FIRST_INSTALL", 0L));
      assertEquals("organic", prefs.getString("key_bumIUS", ""));
      assertEquals(Collections.singleton("a"), prefs.getStringSet("set", null));
      // A read of another type gets the default and drops the entry.
      assertEquals(7, prefs.getInt("APP_FIRST_INSTALL", 7));
      assertEquals(0L, prefs.getLong("APP_FIRST_INSTALL", 0L));
   }
}
