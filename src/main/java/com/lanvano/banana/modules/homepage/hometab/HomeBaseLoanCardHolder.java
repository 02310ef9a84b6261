/*
 * Card holder for a pass member entry. setHomeBody shows the card container only when loanCard and
 * its passMember are both present, and fills the icon, title and label from that member. A click
 * on the container opens the member's redirect URL. The click handler reads the member from the
 * stored homeBody, so it follows the most recently bound body.
 */
package com.lanvano.banana.modules.homepage.hometab;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvano.banana.R;
import com.lanvano.banana.models.response.BananaHomeResponse;
import com.caldevio.android.bananalibrary.common.imageLoader.Imager;

public class HomeBaseLoanCardHolder extends HomeBaseViewHolder {

    @BindView(R.id.cl_top_container)
    ConstraintLayout clTopContainer;
    @BindView(R.id.rl_card_container)
    RelativeLayout rlCardContainer;
    @BindView(R.id.iv_card_icon)
    ImageView ivCardIcon;
    @BindView(R.id.tv_card_title)
    TextView tvCardTitle;
    @BindView(R.id.tv_card_label)
    TextView tvCardLabel;


    public HomeBaseLoanCardHolder(Context context, @NonNull View rootView) {
        super(context, rootView);
    }

    @OnClick(R.id.rl_card_container)
    public void onVipClicked() {
        // Reads homeBody as stored by the last setHomeBody, so this runs only after a bind.
        BananaHomeResponse.PassMemberCard passMember = homeBody.loanCard.passMember;
        if (passMember != null) {
            openUrl(passMember.redirectUrl);
        }
    }

    private void bindPassMemberCard(BananaHomeResponse.PassMemberCard passMemberCard) {
        // The icon loads through the shared image loader; the title takes leftTip and the label
        // takes rightTip.
        Imager.getLoader().loadImage(context, passMemberCard.leftImgUrl, ivCardIcon);
        tvCardTitle.setText(passMemberCard.leftTip);
        tvCardLabel.setText(passMemberCard.rightTip);
    }

    @Override
    public void setHomeBody(BananaHomeResponse.HomeBody homeBody) {
        super.setHomeBody(homeBody);

        // Either a missing loanCard or a missing passMember hides the container.
        if (homeBody.loanCard != null && homeBody.loanCard.passMember != null) {
            rlCardContainer.setVisibility(View.VISIBLE);
            bindPassMemberCard(homeBody.loanCard.passMember);
        } else {
           // Only the card container is hidden; the root and clTopContainer keep their current
           // visibility.
           rlCardContainer.setVisibility(View.GONE);
        }
    }
}
