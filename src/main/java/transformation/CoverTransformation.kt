/*
 * A Glide transformation that first center-crops the bitmap to the target size and then rounds its
 * corners. Both steps draw their bitmaps from Glide's pool.
 */
package transformation

import android.graphics.Bitmap
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import java.security.MessageDigest

/** A template cover: cropped to fill its view, with rounded corners of [radius] pixels. */
class CoverTransformation(private val radius: Int) : BitmapTransformation() {
    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val cropped = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight)
        return TransformationUtils.roundedCorners(pool, cropped, radius)
    }

    /**
     * The radius is part of the disk cache key, and equals and hashCode also compare only the
     * radius. Covers with different radii are therefore cached separately, while equal radii share
     * one entry.
     */
    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update("transformation.CoverTransformation$radius".toByteArray())
    }

    override fun equals(other: Any?) = other is CoverTransformation && other.radius == radius

    override fun hashCode() = radius + 0x5eed
}
