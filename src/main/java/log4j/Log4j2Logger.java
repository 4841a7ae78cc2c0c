/*
 * Adapts a Log4j2 logger to BaseLogger; the Class constructor obtains that logger from LogManager
 * for the given class.
 */
package log4j;

import log.BaseLogger;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class Log4j2Logger extends BaseLogger {
    private final transient Logger logger;

    public Log4j2Logger(Class<?> clazz)
    {
        this(LogManager.getLogger(clazz));
    }
    public Log4j2Logger(Logger logger)
    {
        this.logger = logger;
    }
}
