package unnamed;

import java.io.IOException;

public final class ByteArrayReader implements StreamProcessor.StreamHandler {
    public final byte[] bts;
    public final int[] amt;

    public ByteArrayReader(byte[] bytes, int[] offset) {
        this.bts = bytes;
        this.amt = offset;
    }

    // Reads i bytes into bts at the running offset kept in amt[0], then advances it.
    @Override
    public final void readFrom(StreamProcessor.Input input, int i) throws IOException {
        int[] iArr = this.amt;
        try {
            input.read(this.bts, iArr[0], i);
            // The offset is advanced only after read returns normally. The finally block closes
            // the input in every case.
            iArr[0] = iArr[0] + i;
        } finally {
            input.close();
        }
    }
}
