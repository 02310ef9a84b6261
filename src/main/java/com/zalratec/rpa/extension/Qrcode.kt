/*
 * Decodes a barcode from a Base64-encoded image with ZXing. The public function decodes the image
 * bytes to a Bitmap and turns each pixel into one luminance byte. It then hands the resulting
 * grayscale plane to MultiFormatReader with a UTF-8 character set hint.
 */
package com.zalratec.rpa.extension

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.MultiFormatReader
import com.google.zxing.PlanarYUVLuminanceSource
import com.google.zxing.common.HybridBinarizer
import java.util.Hashtable

class Qrcode {

    companion object {
        private fun decodeQrText(bitmap: Bitmap): String{
            val hints = Hashtable<DecodeHintType, Any>()
            hints[DecodeHintType.CHARACTER_SET] = "UTF-8"
            // The source covers the whole image with no crop offset, and MultiFormatReader throws
            // when no code is found.
            val source = PlanarYUVLuminanceSource(toLuminanceBytes(bitmap), bitmap.width,
                bitmap.height, 0, 0, bitmap.width, bitmap.height, false)
            val bitmap1 = BinaryBitmap(HybridBinarizer(source))
            return MultiFormatReader().decode(bitmap1, hints).text
        }

        private fun toLuminanceBytes(bitmap: Bitmap): ByteArray {
            val width = bitmap.width
            val height = bitmap.height
            val size = width * height
            val pixels = IntArray(size)

            bitmap.getPixels(pixels, 0, width, 0, 0, width, height)
            val spuByte = ByteArray(size)

            var index = 0
            // The check keeps the do-while from writing index 0 of an empty array for a zero-sized
            // bitmap.
            if (size > 0) {
                do {
                    val tmpIndex = index + 1
                    // Takes bits 16 to 23 of each ARGB pixel, the red channel, as its luminance,
                    // so a pixel 0xFF336699 becomes 0x33, which is 51.
                    spuByte[index] = (pixels[index] shr 16 and 255).toByte()
                    index = tmpIndex
                } while (tmpIndex < size)
            }

            return spuByte
        }

        fun decodeBase64QrCode(base64Image: String): String{
            val decodedString: ByteArray = Base64.decode(base64Image,Base64.DEFAULT)
            val decodedBitmap = BitmapFactory.decodeByteArray(decodedString,0,decodedString.size)
            return decodeQrText(decodedBitmap)
        }
    }

}
