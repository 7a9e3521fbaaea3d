/*
 * Runs a Gradle build of the example project through the stubs/gradle script, then checks what
 * each loader subproject produced.
 */
package dev.bridelor.mlp;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.zip.ZipFile;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class MultiLoaderPluginTest {
    @Test
    void loadersTakeCommonSourcesAndResources() throws Exception {
        Process gradle = new ProcessBuilder("stubs/gradle", "-p", "example", "clean", "build", "javadoc", "clientClasses")
                .inheritIO().start();
        // A nonzero exit means the build failed after clean, so the output checks below would
        // fail.
        assertEquals(0, gradle.waitFor());
        for (String loader : new String[] {"fabric", "forge"}) {
            Path build = Path.of("example", loader, "build");
            try (ZipFile jar = new ZipFile(build.resolve("libs/" + loader + "-1.0.0.jar").toFile())) {
                // Common lives in the common project, so finding it shows common sources compiled
                // into each loader's jar.
                assertTrue(jar.getEntry("example/Common.class") != null, loader);
                // Both jars must carry fabric.mod.json with "1.0.0" filled in.
                assertTrue(new String(jar.getInputStream(jar.getEntry("fabric.mod.json")).readAllBytes()).contains("\"1.0.0\""), loader);
            }
            assertTrue(Files.exists(build.resolve("docs/javadoc/example/Common.html")), loader);
            // Common must not reach the test classes.
            assertFalse(Files.exists(build.resolve("classes/java/test/example/Common.class")), loader);
        }
        assertTrue(Files.isDirectory(Path.of("example/fabric/src/client/java")));
        // The fabric client source directory exists, yet Common is kept out of the client classes.
        assertFalse(Files.exists(Path.of("example/fabric/build/classes/java/client/example/Common.class")));
    }
}
