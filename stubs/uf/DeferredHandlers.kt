// Stand-in: firebase-components' Deferred.DeferredHandler and Provider under the minified names uf.a_2 and uf.b_2
// (typed; uf.TaskListener / TaskResult are the same types over Any?): c(provider) = handle.
package uf

import com.google.firebase.inject.Deferred

typealias b_2<T> = com.google.firebase.inject.Provider<T>

interface a_2<T> : Deferred.DeferredHandler<T> {
    fun c(provider: b_2<T>)

    override fun handle(provider: com.google.firebase.inject.Provider<T>) = c(provider)
}
