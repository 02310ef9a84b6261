package com.lanvano.banana.modules.homepage.hometab.granule

import com.lanvano.banana.models.EventRefreshHome
import org.greenrobot.eventbus.EventBus

/** 通知刷新首页 */
internal val RefreshHomeAction: () -> Unit = {
    EventBus.getDefault().post(EventRefreshHome(true))
}
