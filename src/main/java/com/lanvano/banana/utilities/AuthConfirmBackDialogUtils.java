/*
 * Handles the back action on an authentication screen. showAuthBackDialog shows a loading dialog
 * and runs the given request with a 1500 ms timeout on an IO thread, then switches to the main
 * thread. A response with a body is dispatched by the concrete type of its DialogInfo to one of
 * four server-driven dialogs, or else to a generic confirm-back dialog. A response without a body
 * closes the screen at once, and an error or timeout shows the generic dialog. Leaving the screen
 * goes through goBack, except in the CONFIRM_TO_SUPPLY scene, which calls finish directly. Each
 * dialog reports its show and click events with the auth step as JSON.
 */
package com.lanvano.banana.utilities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import androidx.annotation.NonNull;

import com.lanvano.banana.authentication.activities.BananaBaseIdentityCardActivity;
import com.lanvano.banana.common.dialog.CouponDialogBuilder;
import com.lanvano.banana.common.dialog.RemindUploadIdCardDialog;
import com.lanvano.banana.infrastructure.YqdBaseActivity;
import com.lanvano.generalloanlib.interfaces.ICommonPicDialogData;
import com.lanvano.generalloanlib.interfaces.ICouponDialogInfo;
import com.lanvano.generalloanlib.models.AuthScene;
import com.lanvano.generalloanlib.models.DialogButton;
import com.lanvano.generalloanlib.models.DialogInfo;
import com.lanvano.generalloanlib.models.EventCancelAuth;
import com.lanvano.generalloanlib.models.response.AuthBackDialogResponse;
import com.lanvano.generalloanlib.models.response.YqdBaseResponse;
import com.lanvano.generalloanlib.module.arouter.UriHandler;
import com.lanvano.generalloanlib.network.YqdObserver;
import com.lanvano.generalloanlib.utils.ThirdPartEventUtils;
import com.lanvano.generalloanlib.widgets.dialog.BaseDialog;
import com.lanvano.generalloanlib.widgets.dialog.CommonPicDialog;
import com.lanvano.generalloanlib.widgets.dialog.YqdDialog;
import com.lanvano.supertoolkit.widgets.BaseUtils;
import com.caldevio.android.bananalibrary.net.NullCallBack;
import com.selberio.statistics.annotation.NonDataTrack;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

public class AuthConfirmBackDialogUtils {

    /**
     * On cancel, the click is tracked, EventCancelAuth is posted, and then the screen is left. On
     * confirm, the click is only tracked and nothing is navigated, so the user stays on the form.
     */
    private static void showRetainPicDialog(final Activity activity,
                                            DialogInfo.CommonPic commonPic, String step, final View.OnClickListener goBackListenerOnClick) {
        // Showing a dialog on a finishing or destroyed activity can fail with a window token
        // error, so in that case the method does nothing, not even tracking.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        CommonPicDialog commonPicDialog = new CommonPicDialog.Builder(activity)
                .setData(commonPic)
                .setDialogId("dialog_auth_retain_pic")
                .setNegativeClickListener((di, v, data) -> {
                    trackEvent(activity, "zebra_uv_auth_retain_pic_dialog_click_cancel", step);
                    EventBus.getDefault().post(new EventCancelAuth());
                    goBack(activity, goBackListenerOnClick);
                })
                .setPositiveClickListener((di, v, data) -> {
                    trackEvent(activity, "zebra_uv_auth_retain_pic_dialog_click_confirm", step);
                }).build();

        commonPicDialog.show();
        // The show event is recorded only after show() was reached, so events from skipped dialogs
        // are not counted.
        trackEvent(activity, "zebra_uv_auth_retain_pic_dialog_show", step);
    }

    /**
     * The positive button opens the coupon's redirect URL when a coupon button exists and does not
     * leave the screen. The negative button leaves the screen through goBack. No events are
     * tracked for this dialog and no EventCancelAuth is posted.
     */
    private static void showCouponDialog(Activity activity, ICouponDialogInfo couponDialogInfo, View.OnClickListener goBackListener) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        Dialog couponDialog = new CouponDialogBuilder(activity)
                .setDialogInfo(couponDialogInfo)
                .setOnPositiveListener((dialog, which) -> {
                    DialogButton couponButton = couponDialogInfo.getCouponButton();
                    if (couponButton != null) {
                        UriHandler.navigate(activity, couponButton.getRedirectUrl());
                    }
                    return true;
                })
                .setOnNegativeListener((dialog, which) -> {
                    goBack(activity, goBackListener);
                    return true;
                }).build();
        // The builder's result is null-checked before it is shown.
        if (couponDialog != null) {
            couponDialog.show();
        }
    }

    private static void dispatchAuthBackDialog(
            @NonNull YqdBaseActivity baseActivity,
            AuthScene scene,
            String step,
            DialogInfo dialogInfo, final View.OnClickListener goBackListener,
            boolean enableSkip) {
        // The checks run in order and each one needs getNeedShow(), so a DialogInfo matching
        // several interfaces gets the first match, with coupon winning. For example, a
        // RemindUploadIdCard whose needShow is false falls through to the else branch and gets the
        // generic confirm dialog.
        if (dialogInfo.getNeedShow() && dialogInfo instanceof ICouponDialogInfo) {
            showCouponDialog(baseActivity, (ICouponDialogInfo) dialogInfo, goBackListener);
        } else if (dialogInfo.getNeedShow() && dialogInfo instanceof ICommonPicDialogData) {
            showRetainPicDialog(baseActivity, (DialogInfo.CommonPic) dialogInfo, step, goBackListener);
        } else if (dialogInfo.getNeedShow() && dialogInfo instanceof DialogInfo.RemindUploadIdCard) {
            showRemindUploadIdCardDialog(baseActivity, (DialogInfo.RemindUploadIdCard) dialogInfo, step, goBackListener);
        } else if (dialogInfo.getNeedShow() && dialogInfo instanceof DialogInfo.UploadIdCardFromAlbum) {
            showUploadIdCardFromAlbumDialog(baseActivity, (DialogInfo.UploadIdCardFromAlbum) dialogInfo, step, goBackListener);
        } else {
            // CONFIRM_TO_SUPPLY 场景下直接返回
            if (scene == AuthScene.CONFIRM_TO_SUPPLY) {
                // Returning here skips the generic dialog. goBackListener is not called and no
                // EventCancelAuth is posted, because the activity is finished directly.
                baseActivity.finish();
                return;
            }
            showConfirmBackDialog(baseActivity, step, goBackListener, enableSkip);
        }
    }

    /**
     * enableSkip changes only the negative button's label ("先跳过" instead of "确认返回"), not its
     * behaviour. The negative button posts EventCancelAuth, leaves the screen and then tracks the
     * click. The positive button only tracks the click.
     */
    private static void showConfirmBackDialog(final Activity activity,
                                              String step, final View.OnClickListener goBackListener, boolean enableSkip) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        new YqdDialog.Builder(activity)
                .setId("dialog_auth_confirm_back")
                .setMessage("您只差一点就完成了\n完成后可立即提现哦~")
                .setTitle("温馨提示")
                .setNegativeButton(enableSkip ? "先跳过" : "确认返回",
                        (dialog, which) -> {
                            EventBus.getDefault().post(new EventCancelAuth());
                            goBack(activity, goBackListener);
                            trackEvent(activity, "zebra_uv_auth_confirm_back_dialog_click_cancel", step);
                            return true;
                        })
                .setPositiveButton("继续填写",
                        (dialog, which) -> {
                            trackEvent(activity, "zebra_uv_auth_confirm_back_dialog_click_confirm", step);
                            return true;
                        })
                .build().show();
        trackEvent(activity, "zebra_uv_auth_confirm_back_dialog_show", step);
    }

    /**
     * The positive click needs a selected reminder item. With none selected, it returns true
     * without any request. With one selected, it sends that item's minutes to
     * sendAuthRetainPopupSms under a loading dialog. Success closes the reminder dialog, shows a
     * toast and leaves the screen. Failure shows a retry toast and keeps the user on the screen
     * with the dialog untouched.
     */
    private static void showRemindUploadIdCardDialog(
            @NonNull final YqdBaseActivity baseActivity, DialogInfo.RemindUploadIdCard remindInfo, String step, final View.OnClickListener goBackListenerOnClick) {

        if (baseActivity == null || baseActivity.isFinishing() || baseActivity.isDestroyed()) {
            return;
        }
        final RemindUploadIdCardDialog dialog = new RemindUploadIdCardDialog(baseActivity, remindInfo);
        dialog.setOnPositiveClickListener(new BaseDialog.OnClickListener() {
            @Override
            @NonDataTrack
            public boolean onClick(DialogInterface dialogInterface, int whichButton) {

                DialogInfo.RemindUploadIdCard.RemindItem selectedItem = dialog.getSelectedItem();
                if (selectedItem == null) {
                    return true;
                }

                baseActivity.showLoadingDialog();

                // Only one entry, "minutes", is put into this map.
                Map<String, Object> params = new HashMap<>(4);
                params.put("minutes", selectedItem.getMinutes());

                // Unlike requestAuthBack, no timeout or schedulers are applied to this call here.
                baseActivity.apiHelper.getRetrofitApiHelper().sendAuthRetainPopupSms(params)
                        .subscribe(new YqdObserver<YqdBaseResponse>(baseActivity) {
                            @Override
                            protected void handleError(Throwable throwable, YqdBaseResponse yqdBaseResponse) {
                                baseActivity.dismissLoadingDialog();
                                BaseUtils.showToastNow(baseActivity, "设置失败，请重试");
                            }

                            @Override
                            public void onSuccess(YqdBaseResponse response) {
                                baseActivity.dismissLoadingDialog();
                                dialog.dismiss();
                                BaseUtils.showToastNow(baseActivity, "设置成功");
                                goBack(baseActivity, goBackListenerOnClick);
                            }
                        });

                // The click is tracked right after subscribing, without waiting for the result.
                // The "time" field carries the selected item's display text, not its minutes.
                ThirdPartEventUtils.trackEventAll(baseActivity, "zebra_uv_id_card_remind_upload_dialog_click_confirm",
                        "{ \"authStep\" : \"" + step + "\", \"time\" : \"" + selectedItem.getText() + "\" }", "");
                // Returns false, while the dialog is dismissed explicitly only in onSuccess.
                return false;
            }
        });

        // Cancel leaves the screen before tracking. Unlike the confirm-back and retain-pic
        // cancels, it posts no EventCancelAuth.
        dialog.setOnNegativeClickListener(new BaseDialog.OnClickListener() {
            @Override
            @NonDataTrack
            public boolean onClick(DialogInterface dialog_Inter, int which) {
                goBack(baseActivity, goBackListenerOnClick);
                trackStep(baseActivity, "zebra_uv_id_card_remind_upload_dialog_click_cancel", step);
                return true;
            }
        });
        dialog.show();
        trackEvent(baseActivity, "zebra_uv_id_card_remind_upload_dialog_show", step);
    }

    /**
     * Button labels come from the server data, with fixed defaults when a button object is absent.
     * Confirm tracks the click and restarts capture through retakeCapture only when the activity
     * is a BananaBaseIdentityCardActivity. For any other activity, confirm only tracks. Cancel
     * tracks the click and leaves the screen.
     */
    private static void showUploadIdCardFromAlbumDialog(@NonNull final YqdBaseActivity baseActivity, DialogInfo.UploadIdCardFromAlbum uploadInfo, String step, final View.OnClickListener goBackListenerOnClick) {

        if (baseActivity == null || baseActivity.isFinishing() || baseActivity.isDestroyed()) {
            return;
        }
        // For example, if getButton() is null the label is "相册上传". Otherwise the server's button
        // text is used as is.
        String confirmButton = uploadInfo.getButton() == null ? "相册上传" : uploadInfo.getButton().getButtonText();
        String cancelButton = uploadInfo.getCloseButton() == null ? "稍后申请" : uploadInfo.getCloseButton().getButtonText();
        new YqdDialog.Builder(baseActivity)
                .setId("dialog_auth_upload_id_card_from_album")
                .setMessage(uploadInfo.getContent())
                .setTitle(uploadInfo.getTitle())
                .setNegativeButton(cancelButton,
                        (dialog, which) -> {
                            trackEvent(baseActivity, "zebra_uv_id_card_upload_from_album_dialog_click_cancel", step);
                            goBack(baseActivity, goBackListenerOnClick);
                            return true;
                        })
                .setPositiveButton(confirmButton,
                        (dialog, which) -> {
                            trackEvent(baseActivity, "zebra_uv_id_card_upload_from_album_dialog_click_confirm", step);
                            if (baseActivity instanceof BananaBaseIdentityCardActivity) {
                                ((BananaBaseIdentityCardActivity) baseActivity).retakeCapture();
                            }
                            return true;
                        })
                .build().show();
        trackEvent(baseActivity, "zebra_uv_id_card_upload_from_album_dialog_show", step);
    }

    /**
     * The listener is invoked with a null View, so any listener passed here must not use its view
     * argument. Without a listener, the activity itself is finished, so activity must be non-null
     * in that case.
     */
    private static void goBack(Activity activity, View.OnClickListener goBackListener) {
        if (goBackListener != null) {
            goBackListener.onClick(null);
        } else {
            activity.finish();
        }
    }

    /**
     * Only null checks are made here. No status or error code in the response is examined.
     */
    private static boolean hasBody(AuthBackDialogResponse response) {
        return response != null && response.body != null;
    }

    /**
     * A response counts as valid when it has a body. Any non-null body is dispatched, even one
     * whose needShow is false.
     */
    private static boolean isResponseValid(AuthBackDialogResponse response) {
        return hasBody(response);
    }

    /**
     * The JSON is built by string concatenation. authStep is inserted as is, so a null step
     * becomes the text null inside the quotes.
     */
    private static void trackEvent(Context context, String event, String authStep) {
        ThirdPartEventUtils.trackEventAll(context, event,
            "{ \"authStep\" : \"" + authStep + "\" }", "");
    }

    /**
     * Delegates unchanged to trackEvent, so both produce the same payload.
     */
    private static void trackStep(Context context, String event, String authStep) {
        trackEvent(context, event, authStep);
    }

    private static void showAuthBackDialogFor(@NonNull YqdBaseActivity baseActivity,
                                               AuthScene scene,
                                               String step,
                                               DialogInfo dialogInfo,
                                               View.OnClickListener goBackListener,
                                               boolean enableSkip) {
        // A pass-through to dispatchAuthBackDialog with the same arguments.
        dispatchAuthBackDialog(baseActivity, scene, step, dialogInfo, goBackListener, enableSkip);
    }

    private static void showConfirmBackDialogFor(Activity activity,
                                                  String step,
                                                  View.OnClickListener goBackListener,
                                                  boolean enableSkip) {
        // A pass-through used by the error path so that the server-driven dialogs are skipped.
        showConfirmBackDialog(activity, step, goBackListener, enableSkip);
    }

    private static void requestAuthBack(@NonNull final YqdBaseActivity baseActivity,
                                        final AuthScene scene,
                                        final String step,
                                        Observable<Response<AuthBackDialogResponse>> request,
                                        final View.OnClickListener goBackListener,

                                        final boolean enableSkip) {
        // The loading dialog is shown before subscribing, and both callbacks dismiss it first.
        baseActivity.showLoadingDialog();
        // If the request emits nothing within 1500 ms, the timeout error reaches handleError. For
        // example, a reply at 2 s is ignored and the generic confirm dialog is shown instead.
        request.timeout(1500, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new YqdObserver<AuthBackDialogResponse>(new NullCallBack<>()) {
                    @Override
                    public void onSuccess(AuthBackDialogResponse res) {
                        baseActivity.dismissLoadingDialog();
                        // With a body, the server data picks the dialog. Without one, the user
                        // leaves immediately with no dialog and no EventCancelAuth.
                        if (isResponseValid(res)) {
                            showAuthBackDialogFor(baseActivity, scene, step, res.body, goBackListener, enableSkip);
                        } else {
                            goBack(baseActivity, goBackListener);
                        }
                    }

                    @Override
                    protected void handleError(Throwable throwable, AuthBackDialogResponse res) {
                        baseActivity.dismissLoadingDialog();
                        // Any failure, timeouts included, falls back to the fixed confirm-back
                        // dialog, so the user is still asked before leaving.
                        showConfirmBackDialogFor(baseActivity, step, goBackListener, enableSkip);
                    }
                });
    }

    // 显示确认返回弹窗
    public static void showAuthBackDialog(@NonNull final YqdBaseActivity baseActivity,
                                          AuthScene scene,
                                          String step,
                                          Observable<Response<AuthBackDialogResponse>> request,
                                          final View.OnClickListener goBackListener,
                                          final boolean enableSkip) {
        // A pass-through to requestAuthBack.
        requestAuthBack(baseActivity, scene, step, request, goBackListener, enableSkip);
    }

    // 显示确认返回弹窗
    public static void showAuthBackDialogSimple(@NonNull final YqdBaseActivity baseActivity,
                                                AuthScene scene,
                                                String step,
                                                Observable<Response<AuthBackDialogResponse>> request) {
        // With a null listener, every leave path finishes the activity. With enableSkip false, the
        // generic dialog's negative button reads "确认返回".
        showAuthBackDialog(baseActivity, scene, step, request, null, false);
    }
}
