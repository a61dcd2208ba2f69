// Stand-in: firebase-firestore's pipeline EvaluateResult (not served) under the names the expression functions use:
// RuleResult is a value (model.FieldValue; NO_MATCH the null value) or invalid (RuleResults.INVALID, value() null);
// RuleResultFactory.of / ofAll make a value and a list of values. Registry is the same result under the name the
// array, logical-max/min and string functions use (isError = invalid; valueTrue/valueFalse/valueNA the boolean
// and null results), RuleResults.of/ofList/ofBoolean/ofString make its values.
package app.expr.functions

import model.FieldValue

typealias Registry = RuleResult

class RuleResult(private val value: FieldValue?, @JvmField val valid: Boolean) {
    fun value(): FieldValue? = value

    fun isError(): Boolean = !valid

    override fun equals(other: Any?) = other is RuleResult && other.valid == valid && other.value == value
    override fun hashCode() = 31 * valid.hashCode() + (value?.hashCode() ?: 0)

    companion object {
        @JvmField val NO_MATCH = RuleResult(values.FieldValues.NULL_VALUE, true)
        @JvmField val valueTrue = RuleResult(FieldValue(true), true)
        @JvmField val valueFalse = RuleResult(FieldValue(false), true)
        @JvmField val valueNA = NO_MATCH
    }
}

object RuleResults {
    @JvmField val INVALID = RuleResult(null, false)

    @JvmStatic fun of(value: FieldValue): RuleResult = RuleResultFactory.of(value)
    @JvmStatic fun ofList(values: List<FieldValue>): RuleResult = RuleResultFactory.ofAll(values)
    @JvmStatic fun ofBoolean(value: Boolean): RuleResult = if (value) RuleResult.valueTrue else RuleResult.valueFalse
    @JvmStatic fun ofString(value: String): RuleResult = RuleResult(FieldValue(value), true)
}
