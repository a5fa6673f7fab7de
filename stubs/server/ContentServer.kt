/*
 * Stand-in for the app's content server (app list, article audio, wallpaper view log), run on this
 * machine for starts and tests. GET serves the file of that path under stubs/content; POST records
 * "path?body" in posts and answers "ok".
 */
package server

import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.util.Collections

object ContentServer {
    // Kept in the system properties, so that every class loader's copy of this class (Robolectric
    // makes one per sandbox) sees the posts of the one server.
    @Suppress("UNCHECKED_CAST")
    val posts: MutableList<String>
        get() = System.getProperties().getOrPut("contentserver.posts") { Collections.synchronizedList(ArrayList<String>()) } as MutableList<String>
    private var server: HttpServer? = null

    @JvmStatic
    @Synchronized
    fun start(port: Int = 8765, root: File = File(System.getProperty("user.dir"), "stubs/content")) {
        if (server != null) return
        // Already served on this port (by a copy of this class in another class loader).
        val s = try { HttpServer.create(InetSocketAddress("127.0.0.1", port), 0) } catch (e: java.net.BindException) { return }
        s.createContext("/") { exchange ->
            val path = exchange.requestURI.path
            val body: ByteArray
            val code: Int
            if (exchange.requestMethod == "POST") {
                posts.add(path + "?" + exchange.requestBody.readBytes().toString(Charsets.UTF_8))
                body = "ok".toByteArray()
                code = 200
            } else {
                val file = File(root, path.trimStart('/'))
                code = if (file.isFile && file.canonicalPath.startsWith(root.canonicalPath)) 200 else 404
                body = if (code == 200) file.readBytes() else "not found".toByteArray()
            }
            exchange.sendResponseHeaders(code, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        s.start()
        server = s
    }

    @JvmStatic
    @Synchronized
    fun stop() {
        server?.stop(0)
        server = null
    }
}
