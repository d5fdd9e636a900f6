/*
 * Builds a lookup from simple class name to single-artifact object, gathered from the sealed
 * subclasses of three artifact type classes when the object is first initialized.
 */
package unnamed

import com.android.build.api.artifact.Artifact
import com.android.build.api.artifact.ArtifactType
import com.android.build.gradle.internal.scope.AnchorOutputType
import com.android.build.gradle.internal.scope.InternalArtifactType
import org.gradle.api.file.FileSystemLocation

object ArtifactRegistry {

    val artifactsByName: Map<String, Artifact.SingleArtifact<out FileSystemLocation>>

    init {
        val artifactTypes = listOf(
            ArtifactType::class,
            AnchorOutputType::class,
            InternalArtifactType::class
        )

        // Every sealed subclass must be an object that is a single artifact.
        val allArtifacts = artifactTypes.flatMap { clazz ->
            clazz.sealedSubclasses.map { subclass ->
                val instance = subclass.objectInstance
                // A subclass that is not an object or not a single artifact makes this cast throw,
                // failing initialization.
                instance as Artifact.SingleArtifact<out FileSystemLocation>
            }
        }

        // On duplicate simple names, the later one in list order wins.
        artifactsByName = allArtifacts.associateBy { it::class.java.simpleName }
    }

    private fun clear() {
    }
}
