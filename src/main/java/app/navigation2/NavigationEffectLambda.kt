@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "UNCHECKED_CAST")

package app.navigation2

import androidx.compose.runtime.State
import androidx.navigation.NavHostController
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

/**
 * The effect of a destination that is only its dialog, keyed on the dialog's visibility (PhaseContentLambda
 * kind 0 launches kind 2): once the dialog is no longer shown, the destination has nothing to draw and is left
 * (the controller pops its back stack), as the dialog's own dismiss does (NavigationAction kind 13).
 */
class NavigationEffectLambda(
    @JvmField val kind: Int,
    @JvmField val navController: NavHostController,
    @JvmField val dialogVisible: State<*>,
    completion: Continuation<*>?,
) : SuspendLambda(2, completion as Continuation<Any?>?), Function2<Any?, Any?, Any?> {

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        NavigationEffectLambda(kind, navController, dialogVisible, completion) as Continuation<Unit>

    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1, p2 as Continuation<*>) as NavigationEffectLambda).invokeSuspend(Result.success(Unit))

    override fun invokeSuspend(result: Result<Any?>): Any? {
        if (dialogVisible.value != true) navController.popBackStack()
        return Unit
    }
}
