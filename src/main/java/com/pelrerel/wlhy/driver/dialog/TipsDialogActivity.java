/*
 * Shows a message in a dialog-styled activity that is started with an Intent carrying a "message"
 * string and an integer "type". onCreate reads both extras before initViews binds them to the
 * views. A type of 1 hides the cancel button and leaves a single confirm button. Either button
 * only finishes the activity.
 */
package com.pelrerel.wlhy.driver.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.pelrerel.wlhy.driver.R;

public class TipsDialogActivity extends Activity implements View.OnClickListener {
    public TextView sureButton, cancelButton,messageView;
    public String message;
    public int type;

    public final void initViews() {
        sureButton = findViewById(R.id.tv_sure);
        cancelButton = findViewById(R.id.tv_cancel);
        messageView = findViewById(R.id.tv_message);
        sureButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        messageView.setText(message);
        if(type==1){
            cancelButton.setVisibility(View.GONE);
        }
    }


    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.tv_cancel || i == R.id.tv_sure) {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_tips_ocr);
        // Touching outside the dialog does not close it, so only the two buttons can dismiss it.
        setFinishOnTouchOutside(false);
        getWindow().setDimAmount(0.7f);
        Intent intent = getIntent();
        // Defaults to 0 when the extra is absent, which keeps both buttons visible.
        type = intent.getIntExtra("type",0);
        message = intent.getStringExtra("message");
        // Must come after the extras are read, because initViews uses message and type.
        initViews();
    }



}
