/*
 * Collects three text fields and submits them as the "userAuth" step through
 * ApiService.postCetifyOne, then opens CertificationActivity on success. The token is read from
 * the "TKRent" preferences in initView and again in onStart. The confirm button checks the token
 * first: without one it offers login through a Snackbar, and with one it requires all three fields
 * to be filled. The request uses a Retrofit instance built on the spot against RetrofitClient.HOST
 * with a Gson converter, and it runs asynchronously through enqueue.
 */
package com.symevel.bcrent.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.symevel.bcrent.R;
import com.symevel.bcrent.model.BaseData;
import com.symevel.bcrent.net.ApiService;
import com.symevel.bcrent.net.RetrofitClient;
import com.symevel.bcrent.ui.activity.user.LoginActivity;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class AutonymFirstActivity extends AppCompatActivity {
    private static String TAG = AutonymFirstActivity.class.getSimpleName();
    private EditText start,end,count;
    private ImageView back;
    private RelativeLayout relative;
    private TextView btn_sure;
    /**
     * Holds an empty string when no "App-Token" is stored, and the click handler treats empty as
     * not logged in.
     */
    private String AppToken;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_autonym_first);
        initView();
    }

    private void initView() {
        AppToken = getSharedPreferences("TKRent", Context.MODE_PRIVATE).getString("App-Token", "");
        start = findViewById(R.id.start);
        end = findViewById(R.id.end);
        count = findViewById(R.id.count);
        back = findViewById(R.id.back);
        relative = findViewById(R.id.relative);
        btn_sure = findViewById(R.id.btn_sure);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The start, end and count fields are read as qq, email and weixin, and uploadOne
                // receives them in that order.
                String qq = start.getText().toString();
                String email = end.getText().toString();
                String weixin = count.getText().toString();

                // The token is checked before the fields, so a logged-out user sees only the login
                // prompt even when the form is incomplete.
                if (TextUtils.isEmpty(AppToken)){
                    // LENGTH_INDEFINITE keeps the prompt on screen until it is dismissed or
                    // replaced. Its action opens LoginActivity without finishing this screen.
                    Snackbar snackbar = Snackbar.make(relative,R.string.login_first, Snackbar.LENGTH_INDEFINITE);
                    snackbar.setAction(R.string.login, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivity(new Intent(AutonymFirstActivity.this, LoginActivity.class));
                        }
                    }).setActionTextColor(ContextCompat.getColor(AutonymFirstActivity.this, R.color.green)).show();
                }else {
                    // TextUtils.isEmpty treats only null or zero-length text as empty, so a field
                    // holding just spaces passes this check.
                    if (!TextUtils.isEmpty(qq) && !TextUtils.isEmpty(email) && !TextUtils.isEmpty(weixin)) {
                        uploadOne(qq, email,weixin);
                    }else{
                        Snackbar.make(relative, "请把信息填写完整", Snackbar.LENGTH_LONG).show();
                    }
                }


            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The token is reread on every start, so a token saved during login is picked up when the
        // user comes back from LoginActivity. Without this, the button check would still see the
        // empty value read in onCreate.
        AppToken = getSharedPreferences("TKRent",Context.MODE_PRIVATE).getString("App-Token","");
    }

    private void uploadOne(String qq, String email,String weixin) {
        // A new Retrofit with only a Gson converter is built on every submission instead of being
        // reused.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(RetrofitClient.HOST)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ApiService iUserService = retrofit.create(ApiService.class);
        // The token and the fixed "userAuth" value go first, followed by the three field values.
        Call<BaseData> call = iUserService.postCetifyOne(AppToken, "userAuth",qq,email,weixin);
        call.enqueue(new retrofit2.Callback<BaseData>() {
            @Override
            public void onResponse(Call<BaseData> call, Response<BaseData> response) {
                Log.i(TAG,"onResponse: "+ response.body());
                // Retrofit leaves body() null for a non-2xx response or an empty body, and both
                // cases fall through to the generic "请求失败" toast.
                if(response.body() != null){
                    if (response.body().getStatus() == 0) {
                        Log.i(TAG,"onResponse: QQ、微信提交成功");
                        Intent intent = new Intent(AutonymFirstActivity.this, CertificationActivity.class);
                        // finish() is not called, so this screen stays on the back stack under
                        // CertificationActivity.
                        startActivity(intent);
                    } else {
                        Toast.makeText(AutonymFirstActivity.this, response.body().getError(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(AutonymFirstActivity.this, "请求失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<BaseData> call, Throwable t) {
                // Transport failures are only logged, and the user sees no toast or snackbar in
                // this case.
                Log.i(TAG,"onFailure: "+ t);
            }
        });
    }

}
