package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UserSourceManagerTest {

   @Test
   public void aTaggedValidSourceIsAdoptedAndStored() {
      AppInitializer.attach(RuntimeEnvironment.getApplication());
      UserSourceManager manager = UserSourceManager.INSTANCE;

      manager.updateSource("adwords_cid", 2, "af", false);

      assertEquals(Integer.valueOf(2), manager.getStatus().getFirst());
      assertEquals("googleadwords_int", manager.normalizeSource());
      assertEquals("adwords_cid", SharedPrefsManager.INSTANCE.castSp("PrefCommon").getString("key_bumIUS", ""));
   }

   @Test
   public void aStrategyRuleNamingTheInstallSourceAsItsChannelMatchesAndItsExclusionExcludes() throws Exception {
      AppInitializer.attach(RuntimeEnvironment.getApplication());
      UserSourceManager.INSTANCE.updateSource("adwords_cid", 2, "af", false);
      RuleStrategy.RuleConfig rule = new RuleStrategy.RuleConfig() {
      };

      assertTrue(rule.matches(new JSONObject("{\"channel\":\"Organic,googleadwords_int\"}")));
      assertFalse(rule.matches(new JSONObject("{\"channel\":\"~googleadwords_int\"}")));
   }
}
