/*
 * Bundles several integer callbacks around one captured operand, with opcode selecting the
 * behaviour. The choices are accessibility labels, a vertical packed offset, emitting a run of
 * consecutive ints to a RepeatSink, and plain arithmetic on an Int, OffsetValue or LengthValue
 * argument. Each opcode casts its argument to a single type, so a mismatched argument throws
 * ClassCastException.
 */
package app.ui

import app.chat.ChatViewModel
import app.connection.ConnectionRegistry
import app.connection.getCallback
import app.flow.RepeatSink
import app.geometry.Density
import app.geometry.PackedOffset
import app.lazy.LengthValue
import app.lazy.OffsetValue
import app.semantics.SemanticsHelper
import app.semantics.SemanticsScope

class ValueMapper(
    val operand: Int,
    val opcode: Int,
) : Function1<Any?, Any?> {
    /**
     * Only opcode 4 is reachable through this constructor, and viewModel is not kept.
     */
    constructor(viewModel: ChatViewModel, i: Int) : this(opcode = 4, operand = i)

    override fun invoke(param: Any?): Any? {
        if (opcode == 0) {
            val semanticsScope = param as SemanticsScope
            SemanticsHelper.setContentDescription(semanticsScope, "$operand digits entered")
            return Unit
        }
        if (opcode == 1) {
            val semanticsScope2 = param as SemanticsScope
            SemanticsHelper.setContentDescription(semanticsScope2, operand.toString())
            return Unit
        }
        if (opcode == 2) {
            param as Density
            // x in the high 32 bits, y in the low 32 bits
            val packed = (0L shl 32) or ((-operand).toLong() and 0xffffffffL)
            return PackedOffset(packed)
        }
        if (opcode == 3) {
            param as Density
            val packed = (0L shl 32) or ((-operand).toLong() and 0xffffffffL)
            return PackedOffset(packed)
        }
        if (opcode == 4) {
            val repeatSink = param as RepeatSink
            val current = ConnectionRegistry.getCurrent()
            val callback = current?.getCallback()
            // Re-registers the current connection with its own token and callback before emitting;
            // current and callback may be null and are passed through as they are.
            ConnectionRegistry.replace(current, ConnectionRegistry.getToken(current), callback)
            var count = repeatSink.count
            // An unset count (-1) emits two values
            if (count == -1) {
                count = 2
            }
            // Emits operand, operand + 1 and so on. With operand 5 and the default count this
            // sends 5 and 6; a count of 0 or below sends nothing.
            for (i in 0 until count) {
                repeatSink.emitInt(operand + i)
            }
            return Unit
        }
        if (opcode == 5) {
            return (param as Int) * operand
        }
        if (opcode == 6) {
            // Negates, multiplies, then divides by 3 with Int truncation toward zero: param 10 and
            // operand 2 give -20 / 3 = -6. Opcodes 8 and 10 repeat this, while 5, 7 and 9 only
            // multiply; large products wrap on Int overflow.
            return -(param as Int) * operand / 3
        }
        if (opcode == 7) {
            return (param as Int) * operand
        }
        if (opcode == 8) {
            return -(param as Int) * operand / 3
        }
        if (opcode == 9) {
            return (param as Int) * operand
        }
        if (opcode == 10) {
            return -(param as Int) * operand / 3
        }
        if (opcode == 11) {
            return Math.min(param as Int, operand)
        }
        if (opcode == 12) {
            return (param as Int) + operand
        }
        if (opcode == 13) {
            return (param as OffsetValue).x - operand
        }
        // Reached by any opcode outside 0 to 13, which must pass a LengthValue.
        return (param as LengthValue).value - operand
    }
}
