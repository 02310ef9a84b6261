/*
 * Gives the debug tools library this app's settings: the hosts on its allowed domain list, a list
 * of labelled web pages and app routes to open, the debug preference class, the class names of two
 * debug screens, and the server config. Every kit toggle returns true, and opening a page goes
 * through the app's own URI router. The route list is built by reflection over PageRoutes on each
 * call, so new annotated routes appear without further edits here.
 */
package com.lanvano.banana.infrastructure;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanvano.generalloanlib.infrastructure.PageName;
import com.lanvano.generalloanlib.infrastructure.PageRoutes;
import com.lanvano.generalloanlib.module.arouter.UriHandler;
import com.lanvano.generalloanlib.utils.YqgDebugPreferences;
import com.caldevio.android.bananalibrary.infrastructure.IServerConfig;
import com.caldevio.debugTools.dokits.DokitsManager;
import com.caldevio.debugTools.model.AbsMsDebugToolsConfig;
import com.caldevio.debugTools.model.UriLabelModel;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class MsDebugToolsConfig extends AbsMsDebugToolsConfig {

    private BananaApplication application;

    private IServerConfig serverConfig;

    public MsDebugToolsConfig(BananaApplication application, IServerConfig serverConfig) {
        this.application = application;
        this.serverConfig = serverConfig;
    }

    @Nullable
    @Override
    public List<String> getAppFluxWhiteDomainList() {
        // A new list is built on each call, so a caller can change it without affecting later
        // calls; the test host comes from BananaConfiguration.
        List<String> whiteDomainList = new ArrayList<>();
        whiteDomainList.add(BananaConfiguration.testHost);
        whiteDomainList.add("event-tracking-api-test.app.example");
        whiteDomainList.add("ocs-client-test.app.example");
        return whiteDomainList;
    }

    @NonNull
    @Override
    public ArrayList<UriLabelModel> getWebDoorCommonAddress() {
        ArrayList<UriLabelModel> list = new ArrayList<>();

        list.add(new UriLabelModel("个人信息页", "https://appwebtest.app.example/v2/cash-loan/auth/personal-info?inAuth=true", false));

        // Each route URI is this base scheme string followed by the value of a static route field;
        // for a field holding "/home", the entry's URI is the scheme string plus "/home".
        String scheme = UriHandler.newBaseBuilder().toString();
        // Only fields inside nested classes of PageRoutes are scanned, and only those with a
        // PageName annotation are listed; reflection gives no fixed order for classes or fields,
        // so the menu order may vary.
        for (Class<?> cls : PageRoutes.class.getDeclaredClasses()) {
            for (Field field : cls.getDeclaredFields()) {
                PageName pageName = field.getAnnotation(PageName.class);
                if (pageName != null) {
                    try {
                        // field.get(null) reads a static field; if reading one field fails, the
                        // error is printed and that field is skipped, so the rest of the list is
                        // still built.
                        list.add(new UriLabelModel(pageName.value(), scheme + field.get(null), false));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return list;
    }

    @Nullable
    @Override
    public Class<?> getDebugPreferenceCls() {
        return YqgDebugPreferences.class;
    }

    @Nullable
    @Override
    public String getLoginHistoryClassName() {
        return "com.lanvano.generalloanlib.module.debug.LoginHistoryActivity";
    }

    @Nullable
    @Override
    public String getScaffoldPageClassName() {
        return "com.lanvano.banana.activities.BananaScaffoldActivity";
    }

    @Nullable
    @Override
    public IServerConfig getServerConfig() {
        return serverConfig;
    }

    @Override
    public void initCustomKits(@NonNull DokitsManager dokitsManager) {

    }

    @Override
    public boolean isShakeToOpenDoKit() {
        return true;
    }

    @Override
    public boolean isShowApiCallDetectionKit() {
        return true;
    }

    @Override
    public boolean isShowDnsFailMockKit() {
        return true;
    }

    @Override
    public boolean isShowLogHistoryKit() {
        return true;
    }

    @Override
    public boolean isShowMainIcon() {
        return true;
    }

    @Override
    public boolean isShowSetSwimLaneKit() {
        return true;
    }

    @Override
    public boolean isShowSetWebHeaderKit() {
        return true;
    }

    @Override
    public void openWebPage(@NotNull Context context, @NotNull String url) {
        UriHandler.navigate(context, url);
    }
}
