/*
 * Fills search result rows for one of three course types, picked by the courseType string ("xc",
 * "sl" or "ms") given to the constructor. The caller supplies one list per type through the
 * setters. getItemCount and onBindViewHolder read only the list that matches mCourseType. Each
 * bind takes a keyword list from the item's highlight fields and builds an HTML snippet from the
 * title plus the matching question, material or option text. addChild then wraps the keywords in
 * orange font tags, and the result is shown in a MyHtmlTextView. Tapping a row opens the answer,
 * essay or interview screen for that item.
 */
package com.cytedor.train.home.search;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytedor.train.R;
import com.cytedor.train.home.search.model.MSSearchListModel;
import com.cytedor.train.home.search.model.SLSearchListModel;
import com.cytedor.train.home.search.model.XCSearchListModel;
import com.cytedor.train.questionbank.AnswerActivity;
import com.cytedor.train.questionbank.answer.data.ExamType;
import com.cytedor.train.questionbank.htmltext.MyHtmlHttpImageGetter;
import com.cytedor.train.questionbank.htmltext.MyHtmlTextView;
import com.cytedor.train.util.ActivityFacade;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索页面的适配器
 */
public class SearchListAdapter extends RecyclerView.Adapter<SearchListAdapter.ViewHolder> {

    private Context mContext;
    private LayoutInflater mLayoutInflater;
    /**
     * Compared with equals in every dispatch, so it must not be null. A value other than xc, sl or
     * ms binds nothing.
     */
    private String mCourseType; //课程类型
    /**
     * Each list starts empty and is replaced by reference in its setter. Only the list that
     * matches mCourseType is ever read.
     */
    private List<XCSearchListModel> xclist = new ArrayList<>();
    private List<SLSearchListModel> sllist = new ArrayList<>();
    private List<MSSearchListModel> mslist = new ArrayList<>();
    /**
     * Overwritten on every sl bind, so it holds the keywords of the sl row bound most recently. It
     * can be null.
     */
    private ArrayList<String> slKey = new ArrayList<>(); //申论关键字
    /**
     * Overwritten on every ms bind in the same way as slKey, and can also be null.
     */
    private ArrayList<String> msKey = new ArrayList<>(); //面试关键字
    /**
     * The raw search term. Only bindXcItem reads it, to decide how many options to join, so it
     * should be set through setKeyWord before xc rows bind.
     */
    private String mKeyWord;
    private int recordPosition = -1;

    public SearchListAdapter(Context context, String courseType) {
        this.mContext = context;
        this.mCourseType = courseType;
        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.item_search, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @SuppressLint("StringFormatMatches")
    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        // Each course type has its own binder because the three model classes expose different
        // fields.
        if (mCourseType.equals("xc")) { //行测
            bindXcItem(viewHolder, position);
        } else if (mCourseType.equals("sl")) { //申论
            bindSlItem(viewHolder, position);
        } else if (mCourseType.equals("ms")) { //面试
            bindMsItem(viewHolder, position);
        }
    }

    private void bindXcItem(ViewHolder viewHolder, int position) {
        // The position indexes xclist directly, which is safe because getItemCount returns
        // xclist.size() for xc.
        final XCSearchListModel data = xclist.get(position);
        if (data == null) return;
        ArrayList<String> key = null; //关键字
        // Title highlights take priority over value highlights. If both are null, key stays null
        // and addChild outputs the text without marks.
        if (null != data.getTitleHighlight()) {
            key = data.getTitleHighlight();
        } else if (null != data.getValueHighlight()) {
            key = data.getValueHighlight();
        }
        String title = data.getTitle();
        if (title.equals("null") || title.equals(null)) {
            title = "";
        }

        // Options are appended in order, and the loop stops once the joined text contains
        // mKeyWord. For example, with options A, B and C where the keyword is in B, the result is
        // "AB" and C is dropped. If no option matches, all of them are joined.
        String options = "";//拼接选项，直到包含关键字为止
        if (null != data.getOptions()) {
            for (int i = 0; i < data.getOptions().size(); i++) {
                options = options + data.getOptions().get(i);
                if (options.indexOf(mKeyWord) != -1) {
                    break;
                }
            }
        }
        // Appending "" turns a null material into the text "null", which the next check maps to
        // "". This keeps the word "null" out of the displayed content.
        String materialsContent=data.getMaterialsContent() + "";
        if (materialsContent.equals("null") || materialsContent.equals(null)) {
             materialsContent ="";
        }

        String content = title + materialsContent + options;

        String headTitle = "";
        // With no material content, quesType 0 gives the single-choice tag and any other value
        // gives the multiple-choice tag. With material content present, the material tag is used
        // instead.
        if ("null".equals(""+data.getMaterialsContent())){
            if (data.getQuesType() == 0) { //判断题型
                headTitle = "<font color=#3C84BE>(单选题)</font>";
            } else {
                headTitle = "<font color=#3C84BE>(多选题)</font>";
            }
        }else {
            headTitle = "<font color=#3C84BE>(材料题)</font>";
        }

        // Newlines become <br> so line breaks survive HTML rendering. "<p>" is removed, and so is
        // the literal escaped sequence "<\/p>"; a plain "</p>" is left as it is.
        content = content.replace("\n", "<br>");
        String text_str = content.replace("<p>", "");
        text_str = text_str.replace("<\\/p>", "");
        text_str = headTitle + text_str;
        StringBuffer newXStr = new StringBuffer("");
        // A fresh buffer is passed in because addChild appends to whatever buffer it receives.
        String xcStr = addChild(text_str, key, newXStr).toString();
        // The image getter is tied to this same view and text, so inline images load into this
        // row.
        viewHolder.tvSearchContent.setHtml(xcStr, new MyHtmlHttpImageGetter(viewHolder.tvSearchContent, xcStr, 0, 0), false);

        viewHolder.tvSource.setText("来源：" + data.getSource());
        viewHolder.llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The static exam type must be set before navigation so the answer screen opens in
                // topic-analysis mode.
                AnswerActivity.EXAMINATION_TYPE = ExamType.TOPIC_ANALYSIS.getValue();
                ActivityFacade.gotoAnswerActivity(mContext, data.getId() + "");
            }
        });
    }

    private void bindSlItem(ViewHolder viewHolder, int position) {
        final SLSearchListModel item = sllist.get(position);
        if (item == null) return;

        // Keyword priority is title, then materials, then question, and slKey is null when none is
        // present. The JSON constructor stores null instead of an empty list, so the first
        // non-null list holds at least one keyword.
        if (item.getTitleHighlight() != null) {
            slKey = item.getTitleHighlight();
        } else if (item.getMaterialsHighlight() != null) {
            slKey = item.getMaterialsHighlight();
        } else if (item.getQuestionHighlight() != null) {
            slKey = item.getQuestionHighlight();
        }else {
            slKey = null;
        }

        // Appending "" turns a null title into "null", which is then mapped to "".
        String title = item.getTitle() + "";
        if (title.equals("null") || title.equals(null)) {
            title = "";
        }

        String question = "";
        // Keeps only the first question that contains any keyword. For example, with questions
        // [Q1, Q2] and keyword k found only in Q2, question becomes Q2. If slKey is null, question
        // stays empty.
        if (item.getQuestiones() != null && slKey != null) {
            for (int i = 0; i < item.getQuestiones().size(); i++) {//循环检索所有问题和关键词的匹配度
                for (int j = 0; j < slKey.size(); j++) {
                    if (item.getQuestiones().get(i).indexOf(slKey.get(j)) != -1) {//如果匹配上了
                        question = question + item.getQuestiones().get(i);
                        break;
                    }
                }
                if (!question.equals("")) {//如果搜索到了，就不继续搜索了
                    break;
                }
            }
        }

        String content = "";
        // Uses the same first-match rule as the questions, applied to the materials. Without a
        // match, no material text is shown.
        if (item.getMaterials() != null && slKey != null) {
            for (int i = 0; i < item.getMaterials().size(); i++) {
                for (int j = 0; j < slKey.size(); j++) {
                    if (item.getMaterials().get(i).indexOf(slKey.get(j)) != -1) {
                        content = content + item.getMaterials().get(i);
                        break;
                    }
                }
                if (!content.equals("")) {
                    break;
                }
            }
        }

        // The pieces are joined in a fixed order: title, then the matched question, then the
        // matched material.
        content = title + question + content;

        content = content.replace("\n", "<br>");
        String text_str = content.replace("<p>", "");
        text_str = text_str.replace("<\\/p>", "");
        StringBuffer newsLStr = new StringBuffer("");
        String slStr = addChild(text_str, slKey, newsLStr).toString();
        viewHolder.tvSearchContent.setHtml(slStr, new MyHtmlHttpImageGetter(viewHolder.tvSearchContent, slStr, 0, 0), false);
        viewHolder.tvSource.setText("来源：" + item.getSource());
        viewHolder.llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The whole item travels under key "sl", using SLSearchListModel's writeToParcel.
                bundle.putParcelable("sl", item);
                ActivityFacade.gotoEssayBankActivity(mContext, bundle);
            }
        });
    }

    private void bindMsItem(ViewHolder viewHolder, int position) {
        final MSSearchListModel item = mslist.get(position);
        if (item == null) return;
        // Created empty here and filled later by addChild.
        StringBuffer newMStr = new StringBuffer("");

        if (item.getTitleHighlight() != null) {
            msKey = item.getTitleHighlight();
        } else if (item.getMaterialsHighlight() != null) {
            msKey = item.getMaterialsHighlight();
        } else if (item.getQuestionHighlight() != null) {
            msKey = item.getQuestionHighlight();
        }else {
            msKey = null;
        }
        // Unlike the sl binder, this does not append "" first. The model's optString already turns
        // a JSON null into "null", and that value is mapped to "".
        String title = item.getTitle();
        if (title.equals("null") || title.equals(null)) {
            title = "";
        }

        String question = "";
        // Picks the first question and the first material that contain any msKey entry, the same
        // way the sl binder does.
        if (item.getQuestiones() != null && msKey != null) {
            for (int i = 0; i < item.getQuestiones().size(); i++) {
                for (int j = 0; j < msKey.size(); j++) {
                    if (item.getQuestiones().get(i).indexOf(msKey.get(j)) != -1) {
                        question = question + item.getQuestiones().get(i);
                        break;
                    }
                }
                if (!question.equals("")) {
                    break;
                }
            }
        }
        String content = "";
        if (item.getMaterials() != null && msKey != null) {
            for (int i = 0; i < item.getMaterials().size(); i++) {
                for (int j = 0; j < msKey.size(); j++) {
                    if (item.getMaterials().get(i).indexOf(msKey.get(j)) != -1) {
                        content = content + item.getMaterials().get(i);
                        break;
                    }
                }
                if (!content.equals("")) {
                    break;
                }
            }
        }

        content = title + question + content;
        content = content.replace("\n", "<br>");
        String text_str = content.replace("<p>", "");
        text_str = text_str.replace("<\\/p>", "");
        String msStr = addChild(text_str, msKey, newMStr).toString();
        viewHolder.tvSearchContent.setHtml(msStr, new MyHtmlHttpImageGetter(viewHolder.tvSearchContent, msStr, 0, 0), false);
        viewHolder.tvSource.setText("来源：" + item.getSource());
        viewHolder.llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The whole item travels under key "ms" to the interview screen.
                bundle.putParcelable("ms", item);
                ActivityFacade.gotoEssayInterviewActivity(mContext, bundle);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Uses the same dispatch as onBindViewHolder, so the count always matches the list that
        // bind reads.
        if (mCourseType.equals("xc")) {
            return xclist.size();
        } else if (mCourseType.equals("sl")) {
            return sllist.size();
        } else if (mCourseType.equals("ms")) {
            return mslist.size();
        }
        return -1;
    }

    /**
     * The setters only swap the reference. Nothing here notifies the RecyclerView, so the caller
     * must refresh the list after setting data.
     */
    public void setXcData(List<XCSearchListModel> xclist) {
        this.xclist = xclist;
    }

    public void setSlData(List<SLSearchListModel> sllist) {
        this.sllist = sllist;
    }

    public void setMsData(List<MSSearchListModel> mslist) {
        this.mslist = mslist;
    }

    public void setKeyWord(String keyWord) {
        this.mKeyWord = keyWord;
    }


    /**
     * 替换、标记关键词，每个关键词各追加一份标记后的内容
     */
    public static StringBuffer addChild(String content, ArrayList<String> key, StringBuffer newStr) {
        // With a non-null key list, the output holds one full copy of content per keyword, each
        // copy with only that keyword wrapped. For example, content "ab" with keys [a, b] gives
        // "<font color='#FF8400'>a</font>b" followed by "a<font color='#FF8400'>b</font>". An
        // empty list appends nothing, and a null list appends content unchanged.
        String keyword = "";
        if (key != null) {
            for (int i = 0; i < key.size(); i++) {
                keyword = key.get(i);
                newStr.append(content.replace(keyword, "<font color='#FF8400'>" + keyword + "</font>"));
            }
        } else {
            newStr.append(content);
        }
        return newStr;
    }


    /**
     * Looks up the three item_search views once, so binding does not search the layout again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvSource;
        MyHtmlTextView tvSearchContent;
        LinearLayout llItem;

        public ViewHolder(View itemView) {
            super(itemView);
            tvSource = (TextView) itemView.findViewById(R.id.tv_source);
            tvSearchContent = (MyHtmlTextView) itemView.findViewById(R.id.tv_search_content);
            llItem = (LinearLayout) itemView.findViewById(R.id.ll_item);
        }
    }

}
