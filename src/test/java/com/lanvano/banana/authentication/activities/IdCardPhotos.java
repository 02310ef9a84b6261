package com.lanvano.banana.authentication.activities;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Map;

import javax.imageio.ImageIO;

/** Photos of stand-in identity cards: the card's face as the machine-readable code the stand-in OCR reads. */
final class IdCardPhotos {

    static final String FRONT = "{\"side\":\"FRONT\",\"name\":\"张三\",\"gender\":\"男\",\"nation\":\"汉\",\"birth\":\"19900307\","
            + "\"address\":\"北京市东城区正义路1号\",\"idNo\":\"11010119900307803X\"}";
    static final String BACK = "{\"side\":\"BACK\",\"issuedBy\":\"北京市公安局东城分局\",\"validStart\":\"20200101\",\"validEnd\":\"20400101\"}";

    private IdCardPhotos() {
    }

    /** A PNG photo of the card side the JSON describes. */
    static byte[] png(String face) {
        try {
            BitMatrix code = new QRCodeWriter().encode(face, BarcodeFormat.QR_CODE, 480, 480,
                    Map.of(EncodeHintType.CHARACTER_SET, "UTF-8", EncodeHintType.MARGIN, 4));
            BufferedImage image = new BufferedImage(code.getWidth(), code.getHeight(), BufferedImage.TYPE_INT_RGB);
            for (int y = 0; y < code.getHeight(); y++) {
                for (int x = 0; x < code.getWidth(); x++) {
                    image.setRGB(x, y, code.get(x, y) ? 0x000000 : 0xFFFFFF);
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            return out.toByteArray();
        } catch (WriterException | IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
