/*
 * Applies a RE2J regular expression, given as the second argument, to an input string given as the
 * first, and turns the matches into rule results. Kind 0 (EXTRACT) uses only the first match,
 * while kind 1 (EXTRACT_ALL) and any other kind collect every match in order. Both paths compile
 * the pattern on each call and map a compile failure to RuleResults.INVALID. extractValue decides
 * the value of one match and rejects patterns with more than one capture group.
 */
package app.expr.functions

import com.google.common.collect.ImmutableList
import com.google.re2j.Matcher
import com.google.re2j.Pattern
import model.FieldValue
import values.FieldValues

class RegexFunction constructor(@JvmField val kind: Int) : (Any, Any) -> Any {

    companion object {
        @JvmField
        val EXTRACT = RegexFunction(0)
        @JvmField
        val EXTRACT_ALL = RegexFunction(1)
    }

    override fun invoke(p1: Any, p2: Any): Any {
        return when(kind) {
            0 -> {
                val input = p1 as String
                val pattern = p2 as String
                // Any exception from compiling becomes null and then INVALID instead of
                // propagating to the caller.
                val regex = try { Pattern.compile(pattern) } catch (e: Exception) { null }

                if (regex == null) RuleResults.INVALID
                else {
                    val matcher = regex.matcher(input)
                    // An input with no match returns NO_MATCH, which is a separate outcome from
                    // INVALID.
                    if (matcher.find())
                        try {
                            RuleResultFactory.of(extractValue(matcher))
                        } catch (e: IllegalArgumentException) {
                            RuleResults.INVALID
                        }
                    else RuleResult.NO_MATCH
                }
            }
            else -> {
                val input = p1 as String
                val pattern = p2 as String
                val regex = try { Pattern.compile(pattern) } catch (e: Exception) { null }

                if (regex == null) RuleResults.INVALID
                else {
                    val values = ImmutableList.builder<FieldValue>()
                    val matcher = regex.matcher(input)
                    try {
                        // A pattern with two or more groups throws on the first match, so the
                        // whole call returns INVALID and values already collected are dropped.
                        // With no match at all, an empty list goes to ofAll.
                        while (matcher.find()) {
                            values.add(extractValue(matcher))
                        }

                        RuleResultFactory.ofAll(values.build())
                    } catch (e: IllegalArgumentException) {
                        RuleResults.INVALID
                    }
                }
            }
        }
    }

    // Takes the whole match, or the single capture group when the pattern has one.
    private fun extractValue(matcher: Matcher): FieldValue {
        val groupCount = matcher.groupCount()
        // The group count comes from the pattern, so it is the same for every match. A two-group
        // pattern fails as soon as it matches anything.
        if (groupCount > 1) {
            throw IllegalArgumentException("At most one capture group is supported")
        }
        return if (groupCount == 0) {
            FieldValues.fromString(matcher.group(0))
        } else if (matcher.group(1) != null) {
            FieldValues.fromString(matcher.group(1))
        } else {
            FieldValues.NULL_VALUE
        }
    }
}
