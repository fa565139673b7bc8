/*
 * Holds a shared one-element array of link options that keeps file operations from following
 * symbolic links.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import java.nio.file.FileVisitOption;
import java.nio.file.LinkOption;
import java.util.Collections;

import kotlin.collections.EmptySet;

public final class FileOptions {

    public static final LinkOption[] NO_FOLLOW_LINKS = {LinkOption.NOFOLLOW_LINKS};

    static {
        EmptySet set = EmptySet.INSTANCE;
        Intrinsics.checkNotNullExpressionValue(Collections.singleton(FileVisitOption.FOLLOW_LINKS), "singleton(...)");
    }
}
