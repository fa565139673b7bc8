package unnamed

import java.io.ByteArrayInputStream
import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.IOException

/**
 * The byte layout SharedPrefsManager stores each value in: a type code (1 boolean, 2 int, 3 long,
 * 4 float, 5 string, 6 string set), then the value as DataOutputStream writes it; a string set is
 * its size followed by each string.
 */
object SpValueCodec {
    fun writeType(type: Int, os: DataOutputStream) {
        os.writeByte(type)
    }

    /** The type code and the value, or null when the bytes don't hold a whole value. */
    fun decode(bytes: ByteArray): Pair<Byte, Any?>? {
        return try {
            DataInputStream(ByteArrayInputStream(bytes)).use { input ->
                val type = input.readByte()
                val value: Any? = when (type.toInt()) {
                    1 -> input.readBoolean()
                    2 -> input.readInt()
                    3 -> input.readLong()
                    4 -> input.readFloat()
                    5 -> input.readUTF()
                    6 -> {
                        val size = input.readInt()
                        val set = HashSet<String>(size)
                        repeat(size) { set.add(input.readUTF()) }
                        set
                    }
                    else -> null
                }
                Pair(type, value)
            }
        } catch (e: IOException) {
            null
        }
    }
}
