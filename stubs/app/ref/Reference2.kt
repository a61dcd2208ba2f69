// Stand-in: the value a holder of app.util.MultiTypeHolder's pool keeps (isPresent: whether it holds one), under the
// readable name app.ref.Reference2; nothing else about it is read.
package app.ref

interface Reference2
