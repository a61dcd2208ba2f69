// Stand-in: grpc's MethodDescriptor.MethodType (not served) under the name rpc.MethodType.
package rpc

enum class MethodType { UNARY, CLIENT_STREAMING, SERVER_STREAMING, BIDI_STREAMING, UNKNOWN }
