package storage

import android.content.Context
import java.io.File

/** Copies folders of the app's bundled assets onto the file system. */
class AssetsCopier(private val context: Context) {

    /** The assets folder at path, e.g. "www". */
    inner class AssetDir(path: String) {
        private val store = AssetsStore(context, path)

        /** Copies every file below the folder into dir, keeping the folders below it; existing files are replaced. */
        fun copyTo(dir: String) {
            copy("", File(dir))
        }

        private fun copy(path: String, target: File) {
            val names = store.list(path)
            if (names.isEmpty()) {
                target.parentFile?.mkdirs()
                store.open(path).use { input -> target.outputStream().use { input.copyTo(it) } }
                return
            }
            target.mkdirs()
            for (name in names) {
                copy(if (path.isEmpty()) name else "$path/$name", File(target, name))
            }
        }
    }
}
