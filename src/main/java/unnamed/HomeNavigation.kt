package unnamed

import androidx.fragment.app.FragmentActivity
import com.obmeren.pdf.function.home.HomeFragment

object HomeNavigation {
    class Navigator {
        /**
         * Pops every page above the home screen; the home entry itself stays (flag 0).
         */
        fun navigateHome(activity: FragmentActivity) {
            activity.supportFragmentManager.popBackStack(HomeFragment::class.java.name, 0)
        }
    }
}
