/*
 * Shows one course essay question through the shared EssayDetailRenderer by wrapping the question
 * into an EssayDetail that contains only that question. The question comes either from the
 * arguments or through setQuestion. doSearch converts it, draws it and switches the
 * LoadingPageHelper to the content, or to the empty page when there is no question. Since the data
 * is local, doSearch takes the place of a request: the network result hook and the presenter
 * teardown have nothing to do.
 */
package com.cytedor.train.questionbank.coursedetail;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cytedor.train.LoadingPageHelper;
import com.cytedor.train.R;
import com.cytedor.train.questionbank.base.BaseGKFragment;
import com.cytedor.train.questionbank.essaybank.EssayDetailRenderer;
import com.cytedor.train.questionbank.model.EssayDetail;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程申论题目详情: one question of a course essay exercise, with the materials it refers to and
 * its analysis, drawn like the essay bank's detail. The question comes with the list already
 * (argument ESSAY_QUESTION), so nothing is requested.
 */
public class CourseEssayDetailFragment extends BaseGKFragment {

    public static final String ESSAY_QUESTION = "essay_question";

    private EssayDetailRenderer renderer;
    private EssayDetail.EssayDetailQuestion question;

    @Override
    protected View doCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentView = inflater.inflate(R.layout.fragment_essay_detail, container, false);
        Bundle bundle = getArguments();
        // Without arguments the question stays null, so doSearch shows the empty page.
        if (bundle != null) {
            question = bundle.getParcelable(ESSAY_QUESTION);
        }
        renderer = new EssayDetailRenderer(fragmentView);
        loadingPageHelper = new LoadingPageHelper(fragmentView.findViewById(R.id.sv_content),
                fragmentView.findViewById(R.id.loading_page_loading),
                fragmentView.findViewById(R.id.loading_page_error),
                fragmentView.findViewById(R.id.loading_page_empty));
        fragmentView.findViewById(R.id.refresh_page).setOnClickListener(this);
        fragmentView.findViewById(R.id.loading_page_empty).findViewById(R.id.btn_login).setOnClickListener(this);
        // The question is drawn immediately from the argument, with no loading step.
        doSearch(true);
        return fragmentView;
    }

    @Override
    protected void doActivityCreated(Bundle savedInstanceState) {
    }

    /**
     * Shows another question of the list in this fragment.
     */
    public void setQuestion(@NonNull EssayDetail.EssayDetailQuestion question) {
        this.question = question;
        // Before doCreateView has run there is no renderer yet, so the question is only stored
        // here.
        if (renderer != null) {
            doSearch(true);
        }
    }

    @Override
    protected void doSearch(boolean showLoading) {
        if (question == null) {
            loadingPageHelper.showEmpty();
            return;
        }
        // showLoading is not used, because the question is already in memory and is drawn
        // directly.
        renderer.show(toEssayDetail(question));
        loadingPageHelper.showSuccess();
    }

    /**
     * The question as a one-question essay: its exercise name as the title and the texts of its
     * materials (detailMaterials) as the materials.
     */
    private static EssayDetail toEssayDetail(EssayDetail.EssayDetailQuestion question) {
        // Only id, category, title, materials and the question list are set on the new
        // EssayDetail.
        EssayDetail essayDetail = new EssayDetail();
        essayDetail.setId(question.getId());
        essayDetail.setCategoryId(question.getCategoryId());
        essayDetail.setTitle(question.getExamineName());
        List<EssayDetail.EssayMaterial> materials = new ArrayList<>();
        List<String> texts = question.getDetailMaterials();
        if (texts != null) {
            for (int i = 0; i < texts.size(); i++) {
                JSONObject material = new JSONObject();
                try {
                    // Material ids start at 1 and follow the list order, so three texts become
                    // materials 1, 2 and 3.
                    material.put("id", i + 1);
                    material.put("materials", texts.get(i));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The material is added even if a put failed, carrying whatever keys were set.
                materials.add(new EssayDetail.EssayMaterial(material));
            }
        }
        essayDetail.setMaterials(materials);
        List<EssayDetail.EssayDetailQuestion> questions = new ArrayList<>();
        // The question becomes the essay's single question.
        questions.add(question);
        essayDetail.setQuestions(questions);
        return essayDetail;
    }

    @Override
    public void showSuccess(JSONObject resultMap) {
    }

    @Override
    protected void onDestroyPresenter() {
    }
}
