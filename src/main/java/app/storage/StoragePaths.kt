/*
 * Builds app file paths under the external files directory, or under the internal files directory
 * when that is unavailable, and copies Uri content into a local file. externalFilesPath is
 * resolved once, when the object is first used. Every subdirectory path goes through
 * getExternalSubdir, which also creates the directory. Generated names join the thread id and
 * nanoTime. The result video and thumbnail paths are fixed names in the app cache directory, so
 * each call returns the same file.
 */
package app.storage

import android.net.Uri
import com.blankj.utilcode.util.FileUtils
import app.template2.TemplateManager
import com.tellevo.videomake.CommonApplication
import com.tellevo.videomake.models.TemplateModel
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream

object StoragePaths {
    /**
     * This is null when getExternalFilesDir returns null, and later paths then fall back to
     * filesDir.
     */
    val externalFilesPath: String?

    init {
        val externalFilesDir = CommonApplication.instance.getExternalFilesDir(null)
        if (externalFilesDir == null) {
            externalFilesPath = null
        } else {
            externalFilesPath = externalFilesDir.absolutePath
        }
    }

    /**
     * fileName is used as a full path, and an existing file there is truncated and overwritten. If
     * the resolver gives no stream, no file is created. A uri that can't be opened, or a failed read
     * or write, throws to the caller.
     */
    fun copyUriToFile(uri: Uri, fileName: String) {
        var inputStream: InputStream? = null
        var outputStream: FileOutputStream? = null
        try {
            var input: BufferedInputStream? = null
            var output: BufferedOutputStream? = null
            inputStream = CommonApplication.instance.getContentResolver().openInputStream(uri)
            if (inputStream != null) {
                val localFile = File(fileName)
                outputStream = FileOutputStream(localFile)
                input =
                    BufferedInputStream(inputStream)
                output = BufferedOutputStream(outputStream)
                val buffer = ByteArray(1024)
                var length: Int
                // read returns -1 at end of stream, which ends the loop; each pass copies up to
                // 1024 bytes.
                while ((input.read(buffer).also { length = it }) > 0) {
                    output.write(buffer, 0, length)
                    // 清空缓存
                    output.flush()
                }
                // 关闭流
                input.close()
                // Closing the buffered wrapper also closes outputStream, so the close in the
                // finally block finds it already closed.
                output.close()
                outputStream.close()
            }
        } catch (e: java.lang.Exception) {
            throw e
        } finally {
            // Each close is wrapped on its own, so a failure closing the output still lets the
            // input be closed.
            try {
                outputStream?.close()
            } catch (e: java.io.IOException) {
            }
            try {
                inputStream?.close()
            } catch (e: java.io.IOException) {
            }
        }
    }

    fun getExternalSubdir(fileName: String): String {
        var subDir = fileName
        // For example "cache" becomes <externalFilesPath>/cache. createOrExistsDir makes it if it
        // is missing, and its result is not checked.
        subDir = (externalFilesPath ?: CommonApplication.instance.filesDir.absolutePath) + "/" + subDir
        FileUtils.createOrExistsDir(subDir)
        return subDir
    }

    fun newWorkFilePath(): String {
        // The thread id and nanoTime are joined with no separator, e.g. thread 2 at 123456 gives
        // "2123456.mp4". The empty file is created here.
        val newFile = (getExternalSubdir("MyWorks")
                + File.separator
                + Thread.currentThread().id
                + java.lang.System.nanoTime() + ".mp4")
        FileUtils.createOrExistsFile(newFile)
        return newFile
    }

    /**
     * Each read calls getExternalSubdir, so the directory is created again if it was deleted.
     */
    val cachePath: String
        get() = getExternalSubdir("cache")

    fun getCacheFilePath(fileName: String): String {
        return cachePath + "/" + fileName
    }

    fun getAppCacheFile(fileName: String): String {
        return CommonApplication.instance.getCacheDir().toString() + "/" + fileName
    }

    /**
     * templatesDir already ends in a separator, so the result is <Templates>/MultiSceneTemplate/.
     */
    val multiSceneTemplateDir: String
        get() = templatesDir + "MultiSceneTemplate" + File.separator

    /**
     * This only builds the path; unlike newWorkFilePath, no file is created.
     */
    fun newZipPath(): String {
        return (cachePath + File.separator
                + Thread.currentThread().id + java.lang.System.nanoTime() + ".zip")
    }

    val resultVideoPath: String
        get() = getAppCacheFile("result.mp4")

    val singleSceneTemplateDir: String
        get() = templatesDir + "SingleSceneTemplate" + File.separator

    fun getTempFilePath(filename: String): String {
        return getExternalSubdir("temp") + File.separator + filename
    }

    fun newJsonPath(): String {
        return (cachePath + File.separator
                + Thread.currentThread().id + java.lang.System.nanoTime() + ".json")
    }

    val templatesDir: String
        get() = getExternalSubdir("Templates") + File.separator

    val thumbnailPath: String
        get() = getAppCacheFile("thumbnail.png")

    // The call forms of the editor (RenderViewModel, RenderActivity)
    fun copy(uri: Uri, fileName: String) = copyUriToFile(uri, fileName)
    /**
     * The leading "" turns the Long thread id into string concatenation rather than addition.
     */
    fun newVideoPath(): String = getTempFilePath("" + Thread.currentThread().id + java.lang.System.nanoTime() + ".mp4")
    fun newImageFile(): File = TemplateManager.createCropImageFile()
    fun getMp3Path(template: TemplateModel): String = TemplateManager.getMp3Path(template)
}
