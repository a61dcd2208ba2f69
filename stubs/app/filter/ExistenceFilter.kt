// Stand-in: Firestore's existence filter's bloom filter of unchanged names under the readable name
// app.filter.ExistenceFilter (app.util.MultiTypeHolder kind 8 is ExistenceFilter(count, unchangedNames) and only prints it).
package app.filter

interface ExistenceFilter
