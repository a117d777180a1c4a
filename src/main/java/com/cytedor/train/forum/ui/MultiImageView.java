/*
 * Grid of remote images for a post: a single image is shown alone inside a bounding box, four
 * images form a 2x2 grid, and other counts fill rows of three. Cell sizes come from the static
 * containerWidth, which stays 0 until some instance is measured with an exact width. Until then
 * layoutImages adds only an empty placeholder, and onMeasure re-runs setList once the width is
 * known. Each image is loaded through the universal image loader, and taps reach the registered
 * OnItemClickListener along with the image position.
 */
package com.cytedor.train.forum.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.cytedor.train.util.DialogUtil;

import java.util.List;

public class MultiImageView extends LinearLayout {

    /**
     * Static, so the first exact width measured by any instance sizes every later instance;
     * nothing here resets it.
     */
    public static int containerWidth = 0;
    private int imageSize = 0;
    /**
     * Gap between cells: 3dp converted to pixels.
     */
    private int gap  = DialogUtil.dpToPx(3);
    private OnItemClickListener onItemClickListener;
    /**
     * Set to 2 or 3 on each layout and read again by createImageView to choose a cell's margins.
     */
    private int columns = 3;
    private LayoutParams rowParams;
    private LayoutParams singleParams;
    private LayoutParams rightParams;
    private LayoutParams firstColumnParams;
    private int singleImageSize;
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public MultiImageView(Context context) {
        super(context);
    }

    public MultiImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private List<String> imageUrls;

    public void setList(List<String> imageList) throws IllegalArgumentException {
        if (imageList == null) {
            throw new IllegalArgumentException("imageList is null...");
        }
        imageUrls = imageList;
        if(containerWidth >0){
            // Three cells and two gaps fill the width: with containerWidth 300 and a 9 px gap,
            // imageSize is (300-18)/3 = 94 and singleImageSize is 200.
            imageSize = (containerWidth-2*gap)/3;
            singleImageSize = (containerWidth*2/3);
            // The params are built only here, and layoutImages returns before using them while the
            // width is 0, so they exist whenever a grid is built.
            initParams();
        }
            layoutImages();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only the first measurement that yields a width does any work; later measures leave the
        // layout alone.
        if (containerWidth == 0) {
            int width = measureSize(widthMeasureSpec);
            if(width > 0){
                containerWidth = width;
                if(imageUrls !=null && imageUrls.size()>0){
                    // Rebuilds the images now that cell sizes can be computed.
                    setList(imageUrls);
                }
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private int measureSize(int measureSpec) {
        int result = 0;

        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        } else if (specMode == MeasureSpec.AT_MOST) {
            // result starts at 0, so AT_MOST and UNSPECIFIED both give 0 and only an EXACTLY spec
            // yields a width.
            result = Math.min(result, specSize);
        }
        return result;
    }

    private void initParams() {
        singleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        firstColumnParams = new LayoutParams(imageSize, imageSize);
        rightParams = new LayoutParams(imageSize, imageSize);
        // Left margin only, so a row of three is 3*imageSize + 2*gap wide.
        rightParams.setMargins(gap, 0, 0, 0);

        rowParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    private void layoutImages() {
        setOrientation(LinearLayout.VERTICAL);

        removeAllViews();

        // Placeholder child while no width is known.
        if (containerWidth == 0) {
            addView(new View(getContext()));
            return;
        }

        if (imageUrls == null || imageUrls.size() == 0) {
            return;
        }

        if (imageUrls.size() == 1) {
            addView(createImageView(0, false));
        } else {

            int displayCount = imageUrls.size();

            // four images are laid out as a 2x2 grid
            if (imageUrls.size() == 4) {
                columns = 2;
            } else {
                columns = 3;
            }

            // Rounds up: 5 images in 3 columns give 1 + 1 = 2 rows, and 7 give 3.
            int rows = displayCount / columns + (displayCount % columns > 0 ? 1 : 0);

            for (int i = 0; i < rows; i++) {

                LinearLayout rowLayout = new LinearLayout(getContext());
                rowLayout.setOrientation(LinearLayout.HORIZONTAL);
                rowLayout.setLayoutParams(rowParams);
                if (i != 0) {
                    rowLayout.setPadding(0, gap, 0, 0);
                }

                // Only the last row can be short: for 5 images it holds 5 % 3 = 2, and a remainder
                // of 0 means a full row.
                int columnCount = displayCount % columns == 0 ? columns : displayCount % columns;

                if (i != rows - 1) {
                    columnCount = columns;
                }

                addView(rowLayout);

                int start = i * columns;
                for (int j = 0; j < columnCount; j++) {
                    rowLayout.addView(createImageView(start + j, true));
                }
            }
        }
    }

    private ImageView createImageView(int pos, boolean isMultiImage) {
        String url = imageUrls.get(pos);
        ImageView imageView = new ColorFilterImageView(getContext());
        if (isMultiImage) {
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The first cell of each row has no left margin; the others are offset by the gap.
            imageView.setLayoutParams(pos % columns == 0 ? firstColumnParams : rightParams);

        } else {
            imageView.setAdjustViewBounds(true);
            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

            // A single image keeps its aspect ratio and is capped at two thirds of the container
            // width in both directions.
            imageView.setMaxWidth(singleImageSize);
            imageView.setMaxHeight(singleImageSize);
            imageView.setLayoutParams(singleParams);

        }

        // Uses the URL hash as the view id, so two identical URLs give the same id.
        imageView.setId(url.hashCode());
        imageView.setOnClickListener(new ImageClickListener(pos));
        ImageLoader.getInstance().displayImage(url,imageView);
        return imageView;
    }

    private class ImageClickListener implements OnClickListener {
        private int position;

        public ImageClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(v, position);
            }
        }
    }
}
