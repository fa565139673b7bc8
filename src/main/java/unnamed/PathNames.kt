@file:JvmName("PathNames")

package unnamed

import java.security.MessageDigest

/**
 * Makes name usable as one path component: characters not allowed in file names become '_'.
 */
fun normalize(name: String): String = name.replace(Regex("[\\\\/:*?\"<>|]"), "_")

/**
 * Hex MD5 of value, used where a fresh folder name is derived from a time stamp.
 */
fun encode(value: String): String =
    MessageDigest.getInstance("MD5").digest(value.toByteArray(Charsets.UTF_8)).joinToString("") { "%02x".format(it) }
