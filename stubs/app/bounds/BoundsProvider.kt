// Stand-in: a bring-into-view request's bounds provider (() -> Rect?) under the readable name app.bounds.BoundsProvider;
// the same type as ea.b_2, which the bring-into-view pool (ScopedTaskLambda kind 0) reads.
package app.bounds

typealias BoundsProvider = ea.b_2
