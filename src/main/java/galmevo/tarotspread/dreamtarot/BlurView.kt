package galmevo.tarotspread.dreamtarot

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import app.helpers.BlurTask
import kotlin.math.max
import kotlin.math.roundToInt

/**
 * A panel whose background is a blurred picture of the screen behind it. setup posts a BlurTask,
 * which captures the screen with captureBitmap and blurs it with blurBitmap.
 */
class BlurView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    fun setup(activity: Activity, view: View, radius: Float, scale: Float) {
        // post defers the task to a later turn of the main thread, so the capture sees the window
        // after layout. With a zero-size root, createBitmap would throw.
        post(BlurTask(this, view, radius, activity, scale))
    }

    companion object {
        // Draws the whole window (the blur view itself only while visible) into a bitmap.
        @JvmStatic
        fun captureBitmap(blurView: BlurView, view: View): Bitmap {
            val root = blurView.rootView
            // root must already have a width and height above zero, or createBitmap throws.
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            return bitmap
        }

        // Scales the bitmap by scale (at most 1), then box-blurs its rows and columns with radius.
        @JvmStatic
        fun blurBitmap(activity: Activity, bitmap: Bitmap, radius: Float, scale: Float): Bitmap {
            // A scale outside the open range 0 to 1 means no shrinking. For example, 0.25 on 1080
            // × 1920 gives 270 × 480.
            val factor = if (scale > 0f && scale < 1f) scale else 1f
            // max keeps at least one pixel when the scaled size rounds to zero.
            val w = max(1, (bitmap.width * factor).roundToInt())
            val h = max(1, (bitmap.height * factor).roundToInt())
            val scaled = Bitmap.createScaledBitmap(bitmap, w, h, true)
            val r = radius.roundToInt()
            // A radius below 0.5 rounds to 0, so only the scaling applies.
            if (r < 1) return scaled
            val pixels = IntArray(w * h)
            scaled.getPixels(pixels, 0, w, 0, 0, w, h)
            // The first pass blurs rows and writes an h × w transposed array. The second pass,
            // given h and w swapped, blurs the original columns and transposes back to w × h.
            val blurred = blurRows(blurRows(pixels, w, h, r), h, w, r)
            val result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
            result.setPixels(blurred, 0, w, 0, 0, w, h)
            return result
        }

        // Averages each pixel with r neighbours on each side of its row; the result is written
        // transposed, so a second call blurs the columns and turns the picture back.
        private fun blurRows(src: IntArray, w: Int, h: Int, r: Int): IntArray {
            val out = IntArray(src.size)
            // The window covers 2r + 1 pixels. Edges are clamped, so an edge pixel is counted
            // repeatedly; r = 2 gives n = 5.
            val n = 2 * r + 1
            val sums = IntArray(4)
            for (y in 0 until h) {
                sums.fill(0)
                for (i in -r..r) add(sums, src[y * w + i.coerceIn(0, w - 1)], 1)
                for (x in 0 until w) {
                    // Each channel sum divided by n stays within 0–255, so it fits its byte. The
                    // division truncates.
                    out[x * h + y] = (sums[0] / n shl 24) or (sums[1] / n shl 16) or (sums[2] / n shl 8) or (sums[3] / n)
                    // The window slides by one: the pixel at x + r + 1 enters and the one at x − r
                    // leaves.
                    add(sums, src[y * w + (x + r + 1).coerceAtMost(w - 1)], 1)
                    add(sums, src[y * w + (x - r).coerceAtLeast(0)], -1)
                }
            }
            return out
        }

        private fun add(sums: IntArray, color: Int, sign: Int) {
            // ushr keeps alpha from being sign-extended into a negative value.
            sums[0] += sign * (color ushr 24)
            sums[1] += sign * ((color shr 16) and 255)
            sums[2] += sign * ((color shr 8) and 255)
            sums[3] += sign * (color and 255)
        }
    }
}
