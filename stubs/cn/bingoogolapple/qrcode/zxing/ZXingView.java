// Stand-in for BGAQRCode-Android's ZXing scanner (cn.bingoogolapple.qrcode.zxing.ZXingView): the
// ZXing flavour of QRCodeView. No camera here: see QRCodeView.deliverScanResult(String).
package cn.bingoogolapple.qrcode.zxing;

import android.content.Context;
import android.util.AttributeSet;

import cn.bingoogolapple.qrcode.core.QRCodeView;

/**
 * Unlike the library's ZXingView, no ZXing decoding happens here.
 */
public class ZXingView extends QRCodeView {

    public ZXingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
