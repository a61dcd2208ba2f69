package app.bringintoview

/** Список узлов [BringIntoViewRequesterNode], которым передаётся запрос bringIntoView. */
class BringIntoViewRegistry {
    val requesters = z2.b_2(arrayOfNulls<BringIntoViewRequesterNode>(16))

    /**
     * Передаёт запрос bringIntoView по очереди каждому зарегистрированному узлу.
     * @param localRect прямоугольник, который нужно показать; может быть null.
     */
    suspend fun bringIntoView(localRect: r3.c_2?) {
        // Every node is handed the same localRect, null included, in index order.
        val nodes = requesters.a
        val size = requesters.c
        for (i in 0 until size) {
            // The cast to a non-null node throws if a slot below size is empty.
            val node = nodes[i] as BringIntoViewRequesterNode
            ie.b_2.g(node) { localRect }
        }
    }

}
