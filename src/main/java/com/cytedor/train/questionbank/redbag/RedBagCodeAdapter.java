/*
 * Shows the redemption codes inside the withdraw dialog as a three-part list: a fixed warning text
 * row, one row per code from the JSONArray, and a last row with cancel and copy buttons. The
 * activity calls setData and then notifyDataSetChanged. getItemCount and getItemViewType together
 * map positions to these parts. The inflater and context are taken from the first parent seen and
 * reused later, including by the copy handler. The cancel button reaches back into the owning
 * activity to dismiss the dialog that hosts this list.
 */
package com.cytedor.train.questionbank.redbag;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.cytedor.train.R;
import com.cytedor.train.util.UIHelper;

import org.json.JSONArray;
import org.json.JSONException;

public class RedBagCodeAdapter extends RecyclerView.Adapter {

    /**
     * The view type values match the order in which the row kinds appear in the list.
     */
    private static final int TYPE_ONE = 0;
    private static final int TYPE_TWO = 1;
    private static final int TYPE_THREE = 2;
    private JSONArray jsonArray;
    private RedPacketWebViewActivity redPacketWebViewActivity;
    private LayoutInflater inflater;
    private Context context;

    public RedBagCodeAdapter(@NonNull RedPacketWebViewActivity redPacketWebViewActivity) {
        this.redPacketWebViewActivity = redPacketWebViewActivity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflater and context are captured once, from the first parent. A holder is always
        // created before it is bound, so the copy listener's use of context never sees null.
        if (inflater == null) {
            context = parent.getContext();
            inflater = LayoutInflater.from(context);
        }
        if (viewType == TYPE_ONE) {
            // The warning row has no layout file. It is a TextView built in code, with 10dp
            // margins converted to pixels by UIHelper.
            TextView tv = new TextView(context);
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            params.topMargin=UIHelper.dip2Pixel(10);
            params.bottomMargin=UIHelper.dip2Pixel(10);
            params.leftMargin=UIHelper.dip2Pixel(10);
            tv.setLayoutParams(params);
            tv.setTextSize(15);
            tv.setTextColor(ContextCompat.getColor(context, R.color.c9));
            tv.setText("注意：兑换码一旦生成就不能重新生成，请保管好兑换码，返回前请务必复制，以防丢失");
            return new RedBagHolderTypeOne(tv);
        } else if (viewType == TYPE_TWO) {
            View view = inflater.inflate(R.layout.item_red_bag_code, parent, false);
            return new RedBagHolder(view);
        } else {
            View view = inflater.inflate(R.layout.item_red_bag_code_type_three, parent, false);
            return new RedBagHolderTypeThree(view);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // With three codes the count is 5: position 0 is the warning, positions 1 to 3 are codes
        // and position 4 is the action row. This only runs when the count is above zero, which
        // requires jsonArray to be non-null.
        if (position == 0) {
            return TYPE_ONE;
        } else if (position > 0 && position <= jsonArray.length()) {
            return TYPE_TWO;
        } else {
            return TYPE_THREE;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof RedBagHolder) {
            // The header row shifts every code down by one, so position 1 binds code index 0.
            int index = position - 1;
            String s;
            try {
                s = (String) jsonArray.get(index);
            } catch (JSONException e) {
                // If the element cannot be read, the row shows a placeholder text instead of
                // leaving stale text from a recycled holder.
                s="异常数据";
                e.printStackTrace();
            }
            RedBagHolder h = (RedBagHolder) holder;
            h.tvRedPacketCode.setText(String.format("兑换码：%s", s));
            // Only the last code row hides its divider. Visibility is set in both branches so that
            // a recycled holder never keeps the state of its previous row.
            if (index == jsonArray.length() - 1) {
                h.divider.setVisibility(View.GONE);
            } else {
                h.divider.setVisibility(View.VISIBLE);
            }
        } else if (holder instanceof RedBagHolderTypeThree) {
            RedBagHolderTypeThree h = (RedBagHolderTypeThree) holder;
            // The dialog is fetched from the activity at click time and is null-checked, since it
            // is created separately from this adapter.
            h.tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MaterialDialog dialog = redPacketWebViewActivity.getWithdrawDialog();
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
            });
            h.tvCopyRedPacketCode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 获取系统剪贴板
                    ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    // clipboard可能会为空
                    if (clipboard != null) {
                        // Codes are joined with a newline between them and none at the end, so
                        // ["A","B"] becomes "A\nB". An element that throws is skipped and adds no
                        // separator.
                        StringBuilder sb = new StringBuilder();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            try {
                                if (i < jsonArray.length() - 1) {
                                    sb.append(jsonArray.get(i));
                                    sb.append("\n");
                                } else {
                                    sb.append(jsonArray.get(i));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        // 创建普通字符型ClipData
                        ClipData mClipData = ClipData.newPlainText("Label", sb.toString());
                        // 将ClipData内容放到系统剪贴板里。
                        clipboard.setPrimaryClip(mClipData);
                        UIHelper.showToastAsCenter(context, "复制成功");
                    } else {
                        UIHelper.showToastAsCenter(context, "复制失败");
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Before setData the list is empty. After it, the list holds the codes plus the header and
        // action rows, so an empty array still gives two rows.
        return jsonArray == null ? 0 : jsonArray.length() + 2;
    }

    /**
     * Does not refresh the list; the caller must call notifyDataSetChanged afterwards.
     */
    public void setData(JSONArray jsonArray) {
        this.jsonArray = jsonArray;
    }

    static class RedBagHolderTypeOne extends RecyclerView.ViewHolder {
        public RedBagHolderTypeOne(View itemView) {
            super(itemView);
        }
    }

    /**
     * Holds the cancel and copy buttons of the last row. Their listeners are attached in
     * onBindViewHolder.
     */
    static class RedBagHolderTypeThree extends RecyclerView.ViewHolder {
        TextView tvCancel;
        TextView tvCopyRedPacketCode;

        public RedBagHolderTypeThree(View itemView) {
            super(itemView);
            tvCancel = (TextView) itemView.findViewById(R.id.tv_cancel);
            tvCopyRedPacketCode = (TextView) itemView.findViewById(R.id.tv_copy_red_packet_code);
        }
    }

    /**
     * Holds one code row: its text and the divider below it.
     */
    static class RedBagHolder extends RecyclerView.ViewHolder {
        TextView tvRedPacketCode;
        View divider;

        public RedBagHolder(View itemView) {
            super(itemView);
            tvRedPacketCode = (TextView) itemView.findViewById(R.id.tv_red_packet_code);
            divider = itemView.findViewById(R.id.divider);
        }
    }
}
