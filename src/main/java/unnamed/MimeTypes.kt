package unnamed

import android.os.Bundle

import pdf.document.scanner.pro.R

/**
 * The file types the open-file screen asks other apps for, and the hand-over of a picked file:
 * FileSelectorJumpActivity answers through [handler], which OpenFileFragment sets while its view is up.
 */
object MimeTypes {
    /** PDF, Word and text: the types the reader opens. */
    @JvmField
    val mimeTypes: Array<String> = arrayOf(
        "application/pdf",
        "application/msword",
        "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
        "text/plain",
    )

    /** Packages left out of the list of apps to pick a file from. */
    @JvmField
    val excludedPackages: Array<String> = arrayOf()

    /** Entries listed before the apps found on the device; type 0 is the system file picker. */
    @JvmField
    val thirdPartyEntities: ArrayList<ThirdPartyEntity> = arrayListOf(
        ThirdPartyEntity(0, null, R.string.open_file_fragment_title, R.drawable.icon_system_file, null, 18),
    )

    /** Receives the picked file's bundle (path, name, size, copy path). */
    @JvmField
    var handler: Function1<Bundle?, Unit>? = null
}
