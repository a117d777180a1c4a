/*
 * Shows the user's receiving addresses loaded from the server and sends add and edit requests to
 * ReceivingAddressActivity. doCreateView builds the list and starts doSearch, whose getAddressList
 * response switches the LoadingPageHelper between its loading, success, empty and error pages by
 * status. doSuccess rebuilds receivingAddressList from the "obj" array and shows the add button
 * only when that array is missing or empty. initData merges one saved address JSON into the list,
 * updating the entry with the same id or appending it.
 */
package com.cytedor.train.settings.personalInfo;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.cytedor.train.BaseFragment;
import com.cytedor.train.Global;
import com.cytedor.train.LoadingPageHelper;
import com.cytedor.train.R;
import com.cytedor.train.TrainAppContext;
import com.cytedor.train.api.RemoteApiClient;
import com.cytedor.train.constants.BroadcastAction;
import com.cytedor.train.model.ReceivingAddress;
import com.cytedor.train.platform.util.StringUtil;
import com.cytedor.train.util.ButtonClickUtils;
import com.cytedor.train.util.LoginManager;
import com.cytedor.train.util.UIHelper;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReceivingAddressListFragment extends BaseFragment implements View.OnClickListener {

    private LinearLayoutManager layoutManager;
    private SuperRecyclerView recyclerView;
    private AddressListAdapter addressListAdapter;
    private Button btnAddAddress;
    /**
     * Rebuilt by doSuccess and changed in place by initData, which then calls
     * notifyDataSetChanged.
     */
    private List<ReceivingAddress> receivingAddressList = new ArrayList<>();

    @Override
    protected View doCreateView(LayoutInflater inflater, ViewGroup container,
                                Bundle savedInstanceState) {
        fragmentView = inflater.inflate(R.layout.fragment_receiving_address_list, container, false);
        initView();
        doSearch(true);
        return fragmentView;
    }

    @Override
    protected void doActivityCreated(Bundle savedInstanceState) {

    }

    private LoadingPageHelper loadingPageHelper;

    private void initView() {
        recyclerView = (SuperRecyclerView) fragmentView.findViewById(R.id.recycler_view);
        // The helper switches between the recycler view and the three state views.
        loadingPageHelper = new LoadingPageHelper(recyclerView, fragmentView.findViewById(R.id.loading_page_loading),
                fragmentView.findViewById(R.id.loading_page_error),
                fragmentView.findViewById(R.id.loading_page_empty));
        View loadingPageEmpty = fragmentView.findViewById(R.id.loading_page_empty);
        // The empty page's login button is handled in onClick. The error page's refresh reloads
        // with the loading page shown.
        loadingPageEmpty.findViewById(R.id.btn_login).setOnClickListener(this);
        View ivLoadingPageError = fragmentView.findViewById(R.id.loading_page_error);
        ivLoadingPageError.findViewById(R.id.refresh_page).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doSearch(true);
            }
        });

        layoutManager = new LinearLayoutManager(activity);
        addressListAdapter = new AddressListAdapter();
        // The item is wrapped under RECEIVING_ADDRESS, which is the key the add form's
        // initAddressInfo reads.
        addressListAdapter.setOnEditAddressClickListener(new AddressListAdapter.OnEditAddressClickListener() {
            @Override
            public void onEditAddressClick(ReceivingAddress receivingAddress) {
                Bundle arguments = new Bundle();
                arguments.putParcelable(ReceivingAddressActivity.RECEIVING_ADDRESS, receivingAddress);
                ((ReceivingAddressActivity) activity).editAddress(arguments);
            }
        });

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(addressListAdapter);

        btnAddAddress = (Button) fragmentView.findViewById(R.id.btn_add_address);
        btnAddAddress.setOnClickListener(this);
    }

    /**
     * Passing false refreshes without switching to the loading page.
     */
    public void doSearch(boolean showLoading) {
        if (showLoading) {
            loadingPageHelper.showLoading();
        }
        getAddressList();
    }

    private void getAddressList() {
        RemoteApiClient.getAddressList(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                if (activity == null) {
                    return;
                }
                loadingPageHelper.showError();
            }

            @Override
            public void onResponse(String response) {
                if (activity == null) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int status = jsonObject.optInt("status");
                    // Status 1 fills the list. Status 3 broadcasts logout, clears the stored
                    // accessToken and shows the empty page with its login button. Any other
                    // status, including 0 for a missing key, shows errorMes and the empty page.
                    if (status == 1) {
                        doSuccess(jsonObject);
                        loadingPageHelper.showSuccess();
                    } else if (status == 3) {
                        LocalBroadcastManager.getInstance(TrainAppContext.getApplication())
                                .sendBroadcast(new Intent(BroadcastAction.ACTION_LOGOUT));
                        Global.putString("accessToken", "");
                        loadingPageHelper.showEmpty();
                    } else {
                        UIHelper.showToastAsCenter(TrainAppContext.getApplication(), jsonObject.optString("errorMes"));
                        loadingPageHelper.showEmpty();
                    }
                } catch (JSONException e) {
                    // For a response that is not JSON, a toast is shown along with the error page,
                    // whose refresh button retries.
                    UIHelper.showToastAsCenter(TrainAppContext.getApplication(),
                            TrainAppContext.getApplication().getString(R.string.server_error));
                    loadingPageHelper.showError();
                }
            }
        });
    }

    private void doSuccess(JSONObject jsonObject) {
        // Cleared first so that repeated searches do not duplicate entries.
        receivingAddressList.clear();
        JSONArray objArray = jsonObject.optJSONArray("obj");
        // For a missing or empty array the list stays empty and the add button is shown.
        if (objArray == null || objArray.length() == 0) {
            btnAddAddress.setVisibility(View.VISIBLE);
        } else {
            btnAddAddress.setVisibility(View.GONE);
            for (int i = 0; i < objArray.length(); i++) {
                // Entries that are not objects are skipped.
                JSONObject objItem = objArray.optJSONObject(i);
                if (objItem == null) {
                    continue;
                }
                ReceivingAddress receivingAddress = getReceivingAddress(objItem);
                receivingAddressList.add(receivingAddress);
            }
        }
        addressListAdapter.setData(receivingAddressList);
    }

    @NonNull
    private ReceivingAddress getReceivingAddress(JSONObject objItem) {
        ReceivingAddress receivingAddress = new ReceivingAddress();
        String address = objItem.optString("address");
        String area = objItem.optString("area");
        String city = objItem.optString("city");
        // optInt gives 0 when "id" is missing.
        int id = objItem.optInt("id");
        String mobile = objItem.optString("mobile");
        String name = objItem.optString("name");
        String province = objItem.optString("province");
        // An empty string or the literal text "null" leaves the field unset. For example,
        // "address":"null" leaves the address at the model's default.
        if (!StringUtil.isEmpty(address) && !"null".equals(address)) {
            receivingAddress.setAddress(address);
        }
        if (!StringUtil.isEmpty(area) && !"null".equals(area)) {
            receivingAddress.setArea(area);
        }
        if (!StringUtil.isEmpty(city) && !"null".equals(city)) {
            receivingAddress.setCity(city);
        }
        if (!StringUtil.isEmpty(mobile) && !"null".equals(mobile)) {
            receivingAddress.setMobile(mobile);
        }
        if (!StringUtil.isEmpty(name) && !"null".equals(name)) {
            receivingAddress.setName(name);
        }
        if (!StringUtil.isEmpty(province) && !"null".equals(province)) {
            receivingAddress.setProvince(province);
        }
        // The id is always set, including 0.
        receivingAddress.setId(id);
        return receivingAddress;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A null activity makes the pending list callback and onClick return early.
        activity = null;
    }

    @Override
    public void onClick(View v) {
        if (activity == null) {
            return;
        }
        int id = v.getId();
        if (id == R.id.btn_login) {
            // Clicks that come too quickly after the last one are ignored.
            if (!ButtonClickUtils.isFastDoubleClick()) {
                LoginManager.loginCheckRedirect();
            }
        }
        if (id == R.id.btn_add_address) {
            ((ReceivingAddressActivity) activity).editAddress(null);
        }
    }

    /**
     * Receives the body built by the add form. Null only shows the add button.
     */
    public void initData(JSONObject jsonObject) {
        if (jsonObject == null) {
            btnAddAddress.setVisibility(View.VISIBLE);
            return;
        }
        btnAddAddress.setVisibility(View.GONE);
        ReceivingAddress receivingAddress = getReceivingAddress(jsonObject);
        // When the list is empty, the address is appended without a search.
        if (receivingAddressList.size() == 0) {
            receivingAddressList.add(receivingAddress);
            addressListAdapter.notifyDataSetChanged();
            return;
        }
        // A matching id is copied into the existing item field by field. Otherwise, the last index
        // appends the new address. For example, with ids [5, 7] and a saved id of 9, i=1 appends,
        // the size becomes 3, and i=2 compares the new entry with itself, updates it and breaks.
        for (int i = 0; i < receivingAddressList.size(); i++) {
            ReceivingAddress receivingAddress1 = receivingAddressList.get(i);
            if (receivingAddress1.getId() == receivingAddress.getId()) {
                receivingAddress1.setId(receivingAddress.getId());
                receivingAddress1.setAddress(receivingAddress.getAddress());
                receivingAddress1.setName(receivingAddress.getName());
                receivingAddress1.setMobile(receivingAddress.getMobile());
                receivingAddress1.setCity(receivingAddress.getCity());
                receivingAddress1.setArea(receivingAddress.getArea());
                receivingAddress1.setProvince(receivingAddress.getProvince());
                addressListAdapter.notifyDataSetChanged();
                break;
            } else {
                if (i == receivingAddressList.size() - 1) {
                    receivingAddressList.add(receivingAddress);
                    addressListAdapter.notifyDataSetChanged();
                }
            }
        }
    }
}
