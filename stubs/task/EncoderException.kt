// Stand-in: the codec query's failure under the readable name task.EncoderException (LifecycleRegistryBase's codec
// capabilities, an R8 pool member): a message and its cause.
package task

class EncoderException(message: String, cause: Throwable) : Exception(message, cause)
