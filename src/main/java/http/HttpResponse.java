package http;

import java.nio.charset.StandardCharsets;

/** The body a server answered, as UTF-8 text or as bytes. */
public class HttpResponse {
    private final byte[] bytes;

    HttpResponse(byte[] bytes) {
        this.bytes = bytes;
    }

    public String body() {
        return new String(bytes, StandardCharsets.UTF_8);
    }

    public byte[] bytes() {
        return bytes;
    }
}
