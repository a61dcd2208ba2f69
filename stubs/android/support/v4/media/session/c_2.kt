// Stand-in: R8-merged helpers under android.support.v4.media.session.c_2 (nothing to do with media
// sessions): material-icons-extended getters and a cache slot, the direct and CameraX main-thread executors, navigation-compose's
// navArgument, activity-compose's rememberLauncherForActivityResult (L) and lifecycle-viewmodel's "get a view model from an owner"; each hands on to the real library.
package android.support.v4.media.session

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.Chat
import androidx.compose.material.icons.filled.Archive
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material.icons.filled.Draw
import androidx.compose.material.icons.filled.EmojiEmotions
import androidx.compose.material.icons.filled.PhotoCamera
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavArgumentBuilder
import androidx.navigation.navArgument
import com.google.common.util.concurrent.MoreExecutors
import java.util.concurrent.Executor
import kotlin.reflect.KClass

object c_2 {
    /**
     * camera-video AudioConfigUtil.selectSampleRateOrNearestSupported (package-private there): the target rate if the
     * device records it, else the common rates inside [range], nearest to the target first, that it records; else
     * 44100.
     */
    @JvmStatic
    fun N(range: android.util.Range<Int>, channelCount: Int, sourceFormat: Int, targetSampleRate: Int): Int {
        val candidates = listOf(targetSampleRate) + audio.AudioSource.commonSampleRates
            .filter { range.contains(it) }
            .sortedBy { Math.abs(it - targetSampleRate) }
        for (rate in candidates) {
            if (androidx.camera.video.internal.audio.AudioSource.isSettingsSupported(rate, channelCount, sourceFormat)) return rate
        }
        return 44100
    }

    /** Cache slot of the log-out icon, which its caller builds on first use. */
    @JvmField var i: ImageVector? = null

    /** "Archive". */
    @JvmStatic fun q(): ImageVector = Icons.Filled.Archive
    /** "Back", "Close photo preview". */
    @JvmStatic fun r(): ImageVector = Icons.AutoMirrored.Filled.ArrowBack
    /** Photo upload button. */
    @JvmStatic fun s(): ImageVector = Icons.Filled.PhotoCamera
    /** "Copy". */
    @JvmStatic fun t(): ImageVector = Icons.Filled.ContentCopy
    /** "Draw on story photo". */
    @JvmStatic fun u(): ImageVector = Icons.Filled.Draw
    /** "Chat". */
    @JvmStatic fun v(): ImageVector = Icons.AutoMirrored.Filled.Chat
    /** "Open emoji drawer". */
    @JvmStatic fun x(): ImageVector = Icons.Filled.EmojiEmotions

    /**
     * activity-compose's rememberLauncherForActivityResult(contract, onResult), lowered as
     * (contract, onResult, composer, $changed); the launcher comes back as e.m_2.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun L(contract: Any, onResult: Any, composer: androidx.compose.runtime.Composer, changed: Int): e.m_2 {
        var launcher: androidx.activity.result.ActivityResultLauncher<Any?>? = null
        x2.ComposeBridge.call(composer, 0) {
            launcher = androidx.activity.compose.rememberLauncherForActivityResult(
                contract as androidx.activity.result.contract.ActivityResultContract<Any?, Any?>,
            ) { result -> (onResult as Function1<Any?, Any?>).invoke(result) }
        }
        return e.m_2(launcher!!)
    }

    /** CameraX's main-thread executor (CameraXExecutors.mainThreadExecutor), as its LiveData fetches use it. */
    @JvmStatic fun D(): Executor = androidx.camera.core.impl.utils.executor.CameraXExecutors.mainThreadExecutor()

    /** The direct executor (runs each task on the calling thread), as CameraX's futures use it. */
    @JvmStatic fun m(): Executor = MoreExecutors.directExecutor()

    /** navigation-compose's navArgument(name) { builder }. */
    @JvmStatic fun F(name: String, builder: (NavArgumentBuilder) -> Any?): NamedNavArgument =
        navArgument(name) { builder(this) }

    /** The view model of class [modelClass] in [owner]'s store, made by the owner's default factory. */
    @JvmStatic fun <T : ViewModel> p(owner: ViewModelStoreOwner, modelClass: KClass<T>, extras: CreationExtras): T {
        val factory = if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelProviderFactory
        else ViewModelProvider.NewInstanceFactory()
        return ViewModelProvider.create(owner.viewModelStore, factory, extras).get(modelClass)
    }
}
