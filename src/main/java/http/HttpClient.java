package http;

/** A client without settings: builder() and build() hand back the same client. */
public class HttpClient {

    public HttpClient builder() {
        return this;
    }

    public HttpClient build() {
        return this;
    }

    public HttpCall newCall(HttpRequest request) {
        return new HttpCall(request);
    }
}
