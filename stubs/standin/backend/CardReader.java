// Stand-in backend for the app: the identity-card reader behind the OCR endpoints. There is no
// optical character recognition here; instead a card photo is read through the machine-readable
// code printed on the stand-in card (a QR code holding the card's face as JSON: side FRONT with
// name, gender, nation, birth yyyyMMdd, address, idNo; side BACK with issuedBy, validStart,
// validEnd). A photo without a readable code has no card in it. The answer has the shape of the
// Face++ OCR v3 result the app parses (FaceIdOcrV3VO).
package standin.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.NotFoundException;
import com.google.zxing.ReaderException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.Map;

import javax.imageio.ImageIO;

public final class CardReader {

    /** The OCR service takes photos up to 10 MB (the app's message for 413). */
    static final int MAX_IMAGE_BYTES = 10 * 1024 * 1024;

    /** Thrown when the bytes are no image the reader can decode. */
    static final class UnreadableImage extends Exception {
        UnreadableImage(String message) {
            super(message);
        }
    }

    /** One side of a card as read. */
    static final class Card {
        /** 0 front (portrait side), 1 back (emblem side), as FaceIdOcrV3VO.side. */
        final int side;
        final JsonObject face;

        Card(int side, JsonObject face) {
            this.side = side;
            this.face = face;
        }

        String field(String name) {
            JsonElement e = face.get(name);
            return e == null || e.isJsonNull() ? "" : e.getAsString();
        }

        /** FaceIdOcrV3VO: every read field as a Dict {result, logic, quality}. */
        JsonObject toFaceIdJson() {
            JsonObject o = Json.obj("result", 1001, "completeness", 1, "side", side,
                    "legality", Json.obj("ID Photo", 1.0, "Temporary ID Photo", 0.0, "Photocopy", 0.0,
                            "Screen", 0.0, "Edited", 0.0));
            if (side == 0) {
                String birth = field("birth");
                o.add("name", dict(field("name")));
                o.add("gender", dict(field("gender")));
                o.add("nationality", dict(field("nation")));
                o.add("birth_year", dict(birth.length() == 8 ? birth.substring(0, 4) : ""));
                o.add("birth_month", dict(birth.length() == 8 ? birth.substring(4, 6) : ""));
                o.add("birth_day", dict(birth.length() == 8 ? birth.substring(6, 8) : ""));
                o.add("address", dict(field("address")));
                o.add("idcard_number", dict(field("idNo")));
            } else {
                o.add("issued_by", dict(field("issuedBy")));
                o.add("valid_date_start", dict(field("validStart")));
                o.add("valid_date_end", dict(field("validEnd")));
            }
            return o;
        }

        private static JsonObject dict(String value) {
            return Json.obj("result", value, "logic", 1, "quality", 0.99);
        }
    }

    private CardReader() {
    }

    /** The card in the photo, or null when the photo shows none. */
    static Card read(byte[] imageBytes) throws UnreadableImage {
        BufferedImage image;
        try {
            image = ImageIO.read(new ByteArrayInputStream(imageBytes));
        } catch (IOException e) {
            throw new UnreadableImage(e.getMessage());
        }
        if (image == null) {
            throw new UnreadableImage("not an image");
        }
        int width = image.getWidth();
        int height = image.getHeight();
        int[] pixels = image.getRGB(0, 0, width, height, null, 0, width);
        Result result;
        try {
            result = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))),
                    Map.of(DecodeHintType.TRY_HARDER, Boolean.TRUE, DecodeHintType.CHARACTER_SET, "UTF-8"));
        } catch (NotFoundException e) {
            return null;
        } catch (ReaderException e) {
            return null;
        }
        JsonObject face;
        try {
            JsonElement parsed = JsonParser.parseString(result.getText());
            if (!parsed.isJsonObject()) {
                return null;
            }
            face = parsed.getAsJsonObject();
        } catch (JsonParseException e) {
            return null;
        }
        String side = face.has("side") ? face.get("side").getAsString() : "";
        if ("FRONT".equals(side)) {
            return new Card(0, face);
        } else if ("BACK".equals(side)) {
            return new Card(1, face);
        }
        return null;
    }
}
