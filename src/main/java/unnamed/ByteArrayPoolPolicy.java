/*
 * Supplies byte arrays to a pool, naming the pool and sizing each array by its length.
 */
package unnamed;

public final class ByteArrayPoolPolicy implements TaggedArrayFactory<byte[]> {
    @Override // unnamed.TaggedArrayFactory
    public final int getSize(byte[] bArr) {
        // A byte is one unit, so a 16-element array counts as 16.
        return bArr.length;
    }

    @Override // unnamed.TaggedArrayFactory
    public final String getTag() {
        return "ByteArrayPool";
    }

    @Override // unnamed.TaggedArrayFactory
    public final byte[] newArray(int i) {
        return new byte[i];
    }

    @Override // unnamed.TaggedArrayFactory
    public final int getCount() {
        // A fixed count of one.
        return 1;
    }
}
