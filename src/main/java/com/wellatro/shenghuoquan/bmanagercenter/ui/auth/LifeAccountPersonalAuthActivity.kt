package com.wellatro.shenghuoquan.bmanagercenter.ui.auth

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.Button
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import app.hintdialog.HintDialog
import com.wellatro.shenghuoquan.bmanagercenter.R

/**
 * A person's authentication: the occupation, then the ID card and face check step (LifeAccountIDCardAuthFragmentV2,
 * auth_type 0, prefilled from the "authData" extra); the next button is enabled once every part is done. Of the
 * hint dialog's choices, "change" lets the user edit the identity and "sign in again" leaves.
 */
class LifeAccountPersonalAuthActivity : AppCompatActivity(), HintDialog.OptionListener {
    private lateinit var occupation: EditText
    private lateinit var next: Button

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_life_account_auth)
        occupation = findViewById(R.id.et_auth_occupation)
        next = findViewById(R.id.btn_auth_next)
        if (savedInstanceState == null) {
            LifeAccountAuthDataManagerV2.reset()
        }
        occupation.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                LifeAccountAuthDataManagerV2.authInfo.occupation = s?.toString()
                checkNextCondition()
            }
        })
        if (savedInstanceState == null) {
            val fragment = LifeAccountIDCardAuthFragmentV2()
            fragment.arguments = Bundle().apply {
                putInt("auth_type", 0)
                putSerializable(LifeAccountIDCardAuthFragmentV2.EXTRA_AUTH_DATA, intent.getSerializableExtra(LifeAccountIDCardAuthFragmentV2.EXTRA_AUTH_DATA))
            }
            supportFragmentManager.beginTransaction().replace(R.id.fl_auth_container, fragment).commitNow()
        }
        checkNextCondition()
    }

    /** Next is enabled once the occupation, the identity, both card sides, the agreement and the face check are done. */
    fun checkNextCondition() {
        val info = LifeAccountAuthDataManagerV2.authInfo
        next.isEnabled = !info.occupation.isNullOrEmpty() && !info.realName.isNullOrEmpty() && !info.idCardNum.isNullOrEmpty() &&
                info.isIDCardPortraitFaceUpload && info.isIDCardNationalEmblemFaceUpload && info.isAgreePrivacyAgreement && info.isFaceAuthPass
    }

    fun disableModifyOccupation() {
        occupation.isEnabled = false
    }

    override fun onLeftOption() {}

    override fun onRightOption() {
        finish()
    }
}
