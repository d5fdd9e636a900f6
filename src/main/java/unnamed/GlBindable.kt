package unnamed

import android.opengl.GLES20

interface GlBindable {
    fun bind()

    fun unbind()
}

/** Throws when the last GL call left an error, naming the operation. */
fun checkGlError(op: String) {
    val error = GLES20.glGetError()
    if (error != GLES20.GL_NO_ERROR) {
        // Reports the code in hex, e.g. 502 for GL_INVALID_OPERATION; only one error flag is read
        // per call.
        throw IllegalStateException("$op: glError 0x" + Integer.toHexString(error))
    }
}
