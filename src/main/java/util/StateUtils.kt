package util

object StateUtils {
    // Whether a PlaybackManager mode is the one expected.
    @JvmStatic
    fun matches(state: Int, expected: Int): Boolean = state == expected
}
