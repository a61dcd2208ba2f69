package app.backup

/**
 * The outcome of publishing this device's key bundle (E2eeSessionManager.ensureReady): READY when the
 * published bundle and its one-time prekeys are in place, DEFERRED when a transient Firestore error put
 * it off (callers then schedule a retry).
 */
enum class BundleState {
    READY,
    DEFERRED,
}
