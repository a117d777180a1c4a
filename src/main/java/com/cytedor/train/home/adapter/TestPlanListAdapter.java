/*
 * Shows a fixed array of strings as a RecyclerView list, one button per entry labelled with that
 * string, and tapping a button shows the same string as a centered toast. The holder looks up the
 * button once, so each bind only sets the text and a click listener.
 */
package com.cytedor.train.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.cytedor.train.R;
import com.cytedor.train.util.UIHelper;

public class TestPlanListAdapter extends RecyclerView.Adapter<TestPlanListAdapter.TestPlanListHolder> {
    private LayoutInflater inflater ;
    private Context mContext ;
    private String[] testPlanList ;
    /**
     * The array reference is stored as given, so changes to its elements appear on the next bind,
     * and its length sets the item count.
     */
    public TestPlanListAdapter(Context mContext, String[] testPlanList) {
        this.testPlanList = testPlanList ;
        this.mContext = mContext ;
        inflater = LayoutInflater.from(mContext) ;
    }

    @Override
    public TestPlanListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_test_plan, parent, false);
        return new TestPlanListHolder(view);
    }

    @Override
    public void onBindViewHolder(TestPlanListHolder holder, final int position) {
        holder.btn.setText(testPlanList[position]);
        // The listener captures the bound position, so each rebind of a recycled holder replaces
        // it with one for the new position.
        holder.btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIHelper.showToastAsCenter(mContext, testPlanList[position]);
            }
        });
    }

    @Override
    public int getItemCount() {
        return testPlanList.length;
    }

    public static class TestPlanListHolder extends RecyclerView.ViewHolder {
        Button btn ;
        public TestPlanListHolder(View itemView) {
            super(itemView);
            btn = (Button) itemView.findViewById(R.id.btn);
        }
    }
}
