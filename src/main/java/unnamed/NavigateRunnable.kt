package unnamed

import com.obmeren.pdf.ui.SplashActivity

/**
 * The splash screen's delayed step: runs the billing check, which opens the main screen or the
 * pay page. The id tells which step this is (14: the splash's navigation).
 */
class NavigateRunnable(private val activity: SplashActivity, private val id: Int) : Runnable {
    override fun run() {
        activity.checkBillingAndNavigate()
    }
}
