// Stand-in for the newsletter subscription endpoint that the app posts to (not the real service):
// an HTTP server on 127.0.0.1 that accepts the form POST at the app's path, records and prints each
// subscribed e-mail, and answers 200. Run alone: java stubs/server/newsletter/SubscriptionServer.java [port]
package newsletter;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public final class SubscriptionServer {
    public static final String PATH = "/users/subscribe/js_id/YOUR_JS_ID/id/4";

    private final HttpServer server;
    private final List<String> emails = new ArrayList<String>();

    private SubscriptionServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext(PATH, this::handle);
        server.start();
    }

    public static SubscriptionServer start(int port) throws IOException {
        return new SubscriptionServer(port);
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + PATH;
    }

    public List<String> emails() {
        synchronized (emails) {
            return new ArrayList<String>(emails);
        }
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        int status = 405;
        if ("POST".equals(exchange.getRequestMethod()) && PATH.equals(exchange.getRequestURI().getPath())) {
            String email = formValue(read(exchange.getRequestBody()), "email");
            status = email == null || email.isEmpty() ? 400 : 200;
            if (status == 200) {
                synchronized (emails) {
                    emails.add(email);
                }
                System.out.println("newsletter stand-in: subscribed " + email);
            }
        }
        byte[] body = (status == 200 ? "subscribed" : "refused").getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static String read(InputStream in) throws IOException {
        return new String(in.readAllBytes(), StandardCharsets.UTF_8);
    }

    static String formValue(String form, String name) {
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            if (key.equals(name)) {
                return eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            }
        }
        return null;
    }

    public static void main(String[] args) throws IOException {
        SubscriptionServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("newsletter stand-in listening at " + s.url());
    }
}
