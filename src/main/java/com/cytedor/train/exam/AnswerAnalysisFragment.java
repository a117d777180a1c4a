/*
 * Shows the analysis of a single exam question. newInstance stores the exam and question ids in
 * the arguments. doCreateView inflates the layout, looks up its views and requests the analysis
 * with AnswerLoadCallback. That callback receives this fragment and can reach its package-visible
 * TextViews and tag group. The expand and collapse icons switch the question text between one line
 * and full length. buildRichText configures the rich-text renderer to fix images through
 * RichTextImageHandler, and doActivityCreated sets up the renderer's cache directory with the host
 * activity.
 */
package com.cytedor.train.exam;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.umeng.socialize.utils.Log;
import com.cytedor.train.BaseFragment;
import com.cytedor.train.R;
import com.cytedor.train.api.ApiClient;

public class AnswerAnalysisFragment extends BaseFragment implements View.OnClickListener{
    static final String TAG = AnswerAnalysisFragment.class.getSimpleName();
    private static final String TITLE_ID_KEY = "title_id";
    private static final String EXAMINE_ID_KEY = "examine_id";
    private int selectedIndex = -1;
    TextView categoryName;
    TextView source;
    TextView questionContent;
    TextView faultAnswer;
    TextView correctAnswer;
    TextView correctionInfoView, speedInfo;
    ViewGroup tagsGroup;
    Activity activity;
    private FragmentManager childManager;
    private View rootView;
    View loadingView;
    private int flag = 0, expandState = 0;

    private ImageView expandIcon, collapseIcon;
    private AnswerSpeedFragmet speedFragment;
    private TextView hintText, remarkText, scoreText;

    /**
     * Both ids are stored as Serializable Strings and read back later with getString.
     */
    public static AnswerAnalysisFragment newInstance(String examineId, String titleId) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(TITLE_ID_KEY, titleId);
        bundle.putSerializable(EXAMINE_ID_KEY, examineId);
        AnswerAnalysisFragment fragment = new AnswerAnalysisFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View doCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_anaswer_analysis, container, false);
        // initViews must come first because loadQuestion uses loadingView.
        initViews();
        childManager = getChildFragmentManager();
        final Bundle args = getArguments();
        // This relies on the arguments that newInstance sets; a fragment created without them
        // would fail here.
        loadQuestion(args.getString(EXAMINE_ID_KEY), args.getString(TITLE_ID_KEY));
        return rootView;
    }

    @Override
    protected void doActivityCreated(Bundle savedInstanceState) {
        activity = getActivity();
        // The cache directory is initialised only once the host activity is available.
        com.zzhoujay.richtext.RichText.initCacheDir(activity);
    }


    private void loadQuestion(String examineId, String titleId) {
        loadingView.setVisibility(View.VISIBLE);
        ApiClient.getAnswerAnalysis(examineId, titleId, new AnswerLoadCallback(this));
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Expanding lifts the line limit and swaps the icons so only collapse is visible;
            // requestLayout re-measures the text at its new height.
            case R.id.below_error:
                questionContent.setMaxLines(Integer.MAX_VALUE);
                questionContent.requestLayout();
                expandIcon.setVisibility(View.GONE);
                collapseIcon.setVisibility(View.VISIBLE);
                expandState = selectedIndex;
                break;

            // Collapsing limits the text to one line and shows the expand icon again.
            case R.id.up_arrow:
                questionContent.setMaxLines(1);
                questionContent.requestLayout();
                collapseIcon.setVisibility(View.GONE);
                expandIcon.setVisibility(View.VISIBLE);
                expandState = selectedIndex;
                break;
        }
    }

    /**
     * 初始化各控件
     *
     * @return void
     */
    private void initViews() {
        categoryName = (TextView) rootView.findViewById(R.id.tv_categoryName);
        source = (TextView) rootView.findViewById(R.id.tv_source);
        questionContent = (TextView) rootView.findViewById(R.id.tv_question_content);

        faultAnswer = (TextView) rootView.findViewById(R.id.tv_fault_answer);
        correctAnswer = (TextView) rootView.findViewById(R.id.tv_correct_answer);

        loadingView = rootView.findViewById(R.id.loading_view);
        tagsGroup = (ViewGroup) rootView.findViewById(R.id.group_tags);

        expandIcon = (ImageView) rootView.findViewById(R.id.below_error);
        expandIcon.setOnClickListener(this);
        collapseIcon = (ImageView) rootView.findViewById(R.id.up_arrow);
        collapseIcon.setOnClickListener(this);

        speedInfo = (TextView) rootView.findViewById(R.id.speed_info);
        correctionInfoView = (TextView) rootView.findViewById(R.id.correction_info);
    }

    /**
     * RichText设置
     *
     * @param orig
     * @return
     */

    public static com.zzhoujay.richtext.RichTextConfig.RichTextConfigBuild buildRichText(String orig) {
        // Returns the configured builder without a target view, so the caller decides where the
        // text is rendered.
        return com.zzhoujay.richtext.RichText.from(orig)
                .resetSize(true)
                .autoFix(false)
                .scaleType(6)
                .fix(new RichTextImageHandler());
    }

    /**
     * 把宽高属性统一改为50px，没有宽高时追加
     */
    private static String scaleImages(String orig) {
        // The string is split on spaces, and tokens starting with width= or height= are parsed
        // between the prefix plus quote and a three-character suffix. For example, width="120px"
        // gives substring(7, 10) = "120", and height="80px" gives "80". If both values are
        // positive, both tokens are set to 50px and the tokens are rejoined with a trailing space.
        // Otherwise both attributes are appended to the input.
        String[] arr = orig.split(" ");
        int index1 = -1, width1 = 0;
        int index2 = -1, width2 = 0;

        for (int i = 0; i < arr.length; i++) {
            if (arr[i].indexOf("width=") == 0) {
                Log.e(TAG, arr[i].substring(7, arr[i].length()-3));
                width1 = Integer.parseInt(arr[i].substring(7, arr[i].length()-3));
                index1 = i;
            }

            if (arr[i].indexOf("height=") == 0) {
                Log.e(TAG, arr[i].substring(8, arr[i].length()-3));
                width2 = Integer.parseInt(arr[i].substring(8, arr[i].length()-3));
                index2 = i;
            }
        }

        if (width1 > 0  && width2 > 0) {
            arr[index2] = "height=\"50px\"";
            arr[index1] = "width=\"50px\"";
            String result = "";
            for (int i = 0; i < arr.length; i++) {
                result += (arr[i] + " ");
            }
            return result;
        }

        return orig + " width=\"50px\" height=\"50px\"";
    }

}
