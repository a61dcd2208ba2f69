/*
 * Stateless helpers for rounding, hash mixing, string building, SharedPreferences editors, path
 * building, remembered Compose state and mapping state codes to labels. Each method works only on
 * its arguments. None keeps state between calls.
 */
package app.util2

import af.ClassHandler
import android.content.Context
import android.content.SharedPreferences
import app.emoji.UserPrefs
import app.state2.Composer
import app.state2.FloatState
import app.state2.IntState
import db.PathBuilder
import java.util.Collections
import java.util.Locale
import kotlin.jvm.internal.MutablePropertyReference1Impl
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KMutableProperty1
import kotlinx.coroutines.flow.Flow
import l3.ModifierCompanion
import l3.Modifier2
import l4.ComposeSetter
import t1.PaddingModifiers
import t1.SizeModifiers
import t1.emit
import x2.getIntValue
import x2.setIntValue

object MathHelpers {
    /**
     * Math.round on a Float rounds ties upward. For example, (1.0 + 0.25) * 2 = 2.5 gives 3, and
     * -2.5 gives -2.
     */
    fun roundScaledSum(times: Float, ratio: Float, factor: Float): Int {
        return Math.round((times + ratio) * factor)
    }

    /**
     * The Int arithmetic wraps silently on overflow, which large Double hash codes easily cause.
     */
    fun hashDoubleCombine(base: Int, multiplier: Int, hash: Double): Int {
        return (base + hash.hashCode()) * multiplier
    }

    /**
     * A List's hash depends on its elements and their order, so [1, 2] and [2, 1] mix differently.
     */
    fun hashListCombine(hash: List<*>, base: Int, multiplier: Int): Int {
        return (base + hash.hashCode()) * multiplier
    }

    fun editPreferences(mode: Int, context: Context, name: String): SharedPreferences.Editor {
        // The application context keeps the editor from holding an Activity. Nothing is saved
        // until the caller applies or commits.
        return context.getApplicationContext().getSharedPreferences(name, mode).edit()
    }

    fun createPathMoveTo(x: Float, y: Float): PathBuilder {
        val path = PathBuilder(3)
        path.moveTo(x, y)
        return path
    }

    fun createPathWithLine(startX: Float, startY: Float, endX: Float, endY: Float): PathBuilder {
        val path = PathBuilder(3)
        path.moveTo(startX, startY)
        path.lineTo(endX, endY)
        return path
    }

    /**
     * The second argument is divided by the first, truncating toward zero. For example,
     * divideInteger(2, 7) is 3. A first argument of 0 throws ArithmeticException.
     */
    fun divideInteger(ceilFunction: Int, f: Int): Int {
        return f / ceilFunction
    }

    fun concatStrings(left: String, middle: String, right: String): String {
        return StringBuilder(left).append(middle).append(right).toString()
    }

    fun toLowerCaseLocale(localeTag: Locale, defaultLocale: String, target: String, defaultLocaleTwo: Locale, defaultLocaleThree: String): String {
        // Lowercasing follows defaultLocaleTwo's rules. For example, a Turkish locale turns "I"
        // into a dotless "ı".
        return target.lowercase(defaultLocaleTwo)
    }

    /**
     * Returns the builder so callers can keep appending. For example, (5, "[", "]") gives "[5]".
     */
    fun buildIntString(number: Int, prefix: String, suffix: String): StringBuilder {
        return StringBuilder(prefix).append(number).append(suffix)
    }

    /**
     * Unlike Collections.singletonMap, the map returned here can still be changed.
     */
    fun singletonClassMap(key: Class<*>, value: ClassHandler): HashMap<Class<*>, ClassHandler> {
        val map = HashMap<Class<*>, ClassHandler>()
        map[key] = value
        return map
    }

    fun <K, V> unmodifiableCopy(source: HashMap<K, V>): Map<K, V> {
        // Copying first means later changes to source never show through the read-only view.
        return Collections.unmodifiableMap(HashMap(source))
    }

    fun mutablePropertyOf(binding: Class<*>, name: String, type: String, value: Int): KMutableProperty1<*, *> {
        return Reflection.mutableProperty1(MutablePropertyReference1Impl(binding, name, type, value))
    }

    fun flowFromContext(context: Context, paramName: String, prefsContext: Context): Flow<*> {
        // Emits from the data store that UserPrefs returns for prefsContext.
        return UserPrefs.getDataStore2(prefsContext).preferencesFlow()
    }

    fun addAndDistribute(one: ModifierCompanion, oneWeight: Float, composer: androidx.compose.runtime.Composer, node: ModifierCompanion, nodeWeight: Float): l3.r_2 {
        // The height modifier is emitted through the composer before the width modifier is built.
        // The width modifier is returned without being emitted.
        val firstNode = SizeModifiers.height(one, oneWeight)
        PaddingModifiers.emit(firstNode, composer)
        return SizeModifiers.width(node, nodeWeight)
    }

    fun addFloatElement(f1: Float, composer: x2.s_2): FloatState {
        // The new state is handed to the composer and the same instance is returned, so the caller
        // and the composer share it.
        val state = FloatState(f1)
        composer.updateRememberedValue(state)
        return state
    }

    fun addIntElement(length: Int, composer: x2.s_2): IntState {
        // Works like addFloatElement, but the state holds an Int that starts at length.
        val intState = x2.i1_2(length)
        composer.updateRememberedValue(intState)
        return intState
    }

    fun invokeAndSetFlag(value: Int, f: Function2<Composer, Int, *>, composer: Composer, flag: Boolean) {
        // f runs before endGroup, so whatever it emits lands inside the group.
        f.invoke(composer, value)
        composer.endGroup(flag)
    }

    fun addAndBindElement(key: Int, composer: Composer, metadata: Int, block: ComposeSetter) {
        // The key is remembered before applyUpdate runs the block.
        composer.updateRememberedValue(key)
        composer.applyUpdate(metadata, block)
    }

    fun incrementValue(value: Int, state: IntState) {
        // Read, add and write are separate steps, so this is not atomic. For example, 4 plus 3
        // gives 7.
        state.setIntValue(state.getIntValue() + value)
    }

    fun addLinesAndClose(x1: PathBuilder, x2: Float, y2: Float, x3: Float, y3: Float) {
        x1.lineTo(x2, y2)
        x1.lineTo(x3, y3)
        // close() joins back to the start of the subpath. With moveTo, this draws a triangle.
        x1.close()
    }

    fun appendAllParts(builder: StringBuilder, access: String, mask: Long, descriptor: String) {
        builder.append(access)
        // The mask is appended as decimal digits.
        builder.append(mask)
        builder.append(descriptor)
    }

    fun isBlankWithContext(context: Context, other: String, any: String, another: String, getter: String): Boolean {
        // Only getter is checked. A string of only whitespace counts as blank.
        return getter.isBlank()
    }

    fun isBlankStrings(name: String, owner: String, descriptor: String, type: String, signature: String): Boolean {
        // Only signature is checked, in the same way as isBlankWithContext.
        return signature.isBlank()
    }

    fun stateLabel(label: Int): String {
        // Any code outside 1 to 6 gives the text "null", not a null reference.
        return when (label) {
            1 -> "INITIALIZING"
            2 -> "IDLING"
            3 -> "DISABLED"
            4 -> "ENABLED"
            5 -> "ERROR_ENCODER"
            6 -> "ERROR_SOURCE"
            else -> "null"
        }
    }

    fun legacyStateLabel(stateCode: Int): String {
        // The nested ifs map 1 to NOT_INITIALIZED, 2 to INITIALIZING, 3 to PENDING_RELEASE, 4 to
        // READY and 5 to RELEASED. Any other code gives the text "null".
        if (stateCode != 1) {
            if (stateCode != 2) {
                if (stateCode != 3) {
                    if (stateCode != 4) {
                        return if (stateCode != 5) "null" else "RELEASED"
                    }
                    return "READY"
                }
                return "PENDING_RELEASE"
            }
            return "INITIALIZING"
        }
        return "NOT_INITIALIZED"
    }
}
