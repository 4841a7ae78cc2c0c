/*
 * Tests that the SLF4J and Log4j2 logger factories hand out their own logger types. It also checks
 * that the SLF4J factory fails at construction when no SLF4J provider can be bound.
 */
package app.log;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import app.log.slf4j.Slf4jLogger;
import app.log.slf4j.Slf4jLoggerFactory;

import java.lang.reflect.InvocationTargetException;
import java.net.URL;
import java.net.URLClassLoader;

import log4j.Log4j2Logger;
import log4j.Log4j2LoggerFactory;

import org.junit.Test;
import org.slf4j.LoggerFactory;

public class LogProvidersTest {
    @Test
    public void slf4jGivesLoggerWithProvider() {
        assertTrue(new Slf4jLoggerFactory().createLog(getClass()) instanceof Slf4jLogger);
    }

    @Test
    public void slf4jRefusesWithoutProvider() throws Exception {
        // SLF4J binds once per loader: a loader of its own over slf4j-api and the app, without the provider
        URL[] urls = {LoggerFactory.class.getProtectionDomain().getCodeSource().getLocation(),
                Slf4jLoggerFactory.class.getProtectionDomain().getCodeSource().getLocation()};
        // The parent is the platform loader, so only slf4j-api and the app's classes are visible,
        // not the provider on the test classpath.
        try (URLClassLoader loader = new URLClassLoader(urls, ClassLoader.getPlatformClassLoader())) {
            // Reflective construction wraps the constructor's error in InvocationTargetException.
            // Reaching fail() means construction succeeded without a provider.
            loader.loadClass(Slf4jLoggerFactory.class.getName()).getConstructor().newInstance();
            fail();
        } catch (InvocationTargetException e) {
            assertTrue(e.getCause() instanceof NoClassDefFoundError);
            // The cause must be the NoClassDefFoundError whose message names the missing
            // providers.
            assertTrue(e.getCause().getMessage().contains("No SLF4J providers were found"));
        }
    }

    @Test
    public void log4j2GivesLogger() {
        assertTrue(new Log4j2LoggerFactory().createLog(getClass()) instanceof Log4j2Logger);
    }
}
