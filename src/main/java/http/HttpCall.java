package http;

import java.io.IOException;

/** A request to be sent: execute() sends it and returns the call, whose body() is then the answer. */
public class HttpCall {
    private final HttpRequest request;
    private HttpResponse response;

    HttpCall(HttpRequest request) {
        this.request = request;
    }

    public HttpCall execute() throws IOException {
        response = request.send();
        return this;
    }

    public HttpResponse body() {
        return response;
    }
}
