/*
 * Pairs an owner with a composite key as a value object, so two instances are equal when both
 * fields are equal and can serve as map or set keys.
 */
package app.prefs

import app.handlers.HandlerInfoBase

class BackHandlerInfo(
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
        if (other !is BackHandlerInfo) return false
        if (this.owner != other.owner) return false
        if (this.compositeKey != other.compositeKey) return false
        return true
    }

    override fun hashCode(): Int {
        // For example, an owner hash of 2 and a key of 5 give 2 × 31 + 5 = 67.
        var result = owner.hashCode()
        result = result * 0x1F + compositeKey.hashCode()
        return result
    }

    override fun toString(): String {
        return "BackHandlerInfo(owner=${owner}, compositeKey=${compositeKey})"
    }
}
