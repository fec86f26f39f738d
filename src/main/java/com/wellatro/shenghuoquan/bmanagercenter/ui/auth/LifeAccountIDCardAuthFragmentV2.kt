/*
 * Collects ID-card identity data for personal (authType 0), individual-business (1) or enterprise
 * (2) life-account authentication. The type is read from the "auth_type" argument. The user picks
 * a card side, supplies a photo from the gallery or from camera OCR, and the image is cached,
 * compressed and sent to XInsight for recognition, which stores the result and fills the name and
 * number fields. Every edit, clear or result is written into the shared
 * LifeAccountAuthDataManagerV2.authInfo, after which the host activity re-runs checkNextCondition.
 * The host is the personal activity for type 0 and the enterprise activity otherwise. Face
 * authentication runs through camera permission, AuthRouter and XInsight live verification, and a
 * passing result locks the identity fields.
 */
package com.wellatro.shenghuoquan.bmanagercenter.ui.auth

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.provider.MediaStore
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.tbruyelle.rxpermissions3.RxPermissions
import com.umeng.umcrash.UMCrash
import com.wellatro.bcommon.base.BaseFragment
import com.wellatro.bcommon.bean.HintOptionBean
import com.wellatro.bcommon.utils.ImageCompressUtils
import com.wellatro.bcommon.utils.InputFilterUtil
import com.wellatro.framework.mobile.insight.config.IdentityCardType
import com.wellatro.framework.mobile.insight.config.ScreenOrientation
import com.wellatro.framework.mobile.insight.faceid.LiveVerifyCallBack
import com.wellatro.framework.mobile.insight.faceid.bean.LiveVerityResult
import com.wellatro.framework.mobile.insight.identity.IdentityCardResult
import com.wellatro.framework.mobile.insight.manage.XInsight
import com.wellatro.shenghuoquan.bmanagercenter.R
import com.wellatro.shenghuoquan.bmanagercenter.adapter.BottomSelectAdapter
import com.wellatro.shenghuoquan.bmanagercenter.bean.BottomSelectBean
import com.wellatro.shenghuoquan.bmanagercenter.databinding.FragmentLifeAccountIdCardAuthBinding
import com.wellatro.shenghuoquan.bmanagercenter.http.httpbean.AuthAuthenticationBean
import com.wellatro.shenghuoquan.bmanagercenter.http.httpbean.AuthMerchantCheckBean
import com.wellatro.shenghuoquan.bmanagercenter.utils.BitmapUtil
import com.wellatro.shenghuoquan.bmanagercenter.utils.FileUtil
import com.wellatro.shenghuoquan.bmanagercenter.widget.LifeAccountAuthIdentityInfoEditView
import com.wellatro.shenghuoquan.bmanagercenter.widget.LifeAccountAuthImageView
import com.wellatro.shenghuoquan.bmanagercenter.widget.LifeAccountFaceAuthView
import com.wellatro.shenghuoquan.bmanagercenter.widget.PrivacyAgreementView
import com.wellatro.utils.ToastUtil
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.hintdialog.HintDialog
import router.AuthRouter
import callback.AuthCommitCallback
import callback.LiveIdentityCallback
import callback.ResponseData
import callback.TicketBuyController
import bottomselect.BottomSelectDialog

class LifeAccountIDCardAuthFragmentV2 : BaseFragment<FragmentLifeAccountIdCardAuthBinding>(),
    View.OnClickListener, BottomSelectAdapter.OnItemClickListener<BottomSelectBean>, ResponseData, LiveIdentityCallback,
    LifeAccountAuthImageView.OnImageCallback, LifeAccountAuthIdentityInfoEditView.OnIdentityInfoCallback,
    AuthCommitCallback, TicketBuyController,
    LifeAccountFaceAuthView.OnFaceAuthCallback, PrivacyAgreementView.OnPrivacyAgreementCallback, LiveVerifyCallBack {
    companion object {
        /**
         * Key under which the camera OCR screen returns the captured card image as a byte array;
         * it is read in onActivityResult for request 103.
         */
        private const val EXTRA_NAME_ID_CARD_IMAGE = "idcardimg_bitmap"
        /**
         * Argument key for a Serializable server response used to prefill the form; its concrete
         * class depends on authType.
         */
        const val EXTRA_AUTH_DATA = "authData"
    }

    /**
     * Resolved once on first use from the host activity's external cache directory; every cached
     * card image lives under its ocr/id_card folder.
     */
    private val cachePath: String? by lazy { activity?.externalCacheDir?.absolutePath }

    /**
     * Card side whose image is being supplied: 1 for portrait, 2 for national emblem, -1 before
     * any tap. onActivityResult treats every value other than 1 as the emblem side, so it must be
     * set in onClick before a picker or OCR screen opens.
     */
    private var curFace = -1
    /**
     * Null until initView runs, then 0, 1 or 2 (defaulting to 0); every branch that picks a host
     * activity or a prefill type reads it.
     */
    private var authType : Int? = null

    /**
     * Face auth may start only when the name and ID number are non-empty and both card sides are
     * flagged as uploaded. The personal type 0 additionally requires an occupation, for example an
     * empty occupation blocks type 0 but not type 1.
     */
    private fun checkFaceAuthCondition(): Boolean {
        if(authType != 0){
            return !LifeAccountAuthDataManagerV2.authInfo.realName.isNullOrEmpty()
                    && !LifeAccountAuthDataManagerV2.authInfo.idCardNum.isNullOrEmpty()
                    && LifeAccountAuthDataManagerV2.authInfo.isIDCardPortraitFaceUpload
                    && LifeAccountAuthDataManagerV2.authInfo.isIDCardNationalEmblemFaceUpload
        }else{
            return !LifeAccountAuthDataManagerV2.authInfo.occupation.isNullOrEmpty()
                    && !LifeAccountAuthDataManagerV2.authInfo.realName.isNullOrEmpty()
                    && !LifeAccountAuthDataManagerV2.authInfo.idCardNum.isNullOrEmpty()
                    && LifeAccountAuthDataManagerV2.authInfo.isIDCardPortraitFaceUpload
                    && LifeAccountAuthDataManagerV2.authInfo.isIDCardNationalEmblemFaceUpload
        }

    }

    /**
     * Prefills from a merchant check response: both card images, legal person name and ID number.
     * Only when authType is not 1 is the mobile field filled; for type 1 a live_identity_status of
     * 1 shows the passed face result and freezes the fields.
     */
    private fun fillEnterpriseAuthInfo(response: AuthMerchantCheckBean.Response) {
        viewBinding.ivIdCardPortraitFace.addImage(response.legal_front_id_card_url)
        viewBinding.ivIdCardNationalEmblemFace.addImage(response.legal_back_id_card_url)
        viewBinding.evRealName.fillEditContent(response.legal_person)
        viewBinding.evIdCardNumber.fillEditContent(response.legal_id_card)

        if (authType != 1) {
            viewBinding.evMobile.fillEditContent(response.mobile)
        }else{
            if (response.live_identity_status == 1) {
                viewBinding.avFaceAuth.showFaceAuthResult(true)
            }
            if (response.live_identity_status == 1) {
                lockEnterpriseAuthInfo()
            }
        }

        (activity as LifeAccountEnterpriseAuthActivity).checkNextCondition()
    }

    /**
     * Prefills from a personal authentication response. A live_identity_status of 1 means face
     * verification already passed, so the result is shown and the identity fields, plus occupation
     * for type 0, are locked.
     */
    private fun fillPersonalAuthInfo(response: AuthAuthenticationBean.Response) {
        viewBinding.ivIdCardPortraitFace.addImage(response.front_id_card_url)
        viewBinding.ivIdCardNationalEmblemFace.addImage(response.back_id_card_url)
        viewBinding.evRealName.fillEditContent(response.full_name)
        viewBinding.evIdCardNumber.fillEditContent(response.id_card)

        if (response.live_identity_status == 1) {
            viewBinding.avFaceAuth.showFaceAuthResult(true)
        }
        if (response.live_identity_status == 1) {
            lockPersonalAuthInfo()
        }

        (activity as LifeAccountPersonalAuthActivity).checkNextCondition()

    }

    /**
     * Runs after initView so authType is already set; without a prefill argument the form stays
     * empty.
     */
    private fun initData() {

        val serializable = arguments?.getSerializable(EXTRA_AUTH_DATA) ?: return
        // Any non-zero type is expected to carry an AuthMerchantCheckBean.Response, type 0 an
        // AuthAuthenticationBean.Response; the cast throws if the argument does not match.
        if (authType != 0) {
            fillEnterpriseAuthInfo(serializable as AuthMerchantCheckBean.Response)
        } else {
            fillPersonalAuthInfo(serializable as AuthAuthenticationBean.Response)
        }
    }

    /**
     * This fragment is the single listener for the views, so each callback tells its source apart
     * by comparing the view reference.
     */
    private fun initListener() {
        viewBinding.ivIdCardPortraitFace.setOnClickListener(this)
        viewBinding.ivIdCardNationalEmblemFace.setOnClickListener(this)
        viewBinding.ivIdCardPortraitFace.setOnLifeAccountAuthImageViewCallback(this)
        viewBinding.ivIdCardNationalEmblemFace.setOnLifeAccountAuthImageViewCallback(this)
        viewBinding.evRealName.setOnLifeAccountAuthIdentityInfoEditViewCallback(this)
        viewBinding.evIdCardNumber.setOnLifeAccountAuthIdentityInfoEditViewCallback(this)
        viewBinding.evMobile.setOnLifeAccountAuthIdentityInfoEditViewCallback(this)
        viewBinding.avFaceAuth.setOnLifeAccountFaceAuthCallback(this)
        viewBinding.avPrivacyAgreement.setOnPrivacyAgreementCallback(this)
    }

    private fun initView() {
        // Defaults to 0 when the argument is missing, making a missing type behave as personal
        // authentication.
        authType = arguments?.getInt("auth_type", 0)?:0
        when (authType) {
            0 -> viewBinding.evRealName.setTitleContent(getString(R.string.real_name))
            1 -> viewBinding.evRealName.setTitleContent(getString(R.string.individual_business_manager_name))
            2 -> viewBinding.evRealName.setTitleContent(getString(R.string.enterprise_legal_name))
        }
        // The mobile field appears only for enterprise type 2, while the face-auth view appears
        // only for types 0 and 1.
        viewBinding.evMobile.visibility = if (authType == 2) View.VISIBLE else View.GONE
        viewBinding.avFaceAuth.visibility = if (authType == 0 || authType == 1) View.VISIBLE else View.GONE
        // Names are limited by the shared name filter and to 40 characters.
        viewBinding.evRealName.setInputFilters(
            InputFilterUtil.realNameFilter,
            InputFilter.LengthFilter(40)
        )
        // ID numbers are capped at 18 characters, and typed lowercase letters are converted to
        // uppercase.
        viewBinding.evIdCardNumber.setInputFilters(
            InputFilterUtil.iDCardNumberFilter,
            InputFilter.LengthFilter(18),
            InputFilter.AllCaps()
        )
        // Phone numbers are capped at 11 characters and filtered by the shared phone filter.
        viewBinding.evMobile.setInputFilters(
            InputFilterUtil.phoneNumberFilter,
            InputFilter.LengthFilter(11)
        )
    }

    /**
     * Disables editing of both card images and the name and number fields so they cannot change
     * after face verification.
     */
    private fun lockEnterpriseAuthInfo() {
        viewBinding.ivIdCardPortraitFace.disableModify()
        viewBinding.ivIdCardNationalEmblemFace.disableModify()
        viewBinding.evRealName.disableModify()
        viewBinding.evIdCardNumber.disableModify()
    }

    /**
     * Same locking as lockEnterpriseAuthInfo; for type 0 it also asks the personal host activity
     * to disable the occupation choice.
     */
    private fun lockPersonalAuthInfo() {
        viewBinding.ivIdCardPortraitFace.disableModify()
        viewBinding.ivIdCardNationalEmblemFace.disableModify()
        viewBinding.evRealName.disableModify()
        viewBinding.evIdCardNumber.disableModify()
        //个人认证时同时锁定职业
        if (authType == 0) {
            (activity as LifeAccountPersonalAuthActivity).disableModifyOccupation()
        }

    }

    /**
     * Maps the failure message to a field by exact text match: one message marks the name field,
     * the other the ID number field, and any other message is ignored.
     */
    override fun authIndividualBusinessIdentityCommitFailure(s: String?) {
        when (s) {
            "姓名缺失" -> {
                viewBinding.evRealName.showErrorTips(resources.getText(R.string.id_card_name_error_tips) as String)
                viewBinding.evRealName.highLightEditContent()
            }
            "身份证号码有误" -> {
                viewBinding.evIdCardNumber.showErrorTips(resources.getText(R.string.id_card_number_error_tips) as String)
                viewBinding.evIdCardNumber.highLightEditContent()
            }
        }

    }

    /**
     * Once the identity commit succeeds, starts live face verification with the stored ID number
     * and name; this fragment receives the outcome through onSucceed or onFail.
     */
    override fun authIndividualBusinessIdentityCommitSuccess() {
        XInsight.startLiveVerify(
            activity,
            LifeAccountAuthDataManagerV2.authInfo.idCardNum,
            LifeAccountAuthDataManagerV2.authInfo.realName,
            "meglive",
            this
        )
    }

    override fun authPersonCheckFailure(integer: Int?, s: String?) {
        // This specific code shows a two-option dialog (change or log in again) whose option
        // handling is delegated to the host activity, which must be a
        // LifeAccountPersonalAuthActivity here.
        if (integer == 2103010) {
            activity?.let {
                val hintBean1 = HintOptionBean(getString(R.string.change))
                val hintBean2 = HintOptionBean(getString(R.string.login_again))
                val dialog = HintDialog(
                    it, s.toString(), arrayListOf(hintBean1, hintBean2), it as LifeAccountPersonalAuthActivity
                )
                    .setRightColor(ContextCompat.getColor(it, R.color.color_FF1852F1))
                dialog.show()
            }
        } else {
            // Other codes fall back to the same exact-text mapping used for individual-business
            // failures.
            when (s) {
                "姓名缺失" -> {
                    viewBinding.evRealName.showErrorTips(resources.getText(R.string.id_card_name_error_tips) as String)
                    viewBinding.evRealName.highLightEditContent()
                }
                "身份证号码有误" -> {
                    viewBinding.evIdCardNumber.showErrorTips(resources.getText(R.string.id_card_number_error_tips) as String)
                    viewBinding.evIdCardNumber.highLightEditContent()
                }
            }
        }

    }

    /**
     * Personal check passed, so live verification starts the same way as after the
     * individual-business commit.
     */
    override fun authPersonCheckSuccess() {
        XInsight.startLiveVerify(
            activity, LifeAccountAuthDataManagerV2.authInfo.idCardNum,
            LifeAccountAuthDataManagerV2.authInfo.realName, "meglive", this
        )
    }

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentLifeAccountIdCardAuthBinding {
        return FragmentLifeAccountIdCardAuthBinding.inflate(layoutInflater, container, false)
    }

    /**
     * Order matters: initView sets authType, which initData reads to choose the prefill type, and
     * listeners are attached before fields are prefilled.
     */
    override fun init(bundle: Bundle?) {
        super.init(bundle)
        initView()
        initListener()
        initData()
    }

    /**
     * Handles request 101 (gallery pick from onItemClick) and request 103 (camera OCR); cancelled
     * or failed results are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        when (requestCode) {
            // Decodes the picked image off the main thread using the target view for sizing, shows
            // it, copies the original into the cache file and only then starts recognition, which
            // reads that file.
            101 -> {
                lifecycleScope.launch(Dispatchers.Main) {
                    val uri = data?.data
                    // curFace 1 routes to the portrait view and file; any other value routes to
                    // the national emblem side.
                    if (curFace != 1) {
                        val bitmap = withContext(Dispatchers.IO) {
                            BitmapUtil.generateBitmapFromUri(activity, uri, viewBinding.ivIdCardNationalEmblemFace)
                        }
                        viewBinding.ivIdCardNationalEmblemFace.addImage(bitmap)
                        withContext(Dispatchers.IO) {
                            FileUtil.generateFileFromUri(
                                activity, uri,
                                "$cachePath/ocr/id_card/national_emblem_face.jpg"
                            )
                        }
                        // Type 2 tells startIDCardVerify to use the emblem file and
                        // IdentityCardType.NATIONAL_EMBLEM.
                        startIDCardVerify(2)
                    } else {
                        val bitmap: Bitmap? = withContext(Dispatchers.IO) {
                            BitmapUtil.generateBitmapFromUri(activity, uri, viewBinding.ivIdCardPortraitFace)
                        }
                        viewBinding.ivIdCardPortraitFace.addImage(bitmap)
                        withContext(Dispatchers.IO) {
                            FileUtil.generateFileFromUri(
                                activity, uri,
                                "$cachePath/ocr/id_card/portrait_face.jpg"
                            )
                        }
                        startIDCardVerify(1)
                    }
                }
            }
            // The OCR screen returns the card image as bytes; a missing extra yields a null bitmap
            // that is still passed to the view and file writer.
            103 -> {
                lifecycleScope.launch(Dispatchers.Main) {
                    val byteArray = data?.getByteArrayExtra(EXTRA_NAME_ID_CARD_IMAGE)
                    if (curFace != 1) {
                        val bitmap = withContext(Dispatchers.IO) {
                            byteArray?.let {
                                BitmapFactory.decodeByteArray(it, 0, it.size)
                            }
                        }
                        viewBinding.ivIdCardNationalEmblemFace.addImage(bitmap)
                        withContext(Dispatchers.IO) {
                            // Writes the decoded bitmap to the same cache path the gallery branch
                            // uses, with quality argument 100, so startIDCardVerify finds it
                            // either way.
                            BitmapUtil.generateFileFromBitmap(
                                bitmap, 100,
                                "$cachePath/ocr/id_card/national_emblem_face.jpg"
                            )
                        }
                        startIDCardVerify(2)
                    } else {
                        val bitmap = withContext(Dispatchers.IO) {
                            byteArray?.let {
                                BitmapFactory.decodeByteArray(it, 0, it.size)
                            }
                        }
                        viewBinding.ivIdCardPortraitFace.addImage(bitmap)
                        withContext(Dispatchers.IO) {
                            BitmapUtil.generateFileFromBitmap(
                                bitmap, 100,
                                "$cachePath/ocr/id_card/portrait_face.jpg"
                            )
                        }
                        startIDCardVerify(1)
                    }
                }
            }
        }
    }

    /**
     * Stores the checkbox state in the shared auth info and lets the host activity re-evaluate
     * whether the next step can proceed.
     */
    override fun onCheckPrivacyAgreement(checked: Boolean) {
        LifeAccountAuthDataManagerV2.authInfo.isAgreePrivacyAgreement = checked

        if(authType != 0){
            (activity as LifeAccountEnterpriseAuthActivity).checkNextCondition()
        }else{
            (activity as LifeAccountPersonalAuthActivity).checkNextCondition()
        }

    }

    /**
     * Both card views open the same photo/album choice dialog; the only difference is which side
     * curFace records for the coming result.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.iv_id_card_portrait_face -> {
                curFace = 1
                activity?.let {
                    BottomSelectDialog(
                        it, this,
                        arrayListOf(
                            BottomSelectBean("拍照"),
                            BottomSelectBean("相册")
                        )
                    ).show()
                }
            }
            R.id.iv_id_card_national_emblem_face -> {
                curFace = 2
                activity?.let {
                    BottomSelectDialog(
                        it, this,
                        arrayListOf(
                            BottomSelectBean("拍照"),
                            BottomSelectBean("相册")
                        )
                    ).show()
                }
            }
            else -> {}
        }
    }

    /**
     * Re-applies the type-dependent titles, visibility and filters each time the fragment becomes
     * visible again, re-reading authType from the arguments.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            initView()
        }
    }

    /**
     * Clearing a card image deletes its cached file and resets its upload flag. The name and ID
     * number come from portrait OCR, so clearing the portrait also wipes both fields and their
     * stored values.
     */
    override fun onImageClear(from: LifeAccountAuthImageView) {
        if (from == viewBinding.ivIdCardPortraitFace) {
            val file = File("$cachePath/ocr/id_card/portrait_face.jpg")
            if (file.exists()) {
                file.delete()
            }
            LifeAccountAuthDataManagerV2.authInfo.isIDCardPortraitFaceUpload = false
            viewBinding.evRealName.clearEditContent()
            viewBinding.evIdCardNumber.clearEditContent()
            LifeAccountAuthDataManagerV2.authInfo.realName = ""
            LifeAccountAuthDataManagerV2.authInfo.idCardNum = ""
        } else {
            val file = File("$cachePath/ocr/id_card/national_emblem_face.jpg")
            if (file.exists()) {
                file.delete()
            }
            LifeAccountAuthDataManagerV2.authInfo.isIDCardNationalEmblemFaceUpload = false
        }

        if(authType != 0){
            (activity as LifeAccountEnterpriseAuthActivity).checkNextCondition()
        }else{
            (activity as LifeAccountPersonalAuthActivity).checkNextCondition()
        }
    }

    /**
     * Checks the form first, showing a "complete the information" toast, then requests the camera
     * permission before routing to face auth.
     */
    override fun onStartFaceAuth() {
        if (!checkFaceAuthCondition()) {
            ToastUtil.showToast(activity, "请补全信息后重试")
            return
        }

        RxPermissions(this)
            .request(Manifest.permission.CAMERA)
            .subscribe { granted: Boolean ->
                if (granted) {
                    // Only types 0 and 1 route to a face-auth screen, using the personal or
                    // business parameters respectively; type 2 does nothing here.
                    if(authType != 0){
                        if(authType == 1){
                            AuthRouter.startBusinessFaceAuth(this, LifeAccountAuthDataManagerV2.businessAuthParams)
                        }
                    }else{
                        AuthRouter.startPersonalFaceAuth(this, LifeAccountAuthDataManagerV2.personalAuthParams)
                    }
                } else {
                    ToastUtil.showToast(activity, "请在设置里同意相关权限")
                }
            }
    }

    /**
     * Mirrors each edited field into the shared auth info, then re-checks the host's next-step
     * condition with the new value.
     */
    override fun onTextChange(from: LifeAccountAuthIdentityInfoEditView, text: String) {
        if (from == viewBinding.evRealName) {
            LifeAccountAuthDataManagerV2.authInfo.realName = text
        } else if (from == viewBinding.evIdCardNumber) {
            LifeAccountAuthDataManagerV2.authInfo.idCardNum = text
        } else if (from == viewBinding.evMobile) {
            LifeAccountAuthDataManagerV2.authInfo.phoneNum = text
        }

        if(authType != 0){
            (activity as LifeAccountEnterpriseAuthActivity).checkNextCondition()
        }else{
            (activity as LifeAccountPersonalAuthActivity).checkNextCondition()
        }
    }

    /**
     * Same routing as onTextChange but stores an empty string for the cleared field.
     */
    override fun onTextClear(from: LifeAccountAuthIdentityInfoEditView) {
        if (from == viewBinding.evRealName) {
            LifeAccountAuthDataManagerV2.authInfo.realName = ""
        } else if (from == viewBinding.evIdCardNumber) {
            LifeAccountAuthDataManagerV2.authInfo.idCardNum = ""
        } else if (from == viewBinding.evMobile) {
            LifeAccountAuthDataManagerV2.authInfo.phoneNum = ""
        }

        if(authType != 0){
            (activity as LifeAccountEnterpriseAuthActivity).checkNextCondition()
        }else{
            (activity as LifeAccountPersonalAuthActivity).checkNextCondition()
        }
    }

    /**
     * Dispatches on the label text built in onClick, so these literals must stay identical to the
     * ones passed to BottomSelectBean there.
     */
    override fun onItemClick(view: View, position: Int, data: BottomSelectBean) {
        when (data.item) {
            "相册" -> {
                val intent = Intent(Intent.ACTION_PICK).setDataAndType(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*"
                )
                // Request code 101 is what onActivityResult uses to recognise a gallery pick.
                startActivityForResult(intent, 101)
            }
            "拍照" -> {
                val rxPermissions = RxPermissions(this)
                rxPermissions
                    .request(Manifest.permission.CAMERA)
                    .subscribe { granted: Boolean ->
                        if (granted) {
                            try {
                                // Opens vertical camera OCR for the side recorded in curFace; the
                                // result returns with request code 103. Exceptions are logged and
                                // reported to UMCrash without a toast.
                                XInsight.startIdentityCardOcr(
                                    this,
                                    ScreenOrientation.VERTICAL,
                                    if (curFace == 1) IdentityCardType.PORTRAIT else IdentityCardType.NATIONAL_EMBLEM,
                                    103
                                )
                            } catch (e: Exception) {
                                e.printStackTrace()
                                UMCrash.generateCustomLog(e, "AuthenticationException")
                            }
                        } else {
                            ToastUtil.showToast(activity, "请在设置里同意相关权限")
                        }
                    }
            }
            else -> {}
        }
    }

    /**
     * Type 1 means portrait and any other value means national emblem, matching the cache file
     * names used by onActivityResult.
     */
    private fun startIDCardVerify(type: Int) {
        lifecycleScope.launch {
            val idCardImage = withContext(Dispatchers.IO) {
                if (type == 1) {
                    activity?.let {
                        val inputFile = File("$cachePath/ocr/id_card/portrait_face.jpg")
                        // Compresses the cached image in place with arguments 480, 640 and 50,
                        // writing over the input file; without an attached activity this step is
                        // skipped and the uncompressed file is still sent.
                        ImageCompressUtils.compress(
                            it, inputFile, inputFile, 480, 640, 50
                        )
                    }
                    File("$cachePath/ocr/id_card/portrait_face.jpg")
                } else {
                    activity?.let {
                        val inputFile = File("$cachePath/ocr/id_card/national_emblem_face.jpg")
                        ImageCompressUtils.compress(
                            it, inputFile, inputFile, 480, 640, 50
                        )
                    }
                    File("$cachePath/ocr/id_card/national_emblem_face.jpg")
                }
            }
            try {
                // Recognition results are posted to the UI thread as an IdCardVerifyResultTask and
                // dropped if the activity is gone. Exceptions thrown while starting recognition
                // show a failure toast and clear the image for that side so the user can retry.
                XInsight.identityCardVerify(
                    if (type == 1) IdentityCardType.PORTRAIT else IdentityCardType.NATIONAL_EMBLEM,
                    idCardImage
                ) { result: IdentityCardResult? ->
                    // 识别结果回到主线程处理
                    activity?.runOnUiThread(IdCardVerifyResultTask(type, result))
                }
            } catch (e: Exception) {
                e.printStackTrace()
                UMCrash.generateCustomLog(e, "AuthenticationException")
                ToastUtil.showToast(activity, "身份证识别失败，请重试")
                (if (type == 1) viewBinding.ivIdCardPortraitFace else viewBinding.ivIdCardNationalEmblemFace).clearImage()
            }
        }
    }

    override fun onUploadTask(s: String?) {

    }

    override fun authEnterpriseLiveIdentityFailure(s: String?) {}

    override fun authEnterpriseLiveIdentitySuccess() {}

    override fun authLiveIdentityFailure(s: String?) {}

    override fun authLiveIdentitySuccess() {}

    /**
     * Applies one recognition result on the UI thread; face uses the same 1/other convention as
     * startIDCardVerify.
     */
    private inner class IdCardVerifyResultTask(
        private val face: Int,
        private val result: IdentityCardResult?
    ) : Runnable {
        override fun run() {
            if (face == 1) {
                result?.let {
                    LifeAccountAuthDataManagerV2.savePortraitResult(it)
                }
                // A null result or missing posit still calls fillEditContent with null for the
                // name and number.
                viewBinding.evRealName.fillEditContent(result?.posit?.name)
                viewBinding.evIdCardNumber.fillEditContent(result?.posit?.idcard_number)
                // The cached portrait file is needed only for recognition, so it is removed once a
                // result arrives, whether or not recognition succeeded.
                val idCardImage = File("$cachePath/ocr/id_card/portrait_face.jpg")
                if (idCardImage.exists()) {
                    idCardImage.delete()
                }

                // The host activity class depends on authType: enterprise for non-zero, personal
                // for 0.
                if (authType != 0) {
                    activity?.let {
                        (it as LifeAccountEnterpriseAuthActivity).checkNextCondition()
                    }
                } else {
                    activity?.let {
                        (it as LifeAccountPersonalAuthActivity).checkNextCondition()
                    }
                }
            } else {
                // The emblem side fills no fields; only the saved national result and the file
                // cleanup matter.
                result?.let {
                    LifeAccountAuthDataManagerV2.saveNationalResult(it)
                }

                val idCardImage = File("$cachePath/ocr/id_card/national_emblem_face.jpg")
                if (idCardImage.exists()) {
                    idCardImage.delete()
                }

                if (authType != 0) {
                    activity?.let {
                        (it as LifeAccountEnterpriseAuthActivity).checkNextCondition()
                    }
                } else {
                    activity?.let {
                        (it as LifeAccountPersonalAuthActivity).checkNextCondition()
                    }
                }
            }
        }

    }

    /**
     * Runs on the UI thread because it changes views; marks face auth as not passed and shows the
     * failed state.
     */
    override fun onFail(code: Int, message: String?, detail: String?) {
        activity?.runOnUiThread {
            LifeAccountAuthDataManagerV2.authInfo.isFaceAuthPass = false

            viewBinding.avFaceAuth.showFaceAuthResult(false)
        }


    }

    /**
     * Only a non-null result with verify_result exactly true has an effect; a null result or false
     * leaves the state unchanged.
     */
    override fun onSucceed(result: LiveVerityResult?, message: String?) {
        activity?.runOnUiThread {
            if (result != null) {
                if (result.verify_result == true) {

                    LifeAccountAuthDataManagerV2.authInfo.isFaceAuthPass = true

                    viewBinding.avFaceAuth.showFaceAuthResult(true)
                    // Locks the card images and text fields for every type; the occupation is
                    // locked only when authType is 0.
                    lockPersonalAuthInfo()

                    // Non-zero types report the stored auth record id through AuthRouter, while
                    // type 0 reports a personal face-auth pass; both then re-check the host's
                    // next-step condition.
                    if(authType != 0){
                        AuthRouter.reportRecordId(
                            this,
                            mapOf("record_id" to LifeAccountAuthDataManagerV2.authRecord.authRecordId.toString())
                        )
                        activity?.let {
                            (it as LifeAccountEnterpriseAuthActivity).checkNextCondition()
                        }
                    }else{
                        AuthRouter.reportPersonalFaceAuthPass(this)
                        activity?.let {
                            (it as LifeAccountPersonalAuthActivity).checkNextCondition()
                        }
                    }
                }
            }
        }

    }
}
