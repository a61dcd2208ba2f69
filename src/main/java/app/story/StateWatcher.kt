/*
 * Runs loops that each load a snapshot from the scope for one dispatcher kind and run its entries.
 * Only watchUntilDone has a break; the other loops have no exit of their own.
 */
package app.story

import app.navigation.DispatcherKind
import app.navigation.FlightScope

class StateWatcher {
    suspend fun watchInitial(scope: FlightScope) {
        while (true) {
            // Uses the same Initial kind as watchUntilDone, but without its stop condition.
            val snapshot = scope.load(DispatcherKind.Initial)
            snapshot.entries.forEach { it.run() }
        }
    }

    suspend fun watchUntilDone(scope: FlightScope) {
        while (true) {
            val snapshot = scope.load(DispatcherKind.Initial)
            snapshot.entries.forEach { it.run() }
            // Keeps going only while at least one entry is still marked done
            if (snapshot.entries.isEmpty() || snapshot.entries.none { it.done }) break
        }
    }

    suspend fun watchFinal(scope: FlightScope) {
        while (true) {
            val snapshot = scope.load(DispatcherKind.Final)
            // Entries that already report isDone() are skipped on each pass.
            snapshot.entries.forEach { if (!it.isDone()) it.run() }
        }
    }

    suspend fun watchMain(scope: FlightScope) {
        while (true) {
            val snapshot = scope.load(DispatcherKind.Main)
            snapshot.entries.forEach { it.run() }
        }
    }
}
