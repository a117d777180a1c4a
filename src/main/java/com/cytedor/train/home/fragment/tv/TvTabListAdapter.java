/*
 * Renders the rows of a tab list. Each row shows the title, the tag name plus the first 10
 * characters of the create time, and an image loaded through ImageLoader. Rows of type "a" hide
 * the play icon and open ArticleFragment with the model under "data". Rows of type "v" show the
 * icon and open the TV activity with the model under "model". The list is shared with the caller,
 * and addModel and clearList do not notify observers, so the caller calls notifyDataSetChanged
 * after changes.
 */
package com.cytedor.train.home.fragment.tv;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.cytedor.train.R;
import com.cytedor.train.TrainAppContext;
import com.cytedor.train.home.fragment.tv.article.ArticleFragment;
import com.cytedor.train.home.model.TvListModel;
import com.cytedor.train.util.ActivityFacade;
import com.cytedor.train.util.ImageUtils;

import java.util.List;

public class TvTabListAdapter extends RecyclerView.Adapter<TvTabListAdapter.CourseListHolder> {
    private final String TAG = TvTabListAdapter.class.getSimpleName();
    private List<TvListModel> mTvListModels;
    /**
     * Inflates from the application context rather than from the context passed to the
     * constructor.
     */
    private final LayoutInflater inflater = LayoutInflater.from(TrainAppContext.getApplication());
    private OnItemClickListener mOnItemClickListener;

    private String backupArea;
    private Integer[] mHead = {
            R.drawable.icon_yangguo, R.drawable.icon_huangrong,
            R.drawable.icon_guojin, R.drawable.icon_shange,
            R.drawable.icon_ruige
    };
    private Context context;
    public TvTabListAdapter(List<TvListModel> mTvListModels, Context mContext) {
        this.mTvListModels = mTvListModels;
        this.context = mContext;
    }

    public void setBackupArea(String s) {
        backupArea = s;
    }

    /**
     * Replaces the list reference and redraws, after which the adapter no longer shares the list
     * it was constructed with.
     */
    public void setCourseListModels(List<TvListModel> courseListModels) {
        this.mTvListModels = courseListModels;
        this.notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener clickListener) {
        mOnItemClickListener = clickListener;
    }

    /**
     * Neither this method nor addModel notifies observers, so call notifyDataSetChanged after a
     * batch of changes.
     */
    public void clearList() {
        mTvListModels.clear();
    }

    public void addModel(TvListModel model) {
        mTvListModels.add(model);
    }

    public List<TvListModel> getTvListModels() {
        return mTvListModels;
    }

    @NonNull
    @Override
    public CourseListHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CourseListHolder(inflater.inflate(R.layout.home_tv_tab_holderview, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CourseListHolder holder, int position) {
        TvListModel tvListModel = mTvListModels.get(position);
        holder.tvTitle.setText(tvListModel.getTitle());
        TvListModel.TvTag tvTag = tvListModel.getTvTag();
        // A null tag makes getName throw, and the catch then shows only the date. Both branches
        // need getCreateTime to be non-null with at least 10 characters; for example, a
        // 19-character value is cut to its first 10.
        try {
            holder.tvTimeType.setText(tvTag.getName() + "  " + tvListModel.getCreateTime().substring(0, 10));
        } catch (NullPointerException e) {
            holder.tvTimeType.setText("  " + tvListModel.getCreateTime().substring(0, 10));
        }

        ImageLoader.getInstance().displayImage(tvListModel.getImgurl(), holder.ivImage, ImageUtils.getBuilder().build());
        // The scale type is set on every bind because holders are reused.
        holder.ivImage.setScaleType(ImageView.ScaleType.FIT_XY);
         // Only types "a" and "v" set a listener and the play icon's visibility, so for any other
         // type a recycled holder keeps what its last binding set.
         if (tvListModel.getType().equals("a")){
            holder.ivPlayer.setVisibility(View.GONE);
            holder.linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    // The model is put into the Bundle as a Parcelable, so TvListModel has to
                    // implement Parcelable.
                    bundle.putParcelable("data", tvListModel);
                    ActivityFacade.openTabFragment(ArticleFragment.class,bundle);
                }
            });
        }else if (tvListModel.getType().equals("v")){
             holder.linearLayout.setOnClickListener(new View.OnClickListener() {
                 @Override
                 public void onClick(View v) {
                     Bundle bundle = new Bundle();
                     bundle.putParcelable("model", tvListModel);
                     ActivityFacade.gotoTvActivity(context,bundle);
                 }
             });
             holder.ivPlayer.setVisibility(View.VISIBLE);
         }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, giving zero rows.
        return mTvListModels == null ? 0 : mTvListModels.size();
    }

    class CourseListHolder extends RecyclerView.ViewHolder {
        TextView tvTitle, tvTimeType;
        ImageView ivImage,ivPlayer;
        LinearLayout linearLayout;
        CourseListHolder(View itemView) {
            super(itemView);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            tvTimeType = (TextView) itemView.findViewById(R.id.tv_time_type);
            ivImage = (ImageView) itemView.findViewById(R.id.iv_image);
            ivPlayer = (ImageView) itemView.findViewById(R.id.iv_player);
            linearLayout = (LinearLayout) itemView.findViewById(R.id.ll_tv_item);
        }
    }

    /**
     * Declares a click callback that receives the item position and the item type string.
     */
    public interface OnItemClickListener{
        void onItemClick(int pos,String type);
    }
}
