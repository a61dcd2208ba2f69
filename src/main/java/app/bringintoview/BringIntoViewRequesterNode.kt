package app.bringintoview

/**
 * Узел-запросчик: в [N0] добавляет себя в список [requester], в [O0] удаляет себя оттуда.
 */
class BringIntoViewRequesterNode() :
    l3.q_2() {

    var requester: BringIntoViewRegistry? = null

    override fun K0(): Boolean = false

    override fun N0() {

        val oldRequester = requester
        // Removing first keeps the node from being listed twice when N0 runs again.
        oldRequester?.requesters?.k(this)

        val newRequester = oldRequester
        newRequester?.requesters?.b(this)

        requester = newRequester
    }

    override fun O0() {
        val oldRequester = requester
        oldRequester?.requesters?.k(this)
    }
}
