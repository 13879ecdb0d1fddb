package com.dralaro.smart_beijinggovernmentaffairsplatform.app.jsx.bhoa;

import java.io.Serializable;

/**
 * DetailInfoBean.btns 的列表项
 */
public class BtnHiddenModel implements Serializable {
}
