package http;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.Map;

import web.UrlBuilder;

/** One request over HttpURLConnection; its form fields travel in the query string. */
public class HttpRequest {

    public enum Method { GET, POST }

    private String url;
    private Method method = Method.GET;
    private final Map<String, String> form = new LinkedHashMap<>();
    private int timeout;
    private RequestBody body;
    private CacheControl cacheControl;

    HttpRequest(String url) {
        this.url = url;
    }

    public HttpRequest form(String name, String value) {
        form.put(name, value);
        return this;
    }

    public HttpRequest timeout(int millis) {
        timeout = millis;
        return this;
    }

    public String getUrl() {
        return url;
    }

    public HttpRequest setUrl(String url) {
        this.url = url;
        return this;
    }

    public Method getMethod() {
        return method;
    }

    public HttpRequest body(String json) {
        body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        return this;
    }

    public String describe() {
        return method + " " + url + " " + form;
    }

    public HttpResponse execute() {
        try {
            return send();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    HttpResponse send() throws IOException {
        UrlBuilder full = UrlBuilder.of(url);
        for (Map.Entry<String, String> field : form.entrySet()) {
            full.addQuery(field.getKey(), field.getValue());
        }
        HttpURLConnection c = (HttpURLConnection) new URL(full.build()).openConnection();
        try {
            c.setRequestMethod(method.name());
            c.setConnectTimeout(timeout);
            c.setReadTimeout(timeout);
            if (cacheControl != null) {
                c.setRequestProperty("Cache-Control", cacheControl.header);
            }
            if (body != null) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", body.type.toString());
                try (OutputStream out = c.getOutputStream()) {
                    out.write(body.bytes);
                }
            }
            try (InputStream in = c.getInputStream()) {
                return new HttpResponse(in.readAllBytes());
            }
        } finally {
            c.disconnect();
        }
    }

    public static class Builder {
        private final HttpRequest request = new HttpRequest(null);

        public Builder url(String url) {
            request.url = url;
            return this;
        }

        public Builder post(RequestBody body) {
            request.method = Method.POST;
            request.body = body;
            return this;
        }

        public Builder cacheControl(CacheControl cacheControl) {
            request.cacheControl = cacheControl;
            return this;
        }

        public HttpRequest build() {
            return request;
        }
    }
}
