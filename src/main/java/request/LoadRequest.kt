package request

/** What MusicLoader loads: path is the music file under filesDir/musica. */
class LoadRequest {
    /**
     * This must be set before MusicLoader.load; a failing path is caught and logged there.
     */
    @JvmField var path: String? = null
}
