/*
 * Shows one matched person's name and unit, taken from the Serializable FaceUserBean passed under
 * the extra "faceUserBean". The activity requires that extra to be present.
 */
package com.dralaro.smart_beijinggovernmentaffairsplatform.app.dralaro.facecollection;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.dralaro.smart_beijinggovernmentaffairsplatform.R;
import com.dralaro.smart_beijinggovernmentaffairsplatform.app.dralaro.beans.FaceUserBean;

/**
 * Shows the person the face service matched ("faceUserBean").
 */
public class SureActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sure);
        FaceUserBean faceUserBean = (FaceUserBean) getIntent().getSerializableExtra("faceUserBean");
        ((TextView) findViewById(R.id.tv_name)).setText(faceUserBean.getName());
        ((TextView) findViewById(R.id.tv_unitName)).setText(faceUserBean.getUnitName());
    }
}
