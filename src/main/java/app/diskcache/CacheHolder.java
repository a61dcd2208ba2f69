/*
 * Pairs a DiskCache with the RecoveryKeyManager it was built from: the constructor passes size,
 * dispatcher, key manager and reference manager to the DiskCache and keeps that key manager
 * exposed.
 */
package app.diskcache;

import kotlinx.coroutines.CoroutineDispatcher;

import app.io.ActionLambda;
import app.io.RecoveryKeyManager;

public final class CacheHolder {
    public final RecoveryKeyManager keyManager;
    public final DiskCache cache;

    public CacheHolder(
            long size,
            CoroutineDispatcher dispatcher,
            RecoveryKeyManager keyManager,
            ActionLambda referenceManager) {
        this.keyManager = keyManager;
        this.cache = new DiskCache(size, dispatcher, keyManager, referenceManager);
    }
}
