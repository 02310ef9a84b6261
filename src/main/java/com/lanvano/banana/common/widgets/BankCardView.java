/*
 * Shows a bank account as a card. It inflates a fixed layout into itself, and bindCard fills in
 * the logo, the bank name, a masked card number, the account type and a background color, and
 * shows or hides a trailing arrow. Every constructor runs initView, so the child views exist
 * before bindCard can be called.
 */
package com.lanvano.banana.common.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.lanvano.banana.R;
import com.lanvano.banana.models.BankAccountType;
import com.lanvano.banana.models.BankcardFunction;
import com.lanvano.banana.models.YqdBank;
import com.caldevio.android.bananalibrary.common.imageLoader.Imager;

public class BankCardView extends FrameLayout {

    private ImageView ivBankLogo;
    private TextView tvBankCardInfo;
    private TextView tvBankCardNumber;
    private TextView tvBankCardType;
    private CardView cvRepayBankCardItem;
    private ImageView ivRightArrow;
    /**
     * Keeps only the tail of the card number visible; the caller's digits replace %s.
     */
    private static final String CARD_NUMBER_MASK = "**** **** **** %s";

    public BankCardView(Context context) {
        super(context);
        initView(context);
    }

    public BankCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public BankCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context){
        // Sets a shared transition name from a string resource so this card can take part in
        // activity transitions.
        setTransitionName(context.getString(R.string.transition_bank_card));
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // Passing this as the root attaches the layout to this FrameLayout and returns this view,
        // so every lookup below searches the same tree.
        View contentView = layoutInflater.inflate(R.layout.layout_yqd_bank_card, this);
        ivBankLogo = contentView.findViewById(R.id.iv_bank_logo);
        tvBankCardInfo = contentView.findViewById(R.id.tv_bank_card_info);
        tvBankCardNumber = contentView.findViewById(R.id.tv_bank_card_number);
        tvBankCardType = contentView.findViewById(R.id.tv_bank_card_type);
        cvRepayBankCardItem = contentView.findViewById(R.id.cv_repay_bank_card_item);
        ivRightArrow = findViewById(R.id.iv_right_arrow);

    }

    public void bindCard(String bankLogo, String bankNameWithSubBranch, String lastNo,
                         YqdBank yqdBank, BankAccountType accountType, boolean showArrow,
                         String account, BankcardFunction function) {

        // Hands logo loading to the shared Imager loader, using bankLogo as the source.
        Imager.getLoader().loadImage(getContext(), bankLogo, ivBankLogo);
        tvBankCardInfo.setText(bankNameWithSubBranch);
        // Asterisks in lastNo are removed before masking, so "**1234" becomes "**** **** ****
        // 1234"; lastNo must not be null.
        tvBankCardNumber.setText(String.format(CARD_NUMBER_MASK, lastNo.replaceAll("\\*", "")));
        // A null account type shows an empty label instead of failing.
        tvBankCardType.setText(accountType != null ? accountType.getDesc() : "");

        if (showArrow) {
            ivRightArrow.setVisibility(VISIBLE);
        } else {
            ivRightArrow.setVisibility(GONE);
        }

        // yqdBank must not be null; its getBankBgColor value is resolved as a color resource id.
        cvRepayBankCardItem.setCardBackgroundColor(ContextCompat.getColor(getContext(),yqdBank.getBankBgColor()));
    }
}
