package com.dralaro.smart_beijinggovernmentaffairsplatform.app.dralaro.style;

import com.dralaro.smart_beijinggovernmentaffairsplatform.app.dralaro.park.CaiBaseActivity;

/**
 * The same activity base as CaiBaseActivity, under the name the styled screens use.
 */
public abstract class StyleAnimActivity extends CaiBaseActivity {
}
