/*
 * Root-level settings held as Gradle lazy properties with conventions: the common project defaults
 * to "common", source splitting is off, and three loader metadata files are listed for expansion.
 */
package dev.bridelor.mlp.ext;

import java.util.List;

import javax.inject.Inject;

import org.gradle.api.model.ObjectFactory;
import org.gradle.api.provider.ListProperty;
import org.gradle.api.provider.Property;

public class MultiLoaderRoot {
    public final Property<String> commonProjectName;
    public final Property<Boolean> splitSources;
    public final ListProperty<String> filesToExpand;

    @Inject
    public MultiLoaderRoot(ObjectFactory objects) {
        commonProjectName = objects.property(String.class).convention("common");
        splitSources = objects.property(Boolean.class).convention(false);
        filesToExpand = objects.listProperty(String.class).convention(
                List.of("fabric.mod.json", "META-INF/mods.toml", "META-INF/neoforge.mods.toml"));
    }
}
