// Stand-in backend for the app: the home page. For now the browse-mode home, served before the user
// agrees to the privacy policy: no personal data, the advertised credit line, and a loan button
// that leads to login.
package standin.backend;

import java.util.Locale;
import java.util.Set;

import static standin.backend.Router.Access.PUBLIC;

public final class HomeEndpoints implements Area {

    /** Advertised maximum credit line, in yuan. */
    static final String MARKETING_AMOUNT = "200000";
    /** In-app link of the login page (scheme of the ZEBRA build). */
    static final String LOGIN_URL = "zebra://loanapp.example/userLib/login";
    static final Set<String> VISIT_MOMENTS = Set.of("OPEN_APP", "IN_AUTHENTICATION", "OTHER");

    @Override
    public void register(Router router, State state) {
        router.route("api/loan/homeV2WithoutPrivacy", PUBLIC, call -> browseHome(call));
    }

    private static Reply browseHome(Call call) {
        if (!VISIT_MOMENTS.contains(call.param("visitMoment"))) {
            return Reply.fail(Codes.INVALID_PARAMETER, "访问时机错误");
        }
        return Reply.ok(Json.obj(
                "theme", "V4",
                "loanStatusInfo", Json.obj("userStatus", "NOT_LOGIN"),
                "notificationBar", MainPageEndpoints.notificationBar("NOT_LOGIN"),
                "loanCardComponentV4", Json.obj(
                        "amount", String.format(Locale.ROOT, "%,d", Long.parseLong(MARKETING_AMOUNT)),
                        "amountV4", Json.obj("type", "AMOUNT", "value", MARKETING_AMOUNT),
                        "topTip", "最高可借额度(元)",
                        "description", "登录后查看您的专属额度",
                        "button", Json.obj("buttonText", "登录查看额度", "redirectUrl", LOGIN_URL, "available", true))));
    }
}
