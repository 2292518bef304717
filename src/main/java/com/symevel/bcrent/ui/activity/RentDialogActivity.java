/*
 * Shows a rent confirmation layout as a standalone activity that closes on cancel, on a touch
 * outside, or on confirm. Only confirm sets RESULT_OK with the extra "data_return" set to "OK", so
 * a caller that starts it for a result sees success only in that case.
 */
package com.symevel.bcrent.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.symevel.bcrent.R;

public class RentDialogActivity extends AppCompatActivity implements View.OnClickListener {
    private static String TAG = RentDialogActivity.class.getSimpleName();
    private TextView tv_dialog_rent_cancel, tv_dialog_rent_confirm;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_rent_confirm);
        setFinishOnTouchOutside(true);//点击屏幕空白处关闭dialog
        initView();
    }

    private void initView() {
        tv_dialog_rent_cancel = (TextView) findViewById(R.id.tv_dialog_rent_cancel);
        tv_dialog_rent_confirm = (TextView) findViewById(R.id.tv_dialog_rent_confirm);
        tv_dialog_rent_confirm.setOnClickListener(this);
        tv_dialog_rent_cancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_dialog_rent_cancel:
                // Finishing without setResult leaves the result canceled, which is also what a
                // touch outside produces.
                finish();
                break;
            case R.id.tv_dialog_rent_confirm:
                Intent intent = new Intent();
                // The caller can check this extra, or simply RESULT_OK, to know the rental was
                // confirmed.
                intent.putExtra("data_return", "OK");
                setResult(RESULT_OK, intent);
                finish();
        }
    }
}
