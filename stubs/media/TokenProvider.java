/* Stand-in for the risk-control SDK's token provider: one random token per app id, kept. */
package media;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class TokenProvider {
    private static final Map<String, TokenProvider> PROVIDERS = new ConcurrentHashMap<>();
    private final String token = UUID.randomUUID().toString();

    public static TokenProvider forAppId(String appId) {
        return PROVIDERS.computeIfAbsent(appId, id -> new TokenProvider());
    }

    public String getToken() {
        return token;
    }
}
