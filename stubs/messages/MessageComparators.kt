// Stand-in: firebase-firestore's value order (not served) under the name messages.MessageComparators, in the form
// app.media.ComposeLambdaFunction kinds 10/11 read it: compare gives an Order whose ordinal the pool reads (0 gives 1 in
// kind 10 and -1 in kind 11, 2 the reverse, 1 gives 0). It hands on to expr.MessageComparators (the store's value order).
// The enum's order LESS, EQUAL, GREATER is the plainest reading (no file names its values): kind 10 then sorts
// descending and kind 11 ascending.
package messages

import model.FieldValue

object MessageComparators {
    enum class Order { LESS, EQUAL, GREATER }

    @JvmStatic
    fun compare(left: FieldValue, right: FieldValue): Order {
        val result = expr.MessageComparators.compare(left, right)
        return if (result < 0) Order.LESS else if (result > 0) Order.GREATER else Order.EQUAL
    }
}
