// Stand-in: firebase-firestore's pipeline EvaluateResult (not served) under the names the expression functions use:
// RuleResult is a value (model.FieldValue; NO_MATCH the null value) or invalid (RuleResults.INVALID, value() null);
// RuleResultFactory.of / ofAll make a value and a list of values.
package app.expr.functions

import model.FieldValue

class RuleResult(private val value: FieldValue?, @JvmField val valid: Boolean) {
    fun value(): FieldValue? = value

    override fun equals(other: Any?) = other is RuleResult && other.valid == valid && other.value == value
    override fun hashCode() = 31 * valid.hashCode() + (value?.hashCode() ?: 0)

    companion object {
        @JvmField val NO_MATCH = RuleResult(values.FieldValues.NULL_VALUE, true)
    }
}

object RuleResults {
    @JvmField val INVALID = RuleResult(null, false)
}
