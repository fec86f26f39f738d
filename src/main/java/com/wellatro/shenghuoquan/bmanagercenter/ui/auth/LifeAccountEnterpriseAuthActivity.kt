package com.wellatro.shenghuoquan.bmanagercenter.ui.auth

import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import com.wellatro.shenghuoquan.bmanagercenter.R

/**
 * A merchant's authentication (the "auth_type" extra: 1 an individual business, 2 an enterprise): the legal person's
 * ID card and, for an individual business, the face check (LifeAccountIDCardAuthFragmentV2, prefilled from the
 * "authData" extra); the next button is enabled once every part is done.
 */
class LifeAccountEnterpriseAuthActivity : AppCompatActivity() {
    private lateinit var next: Button
    private var authType = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_life_account_auth)
        findViewById<View>(R.id.et_auth_occupation).visibility = View.GONE
        next = findViewById(R.id.btn_auth_next)
        authType = intent.getIntExtra("auth_type", 1)
        if (savedInstanceState == null) {
            LifeAccountAuthDataManagerV2.reset()
            val fragment = LifeAccountIDCardAuthFragmentV2()
            fragment.arguments = Bundle().apply {
                putInt("auth_type", authType)
                putSerializable(LifeAccountIDCardAuthFragmentV2.EXTRA_AUTH_DATA, intent.getSerializableExtra(LifeAccountIDCardAuthFragmentV2.EXTRA_AUTH_DATA))
            }
            supportFragmentManager.beginTransaction().replace(R.id.fl_auth_container, fragment).commitNow()
        }
        checkNextCondition()
    }

    /** Next is enabled once the identity, both card sides and the agreement are done, and the face check (type 1) or the mobile (type 2). */
    fun checkNextCondition() {
        val info = LifeAccountAuthDataManagerV2.authInfo
        next.isEnabled = !info.realName.isNullOrEmpty() && !info.idCardNum.isNullOrEmpty() &&
                info.isIDCardPortraitFaceUpload && info.isIDCardNationalEmblemFaceUpload && info.isAgreePrivacyAgreement &&
                (if (authType == 1) info.isFaceAuthPass else !info.phoneNum.isNullOrEmpty())
    }
}
