/*
 * Settings with no fields. Every instance equals every other, the hash is a constant, and toString
 * reports a fixed host, SSL and persistence on, a 104857600-byte (100 MiB) cache and a 262144-byte
 * (256 KiB) flow-control window.
 */
package app.firestore;

public final class FirestoreSettings {

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || FirestoreSettings.class != obj.getClass()) {
            return false;
        }
        FirestoreSettings firestoreSettings = (FirestoreSettings) obj;
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash is a constant, which is consistent with equals returning true for any two
        // FirestoreSettings.
        return (((-181093864) + ((int) 104857600L)) * 31 + 262144) * 31;
    }

    @Override
    public final String toString() {
        return "FirebaseFirestoreSettings{host=" + "firestore.googleapis.com" + ", sslEnabled=" + true + ", persistenceEnabled=" + true + ", cacheSizeBytes=" + 104857600L + ", grpcFlowControlWindow=" + 262144 + ", cacheSettings=" + ((Object) null) + "}";
    }
}
