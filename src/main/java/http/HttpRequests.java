package http;

/** Entry points for requests; both start a GET. */
public class HttpRequests {

    public static HttpRequest create(String url) {
        return new HttpRequest(url);
    }

    public static HttpRequest get(String url) {
        return create(url);
    }
}
