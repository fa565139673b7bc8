/*
 * Declares a source of a protobuf-lite message.
 */
package unnamed;

import androidx.datastore.preferences.protobuf.GeneratedMessageLite;

public interface MessageProvider {
   GeneratedMessageLite getMessage();
}
