package qg

/**
 * The item the download screen's cards and selection act on, under its minified name. Its callers
 * (ClickHandler hands it to the click callbacks; SelectionUpdater and CardContent copy [a] into a
 * title or icon state) read only its id.
 */
class m_2(@JvmField val a: String)
