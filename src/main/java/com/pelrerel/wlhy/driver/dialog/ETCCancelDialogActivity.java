/*
 * Shows a message in a dialog-styled activity whose text and button layout come from the starting
 * intent's "type" and "message" extras. onCreate reads both extras before initViews, because
 * initViews uses them to fill the message and choose whether the cancel button is shown. Both
 * buttons only finish the activity, so nothing is returned to the caller.
 */
package com.pelrerel.wlhy.driver.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.pelrerel.wlhy.driver.R;

public class ETCCancelDialogActivity extends Activity implements View.OnClickListener {
    public TextView cancelButton;
    public TextView sureButton;
    public TextView messageView;
    public int type;
    public String message;

    public final void initViews() {
        sureButton = findViewById(R.id.tv_sure);
        cancelButton = findViewById(R.id.tv_cancel);
        messageView = findViewById(R.id.tv_message);
        sureButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        messageView.setText(message);
        // Type 1 leaves only the confirm button. Any other value, including the default 0 when the
        // extra is missing, keeps both buttons.
        if (type == 1) {
            cancelButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_cancel || id == R.id.tv_sure) {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_etc_cancel);
        // Touches outside the window do not close it, so it closes only from a button or back.
        setFinishOnTouchOutside(false);
        getWindow().setDimAmount(0.7f);
        Intent intent = getIntent();
        type = intent.getIntExtra("type", 0);
        message = intent.getStringExtra("message");
        initViews();
    }
}
