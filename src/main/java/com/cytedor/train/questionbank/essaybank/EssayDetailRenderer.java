/*
 * Holds the root view and an inflater from its context, and redraws on every show call. show fills
 * the header, video entry, materials and questions in turn, then scrolls back to the top. Material
 * and question rows are rebuilt from scratch each time. Server strings pass through text first, so
 * null and "null" count as missing throughout.
 */
package com.cytedor.train.questionbank.essaybank;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytedor.train.R;
import com.cytedor.train.platform.util.StringUtil;
import com.cytedor.train.questionbank.model.EssayDetail;
import com.cytedor.train.util.ActivityFacade;
import com.cytedor.train.video.gkvideo.FullScreenPlayActivity;

import java.util.List;

/**
 * Fills the views of fragment_essay_detail from one EssayDetail: title, source, the video
 * explanation entry (when the item has a playable address), the given materials and the
 * questions. A question whose needShow is set shows its method, elements and analysis at once;
 * the others open them with "查看解析". Shared by the essay and interview detail screens.
 */
public class EssayDetailRenderer {

    private final View root;
    private final LayoutInflater inflater;

    public EssayDetailRenderer(View root) {
        this.root = root;
        // Taken once from the root's context and reused for every material and question row.
        this.inflater = LayoutInflater.from(root.getContext());
    }

    /**
     * Shows only what is known before the detail arrives (e.g. title and source of a search hit),
     * with no materials and questions yet.
     */
    public void showHeader(String title, String source) {
        ((TextView) root.findViewById(R.id.tv_title)).setText(text(title));
        TextView tvSource = (TextView) root.findViewById(R.id.tv_source);
        // Tests the cleaned value, so a source of "null" hides the line instead of printing it.
        if (StringUtil.isEmpty(text(source))) {
            tvSource.setVisibility(View.GONE);
        } else {
            tvSource.setVisibility(View.VISIBLE);
            tvSource.setText(root.getContext().getString(R.string.bank_essay_source, text(source)));
        }
    }

    public void show(EssayDetail essayDetail) {
        // The header is redrawn from the full detail, replacing any header showHeader drew
        // earlier.
        showHeader(essayDetail.getTitle(), essayDetail.getSource());
        showVideo(essayDetail);
        showMaterials(essayDetail.getMaterials());
        showQuestions(essayDetail.getQuestions());
        // A reused screen would otherwise keep the previous essay's scroll position.
        root.findViewById(R.id.sv_content).scrollTo(0, 0);
    }

    private void showVideo(EssayDetail essayDetail) {
        TextView tvVideo = (TextView) root.findViewById(R.id.tv_video);
        // The signed address wins; the plain one is used only when the signed one is empty or
        // "null".
        final String url = StringUtil.isEmpty(text(essayDetail.getSignedVideoUrl()))
                ? text(essayDetail.getVideoUrl()) : text(essayDetail.getSignedVideoUrl());
        if (StringUtil.isEmpty(url)) {
            tvVideo.setVisibility(View.GONE);
            // The listener is cleared too, so a reused view cannot open the previous essay's
            // video.
            tvVideo.setOnClickListener(null);
            return;
        }
        tvVideo.setVisibility(View.VISIBLE);
        tvVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString(FullScreenPlayActivity.FULL_URL, url);
                // The address goes under FULL_URL to the screen that ActivityFacade opens for the
                // wrongTopic key.
                ActivityFacade.openDetail("wrongTopic", bundle);
            }
        });
    }

    private void showMaterials(List<EssayDetail.EssayMaterial> materials) {
        LinearLayout llMaterials = (LinearLayout) root.findViewById(R.id.ll_materials);
        // Old rows go first, so a second essay does not append to the first one's materials.
        llMaterials.removeAllViews();
        boolean empty = materials == null || materials.isEmpty();
        // The label and the list are hidden together when there are no materials.
        root.findViewById(R.id.tv_materials_label).setVisibility(empty ? View.GONE : View.VISIBLE);
        llMaterials.setVisibility(empty ? View.GONE : View.VISIBLE);
        if (empty) {
            return;
        }
        for (int i = 0; i < materials.size(); i++) {
            EssayDetail.EssayMaterial material = materials.get(i);
            TextView tvMaterial = (TextView) inflater.inflate(R.layout.item_essay_detail_material, llMaterials, false);
            // 资料一、资料二 ... numbered in list order
            tvMaterial.setText(Html.fromHtml("<b>资料" + (i + 1) + "</b><br/>" + text(material.getMaterials())));
            llMaterials.addView(tvMaterial);
        }
    }

    private void showQuestions(List<EssayDetail.EssayDetailQuestion> questions) {
        LinearLayout llQuestions = (LinearLayout) root.findViewById(R.id.ll_questions);
        // The same rebuild as for the materials.
        llQuestions.removeAllViews();
        boolean empty = questions == null || questions.isEmpty();
        root.findViewById(R.id.tv_questions_label).setVisibility(empty ? View.GONE : View.VISIBLE);
        llQuestions.setVisibility(empty ? View.GONE : View.VISIBLE);
        if (empty) {
            return;
        }
        for (int i = 0; i < questions.size(); i++) {
            EssayDetail.EssayDetailQuestion question = questions.get(i);
            // A null entry is skipped but still uses up its index, so with [q, null, q] the
            // questions are numbered 1 and 3.
            if (question == null) {
                continue;
            }
            View item = inflater.inflate(R.layout.item_essay_detail_question, llQuestions, false);
            ((TextView) item.findViewById(R.id.tv_question)).setText(
                    Html.fromHtml((i + 1) + ". " + text(question.getQuestion())));
            setPart((TextView) item.findViewById(R.id.tv_method), R.string.bank_essay_method, question.getMethod());
            setPart((TextView) item.findViewById(R.id.tv_element), R.string.bank_essay_element, question.getElement());
            setPart((TextView) item.findViewById(R.id.tv_solution), R.string.bank_essay_solution, question.getSolution());
            // final so that this row's own click listener can reach them; each row gets its own
            // listener.
            final View llAnalysis = item.findViewById(R.id.ll_analysis);
            final View tvShowAnalysis = item.findViewById(R.id.tv_show_analysis);
            if (question.isNeedShow()) {
                llAnalysis.setVisibility(View.VISIBLE);
                tvShowAnalysis.setVisibility(View.GONE);
            } else {
                llAnalysis.setVisibility(View.GONE);
                tvShowAnalysis.setVisibility(View.VISIBLE);
                tvShowAnalysis.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The reveal is one-way: the button hides itself and nothing collapses the
                        // analysis again.
                        llAnalysis.setVisibility(View.VISIBLE);
                        tvShowAnalysis.setVisibility(View.GONE);
                    }
                });
            }
            llQuestions.addView(item);
        }
    }

    /**
     * One labelled part (【方法】 ...); hidden when the server sent none.
     */
    private void setPart(TextView textView, int labelResId, String value) {
        // Also hides a value of "null", since the check runs on the cleaned text.
        if (StringUtil.isEmpty(text(value))) {
            textView.setVisibility(View.GONE);
            return;
        }
        textView.setVisibility(View.VISIBLE);
        textView.setText(Html.fromHtml("<b>" + root.getContext().getString(labelResId) + "</b><br/>" + text(value)));
    }

    /**
     * null and the text "null" (a JSON null read with optString) both become "".
     */
    private static String text(String s) {
        // Only the exact lowercase text "null" is mapped; "NULL" passes through unchanged.
        return s == null || "null".equals(s) ? "" : s;
    }
}
