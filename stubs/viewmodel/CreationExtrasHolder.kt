// Stand-in: lifecycle's CreationExtras.Empty under the name viewmodel.CreationExtrasHolder.empty.
package viewmodel

object CreationExtrasHolder {
    @JvmField val empty: androidx.lifecycle.viewmodel.CreationExtras = androidx.lifecycle.viewmodel.CreationExtras.Empty
}
