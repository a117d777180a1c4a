package com.cytedor.train.home.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.cytedor.train.R;
import com.cytedor.train.TrainAppContext;
import com.cytedor.train.home.model.TvListModel;
import com.cytedor.train.ui.RoundImageView;

/**
 * @name HomeTvHolderView
 * @note 头条的ViewHolder
 */

public class HomeTvHolderView implements Holder<TvListModel> {
    /**
     * Set only by createView. UpdateUI reads it, so createView must run first on the same
     * instance.
     */
    private View view;

    @Override
    public View createView(Context context) {
        view = View.inflate(context, R.layout.home_tv_holderview, null);
        return view;
    }

    @Override
    public void UpdateUI(Context context, int position, TvListModel data) {
        //标题
        TextView tvTitle = ((TextView) view.findViewById(R.id.tv_title));
        tvTitle.setTypeface(TrainAppContext.iconFont_bold);
        tvTitle.setText(data.getTitle());

        //时间+分类
        TextView tvTimeType = ((TextView) view.findViewById(R.id.tv_time_type));
        TvListModel.TvTag tvTag = data.getTvTag();
        try {
            // Shows the tag name, two spaces, then the first 10 characters of createTime. A null
            // tag or null createTime is caught, and the text view is cleared.
            tvTimeType.setText(tvTag.getName() + "  " + data.getCreateTime().substring(0, 10));
        } catch (NullPointerException e) {
            e.printStackTrace();
            tvTimeType.setText("");
        }


        //图片
        RoundImageView imageView = ((RoundImageView) view.findViewById(R.id.iv_image));
        DisplayImageOptions.Builder builder = getBuilder();
        ImageLoader.getInstance().displayImage(data.getImgurl(), imageView, builder.build());
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        //播放(视频的播放标志)
        ImageView ivPlayer = ((ImageView) view.findViewById(R.id.iv_player));
        // Only "a" hides and "v" shows the play mark. Any other type leaves its visibility as it
        // was.
        if (data.getType().equals("a")) { // 图文
            //图文的话,ivPlayer隐藏
            ivPlayer.setVisibility(View.GONE);
        } else if(data.getType().equals("v")){// 视频
            //视频的话,ivPlayer显示
            ivPlayer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The same banner_defaut drawable is passed to all three builder calls.
     */
    public static DisplayImageOptions.Builder getBuilder() {
        return TrainAppContext.getDisplayImageOptionsBuilder()
                .showImageOnLoading(R.drawable.banner_defaut)
                .showImageForEmptyUri(R.drawable.banner_defaut)
                .showImageOnFail(R.drawable.banner_defaut);
    }
}
