/*
 * Holds the root project's multi-loader options: root creates a MultiLoaderRoot through Gradle's
 * ObjectFactory, lets the build script's action configure it, then stores it, and static helpers
 * look up the root's extension and the common project.
 */
package dev.bridelor.mlp;

import dev.bridelor.mlp.ext.MultiLoaderRoot;

import javax.inject.Inject;

import org.gradle.api.Action;
import org.gradle.api.Project;
import org.gradle.api.model.ObjectFactory;
import org.gradle.api.provider.Property;

public abstract class MultiLoaderExtension {
    public abstract Property<MultiLoaderRoot> getRootOptions();

    @Inject
    protected abstract ObjectFactory getObjects();

    public void root(Action<? super MultiLoaderRoot> action) {
        MultiLoaderRoot root = getObjects().newInstance(MultiLoaderRoot.class);
        action.execute(root);
        getRootOptions().set(root);
    }

    public static MultiLoaderExtension getRootExtension(Project project) {
        return project.getRootProject().getExtensions().getByType(MultiLoaderExtension.class);
    }

    public static Project getCommonProject(Project project, MultiLoaderRoot rootOptions) {
        // The ':' prefix resolves the name as a direct child of the root project.
        return project.evaluationDependsOn(":" + rootOptions.commonProjectName.get());
    }
}
