// Stand-in for the news server, which can't be had here: serves the feed, single posts and the
// posts' images from the files beside it. Start from the project's root: java stubs/NewsServer.java
// It listens on 127.0.0.1:8089 (or the port given), and the app reaches it as an HTTP proxy.

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Stream;

public class NewsServer {

    static final Path POSTS = Paths.get("stubs", "posts"), IMAGES = Paths.get("stubs", "images");

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/newsapp/posts", ex -> send(ex, 200, "application/json", answer(allIds())));
        server.createContext("/newsapp/singlePost", ex -> send(ex, 200, "application/json", answer(idOf(ex))));
        server.createContext("/newsapp/images/", ex -> {
            Path image = IMAGES.resolve(Paths.get(ex.getRequestURI().getPath()).getFileName());
            if (Files.isRegularFile(image)) send(ex, 200, "image/png", Files.readAllBytes(image));
            else send(ex, 404, "text/plain", new byte[0]);
        });
        server.start();
        System.out.println("news server stand-in on 127.0.0.1:" + port);
    }

    /** The posts' ids in order: a post is the file posts/ID.json. */
    static List<Integer> allIds() throws IOException {
        List<Integer> ids = new ArrayList<>();
        try (Stream<Path> files = Files.list(POSTS)) {
            files.forEach(f -> ids.add(Integer.parseInt(f.getFileName().toString().replace(".json", ""))));
        }
        ids.sort(null);
        return ids;
    }

    /** The id asked for by ?id=N, where posts/N.json is there; else none. */
    static List<Integer> idOf(HttpExchange ex) {
        try {
            int id = Integer.parseInt(String.valueOf(ex.getRequestURI().getQuery()).replaceFirst("^id=", ""));
            if (Files.isRegularFile(POSTS.resolve(id + ".json"))) return Collections.singletonList(id);
        } catch (NumberFormatException notANumber) {
            // no such post
        }
        return Collections.emptyList();
    }

    static byte[] answer(List<Integer> ids) throws IOException {
        StringBuilder json = new StringBuilder("{\"posts\":[");
        for (int id : ids) {
            if (json.charAt(json.length() - 1) != '[') json.append(',');
            json.append(new String(Files.readAllBytes(POSTS.resolve(id + ".json")), StandardCharsets.UTF_8).trim());
        }
        return json.append("]}").toString().getBytes(StandardCharsets.UTF_8);
    }

    static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
