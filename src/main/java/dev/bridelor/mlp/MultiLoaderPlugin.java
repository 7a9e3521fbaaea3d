/*
 * Gradle plugin that, when applied, registers a MultiLoaderExtension named multiLoader.
 */
package dev.bridelor.mlp;

import org.gradle.api.Plugin;
import org.gradle.api.Project;

public class MultiLoaderPlugin implements Plugin<Project> {
    @Override
    public void apply(Project project) {
        project.getExtensions().create("multiLoader", MultiLoaderExtension.class);
    }
}
