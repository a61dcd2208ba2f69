// Stand-in: a lazy layout's interval content (foundation, internal) under the name app.observer.ValueObserver: what
// a derived state makes from the latest content lambda (StateActionCallback's last kind). Holds that lambda.
package app.observer

class ValueObserver(@JvmField val content: Function1<*, *>)
