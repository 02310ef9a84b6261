/*
 * Keeps an in-memory list of visited pages so that getPreviousPageName can return the
 * second-to-last one. Each entry is a PageInfo built from an activity's canonical class name and
 * hashCode, or from a name parsed out of a URI. addActivity and addPageFromUri always append.
 * recordActivity skips an entry equal to the last one, and for an activity implementing
 * MainPageFlagInterface it cuts the history down to that last entry before appending.
 * recordActivity reads the last entry, so at least one page must be added first.
 */
package com.selberio.statistics.history;

import android.app.Activity;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.selberio.statistics.infrastructure.Constants;
import com.selberio.statistics.interfaces.ActivityHistoryManagerInterface;
import com.selberio.statistics.interfaces.MainPageFlagInterface;
import com.selberio.statistics.models.PageInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 记录 Activity 及 Uri 页面的跳转历史
 */
public class AllowActivityHistoryManager implements ActivityHistoryManagerInterface {
    private final List<PageInfo> pageHistory = new ArrayList<>();

    /**
     * Decodes percent-escapes and returns the piece after the first "~". For example, "a~Home~x"
     * gives "Home" and "~Home" gives "Home", while "Home~" splits to one piece and gives null.
     */
    private String parseNameFromUri(String uri) {
        try {
            uri = Uri.decode(uri);
            String[] split = uri.split(Constants.PAGE_NAME_SEPARATOR);
            if (split.length > 1) {
                return split[1];
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void recordActivity(@NonNull Activity activity) {
        PageInfo activityPageInfo = new PageInfo(activity.getClass().getCanonicalName(), activity.hashCode());
        // Throws IndexOutOfBoundsException when the history is still empty.
        PageInfo lastPageInfo = pageHistory.get(pageHistory.size() - 1);

        // 避免重复添加相同的界面
        if (activityPageInfo.equals(lastPageInfo)) {
            return;
        }

        // 只保留两个 pageInfo，分别对应最后两个 activity
        if (activity instanceof MainPageFlagInterface) {
            // Re-adding the old last entry keeps the page the main page was opened from available
            // to getPreviousPageName.
            pageHistory.clear();
            pageHistory.add(lastPageInfo);
        }

        pageHistory.add(activityPageInfo);
    }

    @Override
    @NonNull
    public String getPreviousPageName() {
        int size = pageHistory.size();
        if (size > 1) {
            // For a history [A, B, C] this returns B's name.
            return pageHistory.get(size - 2).name;
        }
        return "";
    }

    @Override
    public void addPageFromUri(@NonNull String uri) {
        String name = parseNameFromUri(uri);
        if (name != null) {
            PageInfo pageInfo = new PageInfo(name, name.hashCode());
            pageHistory.add(pageInfo);
        }
    }

    @Override
    public void addActivity(@NonNull Activity activity) {
        // Unlike recordActivity, this neither skips a repeat nor trims the list.
        PageInfo pageInfo = new PageInfo(activity.getClass().getCanonicalName(), activity.hashCode());
        pageHistory.add(pageInfo);
    }
}
