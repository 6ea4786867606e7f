// Plain stand-in for the BGAQRCode camera QR scanner (a device camera can't run here): lets the app's code run.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.ReaderException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.GlobalHistogramBinarizer;
import com.google.zxing.common.HybridBinarizer;

import java.io.File;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.Locale;
import java.util.Map;

/**
 * A scanner view whose "camera picture" is the first image (.jpg, .jpeg, .png, by name) in the
 * folder named by the system property "scan.dir" (default: the app's files dir + "/scan").
 * While spotting (startSpot, after startCamera) it decodes that image with zxing on the main thread
 * and reports the text to the delegate's onScanQRCodeSuccess, then stops spotting; while nothing
 * decodes it looks again every 500 ms, as a camera keeps looking. startSpot may be called from any
 * thread. The scan rectangle is drawn as a plain square outline.
 */
public class QRCodeView extends FrameLayout {
    /** Told what the scanner found. */
    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onCameraAmbientBrightnessChanged(boolean isDark);

        void onScanQRCodeOpenCameraError();
    }

    private static final long RETRY_MS = 500;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Paint rectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Delegate delegate;
    private volatile boolean cameraOpen, spotting;
    private boolean showRect;

    private final Runnable scan = new Runnable() {
        @Override public void run() {
            if (!cameraOpen || !spotting) return;
            String text = decodeFirstImage();
            if (text == null) {
                handler.postDelayed(this, RETRY_MS);
                return;
            }
            spotting = false;
            if (delegate != null) delegate.onScanQRCodeSuccess(text);
        }
    };

    public QRCodeView(Context context) { this(context, null); }
    public QRCodeView(Context context, AttributeSet attrs) { this(context, attrs, 0); }
    public QRCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        rectPaint.setStyle(Paint.Style.STROKE);
        rectPaint.setColor(Color.WHITE);
        rectPaint.setStrokeWidth(BGAQRCodeUtil.dp2px(context, 2));
    }

    public void setDelegate(Delegate delegate) { this.delegate = delegate; }

    public void startCamera() { cameraOpen = true; }

    public void stopCamera() {
        stopSpot();
        cameraOpen = false;
    }

    public void startSpot() {
        cameraOpen = true;
        spotting = true;
        handler.removeCallbacks(scan);
        handler.post(scan);
    }

    public void stopSpot() {
        spotting = false;
        handler.removeCallbacks(scan);
    }

    public void showScanRect() {
        handler.post(new Runnable() {
            @Override public void run() { showRect = true; invalidate(); }
        });
    }

    public void onDestroy() {
        stopCamera();
        delegate = null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!showRect) return;
        float side = Math.min(getWidth(), getHeight()) * 0.65f;
        float left = (getWidth() - side) / 2, top = (getHeight() - side) / 2;
        canvas.drawRect(left, top, left + side, top + side, rectPaint);
    }

    private File scanDir() {
        String dir = System.getProperty("scan.dir");
        return dir != null && !dir.isEmpty() ? new File(dir) : new File(getContext().getFilesDir(), "scan");
    }

    private String decodeFirstImage() {
        File[] files = scanDir().listFiles();
        if (files == null) return null;
        Arrays.sort(files);
        for (File f : files) {
            String name = f.getName().toLowerCase(Locale.ROOT);
            if (f.isFile() && (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png"))) {
                return decode(f);
            }
        }
        return null;
    }

    private static String decode(File file) {
        String text = null;
        try {
            Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
            if (bitmap != null) {
                int w = bitmap.getWidth(), h = bitmap.getHeight();
                int[] pixels = new int[w * h];
                bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
                text = decode(w, h, pixels);
            }
        } catch (RuntimeException e) {
            // unreadable here: try the JDK reader below
        }
        // Off-device (e.g. a JVM test whose graphics keep no pixel data), read the file with the
        // JDK's image reader, found by reflection so the class also loads on a phone.
        return text != null ? text : decodeWithJdk(file);
    }

    private static String decode(int width, int height, int[] pixels) {
        if (width <= 0 || height <= 0) return null;
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        RGBLuminanceSource source = new RGBLuminanceSource(width, height, pixels);
        MultiFormatReader reader = new MultiFormatReader();
        try {
            Result r = reader.decode(new BinaryBitmap(new HybridBinarizer(source)), hints);
            return r.getText();
        } catch (NotFoundException e) {
            try {
                Result r = reader.decode(new BinaryBitmap(new GlobalHistogramBinarizer(source)), hints);
                return r.getText();
            } catch (ReaderException e2) {
                return null;
            }
        } catch (ReaderException e) {
            return null;
        }
    }

    private static String decodeWithJdk(File file) {
        try {
            Class<?> imageIO = Class.forName("javax.imageio.ImageIO");
            Object image = imageIO.getMethod("read", File.class).invoke(null, file);
            if (image == null) return null;
            Class<?> c = image.getClass();
            int w = (Integer) c.getMethod("getWidth").invoke(image);
            int h = (Integer) c.getMethod("getHeight").invoke(image);
            int[] pixels = (int[]) c.getMethod("getRGB", int.class, int.class, int.class, int.class, int[].class, int.class, int.class)
                    .invoke(image, 0, 0, w, h, null, 0, w);
            return decode(w, h, pixels);
        } catch (ReflectiveOperationException | LinkageError | RuntimeException e) {
            return null;
        }
    }
}
