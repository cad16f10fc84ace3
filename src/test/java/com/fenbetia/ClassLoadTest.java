/*
 * Each class named by a source file under the main tree is loaded on its own pooled task with a
 * 20-second limit, and failures are collected rather than stopping at the first one. Class names
 * come from the relative path, with separators turned into dots and the .java ending dropped.
 */
package com.fenbetia;

import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * Loads and initialises every class under src/main/java; fails if one throws or hangs.
 */
@RunWith(HostTestRunner.class)
public class ClassLoadTest {
    @Test
    public void everyClassLoads() throws Exception {
        Path root = Paths.get("src/main/java");
        List<String> names;
        try (Stream<Path> files = Files.walk(root)) {
            names = files.filter(p -> p.toString().endsWith(".java"))
                .map(p -> root.relativize(p).toString().replace('/', '.').replaceAll("\\.java$", ""))
                .sorted().collect(Collectors.toList());
        }
        // Guards against a walk that finds far fewer sources than expected, which would let the
        // test pass on almost nothing.
        assertTrue(names.size() >= 120);
        ClassLoader loader = getClass().getClassLoader();
        // Daemon threads let the JVM exit even when a static initializer never returns.
        ExecutorService pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r);
            t.setDaemon(true);
            return t;
        });
        List<String> failures = new ArrayList<>();
        for (String name : names) {
            // Passing true makes Class.forName run static initializers, so errors thrown there
            // surface through the Future.
            Future<?> loaded = pool.submit(() -> Class.forName(name, true, loader));
            try {
                // A timeout, an ExecutionException or an interruption is recorded as a failure for
                // this class, and the loop goes on.
                loaded.get(20, TimeUnit.SECONDS);
            } catch (Exception e) {
                failures.add(name + ": " + e);
            }
        }
        // shutdownNow interrupts any task still stuck from a timed-out class.
        pool.shutdownNow();
        assertTrue(String.join("\n", failures), failures.isEmpty());
    }
}
