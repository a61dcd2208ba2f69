// Stand-in: activity-compose's ActivityResultLauncherHolder under the minified name e.a_2: field a = the launcher
// the registry gave (rememberLauncherForActivityResult's effect, DisposableEffectLambda kind 2, stores it; its
// dispose, DisposableAction kind 2, unregisters it).
package e

class a_2 {
    @JvmField var a: m_2? = null
}
