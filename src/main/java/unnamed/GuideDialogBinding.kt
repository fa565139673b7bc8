package unnamed

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import com.android.absbase.ui.widget.RippleButton

/** The views of the guide dialog (use_guide_dialog_layout) that UseGuideDialog works with. */
class GuideDialogBinding(
    val root: ConstraintLayout,
    val btnGotIt: RippleButton,
    val guideImageView: LottieAnimationView,
    val scanTip: TextView,
)
