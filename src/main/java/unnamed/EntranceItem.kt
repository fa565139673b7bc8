package unnamed

/**
 * One entrance of the home screen's tool list: its position id, icon, title, and whether it still
 * shows the "new" dot.
 */
class EntranceItem(val id: Int, val iconRes: Int, val titleRes: Int, var isNew: Boolean = false)
