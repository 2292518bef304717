/*
 * Routes the welcome screen to the screens that follow it. goHomeActivity and goIndexActivity wait
 * 500 ms, open their target and then finish the current screen, so for these two the context must
 * be an Activity. The other methods open a screen immediately and leave the current one in the
 * back stack.
 */
package com.symevel.bcrent.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.symevel.bcrent.ui.activity.DepositFreeActivity;
import com.symevel.bcrent.ui.activity.HomeActivity;
import com.symevel.bcrent.ui.activity.IndexActivity;
import com.symevel.bcrent.ui.activity.InviteRecordActivity;
import com.symevel.bcrent.ui.activity.TrainActivity;
import com.symevel.bcrent.ui.activity.TrainSignActivity;
import com.symevel.bcrent.ui.activity.WebViewActivity;
import com.symevel.bcrent.ui.activity.user.PersonalCenterActivity;
import com.symevel.bcrent.ui.iView.IWelcomeView;

public class WelcomePresenter extends BasePresenter<IWelcomeView>{

    public WelcomePresenter(Context context, IWelcomeView iView) {
        super(context, iView);
    }

    @Override
    public void release() {

    }

    public void goHomeActivity(){
        // new Handler() binds to the calling thread's Looper, so this must be called from a thread
        // that has one, normally the main thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The target starts before this screen finishes; the cast on the next line throws
                // ClassCastException if the presenter was built with a non-Activity context.
                context.startActivity(new Intent(context, HomeActivity.class));
                ((Activity)context).finish();
            }
        }, 500);
    }

    public void goIndexActivity(){
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                context.startActivity(new Intent(context, IndexActivity.class));
                ((Activity)context).finish();
            }
        }, 500);
    }

    public void go2Home() {
        context.startActivity(new Intent(context, HomeActivity.class));
    }

    public void go2PC() {
        context.startActivity(new Intent(context, PersonalCenterActivity.class));
    }

    public void go2DepositFree() {
        context.startActivity(new Intent(context, DepositFreeActivity.class));
    }

    public void go2Record() {
        context.startActivity(new Intent(context, InviteRecordActivity.class));
    }

    public void go2SignUp() {
        context.startActivity(new Intent(context, TrainSignActivity.class));
    }

    public void go2Train() {
        context.startActivity(new Intent(context, TrainActivity.class));
    }

    /**
     * Sends the title and address under the same "title" and "url" keys that
     * RegisterPresenter.go2Web uses.
     */
    public void go2Web(String title, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }
}
