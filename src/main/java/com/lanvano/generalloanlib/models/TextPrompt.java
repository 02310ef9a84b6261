/*
 * Tree of prompt texts for several verification and settings screens. Top-level fields point to
 * nested holders. Many of these reuse DefaultCheck, a checkbox with its label, protocol markdown
 * and confirm-dialog text, and SkipDialog, a dialog whose kind is a type string. All nested
 * classes are non-static inner classes, so each instance is tied to an enclosing TextPrompt.
 */
package com.lanvano.generalloanlib.models;

import java.util.List;

public class TextPrompt {
    /**
     * Four fields reuse the BindIDCard shape, so each one carries its own head, bottom, tips and
     * checkbox.
     */
    public BindIDCard bindIDCard;
    public BindIDCard manualBindIDCard;
    public BindIDCard authManualBindIDCard;
    public BindIDCard bindIDCardNew;
    public BraavosBindIDCard braavosBindIDCard;
    public BraavosContactInformation braavosContactInformation;
    public BraavosWebContactInformation braavosWebContactInformation;
    public BankCardCertification bankCardCertification;
    public BankCardCertificationV2 bankCardCertificationV2;
    public ContactInformation contactInformation;
    public WorkInformation workInformation;
    public ManageAuthorizationInformationSettings manageAuthorizationInformationSettings;
    public RevokeAuthority revokeAuthority;
    public FaceRecognitionReparation faceRecognitionReparation;

    public class RevokeAuthority {
        public String middle;
        public String bottomLabel;
        public String bottomAndroid;
    }

    public class ManageAuthorizationInformationSettings {
        public DefaultCheck defaultCheck;
    }

    /**
     * A head text plus a V2 head with its own highlight phrase.
     */
    public class WorkInformation {
        public String head;
        public String headV2;
        public String headV2HighLightText;
    }

    public class ContactInformation {
        public List<SkipDialog> skipDialogs;
        public String bottom;
    }

    /**
     * A flat variant that holds checkbox state and protocol markdown directly instead of through
     * DefaultCheck.
     */
    public class BankCardCertificationV2{
        public boolean isChecked;
        public String protocolMd;
        public String protocolConfirmDialogMd;
    }

    /**
     * type should be compared against these constants. TYPE_FAILED holds the literal string FAILD,
     * so matching has to use the constant's value, not the word FAILED.
     */
    public class SkipDialog {
        public static final String TYPE_WARNING = "WARNING";
        public static final String TYPE_FAILED = "FAILD";
        public String type;
        public String title;
        public String contentMd;
        public String agreeText;
        public String disagreeText;
    }

    /**
     * Shared checkbox model: initial checked state, label text with V2 text and highlight,
     * protocol markdown, and confirm-dialog text, markdown and highlight. It is used by
     * BindIDCard, BankCardCertification, FaceRecognitionReparation, BraavosBindIDCard and
     * ManageAuthorizationInformationSettings.
     */
    public class DefaultCheck {
        public String text;
        public String textV2;
        public String textV2HighLightText;
        public boolean isChecked;
        public String protocolMd;
        public String protocolConfirmDialog;
        public String protocolConfirmDialogMd;
        public String protocolConfirmDialogHighLight;
    }

    /**
     * Carries skip dialogs, bottom text and two separate DefaultCheck blocks.
     */
    public class FaceRecognitionReparation {
        public List<SkipDialog> skipDialogs;
        public String bottom;
        public DefaultCheck defaultCheck;
        public DefaultCheck defaultCheckTencent;
    }

    /**
     * Holds two protocol checkboxes side by side, plus skip dialogs and one confirm-dialog
     * markdown string.
     */
    public class BraavosBindIDCard {
        public String head;
        public List<SkipDialog> skipDialogs;
        public DefaultCheck yqdProtocols;
        public DefaultCheck zebraProtocols;
        public String protocolConfirmDialogMd;
    }

    public class BraavosContactInformation {
        public String bottom;
    }

    public class BraavosWebContactInformation{
        public List<SkipDialog> skipDialogs;
    }

    public class BankCardCertification {
        public String bottom;
        public DefaultCheck defaultCheck;
    }

    public class BindIDCard {
        public String head;
        public String bottom;
        public String tips;
        public DefaultCheck defaultCheck;
    }
}
