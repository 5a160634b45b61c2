// Stand-in for BGAQRCode-Android (cn.bingoogolapple.qrcode.core.QRCodeView): the scanner view base
// class, here without a camera (a device). It keeps the camera/spot/flashlight state the screen
// drives, draws a dark preview with the scan frame, and takes decoded codes through
// deliverScanResult(String), which reaches the Delegate exactly as a camera decode would.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public abstract class QRCodeView extends FrameLayout {

    /** What the screen hears from the scanner. */
    public interface Delegate {
        /** A code was decoded (main thread). Spotting stops; call startSpot() to scan again. */
        void onScanQRCodeSuccess(String result);
    }

    protected Delegate mDelegate;
    private boolean mCameraOpen;
    private boolean mSpotting;
    private boolean mFlashlightOpen;
    private boolean mShowRect;
    private final Paint mRectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        setBackgroundColor(Color.BLACK);
        mRectPaint.setStyle(Paint.Style.STROKE);
        mRectPaint.setColor(Color.GREEN);
        mRectPaint.setStrokeWidth(3 * context.getResources().getDisplayMetrics().density);
    }

    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
    }

    /** Opens the (stand-in) camera preview. */
    public void startCamera() {
        // Only a flag is set here: no device camera opens and no preview runs, unlike the
        // library's startCamera, which opens the camera and shows its preview; codes arrive solely
        // through deliverScanResult.
        mCameraOpen = true;
    }

    /** Closes the camera: spotting, the frame and the light go off too. */
    public void stopCamera() {
        stopSpotAndHiddenRect();
        mFlashlightOpen = false;
        mCameraOpen = false;
    }

    /** Starts decoding (opens the camera first when needed, as the library does). */
    public void startSpot() {
        startCamera();
        mSpotting = true;
    }

    public void stopSpot() {
        mSpotting = false;
    }

    public void showScanRect() {
        mShowRect = true;
        invalidate();
    }

    public void hiddenScanRect() {
        mShowRect = false;
        invalidate();
    }

    public void startSpotAndShowRect() {
        startSpot();
        showScanRect();
    }

    public void stopSpotAndHiddenRect() {
        stopSpot();
        hiddenScanRect();
    }

    /** Turns the (stand-in) light on; only with an open camera, like the hardware. */
    public void openFlashlight() {
        if (mCameraOpen) {
            mFlashlightOpen = true;
        }
    }

    public void closeFlashlight() {
        mFlashlightOpen = false;
    }

    public boolean isFlashlightOpen() {
        return mFlashlightOpen;
    }

    /** True while decoded codes are delivered (camera open and spot started). */
    public boolean isSpotting() {
        return mCameraOpen && mSpotting;
    }

    /** Releases everything; the delegate is dropped. */
    public void onDestroy() {
        stopCamera();
        mDelegate = null;
    }

    /**
     * The stand-in for a camera decode: a try or a test hands over the decoded text. Only while
     * spotting is on (camera started and spot started) and the text is not empty is it delivered:
     * spotting stops (one decode per startSpot, as in the library) and the delegate's
     * onScanQRCodeSuccess runs on the main thread (now when called there, else posted).
     * Returns whether the code was accepted for delivery.
     */
    public boolean deliverScanResult(final String code) {
        if (!isSpotting() || TextUtils.isEmpty(code)) {
            return false;
        }
        mSpotting = false;
        Runnable deliver = new Runnable() {
            @Override
            public void run() {
                if (mDelegate != null) {
                    mDelegate.onScanQRCodeSuccess(code);
                }
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            deliver.run();
        } else {
            new Handler(Looper.getMainLooper()).post(deliver);
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!mShowRect || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        // The library draws its scan box in a separate ScanBoxView; here it is a plain centred
        // square, two-thirds of the shorter side, e.g. 1080 by 1920 gives size 720 at left 180,
        // top 600.
        int size = Math.min(getWidth(), getHeight()) * 2 / 3;
        int left = (getWidth() - size) / 2;
        int top = (getHeight() - size) / 2;
        canvas.drawRect(left, top, left + size, top + size, mRectPaint);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopCamera();
    }
}
