package com.yalantis.ucrop.view;

/**
 * uCrop 2.2.0, the only version served, has no UCropView.resetCropImageView() (later versions swap
 * in a new image view). This gives the same effect on the 2.2.0 view: it forgets the current image
 * and its layout, so the next image loaded is fitted to the crop frame afresh.
 */
public final class UCropViewCompat {
    private UCropViewCompat() {
    }

    public static void resetCropImageView(UCropView view) {
        GestureCropImageView image = view.getCropImageView();
        image.cancelAllAnimations();
        image.mBitmapDecoded = false;
        image.mBitmapLaidOut = false;
        // With no drawable, the next bitmap changes the drawable size, which asks for a new layout.
        image.setImageDrawable(null);
    }
}
