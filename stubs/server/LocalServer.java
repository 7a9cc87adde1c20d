// Local stand-in for the photo-sharing network's servers (www/i host, media host) and the three small
// outside hosts the app calls (bulletin, search suggestions, tutorial images). HTTPS on 443 and HTTP on
// 80 of the loopback address, answering from the data set in data.json. The JVM finds it through the
// hosts file beside this class (jdk.net.hosts.file) and trusts it through a trust store made at start.
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class LocalServer {

    public static final String PASSWORD = "changeit";

    public static HttpsServer httpsServer;
    public static HttpServer httpServer;
    public static ExecutorService executor;
    public static SocialApi api;

    /** One answer: status, content type, body, and a Location for redirects. */
    public static class Reply {
        public int code;
        public String type;
        public byte[] body;
        public String location;

        public Reply(int code, String type, byte[] body) {
            this.code = code;
            this.type = type;
            this.body = body;
        }

        public static Reply json(int code, JsonElement json) {
            return new Reply(code, "application/json; charset=utf-8", json.toString().getBytes(StandardCharsets.UTF_8));
        }

        public static Reply text(int code, String type, String text) {
            return new Reply(code, type, text.getBytes(StandardCharsets.UTF_8));
        }

        public static Reply notFound() {
            return text(404, "text/html; charset=utf-8", "<!DOCTYPE html><html><body>Page not found</body></html>");
        }

        public static Reply redirect(String location) {
            Reply reply = new Reply(302, "text/html; charset=utf-8", new byte[0]);
            reply.location = location;
            return reply;
        }
    }

    /**
     * Makes the certificate and trust store if needed, reads the data set and listens on 443 (HTTPS)
     * and 80 (HTTP). Returns once both ports are bound; a second call does nothing.
     * Properties: localserver.src (folder of data.json and hosts, default stubs/server),
     * localserver.out (certificate folder, default target/local-server), localserver.httpsPort,
     * localserver.httpPort.
     */
    public static synchronized void start() throws Exception {
        // Robolectric may load this class once per sandbox; the property tells a second copy that the ports are taken.
        if (httpsServer != null || "true".equals(System.getProperty("localserver.running"))) {
            return;
        }
        File src = new File(System.getProperty("localserver.src", "stubs/server"));
        File out = new File(System.getProperty("localserver.out", "target/local-server"));
        File keyStore = new File(out, "server.p12");
        File trustStore = new File(out, "truststore.p12");
        makeCertificate(readHosts(new File(src, "hosts")), new File(src, "hosts"), keyStore, trustStore);
        // Clients made after this point trust the server; a trustStore given on the command line wins.
        if (System.getProperty("javax.net.ssl.trustStore") == null) {
            System.setProperty("javax.net.ssl.trustStore", trustStore.getAbsolutePath());
            System.setProperty("javax.net.ssl.trustStorePassword", PASSWORD);
            System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        }

        api = new SocialApi(new Gson().fromJson(new String(Files.readAllBytes(new File(src, "data.json").toPath()), StandardCharsets.UTF_8), JsonObject.class));

        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keyStore)) {
            keys.load(in, PASSWORD.toCharArray());
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keys, PASSWORD.toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keyManagers.getKeyManagers(), null, null);

        InetAddress loopback = InetAddress.getLoopbackAddress();
        int httpsPort = Integer.getInteger("localserver.httpsPort", 443);
        int httpPort = Integer.getInteger("localserver.httpPort", 80);
        executor = Executors.newCachedThreadPool(new DaemonThreads());
        try {
            httpsServer = HttpsServer.create(new InetSocketAddress(loopback, httpsPort), 50);
            httpServer = HttpServer.create(new InetSocketAddress(loopback, httpPort), 50);
        } catch (IOException e) {
            stop();
            throw new IOException("cannot listen on ports " + httpsPort + "/" + httpPort + " (they need root or a free port): " + e, e);
        }
        httpsServer.setHttpsConfigurator(new HttpsConfigurator(ssl));
        for (HttpServer server : new HttpServer[]{httpsServer, httpServer}) {
            server.createContext("/", new Handler());
            server.setExecutor(executor);
            server.start();
        }
        System.setProperty("localserver.running", "true");
    }

    public static synchronized void stop() {
        if (httpsServer != null) {
            httpsServer.stop(0);
        }
        if (httpServer != null) {
            httpServer.stop(0);
        }
        if (executor != null) {
            executor.shutdownNow();
            System.clearProperty("localserver.running");
        }
        httpsServer = null;
        httpServer = null;
        executor = null;
    }

    /** Runs the server alone until the process is ended. */
    public static void main(String[] args) throws Exception {
        if (args.length > 0 && args[0].equals("certificate")) {
            // The build makes the stores before the tests, so every client of the test run trusts the server.
            File src = new File(System.getProperty("localserver.src", "stubs/server"));
            File out = new File(System.getProperty("localserver.out", "target/local-server"));
            makeCertificate(readHosts(new File(src, "hosts")), new File(src, "hosts"), new File(out, "server.p12"), new File(out, "truststore.p12"));
            return;
        }
        start();
        System.out.println("local server listening; trust store " + System.getProperty("javax.net.ssl.trustStore"));
        Thread.currentThread().join();
    }

    public static class DaemonThreads implements ThreadFactory {
        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, "local-server");
            thread.setDaemon(true);
            return thread;
        }
    }

    /** The host names of the hosts file, in order. */
    public static List<String> readHosts(File hostsFile) throws IOException {
        List<String> names = new ArrayList<>();
        for (String line : Files.readAllLines(hostsFile.toPath())) {
            String[] words = line.replaceAll("#.*", "").trim().split("\\s+");
            for (int i = 1; i < words.length; i++) {
                names.add(words[i]);
            }
        }
        return names;
    }

    /** Runs keytool for a self-signed key pair naming every host, and a trust store holding its certificate. */
    public static void makeCertificate(List<String> hosts, File hostsFile, File keyStore, File trustStore) throws Exception {
        if (keyStore.isFile() && trustStore.isFile() && keyStore.lastModified() >= hostsFile.lastModified()) {
            return;
        }
        keyStore.getParentFile().mkdirs();
        keyStore.delete();
        trustStore.delete();
        StringBuilder names = new StringBuilder("SAN=");
        for (String host : hosts) {
            names.append(names.length() > 4 ? "," : "").append("dns:").append(host);
        }
        File certificate = new File(keyStore.getParentFile(), "server.pem");
        keytool("-genkeypair", "-keystore", keyStore.getPath(), "-storetype", "PKCS12", "-storepass", PASSWORD,
                "-alias", "local", "-keyalg", "EC", "-groupname", "secp256r1", "-validity", "3650",
                "-dname", "CN=local stand-in", "-ext", names.toString());
        keytool("-exportcert", "-keystore", keyStore.getPath(), "-storepass", PASSWORD, "-alias", "local",
                "-rfc", "-file", certificate.getPath());
        keytool("-importcert", "-noprompt", "-keystore", trustStore.getPath(), "-storetype", "PKCS12",
                "-storepass", PASSWORD, "-alias", "local", "-file", certificate.getPath());
    }

    public static void keytool(String... args) throws Exception {
        List<String> command = new ArrayList<>();
        command.add(System.getProperty("java.home") + File.separator + "bin" + File.separator + "keytool");
        for (String arg : args) {
            command.add(arg);
        }
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (process.waitFor() != 0) {
            throw new IOException("keytool " + args[0] + " failed: " + output);
        }
    }

    /** Splits a query string or form body into decoded name/value pairs. */
    public static Map<String, String> parseForm(String raw) {
        Map<String, String> values = new LinkedHashMap<>();
        if (raw != null && !raw.isEmpty()) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String name = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                values.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }
        return values;
    }

    public static class Handler implements HttpHandler {
        @Override
        public void handle(HttpExchange exchange) throws IOException {
            Reply reply;
            try {
                String host = exchange.getRequestHeaders().getFirst("Host");
                host = host == null ? "" : host.replaceAll(":\\d+$", "").toLowerCase();
                String path = exchange.getRequestURI().getPath();
                Map<String, String> query = parseForm(exchange.getRequestURI().getRawQuery());
                Map<String, String> form = parseForm(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
                String cookie = exchange.getRequestHeaders().getFirst("Cookie");
                // Any cookie with a non-empty sessionid value counts as signed in; unlike the real
                // site, the value is never looked up or checked, so any made-up id passes.
                boolean signedIn = cookie != null && Pattern.compile("(^|;)\\s*sessionid=[^;\\s]+").matcher(cookie).find();
                reply = route(host, exchange.getRequestMethod(), path, query, form, signedIn);
            } catch (Exception e) {
                e.printStackTrace();
                reply = Reply.text(500, "text/plain; charset=utf-8", "server error: " + e);
            }
            if (reply.location != null) {
                exchange.getResponseHeaders().set("Location", reply.location);
            }
            exchange.getResponseHeaders().set("Content-Type", reply.type);
            boolean head = exchange.getRequestMethod().equals("HEAD");
            exchange.sendResponseHeaders(reply.code, head || reply.body.length == 0 ? -1 : reply.body.length);
            try (OutputStream body = exchange.getResponseBody()) {
                if (!head) {
                    body.write(reply.body);
                }
            }
        }
    }

    public static Reply route(String host, String method, String path, Map<String, String> query, Map<String, String> form, boolean signedIn) throws IOException {
        Matcher matcher;
        if (host.equals(api.mediaHost)) {
            matcher = Pattern.compile("/v/([A-Za-z0-9]+)_(\\d{1,4})x(\\d{1,4})\\.(jpg|mp4)").matcher(path);
            if (!matcher.matches()) {
                return Reply.notFound();
            }
            if (matcher.group(4).equals("mp4")) {
                return new Reply(200, "video/mp4", MediaFiles.mp4(matcher.group(1)));
            }
            // A .jpg path is answered with whatever MediaFiles.png makes for the name and size,
            // sent as image/png, where the real media host serves JPEG bytes; the width and height
            // come straight from the path, so abc_320x240.jpg asks for 320 by 240.
            return new Reply(200, "image/png", MediaFiles.png(matcher.group(1), Integer.parseInt(matcher.group(2)), Integer.parseInt(matcher.group(3))));
        }
        if (host.endsWith("instagram.com")) {
            return api.handle(method, path, query, form, signedIn);
        }
        if (host.equals("api.example")) {
            // bulletin: one notice per language of the data set
            matcher = Pattern.compile("/bulletin/([^/]+)/bulletin/bulletin\\.json").matcher(path);
            JsonElement bulletin = matcher.matches() ? api.data.getAsJsonObject("bulletins").get(matcher.group(1).toLowerCase()) : null;
            return bulletin == null ? Reply.notFound() : Reply.json(200, bulletin);
        }
        if (host.equals("www.google.com") && path.equals("/complete/search")) {
            // suggestions in the JSONP form of client=youtube: h(["q",[["s1",0],["s2",0]],{...}])
            String q = query.containsKey("q") ? query.get("q") : "";
            JsonArray found = new JsonArray();
            for (String name : api.names()) {
                // Suggestions here are only names from the data set that contain q, ignoring case,
                // at most ten, each with a fixed 0, and an empty q gives an empty list; the real
                // service suggests from its own search data instead.
                if (!q.isEmpty() && name.toLowerCase().contains(q.toLowerCase()) && found.size() < 10) {
                    JsonArray entry = new JsonArray();
                    entry.add(name);
                    entry.add(0);
                    found.add(entry);
                }
            }
            JsonArray answer = new JsonArray();
            answer.add(q);
            answer.add(found);
            JsonObject extra = new JsonObject();
            extra.addProperty("k", 1);
            answer.add(extra);
            return Reply.text(200, "text/javascript; charset=utf-8", "window.google.ac.h(" + answer + ")");
        }
        if (host.equals("media.example")) {
            matcher = Pattern.compile("/app/([a-z]+)/tutorial/image/([a-z_]+)\\.jpg").matcher(path);
            // Tutorial images are likewise PNG bodies sent as image/png, always asked for at 540
            // by 960 whatever the file, keyed by the app and image names joined together, rather
            // than real JPEG files.
            return matcher.matches() ? new Reply(200, "image/png", MediaFiles.png(matcher.group(1) + matcher.group(2), 540, 960)) : Reply.notFound();
        }
        return Reply.notFound();
    }
}
