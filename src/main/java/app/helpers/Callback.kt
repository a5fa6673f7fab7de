package app.helpers

/**
 * Receives the carousel item that was tapped (ClickHandler mode 3 calls it through wallpapers.itemCallback).
 */
fun interface Callback {
    /**
     * Called once per tap. item.position is the index the adapter bound.
     */
    fun onItemClick(item: Item)
}
