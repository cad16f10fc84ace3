/*
 * Tests Logger output by pointing System.out at an in-memory buffer before each test, then
 * restoring it and setting LogConfig back to INFO afterwards. It covers the default INFO
 * threshold, the written format, level checks as LogConfig changes, how throwables are printed and
 * which sink each LoggerType yields.
 */
package com.fenbetia.spi;

import static org.junit.Assert.*;

import com.fenbetia.HostTestRunner;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(HostTestRunner.class)
public class LoggerTest {
    private final PrintStream stdout = System.out;
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();

    @Before
    public void capture() {
        // Autoflush is on, so each write reaches the buffer before the test reads it.
        System.setOut(new PrintStream(out, true));
    }

    @After
    public void restore() {
        System.setOut(stdout);
        // LogConfig's level is global, so it goes back to INFO to keep later tests on the default.
        LogConfig.setLevel(LogLevel.INFO);
    }

    @Test
    public void defaultLoggerWritesNormalLevels() {
        Logger log = Logger.getLogger(LoggerTest.class);
        log.info("hello info");
        log.debug("hidden debug");
        log.fail("parse failed");
        String text = out.toString();
        // Class name, level and message are joined with no separator; fail writes at ERROR level.
        assertTrue(text, text.contains(LoggerTest.class.getName() + "INFOhello info"));
        assertTrue(text, text.contains("ERRORparse failed"));
        assertFalse(text, text.contains("hidden debug"));
    }

    @Test
    public void levelsFollowLogConfig() {
        Logger log = Logger.getLogger(LoggerTest.class);
        assertTrue(log.isInfoEnabled() && log.isWarnEnabled() && log.isErrorEnabled());
        // NONE is not loggable at INFO, nor below at TRACE.
        assertFalse(log.isDebugEnabled() || log.isTraceEnabled() || log.isLoggable(LogLevel.NONE));
        LogConfig.setLevel(LogLevel.TRACE);
        assertTrue(log.isTraceEnabled() && log.isDebugEnabled());
        assertFalse(log.isLoggable(LogLevel.NONE));
        LogConfig.setLevel(LogLevel.ERROR);
        log.warn("dropped");
        assertFalse(log.isWarnEnabled());
        // Under ERROR the warn call is dropped and nothing at all is written.
        assertEquals("", out.toString());
    }

    @Test
    public void throwableGoesThroughTheStreamLineByLine() {
        Logger.getLogger(LoggerTest.class).warn("boom", new IllegalStateException("bad"));
        // The message comes first, then the throwable's toString, then one tab-indented frame per
        // line, beginning with this test class.
        List<String> lines = Arrays.asList(out.toString().split("\n"));
        assertEquals("boom", lines.get(0));
        assertEquals("java.lang.IllegalStateException: bad", lines.get(1));
        assertTrue(lines.get(2).startsWith("\tat " + LoggerTest.class.getName()));
    }

    @Test
    public void loggerTypeChoosesTheSink() {
        assertTrue(Logger.newLogger(LoggerType.Default, LoggerTest.class) instanceof SystemLogger);
        assertTrue(Logger.newLogger(LoggerType.File, LoggerTest.class) instanceof FileLogger);
        assertTrue(Logger.newLogger(LoggerType.Android, LoggerTest.class) instanceof LogcatLogger);
        Logger none = Logger.newLogger(LoggerType.None, LoggerTest.class);
        assertTrue(none instanceof NullLogger);
        assertFalse(none.isErrorEnabled());
        // The None logger is disabled even for errors, forClass hands back the same instance, and
        // its error call writes nothing.
        assertSame(none, none.forClass(String.class));
        assertThrows(IllegalStateException.class,
            () -> Logger.newLogger(LoggerType.LogcatMosaic, LoggerTest.class));
        none.error("nothing");
        assertEquals("", out.toString());
    }
}
