/*
 * Adapter for a RecyclerView that shows a two-level tree of past exams as a flat list. setData
 * sorts every node through PastExamListHelper and keeps only the visible ones. Level-0 rows use a
 * group layout that expands or collapses when tapped. Deeper rows use an exam layout: the row and
 * its exercise button forward the node to the registered listener, and the download button opens a
 * shared QR dialog. setExamineIdList first clears the record flags and then sets them for matching
 * child ids, so each exam row shows its record marker.
 */
package com.cytedor.train.questionbank.pastexam;

import android.app.Activity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.cytedor.train.R;
import com.cytedor.train.TrainAppContext;
import com.cytedor.train.platform.util.StringUtil;
import com.cytedor.train.questionbank.util.QuestionBankUtil;
import com.cytedor.train.util.network.Variables;

import java.util.List;

public class PastExamListAdapter extends RecyclerView.Adapter {
	private final LayoutInflater inflater;
	/**
	 * Complete sorted tree, including children of collapsed groups; visibility is always
	 * recomputed from this list.
	 */
	private List<PastExamItemNode> mAllNodes; // 所有的节点
	/**
	 * Subset of mAllNodes currently displayed; positions used by the RecyclerView index into this
	 * list.
	 */
	private List<PastExamItemNode> mNodes; // 可见的节点
	/**
	 * Handed to PastExamListHelper.getSortedNodes in setData; the list fragment passes 0.
	 */
	private final int defaultExpandLevel; // 默认展开几层树
	private OnDoExerciseClickListener onDoExerciseClickListener;
	private static int ONE_LEVEL = 1;
	private static int TWO_LEVEL = 2;
	/**
	 * Built once in the constructor and shared by every row's download button.
	 */
	private final MaterialDialog dialog;
	private List<String> examineIdList;

	public PastExamListAdapter(Activity activity, int defaultExpandLevel) {
		this.inflater = LayoutInflater.from(TrainAppContext.getApplication());
		this.defaultExpandLevel = defaultExpandLevel;
		dialog = QuestionBankUtil.createQrDialog(activity,
				R.drawable.img_weixin_qr, Variables.SERVICE_WEIXIN_CODE);
	}

	@Override
	public int getItemViewType(int position) {
		// Only level 0 maps to the group layout, so level 1 and any deeper level all use the exam
		// layout.
		if (mNodes.get(position).getLevel() == 0) { // 属于第一级树
			return ONE_LEVEL;
		} else {
			return TWO_LEVEL;
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup,
			final int viewType) {
		if (viewType == ONE_LEVEL) {
			return new OneLevelHolder(inflater.inflate(
					R.layout.item_pastexam_list_one, viewGroup, false));
		} else {
			return new TwoLevelHolder(inflater.inflate(
					R.layout.item_pastexam_list_two, viewGroup, false));
		}
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder,
			final int position) {

		int viewType = getItemViewType(position);
		final PastExamItemNode node = mNodes.get(position);
		if (viewType == ONE_LEVEL) {
            String title = node.getName();
            // Only the name is guarded: an empty or literal "null" title is shown as blank
            // text. The count below is set on every bind.
            ((OneLevelHolder) viewHolder).tvName.setText("");
            if (!StringUtil.isEmpty(title) && !"null".equals(title))
            	((OneLevelHolder) viewHolder).tvName.setText(title);
				String number = node.getNum()+"";
				((OneLevelHolder) viewHolder).tvNum.setText(number);
			
		} else {
			String title = node.getTitle();
			((TwoLevelHolder) viewHolder).tvTitle.setText("");
			if (!StringUtil.isEmpty(title) && !"null".equals(title)) {
				((TwoLevelHolder) viewHolder).tvTitle.setText(title);
				
			}
		}

		if (viewHolder instanceof OneLevelHolder) {

			// The triangle shows only when a child row follows. Example: with rows [A(0), a1(1),
			// B(0)], A shows its triangle and B, the last row, does not.
			if (position == mNodes.size() - 1
					|| mNodes.get(position + 1).getLevel() == 0) {// 最后一个
				((OneLevelHolder) viewHolder).triangle.setVisibility(View.INVISIBLE);
			} else {
				((OneLevelHolder) viewHolder).triangle.setVisibility(View.VISIBLE);
			}
			// The group divider shows only when the next row is another group, so it is hidden
			// above expanded children and on the last row; in [A(0), B(0)], A's divider is
			// visible.
			if (position == mNodes.size() - 1
					|| mNodes.get(position + 1).getLevel() != 0) {// 最后一个
				((OneLevelHolder) viewHolder).divider.setVisibility(View.INVISIBLE);
			} else {
				((OneLevelHolder) viewHolder).divider.setVisibility(View.VISIBLE);
			}

			((OneLevelHolder) viewHolder).rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                	expandOrCollapse(position);
                }
            });
		}
		if (viewHolder instanceof TwoLevelHolder) {

			// Hides the divider under the last exam row of each group.
			if (position == mNodes.size() - 1
					|| mNodes.get(position + 1).getLevel() == 0) {// 最后一个
				((TwoLevelHolder) viewHolder).divider.setVisibility(View.INVISIBLE);
			} else {
				((TwoLevelHolder) viewHolder).divider.setVisibility(View.VISIBLE);
			}

			((TwoLevelHolder) viewHolder).tvDoExercise.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
					if (onDoExerciseClickListener != null) {
						onDoExerciseClickListener.OnDoExerciseClick(node);
					}
                }
            });
			((TwoLevelHolder) viewHolder).tvDownload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
					if (dialog != null) {
						dialog.show();
					}
                }
            });
			
			((TwoLevelHolder) viewHolder).rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
					if (onDoExerciseClickListener != null) {
						onDoExerciseClickListener.OnDoExerciseClick(node);
					}
                }
            });
			
			// Both branches set visibility because holders are recycled and would otherwise keep a
			// previous row's marker.
			if(node.isRecord()){
				((TwoLevelHolder) viewHolder).tvRecord.setVisibility(View.VISIBLE);
			}else {
				((TwoLevelHolder) viewHolder).tvRecord.setVisibility(View.INVISIBLE);
			}
		}
	}

	/**
	 * mNodes must already be set by setData. Each id string is parsed with Integer.valueOf, so a
	 * non-numeric id throws NumberFormatException. Only children of nodes in the visible list are
	 * matched, and a repeated id just sets the same flag again.
	 */
	public void setExamineIdList(List<String> examineIdList) {
		this.examineIdList = examineIdList;
		deleteRecord();
		for (int i = 0; i < this.examineIdList.size(); i++) {
			int id = Integer.valueOf(this.examineIdList.get(i));
			for (int j = 0; j < mNodes.size(); j++) {
				for (int j2 = 0; j2 < mNodes.get(j).getChildren().size(); j2++) {
					if (id == mNodes.get(j).getChildren().get(j2).getId()) {
						mNodes.get(j).getChildren().get(j2).setRecord(true);
					}
				}
			}
		}
	}

	/**
	 * Clears every flag first, so exams whose ids are no longer in the list lose their marker.
	 */
	private void deleteRecord() {
		for (int j = 0; j < mNodes.size(); j++) {
			for (int j2 = 0; j2 < mNodes.get(j).getChildren().size(); j2++) {
				mNodes.get(j).getChildren().get(j2).setRecord(false);
			}
		}
	}

	/**
	 * True once setData has run; the fragment checks it before sending record ids.
	 */
	public boolean getmNodes() {
		return mNodes != null;
	}

	/**
	 * 设置节点点击时，可以展开以及关闭；并且将新的显示结果通知刷新
	 * 
	 * @param position
	 */
	private void expandOrCollapse(int position) {
		PastExamItemNode node = mNodes.get(position);

		if (node != null) {
			// Leaf taps are ignored. The visible list is rebuilt from mAllNodes, not mNodes,
			// because mNodes lacks the hidden children an expand must bring back.
			if (!node.isLeaf()) {
				node.setExpand(!node.isExpand());
				mNodes = PastExamListHelper.filterVisibleNode(mAllNodes);
				notifyDataSetChanged();
			}
		}
	}

	@Override
	public int getItemCount() {
		// Reports 0 items until setData has been called.
		return mNodes == null ? 0 : mNodes.size();
	}
	
	public void setData(List<PastExamItemNode> list) {
		mAllNodes = PastExamListHelper.getSortedNodes(list, defaultExpandLevel);
		mNodes = PastExamListHelper.filterVisibleNode(mAllNodes);
		notifyDataSetChanged();
	}

	/**
	 * Views of an exam row; tvRecord marks an exam that has a stored answer record.
	 */
	static class TwoLevelHolder extends RecyclerView.ViewHolder {
		RelativeLayout rootView;
		TextView tvTitle;
		TextView tvDownload;
		TextView tvDoExercise;
		TextView tvRecord;
		View divider;

		TwoLevelHolder(View view) {
			super(view);
			divider = view
					.findViewById(R.id.divider);
			rootView = (RelativeLayout) view.findViewById(R.id.root_view);
			tvTitle = (TextView) view.findViewById(R.id.tv_title);
			tvDownload = (TextView) view.findViewById(R.id.tv_download);
			tvDoExercise = (TextView) view.findViewById(R.id.tv_do_exercise);
			tvRecord = (TextView) view.findViewById(R.id.tv_record);
		}
	}

	/**
	 * Views of a group row; tvNum shows the node's number.
	 */
	static class OneLevelHolder extends RecyclerView.ViewHolder {
		CardView rootView;
		TextView tvName;
		TextView tvNum;
		View triangle;
		View divider;

		OneLevelHolder(View view) {
			super(view);
			tvName = (TextView) view.findViewById(R.id.tv_name);
			tvNum = (TextView) view.findViewById(R.id.tv_num);
			divider = view.findViewById(R.id.divider);
			triangle = view.findViewById(R.id.triangle);
			rootView = (CardView) view.findViewById(R.id.root_view);
		}
	}

	/**
	 * Implemented by the list fragment to open an exam from a row or button tap.
	 */
	interface OnDoExerciseClickListener {
		void OnDoExerciseClick(PastExamItemNode node);
	}

	public void setOnDoExerciseClickListener(OnDoExerciseClickListener listener) {
		this.onDoExerciseClickListener = listener;
	}

}
