package unnamed

import android.net.Uri

/**
 * Builds the parts of a mailto: URI (RFC 6068): the recipient list after "mailto:", then
 * "name=value" parameters joined with "?" for the first and "&" for the rest.
 */
object MailtoHelper {

    fun addRecipients(sb: StringBuilder, recipients: Collection<String>) {
        sb.append(recipients.joinToString(",") { Uri.encode(it, "@") })
    }

    /** Appends the parameter when the list is non-empty; returns whether any parameter is written. */
    fun appendListParam(sb: StringBuilder, name: String, values: Collection<String>, hasParam: Boolean): Boolean {
        if (values.isEmpty()) return hasParam
        sb.append(if (hasParam) '&' else '?').append(name).append('=')
        sb.append(values.joinToString(",") { Uri.encode(it, "@") })
        return true
    }

    /** Appends the parameter when the value is non-empty; returns whether any parameter is written. */
    fun appendParam(sb: StringBuilder, name: String, value: String?, hasParam: Boolean): Boolean {
        if (value.isNullOrEmpty()) return hasParam
        sb.append(if (hasParam) '&' else '?').append(name).append('=').append(Uri.encode(value))
        return true
    }
}
