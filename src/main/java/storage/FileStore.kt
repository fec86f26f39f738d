package storage

import android.content.Context
import org.json.JSONObject
import java.io.File

/**
 * The files of one folder on the device: dir is absolute, or relative to the app's files folder.
 * With create false the store never makes its folder, so path can be checked for existence.
 */
class FileStore(context: Context, dir: String, private val create: Boolean = true) {

    val path: String = (if (File(dir).isAbsolute) File(dir) else File(context.filesDir, dir)).absolutePath

    /** The path of the file name in this folder, without its leading '/', as a "file:///" url takes it. */
    fun getFilePath(name: String): String = File(path, name).absolutePath.removePrefix("/")

    /** A JSON file of this folder. */
    inner class JsonFile(private val name: String) {
        private val file = File(path, name)

        /** The file's object; null when the file is missing or holds no JSON object. */
        fun read(): JSONObject? {
            if (!file.isFile) {
                return null
            }
            return try {
                JSONObject(file.readText())
            } catch (e: org.json.JSONException) {
                null
            }
        }

        fun write(json: JSONObject) {
            if (create) {
                file.parentFile?.mkdirs()
            }
            file.writeText(json.toString())
        }
    }
}
