// Stand-in: the two sticker owners app.tasks.ActionRunnable's kinds 9 and 10 run: StickerDrawable hands its source's
// current value to its callback under its semaphore; StickerRefresher refreshes. Nothing in the build makes one.
package app.stickers

import java.util.concurrent.Semaphore

abstract class StickerDrawable {
    abstract val semaphore: Semaphore
    abstract val callback: Callback?
    abstract val source: Source

    fun interface Callback {
        fun onResult(value: Any?)
    }

    fun interface Source {
        fun current(): Any?
    }
}

fun interface StickerRefresher {
    fun refresh()
}
