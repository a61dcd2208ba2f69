// Stand-in: foundation's LazyListIntervalContent (internal) under the name app.lazy.LazyItemFactory: what a lazy
// list's derived state makes from the latest content lambda (StateActionCallback kind 8). Holds that lambda.
package app.lazy

class LazyItemFactory(@JvmField val content: Function1<*, *>)
