/*
 * Drives the fuel-reimbursement flow from the personal centre through the app's screens. The
 * records list is held in an ActivityController, so it can be stopped while the request form is on
 * top and restarted afterwards. On the form, each submit shows a snackbar naming the first missing
 * input. Photos are supplied through the slot's popup as camera and gallery results, and each
 * upload is awaited. After a successful submit, the new record must appear as pending and be
 * cancellable. It must then move to the denied tab, with the approved tab empty.
 */
package com.symevel.bcrent.wallet;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.symevel.bcrent.R;
import com.symevel.bcrent.ui.activity.WipeOutActivity;
import com.symevel.bcrent.ui.activity.WipeOutRequestActivity;
import com.symevel.bcrent.ui.activity.user.PersonalCenterActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WipeOutTest extends WalletSetupBase {

    /** Taps a photo slot, picks the source in the popup and returns its result, then waits for the upload. */
    private static void photo(WipeOutRequestActivity request, int slot, int source, Intent result) throws Exception {
        // The popup item starts an activity for a result; its intent is read back and answered
        // with RESULT_OK and the given data. The wait ends once a dialog exists and is hidden,
        // that is, once the upload's loading dialog has closed.
        click(request, slot);
        shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(source).performClick();
        Intent asked = shadowOf(request).getNextStartedActivityForResult().intent;
        shadowOf(request).receiveResult(asked, Activity.RESULT_OK, result);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Dialog loading = ShadowDialog.getLatestDialog();
                return loading != null && !loading.isShowing();
            }
        });
    }

    /**
     * Each call checks one validation step. The expected tip is the message for the first input
     * still missing.
     */
    private static void submitExpecting(WipeOutRequestActivity request, String tip) throws Exception {
        click(request, R.id.tv_wipe_out_submit);
        awaitSnackbar(request, tip);
    }

    @Test
    public void reimbursementIsRequestedListedAndCancelled() throws Exception {
        // A new account, so the records list starts empty.
        signUp(null);
        PersonalCenterActivity centre = start(PersonalCenterActivity.class);
        click(centre, R.id.tbr_personal_wipe_out);
        // Kept as a controller so the list's lifecycle can be paused and resumed by hand below.
        ActivityController<WipeOutActivity> records =
                Robolectric.buildActivity(WipeOutActivity.class, awaitStarted(WipeOutActivity.class)).setup();
        WipeOutActivity wipeOut = records.get();
        RecyclerView list = (RecyclerView) wipeOut.findViewById(R.id.rv_wipe_out_list);
        awaitLoaded((SwipeRefreshLayout) wipeOut.findViewById(R.id.srl_wipe_out_list));
        assertEquals(0, list.getAdapter().getItemCount());

        click(wipeOut, R.id.tv_wipe_out_request);
        WipeOutRequestActivity request = start(WipeOutRequestActivity.class, awaitStarted(WipeOutRequestActivity.class));
        // Pauses and stops the list as the form covers it.
        records.pause().stop();
        submitExpecting(request, "请上传加油前油表照片");
        // The camera result carries a bitmap in the data extra. The gallery result below carries a
        // file URI instead.
        Intent camera = new Intent().putExtra("data", Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888));
        photo(request, R.id.iv_wipe_out_1, R.id.tv_dialog_take_photo, camera);
        submitExpecting(request, "请上传加油后油表和加油发票合照");
        // A real PNG is written so that the picked URI points at a decodable image.
        File picked = new File(app().getCacheDir(), "invoice.png");
        FileOutputStream out = new FileOutputStream(picked);
        Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        photo(request, R.id.iv_wipe_out_2, R.id.tv_dialog_gallery, new Intent().setData(Uri.fromFile(picked)));
        submitExpecting(request, "请输入报销金额");
        // Filling one field and submitting again reveals the next requirement: amount, then plate,
        // then remark.
        type(request, R.id.edt_wipe_out_amount, "88");
        submitExpecting(request, "请输入车牌号");
        type(request, R.id.edt_wipe_out_plate, "浙B·D1001");
        submitExpecting(request, "请输入备注");
        type(request, R.id.edt_wipe_out_desc, "加满一箱");
        submitExpecting(request, "提交成功");
        // Advances the main looper clock by 500 ms so that the form's finish after the success tip
        // has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(request.isFinishing());

        // Brings the list back to the foreground so it loads again and shows the new record.
        records.restart().start().resume();
        awaitRows(list, 1);
        // The typed amount 88 is shown with two decimals, as 88.00.
        assertEquals("88.00", cell(list, 0, R.id.tv_iwipe_out_amount));
        assertTrue(cell(list, 0, R.id.tv_wipe_out_no).startsWith("BX"));
        // The cancel button shows only on a pending record; after cancelling, the pending list is
        // empty.
        View cancel = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_wipe_out_cancel);
        assertEquals(View.VISIBLE, cancel.getVisibility());
        cancel.performClick();
        awaitSnackbar(wipeOut, "取消成功");
        assertEquals(0, list.getAdapter().getItemCount());

        // The cancelled record is now listed under denied, without a cancel button.
        click(wipeOut, R.id.ll_wipe_out_deny);
        awaitRows(list, 1);
        assertEquals("88.00", cell(list, 0, R.id.tv_iwipe_out_amount));
        assertEquals(View.GONE, list.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.tv_wipe_out_cancel).getVisibility());
        click(wipeOut, R.id.ll_wipe_out_applyed);
        // An empty list needs the refresh to finish before the count means anything.
        awaitLoaded((SwipeRefreshLayout) wipeOut.findViewById(R.id.srl_wipe_out_list));
        assertEquals(0, list.getAdapter().getItemCount());
    }
}
