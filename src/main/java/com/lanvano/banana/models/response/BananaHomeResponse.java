/*
 * Models the home screen response that Gson reads from JSON. The outer response holds one
 * HomeBody, which keeps each home section in its own field. Nested types marked with @Style
 * implement BananaHomeComponent, and each annotation gives the style key for that component kind.
 * HomeOperationBanner is an interface, so its concrete class is picked at read time by
 * MultiStyleDeserializer through its style mapper table. Small getters turn empty, missing or
 * unparseable server strings into fixed fallbacks such as default colours, zero amounts or a
 * default popup action.
 */
package com.lanvano.banana.models.response;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.lanvano.banana.R;
import com.lanvano.banana.models.BananaHomeBodyV3;
import com.lanvano.banana.models.BananaHomeComponent;
import com.lanvano.banana.models.OrderInfo;
import com.lanvano.banana.models.PersonalInfoVO;
import com.lanvano.generalloanlib.models.Background;
import com.lanvano.generalloanlib.models.BananaExitDialogInfo;
import com.lanvano.generalloanlib.models.BananaHomeDialogInfo;
import com.lanvano.generalloanlib.models.BananaSingleDialogInfo;
import com.lanvano.generalloanlib.models.BannerItem;
import com.lanvano.generalloanlib.models.CountDownTip;
import com.lanvano.generalloanlib.models.DialogInfoWrapper;
import com.lanvano.generalloanlib.models.LoanProductItem;
import com.lanvano.generalloanlib.models.RichText;
import com.lanvano.generalloanlib.models.RoutePageType;
import com.lanvano.generalloanlib.models.WebRightTextInfo;
import com.lanvano.generalloanlib.models.jsonadapter.multistyle.MultiStyle;
import com.lanvano.generalloanlib.models.jsonadapter.multistyle.MultiStyleDeserializer;
import com.lanvano.generalloanlib.models.jsonadapter.multistyle.Style;
import com.lanvano.generalloanlib.models.jsonadapter.multistyle.StyleMapper;
import com.lanvano.generalloanlib.models.response.PopupInfo;
import com.lanvano.generalloanlib.models.response.YqdBaseResponse;
import com.caldevio.android.bananalibrary.models.NoProguard;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONObject;

/**
 * Response wrapper whose payload is the single body field. Every other nested type here describes
 * one part of that body or one home component it can carry.
 */
public class BananaHomeResponse extends YqdBaseResponse implements Serializable {
    /**
     * Gson leaves this null when the JSON has no body key, so callers must check it before reading
     * sections.
     */
    public HomeBody body;

    /**
     * The IMAGE style key ties this class to image entries among the home components. It only
     * carries the picture address.
     */
    @Style("IMAGE")
    public static class ImageComponent implements Serializable, BananaHomeComponent {
        public String imageUrl;
    }

    /**
     * Every field is nullable, so a renderer must check each part (title, left tip, countdown,
     * button) before it draws it.
     */
    @Style("PENDING_ORDER_BANNER")
    public static class PendingOrderBanner implements Serializable, BananaHomeComponent {
        @Nullable
        public String title;
        @Nullable
        public PendingOrderLeftTip leftTip;
        @Nullable
        public CountDownTip countdownTip;
        @Nullable
        public ButtonConfig button;
    }

    /**
     * Icon and text pair used as the leftTip of PendingOrderBanner. Either part may be absent.
     */
    public static class PendingOrderLeftTip implements Serializable {
        @Nullable
        public String icon;
        @Nullable
        public String content;
    }

    /**
     * Flat holder for every home section. Each field matches one JSON key and stays null, false or
     * zero when the server omits that key. The typed homeComponents list sits beside the fixed
     * fields.
     */
    public static class HomeBody implements Serializable {
        /**
         * Candidate values for the theme field below. theme is a free string, so any other value
         * is possible and must be handled by the reader.
         */
        public static final String THEME_V2 = "V2";
        public static final String THEME_V4 = "V4";
        public String deepLinkRedirectUrl;
        public RefreshConfig refreshConfig;
        public PollInfo pollInfo;
        /**
         * Primitive flags read as false when the key is missing, so absent and explicit false
         * cannot be told apart.
         */
        public boolean filledIdentityTestGroup;
        public boolean useNewAuthProcess;
        public ArrayList<IconItem> iconInfos;

        public UnLoginArea unloginBottomOperationVO;
        public NotificationBarVO notificationBar;
        public NotificationBarV2 notificationBarV2;


        public RotateBannerListInfo rotateBannerInfo;

        public HomeBottomFloatingInfo floatWindow;

        /**
         * The wrapper type parameter limits what each list may hold. RenewPopupData implements
         * both dialog interfaces, so it can appear in either list.
         */
        public List<DialogInfoWrapper<BananaExitDialogInfo>> exitPopupComponent;
        public List<DialogInfoWrapper<BananaHomeDialogInfo>> popupComponent;
        /**
         * Read the action through HomePopupInfoConfig.getAction(), which supplies a default when
         * the server sends none.
         */
        @Nullable
        public HomePopupInfoConfig popupConfig;

        @Nullable
        public CashLoanStatusVO loanStatusInfo;

        /**
         * loanCard and braavosLoanCard share LoanCardVO. The isBraavosLoanCard flag inside the
         * object is what tells them apart once they are detached from these fields.
         */
        public LoanCardVO loanCard;
        public LoanCardVO braavosLoanCard;
        public PromotionCard hotIncreaseCreditComponent;
        public PromotionCardV2 hotIncreaseCreditComponentV2;

        public TipBarVO tipBar;
        public OrderCardVO orderInfos;
        public WelfareCardVO welfareZone;
        public ProductComponent productComponent;

        public BannerCardVO bannerInfo;
        public Toolbar toolbar;

        public OperationLoanCard operationLoanCard;

        public HomeOperationBanner operationBanner;
        public OrderInfo orderInfoV2;
        public String globalProductStatement;

        public PrizeArea prizeArea;

        public BrandZone brandZone;

        public DepositoryInfo depositoryInfo;

        public PendantComponent pendantComponent;

        public LoanMarketCard loanMarketCard;

        public LoanMarketInfo loanMarketInfo;

        public GlobalComponent globalComponent;

        public CustomerServiceConfig customerServiceConfig;

        public BananaHomeBodyV3.BenefitCenterInfo benefitCenterInfo;

        public String theme;

        /**
         * Both V4 cards share LoanCardV4 and, like the older pair, carry their own
         * isBraavosLoanCard flag.
         */
        public LoanCardV4 braavosLoanCardComponentV4;
        public LoanCardV4 loanCardComponentV4;

        public NewbieGiftCard newbieGiftCard;

        public List<? extends BananaHomeComponent> homeComponents;

        /**
         * Plain array, so its length is fixed once read. Each entry's type is matched against the
         * HomeBottomTabInfo constants.
         */
        public HomeBottomTabInfo[] bottomTabList;

        public String themeRevision;

        public LoanCampaignConfigResponse campaignConfig;

        public String hotActivityTitle;

        public BackgroundConfig backgroundConfig;

        /**
         * The explicit null initialisers here match the default for reference fields. A present
         * JSON key replaces them.
         */
        public BananaHomeBodyV3.MarqueeBarConfig marqueeBarConfig = null;

        public BananaHomeBodyV3.ActivityCard activityCard = null;

        public OrderInfo orderInfosCard = null;

        public BananaHomeBodyV3.BannerCard bannerCard = null;

        public WelfareCardVO vipWelfareCard = null;

        public BananaHomeBodyV3.AboutUsCard aboutUsCard = null;

        public BananaHomeBodyV3.PartnerBankCard partnerBankCard = null;

        /**
         * Manual and ordinary ID upload contexts share the same type and are kept in separate
         * keys.
         */
        public UploadIdInfoContext uploadManualIdInfoContext;

        public UploadIdInfoContext uploadIdInfoContext;
    }

    /**
     * Floating bottom element made of an icon, a countdown tip and a button config.
     */
    public class HomeBottomFloatingInfo implements Serializable {
        public String iconUrl;
        public CountDownTip countdownTip;
        public ButtonConfig button;
    }

    /**
     * action is private so that reads go through getAction and always get a non-empty value.
     */
    public static class HomePopupInfoConfig implements Serializable {
        public static final String ACTION_REPLACE = "REPLACE";
        public static final String ACTION_USE_CACHE = "USE_CACHE";
        @Nullable
        private String action;

        @NonNull
        public String getAction() {
            // Null or empty falls back to USE_CACHE. Any other string is returned unchanged and is
            // not checked against the two constants, for example "" gives "USE_CACHE" and
            // "REPLACE" gives "REPLACE".
            return TextUtils.isEmpty(action) ? ACTION_USE_CACHE : action;
        }

        public void setAction(@Nullable String action) {
            this.action = action;
        }
    }

    /**
     * type is compared with the TYPE_ constants. An unmatched value is still a plain string, so
     * readers need their own fallback.
     */
    public static class HomeBottomTabInfo implements Serializable {
        public static final String TYPE_LOAN_MARKET = "LOAN_MARKET";
        public static final String TYPE_HOME = "HOME";
        public static final String TYPE_CREDIT_REPORT = "CREDIT_REPORT";
        public static final String TYPE_PROFILE = "PROFILE";
        // Custom web tab bar type
        public static final String TYPE_CUSTOM_WEB = "CUSTOM_WEB";
        public String type;
        public String title;
        public String unclickImageUrl;
        public String clickImageUrl;
        public String actionUrl;
        /**
         * Defaults to false when absent, so a tab without this key reads as unavailable.
         */
        public boolean available;
        public HomeBottomTabLottieIcon lottieIcon;
    }

    /**
     * Lottie animation settings for a bottom tab. Unlike LottieIcon it defines value equality, so
     * two separately parsed copies with the same settings compare equal.
     */
    public static class HomeBottomTabLottieIcon implements Serializable {

        public static final String STYLE_TAB = "TAB";
        public static final String STYLE_ICON = "ICON";

        public static final String REPEAT_MODEL_RESTART = "RESTART";
        public static final String REPEAT_MODEL_REVERSE = "REVERSE";
        public String animUrl;

        /**
         * Keys are placeholders in the animation text and values are what replaces them. Gson
         * fills this as a HashMap, or leaves it null when absent.
         */
        public HashMap<String, String> textDelegate;//text placeholder replacement
        public String repeatMode;//RESTART REVERSE
        /**
         * Reads 0 when absent.
         */
        public int repeatCount;

        public String style;

        public boolean pauseAfterClick;//if true, pause animation after click

        public float pauseProgress;//pause when play anim to this progress

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            HomeBottomTabLottieIcon that = (HomeBottomTabLottieIcon) o;
            return repeatCount == that.repeatCount && pauseAfterClick == that.pauseAfterClick && Float.compare(that.pauseProgress, pauseProgress) == 0 && Objects.equals(animUrl, that.animUrl) && Objects.equals(textDelegate, that.textDelegate) && Objects.equals(repeatMode, that.repeatMode) && Objects.equals(style, that.style);
        }

        @Override
        public int hashCode() {
            // Hashes the same seven fields that equals compares, so equal objects hash alike. A
            // field added to one method must be added to the other as well.
            return Objects.hash(animUrl, textDelegate, repeatMode, repeatCount, style, pauseAfterClick, pauseProgress);
        }
    }

    /**
     * The ROTATE_BANNER component. banners may be null or empty, so a carousel must handle having
     * nothing to show.
     */
    @Style("ROTATE_BANNER")
    public static class RotateBannerListInfo implements Serializable, BananaHomeComponent {
        @Nullable
        public List<RotateBannerItemInfo> banners;
    }

    /**
     * One carousel slide. popupComponent holds a single dialog tied to the slide, and every field
     * may be missing.
     */
    public static class RotateBannerItemInfo implements Serializable {
        @Nullable
        public String imageUrl;
        @Nullable
        public String title;
        @Nullable
        public String subTitle;
        @Nullable
        public String actionUrl;
        @Nullable
        public String operatorPositionId;
        @Nullable
        public RotateBannerSubImage rotateBannerSubImage;
        @Nullable
        public DialogInfoWrapper<BananaSingleDialogInfo> popupComponent;
        @Nullable
        public String bubble;
    }

    /**
     * Secondary image data for a slide. The colour stays a string until backgroundColorInt
     * converts it.
     */
    public static class RotateBannerSubImage implements Serializable {
        @Nullable
        public String sharedImageUrl;
        @Nullable
        public String title;
        @Nullable
        public String subTitle;
        @Nullable
        public String backgroundColor;
        @Nullable
        public String animationType;

        /**
         * Any parse failure, including a null string or an unknown format, falls back to white
         * instead of failing the caller. For example a null backgroundColor gives Color.WHITE.
         */
        public int backgroundColorInt() {
            try {
                return Color.parseColor(backgroundColor);
            } catch (Exception e) {
                return Color.WHITE;
            }
        }
    }

    /**
     * The INCREASE_CREDIT component: a header with a highlight part and an optional action,
     * followed by a list of credit items.
     */
    @Style("INCREASE_CREDIT")
    public class PromotionCard implements Serializable, BananaHomeComponent {
        public ArrayList<PromotionItem> items;
        public String headerTitle;
        public String headerTitleHighlight;
        public String headerSubTitle;
        public String headerActionUrl;

    }

    /**
     * One entry of PromotionCard, tagged by increaseCreditType and linked through actionUrl.
     */
    public class PromotionItem implements Serializable {
        public String increaseCreditType;
        public String icon;
        public String label;
        public String desc;
        public String buttonText;
        public String actionUrl;
    }

    /**
     * The INCREASE_CREDIT_V2 component. It has the same header fields as PromotionCard, but its
     * items are PromotionItemV2.
     */
    @Style("INCREASE_CREDIT_V2")
    public static class PromotionCardV2 implements Serializable, BananaHomeComponent {
        public ArrayList<PromotionItemV2> items;
        public String headerTitle;
        public String headerTitleHighlight;
        public String headerSubTitle;
        public String headerActionUrl;
    }

    /**
     * Adds red hint and style flags on top of the common button fields. It is used as
     * LoanCardVO.promotionButtonConfig.
     */
    public class PromotionButtonConfig extends ButtonConfig {
        public boolean showRedHint;
        public boolean needRefreshRedHintState;
        public boolean newCreditCenterStyle;
    }

    /**
     * Colours are kept as raw strings, and the getters below convert them. amountHighLights lists
     * parts of amount that get emphasis.
     */
    public static class PromotionItemV2 implements Serializable {
        public String tag;
        public String amount;
        public List<String> amountHighLights;
        public String title;
        public String buttonText;
        public String actionUrl;
        public String bgColor;
        public String maskLayer;
        public String maskLayerTint;
        public DialogInfoWrapper<BananaSingleDialogInfo> popupComponent;
        /**
         * Gson fills Object values with its default types, so JSON numbers arrive here as Double
         * and nested objects arrive as maps.
         */
        public Map<String, Object> sensorsData;


        /**
         * Returns 0 when bgColor is null or does not parse. As a colour int, 0 means fully
         * transparent, which differs from the white fallback in RotateBannerSubImage.
         */
        @ColorInt
        public int getBgColor() {
            int color = 0;
            try {
                color = Color.parseColor(bgColor);
            } catch (Exception ignored) {
            }
            return color;
        }


        /**
         * Same parsing and 0 fallback as getBgColor, applied to maskLayerTint.
         */
        @ColorInt
        public int getMaskLayerTintColor() {
            int color = 0;
            try {
                color = Color.parseColor(maskLayerTint);
            } catch (Exception ignored) {
            }
            return color;
        }

    }

    /**
     * Original loan card model. It holds the amount as a string plus tips, a button, a pass member
     * card and an amount change notice.
     */
    public static class LoanCardVO implements Serializable {
        public String amount;
        public String amountTip;
        public String topTip;
        public String rightTip;
        public String rightTipHighLight;
        public String leftTip;
        public String leftTipHighLight;
        public boolean isBraavosLoanCard;
        public LoanCardButtonVO button;
        public PassMemberCard passMember;
        public AmountChangeVO amountChangeNotify;

        @Nullable
        public PromotionButtonConfig promotionButtonConfig;

        /**
         * Null or empty gives BigDecimal.ZERO. Any other value goes straight to the BigDecimal
         * constructor, so "1500.00" gives 1500.00 with scale 2, and a non-numeric string throws
         * NumberFormatException to the caller.
         */
        public BigDecimal getAmount() {
            return TextUtils.isEmpty(amount) ? BigDecimal.ZERO : new BigDecimal(amount);
        }

        /**
         * Builds an event payload from seven button fields. When button is null the result is
         * "{}". Android's JSONObject drops a key whose value is null, so missing strings are left
         * out instead of written as null. A JSONException keeps whatever keys were already added.
         */
        public String makeOnEventData() {
            JSONObject object = new JSONObject();
            try {
                if (button != null) {
                    object.put("buttonTag", button.buttonTag);
                    object.put("buttonText", button.buttonText);
                    object.put("redirectUrl", button.redirectUrl);
                    object.put("popupMsg", button.popupMsg);
                    object.put("available", button.available);
                    object.put("buttonTagShake", button.buttonTagShake);
                    object.put("refreshSwitch", button.refreshSwitch);
                }
            } catch (Exception ignore) {
            }
            return object.toString();
        }
    }

    /**
     * Button on loan cards. It can carry two kinds of popup (popupComponent and popupInfo) plus an
     * optional tag, a shake flag and a countdown.
     */
    public class LoanCardButtonVO implements Serializable {

        public String buttonText;
        public String redirectUrl;
        public boolean available;
        public String popupMsg;
        public boolean refreshSwitch;
        public DialogInfoWrapper<BananaSingleDialogInfo> popupComponent;
        public PersonalInfoVO.PopupInfo popupInfo;

        @Nullable
        public String buttonTag;

        public boolean buttonTagShake;

        public CountDownTip countdownTip;
    }

    /**
     * Current and previous amount data for an amount change notice. Amounts are floats here, while
     * LoanCardVO keeps its amount as a string.
     */
    public static class AmountChangeVO implements Serializable {
        public String currTitle;
        public String preTitle;
        public float currAmount;
        public float preAmount;
        public boolean hasShownDialog;
        public String popActionId;
        public boolean popShow;
    }

    /**
     * The LOAN_CARD_V4_REVISION component. It mixes a raw amount string with the typed amountV4,
     * and holds several optional bars, popups and a background.
     */
    @Style("LOAN_CARD_V4_REVISION")
    public static class LoanCardV4 implements Serializable, BananaHomeComponent {
        public String style;

        public String amount;

        /**
         * Typed amount whose type field says whether value is plain text or an amount; see
         * LoanCardAmount.
         */
        public LoanCardAmount amountV4;

        public boolean isBraavosLoanCard;

        public String totalAmount;

        public String topTip;

        public CountDownTip topCountdownTip;

        public String topTipUrl;

        public String rightLabel;

        public String description;

        public String descriptionHighlight;//description 中要变色的那部分文字

        public DialogInfoWrapper<BananaSingleDialogInfo> descriptionPopup;

        public LoanCardTipDialog topTipDialog;

        public String creditsOptimizationStatus;

        public String autoRedirectToastText;

        public String autoRedirectTimeInterval;

        public LoanCardButtonVO button;

        public boolean isShowHandAnimation;

        public String marketingBarStyle;
        public List<LoanCardMarketingItem> marketingBarList;

        public LoanCardBottomEntrance bottomEntrance;

        public LoanCardTopProgressBar topProgressBar;

        public CountdownBar countdownBar;

        public Background background;

        public String zebraLoanCardVersion;

        public SensorsData sensorData;

        /**
         * Parses the interval string as a long. Null, empty or non-numeric input prints the stack
         * trace and returns 0, so "3000" gives 3000 and "3.5" gives 0.
         */
        public long getAutoRedirectTimeInterval() {
            long time = 0;
            try {
                time = Long.parseLong(autoRedirectTimeInterval);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return time;
        }

        /**
         * Delegates the raw string to LoanCardCreditsOptimizationStatus.fromName each time it is
         * called. No parsed value is cached.
         */
        public LoanCardCreditsOptimizationStatus getCreditsOptimizationStatus() {
            return LoanCardCreditsOptimizationStatus.fromName(creditsOptimizationStatus);
        }
    }

    /**
     * type selects how value is read: TEXT or AMOUNT.
     */
    public static class LoanCardAmount implements Serializable {
        public static final String TYPE_TEXT = "TEXT";
        public static final String TYPE_AMOUNT = "AMOUNT";

        public String type;
        public String value;
    }

    /**
     * Dialog opened from the V4 card's top tip. It shows a title, a typed amount, detail rows and
     * one button.
     */
    public static class LoanCardTipDialog implements Serializable {
        public String title;
        public LoanCardAmount amount;
        public List<LoanCardTipDialogDetail> details;
        public ButtonConfig buttonConfig;
    }

    public static class LoanCardTipDialogDetail implements Serializable {
        /**
         * The JSON values are "ROW_TYPE" and "SECTION_TYPE", not the constant names, so compare
         * type with the constants rather than with literal "ROW" or "SECTION".
         */
        public static final String TYPE_ROW = "ROW_TYPE";
        public static final String TYPE_SECTION = "SECTION_TYPE";

        public String title;
        public String content;
        public String highLight;
        public String type;
    }

    public static class LoanCardBottomEntrance implements Serializable {
        /**
         * The value to compare type with for the promotion entrance.
         */
        public static String ENTRANCE_TYPE_PROMOTION = "PROMOTION";// Promotion entrance


        public String type;

        public String icon;
        public String text;
        public String redirectUrl;

        // bar
        public boolean showAnimation;
        public String rightTip;
    }

    /**
     * Icon plus countdown tip shown as a bar on the V4 card.
     */
    public static class CountdownBar implements Serializable {

        public String iconUrl;

        public CountDownTip countdownTip;
    }

    /**
     * One marketing bar entry. highLights lists parts of content that get emphasis.
     */
    public static class LoanCardMarketingItem implements Serializable {

        public MarketingBarLabel label;
        public String content;

        public String icon;

        public List<String> highLights;

    }

    /**
     * Label of a marketing item. Its countdown content is a CountDownTip, not a string.
     */
    public static class MarketingBarLabel implements Serializable {
        public String title;
        public boolean showCountDownIcon;
        public CountDownTip content;
    }

    /**
     * percent is an int and reads 0 when absent. current and total are separate display strings
     * and are not derived from it.
     */
    public static class LoanCardTopProgressBar implements Serializable {
        public String mainTitle;
        public String subTitle;
        public int percent;
        public String current;
        public String total;
        public String topRightTag;
    }

    /**
     * Wraps a free-form map. As with other Object maps read by Gson, numbers arrive as Double.
     */
    public static class SensorsData implements Serializable {
        public Map<String, Object> data;
    }


    /**
     * Polling settings. pollingInterval reads 0 and both flags read false when the keys are
     * missing.
     */
    public class PollInfo implements Serializable {
        public boolean needPolling;
        public int pollingInterval;
        public boolean pollingEnd;
    }

    /**
     * A single flag read from the refreshConfig key.
     */
    public class RefreshConfig implements Serializable {
        public boolean isObtainAppList;
    }

    /**
     * Entry of HomeBody.iconInfos. redTipText is an optional badge text.
     */
    public class IconItem implements Serializable {
        public String title;
        public String iconUrl;
        public String redirectUrl;
        public String redTipText;
    }

    /**
     * The NOTIFICATION component. Colours stay as raw strings with no parsing or fallback here,
     * and boldMessageList lists parts of message that get emphasis.
     */
    @Style("NOTIFICATION")
    public class NotificationBarVO implements Serializable, BananaHomeComponent {
        public static final String STYLE_AUTH = "AUTH";
        public String message;
        public String iconUrl;
        public String actionUrl;
        public String textColor;
        public String arrowColor;
        public boolean showArrow;
        public List<String> boldMessageList;

        public String iconStyle;

        public Background background;
    }

    /**
     * Newer notification bar made of a countdown tip, a button and a Lottie icon.
     */
    public class NotificationBarV2 implements Serializable {
        public CountDownTip countdownTip;
        public ButtonConfig button;
        public LottieIcon lottieIcon;
    }

    /**
     * Has no equals or hashCode of its own, so two parsed instances compare only by identity.
     */
    public class LottieIcon implements Serializable {

        public static final String REPEAT_MODEL_RESTART = "RESTART";
        public static final String REPEAT_MODEL_REVERSE = "REVERSE";

        public String animUrl;
        public String repeatMode;//RESTART REVERSE
        public int repeatCount;
    }

    /**
     * Title and image for the area shown to users who are not logged in.
     */
    public static class UnLoginArea implements Serializable {
        public String title;
        public String imageUrl;
    }

    /**
     * The NEWBIE_GIFT component. It has long and short tips, each with its own highlight list,
     * plus a progress value and an optional coupon list.
     */
    @Style("NEWBIE_GIFT")
    public static class NewbieGiftCard implements Serializable, BananaHomeComponent {
        public String tip;
        public List<String> tipHighLights;
        public float progress;
        public String rightTip;
        public String tipUrl;
        public String title;
        public String shortTip;
        public List<String> shortTipHighLights;
        @Nullable
        public List<NewbieCoupon> coupons;
    }

    /**
     * One newbie coupon. used picks between the normal tip and usedTip, and amountIsText reads
     * false when absent.
     */
    public static class NewbieCoupon implements Serializable {
        @Nullable
        public Button button;
        public boolean used;
        @Nullable
        public String amount;
        @Nullable
        public String title;
        @Nullable
        public String tag;
        @Nullable
        public List<String> titleHighLights;
        @Nullable
        public String tip;

        @Nullable
        public String amountFontSize;

        @Nullable
        public String usedTip;
        @Nullable
        public boolean amountIsText;

        @Nullable
        public CountDownTip countDownTip;

        /**
         * Static nested button. enabled reads false when the key is missing.
         */
        public static class Button implements Serializable {
            public boolean enabled;
            @Nullable
            public String buttonText;
            @Nullable
            public String redirectUrl;
        }
    }

    public class Toolbar implements Serializable {
        /**
         * Gson reads either "subtitled" or "subTitle" into this field and writes it as
         * "subtitled". If both keys appear, the one read last wins.
         */
        @SerializedName(value = "subtitled", alternate = "subTitle")
        @Nullable
        public String subtitled;
        @Nullable
        public String title;
        public List<ToolbarTip> tips;
        @Nullable
        public BananaHomeBodyV3.ToolbarRightButton rightButton;
    }

    public class ToolbarTip implements Serializable {
        public String iconUrl;
        public String tip;
    }


    /**
     * Order summary card: a plain left tip, a rich text right tip and the list of order details.
     */
    public class OrderCardVO implements Serializable {
        public String leftTip;
        public RichText rightTip;
        public ArrayList<OrderDetailVO> orderResponseList;
    }

    /**
     * The COMMON_BANNER component, which is a list of shared BannerItem entries.
     */
    @Style("COMMON_BANNER")
    public class BannerCardVO implements BananaHomeComponent, Serializable {
        public ArrayList<BannerItem> banners;
    }


    /**
     * One order. firstDueAmount stays a string, and getFirstDueAmount converts it.
     */
    public class OrderDetailVO implements Serializable {
        public String orderId;
        public String firstDueAmount;
        public String purchaseAmountTips;
        public String terms;
        public String topWords;
        public String detailTips;
        public String providerTip;
        public String providerLogoUrl;
        public String submitWords;
        public ArrayList<OrderItemVO> owedMsgList;
        public SatisfactionReport satisfactionReport;

        /**
         * Empty gives ZERO, and so does any parse failure, after printing the stack trace. So
         * "abc" gives 0 instead of throwing, unlike LoanCardVO.getAmount.
         */
        public BigDecimal getFirstDueAmount() {
            try {
                if (TextUtils.isEmpty(firstDueAmount)) {
                    return BigDecimal.ZERO;
                } else {
                    return new BigDecimal(firstDueAmount);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return BigDecimal.ZERO;
        }
    }

    @NoProguard
    public static class SatisfactionReport implements Serializable {
        public boolean isDisplay;
        public String title;
        public String text;
        public String evaluationUrl;
    }

    public class OrderItemVO implements Serializable {
        public boolean isOverdue;
        public String termAndDateTip;
        public String loanDaysTip;
    }

    /**
     * Used by both welfareZone and vipWelfareCard in HomeBody.
     */
    public class WelfareCardVO implements Serializable {
        public String title;
        public ArrayList<WelfareItemVO> welfareZoneList;
    }

    public class WelfareItemVO implements Serializable {
        public static final String TYPE_WELFARE_ZONE = "WELFARE_ZONE";
        public static final String TYPE_BRAND_ZONE = "BRAND_ZONE";
        public String materialName;
        public String redirectUrl;
        public String iconUrl;

        /**
         * Returns true for the same instance, or for an object of the same class with an equal
         * iconUrl. materialName and redirectUrl are not compared, so two items that differ only in
         * text still return true.
         */
        public boolean diff(WelfareItemVO invoice) {
            if (this == invoice) return true;
            if (invoice == null || getClass() != invoice.getClass()) return false;
            return Objects.equals(iconUrl, invoice.iconUrl);
        }
    }

    /**
     * The BRAVVOS_PRODUCT component, which carries a list of shared LoanProductItem entries.
     */
    @Style("BRAVVOS_PRODUCT")
    public class ProductComponent implements Serializable, BananaHomeComponent {
        public String tagMsg;
        public String title;
        public ArrayList<LoanProductItem> displayProducts;
    }

    /**
     * Button of the renew popup.
     */
    public static class RenewPopupButton implements Serializable {
        public String buttonText;
        public String redirectUrl;

        /**
         * True when either the link or the text is null or empty, so both must be set for the
         * button to count.
         */
        public boolean isNull() {
            return TextUtils.isEmpty(redirectUrl) || TextUtils.isEmpty(buttonText);
        }
    }

    /**
     * Implements both dialog interfaces so it can sit in exitPopupComponent and in popupComponent.
     */
    public static class RenewPopupData implements Serializable, BananaExitDialogInfo, BananaHomeDialogInfo {
        public String title;
        /**
         * Maps the lowercase JSON key "subtitle" to this field.
         */
        @SerializedName("subtitle")
        public String subTitle;
        public String amount;
        public String tips;
        public List<String> titleHighLightTexts;
        public boolean isNewConfig;
        public RenewPopupButton button;

        /**
         * True when title, amount or tips is empty, or the button is missing or incomplete.
         * subTitle, titleHighLightTexts and isNewConfig are not checked, so a popup with only
         * those missing still counts as complete.
         */
        public boolean isNull() {
            return TextUtils.isEmpty(title) || TextUtils.isEmpty(amount) || TextUtils.isEmpty(tips)
                    || button == null || button.isNull();
        }
    }

    public class TipBarVO implements Serializable {
        public String tipType;
        public boolean canClose;
        public String tips;
        public String imageUrl;
        public String actionUrl;
        public String backgroundColor; /*[支持默认值]背景颜色，*/
        public String tipColor; /* 文字色，*/
        public String operatorPositionId;

        /**
         * Returns a fixed colour string when the field is empty. A non-empty value is returned
         * unchecked, so an invalid colour string reaches the caller as is.
         */
        public String getBackgroundColor() {
            return TextUtils.isEmpty(backgroundColor) ? "#cfcfe6" : backgroundColor;
        }

        /**
         * Same fallback rule as getBackgroundColor, with its own fixed default string.
         */
        public String getTipColor() {
            return TextUtils.isEmpty(tipColor) ? "#242533" : tipColor;
        }
    }

    /**
     * Gson's BigDecimal adapter accepts either JSON numbers or numeric strings for the two limits.
     * The limits stay null when absent.
     */
    @NoProguard
    public static class CashLoanStatusVO implements Serializable {
        public String userStatus;
        public String creditsStatus;
        public RoutePageType routePageType;
        public String name;
        public String mobileNumber;
        public boolean canCreateOrder;
        public boolean suspend;
        public int orderDepositedTimes;
        public BigDecimal lowestLimit;
        public BigDecimal upperLimit;
    }

    /**
     * Holds the protocol dialog data under the key homeProtocolDialogInfo.
     */
    public class ProtocolComponent implements Serializable {
        public HomeProtocolDialogInfo homeProtocolDialogInfo;
    }

    /**
     * Pass member strip on LoanCardVO, with tips on both sides, an image and a link.
     */
    public class PassMemberCard implements Serializable {
        public String leftTip;
        public String leftImgUrl;
        public String rightTip;
        public String redirectUrl;
    }

    /**
     * The BRAND_ZONE component. Its list reuses WelfareItemVO, whose TYPE_BRAND_ZONE constant
     * names this kind.
     */
    @Style("BRAND_ZONE")
    public class BrandZone implements Serializable, BananaHomeComponent {
        public String title;
        public BrandInfo brandInfo;
        public ArrayList<WelfareItemVO> brandZoneList;
    }

    /**
     * Three text blocks that reuse the about us card block type from BananaHomeBodyV3.
     */
    public class BrandInfo implements Serializable {
        public BananaHomeBodyV3.AboutUsCard.TextBlock leftBlock;
        public BananaHomeBodyV3.AboutUsCard.TextBlock centerBlock;
        public BananaHomeBodyV3.AboutUsCard.TextBlock rightBlock;
    }

    /**
     * Context for the ID upload sections, with only a button config.
     */
    public class UploadIdInfoContext implements Serializable {
        public IdInfoButtonConfig buttonConfig;
    }


    /**
     * Button text plus the shared popup info shown with it.
     */
    public class IdInfoButtonConfig implements Serializable {
        public String buttonText;
        public PopupInfo popupInfo;
    }

    /**
     * Home dialog carrying protocol text and its protocolVersion string.
     */
    public static class HomeProtocolDialogInfo implements Serializable, BananaHomeDialogInfo {
        public String protocolVersion;
        public String title;
        public String dialogMessage;
    }

    /**
     * Holds one display status string for depository information.
     */
    public class DepositoryInfo implements Serializable {
        public String depositoryDisplayStatus;

    }

    /**
     * Icon and link of a pendant element.
     */
    public class PendantComponent implements Serializable {
        public String pendantIconUrl;
        public String pendantRedirectUrl;
    }

    /**
     * The BRAVVOS_MINI_CARD component. Besides its display fields it carries a SensorsData map.
     */
    @Style("BRAVVOS_MINI_CARD")
    public class LoanMarketCard implements Serializable, BananaHomeComponent {
        public String title;
        public String backgroundImageUrl;
        public String redirectUrl;
        public String content;
        public SensorsData sensorData;
    }

    /**
     * Loan market tab settings. All booleans read false when absent, so by default no tab is shown
     * as available.
     */
    public class LoanMarketInfo implements Serializable {
        public boolean tabAvailable;
        public ArrayList<String> tabList;
        public boolean defaultShowHomePage;
        public boolean displayNewStyleMarketTab;
        public boolean newTabPageAvailable;
        public String newTabPageImageUrl;
        public String newTabPageUrl;
        public String newTabPageUnClickImageUrl;
        public boolean ordersTabAvailable;
    }

    /**
     * Global flags and the repayment text info shared across the home screen.
     */
    public class GlobalComponent implements Serializable {
        public WebRightTextInfo creditEaseRepaymentVO;
        public boolean updateContactMobileAvailable;
        public boolean changeAuthorizationInfoAvailable;
    }

    /**
     * The OPERATION_LOAN_CARD component. braavosMiniCard is its own flag, separate from
     * LoanMarketCard.
     */
    @Style("OPERATION_LOAN_CARD")
    public class OperationLoanCard implements Serializable, BananaHomeComponent {
        public String title;
        public String description;
        public String amount;
        public ButtonConfig buttonConfig;
        public String tagUrl;
        public String imageUrl;
        public SensorsData sensorData;
        public boolean braavosMiniCard;
    }

    /**
     * Common button shape used by many components. PromotionButtonConfig extends it.
     */
    public class ButtonConfig implements Serializable {
        public String redirectUrl;
        public boolean available;
        @Nullable
        public String buttonText;
        public String highLight;
    }

    /**
     * Whether the home customer service entrance shows, and where it points.
     */
    public class CustomerServiceConfig implements Serializable {
        public boolean homeCustomerServiceEntranceShow;
        public String customerServiceUrl;
    }

    /**
     * Home dialog that compares previous and current credit strings and offers a button plus exit
     * text.
     */
    public class TempCreditPopup implements Serializable, BananaHomeDialogInfo {
        // 标题
        public String title;
        // 原有额度
        public String previousCredit;
        // 最新额度
        public String currentCredit;
        // 按钮
        public ButtonConfig button;
        // 关闭按钮文案
        public String exitButtonText;
    }

    /**
     * The COMMON_TITLE_IMAGE component, made of a title and an image.
     */
    @Style("COMMON_TITLE_IMAGE")
    public static class CommonTitleImageComponent implements Serializable, BananaHomeComponent {
        public String title;
        public String imageUrl;
    }

    /**
     * Titled list of prizes. Each prize has a title, a description and an image.
     */
    public static class PrizeArea implements Serializable {
        public String title;
        public List<Prize> prizes;
    }

    public static class Prize implements Serializable {
        public String title;
        public String desc;
        public String imageUrl;
    }

    /**
     * Icon and link of a campaign entry.
     */
    public static class LoanCampaignConfigResponse implements Serializable {
        public String campaignIconUrl;
        public String campaignIconRedirectUrl;
    }

    /**
     * Background image and toolbar colour string. No parsing or fallback is done here.
     */
    public static class BackgroundConfig implements Serializable {
        public String imageUrl;
        public String toolbarColor;
    }

    /**
     * The IMAGE kind of HomeOperationBanner, chosen by the style mapper below. The two text
     * colours are private and are read through the Context getters.
     */
    public static final class HomeOperationPicBanner implements HomeOperationBanner, Serializable {
        @Nullable
        public String bizData;
        @Nullable
        public String redirectUrl;
        @Nullable
        public String imageUrl;
        @Nullable
        public String labelUrl;
        @Nullable
        public String text;
        @Nullable
        public List<String> textHighLights;
        /**
         * Floats that read 0 when absent. Their unit is not given here.
         */
        public float positionX;
        public float positionY;

        private String defaultTextColor;
        private String highlightTextColor;

        @Nullable
        public DialogInfoWrapper<BananaHomeDialogInfo> popupComponent;

        /**
         * Loads the resource default first and replaces it only when a non-empty string parses.
         * Empty, null or invalid input gives the R.color.c_242533 colour.
         */
        public @ColorInt
        int getDefaultTextColor(Context context) {
            int defaultColor = ContextCompat.getColor(context, R.color.c_242533);
            int color = defaultColor;
            if (!TextUtils.isEmpty(defaultTextColor)) {
                try {
                    color = Color.parseColor(defaultTextColor);
                } catch (Exception ignored) {
                }
            }
            return color;
        }

        /**
         * Same flow as getDefaultTextColor, but it falls back to R.color.c_ff0000.
         */
        public @ColorInt
        int getHighlightTextColor(Context context) {
            int defaultColor = ContextCompat.getColor(context, R.color.c_ff0000);
            int color = defaultColor;
            if (!TextUtils.isEmpty(highlightTextColor)) {
                try {
                    color = Color.parseColor(highlightTextColor);
                } catch (Exception ignored) {
                }
            }
            return color;
        }
    }

    /**
     * The COUPON kind of HomeOperationBanner. MIX_COUPON maps here too, so the optional type field
     * is what tells the two apart once parsed.
     */
    public static final class HomeOperationCouponBanner implements HomeOperationBanner, Serializable {
        @Nullable
        public String label;
        public TipStyle tipStyle;
        @Nullable
        public String tip;
        @Nullable
        public String title;
        @Nullable
        public String tipUrl;
        @Nullable
        public String type;
        @Nullable
        public List<HomeOperationCoupon> coupons;
        @Nullable
        public CountDownTip countDownTipInfo;

        @Nullable
        public HomeOperationCouponBannerRightComponent rightComponent;
        @Nullable
        public List<String> tipHighLights;
        @Nullable
        public String shortTip;
        @Nullable
        public List<String> shortTipHighLights;

        /**
         * Tip text style whose fields are private and are read only through the getters, each of
         * which applies a default.
         */
        public static class TipStyle implements Serializable {
            private String defaultColor;
            private String highlightColor;
            private float fontSize;
            private boolean bold;

            /**
             * Empty or unparseable defaultColor gives the R.color.c_242533 colour.
             */
            public @ColorInt
            int getDefaultColor(Context context) {
                int defaultColor = ContextCompat.getColor(context, R.color.c_242533);
                int color = defaultColor;
                if (!TextUtils.isEmpty(this.defaultColor)) {
                    try {
                        color = Color.parseColor(this.defaultColor);
                    } catch (Exception ignored) {
                    }
                }
                return color;
            }

            /**
             * Falls back to R.color.c_ff4e4e, a different resource from the one used by the pic
             * banner's highlight getter.
             */
            public @ColorInt
            int getHighlightColor(Context context) {
                int defaultColor = ContextCompat.getColor(context, R.color.c_ff4e4e);
                int color = defaultColor;
                if (!TextUtils.isEmpty(highlightColor)) {
                    try {
                        color = Color.parseColor(highlightColor);
                    } catch (Exception ignored) {
                    }
                }
                return color;
            }

            /**
             * Zero, negative or missing sizes give 12f. For example 0 gives 12 and 14.5 gives
             * 14.5.
             */
            public float getFontSize() {
                return fontSize > 0 ? fontSize : 12f;
            }

            public boolean isBold() {
                return bold;
            }
        }

        /**
         * The right-hand part of the coupon banner. type is matched with the constants, and
         * progress reads 0 when absent.
         */
        public static class HomeOperationCouponBannerRightComponent implements Serializable {
            public static final String TYPE_PROGRESS = "PROGRESS";
            public static final String TYPE_RED_ENVELOPE = "RED_ENVELOPE";
            @Nullable
            public String type;
            public float progress;
        }

        /**
         * One coupon in the banner. markType is compared with MARK_TYPE_INCREASE, and the amount's
         * fontStyle chooses NUMBER or TEXT display.
         */
        public static class HomeOperationCoupon implements HomeOperationBaseCoupon, Serializable {
            @Nullable
            public String label;
            @Nullable
            public String markType;
            @Nullable
            public HomeOperationCouponAmount amount;

            public static final String MARK_TYPE_INCREASE = "INCREASE";

            @Nullable
            public String couponName;
            @Nullable
            public HomeOperationCouponButton button;

            public static final class HomeOperationCouponAmount implements Serializable {
                public static final String FONT_STYLE_NUMBER = "NUMBER";
                public static final String FONT_STYLE_TEXT = "TEXT";
                @Nullable
                public String fontStyle;
                @Nullable
                public String text;
            }

            public static final class HomeOperationCouponButton implements Serializable {
                @Nullable
                public String redirectUrl;
                @Nullable
                public String buttonText;
            }
        }
    }

    /**
     * Marker interface with no methods, so single coupons and mixed coupon pairs can be handled as
     * one type.
     */
    public interface HomeOperationBaseCoupon {

    }

    /**
     * Pairs two coupons with a shared countdown and one button. It is not a HomeOperationBanner
     * and has no entry in the mapper table.
     */
    public static class HomeOperationMixCoupon implements HomeOperationBaseCoupon, Serializable {
        public HomeOperationCouponBanner.HomeOperationCoupon firstCoupon;
        public HomeOperationCouponBanner.HomeOperationCoupon secondCoupon;
        public CountDownTip countDownTip;
        public HomeOperationCouponBanner.HomeOperationCoupon.HomeOperationCouponButton button;
    }

    /**
     * Gson uses MultiStyleDeserializer for every field typed HomeOperationBanner, such as
     * HomeBody.operationBanner. The annotation names "type" as the JSON key and
     * HomeOperationBannerStyleMapper as the source of the key-to-class table.
     */
    @MultiStyle(
            value = {},
            styleKey = "type",
            styleMapper = HomeOperationBanner.HomeOperationBannerStyleMapper.class
    )
    @JsonAdapter(MultiStyleDeserializer.class)
    @Style("OPERATION_BANNER")
    public interface HomeOperationBanner extends Serializable, BananaHomeComponent {
        // Builds its lookup table once per instance in the constructor. It holds three keys, and
        // two of them go to the same class, so {"type":"MIX_COUPON"} and {"type":"COUPON"} both
        // map to HomeOperationCouponBanner.
        final class HomeOperationBannerStyleMapper implements StyleMapper {
            public static final String TYPE_IMAGE = "IMAGE";
            public static final String TYPE_COUPON = "COUPON";

            public static final String TYPE_MIX_COUPON = "MIX_COUPON";

            /**
             * A plain HashMap, so looking up a key that is not in it, such as a new banner type,
             * gives null.
             */
            private final Map<String, Class<?>> table = new HashMap<>();

            /**
             * The entries must be added here because mappingTable returns this field as it is,
             * with no lazy filling.
             */
            public HomeOperationBannerStyleMapper() {
                table.put(TYPE_IMAGE, HomeOperationPicBanner.class);
                table.put(TYPE_COUPON, HomeOperationCouponBanner.class);
                table.put(TYPE_MIX_COUPON, HomeOperationCouponBanner.class);
            }

            @NonNull
            @Override
            public Map<String, Class<?>> mappingTable() {
                // Returns the live map, not a copy, so a caller that changes it changes this
                // mapper's table.
                return table;
            }
        }
    }
}
