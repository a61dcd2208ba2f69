// Stand-in: gRPC's KnownLength (a stream that knows how many bytes remain) under the readable name rpc.ByteSource,
// as grpc-protobuf-lite's ProtoInputStream (proto/ProtoInputStream.java) implements it.
package rpc

interface ByteSource {
    fun available(): Int
}
