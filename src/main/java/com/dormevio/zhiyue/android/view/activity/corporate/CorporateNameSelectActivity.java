/*
 * Lets the user search company names and return either a picked company or free typed text to the
 * calling activity through setResult. Each text change longer than one character posts a message
 * to the handler with a 1000 ms delay. The pending message is removed on every edit, so only the
 * last text typed within that second is searched. loadData calls the model's company search and
 * feeds the returned list to CompanyListAdapter. Tapping a row returns its name and ID, while the
 * achieve button returns only the typed text.
 */
package com.dormevio.zhiyue.android.view.activity.corporate;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import callback.JsonResponseCallback;
import cn.dorvavia.R;
import http.HttpResponse;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.SearchCompanyResult;
import com.dormevio.zhiyue.android.api.model.meta.VoSearchCompany;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils2;
import com.dormevio.zhiyue.android.view.activity.ZhiyueSlideActivity;

import java.io.IOException;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class CorporateNameSelectActivity extends ZhiyueSlideActivity {
    public final static int REQUEST_CODE_SELECT_CORPORATE_NAME = 10995;

    /**
     * The name extra is set on both result paths; the company ID extra is set only when a row from
     * the search list is picked.
     */
    public final static String RESULT_CODE_SELECT_ITEM = "result_code_select_item";
    public final static String RESULT_CODE_SELECT_ITEM_COMPANYID = "result_code_select_item_companyId";

    private static final String TAG = "CorporateNameSelectActivity";
    /**
     * Bundle key that carries the search text from the text watcher's message to the handler.
     */
    public static final String SEARCH_KEY = "search_Key";

    private ZhiyueModel zhiyueModel;

    private ListView cns_lst;
    private EditText cns_ev_search;
    private TextView cns_ev_search_num;
    private TextView cns_tv_achieve;

    /**
     * Holds the last search result; the same list object is handed to the adapter, so clearing it
     * also empties the adapter's items.
     */
    private List<VoSearchCompany> list;
    private CompanyListAdapter cnsListAdapter;

    /**
     * The no-argument Handler binds to the looper of the thread that creates the activity, so
     * loadData runs on the main thread. Message 1 carries the search key, blank keys are skipped,
     * and any exception is logged rather than thrown.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                if (msg.what == 1) {
                    String searchKey = msg.getData().getString(SEARCH_KEY);
                    if (StringUtils.isNotEmpty(searchKey)) {
                        loadData(searchKey);
                    }
                }
            } catch (Exception e) {
                Logger.error(TAG, "handleMessage error ", e);
            }
        }
    };

    public static void startForResult(Activity context, int requestCode) {
        Intent intent = new Intent(context, CorporateNameSelectActivity.class);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onCreateImpl(Bundle savedInstanceState) {
        super.onCreateImpl(savedInstanceState);
        setContentView(R.layout.activity_corporate_name_select);
        initSlidingMenu();
        zhiyueModel = ZhiyueApplication.getInstance().getZhiyueModel();
        initView();
        // The watcher is attached after initView because it needs cns_ev_search to be found first.
        searchTextChangedListener();
    }

    private void initView() {
        try {
            View backButton = findViewById(R.id.btn_back);
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });

            cns_ev_search = findViewById(R.id.cns_ev_search);
            cns_ev_search_num = findViewById(R.id.cns_ev_search_num);
            cns_lst = findViewById(R.id.cns_lst);
            cns_tv_achieve = findViewById(R.id.cns_tv_achieve);
            cns_tv_achieve.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    achieveClick();
                }
            });

            cnsListAdapter = new CompanyListAdapter(getActivity());
            cns_lst.setAdapter(cnsListAdapter);

            // The edit text takes focus right away, and the soft keyboard is requested 200 ms
            // later by a one-shot Timer that cancels itself after running.
            cns_ev_search.setFocusable(true);
            cns_ev_search.setFocusableInTouchMode(true);
            cns_ev_search.requestFocus();
            final Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    InputMethodManager inputManager =
                            (InputMethodManager) CorporateNameSelectActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.showSoftInput(cns_ev_search, 0);
                    timer.cancel();
                }
            }, 200);
        } catch (Exception e) {
            Logger.error(TAG, "initView error : ", e);
        }
    }

    /**
     * Typed text is returned as the name with no company ID. Empty text shows a toast and keeps
     * the screen open.
     */
    private void achieveClick() {
        if (StringUtils.isNotEmpty(cns_ev_search.getText().toString())) {
            Intent i = new Intent();
            i.putExtra(RESULT_CODE_SELECT_ITEM, cns_ev_search.getText().toString());
            setResult(RESULT_OK, i);
            finish();
        } else {
            Toast.makeText(this, "请输入公司名称", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * A null item list counts as zero rows, and every row reports item ID 0. Row views are reused
     * through a holder stored in the view's tag, so findViewById runs only when a row is inflated.
     */
    public class CompanyListAdapter extends BaseAdapter {
        public Activity activity;
        public List<VoSearchCompany> items;

        public CompanyListAdapter(Activity activity) {
            super();
            this.activity = activity;
        }

        public void setItems(List<VoSearchCompany> items) {
            this.items = items;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return items != null ? items.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            CompanyItemHolder holder = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(activity).inflate(R.layout.layout_corporate_name_select_item, null);
                holder = new CompanyItemHolder();

                holder.name = convertView.findViewById(R.id.cnsi_tv_name);
                holder.divider = convertView.findViewById(R.id.cnsi_lin);
                holder.root = convertView.findViewById(R.id.cnsi_rl_root);

                convertView.setTag(holder);
            } else {
                holder = (CompanyItemHolder) convertView.getTag();
            }

            // The click listener is set again on every bind, so a reused row returns the company
            // now at its position. The ID is joined with "" to store it as a string extra.
            final VoSearchCompany company = items.get(position);
            holder.name.setText(company.getName());

            holder.root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent();
                    i.putExtra(RESULT_CODE_SELECT_ITEM, company.getName());
                    i.putExtra(RESULT_CODE_SELECT_ITEM_COMPANYID, company.getId() + "");

                    setResult(RESULT_OK, i);
                    finish();
                }
            });

            return convertView;
        }

        public class CompanyItemHolder {
            public TextView name;
            public View divider;
            public RelativeLayout root;
        }

    }

    /**
     * A result code of 0 replaces the list and refreshes the adapter. Any other code shows the
     * server message when one exists. An unsuccessful response or null data changes nothing on
     * screen.
     */
    private void loadData(final String searchKey) {
        zhiyueModel.searchCompany(getActivity(), searchKey, new JsonResponseCallback() {
            @Override
            public Class<SearchCompanyResult> parserResultBean() {
                return SearchCompanyResult.class;
            }

            @Override
            public void onResponse(HttpResponse response) throws IOException {
                super.onResponse(response);

                if (response.isSuccess() && response.getData() != null) {
                    SearchCompanyResult result = (SearchCompanyResult) response.getData();
                    if (result != null && result.getResult() == 0) {
                        list = result.getData();
                        cnsListAdapter.setItems(list);
                    } else if (result != null && StringUtils.isNotEmpty(result.getMessage())) {
                        ToastUtils2.showToast(getActivity(), result.getMessage());
                    }
                }
            }
        });
    }

    private void searchTextChangedListener() {
        cns_ev_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // For example, "a" searches nothing, while "ab" schedules a search 1000 ms later;
                // typing "abc" within that second removes the "ab" message, so only "abc" is sent.
                if (StringUtils.isNotEmpty(s.toString()) && s.length() > 1) {
                    Message message = new Message();
                    message.what = 1;
                    Bundle bundle = new Bundle();
                    bundle.putString(SEARCH_KEY, s.toString());
                    message.setData(bundle);
                    handler.removeMessages(1);
                    handler.sendMessageDelayed(message, 1000);
                } else {
                    // Text of zero or one character cancels any pending search and empties the
                    // shown list; setItems is still called so the adapter redraws.
                    handler.removeMessages(1);
                    if (list != null) {
                        list.clear();
                    }
                    cnsListAdapter.setItems(list);
                }
            }
        });
    }

}
