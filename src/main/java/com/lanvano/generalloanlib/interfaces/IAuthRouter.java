/*
 * Navigation contract over a list of AuthStepVO steps. The router tracks a current step, reports
 * and returns the next one, moves forward, launches the current step's page from a Context, and
 * exposes both the full and the completed step lists.
 */
package com.lanvano.generalloanlib.interfaces;

import android.content.Context;

import androidx.annotation.Nullable;

import com.lanvano.generalloanlib.models.AuthStepVO;

import java.util.List;

/**
 * This class controls app navigation while the user is going through the authentication flow.
 *
 */
public interface IAuthRouter {

    void startRouting(Context context);

    void setSteps(@Nullable List<AuthStepVO> steps);

    void setStepsWithOptions(@Nullable List<AuthStepVO> steps, boolean shouldResetLists, boolean needProceed);

    boolean hasNextStep();

    AuthStepVO getNextStep();

    void launchCurrentStep(Context context);

    void proceed(Context fromContext, IAuthNextCallback callback);

    void moveToNextStep();

    AuthStepVO getCurrentStep();

    List<AuthStepVO> getSteps();

    List<AuthStepVO> getCompletedSteps();

    void clear();
}
