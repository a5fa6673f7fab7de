package app.helpers

/**
 * One carousel item as a tap reports it: its position in the list and its wallpaper.
 */
class Item(@JvmField val position: Int, @JvmField val wallpaper: WallpaperInfo)
