// Stands in for the app's backend (the PHP API behind ApiClient.url): a small HTTP server on 127.0.0.1
// that decodes the 3DES "data" field, dispatches on "name" to Api, stores uploads and serves them and
// the banner article pages back by URL.
package com.example.cxz.shadowpro.backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;
import javax.imageio.ImageIO;

public class BackendServer {
    // the same key and vector as utils.DES3
    private static final String SECRET_KEY = "shadowpro@broker.sys.key";
    private static final String IV = "01234567";
    static final String UPLOAD_PATH = "/broker/php/upload/";

    private final HttpServer server;
    private final Path uploadDir;
    private final Api api;

    private BackendServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        uploadDir = Files.createTempDirectory("shadowpro-uploads");
        String seed = new String(Files.readAllBytes(Paths.get(System.getProperty("shadowpro.seed", "stubs/backend-seed.json"))),
                StandardCharsets.UTF_8);
        api = new Api(seed, url(), uploadDir);
        server.createContext("/broker/php/api", this::handleApi);
        server.createContext(UPLOAD_PATH, this::handleUpload);
        server.createContext("/broker/php/Page/article/", this::handleArticle);
        server.start();
    }

    public static BackendServer start(int port) {
        try {
            return new BackendServer(port);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) {
        BackendServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("backend stand-in at " + s.url() + "  (set -Dshadowpro.server=" + s.url() + ")");
    }

    private void handleApi(HttpExchange ex) throws IOException {
        JSONObject result;
        try {
            byte[] body = ex.getRequestBody().readAllBytes();
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            List<Api.Part> files = new ArrayList<>();
            String data = type.startsWith("multipart/form-data")
                    ? parseMultipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""), files)
                    : formValue(new String(body, StandardCharsets.UTF_8), "data");
            result = api.call(parseQuery(decrypt(data)), files);
        } catch (Exception e) {
            result = Api.result("false", Api.ERROR, "参数错误", null);
        }
        send(ex, 200, "application/json; charset=utf-8",
                JSON.toJSONString(result, SerializerFeature.DisableCircularReferenceDetect).getBytes(StandardCharsets.UTF_8));
    }

    private void handleUpload(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().substring(UPLOAD_PATH.length());
        Path file = uploadDir.resolve(name).normalize();
        if (file.startsWith(uploadDir) && Files.isRegularFile(file)) {
            send(ex, 200, name.endsWith(".png") ? "image/png" : "image/jpeg", Files.readAllBytes(file));
        } else if (name.startsWith("seed/") && name.endsWith(".png")) {
            // seed pictures are plain coloured squares drawn on demand
            BufferedImage img = new BufferedImage(240, 240, BufferedImage.TYPE_INT_RGB);
            java.awt.Graphics g = img.getGraphics();
            g.setColor(Color.getHSBColor((name.hashCode() & 0xff) / 255f, 0.45f, 0.9f));
            g.fillRect(0, 0, 240, 240);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            send(ex, 200, "image/png", out.toByteArray());
        } else {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    private void handleArticle(HttpExchange ex) throws IOException {
        String id = ex.getRequestURI().getPath().substring("/broker/php/Page/article/".length());
        String html = api.articlePage(id);
        send(ex, html == null ? 404 : 200, "text/html; charset=utf-8",
                (html == null ? "<html><body>文章不存在</body></html>" : html).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    static String decrypt(String base64) throws Exception {
        Cipher cipher = Cipher.getInstance("desede/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE,
                SecretKeyFactory.getInstance("desede").generateSecret(new DESedeKeySpec(SECRET_KEY.getBytes(StandardCharsets.UTF_8))),
                new IvParameterSpec(IV.getBytes(StandardCharsets.UTF_8)));
        return new String(cipher.doFinal(Base64.getDecoder().decode(base64.trim())), StandardCharsets.UTF_8);
    }

    /** As the real server (parse_str): split on & and the first =, URL-decode keys and values (UTF-8). */
    static Map<String, String> parseQuery(String query) throws IOException {
        Map<String, String> p = new HashMap<>();
        for (String kv : query.split("&")) {
            int i = kv.indexOf('=');
            // Pairs with no "=" or an empty key are dropped here, whereas PHP's parse_str keeps a
            // bare key with an empty value and turns dots and spaces in key names into
            // underscores.
            if (i > 0) p.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
        return p;
    }

    private static String formValue(String body, String key) throws IOException {
        for (String kv : body.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0 && URLDecoder.decode(kv.substring(0, i), "UTF-8").equals(key))
                return URLDecoder.decode(kv.substring(i + 1), "UTF-8");
        }
        return "";
    }

    /** Returns the "data" field; file parts go to files. */
    private static String parseMultipart(byte[] body, String boundary, List<Api.Part> files) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        String data = "";
        int start = indexOf(body, delim, 0);
        while (start >= 0) {
            int headStart = start + delim.length + 2; // skip CRLF (or "--" at the end)
            int next = indexOf(body, delim, headStart);
            if (next < 0) break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headStart);
            String head = new String(body, headStart, headEnd - headStart, StandardCharsets.UTF_8);
            byte[] content = java.util.Arrays.copyOfRange(body, headEnd + 4, next - 2);
            String name = attr(head, "name"), filename = attr(head, "filename");
            if (filename != null) files.add(new Api.Part(name, filename, content));
            else if ("data".equals(name)) data = new String(content, StandardCharsets.UTF_8);
            start = next;
        }
        return data;
    }

    private static String attr(String head, String key) {
        int i = head.indexOf("; " + key + "=\"");
        if (i < 0) return null;
        int from = i + key.length() + 4;
        return head.substring(from, head.indexOf('"', from));
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = from; i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }
}
