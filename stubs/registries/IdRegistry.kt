// Stand-in: an id registry under the readable name registries.IdRegistry (app.runtime.MultiTask kind 21 makes two of
// kind 0 and holds them; nothing reads them).
package registries

class IdRegistry(@JvmField val kind: Int)
