// Stand-in for Megvii card quality's converter between its beans and the renlarel detector's (matched by name).
package com.megvii.megcardquality.internal;

import com.megvii.megcardquality.bean.CardAttribute;
import com.megvii.megcardquality.bean.CardDetectConfig;
import com.megvii.megcardquality.bean.CardQualityResult;
import com.megvii.megcardquality.bean.CardResultType;
import com.megvii.megcardquality.bean.CardType;
import com.megvii.megcardquality.bean.ImageType;
import com.renlarel.finauthcardquality.bean.RenlaRelCardAttribute;
import com.renlarel.finauthcardquality.bean.RenlaRelCardDetectConfig;
import com.renlarel.finauthcardquality.bean.RenlaRelCardQualityResult;
import com.renlarel.finauthcardquality.bean.RenlaRelImageType;

public final class BeanConverter {
    private BeanConverter() {
    }

    public static CardQualityResult toCardQualityResult(RenlaRelCardQualityResult from) {
        CardQualityResult to = new CardQualityResult();
        if (from == null) {
            to.cardResultType = CardResultType.CardQualityFailedUnknown;
            return to;
        }
        to.cardResultType = CardResultType.valueOf(from.getResultType().name());
        to.cardImage = from.cardImage;
        RenlaRelCardAttribute attribute = from.cardAttribute;
        if (attribute != null && attribute.cardType != null) {
            to.cardAttribute = new CardAttribute();
            to.cardAttribute.cardType = CardType.valueOf(attribute.cardType.name().replace("RenlaRelCardType_", "CardType_"));
        }
        return to;
    }

    public static RenlaRelImageType toRenlaRelImageType(ImageType type) {
        return RenlaRelImageType.valueOf(type.name().replace("MegCard_", "RenlaRelCard_"));
    }

    public static RenlaRelCardDetectConfig toRenlaRelConfig(CardDetectConfig c) {
        RenlaRelCardDetectConfig r = new RenlaRelCardDetectConfig();
        r.setIsTargetCard(c.getIsTargetCard());
        r.setInBound(c.getInBound());
        r.setClear(c.getClear());
        r.setHighlightThreshold(c.getHighlightThreshold());
        r.setShadowThreshold(c.getShadowThreshold());
        r.setOccludeThreshold(c.getOccludeThreshold());
        r.setMinbrightThreshold(c.getMinbrightThreshold());
        r.setMaxbrightThreshold(c.getMaxbrightThreshold());
        r.setIsIgnoreHighlight(c.getIgnoreHighlight());
        r.setIsIgnoreShadow(c.getIgnoreShadow());
        r.setIsIgnoreOcclude(c.getIgnoreOcclude());
        r.setIsIgnoreInbound(c.getIgnoreInbound());
        r.setIsAllowConvert(c.getAllowConvert());
        r.setIsDetectIdcard(c.getDetectIdcard());
        r.setIsDetectIdcardPortrait(c.getDetectIdcardPortrait());
        return r;
    }
}
