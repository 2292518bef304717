/*
 * Lets the user type a server host and an optional port and passes them to RetrofitClient.setHOST.
 * Both inputs are trimmed, the host is required, and an empty port is passed as an empty string.
 * After a successful save a message appears and the activity closes half a second later.
 */
package com.symevel.bcrent.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.symevel.bcrent.R;
import com.symevel.bcrent.net.RetrofitClient;

public class SetIpActivity extends AppCompatActivity {
    private EditText edt_set_ip_host, edt_set_ip_port;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_ip);
        initView();
    }

    private void initView() {
        edt_set_ip_host = (EditText) findViewById(R.id.edt_set_ip_host);
        edt_set_ip_port = (EditText) findViewById(R.id.edt_set_ip_port);
        findViewById(R.id.tv_set_ip_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Input made only of spaces counts as empty after trimming, so nothing is saved
                // and only the hint is shown.
                if (TextUtils.isEmpty(edt_set_ip_host.getText().toString().trim())){
                    Snackbar.make(edt_set_ip_host,"请输入ip或域名",Snackbar.LENGTH_LONG).show();
                }else if(TextUtils.isEmpty(edt_set_ip_port.getText().toString().trim())){
                    // With no port, the trimmed host is passed together with an empty string for
                    // the port.
                    RetrofitClient.setHOST(edt_set_ip_host.getText().toString().trim(),"");
                    Snackbar.make(edt_set_ip_host,"保存成功",Snackbar.LENGTH_LONG).show();
                    // finish is delayed by 500 ms so the success message is visible briefly before
                    // the screen closes.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                        }
                    },500);
                }else{
                    RetrofitClient.setHOST(edt_set_ip_host.getText().toString().trim(),edt_set_ip_port.getText().toString().trim());
                    Snackbar.make(edt_set_ip_host,"保存成功",Snackbar.LENGTH_LONG).show();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                        }
                    },500);
                }
            }
        });
    }
}
