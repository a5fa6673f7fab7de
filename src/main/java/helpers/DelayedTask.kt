package helpers

import galmevo.tarotspread.dreamtarot.Article
import kotlin.jvm.internal.Ref

/**
 * (article, name, 0): starts the narration file name under filesDir/musica. (tries, article): tries
 * Article.applyVolume again while the music player is still loading, at most 50 times.
 */
class DelayedTask private constructor(
    @JvmField val article: Article,
    @JvmField val name: String?,
    @JvmField val tries: Ref.IntRef?,
    @JvmField val mode: Int,
) : Runnable {

    constructor(article: Article, name: String, mode: Int) : this(article, name, null, mode)

    /**
     * This form always runs in mode 1, the volume retry.
     */
    constructor(tries: Ref.IntRef, article: Article) : this(article, null, tries, 1)

    override fun run() {
        // Nothing more to do once the article screen is gone.
        if (article.binding == null) return
        when (mode) {
            0 -> article.playTrack(name!!)
            else -> {
                // The counter is raised before the check, so starting from 0 applyVolume is called
                // at most 50 times.
                tries!!.element++
                if (tries.element <= 50) article.applyVolume(tries, article)
            }
        }
    }
}
