package app.story

import androidx.lifecycle.Observer

/**
 * The story camera's effects on its bound camera, by kind. 0: the bound camera's zoom state is
 * observed with the lifecycle owner into [zoomInfo] (the zoom dial reads it) until the effect
 * leaves. 1: a new camera, lens, activity, resume or close moves the zoom request on (a pending
 * zoom result is then stale) and clears the zoom label.
 */
class ChannelData private constructor(
    private val kind: Int,
    private val boundCamera: d0.k_2?,
    private val lifecycleOwner: androidx.lifecycle.x_2?,
    private val zoomInfo: x2.c1_2<d0.o1_2?>?,
    private val zoomRequestId: x2.i1_2?,
    private val zoomLabel: x2.c1_2<Any?>?,
) : (x2.k0_2) -> x2.j0_2 {

    constructor(boundCamera: d0.k_2?, lifecycleOwner: androidx.lifecycle.x_2, zoomInfo: x2.c1_2<d0.o1_2?>, kind: Int) :
        this(kind, boundCamera, lifecycleOwner, zoomInfo, null, null)

    constructor(zoomRequestId: x2.i1_2, zoomLabel: x2.c1_2<Any?>, boundCamera: d0.k_2?) :
        this(1, boundCamera, null, null, zoomRequestId, zoomLabel)

    override fun invoke(scope: x2.k0_2): x2.j0_2 {
        if (kind == 0) {
            val camera = boundCamera
            val state = zoomInfo!!
            if (camera == null) {
                state.value = null
                return object : x2.j0_2 { override fun dispose() {} }
            }
            val live = camera.b().r().live
            val observer = Observer<androidx.camera.core.ZoomState> { state.value = d0.o1_2(it) }
            live.observe(lifecycleOwner!!, observer)
            return object : x2.j0_2 {
                override fun dispose() {
                    live.removeObserver(observer)
                }
            }
        }
        val requestId = zoomRequestId!!
        requestId.h(requestId.g() + 1)
        zoomLabel!!.value = null
        return object : x2.j0_2 { override fun dispose() {} }
    }
}
