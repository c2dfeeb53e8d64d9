// Stand-in for the photo album server, which can't be had here: a small HTTP server on 127.0.0.1 (JDK only).
// GET /feed answers with a JSON album feed built from the image files in the folder at the time of the request
// (feed.entry[]: title.$t = the file name, content.src = its URL here); GET /photos/NAME serves that file.
// Start: java stubs/album/albumserver/AlbumServer.java FOLDER PORT
package albumserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.util.Arrays;

public class AlbumServer {

    public static HttpServer start(File folder, int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/feed", exchange -> {
            String photos = "http://127.0.0.1:" + server.getAddress().getPort() + "/photos/";
            StringBuilder entries = new StringBuilder();
            File[] files = folder.listFiles((dir, name) -> name.matches("(?i).+\\.(png|jpe?g|gif|webp|bmp)"));
            Arrays.sort(files);
            for (File file : files) {
                String name = file.getName();
                entries.append(entries.length() > 0 ? "," : "").append("{\"title\":{\"$t\":").append(quote(name))
                        .append("},\"content\":{\"src\":").append(quote(photos + URLEncoder.encode(name, "UTF-8").replace("+", "%20"))).append("}}");
            }
            send(exchange, "application/json", ("{\"feed\":{\"entry\":[" + entries + "]}}").getBytes("UTF-8"));
        });
        server.createContext("/photos/", exchange -> {
            File file = new File(folder, exchange.getRequestURI().getPath().substring("/photos/".length()));
            if (file.isFile())
                send(exchange, Files.probeContentType(file.toPath()), Files.readAllBytes(file.toPath()));
            else
                send(exchange, null, null);
        });
        server.start();
        return server;
    }

    private static String quote(String text) {
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    /** Sends body with a 200, or a 404 when it is null. */
    private static void send(HttpExchange exchange, String type, byte[] body) throws IOException {
        if (type != null) exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
        if (body != null) exchange.getResponseBody().write(body);
        exchange.close();
    }

    public static void main(String[] args) throws IOException {
        System.out.println("album feed: http://127.0.0.1:" + start(new File(args[0]), Integer.parseInt(args[1])).getAddress().getPort() + "/feed");
    }
}
