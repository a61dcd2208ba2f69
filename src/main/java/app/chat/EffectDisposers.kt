package app.chat

import android.graphics.Bitmap

/**
 * What StateSetter2's effect kind 7 returns: the effect itself leaves [state] alone, and disposing
 * it clears the state (kind 1), so nothing the effect's screen held outlives it. Nothing in the
 * first commit shows kind 7 in use; clearing to null is a reading of the name.
 */
class StateDisposer(@JvmField val state: x2.c1_2<Any?>, @JvmField val kind: Int) : x2.j0_2 {
    override fun dispose() {
        if (kind == 1) state.value = null
    }
}

/**
 * What StateSetter2's effect kind 9 returns: disposing it recycles the bitmap that the state held
 * when the effect ran (null: nothing to do), so a replaced preview frame does not keep its pixels.
 */
class BitmapDisposer(@JvmField val bitmap: Bitmap?, @JvmField val kind: Int) : x2.j0_2 {
    override fun dispose() {
        val held = bitmap ?: return
        if (!held.isRecycled) held.recycle()
    }
}

/** StateSetter2 kind 27: stores the flag as given (null included). */
fun setFlag(state: x2.c1_2<Any?>, value: Boolean?) {
    state.value = value
}
