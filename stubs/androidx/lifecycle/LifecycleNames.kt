// Stand-in: lifecycle-runtime / lifecycle-viewmodel (2.9) under the minified names the first commit uses
// (x_2 LifecycleOwner, q_2 Lifecycle, p_2 Lifecycle.State, o_2 Lifecycle.Event, w_2 LifecycleObserver,
// k_2 HasDefaultViewModelProviderFactory, k1_2 ViewModelStoreOwner, f1_2 ViewModelProvider.Factory,
// i1_2 ViewModelProvider); aliases of the real types, with the minified member names as extensions.
@file:JvmName("LifecycleNames")
package androidx.lifecycle

import androidx.lifecycle.viewmodel.CreationExtras

typealias x_2 = LifecycleOwner
typealias q_2 = Lifecycle
typealias p_2 = Lifecycle.State
typealias o_2 = Lifecycle.Event
typealias w_2 = LifecycleObserver
typealias k_2 = HasDefaultViewModelProviderFactory
typealias k1_2 = ViewModelStoreOwner
typealias f1_2 = ViewModelProvider.Factory
typealias i1_2 = ViewModelProvider

/** LifecycleOwner.lifecycle */
fun LifecycleOwner.m(): Lifecycle = lifecycle

/** Lifecycle.currentState */
fun Lifecycle.u(): Lifecycle.State = currentState

/** Lifecycle.currentState, as a field read */
val Lifecycle.e: Lifecycle.State get() = currentState

/** Lifecycle.addObserver */
fun Lifecycle.t(observer: LifecycleObserver) = addObserver(observer)

/** Lifecycle.removeObserver */
fun Lifecycle.y(observer: LifecycleObserver) = removeObserver(observer)

/** Lifecycle.State.isAtLeast */
fun Lifecycle.State.a(state: Lifecycle.State): Boolean = isAtLeast(state)

/** HasDefaultViewModelProviderFactory.defaultViewModelProviderFactory */
fun HasDefaultViewModelProviderFactory.f(): ViewModelProvider.Factory = defaultViewModelProviderFactory

/** HasDefaultViewModelProviderFactory.defaultViewModelCreationExtras */
fun HasDefaultViewModelProviderFactory.g(): CreationExtras = defaultViewModelCreationExtras

/** ViewModelStoreOwner.viewModelStore */
fun ViewModelStoreOwner.j(): ViewModelStore = viewModelStore
