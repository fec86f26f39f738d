/*
 * Wraps one inflated fragment_life_account_id_card_auth layout for the identity-card
 * authentication screen. It holds the root and seven child views, found by id once when the
 * binding is built. The seven views are the two card-side images, the name, ID number and mobile
 * fields, the face-check view and the privacy agreement view. Callers get a binding only through
 * inflate, which inflates the layout, optionally attaches it, and then runs the lookups.
 */
package com.wellatro.shenghuoquan.bmanagercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.wellatro.shenghuoquan.bmanagercenter.R;
import com.wellatro.shenghuoquan.bmanagercenter.widget.LifeAccountAuthIdentityInfoEditView;
import com.wellatro.shenghuoquan.bmanagercenter.widget.LifeAccountAuthImageView;
import com.wellatro.shenghuoquan.bmanagercenter.widget.LifeAccountFaceAuthView;
import com.wellatro.shenghuoquan.bmanagercenter.widget.PrivacyAgreementView;

/** The view binding of fragment_life_account_id_card_auth (as view binding's compiler writes it). */
public final class FragmentLifeAccountIdCardAuthBinding implements ViewBinding {
    /**
     * getRoot returns this view, and every field below is looked up beneath it.
     */
    @NonNull private final View rootView;
    @NonNull public final LifeAccountAuthImageView ivIdCardPortraitFace;
    @NonNull public final LifeAccountAuthImageView ivIdCardNationalEmblemFace;
    @NonNull public final LifeAccountAuthIdentityInfoEditView evRealName;
    @NonNull public final LifeAccountAuthIdentityInfoEditView evIdCardNumber;
    @NonNull public final LifeAccountAuthIdentityInfoEditView evMobile;
    @NonNull public final LifeAccountFaceAuthView avFaceAuth;
    @NonNull public final PrivacyAgreementView avPrivacyAgreement;

    /**
     * The constructor is private, so a binding exists only through inflate, after the layout is
     * inflated.
     */
    private FragmentLifeAccountIdCardAuthBinding(@NonNull View rootView) {
        this.rootView = rootView;
        ivIdCardPortraitFace = rootView.findViewById(R.id.iv_id_card_portrait_face);
        ivIdCardNationalEmblemFace = rootView.findViewById(R.id.iv_id_card_national_emblem_face);
        evRealName = rootView.findViewById(R.id.ev_real_name);
        evIdCardNumber = rootView.findViewById(R.id.ev_id_card_number);
        evMobile = rootView.findViewById(R.id.ev_mobile);
        avFaceAuth = rootView.findViewById(R.id.av_face_auth);
        avPrivacyAgreement = rootView.findViewById(R.id.av_privacy_agreement);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentLifeAccountIdCardAuthBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated without attaching, so the parent still supplies its layout
        // params. It is then added by hand only when attachToParent is set and a parent exists. A
        // null parent leaves the root detached.
        View root = inflater.inflate(R.layout.fragment_life_account_id_card_auth, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return new FragmentLifeAccountIdCardAuthBinding(root);
    }
}
