package com.lanvano.banana.common.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.drarato.identity.listener.OnReadCardViewEventListener;
import com.drarato.identity.manager.IdentityCardManager;
import com.drarato.identity.readcard.NFCState;
import com.drarato.identity.readcard.bean.IdentityNFCData;
import com.google.gson.Gson;
import com.lanvano.banana.R;
import com.lanvano.generalloanlib.module.web.BaseFileChooserMenuDialog;
import com.megvii.idcardlib.model.EventNfcReadResult;

import java.util.LinkedHashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 身份证照片来源菜单：拍照识别、从相册选择，设备支持 NFC 时另有“NFC 读取身份证”。NFC 读取的结果以
 * EventNfcReadResult（errCode、errMsg、reqId 的 json）发出，与识别页的 NFC 引导一致。
 */
public class IdentityCardFileChooserMenuDialog extends BaseFileChooserMenuDialog {

    ConstraintLayout clNfcContainer;
    TextView tvCameraIcon;

    public IdentityCardFileChooserMenuDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_identity_card_verify_file_chooser;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The dialog is made with the page as context, so the page is its owner activity.
        Activity activity = getOwnerActivity();
        boolean nfcAvailable = activity != null
                && IdentityCardManager.getReadCardService().getNFCState(activity) != NFCState.NOT_SUPPORT;
        clNfcContainer.setVisibility(nfcAvailable ? View.VISIBLE : View.GONE);
    }

    public void onNfcClicked(View view) {
        dismiss();
        IdentityCardManager.getReadCardUIService().showReadCardView(getContext(),
                IdentityCardManager.getReadCardUIService().getUIConfig(), new OnReadCardViewEventListener() {
                    @Override
                    public void onReadCardFailed(int failCode, String msg) {
                        postResult(String.valueOf(failCode), msg, "");
                    }

                    @Override
                    public void onReadCardSuccess(IdentityNFCData identityNFCData) {
                        postResult("0", "", identityNFCData.getReqId());
                    }
                });
    }

    private static void postResult(String errCode, String errMsg, String reqId) {
        Map<String, String> result = new LinkedHashMap<>();
        result.put("errCode", errCode);
        result.put("errMsg", errMsg);
        result.put("reqId", reqId);
        EventBus.getDefault().post(new EventNfcReadResult(new Gson().toJson(result)));
    }
}
