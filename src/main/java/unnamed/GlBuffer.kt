package unnamed

import android.opengl.GLES20

/**
 * Wraps a GL buffer.
 *
 * @param target passed into GLES20.glBindBuffer()
 * @param id ID to use for this object.  If this represents an existing GL object, the ID
 *    must be specified.  If an ID is not provided, a new ID will be generated.
 */
open class GlBuffer(
    val target: Int,
    id: Int? = null
) : GlBindable {
    val bufferId: Int

    init {
        if (id != null) {
            bufferId = id
        } else {
            val arr = IntArray(1)
            GLES20.glGenBuffers(arr.size, arr, 0)
            // Checked right after generation so an error is reported before the id is stored.
            checkGlError("glGenBuffers")
            bufferId = arr[0]
        }
    }

    override fun bind() {
        GLES20.glBindBuffer(target, bufferId)
    }

    override fun unbind() {
        GLES20.glBindBuffer(target, 0)
    }

    /**
     * Only this id is deleted; afterwards bufferId no longer names a live buffer.
     */
    fun delete() {
        GLES20.glDeleteBuffers(1, intArrayOf(bufferId), 0)
    }
}
