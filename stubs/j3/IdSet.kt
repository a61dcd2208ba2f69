// Stand-in: SnapshotStateSet under the readable name j3.IdSet (see j3.d0_2, which it is).
package j3

class IdSet : d0_2<Any?>()
