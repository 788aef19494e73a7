/*
 * Turns text into a square QR code bitmap with black modules on a chosen background, using ZXing's
 * encoder. The one-argument form uses the default size and a white background. Null or empty text,
 * or any encoding failure, gives null.
 */
package yusi.util;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.EncodeHintType;

import java.util.Hashtable;

public class QrCodeUtil {
    //二维码默认宽高
    private static int DEFAULT_SIZE = 240;

    public static Bitmap createQrCode(String str) {
        return createQrCode(str, 0, Color.WHITE);
    }

    /**
     * 写二维码
     *
     * @param size 边长(正方形), 不大于0时使用默认大小
     */
    public static Bitmap createQrCode(String str, int size, int bgcolor) {
        int r;
        try {
            r = size > 0 ? size : DEFAULT_SIZE;
            if (str == null || "".equals(str) || str.length() < 1) {
                return null;
            }

            Hashtable<EncodeHintType, Object> hst = new Hashtable<>();
            hst.put(EncodeHintType.CHARACTER_SET, "utf-8"); //设置字符编码
            // Quiet-zone width, in modules, around the code.
            hst.put(EncodeHintType.MARGIN, 1); //设置边空距离
            com.google.zxing.MultiFormatWriter MW = new com.google.zxing.MultiFormatWriter();
            com.google.zxing.common.BitMatrix MMatrix = MW.encode(str, com.google.zxing.BarcodeFormat.QR_CODE, r, r,
                    hst);
            // Row-major pixel array indexed y * r + x. With r = 240, the pixel at x 3, y 2 is
            // index 483, and the array holds 57600 ints.
            int[] arrayOfInt = new int[r * r];
            //按照二维码的算法,逐个生成二维码的图片,
            //两个for循环是图片横列扫描的结果
            for (int y = 0; y < r; y++) {
                for (int x = 0; x < r; x++) {
                    // Set modules become opaque black; the others take bgcolor as given, alpha
                    // included.
                    if (MMatrix.get(x, y))
                        arrayOfInt[y * r + x] = 0xff000000;
                    else
                        arrayOfInt[y * r + x] = bgcolor;
                }
            }
            //生成二维码图片的格式，使用ARGB_8888
            Bitmap bitmap = Bitmap.createBitmap(r, r,
                    Bitmap.Config.ARGB_8888);
            bitmap.setPixels(arrayOfInt, 0, r, 0, 0, r, r);
            return bitmap;
        } catch (com.google.zxing.WriterException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

}
