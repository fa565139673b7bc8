/*
 * Contract for a protobuf-lite preferences message: its serialized size, its serialization to a
 * stream, a ByteString or a byte array, and builders for it.
 */
package unnamed;

import androidx.datastore.preferences.protobuf.ByteString;
import androidx.datastore.preferences.protobuf.CodedOutputStream;
import androidx.datastore.preferences.protobuf.GeneratedMessageLite;

import java.io.IOException;

public interface PreferencesMessageOrBuilder extends MessageProvider {
    int getSerializedSize();

    void writeTo(CodedOutputStream codedOutputStream) throws IOException;

    ByteString toByteString();

    /**
     * Both builder methods return GeneratedMessageLite.ue15: one creates a builder of the same
     * type, and toBuilder starts from this message.
     */
    GeneratedMessageLite.ue15 newBuilderForType();

    GeneratedMessageLite.ue15 toBuilder();

    byte[] toByteArray();
}
