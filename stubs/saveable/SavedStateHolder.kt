// Stand-in: runtime-saveable's private SaveableStateHolderImpl under the readable name saveable.SavedStateHolder, as
// app.media.ComposeLambdaFunction kind 1 (the holder Saver's save, the impl's saveAll) reads it: of(impl) gives the
// impl's own saved states by key and its registries by key (its private fields).
package saveable

import androidx.collection.MutableScatterMap
import app.reflect.LibraryPrivates

class SavedStateHolder private constructor(
    @JvmField val savedStates: MutableMap<Any?, Any?>,
    @JvmField val registries: MutableScatterMap<Any?, Any?>,
) {
    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun of(impl: Any): SavedStateHolder = SavedStateHolder(
            LibraryPrivates.field(impl, "savedStates") as MutableMap<Any?, Any?>,
            LibraryPrivates.field(impl, "registries") as MutableScatterMap<Any?, Any?>,
        )
    }
}
