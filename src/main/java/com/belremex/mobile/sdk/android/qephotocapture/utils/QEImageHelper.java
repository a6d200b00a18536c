package com.belremex.mobile.sdk.android.qephotocapture.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Arrays;

/**
 * Helper class for image functionality
 */
public abstract class QEImageHelper {
    /*************************************************************************************************
     * Resize
     ************************************************************************************************/

    /**
     * Resize an image file to the given height and width
     * @param photoPixelSize How many bytes per pixel (used as a rough estimate we access the byte stream)
     * @param context Context we are being invoked from
     * @param sourceUri URI to the original image
     * @param resizeHeight The height to resize the image to
     * @param resizeWidth The width to resize the image to
     * @return Bitmap of the resized image
     */
    public static Bitmap resize(long photoPixelSize, Context context, Uri sourceUri, int resizeHeight, int resizeWidth) throws IOException {
        return resize(photoPixelSize, context, sourceUri, resizeHeight, resizeWidth, false);
    }

    /**
     * Resize an image file to the given height and width
     * @param photoPixelSize How many bytes per pixel (used as a rough estimate we access the byte stream)
     * @param context Context we are being invoked from
     * @param sourceUri URI to the original image
     * @param resizeHeight The height to resize the image to
     * @param maxWidth The maximum width to resize the image to
     * @param maintainAspectRatio True to maintain the aspect ratio of the image
     * @return Bitmap of the resized image
     */
    public static Bitmap resize(long photoPixelSize, Context context, Uri sourceUri, int resizeHeight, int maxWidth, boolean maintainAspectRatio) throws IOException {
        InputStream istream = null;

        try {
            //  Open a stream
            istream = context.getContentResolver().openInputStream(sourceUri);
            // openInputStream can return null instead of throwing, so that case is turned into an
            // IOException here and after the reopen.
            if (istream == null) throw new IOException("Unable to open stream for " + sourceUri.getPath());

            //  Get the available size of the image
            long available = istream.available();

            //  Determine the sample size to use to get a rough compression before we load the entire image into memory
            int sampleSize = 0;

            if (photoPixelSize > 0) {
                // The estimate is the byte count divided by photoPixelSize; available() may report
                // less than the full size, giving a smaller value. Example: 2,000,000 bytes with
                // photoPixelSize 500,000 gives 4.
                sampleSize = (int) (available / photoPixelSize);
            }

            //  Load bounds only
            int originalWidth = 0;
            int originalHeight = 0;

            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            // With inJustDecodeBounds no pixels are allocated; only outWidth and outHeight are
            // filled. This read consumes the stream, which is why it is reopened below.
            BitmapFactory.decodeStream(istream, null, options);

            originalWidth = options.outWidth;
            originalHeight = options.outHeight;

            //  Close and re-open the stream
            istream.close();
            istream = context.getContentResolver().openInputStream(sourceUri);
            if (istream == null) throw new IOException("Unable to re-open stream for " + sourceUri.getPath());

            // The original width is passed as the density, which the stream resize pairs with
            // maxWidth as the target density.
            return resize(istream, resizeHeight, maxWidth, maintainAspectRatio, sampleSize, originalWidth);

        } finally {
            // The finally block closes whichever stream is open last; the first stream is closed
            // explicitly before reopening.
            if (istream != null) istream.close();
        }
    }

    /**
     * Resize an image file to the given height and width
     * @param context Context we are being invoked from
     * @param sourceUri URI to the original image
     * @param resizeHeight The height to resize the image to
     * @param resizeWidth The width to resize the image to
     * @param sampleSize The sample size to use (0 for no sampling)
     * @return Bitmap of the resized image
     */
    public static Bitmap resize(Context context, Uri sourceUri, int resizeHeight, int resizeWidth, int sampleSize) throws IOException {
        return resize(context, sourceUri, resizeHeight, resizeWidth, false, sampleSize);
    }

    /**
     * Resize an image file to the given height and width
     * @param context Context we are being invoked from
     * @param sourceUri URI to the original image
     * @param resizeHeight The height to resize the image to
     * @param maxWidth The maximum width to resize the image to
     * @param maintainAspectRatio True to maintain the aspect ratio of the image
     * @param sampleSize The sample size to use (0 for no sampling)
     * @return Bitmap of the resized image
     */
    public static Bitmap resize(Context context, Uri sourceUri, int resizeHeight, int maxWidth, boolean maintainAspectRatio, int sampleSize) throws IOException {
        InputStream istream = null;

        try {
            //  Open a stream
            istream = context.getContentResolver().openInputStream(sourceUri);
            if (istream == null) throw new IOException("Unable to open stream for " + sourceUri.getPath());


            //  Load bounds only
            int originalWidth = 0;
            int originalHeight = 0;

            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(istream, null, options);

            originalWidth = options.outWidth;
            originalHeight = options.outHeight;

            //  Close and re-open the stream
            istream.close();
            istream = context.getContentResolver().openInputStream(sourceUri);
            if (istream == null) throw new IOException("Unable to re-open stream for " + sourceUri.getPath());

            return resize(istream, resizeHeight, maxWidth, maintainAspectRatio, sampleSize, originalWidth);

        } finally {
            if (istream != null) istream.close();
        }
    }


    /**
     * Resize an image file to the given height and width
     * @param photoPixelSize How many bytes per pixel (used as a rough estimate we access the byte stream)
     * @param imageBytes The bytes that make up the image
     * @param resizeHeight The height to resize the image to
     * @param resizeWidth The width to resize the image to
     * @return Bitmap of the resized image
     */
    public static Bitmap resize(long photoPixelSize, byte[] imageBytes, int resizeHeight, int resizeWidth, boolean maintainAspectRatio) throws IOException {
        //  Figure out the sample size to use based on the common, bytes per pixel (if calculation can be done)
        int approximateSampleSize = 0;

        if (photoPixelSize > 0) {
            approximateSampleSize = (int) (imageBytes.length / photoPixelSize);
        }

        //  Resize the image
        return resize(imageBytes, resizeHeight, resizeWidth, maintainAspectRatio, approximateSampleSize);
    }

    /**
     * Resize an image file to the given height and width
     * @param imageBytes The bytes that make up the image
     * @param resizeHeight The height to resize the image to
     * @param maxWidth The maximum width to resize the image to
     * @param maintainAspectRatio True to maintain the aspect ratio of the image
     * @param sampleSize The sample size to use (0 to decode the image without resizing)
     * @return Bitmap of the resized image bytes
     */
    public static Bitmap resize(byte[] imageBytes, int resizeHeight, int maxWidth, boolean maintainAspectRatio, int sampleSize) throws IOException {
        InputStream istream = null;

        try {
            //  Open a stream to the file
            istream = new ByteArrayInputStream(imageBytes);

            //  Get the image dimensions first by decoding the bounds only
            int originalWidth = 0;
            int originalHeight = 0;

            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(istream, null, options);

            originalWidth = options.outWidth;
            originalHeight = options.outHeight;

            //  If a sample size was provided, use it
            if ((sampleSize != 0) && (resizeHeight < originalHeight || maxWidth < originalWidth)) {
                //  Re-open the stream, decoding the bounds consumed part of it
                istream.close();
                istream = new ByteArrayInputStream(imageBytes);
                return resize(istream, resizeHeight, maxWidth, maintainAspectRatio, sampleSize, originalWidth);
            }

            //  Return the bitmap
            BitmapFactory.Options options2 = new BitmapFactory.Options();
            options2.inMutable = true;

            // Decodes straight from the array, so the consumed stream does not matter on this
            // path.
            return BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length, options2);

        } finally {
            if (istream != null) istream.close();
        }
    }

    /**
     * Resize the bitmap described by the provided stream
     * @param istream The stream providing access to the Bitmap data
     * @param height The height to resize the image to
     * @param maxWidth The maximum width to resize the image to
     * @param maintainAspectRatio True to maintain the aspect ratio of the image
     * @param sampleSize The sample size to use (0 for no scaling while decoding)
     * @param density The image's density (which should equal to width)
     * @return Bitmap that is the result of resizing
     */
    public static Bitmap resize(InputStream istream, int height, int maxWidth, boolean maintainAspectRatio, int sampleSize, int density) throws IOException {
        //  Decode the image based on the desired image size, take into consideration the sample size
        //  so we respect the inSampleSize value
        Bitmap original;

        // The stream must be positioned at the start of the image; callers reopen it after the
        // bounds pass because that pass consumes it.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inMutable = true;
        // With sampleSize 0 no density scaling is applied and inSampleSize 0 decodes at full size,
        // so only the final Matrix resize shrinks the image.
        options.inScaled = (sampleSize > 0);
        options.inSampleSize = sampleSize;
        options.inDensity = density;
        // inTargetDensity is set to sampleSize times maxWidth and inDensity to the original width,
        // so after the 1/sampleSize subsampling the density scaling lands close to maxWidth.
        // Example: width 4000, maxWidth 1000, sampleSize 2 gives 2000 px, then scale 2000/4000 =
        // 0.5 gives 1000 px. An image narrower than maxWidth is scaled back to its own width only.
        options.inTargetDensity = options.inSampleSize * Math.min(maxWidth, density);

        original = BitmapFactory.decodeStream(istream, null, options);
        if (original == null) throw new IOException("Unable to decode source image");

        return resize(original, height, maxWidth, maintainAspectRatio);
    }


    /**
     * Resize the provided image file data to the given height and width
     * @param imageBytes The bytes that make up the image
     * @param resizeHeight The height to resize the image to
     * @param resizeWidth The width to resize the image to
     * @return Bitmap of the resized image
     */
    public static Bitmap resize(byte[] imageBytes, int resizeHeight, int resizeWidth) {
        return resize(imageBytes, resizeHeight, resizeWidth, false);
    }

    /**
     * Resize the provided image file data to the given height and width
     * @param imageBytes The bytes that make up the image
     * @param maxHeight The height to resize the image to
     * @param maxWidth The maximum width to resize the image to
     * @param maintainAspectRatio True to maintain the aspect ratio of the image
     * @return Bitmap that is the result of resizing
     */
    public static Bitmap resize(byte[] imageBytes, int maxHeight, int maxWidth, boolean maintainAspectRatio) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inMutable = true;

        //  Get the image
        Bitmap sourceBitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length, options);
        return resize(sourceBitmap, maxHeight, maxWidth, maintainAspectRatio);
    }

    /**
     * Resize the provided bitmap
     * @param sourceBitmap The Bitmap object to resize
     * @param height The height to resize the image to
     * @param resizeWidth The width to resize the image to
     * @return Bitmap of the resized image
     */
    public static Bitmap resize(Bitmap sourceBitmap, int height, int resizeWidth) {
        return resize(sourceBitmap, height, resizeWidth, false);
    }

    /**
     * Resize the provided bitmap
     * @param sourceBitmap The Bitmap object to resize
     * @param maxHeight The height to resize the image to
     * @param maxWidth The maximum width to resize the image to
     * @param maintainAspectRatio True to maintain the aspect ratio of the image
     * @return Bitmap that is the result of resizing
     */
    public static Bitmap resize(Bitmap sourceBitmap, int maxHeight, int maxWidth, boolean maintainAspectRatio) {
        int height = sourceBitmap.getHeight();
        int width = sourceBitmap.getWidth();

        // When the bitmap already fits, the same instance is returned rather than a copy, so
        // callers must not recycle the source if they keep the result.
        if ((height <= maxHeight) && (width <= maxWidth)) return sourceBitmap;

        //  Resize
        Matrix matrix = new Matrix();

        float scaleXFactor = 1;
        float scaleYFactor = 1;

        //  When we maintain aspect ratio, the same factor is used for both width and height
        if (maintainAspectRatio) {
            //  If the image width is at least the maximum width, scale the width to it.  Otherwise, scale
            //  the height to the maxHeight
            if (width >= maxWidth) {
                // A width at or above maxWidth sets one factor, the smaller of the width's and the
                // height's, so both fit. Example: 4000x3000 into 1000x1000 gives 0.25, so 1000x750.
                scaleYFactor = scaleXFactor = Math.min((float) maxWidth / (float) width, (float) maxHeight / (float) height);

            } else {
                // Otherwise the height sets the factor. Example: 800x2000 into 1000x1000 gives
                // 0.5, so 400x1000.
                scaleYFactor = scaleXFactor = (float) maxHeight / (float) height;
            }

        } else {
            // Without aspect ratio each axis shrinks on its own and an axis already within bounds
            // keeps factor 1, so the image may be distorted.
            if (maxHeight < height) scaleYFactor = (float) maxHeight / (float) height;
            if (maxWidth < width) scaleXFactor = (float) maxWidth / (float) width;
        }

        //  Scale the matrix
        matrix.postScale(scaleXFactor, scaleYFactor);

        //  All good!
        return Bitmap.createBitmap(sourceBitmap, 0, 0, width, height, matrix, true);
    }


    /*************************************************************************************************
     * Compress
     ************************************************************************************************/

    /**
     * Compress the provided Bitmap as a JPEG file with the provided quality
     * @param source The bitmap to compress
     * @param quality The quality of the resulting image (0-100)
     * @return ByteArrayOutputStream of the compressed image
     */
    public static ByteArrayOutputStream compressAsJPEG(Bitmap source, int quality) {
        return compress(source, Bitmap.CompressFormat.JPEG, quality);
    }

    /**
     * Compress the provided Bitmap as a PNG file with the provided quality
     * @param source The bitmap to compress
     * @param quality The quality of the resulting image (0-100)
     * @return ByteArrayOutputStream of the compressed image
     */
    public static ByteArrayOutputStream compressAsPNG(Bitmap source, int quality) {
        // PNG is lossless, so the quality value has no effect for this format.
        return compress(source, Bitmap.CompressFormat.PNG, quality);
    }

    /**
     * Compress the provided Bitmap using the provided format and quality
     * @param source The bitmap to compress
     * @param format The CompressFormat to use
     * @param quality The quality of the resulting image (0-100)
     * @return ByteArrayOutputStream of the compressed image
     */
    public static ByteArrayOutputStream compress(Bitmap source, Bitmap.CompressFormat format, int quality) {
        //  Compress the Bitmap
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // The stream is returned uncompressed-to-array; callers read it with toByteArray().
        source.compress(format, quality, baos);

        return baos;
    }

    /**
     * Compress the provided image bytes using the specified format and quality
     * @param sourceBytes The image bytes to compress
     * @param format The CompressFormat to use
     * @param quality The quality of the resulting image (0-100)
     * @return ByteArrayOutputStream of the compressed image
     */
    public static ByteArrayOutputStream compress(byte[] sourceBytes, Bitmap.CompressFormat format, int quality) {
        Bitmap source = BitmapFactory.decodeByteArray(sourceBytes, 0, sourceBytes.length);

        return compress(source, format, quality);
    }

    /*************************************************************************************************
     * Comparison
     ************************************************************************************************/

    /**
     * Quick check to determine if two images are the same by comparing the same bytes within, don't use
     * this as a foolproof check (but its better than full blown deep inscpection!)
     * @param bytes1 The first image
     * @param bytes2 The second image
     * @param numberOfBytesToCompare Number of bytes to compare
     * @return True when the images appear to be the same
     */
    public static boolean imagesAreTheSame(byte[] bytes1, byte[] bytes2, int numberOfBytesToCompare) {
        //  Sanity checks
        if (bytes1 == bytes2) return true;
        // Two null arrays already returned true through the reference check above.
        if (bytes1 == null || bytes2 == null) return false;
        if (bytes1.length != bytes2.length) return false;
        // An array shorter than the requested count is compared in full.
        if (bytes1.length < numberOfBytesToCompare) return Arrays.equals(bytes1, bytes2);

        //  Compare the bytes starting at the center
        boolean areTheSame = true;

        int center = bytes1.length / 2;
        // The window is centred on the array. Example: length 100 and 10 bytes compares indexes 45
        // to 54. A count of 0 compares nothing and returns true for arrays of equal length.
        int start = center - (numberOfBytesToCompare / 2);

        for (int i = start; i < start + numberOfBytesToCompare; i++) {
            if (bytes1[i] != bytes2[i]) {
                areTheSame = false;
                break;
            }
        }

        //  Done!
        return areTheSame;
    }

    /*************************************************************************************************
     * Miscellaneous
     ************************************************************************************************/

    /**
     * Get the bytes on the provided Bitmap
     * @param source The source image
     * @return byte[] for the image
     */
    public static byte[] getBytes(Bitmap source) {
        int bufferSize;

        // The byte-count method used depends on the API level where each accessor is available.
        if(Build.VERSION.SDK_INT <Build.VERSION_CODES.HONEYCOMB_MR1) {
            bufferSize =source.getRowBytes() * source.getHeight();

        } else if(Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            bufferSize =source.getByteCount();

        } else {
            bufferSize =source.getAllocationByteCount();
        }

        //create a new buffer and render the bitmap into it.
        ByteBuffer buffer =ByteBuffer.allocate(bufferSize);

        // The array holds the raw pixels in the bitmap's own config, not an encoded image. On API
        // 19 and later the allocation can be larger than the pixel data, leaving trailing zero
        // bytes.
        source.copyPixelsToBuffer(buffer);

        //  Return the array
        return buffer.array();
    }

}
