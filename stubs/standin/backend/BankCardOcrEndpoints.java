// Stand-in backend for the app: bank-card OCR (directOcrBankCard), behind the bank-card camera a web
// page starts. There is no optical character recognition here: as the stand-in identity card (see
// CardReader), the stand-in bank card carries its number in a machine-readable code printed on its
// face (a QR code holding the digits). The number read must be a card number (16 to 19 digits, its
// Luhn digit right) of a bank the server takes (its BIN, AuthEndpoints.BANKS; the bank's name from
// BankCardBook.BANKS); a photo with no readable code or no such number holds no card. The answer has
// the shape the app hands on to the page as it is (BankCardOcrBody: the OCR service's httpCode and
// content).
package standin.backend;

import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import static standin.backend.Router.Access.LOGIN;

public final class BankCardOcrEndpoints implements Area {

    @Override
    public void register(Router router, State state) {
        router.route("api/loan/directOcrBankCard", LOGIN, BankCardOcrEndpoints::ocr);
    }

    private static Reply ocr(Call call) {
        Call.Part image = call.part("image");
        if (image == null || image.bytes.length == 0) {
            return Reply.ok(failure(400, "IMAGE_ERROR_UNSUPPORTED_FORMAT"));
        }
        if (image.bytes.length > CardReader.MAX_IMAGE_BYTES) {
            return Reply.ok(failure(413, "IMAGE_FILE_TOO_LARGE"));
        }
        BufferedImage picture;
        try {
            picture = ImageIO.read(new ByteArrayInputStream(image.bytes));
        } catch (IOException e) {
            picture = null;
        }
        if (picture == null) {
            return Reply.ok(failure(400, "IMAGE_ERROR_UNSUPPORTED_FORMAT"));
        }
        String number = code(picture).replaceAll("\\s", "");
        String[] bank = number.matches("\\d{16,19}") && AuthEndpoints.luhn(number) ? AuthEndpoints.bankOf(number) : null;
        if (bank == null) {
            return Reply.ok(failure(400, "BANK_CARD_NOT_FOUND"));
        }
        return Reply.ok(Json.obj("httpCode", 200, "content", Json.obj("bank_cards", Json.arr(List.of(
                Json.obj("number", number, "bank_code", bank[0], "bank", BankCardBook.BANKS.get(bank[0]))))).toString()));
    }

    /** The text of the code printed on the card, or "" when the picture shows none. */
    private static String code(BufferedImage picture) {
        int width = picture.getWidth();
        int height = picture.getHeight();
        int[] pixels = picture.getRGB(0, 0, width, height, null, 0, width);
        try {
            return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))),
                    Map.of(DecodeHintType.TRY_HARDER, Boolean.TRUE)).getText();
        } catch (ReaderException e) {
            return "";
        }
    }

    private static JsonObject failure(int httpCode, String error) {
        return Json.obj("httpCode", httpCode, "content", Json.obj("error_message", error).toString());
    }
}
