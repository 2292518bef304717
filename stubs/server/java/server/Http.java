// Stand-in for the app's backend: request parsing and reply helpers of the stub server.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * Helpers for the stub server's request handlers. read turns an HttpExchange into a Req, putting
 * query and url-encoded form parameters into one multi-valued map. Req's accessors check
 * parameters and throw Fail with status 9900 on bad input. part pulls a file out of a multipart
 * body, png draws text into an image, and m, money and time build and format reply values.
 */
final class Http {

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private Http() {
    }

    /** An error reply: the envelope's status and error. */
    static class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;

        Fail(int status, String error) {
            super(error);
            this.status = status;
        }
    }

    /** A reply sent as is, outside the JSON envelope (images, files, pages). */
    static class Raw {
        final int code;
        final String type;
        final byte[] body;

        Raw(int code, String type, byte[] body) {
            this.code = code;
            this.type = type;
            this.body = body;
        }

        static Raw notFound() {
            return new Raw(404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    /** An uploaded file. */
    static class Upload {
        final String name;
        final byte[] bytes;

        Upload(String name, byte[] bytes) {
            this.name = name;
            this.bytes = bytes;
        }
    }

    /** A request: method, path without the leading "/", query and form parameters, App-Token. */
    static class Req {
        String method;
        String path;
        String base;
        String token;
        String contentType;
        byte[] body;
        /**
         * Insertion order is kept and the query is parsed before the form body, so p() gives a
         * query value ahead of a form value with the same name.
         */
        final Map<String, List<String>> params = new LinkedHashMap<>();

        String p(String name) {
            List<String> v = params.get(name);
            return v == null ? null : v.get(0);
        }

        List<String> all(String name) {
            List<String> v = params.get(name);
            return v == null ? Collections.<String>emptyList() : v;
        }

        /** A parameter that must be present and non-empty, else 9900. */
        String need(String name) {
            String v = p(name);
            // A value of only spaces counts as missing, and the value is returned trimmed.
            if (v == null || v.trim().isEmpty()) {
                throw new Fail(9900, "缺少参数" + name);
            }
            return v.trim();
        }

        /** A number parameter: 0 when absent, 9900 when not a number. */
        double num(String name) {
            String v = p(name);
            try {
                // An empty value also gives 0, so "amount=" reads as 0, while "abc" throws Fail.
                return v == null || v.isEmpty() ? 0 : Double.parseDouble(v);
            } catch (NumberFormatException e) {
                throw new Fail(9900, "参数" + name + "错误");
            }
        }

        /**
         * Gives def when the value is absent or empty, and rejects zero and negatives like a
         * non-number: "0" or "-3" throw Fail 9900. A def below 1 fails the same way when the
         * parameter is absent.
         */
        int count(String name, int def) {
            String v = p(name);
            try {
                int n = v == null || v.isEmpty() ? def : Integer.parseInt(v);
                if (n < 1) {
                    throw new NumberFormatException();
                }
                return n;
            } catch (NumberFormatException e) {
                throw new Fail(9900, "参数" + name + "错误");
            }
        }
    }

    static Req read(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.method = ex.getRequestMethod();
        // All leading slashes are removed, so "//api/x" becomes "api/x".
        r.path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
        String host = ex.getRequestHeaders().getFirst("Host");
        r.base = "http://" + (host != null ? host : "127.0.0.1:" + ex.getLocalAddress().getPort()) + "/";
        r.token = ex.getRequestHeaders().getFirst("App-Token");
        r.contentType = ex.getRequestHeaders().getFirst("Content-Type");
        // The whole body is read up front because both the form parsing below and part() need it.
        r.body = readAll(ex.getRequestBody());
        // The raw query is used so that parse decodes each piece once; an already decoded query
        // would split wrongly on an encoded & or =.
        parse(ex.getRequestURI().getRawQuery(), r.params);
        if (r.contentType != null && r.contentType.startsWith("application/x-www-form-urlencoded")) {
            parse(new String(r.body, StandardCharsets.UTF_8), r.params);
        }
        return r;
    }

    /**
     * Repeated names append, and a pair without "=" gets an empty value: "a=1&a=2&b" gives
     * a=[1,2], b=[""]. URLDecoder also turns "+" into a space.
     */
    private static void parse(String s, Map<String, List<String>> into) throws UnsupportedEncodingException {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            // Only the first "=" splits the pair, so the value may itself contain "=".
            int i = pair.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), "UTF-8");
            String v = i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8");
            if (!into.containsKey(k)) {
                into.put(k, new ArrayList<String>());
            }
            into.get(k).add(v);
        }
    }

    /** The multipart part with the given name, or null. */
    static Upload part(Req r, String name) {
        // Reads the boundary from the Content-Type, with or without quotes; without one there is
        // no part.
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(r.contentType == null ? "" : r.contentType);
        if (!b.find()) {
            return null;
        }
        // ISO-8859-1 maps every byte to one char and back, so the file bytes survive.
        String body = new String(r.body, StandardCharsets.ISO_8859_1);
        // The preamble and the closing "--" chunk have no blank line after headers, so the check
        // below skips them.
        for (String chunk : body.split(Pattern.quote("--" + b.group(1)))) {
            int h = chunk.indexOf("\r\n\r\n");
            if (h < 0 || !chunk.substring(0, h).contains("name=\"" + name + "\"")) {
                continue;
            }
            Matcher f = Pattern.compile("filename=\"([^\"]*)\"").matcher(chunk.substring(0, h));
            // The CRLF before the next boundary belongs to the delimiter, not the file, so it is
            // cut off.
            String content = chunk.substring(h + 4, chunk.endsWith("\r\n") ? chunk.length() - 2 : chunk.length());
            // The filename from the part header is used when present, else the field name.
            return new Upload(f.find() ? f.group(1) : name, content.getBytes(StandardCharsets.ISO_8859_1));
        }
        return null;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        // Reading stops when read returns -1 at the end of the stream.
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** A PNG showing the text (captchas and the placeholder pictures of cars and parks). */
    static byte[] png(String text, int w, int h) {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(0xE8F0FE));
        g.fillRect(0, 0, w, h);
        g.setColor(new Color(0x1A4E9C));
        // The font is half the image height and the baseline sits at two thirds: for w=120, h=40
        // the font is 20 px and the baseline at y=26. The text is centred but starts at least 4 px
        // in when it is wider than the image.
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, h / 2));
        g.drawString(text, Math.max(4, (w - g.getFontMetrics().stringWidth(text)) / 2), h * 2 / 3);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            // Writing to an in-memory stream is not expected to fail, so the checked exception is
            // rethrown unchecked.
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    /**
     * Pairs are keys and values in order: m("a", 1, "b", 2) gives {a=1, b=2} in that order. An odd
     * count throws ArrayIndexOutOfBoundsException, and a key that is not a String throws
     * ClassCastException.
     */
    static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            map.put((String) kv[i], kv[i + 1]);
        }
        return map;
    }

    static String money(double d) {
        // Locale.US keeps a dot as the decimal separator, and values always have two decimals: 1.5
        // gives "1.50".
        return String.format(Locale.US, "%.2f", d);
    }

    static String time(long millis) {
        // A new SimpleDateFormat is made on each call because the class is not thread-safe. It
        // uses the JVM's default time zone.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(millis));
    }
}
