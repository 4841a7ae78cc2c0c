package log;

/** A logger handed out by a {@link LogProvider}. */
public interface Log {
}
