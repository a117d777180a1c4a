/*
 * Feeds a RecyclerView with receiving addresses. setData swaps in the list and rebinds every row,
 * and onCreateViewHolder inflates one item row per holder. onBindViewHolder fills the holder's
 * text views and wires its edit label to the listener given through setOnEditAddressClickListener.
 * The address handed to that listener is the object bound to the row at that moment, and the last
 * row hides its divider.
 */
package com.cytedor.train.settings.personalInfo;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cytedor.train.R;
import com.cytedor.train.TrainAppContext;
import com.cytedor.train.model.ReceivingAddress;

import java.util.List;

public class AddressListAdapter extends RecyclerView.Adapter<AddressListAdapter.AddressListHolder> {

    /**
     * Built once from the application context when the adapter is constructed, so the application
     * object must already exist by then.
     */
    private LayoutInflater inflater = LayoutInflater.from(TrainAppContext.getApplication());

    private List<ReceivingAddress> data;

    /**
     * Keeps the caller's list reference as is and rebinds all rows; passing null makes
     * getItemCount report 0.
     */
    public void setData(List<ReceivingAddress> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public AddressListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_address, parent, false);
        AddressListHolder holder = new AddressListHolder(view);
        return holder;
    }

    private OnEditAddressClickListener onEditAddressClickListener;

    public void setOnEditAddressClickListener(OnEditAddressClickListener onEditAddressClickListener){
        this.onEditAddressClickListener = onEditAddressClickListener;
    }

    @Override
    public void onBindViewHolder(final AddressListHolder holder, final int position) {
        // Captured as final so the click listener below reports the address bound here; a later
        // rebind of this holder installs a new listener.
        final ReceivingAddress receivingAddress = data.get(position);

        holder.tvName.setText(receivingAddress.getName() == null ? "" : receivingAddress.getName());
        holder.tvMobile.setText(receivingAddress.getMobile() == null ? "" : receivingAddress.getMobile());
        // Joins province, city, area and street with no separators, e.g. province A, city B, null
        // area and street C gives "ABC"; the null checks keep String.format from writing the word
        // null into the text.
        holder.tvAddress.setText(String.format("%s%s%s%s"
                , receivingAddress.getProvince() == null ? "" : receivingAddress.getProvince()
                , receivingAddress.getCity() == null ? "" : receivingAddress.getCity()
                , receivingAddress.getArea() == null ? "" : receivingAddress.getArea()
                , receivingAddress.getAddress() == null ? "" : receivingAddress.getAddress()
        ));

        // Set again on each bind because holders are recycled; the null check lets rows be clicked
        // before any listener is registered.
        holder.tvEditAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onEditAddressClickListener != null){
                    onEditAddressClickListener.onEditAddressClick(receivingAddress);
                }
            }
        });

        // Only the final row hides its divider, and the else branch restores it because a recycled
        // holder may have been the last row before; with 3 items, position 2 hides it and
        // positions 0 and 1 show it.
        if(data.size() - 1 == position){
            holder.divider.setVisibility(View.GONE);
        }else{
            holder.divider.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        // Returns 0 while data is still null, before setData is first called.
        return data == null ? 0 : data.size();
    }

    /**
     * Finds the row's views once at creation so each bind only sets values.
     */
    static class AddressListHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView tvMobile;
        TextView tvAddress;
        TextView tvEditAddress;
        View divider;

        public AddressListHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            tvMobile = (TextView) itemView.findViewById(R.id.tv_mobile);
            tvAddress = (TextView) itemView.findViewById(R.id.tv_address);
            tvEditAddress = (TextView) itemView.findViewById(R.id.tv_edit_address);

            divider = itemView.findViewById(R.id.divider);
        }
    }

    /**
     * Callback for the edit label; package-private, so only classes in this package can implement
     * it.
     */
    interface OnEditAddressClickListener{
        void onEditAddressClick(ReceivingAddress receivingAddress);
    }
}
