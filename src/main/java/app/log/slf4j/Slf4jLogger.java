/*
 * Adapts an SLF4J logger to BaseLogger and records once, at construction, whether the logger is
 * location-aware.
 */
package app.log.slf4j;

import log.BaseLogger;

import org.slf4j.spi.LocationAwareLogger;

public class Slf4jLogger extends BaseLogger {
    private final transient org.slf4j.Logger logger;

    private final boolean locationAware;

    public Slf4jLogger(Class<?> clazz)
    {
        this(createLogger(clazz));
    }
    public Slf4jLogger(org.slf4j.Logger logger)
    {
        this.logger=logger;
        this.locationAware=logger instanceof LocationAwareLogger;
    }

    private static org.slf4j.Logger
            createLogger(Class<?>clazz)
    {
        // A null class does not fail; it gets a logger looked up by an empty name.
        return clazz==null
                ?org.slf4j.LoggerFactory.getLogger("") : org.slf4j.LoggerFactory.getLogger(clazz);
    }
}
