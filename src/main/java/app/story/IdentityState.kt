/*
 * Holds a CacheIdentity and a volatile initialized flag visible across threads.
 */
package app.story

class IdentityState(val identity: CacheIdentity) {
    @Volatile var initialized = false
}
