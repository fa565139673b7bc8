/*
 * Supplies schema info for protobuf-lite message classes through a lookup interface. Only
 * GeneratedMessageLite subclasses are supported; for those, the default instance builds its
 * message info through dynamicMethod. Any other class gets an IllegalArgumentException naming it.
 * Any failure while building is rethrown as a RuntimeException that keeps the cause.
 */
package unnamed;

import androidx.datastore.preferences.protobuf.GeneratedMessageLite;

public final class MessageInfoFactory implements FactoryLookup {
    public static final MessageInfoFactory INSTANCE = new MessageInfoFactory();

    @Override 
    public final MessageInfo findFactory(Class<?> cls) {
        if (!GeneratedMessageLite.class.isAssignableFrom(cls)) {
            String name = cls.getName();
            // When the class name is empty, the message is just the fixed prefix.
            throw new IllegalArgumentException(name.length() != 0 ? "Unsupported message type: ".concat(name) : new String("Unsupported message type: "));
        }
        try {
            return (MessageInfo) GeneratedMessageLite.getDefaultInstance(cls.asSubclass(GeneratedMessageLite.class)).dynamicMethod(GeneratedMessageLite.MethodToInvoke.BUILD_MESSAGE_INFO);
        } catch (Exception e2) {
            String name2 = cls.getName();
            throw new RuntimeException(name2.length() != 0 ? "Unable to get message info for ".concat(name2) : new String("Unable to get message info for "), e2);
        }
    }

    @Override 
    public final boolean isSupported(Class<?> cls) {
        return GeneratedMessageLite.class.isAssignableFrom(cls);
    }
}
