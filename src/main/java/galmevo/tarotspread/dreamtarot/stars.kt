package galmevo.tarotspread.dreamtarot

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import java.util.Random

/**
 * Twinkling stars behind the yes / no reading. SinoTarotResult calls onStart and onStop with its own,
 * so the stars only move while the screen shows.
 */
class stars @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs), Runnable {
    var isRunning = false
        private set
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }
    private val random = Random()
    // Each star: x and y as a fraction of the view's size, and its brightness phase.
    private val points = Array(40) { floatArrayOf(random.nextFloat(), random.nextFloat(), random.nextFloat()) }

    fun onStart() {
        // Without this guard, a second onStart would post a second loop and the stars would
        // twinkle twice as fast.
        if (isRunning) return
        isRunning = true
        post(this)
    }

    fun onStop() {
        isRunning = false
        removeCallbacks(this)
    }

    override fun run() {
        // A run already queued before onStop returns here without reposting, ending the loop.
        if (!isRunning) return
        // The phase steps by 0.05 every 100 ms. A full cycle takes 20 steps, or 2 s.
        for (p in points) p[2] = (p[2] + 0.05f) % 1f
        invalidate()
        postDelayed(this, 100)
    }

    override fun onDraw(canvas: Canvas) {
        // The radius is 2 dp, converted to pixels.
        val radius = 2f * resources.displayMetrics.density
        for (p in points) {
            // |sin(phase · π)| is 0 at phase 0 and 1 at phase 0.5, so each star fades in and out
            // once per cycle.
            paint.alpha = (255 * Math.abs(Math.sin(p[2] * Math.PI))).toInt()
            canvas.drawCircle(p[0] * width, p[1] * height, radius, paint)
        }
    }
}
