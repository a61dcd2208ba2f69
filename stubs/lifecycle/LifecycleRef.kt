// Stand-in: a media player under the invented name lifecycle.LifecycleRef (app.download.EffectBinder hands it to
// ChannelFileUtils.LifecycleEffect, which pauses it when the screen pauses or stops). It carries the real media3
// Player it stands for; reading it as a player is a guess from that effect (app.download's switch over ON_PAUSE
// and ON_STOP, beside its photo/video page map).
package lifecycle

open class LifecycleRef(@JvmField val real: androidx.media3.common.Player)
