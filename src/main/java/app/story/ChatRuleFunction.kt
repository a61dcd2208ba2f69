/*
 * Evaluates one rule operation chosen by a fixed integer kind, applied to an argument: either a
 * record state passed to operand functions, or an index into the operand list. Kinds 3 to 11 treat
 * each operand as a function of the record state returning a Registry result, and combine those
 * results: list overlap and list coverage, maximum and minimum, string contains, prefix and suffix
 * tests, and string concatenation. Kinds 16, 18 and 21 use the argument as an index, read a chat
 * message or post from the operands and return a content label string. Operand results pass
 * through error, absent and typed-value checks that decide between failure, NA and a real value.
 */
package app.story

import app.chat.ChatMessage
import app.chat.ChatMessageUtils
import app.emoji.Post
import expr.MessageComparators
import expr.MessageMatchers
import expr.RecordState
import app.expr.functions.KindIndexMapA
import app.expr.functions.KindIndexMapB
import app.expr.functions.KindIndexMapC
import app.expr.functions.KindIndexMapD
import app.expr.functions.Registry
import functions.RuleErrors
import app.expr.functions.RuleResults
import model.FieldValue
import app.video.StringFormatter

/**
 * The kind is fixed at construction and selects one branch of invoke on every call, so one
 * instance always performs the same operation; operands must match what that branch casts them to,
 * either functions of a record state or chat messages and posts.
 */
internal class ChatRuleFunction(
    val `$kind`: Int,
    val operands: List<Any?>
) : Function1<Any?, Any?> {
    /**
     * Without an explicit kind the instance uses kind 5, which turns the values of all operand
     * functions into one list result.
     */
    constructor(operands: List<Any?>) : this(
        5,
        operands
    )

    @Suppress("UNCHECKED_CAST")
    override fun invoke(argument: Any?): Any? {
        val kind: Int = `$kind`
        // This default label is returned by kinds 16 and 18 when a message is neither payment,
        // file nor image.
        var contentType: String = "chat-text"
        // Starting at zero means a null right operand value maps to -1 below and is then handled
        // as absent, just as a null left value is.
        var rightKind: Int = 0
        // Kinds 6 and 7 hold their running extreme value here across the loop over operand
        // results.
        var best: FieldValue? = null
        var rightItems: List<FieldValue>? = null
        val elements = operands
        if (kind == 0) {
            elements[(argument as Number).toInt()]
            return null
        } else if (kind == 1) {
            elements[(argument as Number).toInt()]
            return null
        } else if (kind == 2) {
            elements[(argument as Number).toInt()]
            return null
        } else if (kind == 3) {
            // true when any element of the first list matches any element of the second
            val input = argument as RecordState
            // The left operand is evaluated first and an error there returns failure without
            // evaluating the right operand at all.
            val leftResult = (elements[0] as Function1<Any?, Any?>).invoke(input) as Registry
            val result: Registry
            if (leftResult.isError()) {
                result = RuleErrors.failure
            } else {
                val left = leftResult.value()
                val rightResult = (elements[1] as Function1<Any?, Any?>).invoke(input) as Registry
                if (rightResult.isError()) {
                    result = RuleErrors.failure
                } else {
                    val right = rightResult.value()
                    val leftKind = left?.typeCode() ?: 0
                    // A null value has type code 0 and maps to -1 directly, so the mapping table
                    // is only consulted for real values.
                    val leftMapped = if (leftKind == 0) -1 else KindIndexMapA.mapping[StringFormatter.ordinalOf(leftKind)]
                    // Mapped values -1 and 1 both leave the side as null and so lead to NA; 2
                    // marks a list whose items are read; any other mapped value returns failure at
                    // once, even before the right operand's type is checked.
                    val leftItems: List<FieldValue>? = if (leftMapped != -1 && leftMapped != 1) {
                        if (leftMapped != 2) {
                            return RuleErrors.failure
                        }
                        // The non-null assertion holds because a null left value has kind 0, maps
                        // to -1 and never reaches this branch.
                        left!!.listValue().items()
                    } else {
                        null
                    }
                    if (right != null) {
                        rightKind = right.typeCode()
                    }
                    val rightMapped = if (rightKind == 0) -1 else KindIndexMapA.mapping[StringFormatter.ordinalOf(rightKind)]
                    if (rightMapped != -1 && rightMapped != 1) {
                        if (rightMapped != 2) {
                            return RuleErrors.failure
                        }
                        rightItems = right!!.listValue().items()
                    }
                    // Both sides must be lists for a true or false answer; if either is absent the
                    // result is NA. For example, left [a, b] and right [c, b] return true when b
                    // is matched against b, left [a] and right [c] return false, and an empty left
                    // list returns false without any comparison.
                    if (leftItems != null && rightItems != null) {
                        for (leftItem in leftItems) {
                            for (rightItem in rightItems) {
                                // Matching stops at the first pair accepted by MessageMatchers, so
                                // later items are not compared.
                                if (MessageMatchers.matches(leftItem, rightItem)) {
                                    return Registry.valueTrue
                                }
                            }
                        }
                        return Registry.valueFalse
                    }
                    // Reached only when at least one side is absent, since every list-versus-list
                    // case has already returned.
                    result = Registry.valueNA
                }
            }
            return result
        } else if (kind == 4) {
            // true when every element of the second list is matched by an element of the first
            val input = argument as RecordState
            val leftResult = (elements[0] as Function1<Any?, Any?>).invoke(input) as Registry
            val result: Registry
            if (leftResult.isError()) {
                result = RuleErrors.failure
            } else {
                val left = leftResult.value()
                val rightResult = (elements[1] as Function1<Any?, Any?>).invoke(input) as Registry
                if (rightResult.isError()) {
                    result = RuleErrors.failure
                } else {
                    val right = rightResult.value()
                    val leftKind = left?.typeCode() ?: 0
                    val leftMapped = if (leftKind == 0) -1 else KindIndexMapA.mapping[StringFormatter.ordinalOf(leftKind)]
                    val leftItems: List<FieldValue>? = if (leftMapped != -1 && leftMapped != 1) {
                        if (leftMapped != 2) {
                            return RuleErrors.failure
                        }
                        left!!.listValue().items()
                    } else {
                        null
                    }
                    if (right != null) {
                        rightKind = right.typeCode()
                    }
                    val rightMapped = if (rightKind == 0) -1 else KindIndexMapA.mapping[StringFormatter.ordinalOf(rightKind)]
                    if (rightMapped != -1 && rightMapped != 1) {
                        if (rightMapped != 2) {
                            return RuleErrors.failure
                        }
                        rightItems = right!!.listValue().items()
                    }
                    if (leftItems != null && rightItems != null) {
                        // Each right item must be matched by some left item, and continue@outer
                        // moves to the next right item as soon as one match is found. For example,
                        // left [a, b, c] and right [b, c] return true, while right [b, d] returns
                        // false at d. An empty right list returns true, and an empty left list
                        // with a non-empty right list returns false.
                        outer@ for (rightItem in rightItems) {
                            for (leftItem in leftItems) {
                                if (MessageMatchers.matches(leftItem, rightItem)) {
                                    continue@outer
                                }
                            }
                            return Registry.valueFalse
                        }
                        return Registry.valueTrue
                    }
                    // As in kind 3, this NA only arises when one side is not a list value.
                    result = Registry.valueNA
                }
            }
            return result
        } else if (kind == 5) {
            val input = argument as RecordState
            // All operand functions are evaluated up front, before any result is inspected, so
            // every operand runs even when an early one fails.
            val results = elements.map { (it as Function1<Any?, Any?>).invoke(input) as Registry }
            return try {
                // The return inside the lambda leaves invoke itself, because map is inline, so any
                // null value makes the whole call fail instead of adding a null element; an
                // exception from value() or from building the list result also gives failure.
                val values = results.map { it.value() ?: return RuleErrors.failure }
                RuleResults.ofList(values)
            } catch (exception: Exception) {
                RuleErrors.failure
            }
        } else if (kind == 6) {
            val input = argument as RecordState
            val results = elements.map { (it as Function1<Any?, Any?>).invoke(input) as Registry }
            return try {
                // Fewer than two operands give failure rather than a single value or NA.
                if (results.size >= 2) {
                    // The first error result among the operands returns failure; absent values,
                    // mapped to -1 or 1, are skipped and do not stop the scan.
                    for (result in results) {
                        if (result.isError()) {
                            return RuleErrors.failure
                        }
                        val value = result.value()
                        val valueKind = value?.typeCode() ?: 0
                        val mapped = if (valueKind == 0) -1 else KindIndexMapB.mapping[StringFormatter.ordinalOf(valueKind)]
                        if (mapped != -1 && mapped != 1) {
                            val current = best
                            // the kept value is replaced only when it compares lower
                            if (current != null && MessageComparators.compare(current, value!!) >= 0) {
                                continue
                            }
                            best = value
                        }
                    }
                    // NA is returned when every operand value was absent, since best was never
                    // assigned.
                    val found = best ?: return Registry.valueNA
                    RuleResults.of(found)
                } else {
                    RuleErrors.failure
                }
            } catch (exception: Exception) {
                RuleErrors.failure
            }
        } else if (kind == 7) {
            val input = argument as RecordState
            val results = elements.map { (it as Function1<Any?, Any?>).invoke(input) as Registry }
            return try {
                if (results.size >= 2) {
                    for (result in results) {
                        if (result.isError()) {
                            return RuleErrors.failure
                        }
                        val value = result.value()
                        val valueKind = value?.typeCode() ?: 0
                        val mapped = if (valueKind == 0) -1 else KindIndexMapB.mapping[StringFormatter.ordinalOf(valueKind)]
                        if (mapped != -1 && mapped != 1) {
                            val current = best
                            // the kept value is replaced only when it compares higher
                            if (current != null && MessageComparators.compare(current, value!!) <= 0) {
                                continue
                            }
                            best = value
                        }
                    }
                    // As with kind 6, all absent operands yield NA rather than failure.
                    val found = best ?: return Registry.valueNA
                    RuleResults.of(found)
                } else {
                    RuleErrors.failure
                }
            } catch (exception: Exception) {
                RuleErrors.failure
            }
        } else if (kind == 8) {
            val input = argument as RecordState
            val leftResult = (elements[0] as Function1<Any?, Any?>).invoke(input) as Registry
            val result: Registry
            if (leftResult.isError()) {
                result = RuleErrors.failure
            } else {
                val left = leftResult.value()
                val rightResult = (elements[1] as Function1<Any?, Any?>).invoke(input) as Registry
                if (rightResult.isError()) {
                    result = RuleErrors.failure
                } else {
                    val right = rightResult.value()
                    val leftKind = left?.typeCode() ?: 0
                    // The checks run in a fixed order: an absent left value gives NA without
                    // looking at the right value, a non-string left value gives failure, then an
                    // absent right value gives NA and a non-string right value gives failure. Both
                    // operands are still evaluated first.
                    val leftMapped = if (leftKind == 0) -1 else KindIndexMapC.mapping[StringFormatter.ordinalOf(leftKind)]
                    if (leftMapped != -1 && leftMapped != 1) {
                        // only string values (kind code 6) are compared
                        if (leftKind != 6) {
                            result = RuleErrors.failure
                        } else {
                            if (right != null) {
                                rightKind = right.typeCode()
                            }
                            val rightMapped = if (rightKind == 0) -1 else KindIndexMapC.mapping[StringFormatter.ordinalOf(rightKind)]
                            if (rightMapped != -1 && rightMapped != 1) {
                                if (rightKind != 6) {
                                    result = RuleErrors.failure
                                } else {
                                    result = try {
                                        val leftText = left!!.stringValue()
                                        val rightText = right!!.stringValue()
                                        // Standard substring test: "hello" contains "ell" gives
                                        // true, and an empty right string always gives true.
                                        RuleResults.ofBoolean(leftText.contains(rightText))
                                    } catch (exception: Exception) {
                                        RuleErrors.failure
                                    }
                                }
                            } else {
                                result = Registry.valueNA
                            }
                        }
                    } else {
                        result = Registry.valueNA
                    }
                }
            }
            return result
        } else if (kind == 9) {
            val input = argument as RecordState
            val leftResult = (elements[0] as Function1<Any?, Any?>).invoke(input) as Registry
            val result: Registry
            if (leftResult.isError()) {
                result = RuleErrors.failure
            } else {
                val left = leftResult.value()
                val rightResult = (elements[1] as Function1<Any?, Any?>).invoke(input) as Registry
                if (rightResult.isError()) {
                    result = RuleErrors.failure
                } else {
                    val right = rightResult.value()
                    val leftKind = left?.typeCode() ?: 0
                    // The same checking order as kind 8 applies here, with the left value tested
                    // as a prefix holder.
                    val leftMapped = if (leftKind == 0) -1 else KindIndexMapC.mapping[StringFormatter.ordinalOf(leftKind)]
                    if (leftMapped != -1 && leftMapped != 1) {
                        // only string values (kind code 6) are compared
                        if (leftKind != 6) {
                            result = RuleErrors.failure
                        } else {
                            if (right != null) {
                                rightKind = right.typeCode()
                            }
                            val rightMapped = if (rightKind == 0) -1 else KindIndexMapC.mapping[StringFormatter.ordinalOf(rightKind)]
                            if (rightMapped != -1 && rightMapped != 1) {
                                if (rightKind != 6) {
                                    result = RuleErrors.failure
                                } else {
                                    result = try {
                                        val leftText = left!!.stringValue()
                                        val rightText = right!!.stringValue()
                                        // For example, "hello" starting with "he" gives true and
                                        // "hello" starting with "lo" gives false; an empty right
                                        // string always gives true.
                                        RuleResults.ofBoolean(leftText.startsWith(rightText))
                                    } catch (exception: Exception) {
                                        RuleErrors.failure
                                    }
                                }
                            } else {
                                result = Registry.valueNA
                            }
                        }
                    } else {
                        result = Registry.valueNA
                    }
                }
            }
            return result
        } else if (kind == 10) {
            val input = argument as RecordState
            val leftResult = (elements[0] as Function1<Any?, Any?>).invoke(input) as Registry
            val result: Registry
            if (leftResult.isError()) {
                result = RuleErrors.failure
            } else {
                val left = leftResult.value()
                val rightResult = (elements[1] as Function1<Any?, Any?>).invoke(input) as Registry
                if (rightResult.isError()) {
                    result = RuleErrors.failure
                } else {
                    val right = rightResult.value()
                    val leftKind = left?.typeCode() ?: 0
                    // The same checking order as kind 8 applies here, with the left value tested
                    // as a suffix holder.
                    val leftMapped = if (leftKind == 0) -1 else KindIndexMapC.mapping[StringFormatter.ordinalOf(leftKind)]
                    if (leftMapped != -1 && leftMapped != 1) {
                        // only string values (kind code 6) are compared
                        if (leftKind != 6) {
                            result = RuleErrors.failure
                        } else {
                            if (right != null) {
                                rightKind = right.typeCode()
                            }
                            val rightMapped = if (rightKind == 0) -1 else KindIndexMapC.mapping[StringFormatter.ordinalOf(rightKind)]
                            if (rightMapped != -1 && rightMapped != 1) {
                                if (rightKind != 6) {
                                    result = RuleErrors.failure
                                } else {
                                    result = try {
                                        val leftText = left!!.stringValue()
                                        val rightText = right!!.stringValue()
                                        // For example, "hello" ending with "lo" gives true; an
                                        // empty right string always gives true.
                                        RuleResults.ofBoolean(leftText.endsWith(rightText))
                                    } catch (exception: Exception) {
                                        RuleErrors.failure
                                    }
                                }
                            } else {
                                result = Registry.valueNA
                            }
                        }
                    } else {
                        result = Registry.valueNA
                    }
                }
            }
            return result
        } else if (kind == 11) {
            val input = argument as RecordState
            // Operands are evaluated one by one in order, and the loop returns failure on the
            // first error or non-string value, even if an absent value was seen earlier.
            val texts = ArrayList<String>(elements.size)
            var hasMissing = false
            for (function in elements as List<Function1<Any?, Any?>>) {
                val operandResult = function.invoke(input) as Registry
                if (operandResult.isError()) {
                    return RuleErrors.failure
                }
                val value = operandResult.value()
                val valueKind = value?.typeCode() ?: 0
                val mapped = if (valueKind == 0) -1 else KindIndexMapD.mapping[StringFormatter.ordinalOf(valueKind)]
                // An absent value does not stop the loop; it only marks the result as NA, so later
                // operands are still evaluated and type checked.
                if (mapped == -1 || mapped == 1) {
                    hasMissing = true
                    continue
                }
                // only string values (kind code 6) can be joined
                if (valueKind != 6) {
                    return RuleErrors.failure
                }
                texts.add(operandResult.value()!!.stringValue())
            }
            // NA is returned only after every operand passed, so ["ab", absent] gives NA, ["ab",
            // "cd"] gives "abcd", and no operands at all gives an empty string.
            return if (hasMissing) {
                Registry.valueNA
            } else {
                try {
                    val simple = StringBuilder()
                    for (text in texts) {
                        simple.append(text)
                    }
                    RuleResults.ofString(simple.toString())
                } catch (exception: Exception) {
                    RuleErrors.failure
                }
            }
        } else if (kind == 12) {
            elements[(argument as Number).toInt()]
            return null
        } else if (kind == 13) {
            elements[(argument as Number).toInt()]
            return null
        } else if (kind == 14) {
            elements[(argument as Number).toInt()]
            return null
        } else if (kind == 15) {
            elements[(argument as Number).toInt()]
            return null
        } else if (kind == 16) {
            // The argument selects which operand is the message. Labels are chosen in precedence
            // order: payment first, then file when the message has a primary contact, then image,
            // and otherwise the default text label.
            val message = elements[(argument as Number).toInt()] as ChatMessage
            if (ChatMessageUtils.isPaymentMessage(message)) {
                contentType = "chat-payment"
            } else if (ChatMessageUtils.hasPrimaryContact(message)) {
                contentType = "chat-file"
            } else {
                val path = message.imageUrl
                // A blank path counts as missing. Either a non-blank imageUrl or a non-blank
                // localImageUri makes the message an image.
                if (path == null || path.isBlank()) {
                    val image = message.localImageUri
                    if (image == null || image.isBlank()) {
                        // Neither image source is set, so the default label set at the start of
                        // invoke is returned unchanged.
                        return contentType
                    }
                }
                contentType = "chat-image"
            }
            return contentType
        } else if (kind == 17) {
            elements[(argument as Number).toInt()]
            return null
        } else if (kind == 18) {
            // Classifies the indexed message with the same precedence and blank-string rules as
            // kind 16.
            val message = elements[(argument as Number).toInt()] as ChatMessage
            if (ChatMessageUtils.isPaymentMessage(message)) {
                contentType = "chat-payment"
            } else if (ChatMessageUtils.hasPrimaryContact(message)) {
                contentType = "chat-file"
            } else {
                val path = message.imageUrl
                if (path == null || path.isBlank()) {
                    val image = message.localImageUri
                    if (image == null || image.isBlank()) {
                        return contentType
                    }
                }
                contentType = "chat-image"
            }
            return contentType
        } else if (kind == 19) {
            elements[(argument as Number).toInt()]
            return null
        } else if (kind == 20) {
            elements[(argument as Number).toInt()]
            return null
        } else if (kind == 21) {
            // The argument selects which operand is the post; a non-Post operand at that index
            // throws a ClassCastException.
            val post = elements[(argument as Number).toInt()] as Post
            val videoUri = post.videoUrl
            // Precedence is video, then image, then file, then text. A post with both a video
            // attachment and an imageUrl reports "video". Blank strings count as missing.
            val type: String = if (!videoUri.isNullOrBlank() || post.localVideoUri != null) {
                "video"
            } else {
                val path = post.imageUrl
                if (!path.isNullOrBlank()) {
                    "image"
                } else {
                    val document = post.fileUrl
                    // A document counts when either fileUrl is non-blank or
                    // localFileUri is set.
                    if (!document.isNullOrBlank() || post.localFileUri != null) "file" else "text"
                }
            }
            // The label is always one of "video", "image", "file" or "text", with "text" as the
            // fallback when no attachment field qualifies.
            return type
        } else if (kind == 22) {
            elements[(argument as Number).toInt()]
            return null
        } else if (kind == 23) {
            elements[(argument as Number).toInt()]
            return null
        } else if (kind == 24) {
            elements[(argument as Number).toInt()]
            return null
        } else if (kind == 25) {
            elements[(argument as Number).toInt()]
            return null
        } else if (kind == 26) {
            elements[(argument as Number).toInt()]
            return null
        } else if (kind == 27) {
            elements[(argument as Number).toInt()]
            return null
        } else if (kind == 28) {
            elements[(argument as Number).toInt()]
            return null
        } else {
            elements[(argument as Number).toInt()]
            return null
        }
    }
}
