// Stand-in for the app's remote services (remote config, XM and BD song search, media files),
// used by runs and tests on this machine. Listens on 127.0.0.1 only; answers come from
// catalogue.json, config.json and media/ in the data directory.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class StubServer {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    static class Catalogue {
        List<Song> songs;
    }

    static class Song {
        String id;
        String title;
        String artist;
        long artistId;
        String album;
        long albumId;
        int duration;
        String audio;
        String cover;
    }

    private final HttpServer server;
    private final File dir;
    private final List<Song> songs;

    private StubServer(int port, File dir) throws IOException {
        this.dir = dir;
        try (Reader reader = new InputStreamReader(
                Files.newInputStream(new File(dir, "catalogue.json").toPath()), StandardCharsets.UTF_8)) {
            songs = GSON.fromJson(reader, Catalogue.class).songs;
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/config.json", this::config);
        server.createContext("/xm/", this::xm);
        server.createContext("/bd/", this::bd);
        server.createContext("/media/", this::media);
        server.start();
    }

    public static StubServer start(int port) throws IOException {
        return new StubServer(port, new File(System.getProperty("stubserver.dir", "stubs/stubserver")));
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        StubServer stub = start(Integer.getInteger("stubserver.port", 18765));
        System.out.println("StubServer listening on http://127.0.0.1:" + stub.getPort() + "/");
    }

    private void config(HttpExchange ex) throws IOException {
        send(ex, 200, "application/json; charset=utf-8",
                Files.readAllBytes(new File(dir, "config.json").toPath()));
    }

    // GET /xm/web?...&key=QUERY
    private void xm(HttpExchange ex) throws IOException {
        if (!ex.getRequestURI().getPath().equals("/xm/web")) {
            send(ex, 404, "text/plain", new byte[0]);
            return;
        }
        String base = base(ex);
        List<Object> list = new ArrayList<>();
        for (Song s : find(query(ex).get("key"))) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("song_id", s.id);
            m.put("song_name", s.title);
            m.put("album_id", s.albumId);
            m.put("album_name", s.album);
            m.put("artist_id", s.artistId);
            m.put("artist_name", s.artist);
            m.put("artist_logo", base + s.cover);
            m.put("album_logo", base + s.cover);
            m.put("listen_file", base + s.audio);
            list.add(m);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("songs", list);
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("state", 0);
        body.put("data", data);
        sendJson(ex, 200, body);
    }

    // GET /bd/ting?method=baidu.ting.search.merge&query=Q or ?method=baidu.ting.song.play&songid=ID
    private void bd(HttpExchange ex) throws IOException {
        Map<String, String> q = query(ex);
        String method = q.get("method");
        if (!ex.getRequestURI().getPath().equals("/bd/ting") || method == null) {
            send(ex, 404, "text/plain", new byte[0]);
            return;
        }
        String base = base(ex);
        if (method.equals("baidu.ting.search.merge")) {
            List<Object> list = new ArrayList<>();
            for (Song s : find(q.get("query"))) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("song_id", s.id);
                m.put("title", s.title);
                m.put("author", s.artist);
                m.put("pic_small", base + s.cover);
                list.add(m);
            }
            Map<String, Object> songInfo = new LinkedHashMap<>();
            songInfo.put("song_list", list);
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("song_info", songInfo);
            Map<String, Object> body = new LinkedHashMap<>();
            body.put("error_code", 22000);
            body.put("result", result);
            sendJson(ex, 200, body);
        } else if (method.equals("baidu.ting.song.play")) {
            for (Song s : songs) {
                if (s.id.equals(q.get("songid"))) {
                    Map<String, Object> bitrate = new LinkedHashMap<>();
                    bitrate.put("file_link", base + s.audio);
                    Map<String, Object> info = new LinkedHashMap<>();
                    info.put("title", s.title);
                    info.put("author", s.artist);
                    info.put("pic_small", base + s.cover);
                    info.put("song_id", s.id);
                    Map<String, Object> body = new LinkedHashMap<>();
                    body.put("bitrate", bitrate);
                    body.put("songinfo", info);
                    sendJson(ex, 200, body);
                    return;
                }
            }
            send(ex, 404, "text/plain", new byte[0]);
        } else {
            send(ex, 404, "text/plain", new byte[0]);
        }
    }

    // GET /media/NAME, only the files the catalogue names
    private void media(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().substring("/media/".length());
        for (Song s : songs) {
            if (name.equals(s.audio) || name.equals(s.cover)) {
                send(ex, 200, contentType(name), Files.readAllBytes(new File(new File(dir, "media"), name).toPath()));
                return;
            }
        }
        send(ex, 404, "text/plain", new byte[0]);
    }

    private List<Song> find(String query) {
        List<Song> found = new ArrayList<>();
        if (query == null || query.trim().isEmpty()) {
            return found;
        }
        String q = query.trim().toLowerCase(Locale.ROOT);
        for (Song s : songs) {
            if (s.title.toLowerCase(Locale.ROOT).contains(q) || s.artist.toLowerCase(Locale.ROOT).contains(q)
                    || s.album.toLowerCase(Locale.ROOT).contains(q)) {
                found.add(s);
            }
        }
        return found;
    }

    // Media URL prefix on the address the request came to
    private String base(HttpExchange ex) {
        String host = ex.getRequestHeaders().getFirst("Host");
        if (host == null) {
            host = "127.0.0.1:" + getPort();
        }
        return "http://" + host + "/media/";
    }

    private static Map<String, String> query(HttpExchange ex) throws UnsupportedEncodingException {
        Map<String, String> map = new HashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        if (raw == null) {
            return map;
        }
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) {
                map.put(URLDecoder.decode(pair.substring(0, i), "UTF-8"), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
            }
        }
        return map;
    }

    private static String contentType(String name) {
        if (name.endsWith(".png")) {
            return "image/png";
        } else if (name.endsWith(".jpg")) {
            return "image/jpeg";
        } else if (name.endsWith(".mp3")) {
            return "audio/mpeg";
        } else if (name.endsWith(".wav")) {
            return "audio/wav";
        }
        return "application/octet-stream";
    }

    private static void sendJson(HttpExchange ex, int code, Object body) throws IOException {
        send(ex, code, "application/json; charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
