/*
 * Drives the personal info screen: reading the profile, changing the avatar from the gallery and
 * the camera, choosing area and identity from list popups, saving, and checking the saved values
 * both when the screen is opened again and on the server. A second test checks that a certified
 * user with a paid deposit cannot change identity. Picked photos reach the activity as results
 * built in the test, and uploads are done once the progress dialog closes.
 */
package com.symevel.bcrent.account;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.symevel.bcrent.R;
import com.symevel.bcrent.model.user.profile.ProfileDtlVo;
import com.symevel.bcrent.ui.activity.user.PInfoActivity;
import com.symevel.bcrent.ui.activity.user.PersonalCenterActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PersonalInfoTest extends AccountSteps {

    @Test
    public void editedProfileIsSavedAndShownOnNextLoad() throws Exception {
        final String phone = signUp(null);
        PersonalCenterActivity centre = personalCentre();
        click(centre, R.id.tbr_personal_info);
        // Kept so the screen can be opened again later with the same intent.
        Intent open = awaitStarted(PInfoActivity.class);
        final PInfoActivity info = start(PInfoActivity.class, open);
        await(() -> phone.equals(text(info, R.id.tv_pinfo_phone)));
        assertEquals("张三", text(info, R.id.tv_pinfo_name));

        Intent gallery = pickPhoto(info, R.id.tv_dialog_gallery, Intent.ACTION_PICK);
        File picked = new File(info.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            bitmap(50).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Returns the file's URI as the gallery result, as a picker would.
        shadowOf(info).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // The next photo waits until this upload's progress dialog has closed.
        awaitUpload();
        Intent camera = pickPhoto(info, R.id.tv_dialog_take_photo, MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera result carries a 30-pixel bitmap in the data extra.
        shadowOf(info).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", bitmap(30)));
        awaitUpload();
        // The avatar is 30 pixels wide only if the camera picture replaced the 50-pixel gallery
        // one.
        assertEquals(30, ((BitmapDrawable) ((ImageView) info.findViewById(R.id.civ_pinfo_avatar))
                .getDrawable()).getBitmap().getWidth());

        click(info, R.id.tbr_pinfo_area);
        // Area is chosen in three steps: province, city, district, each from the popup's list.
        pick(popup(), "浙江省");
        pick(popup(), "宁波市");
        pick(popup(), "鄞州区");
        // Right after choosing, the three names are joined with no spaces; after a reload they
        // come back with spaces.
        assertEquals("浙江省宁波市鄞州区", text(info, R.id.tv_pinfo_area));
        click(info, R.id.tbr_pinfo_type);
        pick(popup(), "学生");
        assertEquals("学生", text(info, R.id.tv_pinfo_type));
        type(info, R.id.edt_pinfo_addr, "中山路1号");
        type(info, R.id.edt_pinfo_email, "li@example.cn");
        click(info, R.id.tv_right_text);
        awaitSnackbar(info, "保存成功,正在为您跳转...");
        // Moves the clock on so the delayed finish after saving runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(info.isFinishing());

        final PInfoActivity again = start(PInfoActivity.class, open);
        await(() -> phone.equals(text(again, R.id.tv_pinfo_phone)));
        assertEquals("浙江省 宁波市 鄞州区", text(again, R.id.tv_pinfo_area));
        assertEquals("学生", text(again, R.id.tv_pinfo_type));
        assertEquals("中山路1号", text(again, R.id.edt_pinfo_addr));
        assertEquals("li@example.cn", text(again, R.id.edt_pinfo_email));
        ProfileDtlVo profile = profile(token());
        // Fetches the saved face image from its URL; width 30 shows the camera upload is the one
        // kept.
        try (InputStream face = new URL(profile.getFace()).openStream()) {
            assertEquals(30, BitmapFactory.decodeStream(face).getWidth());
        }
        final ImageView avatar = again.findViewById(R.id.civ_pinfo_avatar);
        await(() -> avatar.getDrawable() != null);
    }

    @Test
    public void identityCannotChangeOnceDepositIsPaid() throws Exception {
        certifiedUser();
        final PInfoActivity info = start(PInfoActivity.class);
        // Waits for the profile to load before tapping, so the check sees the certified state.
        await(() -> !"".equals(text(info, R.id.tv_pinfo_phone)));
        click(info, R.id.tbr_pinfo_type);
        awaitSnackbar(info, "认证已通过,不能修改身份");
        // The identity list must not open.
        assertFalse(shadowOf(app()).getLatestPopupWindow() != null
                && shadowOf(app()).getLatestPopupWindow().isShowing());
    }

    /**
     * Opens the avatar popup, taps the given source and checks which kind of activity that
     * started.
     */
    private static Intent pickPhoto(Activity info, int choice, String action) throws Exception {
        click(info, R.id.tbr_pinfo_avatar);
        popup().findViewById(choice).performClick();
        Intent intent = shadowOf(app()).getNextStartedActivity();
        assertEquals(action, intent.getAction());
        return intent;
    }

    private static void awaitUpload() throws Exception {
        // An upload is over once no dialog is left showing.
        await(() -> !(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
    }

    /** Taps the row with the given label once the list has it. */
    private static void pick(View popup, final String label) throws Exception {
        final RecyclerView list = popup.findViewById(R.id.rv_dialog_addr);
        // Each pass measures and lays out the list at 600 by 1200 pixels, since its rows are only
        // created during layout.
        await(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 600, 1200);
            return row(list, label) != null;
        });
        row(list, label).performClick();
        // Runs what the tap posted, such as the next level's list request.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns the row whose tv_name text is the label, or null when no such row has been created.
     */
    private static View row(RecyclerView list, String label) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.tv_name);
            if (name != null && label.equals(name.getText().toString())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /**
     * Solid square whose width the tests read back to tell uploads apart.
     */
    private static Bitmap bitmap(int side) {
        Bitmap bitmap = Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff3366cc);
        return bitmap;
    }
}
