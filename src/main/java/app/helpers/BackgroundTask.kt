package app.helpers

import galmevo.tarotspread.dreamtarot.MainActivity
import galmevo.tarotspread.dreamtarot.MenuFragment
import galmevo.tarotspread.dreamtarot.R
import org.json.JSONArray
import java.net.HttpURLConnection
import java.net.URL

/**
 * The menu's work off the UI thread, chosen by code. 4: fetches the more-apps list once into
 * MenuFragment.cachedJson ("error" when the fetch fails, so the built-in list stays) and fills the
 * grid with it on the UI thread. 2: shows the success message on the UI thread.
 */
class BackgroundTask(val menu: MenuFragment, val code: Int) : Runnable {

    companion object {
        // The list's address: the content server of the app's settings plus "/apps.json", unless
        // this is set (tests point it elsewhere).
        @JvmField
        var listUrl: String? = null
    }

    override fun run() {
        // The fragment may be detached by the time this runs. Then nothing happens and cachedJson
        // stays unset.
        val activity = menu.activity as MainActivity? ?: return
        when (code) {
            4 -> {
                val url = listUrl ?: (activity.getString(R.string.content_server) + "/apps.json")
                try {
                    val connection = URL(url).openConnection() as HttpURLConnection
                    // Connect and read each give up after 10 s, so a dead server ends in "error"
                    // instead of holding the thread.
                    connection.connectTimeout = 10000
                    connection.readTimeout = 10000
                    // Any code but 200 counts as a failure, redirects included.
                    if (connection.responseCode != HttpURLConnection.HTTP_OK) {
                        throw Exception("HTTP " + connection.responseCode)
                    }
                    val json = connection.inputStream.bufferedReader().use { it.readText() }
                    // Only a readable list replaces the built-in one.
                    JSONArray(json)
                    MenuFragment.cachedJson = json
                } catch (ex: Exception) {
                    MenuFragment.cachedJson = "error"
                    // After a failure the grid is not refilled, so it keeps the built-in list.
                    return
                }
                activity.runOnUiThread {
                    // The menu's view may be gone before the UI thread gets here.
                    if (menu.binding != null) {
                        menu.populateList(MenuFragment.cachedJson)
                    }
                }
            }
            2 -> activity.runOnUiThread {
                activity.showMessage(activity.getString(R.string.menu_success_message))
            }
        }
    }
}
