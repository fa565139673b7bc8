/*
 * Message info implementation that always reports inactive and returns null for both its info and
 * its syntax.
 */
package unnamed;

import androidx.datastore.preferences.protobuf.ProtoSyntax;

public final class EmptyMessageInfo implements ProtoMessageInfo {

    @Override
    public final boolean isActive() { return false; }
    @Override
    public final PreferencesMessageOrBuilder getInfo() { return null; }
    @Override
    public final ProtoSyntax getSyntax() { return null; }
}
