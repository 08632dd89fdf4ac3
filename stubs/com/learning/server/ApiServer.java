// API stand-in: a small HTTP server on 127.0.0.1 (JDK com.sun.net.httpserver + Gson) answering every
// path the app calls, from the in-memory Store. Only the URL path matters, never the host.
//   POST /api/v1/<group>/<name>   form params -> {"status":0,"message":"ok","data":...} or {"status":n,"message":"..."}
//   POST /upload?key=&token=      body = file bytes (key/token from qiniu/uptoken); GET /files/<key> serves them
//   GET  /article/<id>.html       the article's web page; image files and /video/* answer a placeholder image
package com.learning.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.concurrent.Executors;

public class ApiServer {
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAgAAAAICAIAAABLbSncAAAAEUlEQVR42mM4cekBVsQwtCQA6FuegbGvkSMAAAAASUVORK5CYII=");

    private final HttpServer mServer;
    private final Store mStore = new Store();

    private ApiServer(int port) throws IOException {
        mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        mServer.createContext("/", this::handle);
        mServer.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "api-stand-in");
            t.setDaemon(true);
            return t;
        }));
        mServer.start();
    }

    /** Starts the stand-in on 127.0.0.1:port (0 = a free port). */
    public static ApiServer start(int port) {
        try {
            return new ApiServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return mServer.getAddress().getPort();
    }

    public void stop() {
        mServer.stop(0);
    }

    /** The SMS device: set its output stream to read the codes it sends. */
    public SmsSender sms() {
        return mStore.mSms;
    }

    /** Adds a record (a JSON object) to a collection of the store, e.g. more "articles" for paging. */
    public void add(String collection, String json) {
        mStore.add(collection, json);
    }

    public static void main(String[] args) {
        ApiServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8123);
        System.out.println("API stand-in on http://127.0.0.1:" + server.port() + " (run the app with -Dlearning.api=http://127.0.0.1:" + server.port() + ")");
    }

    private static void form(String text, Store.P p) {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            int i = pair.indexOf('=');
            if (i != 0 && !pair.isEmpty()) {
                p.put(URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), StandardCharsets.UTF_8),
                        i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
            }
        }
    }

    private void handle(HttpExchange x) throws IOException {
        try {
            String path = x.getRequestURI().getPath(), type = "application/json; charset=utf-8";
            int code = 200;
            byte[] body = x.getRequestBody().readAllBytes(), out;
            Store.P p = new Store.P();
            form(x.getRequestURI().getRawQuery(), p);
            if (path.startsWith("/api/v1/") || path.equals("/upload")) {
                if (!path.equals("/upload")) form(new String(body, StandardCharsets.UTF_8), p);
                out = mStore.call(path, p, body).getBytes(StandardCharsets.UTF_8);
            } else {
                out = mStore.file(path);
                if (out == null && (path.startsWith("/video/") || path.matches("/files/.+\\.(png|jpe?g|gif|webp)"))) out = PNG;
                type = out == PNG ? "image/png" : path.endsWith(".html") ? "text/html; charset=utf-8"
                        : path.matches(".+\\.(png|jpe?g|gif|webp)") ? "image/jpeg" : "application/octet-stream";
            }
            if (out == null) {
                code = 404;
                type = "text/plain; charset=utf-8";
                out = "not found".getBytes(StandardCharsets.UTF_8);
            }
            x.getResponseHeaders().set("Content-Type", type);
            x.sendResponseHeaders(code, out.length);
            x.getResponseBody().write(out);
        } finally {
            x.close();
        }
    }
}
