// Stand-in: lifecycle-viewmodel's DefaultViewModelProviderFactory (internal) under the minified name c7.b_2: a_3 is
// the factory for owners without defaults, which builds a ViewModel with its no-argument constructor (as the served
// NewInstanceFactory does).
package c7

import androidx.lifecycle.ViewModelProvider

object b_2 {
    @JvmField val a_3: ViewModelProvider.Factory = ViewModelProvider.NewInstanceFactory()
}
