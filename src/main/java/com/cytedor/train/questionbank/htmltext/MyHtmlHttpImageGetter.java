/*
 * Html.ImageGetter that gives Html a placeholder drawable at once for each image source, then
 * loads the real bitmap on a background AsyncTask. The four-argument constructor receives the HTML
 * itself through its baseUrl parameter. It collects every img tag's attribute text, src, width and
 * height into ImageHolders, and getScale consults these to size each loaded image. The other
 * constructors instead parse a base URI that fetch uses to resolve relative sources. When a load
 * finishes, onPostExecute sizes the placeholder and hands it the real drawable. It then rewrites
 * the TextView's ImageSpans as CenterAlignImageSpans through reflection and sets the text again.
 */
package com.cytedor.train.questionbank.htmltext;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.text.Html;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.cytedor.train.questionbank.CenterAlignImageSpan;
import com.cytedor.train.util.UIHelper;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MyHtmlHttpImageGetter implements Html.ImageGetter {

    /**
     * Group 2 is the attribute text of the tag, up to its first '>'; only all-lower or all-upper
     * "img" is matched.
     */
    private static Pattern IMAGE_TAG_PATTERN = Pattern.compile("<(img|IMG)(.*?)>");
    /**
     * Group 2 is the quoted value, e.g. width="120px" gives "120px".
     */
    private static Pattern IMAGE_WIDTH_PATTERN = Pattern.compile("(width|WIDTH)=\"(.*?)\"");
    private static Pattern IMAGE_HEIGHT_PATTERN = Pattern.compile("(height|HEIGHT)=\"(.*?)\"");
    private static Pattern IMAGE_SRC_PATTERN = Pattern.compile("(src|SRC)=\"(.*?)\"");
    private int width;
    private int height;
    private int displayWidth;
    private int displayHeight;
    private String oriContent;
    String regEx = "[^0-9]";
    TextView container;
    URI baseUri;
    boolean matchParentWidth;
    /**
     * Filled only by analyzeImages, so it stays empty for the two- and three-argument
     * constructors.
     */
    private List<ImageHolder> imageHolders = new ArrayList<>();

    public MyHtmlHttpImageGetter(TextView textView, String baseUrl) {
        this.container = textView;
        if (baseUrl != null) {
            // URI.create throws IllegalArgumentException when baseUrl is not a valid URI.
            this.baseUri = URI.create(baseUrl);
        }
    }

    /**
     * Here baseUrl holds HTML content, not a URL; baseUri stays null, so fetch treats each source
     * as an absolute URI.
     */
    public MyHtmlHttpImageGetter(TextView textView, String baseUrl, int displayWidth, int displayHeight) {
        this.oriContent = baseUrl;
        this.container = textView;
        this.matchParentWidth = false;
        this.displayWidth = displayWidth;
        this.displayHeight = displayHeight;
        // oriContent must be non-null here, since the matcher is built from it.
        analyzeImages();
    }

    public MyHtmlHttpImageGetter(TextView textView, String baseUrl, boolean matchParentWidth) {
        this.container = textView;
        this.matchParentWidth = matchParentWidth;
        if (baseUrl != null) {
            this.baseUri = URI.create(baseUrl);
        }
    }

    /**
     * Example: for <img src="a.png" width="100px"> the holder gets image src="a.png"
     * width="100px", source a.png, width 100 and height 0. Height stays at the int default because
     * there is no height attribute; -1 appears only when a value fails to parse.
     */
    private synchronized void analyzeImages() {
        Matcher matcher = IMAGE_TAG_PATTERN.matcher(oriContent);
        while (matcher.find()) {
            ImageHolder imageHolder = new ImageHolder();
            String image = matcher.group(2).trim();
            imageHolder.image = image;
            Matcher srcMatcher = IMAGE_SRC_PATTERN.matcher(image);
            String src = null;
            if (srcMatcher.find()) {
                src = srcMatcher.group(2).trim();
                imageHolder.source = src;
            }
            // A tag with no src, or an empty one, is dropped and never added to imageHolders.
            if (TextUtils.isEmpty(src)) continue;

            Matcher w = IMAGE_WIDTH_PATTERN.matcher(image);
            if (w.find()) {
                String width = w.group(2).trim();
                imageHolder.width = parseStringToInteger(width);
            }
            Matcher h = IMAGE_HEIGHT_PATTERN.matcher(image);
            if (h.find()) {
                String height = h.group(2).trim();
                imageHolder.height = parseStringToInteger(height);
            }
            imageHolders.add(imageHolder);
        }
    }

    private int parseStringToInteger(String width) {
        if (!TextUtils.isEmpty(width)) {
            // Everything from the first "px" on is cut off: "120px" gives 120. A value like "50%"
            // fails to parse and falls through to -1.
            String number = width.contains("px") ? width.substring(0, width.indexOf("px")) : width;
            try {
                return Integer.parseInt(number);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return -1;
    }

    @Override
    public Drawable getDrawable(String source) {
        // The placeholder draws nothing until the task sets its inner drawable.
        UrlDrawable urlDrawable = new UrlDrawable();
        ImageGetterAsyncTask asyncTask = new ImageGetterAsyncTask(
                urlDrawable, this, container, matchParentWidth, imageHolders, displayWidth, displayHeight);
        // Each requested source gets its own task, which writes to this placeholder and this
        // getter.
        asyncTask.execute(source);
        return urlDrawable;
    }

    /**
     * Delegates drawing to the inner drawable once it has been set, so the span can be created
     * before the bitmap exists.
     */
    public class UrlDrawable extends BitmapDrawable {
        protected Drawable drawable;

        @Override
        public void draw(Canvas canvas) {
            if (drawable != null) {
                drawable.draw(canvas);
            }
        }
    }

    /**
     * Static, so it holds no implicit reference to the getter. All references to views, resources
     * and holders are weak, letting them be collected while a download runs.
     */
    private static class ImageGetterAsyncTask extends AsyncTask<String, Void, Drawable> {
        private final WeakReference<UrlDrawable> drawableReference;
        private final WeakReference<MyHtmlHttpImageGetter> imageGetterReference;
        private final WeakReference<View> containerReference;
        private final WeakReference<List<ImageHolder>> imageHolders;
        private final WeakReference<Resources> resources;
        private final int displayWidth;
        private final int displayHeight;
        private boolean matchParentWidth;
        /**
         * Written by fetchDrawable on the background thread and read later in onPostExecute.
         */
        private float scale;
        private String source;
        private int width, height;
        /**
         * Minimum image height used by getScale. It is set only when the container is a TextView
         * and is otherwise 0.
         */
        private int containerHeight;

        public ImageGetterAsyncTask(UrlDrawable d, MyHtmlHttpImageGetter imageGetter, View container, boolean matchParentWidth, List<ImageHolder> imageHolders, int displayWidth, int displayHeight) {
            this.drawableReference = new WeakReference<>(d);
            this.imageGetterReference = new WeakReference<>(imageGetter);
            this.containerReference = new WeakReference<>(container);
            this.resources = new WeakReference<>(container.getResources());
            this.matchParentWidth = matchParentWidth;
            this.imageHolders = new WeakReference<>(imageHolders);
            this.displayWidth = displayWidth;
            this.displayHeight = displayHeight;
            if (container instanceof TextView) {
                this.containerHeight = UIHelper.dip2Pixel(20);
            }
        }

        @Override
        protected Drawable doInBackground(String... params) {
            source = params[0];
            // If the Resources were collected the result is null, and onPostExecute then only
            // logs.
            if (this.resources.get() != null)
                return fetchDrawable(this.resources.get(), source);
            else
                return null;
        }

        @Override
        protected void onPostExecute(Drawable result) {
            // A failed load leaves the placeholder empty and drawing nothing.
            if (result == null) {
                Log.w("HtmlTextView", "Drawable result is null! (source: " + source + ")");
                return;
            }

            UrlDrawable d = drawableReference.get();
            if (d == null) {
                return;
            }

            // resize from source size
            int intrinsicWidth = (int) (result.getIntrinsicWidth() * scale);
            int intrinsicHeight = (int) (result.getIntrinsicHeight() * scale);
            // These bounds decide the space the span reserves. For a 200x50 bitmap with scale 1.5
            // that is 300x75.
            d.setBounds(0, 0, intrinsicWidth, intrinsicHeight);
            d.drawable = result;

            MyHtmlHttpImageGetter imageGetter = imageGetterReference.get();
            if (imageGetter == null) {
                return;
            }
            // Replace the image spans with vertically centred ones via reflection
            SpannableString content = new SpannableString(imageGetter.container.getText());
            // Relies on SpannableString's superclass declaring a private field named mSpans. If
            // none is found, the spans stay plain ImageSpans.
            Field[] superFields = content.getClass().getSuperclass().getDeclaredFields();
            for (int i = 0; i < superFields.length; i++) {
                superFields[i].setAccessible(true);
                if (superFields[i].getName().equals("mSpans")) {
                    try {
                        Object[] obj = (Object[]) superFields[i].get(content);
                        // Every ImageSpan is swapped in place, including spans from images loaded
                        // earlier, keeping each span's drawable and source.
                        for (int j = 0; j < obj.length; j++) {
                            if (obj[j] instanceof ImageSpan) {
                                obj[j] = new CenterAlignImageSpan(((ImageSpan) obj[j]).getDrawable(), ((ImageSpan) obj[j]).getSource());
                            }
                        }
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }
                    break;
                }
            }
            imageGetter.container.invalidate();
            // Setting the edited copy forces a new layout, so the new bounds and centred spans
            // take effect.
            imageGetter.container.setText(content);
        }

        /**
         * Any failure (bad URL, network, decode, or a null stream when the getter is gone) is
         * caught and yields null.
         */
        public Drawable fetchDrawable(Resources res, String urlString) {
            try {
                InputStream is = fetch(urlString);
                Drawable drawable;
                try {
                    drawable = new BitmapDrawable(res, is);
                } finally {
                    // The stream is closed even if decoding throws.
                    if (is != null) is.close();
                }
                scale = getScale(drawable, urlString);
                drawable.setBounds(0, 0, (int) (drawable.getIntrinsicWidth() * scale), (int) (drawable.getIntrinsicHeight() * scale));
                return drawable;
            } catch (Exception e) {
                return null;
            }
        }

        /**
         * Returns on the first holder whose attribute text contains the source, or at the last
         * holder. The code after the loop is reached when the list is empty. Example: declared
         * width 30 and a 60x40 bitmap give 30/60*40 = 20; if containerHeight were 60, then 20 <=
         * 60, so the scale is 60/40 = 1.5.
         */
        private float getScale(Drawable drawable, String origin2) {
            List<ImageHolder> imageHolders = this.imageHolders.get();
            if (imageHolders == null) {
                // The holder list has been collected, so the image keeps its natural size.
                return 1.0f;
            }
            float intrinsicHeight = drawable.getIntrinsicHeight();
            float intrinsicWidth = drawable.getIntrinsicWidth();
            for (int i = 0; i < imageHolders.size(); i++) {
                // Recomputed each pass only so the last index can be detected below.
                int size = imageHolders.size();
                String s = imageHolders.get(i).image;
                if (s == null) continue;
                // A plain substring test on the raw attribute text, so the first tag whose text
                // contains this source wins.
                if (s.contains(origin2)) {
                    // Holder width -1 means the width attribute did not parse. A width of 0
                    // (attribute absent) takes the declared-width branch instead.
                    if (imageHolders.get(i).width == -1 || displayWidth == 0 || displayHeight == 0) {
                        if (intrinsicHeight < containerHeight) {
                            return containerHeight / intrinsicHeight;
                        } else {
                            return displayWidth / intrinsicWidth;
                        }
                    } else {
                        if (imageHolders.get(i).width / intrinsicWidth * intrinsicHeight <= containerHeight) {
                            return containerHeight / intrinsicHeight;
                        } else {
                            return displayWidth / intrinsicWidth;
                        }
                    }
                } else {
                    if (i == size - 1) {
                        return displayWidth / intrinsicWidth;
                    }
                }
            }
            // With no display width, the image fills the container's measured width when
            // matchParentWidth is set and the view is laid out (720 / 360 gives 2.0). Otherwise it
            // keeps its natural size.
            if (displayWidth == 0) {
                View container = containerReference.get();
                if (matchParentWidth && container != null && container.getWidth() > 0) {
                    return container.getWidth() / intrinsicWidth;
                }
                return 1.0f;
            }
            return displayWidth / intrinsicWidth;
        }

        /**
         * Returns null once the getter is collected. Without a base URI, URI.toURL throws
         * IllegalArgumentException for a relative source, which fetchDrawable catches.
         */
        private InputStream fetch(String urlString) throws IOException {
            final MyHtmlHttpImageGetter imageGetter = imageGetterReference.get();
            if (imageGetter == null) {
                return null;
            }

            final URL url;
            if (imageGetter.baseUri != null) {
                url = imageGetter.baseUri.resolve(urlString).toURL();
            } else {
                url = URI.create(urlString).toURL();
            }
            // The cast assumes the URL's content is a stream; a ClassCastException would also be
            // caught by fetchDrawable.
            return (InputStream) url.getContent();
        }
    }

    /**
     * Parsed data for one img tag: width and height are 0 when the attribute is absent and -1 when
     * it could not be parsed.
     */
    private static class ImageHolder {
        String image;
        String source;
        int width;
        int height;
    }
}
