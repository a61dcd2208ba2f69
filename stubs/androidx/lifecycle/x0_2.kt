// Stand-in: two lifecycle helpers R8 merged into androidx.lifecycle.x0_2: viewModelScope (i) and
// ViewTreeLifecycleOwner.set (k); hands on to the real ones.
package androidx.lifecycle

import android.view.View
import kotlinx.coroutines.CoroutineScope

object x0_2 {
    /** ViewModel.viewModelScope */
    @JvmStatic fun i(viewModel: ViewModel): CoroutineScope = viewModel.viewModelScope

    /** View.setViewTreeLifecycleOwner */
    @JvmStatic fun k(view: View, owner: LifecycleOwner?) = view.setViewTreeLifecycleOwner(owner)
}
