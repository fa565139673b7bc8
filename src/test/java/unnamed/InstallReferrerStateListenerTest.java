package unnamed;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InstallReferrerStateListenerTest {

    /** Play's referrer service, which is not here: it answers with the referrer given. */
    static final class PlayReferrer extends InstallReferrerClient {
        final String referrer;

        PlayReferrer(String referrer) {
            this.referrer = referrer;
        }

        @Override public boolean isReady() { return true; }
        @Override public void startConnection(InstallReferrerStateListener listener) { listener.onInstallReferrerSetupFinished(0); }
        @Override public void endConnection() { }

        @Override
        public ReferrerDetails getInstallReferrer() {
            Bundle bundle = new Bundle();
            bundle.putString("install_referrer", referrer);
            return new ReferrerDetails(bundle);
        }
    }

    @Test
    public void paidReferrerBecomesTheUserSource() {
        AppInitializer.attach(RuntimeEnvironment.getApplication());
        ReferrerSession session = new ReferrerSession();
        UserSourceManager.INSTANCE.setAttributionResolver(session);
        session.listener = UserSourceManager.INSTANCE;
        session.client = new PlayReferrer("utm_source=fbads&utm_medium=cpc");

        session.client.startConnection(new unnamed.InstallReferrerStateListener(session));

        assertEquals("fbads", UserSourceManager.INSTANCE.getSource());
        assertEquals(99, UserSourceManager.INSTANCE.getSourceType());
        assertEquals("fbads", SharedPrefsManager.INSTANCE.castSp("PrefCommon").getString("key_bumIUS", ""));
    }
}
