/*
 * A provider named "Log4j2" that passes LogManager to requireClass and creates a Log4j2Logger for
 * each requested class.
 */
package log4j;

import log.Log;
import log.LogProvider;

import org.apache.logging.log4j.LogManager;

public class Log4j2LoggerFactory extends LogProvider {
    public Log4j2LoggerFactory()
    {
        super("Log4j2");
        this.requireClass(LogManager.class);
    }

    @Override
    public Log createLog(Class<?> clazz)
    {
        return new Log4j2Logger(clazz);
    }
}
