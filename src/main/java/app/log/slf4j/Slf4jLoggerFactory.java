/*
 * A provider named "Slf4j" that creates one Slf4jLogger per requested class. By default its
 * constructor checks whether SLF4J has bound to a real backend. While the logger factory
 * initialises, System.err is temporarily replaced by a buffer. If only the no-op factory is found,
 * the constructor throws NoClassDefFoundError carrying the captured text. Otherwise the text is
 * replayed to the real stderr.
 */
package app.log.slf4j;

import java.io.OutputStream;
import java.io.PrintStream;
import java.io.UnsupportedEncodingException;

import log.Log;
import log.LogProvider;

public class Slf4jLoggerFactory extends LogProvider {
    public Slf4jLoggerFactory()
    {
        // The no-argument form turns on stderr capture and the binding check.
        this(true);
    }

    public Slf4jLoggerFactory(boolean errorCapture)
    {
        super("Slf4j");
        this.requireClass(
                org.slf4j.LoggerFactory.class);
        if(!errorCapture)
            return;
        // collect what SLF4J prints to stderr while binding, to report it if no real binding is found
        final StringBuilder buffer=new StringBuilder();
        PrintStream original=System.err;
        try {
            System.setErr(new PrintStream(new OutputStream() {

                @Override
                public void write(int
                                          b) {
                    // Each byte is stored as one char, which matches the US-ASCII stream encoding.
                    buffer.append((char)b);
                }

            }, true, "US-ASCII"));
        } catch (
                UnsupportedEncodingException e) {
            // US-ASCII is a charset every Java runtime must support, so this branch is not
            // expected to run.
            throw new Error(e);
        }
        try {
            if (org.slf4j.LoggerFactory
                    .getILoggerFactory() instanceof org.slf4j.helpers.NOPLoggerFactory) {
                throw new
                NoClassDefFoundError(buffer.toString());
            } else {
                original.print(buffer);
                original.flush();
            }
        } finally {
            // Restores the real stderr even when the no-op check throws.
            System.setErr(original);
        }
    }

    @Override
    public Log createLog(Class<?> clazz)
    {
        return new Slf4jLogger(clazz);
    }
}
