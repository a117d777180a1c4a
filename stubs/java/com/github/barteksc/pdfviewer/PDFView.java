// Stand-in for AndroidPdfViewer's PDFView (com.github.barteksc:android-pdf-viewer, no registry serves it): only the members this app calls.
package com.github.barteksc.pdfviewer;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;

import java.io.File;
import java.io.IOException;

/**
 * Shows a PDF file as a vertical list of pages, each page rendered with the platform's
 * PdfRenderer (Android 5.0+) into an image as wide as the view. Pages are rendered when they
 * scroll into sight. The page in the middle of the view is the current page.
 */
public class PDFView extends FrameLayout {

    private final ListView pageList;
    private PdfRenderer renderer;
    private ParcelFileDescriptor descriptor;
    private int pageCount;
    private int currentPage = -1;
    private OnPageChangeListener pageChangeListener;
    private DefaultScrollHandle scrollHandle;
    private TextView messageView;

    public PDFView(Context context) {
        this(context, null);
    }

    /** Used when the layout is inflated from XML. */
    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Pages are always drawn at the view's width, with no pinch or double-tap zoom and no page
        // snapping, unlike the real PDFView.
        pageList = new ListView(context);
        pageList.setBackgroundColor(0xFFE0E0E0);
        pageList.setDivider(null);
        pageList.setDividerHeight((int) (4 * getResources().getDisplayMetrics().density));
        pageList.setVerticalScrollBarEnabled(false);
        pageList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                onListScrolled();
            }
        });
        addView(pageList, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Starts configuring the display of a PDF file; nothing happens until {@link Configurator#load()}. */
    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    /**
     * The real library returns the document's metadata (title, author, ...). PdfRenderer does not
     * read metadata and this app discards the result, so this only checks that a document is open.
     */
    public void getDocumentMeta() {
        if (renderer == null) {
            throw new IllegalStateException("no document loaded");
        }
    }

    /** Collects the settings for one document; {@link #load()} opens and shows it. */
    public class Configurator {
        private final File file;
        private int defaultPage;
        private OnPageChangeListener onPageChangeListener;
        private OnLoadCompleteListener onLoadCompleteListener;
        private DefaultScrollHandle handle;

        private Configurator(File file) {
            this.file = file;
        }

        /** The page (counted from 0) shown first. */
        public Configurator defaultPage(int defaultPage) {
            this.defaultPage = defaultPage;
            return this;
        }

        public Configurator onPageChange(OnPageChangeListener listener) {
            this.onPageChangeListener = listener;
            return this;
        }

        public Configurator onLoad(OnLoadCompleteListener listener) {
            this.onLoadCompleteListener = listener;
            return this;
        }

        public Configurator scrollHandle(DefaultScrollHandle scrollHandle) {
            this.handle = scrollHandle;
            return this;
        }

        public void load() {
            open(this);
        }
    }

    private void open(Configurator config) {
        close();
        pageChangeListener = config.onPageChangeListener;
        setScrollHandle(config.handle);
        // Below Android 5.0 this stub only shows a message, because PdfRenderer needs that
        // version; the real library renders with its own Pdfium build on older versions too.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            showMessage("此系统版本无法显示 PDF 文档");
            return;
        }
        try {
            openRenderer(config.file);
        } catch (IOException | RuntimeException e) {
            close();
            showMessage("文档打开失败");
            return;
        }
        pageList.setAdapter(new PageAdapter());
        int first = Math.max(0, Math.min(config.defaultPage, pageCount - 1));
        pageList.setSelection(first);
        // The document is opened and the page count known before load() returns, so loadComplete
        // runs inside load(); the real library decodes in the background and calls it later.
        if (config.onLoadCompleteListener != null) {
            config.onLoadCompleteListener.loadComplete(pageCount);
        }
        currentPage = -1;
        setCurrentPage(first, pageCount <= 1 ? 0f : first / (float) (pageCount - 1));
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void openRenderer(File file) throws IOException {
        descriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
        renderer = new PdfRenderer(descriptor);
        pageCount = renderer.getPageCount();
    }

    private void setScrollHandle(DefaultScrollHandle handle) {
        if (scrollHandle != null) {
            removeView(scrollHandle);
        }
        scrollHandle = handle;
        if (handle == null) {
            return;
        }
        if (handle.getParent() instanceof ViewGroup) {
            ((ViewGroup) handle.getParent()).removeView(handle);
        }
        addView(handle, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.END));
        handle.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (pageCount == 0 || getHeight() == 0) {
                    return false;
                }
                float y = v.getTop() + v.getTranslationY() + event.getY();
                float fraction = Math.max(0f, Math.min(1f, y / getHeight()));
                pageList.setSelection(Math.round(fraction * (pageCount - 1)));
                return true;
            }
        });
    }

    private void showMessage(String message) {
        if (messageView == null) {
            messageView = new TextView(getContext());
            messageView.setGravity(Gravity.CENTER);
            addView(messageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        messageView.setText(message);
        messageView.setVisibility(VISIBLE);
    }

    private void onListScrolled() {
        if (pageCount == 0) {
            return;
        }
        int page = pageList.pointToPosition(pageList.getWidth() / 2, pageList.getHeight() / 2);
        if (page == AdapterView.INVALID_POSITION) {
            page = pageList.getFirstVisiblePosition();
        }
        setCurrentPage(page, pageCount <= 1 ? 0f : page / (float) (pageCount - 1));
    }

    private void setCurrentPage(int page, float fraction) {
        if (scrollHandle != null) {
            scrollHandle.setText(String.valueOf(page + 1));
            float room = Math.max(0, getHeight() - scrollHandle.getHeight());
            scrollHandle.setTranslationY(room * fraction);
        }
        if (page != currentPage) {
            currentPage = page;
            if (pageChangeListener != null) {
                pageChangeListener.onPageChanged(page, pageCount);
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void close() {
        pageList.setAdapter(null);
        if (messageView != null) {
            messageView.setVisibility(GONE);
        }
        pageCount = 0;
        currentPage = -1;
        if (renderer != null) {
            renderer.close();
            renderer = null;
        }
        if (descriptor != null) {
            try {
                descriptor.close();
            } catch (IOException ignored) {
            }
            descriptor = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        close();
    }

    /** One image per page, rendered at the list's width when the page comes into sight. */
    private class PageAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return pageCount;
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView image = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(getContext());
            image.setAdjustViewBounds(true);
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            image.setImageBitmap(renderPage(position, parent.getWidth()));
            return image;
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private Bitmap renderPage(int index, int width) {
        if (renderer == null) {
            return null;
        }
        if (width <= 0) {
            width = getResources().getDisplayMetrics().widthPixels;
        }
        PdfRenderer.Page page = renderer.openPage(index);
        try {
            int height = Math.max(1, (int) ((long) width * page.getHeight() / Math.max(1, page.getWidth())));
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.WHITE);
            page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
            return bitmap;
        } finally {
            page.close();
        }
    }
}
