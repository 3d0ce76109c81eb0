// Part of the stand-in for the school's server (the real one cannot be had).
// Starts the HTTP server: POST .../allFunctions.php with a JSON body, dispatched on FunctionName.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.BindException;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Run: {@code java stubserver.SchoolServer [port]} from the project directory (default port: the
 * one in the base_url string of src/main/res/values/strings.xml, else 8080).
 * Tests: {@code SchoolServer.start(port)}, {@code SchoolServer.reset()}, {@code SchoolServer.stop()}.
 * Seed: system property stubserver.seed, else stubs/server/seed.json under the working directory.
 * Besides allFunctions.php it answers POST /__stub/ping, /__stub/reset and /__stub/stop; a start()
 * that finds its port already taken (e.g. by a copy of this class from another class loader)
 * carries on and sends reset()/stop() there.
 */
public final class SchoolServer {
    private static final String CONTROL = "/__stub/";
    private static final Map<Integer, SchoolServer> RUNNING = new LinkedHashMap<Integer, SchoolServer>();

    private final int port;
    private final HttpServer http;   // null when the port was already taken: then control goes over HTTP
    private final Store store;
    private final Functions functions = new Functions();

    private SchoolServer(int port, HttpServer http) {
        this.port = port;
        this.http = http;
        this.store = http == null ? null : new Store(seedFile());
        if (http != null) {
            http.createContext("/", this::serve);
            http.start();
        }
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : defaultPort();
        start(port);
        log("listening on http://localhost:" + port + "/allFunctions.php");
    }

    /** Starts the server on the port, or returns the one this class already started there. */
    public static synchronized SchoolServer start(int port) {
        SchoolServer server = RUNNING.get(port);
        if (server != null) {
            return server;
        }
        try {
            server = new SchoolServer(port, HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0));
        } catch (BindException e) {
            boolean ours = control(port, "ping");
            log("port " + port + " is already bound" + (ours ? " by another stand-in server; using it"
                    : " by something that is not this stand-in; carrying on"));
            server = new SchoolServer(port, null);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        RUNNING.put(port, server);
        return server;
    }

    /** Stops every server started through this class. */
    public static synchronized void stop() {
        for (SchoolServer server : new ArrayList<SchoolServer>(RUNNING.values())) {
            if (server.http != null) {
                server.http.stop(0);
            } else {
                control(server.port, "stop");
            }
        }
        RUNNING.clear();
    }

    /** Reloads every running server's store from seed.json. */
    public static synchronized void reset() {
        for (SchoolServer server : RUNNING.values()) {
            if (server.store != null) {
                server.store.reload();
            } else {
                control(server.port, "reset");
            }
        }
    }

    public int port() {
        return port;
    }

    /** The live store, for tests that look at rows; null if another instance serves the port. */
    public Store store() {
        return store;
    }

    private void serve(HttpExchange exchange) throws IOException {
        boolean stopAfter = false;
        try {
            String path = exchange.getRequestURI().getPath();
            String body = read(exchange.getRequestBody());
            if (path.startsWith(CONTROL)) {
                String action = path.substring(CONTROL.length());
                send(exchange, 200, controlled(action));
                stopAfter = action.equals("stop");
            } else if (!path.endsWith("allFunctions.php")) {
                send(exchange, 404, Reply.error(404, "No such endpoint: " + path));
            } else if (!"POST".equalsIgnoreCase(exchange.getRequestMethod())) {
                send(exchange, 405, Reply.error(405, "allFunctions.php takes POST"));
            } else {
                Reply reply = functions.call(body, store);
                log(body.replaceAll("\\s+", " ") + " -> " + reply.statusCode + " " + reply.message);
                send(exchange, 200, reply);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 200, Reply.error(500, "Stand-in server failed: " + e));
        } finally {
            exchange.close();
            if (stopAfter) {
                new Thread(() -> http.stop(0)).start(); // not on the dispatcher thread, which stop() waits for
            }
        }
    }

    private Reply controlled(String action) {
        if (action.equals("reset")) {
            store.reload();
        } else if (action.equals("stop")) {
            synchronized (SchoolServer.class) {
                RUNNING.remove(port); // serve() stops it once this reply is out
            }
        } else if (!action.equals("ping")) {
            return Reply.error(404, "Unknown control action: " + action);
        }
        return Reply.ok(action, null);
    }

    private static boolean control(int port, String action) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + port + CONTROL + action).openConnection();
            c.setRequestMethod("POST");
            c.setConnectTimeout(2000);
            c.setReadTimeout(5000);
            boolean ok = c.getResponseCode() == 200;
            c.disconnect();
            return ok;
        } catch (IOException e) {
            log("could not " + action + " the server on port " + port + ": " + e);
            return false;
        }
    }

    private static void send(HttpExchange exchange, int httpCode, Reply reply) throws IOException {
        byte[] bytes = reply.toJson().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(httpCode, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            bytes.write(buffer, 0, n);
        }
        return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
    }

    private static File seedFile() {
        String path = System.getProperty("stubserver.seed", "stubs/server/seed.json");
        File file = new File(path);
        if (!file.isFile()) {
            throw new IllegalStateException("Seed not found: " + file.getAbsolutePath()
                    + " (run from the project directory or set -Dstubserver.seed=...)");
        }
        return file;
    }

    /** The port of the app's base_url string, 8080 if the file or the port is missing. */
    static int defaultPort() {
        File strings = new File("src/main/res/values/strings.xml");
        try {
            String xml = new String(Files.readAllBytes(strings.toPath()), StandardCharsets.UTF_8);
            Matcher m = Pattern.compile("<string\\s+name=\"base_url\"[^>]*>\\s*([^<\\s]+)\\s*</string>").matcher(xml);
            if (m.find()) {
                int port = URI.create(m.group(1)).getPort();
                if (port > 0) {
                    return port;
                }
            }
        } catch (IOException | IllegalArgumentException e) {
            log("no usable base_url in " + strings + " (" + e + "); using 8080");
        }
        return 8080;
    }

    private static void log(String message) {
        System.out.println("[stand-in server] " + message);
    }
}
