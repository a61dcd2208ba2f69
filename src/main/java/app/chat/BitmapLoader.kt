/*
 * Loads a bitmap for a Uri off the main thread and publishes the result into shared state holders.
 * Each public constructor fixes which of two MediaLoader setups invoke runs, and the constructor
 * that takes errorState also clears that holder after loading. Both paths reset the flags before
 * loading and then set loadingState from whether a bitmap came back.
 */
package app.chat

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.story.MediaLoader
import runtime.ValueHolder

class BitmapLoader private constructor(
    val variant: Int,
    val loadingState: ValueHolder<Boolean>,
    val loadedFlag: ValueHolder<Boolean?>,
    val context: Context,
    val imageUri: Uri,
    val bitmapState: ValueHolder<Bitmap?>,
    val errorState: ValueHolder<Bitmap?>?
) : suspend (CoroutineScope) -> Unit {
    constructor(
        loadingState: ValueHolder<Boolean>,
        loadedFlag: ValueHolder<Boolean?>,
        context: Context,
        imageUri: Uri,
        bitmapState: ValueHolder<Bitmap?>
    ) : this(0, loadingState, loadedFlag, context, imageUri, bitmapState, null)

    constructor(
        loadingState: ValueHolder<Boolean>,
        loadedFlag: ValueHolder<Boolean?>,
        context: Context,
        imageUri: Uri,
        bitmapState: ValueHolder<Bitmap?>,
        errorState: ValueHolder<Bitmap?>
    ) : this(1, loadingState, loadedFlag, context, imageUri, bitmapState, errorState)

    override suspend fun invoke(scope: CoroutineScope) {
        // Variant 0 comes only from the five-argument constructor and variant 1 only from the
        // six-argument one. Any other value would also take the else branch.
        when (variant) {
            0 -> loadIntoBitmapState()
            else -> loadIntoErrorState()
        }
    }

    private suspend fun loadIntoBitmapState(): Unit {
        loadingState.value = false
        loadedFlag.value = null
        // withContext resumes on the caller's dispatcher, so the state writes after the load are
        // not made on the IO pool.
        bitmapState.value = withContext(Dispatchers.IO, MediaLoader(context, imageUri, null, 1))
        // loadingState ends true only when the loader returned null, and false after a successful
        // load.
        loadingState.value = bitmapState.value == null
    }

    // Loads with the second loader variant and clears errorState afterwards
    private suspend fun loadIntoErrorState(): Unit {
        loadingState.value = false
        loadedFlag.value = null
        val bitmap = withContext(Dispatchers.IO, MediaLoader(context, imageUri, null, 7))
        bitmapState.value = bitmap
        errorState?.value = null
        loadingState.value = bitmap == null
    }
}
