package log;

/** Base of the loggers that wrap a logging library's own logger. */
public abstract class BaseLogger implements Log {
}
