package app.helpers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.view.View

import androidx.work.impl.WorkDatabase
import androidx.work.impl.background.systemalarm.ConstraintProxy
import androidx.work.impl.background.systemalarm.ConstraintProxyUpdateReceiver

import galmevo.tarotspread.dreamtarot.MainActivity
import galmevo.tarotspread.dreamtarot.wallpapers

import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException

/**
 * Runs one deferred task chosen by tipo. r, r2 and handle are cast to whatever that branch
 * expects, so building an instance with the wrong argument types fails with ClassCastException
 * only when run() executes.
 */
class DelayedCheckRunnable : Runnable {
    val tipo: Int
    var r: Any? = null
    var r2: Any? = null
    var handle: Any? = null

    constructor(r: Any?, r2: Any?, handle: Any?, tipo: Int) {
        this.tipo = tipo
        this.r = r
        this.r2 = r2
        this.handle = handle
    }

    // Same slots as above, but the arguments arrive as (handle, r, r2).
    constructor(r: Any?, r2: Any?, handle: Any?, tipo: Int, b: Boolean) {
        this.tipo = tipo
        this.handle = r
        this.r = r2
        this.r2 = handle
    }

    constructor(tipo: Int) {
        this.tipo = tipo
    }

    // tipo selects which deferred task this instance carries out.
    override fun run() {
        when (this.tipo) {
            0 -> {
                val handler = r2 as Handler
                val frag = r as wallpapers
                if ((frag.activity as MainActivity).rewardedAd != null) {
                    (frag.activity as MainActivity).showRewardedAd()
                    (frag.activity as MainActivity).setLoadingVisible(false)
                    frag.binding!!.loadingOverlay.visibility = View.GONE
                    frag.binding!!.actionButton.alpha = 1.0f
                    frag.binding!!.actionButton.isEnabled = true
                    // Removing this runnable drops any retry still queued on the same handler.
                    handler.removeCallbacks(this)
                } else {
                    // Checks again every second and gives up after ten attempts.
                    val counterRef = handle as d3.j
                    val attempts = counterRef.h
                    // The count is kept in the handle object rather than in a local, so it
                    // survives each repost of this same runnable.
                    if (attempts >= 10) {
                        (frag.activity as MainActivity).loadRewardedAd()
                        frag.binding!!.actionButton.alpha = 1.0f
                        frag.binding!!.actionButton.isEnabled = true
                        (frag.activity as MainActivity).setLoadingVisible(false)
                        frag.binding!!.loadingOverlay.visibility = View.GONE
                        (frag.activity as MainActivity).showMessage(frag.getString(2131951644))
                        handler.removeCallbacks(this)
                    } else {
                        counterRef.h = attempts + 1
                        handler.postDelayed(this, 1000L)
                    }
                }
            }
            1 -> {
                // Defaults to true, so an interrupted or failed get() still reports that
                // rescheduling is needed.
                var needsReschedule = true
                try {
                    needsReschedule = (handle as W0.k_2<*>).get() as Boolean
                } catch (e: InterruptedException) {
                } catch (e: ExecutionException) {
                }
                (r as M0.b_2).c(r2 as String, needsReschedule)
            }
            2 -> {
                val taskToRun = r2 as W0.k_2<Any?>
                val wrapper = handle as M0.l_2
                try {
                    (r as q2.a_2<*>).get()
                    androidx.work.n_2.c().a(M0.l_2.A, "Starting work for ${wrapper.l.c}")
                    wrapper.y = wrapper.m.startWork()
                    // taskToRun receives the same value just stored in wrapper.y.
                    taskToRun.j(wrapper.y)
                } catch (th: Throwable) {
                    // Any failure, including one from startWork, is handed to taskToRun rather
                    // than thrown on this thread.
                    taskToRun.i(th)
                }
            }
            3 -> {
                val tag = r2 as String
                val wrapper = handle as M0.l_2
                try {
                    val m = (r as W0.k_2<*>).get() as androidx.work.m_2?
                    if (m == null) {
                        androidx.work.n_2.c().b(M0.l_2.A, "${wrapper.l.c} returned a null result. Treating it as a failure.")
                    } else {
                        androidx.work.n_2.c().a(M0.l_2.A, String.format("%s returned a %s result.", wrapper.l.c, m))
                        wrapper.o = m
                    }
                } catch (e: CancellationException) {
                    androidx.work.n_2.c().d(M0.l_2.A, "$tag was cancelled", e)
                } catch (e: InterruptedException) {
                    androidx.work.n_2.c().b(M0.l_2.A, "$tag failed because it threw an exception/error", e)
                } catch (e: ExecutionException) {
                    androidx.work.n_2.c().b(M0.l_2.A, "$tag failed because it threw an exception/error", e)
                } finally {
                    // Reached on every path (stored, null, cancelled or failed), so wrapper.b()
                    // always runs once the get() returns or throws.
                    wrapper.b()
                }
            }
            4 -> {
                // If call() throws, null is posted, so the handler still receives a post either
                // way.
                var result: Any? = null
                try {
                    result = (r as O.g_2).call()
                } catch (e: Exception) {
                }
                (r2 as Handler).post(H.d_2(handle as O.h_2, result, 10))
            }
            5 -> {
                val pendingResult = handle as BroadcastReceiver.PendingResult
                val context = r2 as Context
                val intent = r as Intent
                try {
                    // A missing extra reads as false, which disables that proxy.
                    val enabledBatteryNotLow = intent.getBooleanExtra("KEY_BATTERY_NOT_LOW_PROXY_ENABLED", false)
                    val enabledBatteryCharging = intent.getBooleanExtra("KEY_BATTERY_CHARGING_PROXY_ENABLED", false)
                    val enabledStorageNotLow = intent.getBooleanExtra("KEY_STORAGE_NOT_LOW_PROXY_ENABLED", false)
                    val enabledNetworkState = intent.getBooleanExtra("KEY_NETWORK_STATE_PROXY_ENABLED", false)
                    val c = androidx.work.n_2.c()
                    val tag = ConstraintProxyUpdateReceiver.a
                    c.a(tag, "Updating proxies: BatteryNotLowProxy enabled (" + enabledBatteryNotLow + "), BatteryChargingProxy enabled (" + enabledBatteryCharging + "), StorageNotLowProxy (" + enabledStorageNotLow + "), NetworkStateProxy enabled (" + enabledNetworkState + ")")
                    V0.g_2.a(context, ConstraintProxy.BatteryNotLowProxy::class.java, enabledBatteryNotLow)
                    V0.g_2.a(context, ConstraintProxy.BatteryChargingProxy::class.java, enabledBatteryCharging)
                    V0.g_2.a(context, ConstraintProxy.StorageNotLowProxy::class.java, enabledStorageNotLow)
                    V0.g_2.a(context, ConstraintProxy.NetworkStateProxy::class.java, enabledNetworkState)
                } finally {
                    // Ends the pending broadcast even if a proxy update throws. Without it, the
                    // async broadcast would stay unfinished.
                    pendingResult.finish()
                }
            }
            6 -> {
                val workDatabase = r as WorkDatabase
                val str = r2 as String
                val workSpec = workDatabase.n().h(str)
                // Only a spec for which b() is true is added. An id with no stored spec changes
                // nothing.
                if (workSpec != null && workSpec.b()) {
                    val settable = handle as T0.b_2
                    // The map, the list and the o.c notification change together under settable.j,
                    // so the map and list cannot be seen out of step.
                    synchronized(settable.j) {
                        settable.m.put(str, workSpec)
                        settable.n.add(workSpec)
                        // o.c receives the whole list, not only the newly added spec.
                        settable.o.c(settable.n)
                    }
                }
            }
            7 -> {
                val runs = r as M0.k_2
                runs.f.h(r2 as String, handle as B.c_2)
            }
            8 -> {
                val client = r as a1.a_2
                val callBack = r2 as N1.j
                val request = handle as C0.a_2
                val result = a1.C_2.l
                client.w(24, 4, result)
                callBack.c(result, request.h)
            }
            9 -> {
                val subs = r as a1.x_2
                val request = r2 as L0.k_2
                subs.C(request, handle as a1.j)
            }
            10 -> {
                val subs = r as a1.x_2
                val request = r2 as C0.a_2
                subs.B(request, handle as N1.j)
            }
            else -> {
                val subs = r as a1.x_2
                val request = r2 as C0.a_2
                subs.A(request, handle as l0.d_2)
            }
        }
    }
}
