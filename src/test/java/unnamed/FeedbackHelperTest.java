package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Feedback starts a mail intent to the support address with the subject and device details. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackHelperTest {

    @Test
    public void buildsTheEmailIntent() {
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.appContext = app;
        FeedbackHelper.INSTANCE.setAppName("PDF Scanner");
        FeedbackHelper.INSTANCE.setSupportEmail("support@company.example");
        FeedbackHelper.INSTANCE.sendFeedback(app);

        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, intent.getAction());
        assertEquals("mailto", intent.getData().getScheme());
        assertTrue(intent.getData().toString().startsWith("mailto:support@company.example?subject=Feedback%20for%20PDF%20Scanner&body="));
        assertEquals("Feedback for PDF Scanner", intent.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(intent.getStringExtra(Intent.EXTRA_TEXT).contains("\r\nPackage Name: pdf.document.scanner.pro"));
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }
}
