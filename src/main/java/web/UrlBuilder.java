package web;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/** Appends URL-encoded query parameters to a URL. */
public class UrlBuilder {
    private final StringBuilder url;

    private UrlBuilder(String url) {
        this.url = new StringBuilder(url);
    }

    public static UrlBuilder of(String url) {
        return new UrlBuilder(url);
    }

    public UrlBuilder addQuery(String name, String value) {
        url.append(url.indexOf("?") < 0 ? '?' : '&')
                .append(URLEncoder.encode(name, StandardCharsets.UTF_8)).append('=')
                .append(URLEncoder.encode(value, StandardCharsets.UTF_8));
        return this;
    }

    public String build() {
        return url.toString();
    }
}
