package unnamed

/**
 * One row of a list: the layout that shows it (also its view type) and the value it shows.
 */
open class ListItem<T>(@JvmField val viewType: Int, @JvmField val value: T)
