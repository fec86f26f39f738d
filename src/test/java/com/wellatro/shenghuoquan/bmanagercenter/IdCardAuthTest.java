/*
 * Runs the personal verification screen's ID card step from start to finish. The two card photos
 * go in through the fragment's onActivityResult, and then the face check's start button sends the
 * typed name and number. Progress is read from LifeAccountAuthDataManagerV2's auth info, which the
 * uploads and the face check update asynchronously, so each step waits with waitFor before the
 * next one starts. The second test only checks that the step's labels are laid out and visible.
 */
package com.wellatro.shenghuoquan.bmanagercenter;

import static com.dormevio.zhiyue.android.view.activity.tickets.TicketScreensTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.EditText;
import android.widget.TextView;

import com.wellatro.shenghuoquan.bmanagercenter.databinding.FragmentLifeAccountIdCardAuthBinding;
import com.wellatro.shenghuoquan.bmanagercenter.ui.auth.LifeAccountAuthDataManagerV2;
import com.wellatro.shenghuoquan.bmanagercenter.ui.auth.LifeAccountIDCardAuthFragmentV2;
import com.wellatro.shenghuoquan.bmanagercenter.ui.auth.LifeAccountPersonalAuthActivity;

import cn.dorvavia.MainScreenTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;

/** A person's ID card and face check step, against the backend stand-in's identity check. */
@RunWith(RobolectricTestRunner.class)
public class IdCardAuthTest {

    @Test
    public void faceCheckStartsOnlyOnceTheServerTakesTheIdentityAndThenLocksIt() throws Exception {
        // The camera permission is granted before the activity starts, so nothing in the step
        // stops to ask for it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        LifeAccountPersonalAuthActivity host = Robolectric.buildActivity(LifeAccountPersonalAuthActivity.class).setup().get();
        // The activity puts this fragment in its container during setup, so it can be fetched by
        // container id straight away.
        LifeAccountIDCardAuthFragmentV2 fragment = (LifeAccountIDCardAuthFragmentV2)
                host.getSupportFragmentManager().findFragmentById(R.id.fl_auth_container);
        FragmentLifeAccountIdCardAuthBinding view = fragment.getViewBinding();

        // each side: tapped, then taken by the capture screen
        ByteArrayOutputStream picture = new ByteArrayOutputStream();
        // A small PNG supplies the bytes that each capture result carries under idcardimg_bitmap.
        Bitmap.createBitmap(48, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, picture);
        // Both sides come back with the same request code, so only the tap just before each result
        // tells the fragment which side it is.
        view.ivIdCardPortraitFace.performClick();
        fragment.onActivityResult(103, Activity.RESULT_OK, new Intent().putExtra("idcardimg_bitmap", picture.toByteArray()));
        // The upload finishes asynchronously, so the flag is polled before the other side is
        // started.
        waitFor(() -> LifeAccountAuthDataManagerV2.getAuthInfo().isIDCardPortraitFaceUpload());
        view.ivIdCardNationalEmblemFace.performClick();
        fragment.onActivityResult(103, Activity.RESULT_OK, new Intent().putExtra("idcardimg_bitmap", picture.toByteArray()));
        waitFor(() -> LifeAccountAuthDataManagerV2.getAuthInfo().isIDCardNationalEmblemFaceUpload());

        ((EditText) host.findViewById(R.id.et_auth_occupation)).setText("教师");
        view.evRealName.getEditText().setText("张三");
        view.evIdCardNumber.getEditText().setText("110105194912310021");
        view.avPrivacyAgreement.getCheckBox().setChecked(true);

        // a wrong check digit: the server refuses the number and the field says so
        view.avFaceAuth.getStartButton().performClick();
        // The error tip appears only after the server's refusal comes back, so the test waits for
        // it to become non-null before reading it.
        waitFor(() -> view.evIdCardNumber.getErrorTip() != null);
        assertEquals(host.getString(R.string.id_card_number_error_tips), view.evIdCardNumber.getErrorTip().toString());
        assertFalse(LifeAccountAuthDataManagerV2.getAuthInfo().isFaceAuthPass());

        // Only the last character of the number changes, and the server accepts this one.
        view.evIdCardNumber.getEditText().setText("11010519491231002x");
        view.avFaceAuth.getStartButton().performClick();
        waitFor(() -> LifeAccountAuthDataManagerV2.getAuthInfo().isFaceAuthPass());
        assertEquals("人脸认证通过", view.avFaceAuth.getResultText().toString());
        // After the pass, the number and occupation fields are disabled so the checked identity
        // can't be edited, and the next button becomes enabled.
        assertFalse(view.evIdCardNumber.getEditText().isEnabled());
        assertFalse(host.findViewById(R.id.et_auth_occupation).isEnabled());
        assertTrue(host.findViewById(R.id.btn_auth_next).isEnabled());
    }

    @Test
    public void idCardStepNamesEachCardSideAndTheNumberField() {
        LifeAccountPersonalAuthActivity host = Robolectric.buildActivity(LifeAccountPersonalAuthActivity.class).setup().get();
        LifeAccountIDCardAuthFragmentV2 fragment = (LifeAccountIDCardAuthFragmentV2)
                host.getSupportFragmentManager().findFragmentById(R.id.fl_auth_container);
        FragmentLifeAccountIdCardAuthBinding view = fragment.getViewBinding();

        // The number field's first child is its label view.
        assertEquals("身份证号", ((TextView) view.evIdCardNumber.getChildAt(0)).getText().toString());
        for (String side : new String[]{"身份证人像面", "身份证国徽面"}) {
            // findText searches the view tree for a TextView with this text; a width above zero
            // shows it was actually laid out, not merely present.
            TextView word = MainScreenTest.findText(view.getRoot(), side);
            assertTrue(side, word != null && word.isShown() && word.getWidth() > 0);
        }
    }
}
