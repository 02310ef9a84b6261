// Stand-in backend for the app: operation banners and the pop-up frequency counter, which every page
// uses (home, Mine, loan and repayment results, repayment detail). Banners are the server's
// configuration per page (none unless configured); each pop-up the app shows is counted per user,
// project and action, so that later pop-up lists can respect their frequency limits.
package standin.backend;

import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import static standin.backend.Router.Access.LOGIN;
import static standin.backend.Router.Access.PUBLIC;

public final class BannerEndpoints implements Area {

    /** Pages the app asks banners for (its OperationConfigPage). */
    static final Set<String> PAGES = Set.of("AUTH_SUBMIT_SUCCESS_PAGE", "CREDIT_APPROVAL_PAGE", "HOME",
            "PERSONAL_CENTER", "REPAYMENT_DETAIL", "MY_LOAN", "LOAN_RESULT", "REPAYMENT_RESULT");

    /** Configured banners by page, as the app's BannerItem. */
    public static final class Banners {
        public final Map<String, List<JsonObject>> byPage = new ConcurrentHashMap<>();
    }

    /** Pop-ups shown to a user: "project/actionId" to the times they were shown. */
    public static final class PopupTouches {
        public final Map<String, List<Long>> touches = new ConcurrentHashMap<>();

        public int count(String project, String actionId) {
            List<Long> times = touches.get(project + "/" + actionId);
            return times == null ? 0 : times.size();
        }
    }

    public static Banners banners(State state) {
        return state.area(Banners.class, Banners::new);
    }

    public static PopupTouches touches(State.User user) {
        return user.data(PopupTouches.class, PopupTouches::new);
    }

    @Override
    public void register(Router router, State state) {
        router.route("api/loan/getBannerInfo", PUBLIC, BannerEndpoints::bannerInfo);
        router.route("api/loan/dialogFrequencyLimitTouch", LOGIN, BannerEndpoints::touch);
    }

    private static Reply bannerInfo(Call call) {
        if (!"BANNER".equals(call.param("type"))) {
            return Reply.fail(Codes.INVALID_PARAMETER, "运营位类型错误");
        }
        String page = call.param("page");
        if (!PAGES.contains(page)) {
            return Reply.fail(Codes.INVALID_PARAMETER, "运营位页面错误");
        }
        return Reply.ok(Json.obj("configs", banners(call.state).byPage.getOrDefault(page, List.of())));
    }

    private static Reply touch(Call call) {
        // A touch without a project counts under the default one.
        String project = call.param("project") == null || call.param("project").isEmpty() ? "DEFAULT" : call.param("project");
        String actionId = call.param("actionId") == null ? "" : call.param("actionId");
        touches(call.user()).touches.computeIfAbsent(project + "/" + actionId, k -> new CopyOnWriteArrayList<>())
                .add(System.currentTimeMillis());
        return Reply.ok();
    }
}
