package unnamed;

/**
 * One 8192-byte buffer; readable bytes lie between pos and limit.
 */
public final class BufferSegment {
    public final byte[] data;

    public int pos;

    public int limit;

    public boolean shared;

    /** Next segment in a circularly-linked list. */
    public BufferSegment next;

    /** Previous segment in a circularly-linked list. */
    public BufferSegment prev;

    /**
     * A segment made here owns its array and may be written into.
     */
    public BufferSegment() {
        this.data = new byte[8192];
        this.owner = true;
        this.shared = false;
    }

    /**
     * A segment wrapping a given array never owns it, so writeTo rejects it as a sink.
     */
    public BufferSegment(byte[] data, int pos, int limit, boolean shared) {
        this.data = data;
        this.pos = pos;
        this.limit = limit;
        this.shared = shared;
        this.owner = false;
    }

    public final boolean owner;

    /**
     * Moves {@code byteCount} bytes from this segment to {@code sink}.
     */
    public void writeTo(BufferSegment sink, int byteCount) {
        if (!sink.owner) {
            throw new IllegalStateException("only owner can write".toString());
        } else if (sink.limit + byteCount > 8192) {
            if (sink.shared) {
                throw new IllegalArgumentException();
            } else if (sink.limit + byteCount - sink.pos > 8192) {
                throw new IllegalArgumentException();
            } else {
                // Shifts the unread bytes to index 0 and frees the space in front of them.
                System.arraycopy(sink.data, sink.pos, sink.data, 0, sink.limit - sink.pos);
                sink.limit -= sink.pos;
                sink.pos = 0;
                System.arraycopy(data, pos, sink.data, sink.limit, byteCount);
                sink.limit += byteCount;
                pos += byteCount;
            }
        } else {
            System.arraycopy(data, pos, sink.data, sink.limit, byteCount);
            sink.limit += byteCount;
            pos += byteCount;
        }
    }

    /**
     * Unlinks this segment from the list and returns its successor, or null if this was the only segment.
     */
    public BufferSegment pop() {
        // A segment linked to itself is the only one, so null is returned.
        BufferSegment result = next != this ? next : null;
        prev.next = next;
        next.prev = prev;
        next = null;
        prev = null;
        return result;
    }

    /**
     * Appends {@code segment} after this segment in the circularly-linked list.
     */
    public void push(BufferSegment segment) {
        segment.prev = this;
        segment.next = next;
        next.prev = segment;
        next = segment;
    }

    /**
     * Marks this segment as shared and returns a new segment over the same data and range.
     */
    public BufferSegment sharedCopy() {
        // The original is also marked shared, so neither may be compacted in place afterwards.
        shared = true;
        return new BufferSegment(data, pos, limit, true);
    }
}
