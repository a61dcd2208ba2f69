package app.story

/**
 * Returns a FileFetchSource for every MediaSourceSpec; options and loader go unused.
 */
class MediaFetcherFactory : ka.g_2<MediaSourceSpec> {
    override fun a(data: MediaSourceSpec, options: qa.m_2, imageLoader: fa.l): ka.h_2 {
        return FileFetchSource(data, 0)
    }
}
