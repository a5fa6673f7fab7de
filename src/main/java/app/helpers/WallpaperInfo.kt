/*
 * One wallpaper: its id, full-size image URL and thumbnail URL.
 */
package app.helpers

class WallpaperInfo(
    @JvmField var id: String = "",
    @JvmField var imageUrl: String? = null,
    @JvmField var thumbUrl: String? = null,
)
