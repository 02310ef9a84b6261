package standin.backend;

import java.time.LocalDate;

/** Puts steps of a user's verification file in place on the stand-in backend, for the tests of later steps. */
public final class AuthFiles {

    private AuthFiles() {
    }

    /** The identity read from both card photos, and the liveness check of the verification step passed. */
    public static void identityAndFace(State.User user, String name, String idNo) {
        identity(user, name, idNo);
        AuthBook.of(user).livenessPassed.put(AuthEndpoints.SCENE_AUTH_LIVENESS, System.currentTimeMillis());
    }

    /** The identity read from both card photos. */
    public static void identity(State.User user, String name, String idNo) {
        AuthBook book = AuthBook.of(user);
        book.name = name;
        book.idNo = idNo;
        book.birthday = idNo.substring(6, 14);
        book.identitySource = "OCR";
        book.validStart = "20200101";
        book.validEnd = LocalDate.now().plusYears(5).toString().replace("-", "");
        book.identityAt = System.currentTimeMillis();
    }

    /** The address and two emergency contacts. */
    public static void contacts(State.User user) {
        AuthBook.of(user).contacts = new AuthBook.Contacts("20", "北京市", "北京市", "海淀区", "中关村大街1号",
                new AuthBook.Contact("王五", "13700000001", "PARENT"), new AuthBook.Contact("赵六", "13700000002", "FRIEND"));
    }
}
