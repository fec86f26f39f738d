package storage

import android.content.Context
import java.io.InputStream

/** The files bundled in the app's assets under rootDir (the web resources' folder, e.g. "www"). */
class AssetsStore(private val context: Context, private val rootDir: String) {

    /** The names in the folder at path below rootDir ("" for rootDir itself); empty for a file or a missing folder. */
    fun list(path: String): Array<String> = context.assets.list(join(path)) ?: emptyArray()

    /** Opens the file at path below rootDir. */
    fun open(path: String): InputStream = context.assets.open(join(path))

    private fun join(path: String) = if (path.isEmpty()) rootDir else "$rootDir/$path"
}
