package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the app's backend (JDK only, loopback): GET /data serves the JSON file it is given
 * (RootData's fields and jumpAlipaySwitch); POST /login takes the form fields phone and name and
 * keeps them. Run: java stubs/backend/StubServer.java PORT DATA_FILE
 */
public final class StubServer {
    public final List<Map<String, String>> logins = new CopyOnWriteArrayList<>();
    private final HttpServer server;

    public StubServer(int port, Path data) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/data", exchange -> reply(exchange, 200, Files.readAllBytes(data)));
        server.createContext("/login", this::login);
        server.start();
    }

    private void login(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            String[] field = pair.split("=", 2);
            if (field.length == 2) {
                form.put(field[0], URLDecoder.decode(field[1], StandardCharsets.UTF_8));
            }
        }
        if (!"POST".equals(exchange.getRequestMethod()) || !form.containsKey("phone") || !form.containsKey("name")) {
            reply(exchange, 400, "{\"code\":1}".getBytes(StandardCharsets.UTF_8));
            return;
        }
        logins.add(form);
        System.out.println("login received: " + form);
        reply(exchange, 200, "{\"code\":0}".getBytes(StandardCharsets.UTF_8));
    }

    private static void reply(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        new StubServer(Integer.parseInt(args[0]), Paths.get(args[1]));
        System.out.println("stub server on 127.0.0.1:" + args[0] + " serving " + args[1]);
    }
}
