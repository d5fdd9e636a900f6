/*
 * Checks that ArtifactRegistry.artifactsByName keys the artifact objects of three Android Gradle
 * plugin types by their simple names.
 */
package unnamed

import com.android.build.api.artifact.ArtifactType
import com.android.build.gradle.internal.scope.AnchorOutputType
import com.android.build.gradle.internal.scope.InternalArtifactType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test

class ArtifactRegistryTest {
    @Test
    fun keysEveryArtifactBySimpleName() {
        val byName = ArtifactRegistry.artifactsByName
        assertSame(ArtifactType.OBFUSCATION_MAPPING_FILE, byName["OBFUSCATION_MAPPING_FILE"])
        assertSame(AnchorOutputType.ALL_CLASSES, byName["ALL_CLASSES"])
        // A later type's artifact of the same name replaces the earlier one.
        assertSame(InternalArtifactType.APK, byName["APK"])
        // The set of every sealed subclass's simple name across the three types must equal the
        // map's keys, so no name is missing and none is extra.
        val all = (ArtifactType::class.sealedSubclasses + AnchorOutputType::class.sealedSubclasses +
            InternalArtifactType::class.sealedSubclasses).map { it.java.simpleName }.toSet()
        assertEquals(all, byName.keys)
    }
}
