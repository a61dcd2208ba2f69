// Stand-in: firebase-firestore's internal Assert under the readable name checks.Assert: the existing util.Log2.
package checks

typealias Assert = util.Log2
