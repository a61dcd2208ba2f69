/*
 * Holds an owner and a composite key with value equality on both fields, so equal pairs collapse
 * to one entry in hash-based collections.
 */
package app.prefs

import app.handlers.HandlerInfoBase

class PredictiveBackHandlerInfo(
    owner: Any,
    compositeKey: Long
) : HandlerInfoBase() {

    val owner: Any
    val compositeKey: Long

    init {
        this.owner = owner
        this.compositeKey = compositeKey
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PredictiveBackHandlerInfo) return false
        if (this.owner != other.owner) return false
        if (this.compositeKey != other.compositeKey) return false
        return true
    }

    override fun hashCode(): Int {
        // The hash is the owner's hash × 31 plus the key's hash, so an owner hash of 10 with a key
        // of 3 gives 313.
        var result = owner.hashCode()
        result = result * 0x1F + compositeKey.hashCode()
        return result
    }

    override fun toString(): String {
        return "PredictiveBackHandlerInfo(owner=${owner}, compositeKey=${compositeKey})"
    }
}
