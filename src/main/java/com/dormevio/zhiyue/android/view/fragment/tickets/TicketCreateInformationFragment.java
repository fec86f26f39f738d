/*
 * Collects a ticket's shop name, address, phone and coordinate string, and reads them back into a
 * PostTicket. Fields are prefilled from the arguments. When no shop name was given, the current
 * user's corporate profile is loaded asynchronously to fill it. The address is picked on a map
 * screen, and its result must be forwarded by the host to onResult. That method parses the JSON
 * and passes it through setLocation, which decides via locationType whether a manual pick may
 * replace the current address.
 */
package com.dormevio.zhiyue.android.view.fragment.tickets;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import cn.dorvavia.R;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.VoCorporateProfile;
import com.dormevio.zhiyue.android.api.model.meta.ticket.PostTicket;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.LocationAddressInfoMeta;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils2;
import com.dormevio.zhiyue.android.view.activity.serviceprovider.ServiceProductEditAddrMapActivity;
import com.dormevio.zhiyue.android.view.ayncio.CorporateProfileLoader;
import com.dormevio.zhiyue.android.view.ayncio.CorporateProfileLoader.CorporateProfileCallback;
import com.slidingmenu.lib.SlidingMenu;

import app.json.SlidingMenuHelper;

import json.JsonParser;

public class TicketCreateInformationFragment extends Fragment{
    private static final String TAG = "TicketCreateInformationFragment";

    private ZhiyueModel zhiyueModel;

    /**
     * Request code for the map picker; onResult only handles results carrying this code.
     */
    public static final int  REQUEST_ACTIVITY_CODE_ADD_LOCATION = 10527;

    private EditText ftci_et_shopName; // 商户名称
    private TextView ftci_et_address;  // 详情地址
    private EditText ftci_et_telephone; // 联系电话

    private String shopName;
    private String address;
    private String telephone;
    /**
     * Coordinates as "lng,lat" when set from the map picker, otherwise whatever string came in the
     * arguments.
     */
    private String lbs;

    /**
     * Stays -1 until setLocation runs; once it is 0 (system location), later manual picks are
     * ignored.
     */
    private int locationType = -1;

    protected SlidingMenu menu;

    public static TicketCreateInformationFragment newInstance() {
        return new TicketCreateInformationFragment();
    }

    public static TicketCreateInformationFragment newInstance(String shopName, String address, String lbs, String telephone) {
        TicketCreateInformationFragment fragment = new TicketCreateInformationFragment();
        Bundle args = new Bundle();
        args.putString("ticket_shopName", shopName);
        args.putString("ticket_address", address);
        args.putString("ticket_lbs", lbs);
        args.putString("ticket_telephone", telephone);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_ticket_create_information, null);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The model is fetched before initData because loadCorporateProfile reads the user id from
        // it.
        zhiyueModel = ZhiyueApplication.getInstance().getZhiyueModel();
        initView(view);
        initData();
    }

    private void initView(@NonNull View view) {
        ftci_et_shopName = view.findViewById(R.id.ftci_et_shopName);
        ftci_et_address = view.findViewById(R.id.ftci_et_address);
        ftci_et_telephone = view.findViewById(R.id.ftci_et_telephone);

        // The address is a TextView, so the map picker is the only way the user can change it.
        ftci_et_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ServiceProductEditAddrMapActivity.startForResult(getActivity(), REQUEST_ACTIVITY_CODE_ADD_LOCATION);
            }
        });

        menu = new SlidingMenuHelper(getActivity()).createDefaultMenu();
    }

    private void initData() {
        if (getArguments() != null) {
            shopName = getArguments().getString("ticket_shopName");
            address = getArguments().getString("ticket_address");
            telephone = getArguments().getString("ticket_telephone");
            lbs = getArguments().getString("ticket_lbs");
        }

        // The profile is loaded only when no shop name came in the arguments.
        if (StringUtils.isNotEmpty(shopName) && ftci_et_shopName != null) {
            ftci_et_shopName.setText(shopName);
        }else if (ftci_et_shopName != null) {
            loadCorporateProfile();
        }

        if (StringUtils.isNotEmpty(address) && ftci_et_address != null) {
            ftci_et_address.setText(address);
        }

        if (StringUtils.isNotEmpty(telephone) && ftci_et_telephone != null) {
            ftci_et_telephone.setText(telephone);
        }
    }

    /**
     * The callback may arrive after the user has typed. It fills the name only if the field is
     * still empty, preferring the short name over the full name. A load error returns without any
     * message.
     */
    private void loadCorporateProfile() {
        String uid = zhiyueModel.getUserId();
        CorporateProfileLoader profileLoader = new CorporateProfileLoader(zhiyueModel, uid, "");
        profileLoader.load(new CorporateProfileCallback() {
            @Override
            public void onBeginLoad() {
            }

            @Override
            public void onLoaded(Exception e, VoCorporateProfile voCorporateProfile) {
                try {
                    if (e != null) {
                        return;
                    }

                    // Emptiness is checked at callback time, not at request time, so a name the
                    // user typed meanwhile is kept.
                    if (voCorporateProfile != null && voCorporateProfile.getCorporate() != null && StringUtils.isEmpty(ftci_et_shopName.getText().toString())) {
                        if (StringUtils.isNotEmpty(voCorporateProfile.getCorporate().getShortName())) {
                            ftci_et_shopName.setText(voCorporateProfile.getCorporate().getShortName());
                        } else if (StringUtils.isNotEmpty(voCorporateProfile.getCorporate().getName())) {
                            ftci_et_shopName.setText(voCorporateProfile.getCorporate().getName());
                        }
                    }

                } catch (Exception ex) {
                    Logger.error(TAG, "loadCorporateProfile error ", ex);
                }
            }
        }).execute();
    }

    /**
     * The shop name, address and phone come from the widgets, but the coordinates come from the
     * field. Exceptions are logged and the ticket is returned partly filled.
     */
    public PostTicket getCreateTicketInformation(PostTicket postTicket) {
        if (postTicket == null) {
            postTicket = new PostTicket();
        }

        try {
            postTicket.setShopName(ftci_et_shopName.getText().toString());
            postTicket.setAddress(ftci_et_address.getText().toString());
            postTicket.setLbs(lbs);
            postTicket.setTelephone(ftci_et_telephone.getText().toString());
        } catch (Exception e) {
            Logger.error(TAG, "getCreateTicketInformation error : ", e);
        }

        return postTicket;
    }

    public void onResult(int requestCode, int resultCode, Intent data) {
        // A null intent, as on a cancelled picker, is ignored before the request code is even
        // checked.
        if (data == null) {
            return;
        }

        switch (requestCode) {
            case REQUEST_ACTIVITY_CODE_ADD_LOCATION: {
                try {
                    String locationAddressInfoMetaString = data.getStringExtra("LOCATION_ADDRESS_INFO");
                    if (StringUtils.isNotEmpty(locationAddressInfoMetaString)) {
                        LocationAddressInfoMeta locationInfoMeta = null;
                        try {
                            // A parse failure shows its message as a toast and leaves
                            // locationInfoMeta null, so nothing is changed.
                            locationInfoMeta = JsonParser.parse(locationAddressInfoMetaString, LocationAddressInfoMeta.class);
                        } catch (Exception ex) {
                            ToastUtils2.showToast(getActivity(),ex.getMessage());
                        }
                        if (locationInfoMeta != null) {
                            // For example, lng 116.4 and lat 39.9 give "116.4,39.9", longitude
                            // first.
                            String lbs = locationInfoMeta.getLng() + "," + locationInfoMeta.getLat();
                            // Type 1 marks the result as a manual edit, so setLocation applies it
                            // only if no system location is held.
                            setLocation(locationInfoMeta.getName(), 1, lbs);
                        }
                    }
                } catch (Exception ex) {
                    Logger.error(TAG, "onActivityResult error : ", ex);
                }
                break;
            }
        }
    }

    /**
     * Also writes the address into the arguments bundle, so a recreated fragment prefills it in
     * initData. An empty address is still stored there, although the view keeps its old text.
     */
    public void setAddress(String address) {
        try {
            if (StringUtils.isNotEmpty(address) && ftci_et_address != null){
                ftci_et_address.setText(address);
            }
            if (getArguments() != null){
                getArguments().putString("ticket_address", address);
            }
        } catch (Exception ex) {
            Logger.error(TAG, "setAddress error ", ex);
        }
    }

    public void  setLocation(String address, int type, String lbs){
        // The system location is stored without calling setAddress, so the visible address text
        // does not change here.
        if (type == 0){// 系统定位
            this.locationType = type;
            this.address = address;
            this.lbs = lbs;
        }else {//个人修改
            // Once a system location is held, manual picks change neither the fields nor the view.
            if (this.locationType != 0){// 当前不是系统定位，直接修改
                this.address = address;
                this.locationType = type;
                this.lbs = lbs;
                setAddress(address);
            }
        }
    }
}
