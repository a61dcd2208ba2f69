// Stand-in: the type app.bitset.ChainedBitSet implements under R8's name encoding.HexEncoder (no file calls a member
// through it).
package encoding

interface HexEncoder
