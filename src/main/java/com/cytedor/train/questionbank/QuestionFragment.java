/*
 * Renders one question page: a title line, a position counter, the HTML stem and one tappable row
 * per option, all built into a container from the question and the position values passed in the
 * arguments. An OptionRender, chosen by question type, owns all option styling and selection
 * logic. This fragment only routes taps, repeat taps and long presses on a row to it. A long press
 * toggles an option's excluded (gray) state, while a tap selects the option and then calls the
 * render's flipOver. The host activity must be an AnswerActivity: its static exam type and
 * speed-training title feed the title text, and its flipOver serves the previous and next buttons.
 * Parent fragments can later change the text size or lock the options through setTextSize and
 * setAnswerItemClickable.
 */
package com.cytedor.train.questionbank;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytedor.train.BaseFragment;
import com.cytedor.train.R;
import com.cytedor.train.model.Question;
import com.cytedor.train.platform.util.StringUtil;
import com.cytedor.train.questionbank.answer.data.ExamType;
import com.cytedor.train.questionbank.answer.ui.CommonAnswerFragment;
import com.cytedor.train.questionbank.answer.ui.CourseDetailAnswerFragment;
import com.cytedor.train.questionbank.answer.ui.IntelligentLearningAnswerFragment;
import com.cytedor.train.questionbank.answer.ui.PastExamAnswerFragment;
import com.cytedor.train.questionbank.answer.ui.SpeedTrainingAnswerFragment;
import com.cytedor.train.questionbank.choicetype.ui.ChoiceTypeFactoryImpl;
import com.cytedor.train.questionbank.choicetype.ui.OptionRender;
import com.cytedor.train.questionbank.htmltext.MyHtmlHttpImageGetter;
import com.cytedor.train.questionbank.htmltext.MyHtmlTextView;
import com.cytedor.train.questionbank.util.QuestionBankUtil;
import com.cytedor.train.util.CacheUtils;
import com.cytedor.train.util.UIHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.sufficientlysecure.htmltextview.HtmlTextView;

/**
 * 题目
 */
public class QuestionFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Argument keys read by init: the question Parcelable, its zero-based position and the total
     * question count.
     */
    public static final String QUESTION = "question";
    public static final String POSITION = "position";
    public static final String TOTAL_SIZE = "total_size";
    protected TextView tvTitle;
    protected TextView tvCurrentPosition;
    protected TextView tvQuestionNum;
    private Button btnPreQuestion;
    private Button btnNextQuestion;
    private DisplayMetrics metric;
    private Question question;
    private int textSize;

    /**
     * Option rows in display order, collected after all options are added, so index 0 is the first
     * option and not the stem.
     */
    private List<LinearLayout> linearLayouts = new ArrayList<>();
    /**
     * The stem view and every option content view, kept so setTextSize can re-apply a new size to
     * all of them at once.
     */
    private List<TextView> needResetTextSizeView = new ArrayList<>();

    /**
     * Created in init from the question type. It stays null when the question has no items, and
     * linearLayouts is then empty too, so the loops that use it never run.
     */
    private OptionRender mOptionRender;

    // 选项是否可点击
    private boolean isAnswerItemClickable = true;

    @Override
    protected View doCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentView = inflater.inflate(R.layout.question_fragment, container, false);
        // Filled from the default display. Its width and height bound the images that load inside
        // the HTML stem and options.
        metric = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metric);
        init();
        return fragmentView;
    }

    private void init() {
        // Read before the arguments are checked, so textSize is set even when init returns early.
        textSize = getTextSize();
        // 外部传递过来的参数
        Bundle bundle = getArguments();
        // Without arguments or a question, the page stays as inflated: no title, counters, buttons
        // or options are wired, and tvTitle stays null.
        if (bundle == null) {
            return;
        }
        // 拿到当前题
        question = bundle.getParcelable(QUESTION);

        if (question == null) {
            return;
        }
        // 历年真题 标题右侧显示下拉箭头，点击交给父页面处理
        tvTitle = fragmentView.findViewById(R.id.tv_title);
        // For past exams the title gets a drop-down arrow and forwards its click to the parent's
        // delegate title view, when the parent provides one.
        if (getParentFragment() instanceof PastExamAnswerFragment) {
            Drawable drawable= getResources().getDrawable(R.drawable.ic_arrow_drop_down_black);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvTitle.setCompoundDrawablePadding(UIHelper.dip2Pixel(1));
            tvTitle.setCompoundDrawables(null,null,drawable,null);
            tvTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PastExamAnswerFragment pastExamAnswerFragment= (PastExamAnswerFragment)getParentFragment();
                    TextView delegate=pastExamAnswerFragment.getTvTitleDelegate();
                    if (delegate!=null) {
                        delegate.callOnClick();
                    }
                }
            });
        }
        tvCurrentPosition = fragmentView.findViewById(R.id.tv_current_position);
        tvQuestionNum = fragmentView.findViewById(R.id.tv_question_num);

        // 标题及题目分类信息
        setQuestionTitle();

        // 当前第几题
        int currPosition = bundle.getInt(POSITION);
        // Position is zero-based, so position 0 shows "1". A missing key reads as 0.
        tvCurrentPosition.setText(String.format("%s", currPosition + 1));
        // 总题目数
        int totalSize = bundle.getInt(TOTAL_SIZE);
        tvQuestionNum.setText(String.format("%s", totalSize));
        //上一题
        btnPreQuestion = fragmentView.findViewById(R.id.btn_pre_question);
        btnPreQuestion.setOnClickListener(this);
        //下一题
        btnNextQuestion = fragmentView.findViewById(R.id.btn_next_question);
        btnNextQuestion.setOnClickListener(this);


        // 题目
        LinearLayout container = fragmentView.findViewById(R.id.ll_container);
        LinearLayout.LayoutParams lpContainer = (LinearLayout.LayoutParams) container.getLayoutParams();
        int containerLeftMargin = lpContainer.leftMargin;
        int containerRightMargin = lpContainer.rightMargin;
        LinearLayout.LayoutParams lpQuestion = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // These 15dp side margins are why the stem's image width below subtracts 30dp.
        lpQuestion.setMargins(UIHelper.dip2Pixel(15), 0, UIHelper.dip2Pixel(15), 0);
        HtmlTextView textView = new MyHtmlTextView(activity);
        textView.setLayoutParams(lpQuestion);
        String questionTitle = question.getContent();
        // Stem images are bounded by the screen width minus the container's margins and those
        // 30dp. For example, a 1080px width, 20px margins on each side and 30dp taken as 90px
        // leave 950px. Without metrics, both bounds are 0.
        textView.setHtml(questionTitle, new MyHtmlHttpImageGetter(textView,
                questionTitle, metric == null ? 0 : (metric.widthPixels - containerLeftMargin - containerRightMargin - UIHelper.dip2Pixel(30)), metric == null ? 0 : metric.heightPixels));
        container.addView(textView);
        QuestionBankUtil.setTextComposition(textView, textSize);
        needResetTextSizeView.add(textView);

        // ABCD选项
        LinearLayout.LayoutParams lpItemContainer = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        LinearLayout.LayoutParams lpLinearLayoutLeftText = new LinearLayout.LayoutParams(UIHelper.dip2Pixel(30), UIHelper.dip2Pixel(30));
        lpLinearLayoutLeftText.gravity = Gravity.CENTER_VERTICAL;
        lpLinearLayoutLeftText.rightMargin = UIHelper.dip2Pixel(10);
        LinearLayout.LayoutParams lpRightParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
        lpRightParams.weight = 1;
        lpRightParams.gravity = Gravity.CENTER_VERTICAL;
        // With no items, only the stem is shown: no render is created and no option handlers are
        // attached.
        if (question.getItems() == null) {
            return;
        }
        //通过选项类型来决定采用的渲染类型
        mOptionRender = ChoiceTypeFactoryImpl.INSTANCE.makeChoiceType(question.getQuesType(), btnNextQuestion);
        for (int i = 0; i < question.getItems().size(); i++) {
            // Each row is a horizontal pair, with the key (A, B, …) at child 0 and the HTML
            // content at child 1. Every handler below relies on that child order.
            LinearLayout itemContainer = new LinearLayout(activity);
            itemContainer.setOrientation(LinearLayout.HORIZONTAL);
            itemContainer.setLayoutParams(lpItemContainer);
            itemContainer.setBackground(getResources().getDrawable(R.drawable.question_bg_check));
            itemContainer.setPadding(UIHelper.dip2Pixel(15), UIHelper.dip2Pixel(10), UIHelper.dip2Pixel(15), UIHelper.dip2Pixel(10));

            // A.B.C.D
            TextView tvLeftText = new TextView(activity);
            tvLeftText.setGravity(Gravity.CENTER);
            tvLeftText.setTextSize(15);
            // Key styling comes from the render, so different question types can style their keys
            // differently.
            mOptionRender.setDefaultStyle(tvLeftText);
            tvLeftText.setText(question.getItems().get(i).getKey());
            tvLeftText.setLayoutParams(lpLinearLayoutLeftText);
            // 内容
            HtmlTextView tvRightText = new MyHtmlTextView(activity);
            tvRightText.setGravity(Gravity.CENTER_VERTICAL);
            tvRightText.setLayoutParams(lpRightParams);
            itemContainer.addView(tvLeftText);
            itemContainer.addView(tvRightText);
            QuestionBankUtil.setTextComposition(tvRightText, textSize);
            needResetTextSizeView.add(tvRightText);

            // 添加一个选项
            container.addView(itemContainer);
            // Option content gets a width 40dp narrower than the container space, instead of the
            // stem's 30dp; heights are bounded the same way.
            tvRightText.setHtml(question.getItems().get(i).getValue(), new MyHtmlHttpImageGetter(tvRightText, question.getItems().get(i).getValue(),
                    metric == null ? 0 : (metric.widthPixels - containerLeftMargin - containerRightMargin - UIHelper.dip2Pixel(40)),
                    metric == null ? 0 : metric.heightPixels));
            // With no movement method, the content view no longer claims the touch, so taps on the
            // text fall through to the row's listeners.
            tvRightText.setMovementMethod(null);
        }

        //遍历出 A B C D
        int childCount = container.getChildCount();
        // Child 0 of the container is the stem, so rows start at index 1. With four items,
        // childCount is 5 and linearLayouts gets children 1 to 4.
        for (int j = 1; j < childCount; j++) {
            linearLayouts.add((LinearLayout) container.getChildAt(j));
        }

        //展示用户已选答案
        for (int j = 0; j < linearLayouts.size(); j++) {
            // The stored answer is a string of keys matched by containment, so "AC" checks A and
            // C. An empty answer, or the literal text "null", checks none.
            if (!StringUtil.isEmpty(question.getUserAnswer()) && !"null".equalsIgnoreCase(question.getUserAnswer())
                    && question.getUserAnswer().contains(((TextView) linearLayouts.get(j).getChildAt(0)).getText().toString())) {
                TextView textViewLeft = (TextView) linearLayouts.get(j).getChildAt(0);
                mOptionRender.setCheckStyle(textViewLeft);
            }
        }

        // 给item添加点击事件。 单选时的背景选中状态和多选时的背景选中状态需要区分开
        for (int k = 0; k < linearLayouts.size(); k++) {
            linearLayouts.get(k).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //得到选中的LinearLayout
                    LinearLayout linearLayout = (LinearLayout) view;
                    //查询出左右两个控件对象
                    TextView tvLeft = (TextView) linearLayout.getChildAt(0);
                    //重复点击选项
                    if (tvLeft.getTag() != null) {
                        mOptionRender.setRepeatClickAction(tvLeft,question);
                    } else {
                        //未被排除的选项
                        if (tvLeft.getCurrentTextColor() != ContextCompat.getColor(activity, R.color.gray)) {
                            // The render updates the tag, the style and the user answer across all
                            // rows before it is asked to flip over.
                            mOptionRender.setCheckStyleAndTagAndUserAnswer(linearLayouts, tvLeft,question);
                            boolean flg = activity instanceof AnswerActivity;
                            mOptionRender.flipOver();
                        } else {
                            HtmlTextView tvRight = (HtmlTextView) linearLayout.getChildAt(1);
                            mOptionRender.setUnExcludeStyle(tvLeft, tvRight);
                        }
                    }
                }
            });
            //长按选项
            linearLayouts.get(k).setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    //得到选中的LinearLayout
                    LinearLayout linearLayout = (LinearLayout) v;
                    //查询出左右两个控件对象
                    TextView tvLeft = (TextView) linearLayout.getChildAt(0);
                    //未选中时切换排除状态
                    if (null == tvLeft.getTag()) {
                        if (tvLeft.getCurrentTextColor() != ContextCompat.getColor(activity, R.color.gray)) {
                            HtmlTextView tvRight = (HtmlTextView) linearLayout.getChildAt(1);
                            mOptionRender.setExcludeStyle(tvLeft, tvRight);
                        } else {
                            HtmlTextView tvRight = (HtmlTextView) linearLayout.getChildAt(1);
                            mOptionRender.setUnExcludeStyle(tvLeft, tvRight);
                        }
                    }
                    return true;
                }
            });
        }
    }

    /**
     * Each guard leaves the title as inflated. Past the guards, the parent fragment's type picks
     * the format.
     */
    protected void setQuestionTitle() {
        if (activity == null) {
            return;
        }
        if (question == null) {
            return;
        }
        if (getParentFragment() == null) {
            return;
        }
        String title = getTitle();
        List<Question.CategoryTreeBean> categoryTree = question.getCategoryTrees();
        // Speed training shows the title followed by the speed-training title in brackets, or the
        // title alone when that title is empty.
        if (getParentFragment() instanceof SpeedTrainingAnswerFragment) {
            if (question != null) {
                if (StringUtil.isEmpty(AnswerActivity.SPEED_TRAINING_TITLE)) {
                    tvTitle.setText(title);
                } else {
                    tvTitle.setText(title + "(" + AnswerActivity.SPEED_TRAINING_TITLE + ")");
                }
            } else {
                tvTitle.setText(title);
            }
        } else if (getParentFragment() instanceof PastExamAnswerFragment) {
            // Past exams show the "切换题目类型：" prefix with the parent category name, or "未知题型" when
            // that name is empty.
            if (question != null) {
                String catetoryName = question.getCategoryParentName();
                if (StringUtil.isEmpty(catetoryName)) {
                    tvTitle.setText("切换题目类型："+"未知题型");
                } else {
                    tvTitle.setText("切换题目类型："+catetoryName);
                }
            } else {
                tvTitle.setText("切换题目类型："+"未知题型");
            }
        } else if (getParentFragment() instanceof CourseDetailAnswerFragment){
            // Course detail shows only the first category node's name, or nothing.
            if (categoryTree==null || categoryTree.isEmpty()) {
                tvTitle.setText("");
            } else {
                if (StringUtil.isEmpty(categoryTree.get(0).getName())) {
                    tvTitle.setText("");
                } else {
                    tvTitle.setText(categoryTree.get(0).getName());
                }
            }
        } else if (getParentFragment() instanceof IntelligentLearningAnswerFragment) {
            // Intelligent learning always brackets a category, falling back to "未知题型".
            if (question != null) {
                String catetoryName = question.getCategoryName();
                if (StringUtil.isEmpty(catetoryName)) {
                    tvTitle.setText(title + "("+"未知题型"+")");
                } else {
                    tvTitle.setText(title + "("+catetoryName+")");
                }
            } else {
                tvTitle.setText(title + "("+"未知题型"+")");
            }
        } else if (getParentFragment() instanceof CommonAnswerFragment) {
            // Common answering and any other parent use the last category node. For example, a
            // tree of A, B and C gives "title(C)".
            if (categoryTree==null || categoryTree.isEmpty()) {
                tvTitle.setText(title);
            } else {
                if (StringUtil.isEmpty(categoryTree.get(categoryTree.size()-1).getName())) {
                    tvTitle.setText(title);
                } else {
                    tvTitle.setText(title + "("+categoryTree.get(categoryTree.size()-1).getName()+")");
                }
            }
        } else {
            if (categoryTree==null || categoryTree.isEmpty()) {
                tvTitle.setText(title);
            } else {
                if (StringUtil.isEmpty(categoryTree.get(categoryTree.size()-1).getName())) {
                    tvTitle.setText(title);
                } else {
                    tvTitle.setText(title + "("+categoryTree.get(categoryTree.size()-1).getName()+")");
                }
            }
        }
    }

    private String getTitle() {
        String title = "";
        // The static exam type is checked before the parent type. Anything unmatched gives an
        // empty title, so the page may show just the bracketed category.
        if (AnswerActivity.EXAMINATION_TYPE == ExamType.DAILY_EXERCISE.getValue()) {
            title = activity.getResources().getString(R.string.daily_exercise);
        } else if (AnswerActivity.EXAMINATION_TYPE == ExamType.SPEED_TRAINING.getValue()) {
            title = activity.getResources().getString(R.string.speed_training);
        } else if (getParentFragment() instanceof PastExamAnswerFragment) {
            title = activity.getResources().getString(R.string.past_exam);
        } else if (getParentFragment() instanceof IntelligentLearningAnswerFragment) {
            title = "专项智能练习";
        }
        return title;
    }

    private int getTextSize() {
        int textSize = CacheUtils.getInt("question_bank_text_size");
        // A stored value of 0 is treated as no saved size and falls back to the middle size.
        if (textSize == 0) {
            textSize = AnswerActivity.MIDDLE_TEXT_SIZE;
        }
        return textSize;
    }

    public boolean getAnswerItemClickableStatus() {
        return isAnswerItemClickable;
    }

    /**
     * Enabling restores click and long click and resets every key to the default style, which
     * drops check marks. Disabling locks the rows and shows the user's answer keys as checked and
     * all others as unchecked.
     */
    public void setAnswerItemClickable(boolean isAnswerItemClickable) {
        this.isAnswerItemClickable = isAnswerItemClickable;
        if (isAnswerItemClickable) {
            for (int l = 0; l < linearLayouts.size(); l++) {
                linearLayouts.get(l).setClickable(true);
                linearLayouts.get(l).setLongClickable(true);
                TextView textViewLeft = (TextView) linearLayouts.get(l).getChildAt(0);
                mOptionRender.setDefaultStyle(textViewLeft);
            }
        } else {
            for (int m = 0; m < linearLayouts.size(); m++) {
                //之前已经有过不可点击的状态了 不需要重复设置了
                if (!linearLayouts.get(m).isClickable()) {
                    return;
                }
                linearLayouts.get(m).setClickable(false);
                linearLayouts.get(m).setLongClickable(false);
                if (!StringUtil.isEmpty(question.getUserAnswer()) && !"null".equalsIgnoreCase(question.getUserAnswer())
                        && question.getUserAnswer().contains(((TextView) linearLayouts.get(m).getChildAt(0)).getText().toString())) {
                    TextView textViewLeft = (TextView) linearLayouts.get(m).getChildAt(0);
                    mOptionRender.setCheckStyle(textViewLeft);
                } else {
                    TextView textViewLeft = (TextView) linearLayouts.get(m).getChildAt(0);
                    mOptionRender.setUnCheckStyle(textViewLeft);
                }
            }
        }
    }


    @Override
    protected void doActivityCreated(Bundle savedInstanceState) {
        // The page name is the lowercase runtime class name, for example "questionfragment", or a
        // subclass's name.
        createPage(getClass().getSimpleName().toLowerCase(Locale.getDefault()));
    }

    public void setTextSize(int textSize) {
        // Uses the same 0 fallback as getTextSize. The new size reaches the stem and the option
        // contents but not the keys, which stay at 15.
        if (textSize == 0) {
            textSize = AnswerActivity.MIDDLE_TEXT_SIZE;
        }
        this.textSize = textSize;
        for (int k = 0; k < needResetTextSizeView.size(); k++) {
            QuestionBankUtil.setTextComposition(needResetTextSizeView.get(k), textSize);
        }
    }

    @Override
    public void onClick(View v) {
        if (activity == null) {
            return;
        }
        int id = v.getId();
        // The cast assumes the host is an AnswerActivity. The previous button passes true to
        // flipOver and the next button passes false.
        if (id == R.id.btn_pre_question) {
            ((AnswerActivity) activity).flipOver(true);
        }
        if (id == R.id.btn_next_question) {
            ((AnswerActivity) activity).flipOver(false);
        }
    }
}
