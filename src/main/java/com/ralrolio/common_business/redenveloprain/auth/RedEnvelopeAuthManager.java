/*
 * Wraps an auth callback so that success and failure results pass straight through to the callback
 * given at construction. It also owns click, event and page reporters, each built with this
 * manager as its callback. Click and event reports include the app key, which is read once from
 * UserManager when the manager is created.
 */
package com.ralrolio.common_business.redenveloprain.auth;

import android.app.Activity;

import unnamed.AuthCallback;
import unnamed.ClickReporter;
import unnamed.EventReporter;
import unnamed.PageReporter;
import unnamed.UserManager;

public class RedEnvelopeAuthManager implements AuthCallback<Object> {

    private PageReporter pageReporter;
    private EventReporter eventReporter;
    private AuthCallback callback;
    private final ClickReporter clickReporter;
    private final String appKey;

    public RedEnvelopeAuthManager(Activity activity, AuthCallback authCallback) {
        this.callback = authCallback;
        this.clickReporter = new ClickReporter(this);
        this.eventReporter = new EventReporter(this);
        this.pageReporter = new PageReporter(this);
        // The key is fetched only once and is final, so every later click or event report reuses
        // this value.
        this.appKey = UserManager.getInstance().getAppKey();
    }

    /**
     * Only the page reporter has a release step here; callers should call this when the owning
     * screen ends.
     */
    public void release() {
        if (pageReporter != null) {
            pageReporter.release();
        }
    }

    public void reportClick(String ele_name, String ele_type, String page_name, String block_name, String ext) {
        if (clickReporter != null) {
            clickReporter.report(appKey, ele_name, ele_type, page_name, block_name, ext);
        }
    }

    @Override
    public void onFail(String tag, int response) {
        // A null callback means results are silently dropped rather than failing.
        if (callback != null) {
            callback.onFail(tag, response);
        }
    }

    @Override
    public void onSuccess(Object obj, int response) {
        if (callback != null) {
            callback.onSuccess(obj, response);
        }
    }

    public void reportPage(String pageName, String pageParam) {
        if (pageReporter != null) {
            pageReporter.report(pageName, pageParam);
        }
    }

    public void reportEvent(String event_code, String ext) {
        if (eventReporter != null) {
            eventReporter.report(appKey, event_code, ext);
        }
    }
}
