/*
 * Downloads a template zip, stores its materials and imports it, all as one Observable. Missing
 * fields fail early with an error. Otherwise the zip is fetched with FileDownloader, material
 * saving runs only after the download finishes, and the import runs when the whole stream
 * completes. On a download or material error, the zip and the json path are deleted.
 */
package app.template.download

import app.storage.StoragePaths
import app.template2.TemplateManager
import com.tellevo.videomake.models.TemplateModel
import java.io.File
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableEmitter

class TemplateDownloader {
    private val activeZipNames = HashSet<String>()

    fun downloadTemplate(
        templateEffectModel: TemplateModel,
        onDownloadProgressUpdate: ((Float) -> Unit)?
    ): Observable<String> {
        val zname = templateEffectModel.zipName
        if (zname.isNullOrEmpty()) {
            return Observable.error(Exception("Invalid Template"))
        }
        val zipPath = templateEffectModel.zip
        if (zipPath.isNullOrEmpty()) {
            return Observable.error(Exception("Invalid Template"))
        }
        val file = File(StoragePaths.newZipPath())
        val url = templateEffectModel.zip
        val material = templateEffectModel.material
        if (url == null || material == null) {
            return Observable.error(Exception("Invalid Template"))
        }
        // The set is keyed by the download URL, not by zipName.
        activeZipNames.add(url)
        val fileDownloader = FileDownloader()
        val materialFile = File(StoragePaths.newJsonPath())
        // The materials are stored only once the zip is in (concatWith), so a failed download
        // stores nothing.
        val result = fileDownloader.download(url, file,
            { bytesRead, contentLength, done ->
                val progress = bytesRead.toFloat() / contentLength
                // contentLength is -1 when unknown, which gives a negative value that is skipped.
                // A value of exactly 1 is also skipped, so 5000 of 10000 reports 0.5 but the final
                // chunk reports nothing. This callback runs on the io thread, since observeOn only
                // moves the stream's own events.
                if (progress < 1f && progress > 0f && onDownloadProgressUpdate != null) {
                    onDownloadProgressUpdate.invoke(progress)
                }
            }).concatWith(if (!templateEffectModel.material.isNullOrEmpty()) Observable.create<String> { emitter -> installMaterial(templateEffectModel, emitter) } else Completable.complete().toObservable()
        ).doOnError { e ->
            deleteDownloadFiles(file, materialFile, e)
        }.doOnComplete {
            // Exceptions thrown here occur downstream of doOnError, so they do not trigger
            // deleteDownloadFiles.
            installTemplate(templateEffectModel, file)
        }.subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())

        return result
    }

    fun installMaterial(templateEffectModel: TemplateModel, emitter: ObservableEmitter<String>) {
        if (!TemplateManager
                .saveMaterials(templateEffectModel.material ?: "", templateEffectModel)
        ) {
            // An exception thrown inside Observable.create becomes onError, which reaches the
            // doOnError cleanup.
            throw Exception("Install Template Material Failed.")
        }
        // The empty string is a second onNext, emitted after the downloaded path.
        emitter.onNext("")
        emitter.onComplete()
    }

    fun deleteDownloadFiles(zipFile: File, materialJson: File, e: Throwable?) {
        zipFile.delete()
        materialJson.delete()
    }

    fun installTemplate(templateEffectModel: TemplateModel, zipFile: File) {
        // a group name containing "无" (none) or no group name at all means a single scene
        val isSingleScene = templateEffectModel.group_name?.contains("无") == true || templateEffectModel.group_name.isNullOrEmpty()
        val installed = if (isSingleScene) {
            TemplateManager
                .importSingleScene(zipFile.absolutePath, templateEffectModel)
        } else {
            TemplateManager
                .importGroupTemplate(zipFile.absolutePath, templateEffectModel)
        }
        // The zip is removed before the result is checked, so it is gone whether or not the import
        // succeeded.
        zipFile.delete()
        if (!installed) {
            throw Exception("Install Template Failed.")
        }
        zipFile.absolutePath
    }
}
