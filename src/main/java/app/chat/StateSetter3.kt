/*
 * Writes a value into a Compose MutableState, with kind choosing the cast, the transformation and
 * sometimes a delegate in AppActions.
 */
package app.chat

import r3.c_2
import s3.r0_2
import androidx.compose.runtime.MutableState

internal class StateSetter3(
    state: MutableState<*>,
    private val kind: Int
) : Function1<Any?, Any> {
    @Suppress("UNCHECKED_CAST")
    private val target = state as MutableState<Any?>

    override fun invoke(value: Any?): Any {
        when (kind) {
            0 -> {
                val enabled = value as Boolean
                AppActions.applyBoolean(target, enabled)
            }
            1, 2, 3, 9, 12 -> target.value = value as Boolean
            4, 24, 25, 26 -> target.value = value as Int
            5 -> target.value = (value as PaymentType).name
            6, 13 -> target.value = value as InvestTransactionRow
            // Kinds 7, 8, 10 and 28 return AppActions' result, and every other kind returns Unit.
            7 -> return AppActions.onThreadSelected(target, value as HomeChatThread)
            8 -> return AppActions.onThreadToggled(target, value as HomeChatThread)
            10, 28 -> return AppActions.onThreadSelected(target, value as HomeChatThread)
            11, 14, 15 -> target.value = value as String
            // Longer input is cut to 48 characters, with no trimming.
            16 -> target.value = (value as String).take(48)
            17 -> {
                val network = value as Network2
                target.value = network.name
            }
            // Trims before capping, so surrounding spaces do not use up the 96 characters.
            18 -> target.value = (value as String).trim().take(96)
            19, 20 -> {
                val raw = value as String
                // Keeps only digits and dots, so "12,5a.3" becomes "125.3", and repeated dots are
                // not removed.
                val filtered = buildString {
                    for (ch in raw) {
                        if (ch.isDigit() || ch == '.') append(ch)
                    }
                }
                target.value = filtered.take(16)
            }
            21, 22 -> target.value = value as c_2
            23 -> target.value = (value as String).take(220)
            // Ignores the incoming value and always sets the state to false.
            27 -> target.value = false
            else -> {
                // Any unlisted kind lands here, and target must already hold a Boolean, which
                // picks 90f when true and 0f when false.
                val scope = value as r0_2
                scope.k(if (target.value as Boolean) 90f else 0f)
            }
        }
        return Unit
    }
}
