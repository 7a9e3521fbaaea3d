/*
 * Immutable record of a schema version, id, version, name and a list of jar files.
 */
package dev.bridelor.mlp.jarjar;

import java.util.List;

public record FabricMod(
        int schemaVersion,
        String id,
        String version,
        String name,
        List<Jar> jars
) {
    public record Jar(String file) {
    }
}
