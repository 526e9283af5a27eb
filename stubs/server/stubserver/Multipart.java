// Stand-in for the app's backend (which cannot be had): the multipart/form-data reader that the
// stand-in server uses for user/register and user/update.
package stubserver;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/** The parts of one multipart/form-data body, by form name. A part may be absent. */
final class Multipart {

    /** One part: its form name, file name and type (for a file part) and its bytes. */
    static final class Part {
        final String name;
        final String fileName;
        final String contentType;
        final byte[] data;

        Part(String name, String fileName, String contentType, byte[] data) {
            this.name = name;
            this.fileName = fileName;
            this.contentType = contentType;
            this.data = data;
        }

        String text() {
            return new String(data, StandardCharsets.UTF_8);
        }
    }

    private final Map<String, Part> parts = new LinkedHashMap<>();

    /** The text of part {@code name}, or null when the body has no such part. */
    String text(String name) {
        Part p = parts.get(name);
        return p == null ? null : p.text();
    }

    /** Part {@code name} if it is present and not empty, else null. */
    Part file(String name) {
        Part p = parts.get(name);
        return p == null || p.data.length == 0 ? null : p;
    }

    boolean has(String name) {
        return parts.containsKey(name);
    }

    /** Splits {@code body} at the boundary named in {@code contentType}. Returns no parts if there is none. */
    static Multipart parse(String contentType, byte[] body) {
        Multipart m = new Multipart();
        String boundary = param(contentType, "boundary");
        if (boundary == null || boundary.isEmpty()) return m;
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] nextDelimiter = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] headerEnd = {'\r', '\n', '\r', '\n'};

        int at = indexOf(body, delimiter, 0);
        while (at >= 0) {
            int pos = at + delimiter.length;
            // "--" after the boundary closes the body.
            if (pos + 1 < body.length && body[pos] == '-' && body[pos + 1] == '-') break;
            if (pos + 1 < body.length && body[pos] == '\r' && body[pos + 1] == '\n') pos += 2;
            int headersEnd = indexOf(body, headerEnd, pos);
            if (headersEnd < 0) break;
            int end = indexOf(body, nextDelimiter, headersEnd + 4);
            if (end < 0) break;

            String name = null, fileName = null, type = null;
            String headers = new String(body, pos, headersEnd - pos, StandardCharsets.UTF_8);
            for (String line : headers.split("\r\n")) {
                int colon = line.indexOf(':');
                if (colon < 0) continue;
                String key = line.substring(0, colon).trim();
                String value = line.substring(colon + 1).trim();
                if (key.equalsIgnoreCase("Content-Disposition")) {
                    name = param(value, "name");
                    fileName = param(value, "filename");
                } else if (key.equalsIgnoreCase("Content-Type")) {
                    type = value;
                }
            }
            byte[] data = new byte[end - (headersEnd + 4)];
            System.arraycopy(body, headersEnd + 4, data, 0, data.length);
            if (name != null) m.parts.put(name, new Part(name, fileName, type, data));
            at = end + 2; // skip the CRLF in front of the next boundary
        }
        return m;
    }

    /** The value of {@code key=value} (quoted or not) in a header value such as a Content-Type. */
    private static String param(String header, String key) {
        if (header == null) return null;
        for (String piece : header.split(";")) {
            String s = piece.trim();
            int eq = s.indexOf('=');
            if (eq > 0 && s.substring(0, eq).trim().equalsIgnoreCase(key)) {
                String v = s.substring(eq + 1).trim();
                if (v.length() >= 2 && v.startsWith("\"") && v.endsWith("\"")) v = v.substring(1, v.length() - 1);
                return v;
            }
        }
        return null;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) continue outer;
            }
            return i;
        }
        return -1;
    }
}
