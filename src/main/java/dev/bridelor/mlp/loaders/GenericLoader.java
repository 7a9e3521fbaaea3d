/*
 * Feeds the common project's main source set into this project's build tasks. Java compile tasks
 * get its sources, resource tasks get its resources, and Javadoc tasks get its Java files. Options
 * are read from the root extension, and splitSources decides whether client-named tasks are left
 * out. It then turns on property expansion for the matching resource files and creates any missing
 * source directories in both projects. The forEach calls reach only tasks and source sets that
 * already exist, so run this once they have been registered.
 */
package dev.bridelor.mlp.loaders;

import dev.bridelor.mlp.MultiLoaderExtension;
import dev.bridelor.mlp.ext.MultiLoaderRoot;

import java.io.File;

import org.gradle.api.Project;
import org.gradle.api.tasks.SourceSet;
import org.gradle.api.tasks.SourceSetContainer;
import org.gradle.api.tasks.TaskContainer;
import org.gradle.api.tasks.compile.JavaCompile;
import org.gradle.api.tasks.javadoc.Javadoc;
import org.gradle.language.jvm.tasks.ProcessResources;

public class GenericLoader {

    /**
     * Both projects need a SourceSetContainer extension, and the common project needs a main
     * source set; getByType and getByName throw otherwise.
     */
    public static void genericGradleSetup(Project project) {
        TaskContainer tasks = project.getTasks();
        MultiLoaderRoot rootOptions = MultiLoaderExtension.getRootExtension(project).getRootOptions().get();
        Project commonProject = MultiLoaderExtension.getCommonProject(project, rootOptions);
        SourceSetContainer commonSourceSets = commonProject.getExtensions().getByType(SourceSetContainer.class);
        SourceSetContainer currentSourceSets = project.getExtensions().getByType(SourceSetContainer.class);
        SourceSet commonSourceSet = commonSourceSets.getByName(SourceSet.MAIN_SOURCE_SET_NAME);

        // With split sources, client tasks keep their own inputs and do not get the common code.
        if (rootOptions.splitSources.get()) {
            try {
                // Throws when the project has no "client" source set
                currentSourceSets.getByName("client");
                tasks.withType(JavaCompile.class).forEach(task -> {
                    // For example, compileJava gets the common sources, while compileClientJava
                    // and compileTestJava are skipped.
                    if (!(task.getName().toLowerCase().contains("client") || task.getName().toLowerCase().contains("test"))) {
                        task.source(commonSourceSet.getAllSource());
                    }
                });
                tasks.withType(ProcessResources.class).forEach(task -> {
                    if (!(task.getName().toLowerCase().contains("client") || task.getName().toLowerCase().contains("test"))) {
                        task.from(commonSourceSet.getResources());
                    }
                });
            } catch (Exception e) {
                // Without a client source set, every task lacking "test" in its name, in any
                // letter case, gets them.
                tasks.withType(JavaCompile.class).matching(t -> !t.getName().toLowerCase().contains("test")).forEach(task -> task.source(commonSourceSet.getAllSource()));
                tasks.withType(ProcessResources.class).matching(t -> !t.getName().toLowerCase().contains("test")).forEach(task -> task.from(commonSourceSet.getResources()));
            }
        } else {
            tasks.withType(JavaCompile.class).matching(t -> !t.getName().toLowerCase().contains("test")).forEach(task -> task.source(commonSourceSet.getAllSource()));
            tasks.withType(ProcessResources.class).matching(t -> !t.getName().toLowerCase().contains("test")).forEach(task -> task.from(commonSourceSet.getResources()));
        }

        // This step does not filter by name, so test and client resource tasks also expand
        // matching files, with every project property available as a template variable.
        tasks.withType(ProcessResources.class).forEach(task -> task.filesMatching(rootOptions.filesToExpand.get(), s -> s.expand(project.getProperties())));

        // Only the Java files are added, whether or not sources are split.
        tasks.withType(Javadoc.class).forEach(task -> task.source(commonSourceSet.getAllJava()));

        // These name checks are case-sensitive, unlike the task filters above, so a source set
        // named with "Test" is still processed.
        commonSourceSets.matching(t -> !t.getName().contains("test")).forEach(sourceSet -> sourceSet.getAllSource().getSourceDirectories().filter(file -> !file.exists()).forEach(File::mkdirs));

        // Does the same for the current project, so every source directory it declares exists on
        // disk.
        project.getExtensions().getByType(SourceSetContainer.class).matching(t -> !t.getName().contains("test")).forEach(sourceSet -> sourceSet.getAllSource().getSourceDirectories().filter(file -> !file.exists()).forEach(File::mkdirs));

    }
}
