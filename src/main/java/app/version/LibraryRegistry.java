/*
 * Holds a shared set of registered library entries that VersionInfo snapshots under the set's own
 * lock.
 */
package app.version;

import java.util.HashSet;

public final class LibraryRegistry {
    public static volatile LibraryRegistry instance = null;
    public final HashSet libraries;

    public LibraryRegistry(int kind) {
        this.libraries = new HashSet();
    }
}
