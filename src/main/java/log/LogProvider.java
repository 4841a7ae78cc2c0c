package log;

/** Makes the loggers of one logging library. */
public abstract class LogProvider {
    protected final String name;

    protected LogProvider(String name)
    {
        this.name=name;
    }

    /** Fails when the library's class is absent. */
    protected void requireClass(Class<?> clazz)
    {
        // A null class counts as absent; the message carries name so the missing library can be
        // told.
        if(clazz==null)
            throw new NoClassDefFoundError(name+" classes are not on the classpath");
    }

    public abstract Log createLog(Class<?> clazz);
}
