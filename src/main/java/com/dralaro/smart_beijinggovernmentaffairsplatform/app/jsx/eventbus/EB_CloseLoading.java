package com.dralaro.smart_beijinggovernmentaffairsplatform.app.jsx.eventbus;

/**
 * 页面加载完成，关闭加载框
 */
public class EB_CloseLoading {
}
