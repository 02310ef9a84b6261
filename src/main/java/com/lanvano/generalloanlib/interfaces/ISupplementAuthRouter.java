/*
 * Contract for stepping through supplementary authentication steps. A step list is set together
 * with its params; the router then exposes the current step, advances, proceeds from a Context
 * with a callback, and can be cleared.
 */
package com.lanvano.generalloanlib.interfaces;

import android.content.Context;

import com.lanvano.generalloanlib.models.SupplementAuthStep;
import com.lanvano.generalloanlib.models.SupplementParamsVO;

import java.util.List;

public interface ISupplementAuthRouter {

    void proceedSupplement(Context context, IAuthNextCallback callback);

    void moveToNextSupplement();

    void setSupplementStepList(List<SupplementAuthStep> steps, SupplementParamsVO paramsVO);

    void clear();

    SupplementAuthStep getCurrentSupplementStep();
}
