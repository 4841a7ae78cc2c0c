package http;

/** The Cache-Control header a request sends. */
public class CacheControl {
    final String header;

    private CacheControl(String header) {
        this.header = header;
    }

    public static class Builder {
        private String header = "";

        public Builder noCache() {
            header = "no-cache";
            return this;
        }

        public CacheControl build() {
            return new CacheControl(header);
        }
    }
}
