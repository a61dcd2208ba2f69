/*
 * An immutable value pairing a library name with a version string, where equality, hashing and
 * text output all use both fields.
 */
package app.version;

public final class LibraryVersion {
    public final String version;
    public final String libraryName;

    public LibraryVersion(String libraryName, String version) {
        this.libraryName = libraryName;
        // Only version is null-checked here, but equals and hashCode also dereference libraryName,
        // so callers must pass a non-null name.
        if (version == null) {
            throw new NullPointerException("Null version");
        }
        this.version = version;
    }

    @Override
    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (!(object instanceof LibraryVersion)) {
            return false;
        }
        LibraryVersion libraryVersion = (LibraryVersion) object;
        return this.libraryName.equals(libraryVersion.libraryName) && this.version.equals(libraryVersion.version);
    }

    @Override
    public final int hashCode() {
        // Both field hashes feed the result, so any two pairs that are equal by equals also get
        // equal hash codes.
        return ((this.libraryName.hashCode() ^ 1000003) * 1000003) ^ this.version.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder b = new StringBuilder("LibraryVersion{libraryName=");
        b.append(this.libraryName);
        b.append(", version=");
        return android.support.v4.media.session.a_2.q(b, this.version, "}");
    }
}
