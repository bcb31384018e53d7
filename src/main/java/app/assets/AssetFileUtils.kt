package app.assets

import android.content.Context
import java.io.File

/** Copies the app's assets to files and prepares the folders they go to. */
object AssetFileUtils {

    /** Makes sure the folder [dir] exists. */
    fun prepareDir(dir: String) {
        File(dir).mkdirs()
    }

    /** Makes sure the folder that will hold the file [path] exists. */
    fun prepareWorkDir(path: String) {
        File(path).parentFile?.mkdirs()
    }

    /** Copies the asset [assetName] to [destPath], replacing what is there. */
    fun copyAssetToFile(context: Context, assetName: String, destPath: String) {
        val dest = File(destPath)
        dest.parentFile?.mkdirs()
        context.assets.open(assetName).use { input ->
            dest.outputStream().use { output -> input.copyTo(output) }
        }
    }
}
