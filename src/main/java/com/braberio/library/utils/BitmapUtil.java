/*
 * Static bitmap helpers covering screen size and orientation, dp/sp conversion, tinting, rotation,
 * cropping, saving to file, sampled decoding, JPEG compression with a size cap, and QR code
 * generation with zxing. The sampled decoders first read only the bounds, pass them to
 * calculateInSampleSize with a target box, then decode again with that sample size. rotate,
 * adjustPhotoRotation and compress recycle the bitmap they are given, so callers must stop using
 * that input. syncEncodeQRCode turns the zxing matrix into pixels and then hands the bitmap to
 * addLogoToQRCode.
 */
package com.braberio.library.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Build;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Display;
import android.view.WindowManager;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.EnumMap;
import java.util.Map;

/**
 * Bitmap utils
 * <p>
 * markers:
 * - save
 * - dp sp
 * - orientation <br>
 * - rotate
 * - bitmaps io
 * - compres - decode
 */
public final class BitmapUtil {

    public static final int ORIENTATION_LANDSCAPE = 1;

    public static final int ORIENTATION_PORTRAIT = 0;

    private BitmapUtil() {
        // Stops instantiation; the class holds only static helpers.
        throw new RuntimeException("╮(╯▽╰)╭");
    }

    /**
     * 获取设备方向
     */
    public static final int getOrientation(Context context) {
        Point size = getScreenResolution(context);
        // Compares the current display width and height directly. For example, 1920x1080 gives
        // ORIENTATION_LANDSCAPE, while equal width and height count as ORIENTATION_PORTRAIT.
        return size.x > size.y ? ORIENTATION_LANDSCAPE : ORIENTATION_PORTRAIT;
    }

    /**
     * 获取屏幕分辨率
     */
    @SuppressWarnings("deprecation")
    public static Point getScreenResolution(Context context) {
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = manager.getDefaultDisplay();
        Point out = new Point();
        // Display.getSize exists from API 13; older devices fall back to the deprecated getWidth
        // and getHeight.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            display.getSize(out);
        } else {
            out.set(display.getWidth(), display.getHeight());
        }
        return out;
    }

    /**
     * dp to px
     */
    public static int dp2px(Context context, float dpValue) {
        // applyDimension multiplies by the screen density and the cast truncates; for example,
        // 10.5dp at density 1.5 is 15.75 and becomes 15.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, context.getResources()
                .getDisplayMetrics());
    }

    /**
     * sp to px
     */
    public static int sp2px(Context context, float spVal) {
        // Uses the scaled density, so the user's font size setting is included; the result is
        // truncated the same way as in dp2px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spVal, context.getResources()
                .getDisplayMetrics());
    }

    /**
     * Returns a new bitmap with the same size and config in which every drawn pixel takes the
     * given colour and keeps the source alpha (SRC_IN); null input returns null, and the source is
     * left untouched.
     */
    public static Bitmap makeTintBitmap(Bitmap src, int color) {
        if (src == null) {
            return null;
        }

        Bitmap bmp = Bitmap.createBitmap(src.getWidth(), src.getHeight(), src.getConfig());
        Canvas canvas = new Canvas(bmp);

        Paint paint = new Paint();
        paint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));

        canvas.drawBitmap(src, 0, 0, paint);
        return bmp;
    }

    /**
     * Rotates about the origin with filtering; createBitmap shifts the result so the whole rotated
     * image fits, so a 90 degree turn makes a 200x100 bitmap 100x200. The input must not be used
     * afterwards unless the same object comes back.
     */
    public static Bitmap rotate(Bitmap altered, int rotate) {
        Bitmap rotatedBitmap = null;
        try {
            Matrix matrix = new Matrix();
            matrix.reset();
            matrix.setRotate(rotate);

            rotatedBitmap = Bitmap.createBitmap(altered,
                    0,
                    0,
                    altered.getWidth(),
                    altered.getHeight(),
                    matrix,
                    true);
            return rotatedBitmap;
        } finally {
            // createBitmap 可能直接返回原图, 此时不能回收
            if (rotatedBitmap != altered) {
                altered.recycle();
            }
        }
    }

    /**
     * adjust picture rotation happens
     */
    public static Bitmap adjustPhotoRotation(Bitmap itemBitmap, int rotation) {
        // Draws the source rotated about its centre into a new ARGB_8888 bitmap with width and
        // height swapped, a shape that suits 90 or 270 degree turns. The input is recycled in
        // finally in every case.
        Bitmap newBitmap = null;
        try {
            Matrix matrix = new Matrix();
            matrix.setRotate(rotation, (float) itemBitmap.getWidth() / 2, (float) itemBitmap.getHeight() / 2);
            float translateX, translateY;
            // For 90 the image's top-left corner must end up at (height, 0); any other value is
            // treated like 270, whose top-left corner ends up at (0, width).
            if (rotation == 90) {
                translateX = itemBitmap.getHeight();
                translateY = 0;
            } else {
                translateX = 0;
                translateY = itemBitmap.getWidth();
            }
            // 调整
            float[] matrixValues = new float[9];
            matrix.getValues(matrixValues);
            // Entries 2 and 5 hold where the centre rotation already sent (0,0); subtracting them
            // makes postTranslate move that corner exactly to its target. Example: a 200x100 image
            // turned 90 degrees about (100,50) sends (0,0) to (150,-50), so the translation is
            // (100-150, 0+50) = (-50, 50).
            translateX -= matrixValues[2];
            translateY -= matrixValues[5];
            matrix.postTranslate(translateX, translateY);
            newBitmap = Bitmap.createBitmap(itemBitmap.getHeight(),
                    itemBitmap.getWidth(),
                    Bitmap.Config.ARGB_8888);
            Paint paint = new Paint();
            Canvas canvas = new Canvas(newBitmap);
            canvas.drawBitmap(itemBitmap, matrix, paint);
        } finally {
            // 回收原图
            itemBitmap.recycle();
        }
        return newBitmap;
    }

    /**
     * save
     */
    public static boolean save(Bitmap b, String out) throws IOException {
        // Returns false without writing when the path is empty or the bitmap is null; otherwise
        // the bitmap is stored as PNG bytes.
        if (!TextUtils.isEmpty(out) && b != null) {
            return save(bitmap2byte(b), out);
        }
        return false;
    }

    /**
     * save
     */
    public static boolean save(byte[] b, String out) throws IOException {
        FileOutputStream fos = null;
        FileChannel fc = null;
        try {
            // Creates or truncates the file at out; any IOException reaches the caller after both
            // handles are closed, and true is returned only after the write returns.
            fos = new FileOutputStream(out);
            fc = fos.getChannel();
            ByteBuffer bb = ByteBuffer.wrap(b);
            fc.write(bb);
        } finally {
            IOUtils.close(fc);
            IOUtils.close(fos);
        }
        return true;
    }

    /**
     * bitmap转为PNG字节数组
     */
    public static byte[] bitmap2byte(Bitmap bitmap) throws IOException {
        ByteArrayOutputStream stream = null;
        byte[] bytes;
        try {
            stream = new ByteArrayOutputStream();
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            bytes = stream.toByteArray();
            stream.flush();
        } finally {
            IOUtils.close(stream);
        }
        return bytes;
    }

    /**
     * 按缩放比例读取图片
     */
    public static Bitmap getSmallBitmap(String filePath) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // The first decode only fills outWidth and outHeight and returns no bitmap; the second
        // decode uses the sample size computed for a 320x640 box.
        options.inJustDecodeBounds = true;
        // 只读取图片宽高
        BitmapFactory.decodeFile(filePath, options);
        // 计算压缩比例
        options.inSampleSize = calculateInSampleSize(options, 320, 640);
        // 按照压缩比例得到新图
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(filePath, options);
    }

    /**
     * get a bitmap from file path
     */
    public static Bitmap getBitmapFromFile(String filePath) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // Decodes at full size with default options and returns null if the file cannot be
        // decoded.
        return BitmapFactory.decodeFile(filePath, opts);
    }

    /**
     * 按缩放比例缩小图片
     */
    public static Bitmap getSmallBitmapByBitmap(Bitmap bitmap) {
        // Round-trips the bitmap through JPEG bytes so its bounds can be read with
        // inJustDecodeBounds, then decodes the same bytes again, sampled for a 360x720 box. The
        // input bitmap is not recycled; the local reference is simply replaced by the sampled
        // copy.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ByteArrayInputStream isBm = null;
        Bitmap tmpBitmap = null;
        try {
            // 把位图的压缩信息写入到一个指定的输出流中
            // parameter 0 ~ .. : compress quality
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            // 获取输出流中的bytes信息并利用这些byte[]数组信息来创建ByteArrayInputStream 输入流
            isBm = new ByteArrayInputStream(out.toByteArray());
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            // 读取图片宽高
            tmpBitmap = BitmapFactory.decodeStream(isBm, null, options);
            options.inJustDecodeBounds = false;
            options.inSampleSize = calculateInSampleSize(options, 360, 720);
            // A new stream is needed because the bounds pass already read through the first one.
            isBm = new ByteArrayInputStream(out.toByteArray());
            bitmap = BitmapFactory.decodeStream(isBm, null, options);
        } finally {
            IOUtils.close(isBm);
            IOUtils.close(out);
            if (tmpBitmap != null) {
                tmpBitmap.recycle();
            }
        }
        return bitmap;
    }

    /**
     * 计算缩放倍数
     *
     * @param options
     *         BitmapFactory.Options
     * @param reqWidth
     *         期望view的宽度
     * @param reqHeight
     *         期望view的高度
     */
    public static int calculateInSampleSize(final BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // 原图的高宽
        final int width = options.outWidth;
        final int height = options.outHeight;
        int inSampleSize = 1;
        LogUtils.d("width=" + width + ";height=" + height + ";reqWidth=" + reqWidth + ";reqHeight=" + reqHeight);
        // Both sides are divided by the larger requested side, not each by its own, and the larger
        // rounded ratio wins. Example: 1080x1920 against 320x640 uses base 640, giving heightRatio
        // round(3.0)=3 and widthRatio round(1.69)=2, so the result is 3. An image only slightly
        // larger than the box rounds to 1 and keeps full size.
        if (height > reqHeight || width > reqWidth) {
            // 以期望宽高中较大的一边作为基准
            float base = reqHeight > reqWidth ? reqHeight : reqWidth;
            int heightRatio = Math.round((float) height / base);
            int widthRatio = Math.round((float) width / base);
            // 取较大的比例
            inSampleSize = heightRatio >= widthRatio ? heightRatio : widthRatio;
        }

        LogUtils.d("inSampleSize=" + inSampleSize);

        return inSampleSize;
    }

    /**
     * byte数组转Bitmap
     */
    public static Bitmap bytes2Bimap(byte[] b) {
        // An empty array returns null before any decoding; a null array throws on .length.
        if (b.length != 0) {
            return BitmapFactory.decodeByteArray(b, 0, b.length);
        } else {
            return null;
        }
    }

    /**
     * bitmap压缩
     */
    public static Bitmap compress(Bitmap bitmap) {
        // Samples the bitmap for a 480x640 box, then lowers the JPEG quality until the result fits
        // about 40 KB. The input and the intermediate sampled bitmap are both recycled in finally,
        // even on failure, and any exception returns null.
        Bitmap sourceBmp = null;
        Bitmap destBmp = null;

        try {
            // 获取图片字节数组
            ByteArrayOutputStream bout = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bout);

            final BitmapFactory.Options options = new BitmapFactory.Options();
            // The JPEG keeps the bitmap's size, so its bounds are read from the bitmap.
            options.outWidth = bitmap.getWidth();
            options.outHeight = bitmap.getHeight();
            // 计算控制大小
            options.inSampleSize = calculateInSampleSize(options, 480, 640);
            // Only inSampleSize affects this decode. Example: a 1920x2560 bitmap gives
            // round(2560/640)=4 and round(1920/640)=3, so it is decoded at 480x640.
            sourceBmp = BitmapFactory.decodeStream(new ByteArrayInputStream(bout.toByteArray()), null, options);

            // 源图缩放后再次压缩
            destBmp = compressImage(sourceBmp);
        } catch (Exception e) {
            e.printStackTrace();
            destBmp = null;
        } finally {
            if (bitmap != null) {
                bitmap.recycle();
            }
            if (sourceBmp != null) {
                sourceBmp.recycle();
            }
        }
        return destBmp;
    }

    /**
     * bitmap压缩
     */
    private static Bitmap compressImage(Bitmap bmp) {
        // 用于输出压缩
        ByteArrayOutputStream bout = new ByteArrayOutputStream();

        int option = 100;
        // This first pass only measures the size. Because of integer division in the loop test,
        // anything under 41 KB (up to 41983 bytes) already passes.
        bmp.compress(Bitmap.CompressFormat.JPEG, option, bout);

        // 压缩阀值，不可超过40K
        while (bout.toByteArray().length / 1024 > 40 && option > 0) {
            bout.reset();
            bmp.compress(Bitmap.CompressFormat.JPEG, option, bout);
            // The quality is lowered after each pass, so passes run at 100, 100, 94, 88 and so on
            // down to 4; after that the value becomes -2 and the loop stops, whatever the size.
            option -= 6;
        }

        LogUtils.d("compressImage_size=" + bout.toByteArray().length);

        // Decodes a new bitmap from the final JPEG bytes; the bmp passed in is left for compress
        // to recycle.
        return BitmapFactory.decodeStream(new ByteArrayInputStream(bout.toByteArray()), null, null);
    }

    /**
     * 将文本内容生成二维码
     *
     * @param content
     *         内容
     * @param size
     *         图片尺寸(图片定义为正方形,所以只用定义边长即可)
     * @return 生成的二维码
     */
    public static Bitmap syncEncodeQRCode(String content, int size) {
        return syncEncodeQRCode(content, size, Color.BLACK, Color.WHITE, null);
    }

    /**
     * 生成二维码
     *
     * @param content
     *         二维码所包含信息
     * @param size
     *         尺寸
     * @param logo
     *         图标
     */
    public static Bitmap syncEncodeQRCode(String content, int size, Bitmap logo) {
        return syncEncodeQRCode(content, size, Color.BLACK, Color.WHITE, logo);
    }

    /**
     * 将文本内容生成二维码，包含前景色,背景色和logo
     *
     * @param content
     *         内容
     * @param size
     *         图片尺寸(图片定义为正方形,所以只用定义边长即可)
     * @param foregroundColor
     *         前景色
     * @param backgroundColor
     *         背景色
     * @param logoBm
     *         二维码中心图片
     * @return 生成的二维码
     */
    public static Bitmap syncEncodeQRCode(String content,
            int size,
            int foregroundColor,
            int backgroundColor,
            Bitmap logoBm) {

        // Encodes with UTF-8, the highest error-correction level and no quiet zone; any exception
        // from zxing or from drawing returns null.
        Bitmap bitmap = null;

        // 创建需要的二维码矩阵属性
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        // 定义二维码的纠错级别 L为7%, M为15%, Q为25%, H为30%
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        // 二维码边距为0
        hints.put(EncodeHintType.MARGIN, 0);
        try {
            // 生成二维码对应的位图矩阵
            BitMatrix bitMatrix = new MultiFormatWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints);

            // 数组的长度为图像宽度*图像高度
            int[] pixels = new int[size * size];
            for (int y = 0; y < size; y++) {
                for (int x = 0; x < size; x++) {
                    // The BitMatrix is read by (x, y) and the pixel array is row-major, so (x, y)
                    // sits at y * size + x; for example, (3, 2) in a 100-wide code is index 203.
                    if (bitMatrix.get(x, y)) {
                        pixels[y * size + x] = foregroundColor;// 前景颜色
                    } else {
                        pixels[y * size + x] = backgroundColor;// 背景颜色
                    }
                }
            }

            bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, size, 0, 0, size, size);
            // A null logo makes addLogoToQRCode return this bitmap unchanged.
            return addLogoToQRCode(bitmap, logoBm);
        } catch (Exception e) {
            bitmap = null;
        }
        return bitmap;
    }

    /**
     * 将logo添加到二维码图片上
     *
     * @param qrCodeBmp
     *         二维码图片
     * @param logoBmp
     *         添加的图片
     * @return 添加图片之后的二维码, 没有logo时返回源二维码图片, 如果有异常就返回null
     */
    private static Bitmap addLogoToQRCode(Bitmap qrCodeBmp, Bitmap logoBmp) {
        // 缺少二维码或logo时直接返回二维码
        if (qrCodeBmp == null || logoBmp == null) {
            return qrCodeBmp;
        }
        // 二维码图片宽高
        int qrWidth = qrCodeBmp.getWidth();
        int qrHeight = qrCodeBmp.getHeight();
        // logo宽高
        int logoWidth = logoBmp.getWidth();
        // The scale makes the logo's drawn width one fifth of the QR width and scales the height
        // by the same factor. Example: a 500 px code and a 200 px logo give 500/5/200 = 0.625, so
        // the logo appears 125 px wide, still centred, because the scaling pivots on the canvas
        // centre.
        int logoHeight = logoBmp.getHeight();
        // 缩放系数, logo占二维码宽的1/5
        float scale = 1F * qrWidth / 5 / logoWidth;
        // 以原图作为底图
        Bitmap bmp = Bitmap.createBitmap(qrWidth, qrHeight, Bitmap.Config.ARGB_8888);
        // Any drawing failure returns null instead of a partly drawn image.
        try {
            // 初始化画布
            Canvas canvas = new Canvas(bmp);
            // 在画布上绘制二维码
            canvas.drawBitmap(qrCodeBmp, 0, 0, null);
            // logo可能需要缩放
            canvas.scale(scale, scale, qrWidth / 2, qrHeight / 2);
            // 在画布的中央位置绘制logo
            canvas.drawBitmap(logoBmp, (qrWidth - logoWidth) / 2, (qrHeight - logoHeight) / 2, null);
            // 保存画布
            canvas.save();
            // 存储新合成的图片
            canvas.restore();
        } catch (Exception e) {
            bmp = null;
        }
        return bmp;
    }

    /**
     * Returns null for a null source, a width of zero or less, or a negative height. Otherwise
     * createBitmap cuts out the region, and a left or top that pushes the region outside the
     * source throws and returns null.
     */
    public static Bitmap bitmapCrop(Bitmap src, int left, int top, int width, int height) {
        if (src == null) {
            return null;
        }
        if (width <= 0 || height < 0) {
            return null;
        }
        int srcWidth = src.getWidth();
        int srcHeight = src.getHeight();
        // When the request is larger than the source, the source itself is returned rather than a
        // copy, so recycling the result also recycles src.
        if (srcWidth < width || srcHeight < height) {
            return src;
        }
        Bitmap tmp;
        try {
            tmp = Bitmap.createBitmap(src, left, top, width, height);
        } catch (Exception e) {
            tmp = null;
        }
        return tmp;
    }
}
