/*
 * Runs as a dialog-style screen that closes when tapped outside and shows one of two layout
 * groups, line1 or line2. The app token comes from the "TKRent" preferences. Without a token it
 * only shows a toast and skips loading the intent data. The "id" extra picks the group: "-1" shows
 * line1, and any other value shows line2 and is parsed into id. liji waits a second and then calls
 * immediate, which can fill id and switch to line2. sure sends id in an applyRefund request
 * through btnSure and opens IndexActivity when the status is 0. yihou opens IndexActivity straight
 * away. Both requests share one loading dialog that is created on first use.
 */
package com.symevel.bcrent.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.symevel.bcrent.R;
import com.symevel.bcrent.model.pay.OrderData;
import com.symevel.bcrent.model.pay.PledgeData;
import com.symevel.bcrent.net.ApiService;
import com.symevel.bcrent.net.RetrofitClient;
import com.symevel.bcrent.utils.LoadingDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class CustomDialogActivity extends AppCompatActivity implements View.OnClickListener {
    private TextView content;
    private ImageView icon;
    private TextView sure;
    private static String TAG = CustomDialogActivity.class.getSimpleName();
    private TextView liji;
    private TextView yihou;
    private LinearLayout line1;
    private LinearLayout line2;
    /**
     * Set either from the "id" extra or by immediate. It stays 0 until one of them runs, and
     * btnSure sends it.
     */
    private int id;
    private String AppToken;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_dialog);
        setFinishOnTouchOutside(true);
        initView();
    }

    private void initView() {
        line1 = (LinearLayout) findViewById(R.id.line1);
        line2 = (LinearLayout) findViewById(R.id.line2);
        content = (TextView) findViewById(R.id.content);
        icon = (ImageView) findViewById(R.id.icon);
        sure = (TextView) findViewById(R.id.sure);
        liji = (TextView) findViewById(R.id.liji);
        yihou = (TextView) findViewById(R.id.yihou);
        liji.setOnClickListener(this);
        yihou.setOnClickListener(this);
        sure.setOnClickListener(this);
        AppToken = getSharedPreferences("TKRent",MODE_PRIVATE).getString("App-Token","");
        // With an empty token initData never runs, so neither group is toggled and id stays 0.
        if(TextUtils.isEmpty(AppToken)){
            Toast.makeText(this, "登录过期，请重新登录", Toast.LENGTH_SHORT).show();
        }else{
            initData();
        }
    }

    private void initData() {
        Bundle extras = getIntent().getExtras();
        String ids = extras.getString("id");
        Log.i(TAG, "initData: "+ids);
        // For example, "42" hides line1, shows line2 and sets id to 42, while "-1" shows line1 and
        // leaves id unchanged.
        if(!ids.equals("-1")){
            line1.setVisibility(View.GONE);
            line2.setVisibility(View.VISIBLE);
            id = Integer.parseInt(ids);
        }else{
            line1.setVisibility(View.VISIBLE);
            line2.setVisibility(View.GONE);
        }
        content.setText("立刻退，退还2倍，加10元，注册成为第三方平台淘亰猫平台会员，10元升值100倍，即999×2+10×100=2998，立刻可以在第三方平台淘亰猫平台进行体验消费。退还后，可继续享受星河共享奔驰会员所有优惠待遇");

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.liji:
                showLoading();
                // The loading dialog appears at once. The Handler is created on the UI thread, so
                // the pay-status request starts about 1000 ms later on that same thread.
                new Handler().postDelayed(new Runnable() { @Override public void run() { immediate(); } }, 1000);
                break;
            case R.id.yihou:
                // Finishing after startActivity means Back does not return to this dialog.
                Intent intent = new Intent(this,IndexActivity.class);
                startActivity(intent);
                finish();
                break;
            case R.id.sure:
                showLoading();
                btnSure();
        }
    }

    /**
     * Builds its own Retrofit client from RetrofitClient.HOST with Gson. Every reply hides the
     * loading dialog. Only status 0 with cashPledgeStatus "1" stores the returned order id and switches to line2, so a later sure
     * sends that id.
     */
    private void immediate() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(RetrofitClient.HOST)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ApiService iUserService = retrofit.create(ApiService.class);
        Call<PledgeData> call = iUserService.getPayStatus(AppToken);
        // Retrofit on Android delivers these callbacks on the main thread, which lets them change
        // views and show toasts directly.
        call.enqueue(new Callback<PledgeData>() {
            @Override
            public void onResponse(Call<PledgeData> call, Response<PledgeData> response) {
                Log.i(TAG, "onResponse: "+response.body());
                if(response.body() != null){
                    if(response.body().getStatus() == 0){
                        hideLoading();
                        // If the status is 0 but cashPledgeStatus is anything other than "1", the
                        // dialog is hidden and the layout is left as it was, with no message.
                        if(response.body().getData().getCashPledgeStatus().equals("1")){
                            id = response.body().getData().getCashPledgeOrderId();
                            line1.setVisibility(View.GONE);
                            line2.setVisibility(View.VISIBLE);
                        }
                    }else {
                        Toast.makeText(CustomDialogActivity.this, response.body().getError(), Toast.LENGTH_SHORT).show();
                        hideLoading();
                    }
                }else{
                    Toast.makeText(CustomDialogActivity.this, "请求失败", Toast.LENGTH_SHORT).show();
                    hideLoading();
                }
            }

            @Override
            public void onFailure(Call<PledgeData> call, Throwable t) {
                Log.i(TAG, "onFailure: "+t);
                hideLoading();
            }
        });
    }

    private void btnSure() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(RetrofitClient.HOST)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ApiService iUserService = retrofit.create(ApiService.class);
        // Sends the current id, which is 0 if neither initData nor immediate has set it.
        Call<OrderData> call = iUserService.getPayOrder(AppToken,id,"applyRefund","2");
        call.enqueue(new Callback<OrderData>() {
            @Override
            public void onResponse(Call<OrderData> call, Response<OrderData> response) {
                if(response.body() != null){
                    // Only status 0 leaves this screen. Any other status keeps it open with the
                    // server's error text, so sure can be tapped again.
                    if(response.body().getStatus() == 0){
                        Log.i(TAG, "onResponse: 退款成功");
                        hideLoading();
                        Intent intent = new Intent(CustomDialogActivity.this,IndexActivity.class);
                        startActivity(intent);
                        finish();
                    }else {
                        hideLoading();
                        Toast.makeText(CustomDialogActivity.this, response.body().getError(), Toast.LENGTH_SHORT).show();
                    }
                }else{
                    hideLoading();
                    Toast.makeText(CustomDialogActivity.this, "请求失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<OrderData> call, Throwable t) {
                // A network failure only hides the dialog and logs the throwable, with no toast
                // for the user.
                hideLoading();
                Log.i(TAG, "onFailure: "+t);
            }
        });
    }

    /**
     * Shared by both requests. It is created by the first showLoading and reused after that.
     */
    private LoadingDialog mLoading;
    private void showLoading() {
        if (mLoading != null && !mLoading.isShowing()) {
            mLoading.show();
        } else if (mLoading == null) {
            mLoading = LoadingDialog.show(this, R.string.loading, false, null);
        }
    }

    private void hideLoading() {
        // The guard makes this a no-op when the dialog was never created or is already hidden, for
        // example when a reply arrives after an earlier dismiss.
        if (mLoading != null && mLoading.isShowing()) {
            mLoading.dismiss();
        }
    }
}
