package app.helpers

/** An article: folder is the music URL, fileTemplate the narration URL with "(lang)" in it. */
class ArticleItem(
    @JvmField var id: String = "",
    @JvmField var title: String? = null,
    @JvmField var subtitle: String? = null,
    @JvmField var imageUrl: String? = null,
    @JvmField var content: String? = null,
    @JvmField var folder: String = "",
    @JvmField var fileTemplate: String? = null,
    @JvmField var mainVolume: Float = 1.0f,
    @JvmField var playerVolume: Float = 1.0f,
)
