package unnamed

/**
 * The keyboard state last seen for one window, and who hears when it changes.
 */
class KeyboardWatcher {
    @JvmField
    var visible: Boolean = false

    @JvmField
    var listener: KeyboardWatcherListener? = null

    fun interface KeyboardWatcherListener {
        fun animateTranslation(visible: Boolean)
    }
}
