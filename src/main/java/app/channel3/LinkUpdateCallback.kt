/*
 * Callback that logs one write and subscribes to the post feed; the variant decides where the feed
 * id and preview text come from.
 */
package app.channel3

internal class LinkUpdateCallback(
    private val vm: ChannelViewModel,
    private val type: String,
    private val segmentType: String,
    private val segment: Boolean,
    private val index: Int,
) : (Any?) -> Unit {

    // Variant 0 receives no value; any other variant receives the created document reference.
    override fun invoke(result: Any?) {
        when (index) {
            0 -> {
                result as Void?
                vm.logWrites(1)
                vm.subscribeToPostFeed(type, ChannelViewModel.previewText(segmentType, null, null, null), null, segment)
            }
            else -> {
                // Here the feed id is query.f() and type feeds previewText, whereas variant 0 uses
                // type as the id and segmentType as the preview.
                val query = result as cf.j_2
                vm.logWrites(1)
                vm.subscribeToPostFeed(query.f(), ChannelViewModel.previewText(type, null, null, segmentType), null, segment)
            }
        }
    }
}
