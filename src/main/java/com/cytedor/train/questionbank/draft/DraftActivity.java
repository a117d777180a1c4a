/*
 * Hosts a drawing surface with four toolbar controls. Back closes the activity, and the other
 * three forward to the drawing view's undo, clear-all and redo operations. The activity keeps no
 * drawing state of its own.
 */
package com.cytedor.train.questionbank.draft;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cytedor.train.BaseFragmentActivity;
import com.cytedor.train.R;
import com.cytedor.train.TrainAppContext;

public class DraftActivity extends BaseFragmentActivity implements View.OnClickListener {
    private TextView tvBack;
    private ImageView ivCancel;
    private ImageView ivTrashcan;
    private ImageView ivRecover;
    private DraftView draftView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSwipeBackEnable(true);
        setContentView(R.layout.activity_draft);
        // initView must run after setContentView, because every findViewById call looks in the
        // layout inflated there and would return null before it.
        initView();
    }

    private void initView() {
        draftView = (DraftView) findViewById(R.id.draft_view);
        // The back control is a TextView, not an image, so the icon-font typeface is applied to
        // draw its glyph.
        tvBack = (TextView) findViewById(R.id.iv_back);
        tvBack.setTypeface(TrainAppContext.iconFont);
        tvBack.setOnClickListener(this);
        ivCancel = (ImageView) findViewById(R.id.iv_cancel);
        ivCancel.setOnClickListener(this);
        ivTrashcan = (ImageView) findViewById(R.id.iv_trashcan);
        ivTrashcan.setOnClickListener(this);
        ivRecover = (ImageView) findViewById(R.id.iv_recover);
        ivRecover.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Each id matches at most one of the separate if blocks below, so a click triggers a
        // single action.
        int id = view.getId();

        if (id == R.id.iv_back) {
            finish();
        }

        if (id == R.id.iv_cancel) {
            draftView.undo();
        }

        if (id == R.id.iv_trashcan) {
            draftView.removeAllPaint();
        }

        if (id == R.id.iv_recover) {
            draftView.redo();
        }
    }

}
