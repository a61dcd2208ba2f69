// Stand-in: grpc-protobuf-lite's message marshaller type under the readable name rpc.ProtoHolder, which
// proto/ProtoHolderImpl.java implements (it holds a message type's default instance and parser).
package rpc

interface ProtoHolder
