/*
 * Shared helpers move an account through certification and deposit, and drive the dialogs and
 * popups those screens show. The API helpers call the service directly with the stored token,
 * which makes them quick ways to put the account into the state a test needs. Their results are
 * not checked. The UI helpers tap views, wait on Robolectric's latest dialog or popup, and idle
 * the main looper so that posted work runs.
 */
package com.symevel.bcrent.certify;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;

import com.symevel.bcrent.AppTest;
import com.symevel.bcrent.R;
import com.symevel.bcrent.model.user.profile.ProfileDtlVo;

import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Helpers shared by the certification and deposit tests. */
abstract class CertifyAppTest extends AppTest {

    /**
     * The profile is fetched for the stored token, blocking until the first response arrives.
     */
    static ProfileDtlVo profile() {
        return api().getProfile(token()).blockingFirst().getData();
    }

    static void stepOne() throws Exception {
        api().postCetifyOne(token(), "userAuth", "10001", "a@b.cn", "wx1").execute();
    }

    static void stepTwo() throws Exception {
        api().postCetifyTwo(token(), "userAuth1", new String[]{"f.jpg", "b.jpg", "h.jpg"}, "张三",
                "330203199001011234").execute();
    }

    static void stepThree() throws Exception {
        api().postCetifyThree(token(), "userAuth2", "d.jpg").execute();
    }

    /**
     * A deposit order is created and then marked paid in the fake server's state, so no payment
     * screen is needed.
     */
    static void payDeposit() {
        server.state().markPaid(api().cashPledge(token()).blockingFirst().getData().getOrderId());
    }

    /**
     * Sets the profile's identity id field through the update call.
     */
    static void identity(String id) {
        api().updateProfile(token(), Collections.singletonMap("identityId", id)).blockingFirst();
    }

    /** Taps the image, takes a picture in the photo popup's camera and waits for its upload. */
    static void takePhoto(Activity activity, int imageId) throws Exception {
        click(activity, imageId);
        PopupWindow popup = shadowOf(app()).getLatestPopupWindow();
        assertNotNull(popup);
        popup.getContentView().findViewById(R.id.tv_dialog_take_photo).performClick();
        // The camera intent is taken from the started-activity queue so the result can be paired
        // with it.
        Intent camera = shadowOf(app()).getNextStartedActivity();
        // A 40 by 30 bitmap in the data extra stands in for the camera's picture.
        Intent data = new Intent().putExtra("data", Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888));
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, data);
        // The upload shows a dialog, and its closing marks the end of the upload.
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !ShadowDialog.getLatestDialog().isShowing();
            }
        });
    }

    /** Taps the view until the app answers with an alert dialog, and returns it. */
    static AlertDialog clickUntilDialog(final Activity activity, final int id) throws Exception {
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Each poll first checks for a showing alert and taps again only when there is
                // none.
                AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
                if (dialog != null && dialog.isShowing()) {
                    return true;
                }
                click(activity, id);
                return false;
            }
        });
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    static AlertDialog awaitDialog() throws Exception {
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
                return dialog != null && dialog.isShowing();
            }
        });
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    static String message(AlertDialog dialog) {
        return shadowOf(dialog).getMessage().toString();
    }

    static void press(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        // The looper is idled so the work the button posts runs before the caller goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the view and waits for the snackbar text. */
    static void tip(Activity activity, int id, String text) throws Exception {
        click(activity, id);
        awaitSnackbar(activity, text);
    }

    static boolean visible(Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }
}
