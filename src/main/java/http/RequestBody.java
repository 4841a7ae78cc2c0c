package http;

import java.nio.charset.StandardCharsets;

/** Text to send, as UTF-8 bytes, with its media type. */
public class RequestBody {
    final MediaType type;
    final byte[] bytes;

    private RequestBody(MediaType type, byte[] bytes) {
        this.type = type;
        this.bytes = bytes;
    }

    public static RequestBody create(MediaType type, String content) {
        return new RequestBody(type, content.getBytes(StandardCharsets.UTF_8));
    }
}
