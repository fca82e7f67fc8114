// Stand-in for the server at https://fonts.example/, which can't be had here: a small file server
// on loopback serving stubs/server/www, and the setting that points https://fonts.example/ at it.
package example.fonts;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class FontsExample {

    private static final Path ROOT = Paths.get("stubs/server/www");
    private static HttpServer server;
    private static volatile int port;

    /** Starts the server, once, and sends every https://fonts.example/ address to it. */
    public static synchronized void start() throws IOException {
        if (server != null) {
            return;
        }
        if (port == 0) {
            // Replaces the JDK's https handling for the whole JVM, which allows this only once,
            // hence the port check. fonts.example then goes over plain http to loopback, and any
            // other host fails.
            URL.setURLStreamHandlerFactory(protocol -> !"https".equals(protocol) ? null : new URLStreamHandler() {
                @Override
                protected URLConnection openConnection(URL u) throws IOException {
                    if (!"fonts.example".equals(u.getHost())) {
                        throw new IOException("no network here but fonts.example: " + u);
                    }
                    return new URL("http", "127.0.0.1", port, u.getFile()).openConnection();
                }
            });
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            Path file = ROOT.resolve(exchange.getRequestURI().getPath().substring(1));
            byte[] body = Files.isRegularFile(file) ? Files.readAllBytes(file) : null;
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            if (body != null) {
                exchange.getResponseBody().write(body);
            }
            exchange.close();
        });
        server.start();
        port = server.getAddress().getPort();
    }

    public static synchronized void stop() {
        server.stop(0);
        server = null;
    }
}
