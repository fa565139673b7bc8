/*
 * Decodes one typed value from a byte array: a 7-byte header of four magic bytes, a version byte,
 * a type byte and a size byte, then a payload whose shape the type code picks. Codes 1 to 5 read a
 * boolean, int, long, float or modified-UTF string, code 6 reads an int count and then one string
 * per element of the range built from it, and other codes give a null value. The result pairs the
 * type code with the value, or is null when the header is short or rejected.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

import kotlin.Pair;

public final class ValueCodec {
    /**
     * Built from null, it keeps the default magic, type 1 and size 7 but reports version 1, so
     * what writeHeader writes from it passes readHeader's version check; a plain Header would
     * write version 0 and be rejected.
     */
    public static final VersionedHeader defaultHeader = new VersionedHeader(null);

    public static Pair decodeValue(byte[] bytes) {
        ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(bytes);
        try {
            DataInputStream dataInputStream = new DataInputStream(byteArrayInputStream);
            Header header = Header.HeaderReader.readHeader(dataInputStream);
            if (header != null) {
                Object value;
                dataInputStream.mark(header.size);
                switch (header.type) {
                    case 1:
                        value = Boolean.valueOf(dataInputStream.readBoolean());
                        break;
                    case 2:
                        value = Integer.valueOf(dataInputStream.readInt());
                        break;
                    case 3:
                        value = Long.valueOf(dataInputStream.readLong());
                        break;
                    case 4:
                        value = Float.valueOf(dataInputStream.readFloat());
                        break;
                    case 5:
                        value = dataInputStream.readUTF();
                        break;
                    case 6:
                        IntRange rangeOf = IntRanges.rangeOf(0, dataInputStream.readInt());
                        ArrayList arrayList = new ArrayList(ListUtils2.capacityOf(rangeOf));
                        Iterator it = rangeOf.iterator();
                        while (((IntProgressionIterator) it).hasNextValue) {
                            ((IntIterator) it).nextInt();
                            arrayList.add(dataInputStream.readUTF());
                        }
                        value = ListUtils.toImmutable(arrayList);
                        break;
                    // Unknown type codes still return a Pair with a null value, which callers can
                    // tell apart from the null returned for a bad header.
                    default:
                        value = null;
                        break;
                }
                Pair pair = new Pair(Integer.valueOf(header.type), value);
                Checks.closeSuppressed(byteArrayInputStream, null);
                return pair;
            }
            Checks.closeSuppressed(byteArrayInputStream, null);
            return null;
        } catch (Throwable e) {
            Checks.closeSuppressed(byteArrayInputStream, e);
            // rethrow passes the original Throwable on unchanged, so a truncated payload surfaces
            // as the EOFException from DataInputStream rather than a wrapped error.
            throw rethrow(e);
        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static class Header {
        public final byte[] magic;
        public int size;
        public int type;
        public int version;

        public static final class HeaderReader {
            public static VersionedHeader readHeader(DataInputStream dataInputStream) throws IOException {
                Header header = new Header();
                // For a ByteArrayInputStream this is the count of unread bytes, so a 6-byte array
                // returns null before anything is read.
                if (dataInputStream.available() < 7) {
                    return null;
                }
                dataInputStream.read(header.magic, 0, 4);
                // readByte is signed, so a size byte of 0xC8 becomes -56 and version bytes above
                // 127 turn negative; only version 1 is accepted.
                header.version = dataInputStream.readByte();
                header.type = dataInputStream.readByte();
                header.size = dataInputStream.readByte();
                if (header.magic[0] == (byte) 102 && header.magic[1] == (byte) 116 && header.magic[2] == (byte) -1 && header.magic[3] == (byte) -1 && header.version == 1) {
                    return new VersionedHeader(header);
                }
                return null;
            }
        }

        public Header() {
            this.magic = new byte[]{(byte) 102, (byte) 116, (byte) -1, (byte) -1};
            this.version = 0;
            this.type = 1;
            this.size = 7;
        }

        public int getVersion() {
            return this.version;
        }

        /**
         * The type byte written is the argument, not this.type, and writeByte keeps only the low 8
         * bits of each int, giving the 7-byte layout readHeader expects.
         */
        public final void writeHeader(int i, DataOutputStream dataOutputStream) throws IOException {
            dataOutputStream.write(this.magic, 0, this.magic.length);
            dataOutputStream.writeByte(getVersion());
            dataOutputStream.writeByte(i);
            dataOutputStream.writeByte(this.size);
        }
    }

    public static final class VersionedHeader extends Header {
        public int headerVersion;

        public VersionedHeader(Header header) {
            super();
            this.headerVersion = 1;
            if (header != null) {
                this.headerVersion = header.getVersion();
                this.type = header.type;
                this.size = header.size;
            }
        }

        @Override
        public final int getVersion() {
            return this.headerVersion;
        }
    }
}
