/*
 * Builds a version string from a fixed set of library versions plus whatever libraries are
 * registered at the moment it is asked. The constructor formats the given set once and keeps the
 * text. getFullVersion copies the registry's set under its lock and appends those entries only
 * when the copy is non-empty.
 */
package app.version;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public final class VersionInfo {
    public final LibraryRegistry registry;
    public final String versionList;
    public VersionInfo(Set<LibraryVersion> libraryVersions, LibraryRegistry registry) {
        // The joined text is computed once here, so later changes to the caller's set do not alter
        // versionList.
        this.versionList = VersionInfo.joinVersions(libraryVersions);
        this.registry = registry;
    }

    /**
     * Formats each entry as name/version, with single spaces between entries and none at the end.
     * For example, a set iterating as (a, 1) then (b, 2) gives "a/1 b/2", and an empty set gives
     * "".
     */
    public static String joinVersions(Set<LibraryVersion> set) {
        StringBuilder sb = new StringBuilder();
        Iterator it = set.iterator();
        while (it.hasNext()) {
            LibraryVersion libraryVersion = (LibraryVersion) it.next();
            sb.append(libraryVersion.libraryName);
            sb.append('/');
            sb.append(libraryVersion.version);
            // The space is written only when another entry follows, which keeps the result free of
            // a trailing separator.
            if (it.hasNext()) {
                sb.append(' ');
            }
        }
        return sb.toString();
    }

    public final String getFullVersion() {
        String versions = this.versionList;
        final Set registered;
        HashSet libraries = this.registry.libraries;
        // Copying while holding the set's monitor keeps code that locks the same set from changing
        // it mid-copy; the join then runs on the snapshot outside the lock.
        synchronized (libraries) {
            registered = Collections.unmodifiableSet(new HashSet(libraries));
        }
        // With nothing registered, the stored list comes back unchanged rather than with an extra
        // space after it.
        if (registered.isEmpty()) {
            return versions;
        }
        StringBuilder builder = new StringBuilder();
        builder.append(versions);
        builder.append(' ');
        return builder.append(joinVersions(registered)).toString();
    }
}
