// Stand-in: the read errors that app.bitset.ChainedBitSet.read declares (a data source's errors under R8's names);
// each is an IOException, as an extractor input's read throws.
package source

import java.io.IOException

open class StreamException(message: String? = null, cause: Throwable? = null) : IOException(message, cause)
open class CandidateListener(message: String? = null, cause: Throwable? = null) : IOException(message, cause)
open class SourceException(message: String? = null, cause: Throwable? = null) : IOException(message, cause)
open class CoroutineEmitter(message: String? = null, cause: Throwable? = null) : IOException(message, cause)
open class UploadResult(message: String? = null, cause: Throwable? = null) : IOException(message, cause)
open class FetchTokenContinuation(message: String? = null, cause: Throwable? = null) : IOException(message, cause)
