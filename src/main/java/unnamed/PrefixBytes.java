/*
 * Keeps the full byte array for getBytes while handing the superclass a copy of only its first 25
 * bytes.
 */
package unnamed;

import java.util.Arrays;

public final class PrefixBytes extends ByteContainer {
    public final byte[] data;

    public PrefixBytes(byte[] bytes) {
        // copyOfRange pads with zeros when the input is shorter than 25 bytes.
        super(Arrays.copyOfRange(bytes, 0, 25));
        this.data = bytes;
    }

    @Override
    public final byte[] getBytes() {
        return this.data;
    }
}
