package app.handles

/** A live binding that can be let go (app.binding.BindingState's handle). */
interface ActiveHandle {
    fun release()
}
