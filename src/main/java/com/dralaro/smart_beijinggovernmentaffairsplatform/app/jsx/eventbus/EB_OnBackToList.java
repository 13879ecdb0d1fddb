/*
 * EventBus event carrying whether the list being returned to should refresh.
 */
package com.dralaro.smart_beijinggovernmentaffairsplatform.app.jsx.eventbus;

/**
 * 审批完成，返回列表
 */
public class EB_OnBackToList {
    private boolean refresh;

    public EB_OnBackToList(boolean refresh) {
        this.refresh = refresh;
    }
}
