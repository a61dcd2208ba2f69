// Stand-in: Compose ui-graphics' vector PathBuilder under the readable name db.PathSteps: the same path builder as
// db.c_2 (Kotlin callers only).
package db

typealias PathSteps = c_2
