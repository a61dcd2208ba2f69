package app.screens

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** A lazy list's key of the item at an index: [selector] applied to the item. */
class ItemKeyFunction(@JvmField val items: List<*>, @JvmField val kind: Int, @JvmField val selector: Function1<Any?, Any?>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = selector(items[index])
}

/** A lazy list's key of the item at an index: [keyOf] applied to the item. */
class ItemKeyMapper(@JvmField val kind: Int, @JvmField val keyOf: Function1<Any?, Any?>, @JvmField val items: List<*>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = keyOf(items[index])
}

/** A lazy list's content type of the item at an index: none (every item is one type). */
class ItemTypeFunction(@JvmField val kind: Int, @JvmField val items: List<*>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = null
}

/** The screens' launched tasks; kind 14 (after sign-in, with the user) is not joined: its body exists nowhere. */
class ScreenTask(
    @JvmField val target: Any?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Any?>?,
    @JvmField val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        throw UnsupportedOperationException("ScreenTask($kind) is not joined")
    }
}
