// Stand-in: androidx.loader's LoaderManagerImpl internals (package-private in the library) under the names
// app.dispatch5.TypedDelegate kind 18 reads: LoaderViewModel (the ViewModel holding the loaders by id; factory makes
// it), LoaderInfo (a loader's LiveData: its loader, observer and active observer count), the loader's state fields
// and the observer's delivered flag.
package loader

import androidx.collection.SparseArrayCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class LoaderViewModel : ViewModel() {
    @JvmField val loaders = SparseArrayCompat<LoaderInfo>()

    companion object {
        @JvmField val factory: ViewModelProvider.Factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = LoaderViewModel() as T
        }
    }
}

abstract class LoaderInfo : LiveData<Any?>() {
    abstract val loader: LoaderState
    abstract val observer: LoaderObserver
    abstract val activeCount: Int
}

abstract class LoaderState {
    abstract val listener: Any?
    abstract val started: Boolean
    abstract val contentChanged: Boolean
    abstract val abandoned: Boolean
    abstract val reset: Boolean
    abstract val task: Any?
    abstract val cancellingTask: Any?
}

abstract class LoaderObserver {
    abstract val deliveredData: Boolean
}
