// Stand-in backend for the app: the words the pages show (a table the server keeps, served by
// TextPromptEndpoints' getAppFlexibleWords) and what the home's pop-ups act on: a loan appointment the user can cancel (its
// progress dialog opens from the loan card's button), lottery chances drawn once each (a turntable
// pop-up until drawn), and paid offers by scene (credit report, golden card pop-ups) whose pay page
// comes from the server's scene table. The pay page takes no payment: an offer stays unpaid unless a
// test's own call marks it paid.
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import static standin.backend.Router.Access.LOGIN;

public final class PopupEndpoints implements Area {

    /** The pages' words by TextPrompt section (workInformation, bindIDCard, ...), sent as appWords. */
    public static final class Words {
        public final Map<String, JsonObject> sections = new ConcurrentHashMap<>();
    }

    /** A paid offer the home can put to a user: its pop-up type and what paying brings. */
    public static final class Scene {
        public final String popupType;
        public final String title;
        public final String buttonText;
        public final String paidToast;

        Scene(String popupType, String title, String buttonText, String paidToast) {
            this.popupType = popupType;
            this.title = title;
            this.buttonText = buttonText;
            this.paidToast = paidToast;
        }
    }

    /** The server's scenes, by name. */
    public static final class Scenes {
        public final Map<String, Scene> byName = new ConcurrentHashMap<>();
    }

    public static final class Appointment {
        public final long id;
        public final String amount;
        public volatile boolean cancelled;

        Appointment(long id, String amount) {
            this.id = id;
            this.amount = amount;
        }
    }

    public static final class Lottery {
        public final String chanceId;
        /** Prize item id to its title and content, in turntable order. */
        public final Map<String, String[]> prizes = new LinkedHashMap<>();
        /** The prize drawn, or null until the user draws. */
        public volatile String drawn;

        Lottery(String chanceId) {
            this.chanceId = chanceId;
        }
    }

    /** What a user has on offer: appointment, lottery chances, offers by scene (offer id) and the paid ones. */
    public static final class Offers {
        public volatile Appointment appointment;
        public final Map<String, Lottery> lotteries = new LinkedHashMap<>();
        public final Map<String, String> offers = new LinkedHashMap<>();
        public final Set<String> paidScenes = ConcurrentHashMap.newKeySet();
    }

    private static final AtomicLong NEXT_ID = new AtomicLong(7001);
    private static final SecureRandom RANDOM = new SecureRandom();

    public static Offers offers(State.User user) {
        return user.data(Offers.class, Offers::new);
    }

    public static Words words(State state) {
        return state.area(Words.class, Words::new);
    }

    public static Scenes scenes(State state) {
        return state.area(Scenes.class, Scenes::new);
    }

    /** The user books a loan of the amount (yuan) to be paid out when funds allow; replaces any earlier one. */
    public static Appointment appoint(State.User user, String amount) {
        Appointment a = new Appointment(NEXT_ID.getAndIncrement(), amount);
        offers(user).appointment = a;
        return a;
    }

    /** Gives the user a lottery chance on the turntable. */
    public static Lottery giveLottery(State.User user) {
        Lottery lottery = new Lottery("lc-" + NEXT_ID.getAndIncrement());
        lottery.prizes.put("p1", new String[] {"免息券", "7天借款免息"});
        lottery.prizes.put("p2", new String[] {"提额券", "额度提升500元"});
        lottery.prizes.put("p3", new String[] {"减息券", "借款利息9折"});
        lottery.prizes.put("p4", new String[] {"还款券", "还款立减10元"});
        Offers offers = offers(user);
        synchronized (offers) {
            offers.lotteries.put(lottery.chanceId, lottery);
        }
        return lottery;
    }

    /** Puts the scene's paid offer to the user; the offer id is what the pop-up sends back. */
    public static String offer(State.User user, String scene) {
        String id = "offer-" + NEXT_ID.getAndIncrement();
        Offers offers = offers(user);
        synchronized (offers) {
            offers.offers.put(scene, id);
        }
        return id;
    }

    @Override
    public void register(Router router, State state) {
        Words words = words(state);
        words.sections.put("workInformation", Json.obj("head", "请如实填写工作信息，有助于提高审核通过率"));
        words.sections.put("braavosContactInformation", Json.obj("bottom", "联系人信息仅用于借款审核，我们将严格保密"));
        Scenes scenes = scenes(state);
        scenes.byName.put("CREDIT_REPORT", new Scene("AD_CREDIT_REPORT", "个人信用报告", "立即查看报告", "信用报告已解锁"));
        scenes.byName.put("GOLDEN_CARD", new Scene("AD_COMMON_CARD", "黄金会员卡", "开通黄金卡", "黄金卡已开通，额度已提升"));

        router.route("api/loan/cancelAppointLoan", LOGIN, PopupEndpoints::cancelAppointment);
        router.route("api/loan/getAwardResult", LOGIN, PopupEndpoints::award);
        router.route("api/loan/getPretiiRedirectUrlByScenes", LOGIN, PopupEndpoints::redirectByScene);
        router.route("web/pretii/pay", LOGIN, call -> {
            Scene scene = scenes(call.state).byName.get(String.valueOf(call.param("scene")));
            String title = scene == null ? "支付" : scene.title;
            String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>"
                    + title + "</h3><p>支付通道暂不可用，请稍后再试。</p></body></html>";
            return Reply.raw("text/html; charset=UTF-8", page.getBytes(StandardCharsets.UTF_8));
        });
    }

    // ---- appointment ----

    /** The loan card's button of a user with a live appointment opens its progress dialog. */
    static void appointmentButton(State.User user, JsonObject loanCard) {
        Appointment a = user == null ? null : offers(user).appointment;
        if (a == null || a.cancelled) {
            return;
        }
        JsonObject button = loanCard.getAsJsonObject("button");
        button.addProperty("buttonText", "查看预约进度");
        JsonArray steps = Json.arr(List.of(
                step("预约成功", "DONE"), step("排队放款中", "GOING"), step("放款到账", "TODO")));
        button.add("popupComponent", Json.obj(
                "type", "APPOINT_LOAN_PROCESSING", "actionId", "APPOINT_LOAN_PROCESSING", "transId", "appoint-" + a.id,
                "popupInfo", Json.obj(
                        "title", "预约借款处理中",
                        "description", "您预约的" + a.amount + "元借款正在排队放款",
                        "descriptionHighLights", Json.arr(List.of(a.amount + "元")),
                        "steps", steps,
                        "confirmButtonText", "继续等待",
                        "cancelButtonText", "取消预约",
                        "confirmToast", "放款后将短信通知您",
                        "appointLoanId", a.id)));
    }

    private static JsonObject step(String name, String status) {
        return Json.obj("stepName", name, "stepStatus", status);
    }

    private static Reply cancelAppointment(Call call) {
        String id = call.param("appointLoanId");
        Appointment a = offers(call.user()).appointment;
        if (a == null || !String.valueOf(a.id).equals(id)) {
            return Reply.fail(Codes.INVALID_PARAMETER, "预约不存在");
        }
        synchronized (a) {
            if (a.cancelled) {
                return Reply.fail(Codes.INVALID_PARAMETER, "预约已取消，请勿重复操作");
            }
            a.cancelled = true;
        }
        return Reply.ok(Json.obj("message", "预约已取消"));
    }

    // ---- lotteries ----

    private static Reply award(Call call) {
        Offers offers = offers(call.user());
        Lottery lottery;
        synchronized (offers) {
            lottery = offers.lotteries.get(call.param("lotteryChanceId"));
        }
        if (lottery == null) {
            return Reply.fail(Codes.INVALID_PARAMETER, "抽奖机会不存在");
        }
        synchronized (lottery) {
            if (lottery.drawn == null) {
                List<String> ids = new ArrayList<>(lottery.prizes.keySet());
                lottery.drawn = ids.get(RANDOM.nextInt(ids.size()));
            }
        }
        String[] prize = lottery.prizes.get(lottery.drawn);
        return Reply.ok(Json.obj(
                "prizeItemId", lottery.drawn,
                "dialog", Json.obj(
                        "items", Json.arr(List.of(Json.obj("tip", "恭喜获得", "title", prize[0], "content", prize[1]))),
                        "actionUrl", MainPageEndpoints.SCHEME + "base/mainPage")));
    }

    // ---- paid offers ----

    private static Reply redirectByScene(Call call) {
        String name = call.param("scene");
        Scene scene = name == null ? null : scenes(call.state).byName.get(name);
        if (scene == null) {
            return Reply.fail(Codes.INVALID_PARAMETER, "不支持的场景");
        }
        Offers offers = offers(call.user());
        String offerId;
        synchronized (offers) {
            offerId = offers.offers.get(name);
        }
        if (offerId == null || !offerId.equals(call.param("requestParam"))) {
            return Reply.fail(Codes.INVALID_PARAMETER, "活动已失效");
        }
        if (offers.paidScenes.contains(name)) {
            return Reply.ok(Json.obj("paySuccess", true, "toast", scene.paidToast));
        }
        boolean wantsUrl = Boolean.parseBoolean(call.param("requirePayUrl"));
        return Reply.ok(Json.obj("paySuccess", false,
                "url", wantsUrl ? call.state.baseUrl + "web/pretii/pay?scene=" + name + "&offer=" + offerId : null));
    }

    /** The home's pop-ups for the user: undrawn lotteries, then unpaid offers. */
    static List<JsonObject> homePopups(State state, State.User user) {
        List<JsonObject> out = new ArrayList<>();
        Offers offers = offers(user);
        synchronized (offers) {
            for (Lottery l : offers.lotteries.values()) {
                if (l.drawn != null) {
                    continue;
                }
                JsonArray pieces = new JsonArray();
                l.prizes.forEach((id, p) -> pieces.add(Json.obj("type", "TEXT", "itemId", id, "title", p[0], "describe", p[1])));
                out.add(popup("TURNPLATE_AWARD", l.chanceId, Json.obj("title", "幸运大转盘", "items", pieces, "lotteryChanceId", l.chanceId)));
            }
            for (Map.Entry<String, String> e : offers.offers.entrySet()) {
                if (offers.paidScenes.contains(e.getKey())) {
                    continue;
                }
                Scene scene = scenes(state).byName.get(e.getKey());
                if (scene != null) {
                    out.add(offerPopup(e.getKey(), scene, e.getValue()));
                }
            }
        }
        return out;
    }

    private static JsonObject offerPopup(String name, Scene scene, String offerId) {
        JsonObject info = "AD_COMMON_CARD".equals(scene.popupType)
                ? Json.obj("increaseAmount", 5000,
                        "contents", Json.arr(List.of(Json.obj("contentText", scene.title + "专享提额"))),
                        "button", Json.obj("buttonText", scene.buttonText))
                : Json.obj("button", Json.obj("buttonText", scene.buttonText, "bubbleText", scene.title));
        info.addProperty("scene", name);
        info.addProperty("requestParam", offerId);
        return popup(scene.popupType, offerId, info);
    }

    private static JsonObject popup(String type, String transId, JsonObject info) {
        return Json.obj("type", type, "actionId", type, "transId", transId, "popupBizType", type, "popupInfo", info);
    }
}
