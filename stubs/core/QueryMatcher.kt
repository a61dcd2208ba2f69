// Stand-in: firebase-firestore's core Query (not served) under the readable name core.QueryMatcher: whether a
// document matches it.
package core

abstract class QueryMatcher {
    abstract fun matches(document: model.Document): Boolean
}
